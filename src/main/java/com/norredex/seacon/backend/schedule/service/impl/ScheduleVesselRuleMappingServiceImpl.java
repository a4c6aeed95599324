/*
 * Spring service that stores vessel rule mappings, each a parent row with detail rows linked to it
 * by parentId. Save and update first check through hasMainRule that the vessel has no other
 * enabled main rule, and return -1 when it does. After that they write the parent row, then its
 * details. Each save, update and delete ends in sendToDataSync, which sends the parent and its
 * detail list to the "base" target keyed by vessel id. Deletion is soft, marking isDeleted 1 and
 * recording the current user in updateBy.
 */
package com.norredex.seacon.backend.schedule.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.norredex.common.core.base.BaseAssignIDEntity;
import com.norredex.common.core.utils.SecurityUtil;
import com.norredex.seacon.backend.schedule.dao.ScheduleVesselRuleMappingMapper;
import com.norredex.seacon.backend.schedule.mapstruct.ScheduleVesselRuleMappingConverter;
import com.norredex.seacon.backend.schedule.mapstruct.ScheduleVesselRuleMappingDetailConverter;
import com.norredex.seacon.backend.schedule.model.dto.ScheduleVesselRuleMappingDto;
import com.norredex.seacon.backend.schedule.model.entity.ScheduleVesselRuleMapping;
import com.norredex.seacon.backend.schedule.model.entity.ScheduleVesselRuleMappingDetail;
import com.norredex.seacon.backend.schedule.model.query.ScheduleVesselRuleMappingQuery;
import com.norredex.seacon.backend.schedule.model.vo.ScheduleVesselRuleMappingDetailVo;
import com.norredex.seacon.backend.schedule.model.vo.ScheduleVesselRuleMappingVo;
import com.norredex.seacon.backend.schedule.service.ScheduleVesselRuleMappingDetailService;
import com.norredex.seacon.backend.schedule.service.ScheduleVesselRuleMappingService;
import com.norredex.seacon.backend.system.trans.dto.DataTransDto;
import com.norredex.seacon.backend.system.trans.handler.SendUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ScheduleVesselRuleMappingServiceImpl extends ServiceImpl<ScheduleVesselRuleMappingMapper, ScheduleVesselRuleMapping>
    implements ScheduleVesselRuleMappingService{

    private static final Logger log = LoggerFactory.getLogger(ScheduleVesselRuleMappingServiceImpl.class);

    @Autowired
    private ScheduleVesselRuleMappingConverter converter;
    @Autowired
    private ScheduleVesselRuleMappingDetailConverter detailConverter;

    @Autowired
    private ScheduleVesselRuleMappingDetailService detailService;

    @Resource
    private SendUtil sendUtil;


    @Override
    public List<ScheduleVesselRuleMappingVo> getListByShipId(String shipId) {
        return baseMapper.getListByShipId(shipId);
    }

    @Override
    public IPage<ScheduleVesselRuleMappingVo> getPageList(ScheduleVesselRuleMappingQuery query) {
        // The page number and size come straight from the query object, and the mapper fills in
        // the paging.
        Page<?> page = new Page(query.getPageNum(), query.getPageSize());
        return baseMapper.getPageList(page, query);
    }

    @Override
    public ScheduleVesselRuleMappingVo getById(Long id) {
        if(id == null){
            return null;
        }
        ScheduleVesselRuleMapping entity = baseMapper.selectById(id);
        if(entity == null){
            return null;
        }
        ScheduleVesselRuleMappingVo vo = converter.toVO(entity);
        // Only detail rows with isDeleted 0 that point at this parent are loaded, so rows
        // soft-deleted by updateDetails do not show up here.
        List<ScheduleVesselRuleMappingDetailVo> detailsVo = detailConverter.toVO(detailService.getBaseMapper().selectList(new LambdaQueryWrapper<ScheduleVesselRuleMappingDetail>()
                .eq(BaseAssignIDEntity::getIsDeleted, 0)
                .eq(ScheduleVesselRuleMappingDetail::getParentId, entity.getId())));
        vo.setDetails(detailsVo);
        return vo;
    }

    /**
     * Returns null for a null dto, -1 when a main rule already exists, and otherwise the insert
     * count from the parent row.
     */
    @Override
    public Integer save(ScheduleVesselRuleMappingDto dto) {
        if(dto == null){
            log.info("save data is null");
            return null;
        }
        // 若新建的主规则已有一个，则提示不能添加
        if(dto.getIsMain() != null && dto.getIsMain() == 1 && hasMainRule(dto.getVesselId(), null)){
            log.info("shipId:{}, existing main rule", dto.getVesselId());
            return -1;
        }
        ScheduleVesselRuleMapping entity = converter.toEntity(dto);
        int num = baseMapper.insert(entity);
        List<ScheduleVesselRuleMappingDetail> details = detailConverter.toEntity(dto.getDetails());
        // Details are stamped with the parent id and saved only when the insert produced an id.
        // They are still passed to the sync message either way.
        if(entity.getId() != null){
            details.forEach(detail -> detail.setParentId(entity.getId()));
            detailService.saveBatch(details);
        }
        sendToDataSync(entity, details);
        return num;
    }

    @Override
    public Integer update(ScheduleVesselRuleMappingDto dto) {
        if(dto == null || dto.getId() == null){
            log.info("update data error, dto:{}", dto);
            return null;
        }
        // 若更新的主规则与原主规则不是同一个规则，说明有一个主规则已经存在
        if(dto.getIsMain() != null && dto.getIsMain() == 1 && hasMainRule(dto.getVesselId(), dto.getId())){
            log.info("shipId:{}, existing main rule", dto.getVesselId());
            return -1;
        }
        ScheduleVesselRuleMapping entity = converter.toEntity(dto);

        int num = baseMapper.updateById(entity);
        List<ScheduleVesselRuleMappingDetail> details = detailConverter.toEntity(dto.getDetails());
        // The parent id comes from the dto, so the details are reconciled against the stored rows
        // of that same rule.
        updateDetails(entity.getId(), details);
        sendToDataSync(entity, details);
        return num;
    }

    /**
     * Reconciles stored details with the incoming list. Rows whose id is missing from the list are
     * soft-deleted, rows without an id are inserted, and rows with an id are updated. For example,
     * with stored ids 1, 2 and 3 and an incoming list of ids 1 and 3 plus one new row: row 2 is
     * marked deleted, rows 1 and 3 are updated, and the new row is inserted.
     */
    public void updateDetails(Long parentId, List<ScheduleVesselRuleMappingDetail> newDetails) {
        // With an empty or null list, every row of this parent is removed through the mapper's
        // delete instead of being marked deleted.
        if (CollectionUtils.isEmpty(newDetails)) {
            LambdaQueryWrapper<ScheduleVesselRuleMappingDetail> wrapper = new LambdaQueryWrapper<>();
            wrapper.eq(ScheduleVesselRuleMappingDetail::getParentId, parentId);
            detailService.getBaseMapper().delete(wrapper);
            return;
        }

        // 提取新数据的 ID 列表
        List<Long> newDetailIds = newDetails.stream()
                .map(BaseAssignIDEntity::getId)
                .filter(Objects::nonNull)
                .collect(Collectors.toList());

        // The soft-delete has to run before the inserts below. The new rows have ids outside
        // newDetailIds, so running it afterwards would mark them deleted too.
        if (!newDetailIds.isEmpty()) {
            // 软删除不在新数据中的记录
            LambdaUpdateWrapper<ScheduleVesselRuleMappingDetail> delWrapper = new LambdaUpdateWrapper<>();
            delWrapper
                    .eq(ScheduleVesselRuleMappingDetail::getParentId, parentId)
                    .notIn(BaseAssignIDEntity::getId, newDetailIds)
                    .set(BaseAssignIDEntity::getIsDeleted, 1)
                    .set(BaseAssignIDEntity::getUpdateBy, SecurityUtil.getUserId());
            detailService.update(delWrapper);
        }
        else {
            // When every incoming row is new, nothing stored is kept, so all existing rows of the
            // parent are marked deleted before the inserts.
            LambdaUpdateWrapper<ScheduleVesselRuleMappingDetail> delWrapper = new LambdaUpdateWrapper<>();
            delWrapper
                    .eq(ScheduleVesselRuleMappingDetail::getParentId, parentId)
                    .set(BaseAssignIDEntity::getIsDeleted, 1)
                    .set(BaseAssignIDEntity::getUpdateBy, SecurityUtil.getUserId());
            detailService.update(delWrapper);
        }

        // 插入或更新新记录
        for (ScheduleVesselRuleMappingDetail detail : newDetails) {
            // Only new rows get the parent id set. Rows that are updated keep whatever parentId
            // the incoming object carries.
            if (detail.getId() == null) {
                detail.setParentId(parentId);
                detailService.getBaseMapper().insert(detail);
            } else {
                detailService.getBaseMapper().updateById(detail);
            }
        }
    }

    @Override
    public String deleteById(Long id) {
        // Returns "Bad request!" for a missing id or an unknown rule, and an empty string on
        // success.
        if(id == null){
            return "Bad request!";
        }
        ScheduleVesselRuleMapping ruleMapping = baseMapper.selectById(id);
        if(ruleMapping == null){
            return "Bad request!";
        }
        // The parent is soft-deleted through updateById rather than removed.
        ruleMapping.setIsDeleted(1);
        ruleMapping.setUpdateBy(SecurityUtil.getUserId());
        updateById(ruleMapping);
        detailService.deleteByParentId(id);
        // The sync message goes out with an empty detail list.
        sendToDataSync(ruleMapping, new ArrayList<>());
        return "";
    }

    /**
     * True when the vessel has an enabled, undeleted rule with isMain 1. When excludedRuleId is
     * given, that rule is left out of the search.
     */
    private boolean hasMainRule(Long vesselId, Long excludedRuleId) {
        LambdaQueryWrapper<ScheduleVesselRuleMapping> wrapper = new LambdaQueryWrapper<>();
        wrapper
                .eq(BaseAssignIDEntity::getIsDeleted, 0)
                .eq(ScheduleVesselRuleMapping::getIsEnable, 1)
                .eq(ScheduleVesselRuleMapping::getVesselId, vesselId)
                .eq(ScheduleVesselRuleMapping::getIsMain, 1);
        if(excludedRuleId != null){
            wrapper.ne(BaseAssignIDEntity::getId, excludedRuleId);
        }
        // Any match at all, not only exactly one, counts as an existing main rule.
        List<ScheduleVesselRuleMapping> list = baseMapper.selectList(wrapper);
        if(list == null || list.isEmpty()){
            return false;
        }else {
            return true;
        }
    }

    /**
     * Builds a message with code "scheduleVesselRuleMapping", a single target "base" and the
     * vessel id as bsId. Its data is a JSON object holding the parent under
     * "scheduleVesselRuleMapping" and the details under "scheduleVesselRuleMappingDetailList". It
     * is sent through SendUtil and then logged in full.
     */
    private void sendToDataSync(ScheduleVesselRuleMapping ruleMapping, List<ScheduleVesselRuleMappingDetail> details) {
        DataTransDto dataTransDto = new DataTransDto();
        dataTransDto.setCode("scheduleVesselRuleMapping");
        List<String> targets = new ArrayList<>();
        targets.add("base");
        dataTransDto.setTargetList(targets);
        dataTransDto.setBsId(ruleMapping.getVesselId().toString());
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("scheduleVesselRuleMapping", ruleMapping);
        jsonObject.put("scheduleVesselRuleMappingDetailList", details);
        dataTransDto.setData(jsonObject);
        sendUtil.sendMsg(dataTransDto);
        log.info("船端发送船作息规则到岸端：{}", JSON.toJSONString(dataTransDto));
    }

}
