/*
 * Manages vessel rule templates. Each template is a header row plus detail rows linked to it by
 * parentId, stored through MyBatis-Plus and soft-deleted via isDeleted. Saving creates version 1
 * with a fresh random group code. Updating never edits in place: it inserts a new header with the
 * next version under the same group code and vessel, turns off isUsed on the previous in-use row,
 * and copies the details onto the new header. Every save, update and delete then pushes the
 * affected header and its details to the "base" target through SendUtil, while reads attach each
 * header's live details with one query per header.
 */
package com.norredex.seacon.backend.schedule.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.norredex.common.core.utils.SecurityUtil;
import com.norredex.seacon.backend.schedule.dao.ScheduleVesselRuleBaseMapper;
import com.norredex.seacon.backend.schedule.mapstruct.ScheduleVesselRuleBaseConverter;
import com.norredex.seacon.backend.schedule.mapstruct.ScheduleVesselRuleBaseDetailConverter;
import com.norredex.seacon.backend.schedule.model.dto.ScheduleVesselRuleBaseDto;
import com.norredex.seacon.backend.schedule.model.entity.ScheduleVesselRuleBase;
import com.norredex.seacon.backend.schedule.model.entity.ScheduleVesselRuleBaseDetail;
import com.norredex.seacon.backend.schedule.model.vo.ScheduleVesselRuleBaseVo;
import com.norredex.seacon.backend.schedule.service.ScheduleVesselRuleBaseDetailService;
import com.norredex.seacon.backend.schedule.service.ScheduleVesselRuleBaseService;
import com.norredex.seacon.backend.system.trans.dto.DataTransDto;
import com.norredex.seacon.backend.system.trans.handler.SendUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * <p>
 * 船舶规则模板 服务实现类
 * </p>
 */
@Service
public class ScheduleVesselRuleBaseServiceImpl extends ServiceImpl<ScheduleVesselRuleBaseMapper, ScheduleVesselRuleBase> implements ScheduleVesselRuleBaseService {

    private static final Logger log =  LoggerFactory.getLogger(ScheduleVesselRuleBaseServiceImpl.class);
    @Autowired
    private ScheduleVesselRuleBaseConverter converter;

    @Autowired
    private ScheduleVesselRuleBaseDetailConverter detailConverter;

    /**
     * Detail rows are saved and read through this service and its mapper, and they point back to a
     * header by parentId.
     */
    @Autowired
    private ScheduleVesselRuleBaseDetailService detailService;

    /**
     * Carries the sync messages built by sendToDataSync.
     */
    @Resource
    private SendUtil sendUtil;

    /**
     * Returns null for a null id or a missing header. Otherwise the view gets only the details
     * whose parentId matches the header id and whose isDeleted is 0.
     */
    @Override
    public ScheduleVesselRuleBaseVo getById(Long id) {
        if (id == null) {
            return null;
        }
        ScheduleVesselRuleBase entity = baseMapper.selectById(id);
        if (entity == null) {
            return null;
        }
        ScheduleVesselRuleBaseVo ruleBaseVo = converter.toVO(entity);

        LambdaQueryWrapper<ScheduleVesselRuleBaseDetail> wrapper = new LambdaQueryWrapper<>();
        wrapper.eq(ScheduleVesselRuleBaseDetail::getIsDeleted, 0);
        wrapper.eq(ScheduleVesselRuleBaseDetail::getParentId, entity.getId());
        ruleBaseVo.setDetails(detailConverter.toVO(detailService.getBaseMapper().selectList(wrapper)));

        return ruleBaseVo;
    }

    /**
     * Returns the insert count, or null when dto is null. The header is forced to in use and
     * version 1, whatever the dto holds.
     */
    @Override
    public Integer save(ScheduleVesselRuleBaseDto dto) {
        if (dto == null) {
            log.info("save data error, dto is null");
            return null;
        }
        ScheduleVesselRuleBase entity = converter.toEntity(dto);
        List<ScheduleVesselRuleBaseDetail> details = detailConverter.toEntity(dto.getDetails());

        entity.setIsUsed(1);
        entity.setVersion(1);
        // A UUID string of 36 characters minus its four dashes leaves a 32-character group code,
        // which later updates use to find the version chain.
        entity.setRuleGroupCode(UUID.randomUUID().toString().replace("-", ""));
        int num = baseMapper.insert(entity);

        // The generated id is read back from the entity after the insert. Details are linked and
        // batch-saved only when that id is present, but the sync message is sent either way.
        if (entity.getId() != null) {
            details.forEach(detail -> detail.setParentId(entity.getId()));
            detailService.saveBatch(details);
        }
        sendToDataSync(entity, details);
        return num;
    }

    /**
     * Creates a new version instead of changing the existing row. Returns null when the dto or its
     * id is null, 0 when no matching in-use row exists, and otherwise the insert count of the new
     * header.
     */
    @Override
    public Integer update(ScheduleVesselRuleBaseDto dto) {
        if (dto == null || dto.getId() == null) {
            log.info("update data error, dto is null");
            return null;
        }
        ScheduleVesselRuleBase latest = getLatestByGroupCode(dto.getRuleGroupCode(), dto.getVesselId());
        if (latest == null) {
            log.info("update data error, no rule in use for group code and vessel");
            return 0;
        }

        ScheduleVesselRuleBase entity = converter.toEntity(dto);
        List<ScheduleVesselRuleBaseDetail> details = detailConverter.toEntity(dto.getDetails());
        // Only vessel, both names and the group code are copied from the dto, so the new row gets
        // a fresh id from the insert.
        ScheduleVesselRuleBase newEntity = new ScheduleVesselRuleBase();
        List<ScheduleVesselRuleBaseDetail> newDetails = new ArrayList<>();
        newEntity.setVesselId(entity.getVesselId());
        newEntity.setRuleName(entity.getRuleName());
        newEntity.setRuleNameEn(entity.getRuleNameEn());
        newEntity.setRuleGroupCode(entity.getRuleGroupCode());
        newEntity.setIsUsed(1);
        // The version comes from the stored row, not the dto: a latest version of 3 gives the new
        // row version 4.
        newEntity.setVersion(latest.getVersion() + 1);

        int num = baseMapper.insert(newEntity);

        // The old row is taken out of use only after the new row was inserted, so a failed insert
        // leaves the previous version active. The old row's isDeleted is left unchanged.
        if (num > 0) {
            //修改旧数据
            update(new LambdaUpdateWrapper<ScheduleVesselRuleBase>()
                    .eq(ScheduleVesselRuleBase::getId, latest.getId())
                    .set(ScheduleVesselRuleBase::getUpdateBy, SecurityUtil.getUserId())
                    .set(ScheduleVesselRuleBase::getIsUsed, 0)
            );
        }

        if (newEntity.getId() != null) {

            // Each detail is rebuilt with only its rule fields and the new parent id, so ids from
            // the dto are not reused. The old version's detail rows stay attached to the old
            // header.
            details.forEach(detail -> {
                ScheduleVesselRuleBaseDetail newDetail = new ScheduleVesselRuleBaseDetail();
                newDetail.setParentId(newEntity.getId());
                newDetail.setRuleType(detail.getRuleType());
                newDetail.setPeriodHours(detail.getPeriodHours());
                newDetail.setRuleHours(detail.getRuleHours());
                newDetail.setLongestRestNum(detail.getLongestRestNum());
                newDetail.setCalcSymbol(detail.getCalcSymbol());
                newDetail.setDescription(detail.getDescription());

                newDetails.add(newDetail);
            });
            detailService.saveBatch(newDetails);
        }

        // The sync carries the new header and the copied details. If the header got no id, the
        // detail list is empty.
        sendToDataSync(newEntity, newDetails);
        return num;
    }

    /**
     * Soft delete: returns "Bad request!" for a null id or a missing row. Otherwise it flags the
     * header as deleted, records the current user and returns an empty string. The sync message
     * carries the flagged header with an empty detail list.
     */
    @Override
    public String deleteById(Long id) {
        if (id == null) {
            return "Bad request!";
        }
        ScheduleVesselRuleBase ruleBase = baseMapper.selectById(id);
        if (ruleBase == null) {
            return "Bad request!";
        }
        ruleBase.setIsDeleted(1);
        ruleBase.setUpdateBy(SecurityUtil.getUserId());
        updateById(ruleBase);

        sendToDataSync(ruleBase, new ArrayList<>());

        return "";
    }


    /**
     * Lists all non-deleted headers, every version included, filtered to one vessel only when
     * vesselId is non-null. Each header is filled with its non-deleted details, issuing one detail
     * query per header.
     */
    @Override
    public List<ScheduleVesselRuleBaseVo> getAllList(Long vesselId) {
        LambdaQueryWrapper<ScheduleVesselRuleBase> queryWrapper = new LambdaQueryWrapper<>();
        queryWrapper.eq(ScheduleVesselRuleBase::getIsDeleted, 0);

        if (vesselId != null) {
            queryWrapper.eq(ScheduleVesselRuleBase::getVesselId, vesselId);
        }
        List<ScheduleVesselRuleBaseVo> ruleBaseVoList = converter.toVO(baseMapper.selectList(queryWrapper));

        for (ScheduleVesselRuleBaseVo ruleBaseVo : ruleBaseVoList) {
            LambdaQueryWrapper<ScheduleVesselRuleBaseDetail> wrapper = new LambdaQueryWrapper<>();
            wrapper.eq(ScheduleVesselRuleBaseDetail::getIsDeleted, 0);
            wrapper.eq(ScheduleVesselRuleBaseDetail::getParentId, ruleBaseVo.getId());
            ruleBaseVo.setDetails(detailConverter.toVO(detailService.getBaseMapper().selectList(wrapper)));
        }

        return ruleBaseVoList;
    }

    /**
     * Same as getAllList but keeps only rows with isUsed 1, which in each chain is the version
     * created last by save or update.
     */
    @Override
    public List<ScheduleVesselRuleBaseVo> getUsedList(Long vesselId) {
        LambdaQueryWrapper<ScheduleVesselRuleBase> queryWrapper = new LambdaQueryWrapper<>();
        queryWrapper.eq(ScheduleVesselRuleBase::getIsDeleted, 0);
        queryWrapper.eq(ScheduleVesselRuleBase::getIsUsed, 1);
        if (vesselId != null) {
            queryWrapper.eq(ScheduleVesselRuleBase::getVesselId, vesselId);
        }
        List<ScheduleVesselRuleBaseVo> ruleBaseVoList = converter.toVO(baseMapper.selectList(queryWrapper));

        for (ScheduleVesselRuleBaseVo ruleBaseVo : ruleBaseVoList) {
            LambdaQueryWrapper<ScheduleVesselRuleBaseDetail> wrapper = new LambdaQueryWrapper<>();
            wrapper.eq(ScheduleVesselRuleBaseDetail::getIsDeleted, 0);
            wrapper.eq(ScheduleVesselRuleBaseDetail::getParentId, ruleBaseVo.getId());
            ruleBaseVo.setDetails(detailConverter.toVO(detailService.getBaseMapper().selectList(wrapper)));
        }

        return ruleBaseVoList;
    }

    /**
     * Finds the in-use, non-deleted row for a group code and vessel id. one() expects at most one
     * match.
     */
    private ScheduleVesselRuleBase getLatestByGroupCode(String groupCode, Long vesselId) {
        return lambdaQuery()
                .eq(ScheduleVesselRuleBase::getRuleGroupCode, groupCode)
                .eq(ScheduleVesselRuleBase::getVesselId, vesselId)
                .eq(ScheduleVesselRuleBase::getIsUsed, 1)
                .eq(ScheduleVesselRuleBase::getIsDeleted, 0)
                .one();
    }

    /**
     * Builds a message with code scheduleVesselRuleBase, the single target "base" and the vessel
     * id as business id, so the rule must carry a vessel id. The data holds the header and the
     * details under two keys; the message is then sent and logged as JSON.
     */
    private void sendToDataSync(ScheduleVesselRuleBase ruleBase, List<ScheduleVesselRuleBaseDetail> details) {
        // 发送规则数据同步消息
        DataTransDto dataTransDto = new DataTransDto();
        dataTransDto.setCode("scheduleVesselRuleBase");
        List<String> targets = new ArrayList<>();
        targets.add("base");
        dataTransDto.setTargetList(targets);
        dataTransDto.setBsId(ruleBase.getVesselId().toString());
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("scheduleVesselRuleBase", ruleBase);
        jsonObject.put("scheduleVesselRuleBaseDetailList", details);
        dataTransDto.setData(jsonObject);
        sendUtil.sendMsg(dataTransDto);
        log.info("船端发送船员作息加班设置到岸端：{}", JSON.toJSONString(dataTransDto));
    }
}
