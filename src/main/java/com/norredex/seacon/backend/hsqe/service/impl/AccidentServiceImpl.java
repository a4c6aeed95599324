/*
 * Manages maritime accident reports: it saves a report with its child records, loads it back as
 * one view object, lists it page by page and works out which buttons the current user may use. The
 * save path picks insert or update by whether the id is null, and the whole save runs in one
 * transaction. An insert first gives the report a yearly numbered report code and then writes the
 * children under the new accident id. An update rewrites the main row and replaces the cause,
 * action and victim rows. The load path reads the main row first and then fills in each child
 * collection with its own query.
 */
package com.norredex.seacon.backend.hsqe.service.impl;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.convert.Convert;
import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.norredex.common.core.utils.SecurityUtil;
import com.norredex.seacon.backend.crew.dao.CrewSeafarerInfoMapper;
import com.norredex.seacon.backend.crew.model.entity.CrewSeafarerInfo;
import com.norredex.seacon.backend.hsqe.dao.AccidentActionMapper;
import com.norredex.seacon.backend.hsqe.dao.AccidentAttachmentMapper;
import com.norredex.seacon.backend.hsqe.dao.AccidentCaseClosureMapper;
import com.norredex.seacon.backend.hsqe.dao.AccidentCauseMapper;
import com.norredex.seacon.backend.hsqe.dao.AccidentDetailMapper;
import com.norredex.seacon.backend.hsqe.dao.AccidentInvestigateTeamMapper;
import com.norredex.seacon.backend.hsqe.dao.AccidentMapper;
import com.norredex.seacon.backend.hsqe.dao.AccidentSeqMapper;
import com.norredex.seacon.backend.hsqe.dao.AccidentVictimMapper;
import com.norredex.seacon.backend.hsqe.mapstruct.AccidentActionConverter;
import com.norredex.seacon.backend.hsqe.mapstruct.AccidentCaseClosureConverter;
import com.norredex.seacon.backend.hsqe.mapstruct.AccidentCauseConverter;
import com.norredex.seacon.backend.hsqe.mapstruct.AccidentConverter;
import com.norredex.seacon.backend.hsqe.mapstruct.AccidentDetailConverter;
import com.norredex.seacon.backend.hsqe.model.dto.AccidentActionDto;
import com.norredex.seacon.backend.hsqe.model.dto.AccidentAttachmentDto;
import com.norredex.seacon.backend.hsqe.model.dto.AccidentCaseClosureDto;
import com.norredex.seacon.backend.hsqe.model.dto.AccidentCauseDto;
import com.norredex.seacon.backend.hsqe.model.dto.AccidentDetailDto;
import com.norredex.seacon.backend.hsqe.model.dto.AccidentDto;
import com.norredex.seacon.backend.hsqe.model.dto.AccidentInvestigateTeamDto;
import com.norredex.seacon.backend.hsqe.model.dto.AccidentVictimDto;
import com.norredex.seacon.backend.hsqe.model.entity.AccidentActionEntity;
import com.norredex.seacon.backend.hsqe.model.entity.AccidentAttachmentEntity;
import com.norredex.seacon.backend.hsqe.model.entity.AccidentCaseClosureEntity;
import com.norredex.seacon.backend.hsqe.model.entity.AccidentCauseEntity;
import com.norredex.seacon.backend.hsqe.model.entity.AccidentDetailEntity;
import com.norredex.seacon.backend.hsqe.model.entity.AccidentEntity;
import com.norredex.seacon.backend.hsqe.model.entity.AccidentInvestigateTeamEntity;
import com.norredex.seacon.backend.hsqe.model.entity.AccidentVictimEntity;
import com.norredex.seacon.backend.hsqe.model.query.AccidentQuery;
import com.norredex.seacon.backend.hsqe.model.vo.AccidentActionVo;
import com.norredex.seacon.backend.hsqe.model.vo.AccidentAttachmentVo;
import com.norredex.seacon.backend.hsqe.model.vo.AccidentDetailVo;
import com.norredex.seacon.backend.hsqe.model.vo.AccidentInvestigateTeamVo;
import com.norredex.seacon.backend.hsqe.model.vo.AccidentVictimVo;
import com.norredex.seacon.backend.hsqe.model.vo.AccidentVo;
import com.norredex.seacon.backend.hsqe.service.AccidentService;
import com.norredex.seacon.backend.system.dao.ShipBaseInfoMapper;
import com.norredex.seacon.backend.system.exception.BusinessException;
import com.norredex.seacon.backend.system.model.entity.NearMissSeqEntity;
import com.norredex.seacon.backend.system.model.entity.UserEntity;
import com.norredex.seacon.backend.system.model.vo.ShipBaseInfoVo;
import com.norredex.seacon.backend.system.service.UserService;
import com.norredex.seacon.backend.utils.ConvertUtil;

import java.time.LocalDateTime;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 事故服务实现类
 */
@Service("accidentServiceImpl")
public class AccidentServiceImpl extends ServiceImpl<AccidentMapper, AccidentEntity> implements AccidentService {

    private static final Logger log = LoggerFactory.getLogger(AccidentServiceImpl.class);

    @Autowired
    private AccidentMapper accidentMapper;

    @Autowired
    private AccidentConverter accidentConverter;

    @Autowired
    private AccidentDetailMapper detailMapper;

    @Autowired
    private AccidentDetailConverter detailConverter;

    @Autowired
    private AccidentCauseMapper causeMapper;

    @Autowired
    private AccidentCauseConverter causeConverter;

    @Autowired
    private AccidentActionMapper actionMapper;

    @Autowired
    private AccidentActionConverter actionConverter;

    @Autowired
    private AccidentVictimMapper victimMapper;

    @Autowired
    private AccidentInvestigateTeamMapper investigateTeamMapper;

    @Autowired
    private AccidentCaseClosureMapper caseClosureMapper;

    @Autowired
    private AccidentCaseClosureConverter caseClosureConverter;

    @Autowired
    private AccidentAttachmentMapper attachmentMapper;

    /**
     * Supplies the ship short name that starts each report code.
     */
    @Autowired
    private ShipBaseInfoMapper shipBaseInfoMapper;

    /**
     * Holds one counter row per year for report codes, read with a row lock and written with a
     * version check.
     */
    @Autowired
    private AccidentSeqMapper accidentSeqMapper;

    /**
     * Used only by load, to turn the watch crew id in the detail into a seafarer name.
     */
    @Autowired
    private CrewSeafarerInfoMapper crewSeafarerInfoMapper;

    /**
     * Used only by load, to fetch the creator's signature URL for completed reports.
     */
    @Autowired
    private UserService userService;

    /**
     * 保存或更新事故信息
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public AccidentDto save(AccidentDto accidentDto) throws BusinessException {
        // A null id means a new report. Any other id is treated as an existing row, and the update
        // throws if no row with that id is changed. Both branches run inside this method's
        // rollback-on-any-exception transaction.
        if (accidentDto.getId() == null) {
            // 新增
            return insert(accidentDto);
        } else {
            // 更新
            return update(accidentDto);
        }
    }

    /**
     * 新增事故
     */
    private AccidentDto insert(AccidentDto accidentDto) throws BusinessException {
        // 保存事故基本信息
        AccidentEntity accidentEntity = accidentConverter.toEntity(accidentDto);
        // New reports with no status start as "NEW". A status sent by the caller is kept as it is.
        if(StrUtil.isBlank(accidentEntity.getAccidentStatus())){
            accidentEntity.setAccidentStatus("NEW");
        }
        // The report code is built before the row is saved, so the counter row is updated in the
        // same transaction as the insert.
        accidentEntity.setReportNo(getReportNo(accidentEntity.getShipId()));
        // This is the inherited single-entity save, not the DTO overload. The child saves below
        // read accidentEntity.getId(), so they depend on the id being set on the entity by this
        // save.
        boolean save = save(accidentEntity);
        if (!save) {
            // Throwing here rolls back the transaction, including the counter increment done by
            // getReportNo.
            throw new BusinessException("保存事故失败");
        }

        // 保存事故详情
        if (accidentDto.getAccidentDetail() != null) {
            AccidentDetailDto detailDto = accidentDto.getAccidentDetail();
            // The detail DTO passed in is changed in place to point at the new accident.
            detailDto.setAccidentId(accidentEntity.getId());
            saveDetail(detailDto);
        }

        // 保存原因分析
        if (CollectionUtil.isNotEmpty(accidentDto.getAccidentCauses())) {
            // saveCauses first deletes rows by accident id. A brand-new accident has none, so only
            // inserts take effect here.
            saveCauses(accidentEntity.getId(), accidentDto.getAccidentCauses());
        }

        // 保存行动计划
        if (CollectionUtil.isNotEmpty(accidentDto.getAccidentActions())) {
            saveActions(accidentEntity.getId(), accidentDto.getAccidentActions());
        }

        // 保存伤亡人员
        if (CollectionUtil.isNotEmpty(accidentDto.getAccidentVictims())) {
            saveVictims(accidentEntity.getId(), accidentDto.getAccidentVictims());
        }

        // The result is converted from the saved entity, so it carries the generated id, status
        // and report code. Child lists come back only as far as the converter maps them.
        return accidentConverter.toDTO(accidentEntity);
    }

    /**
     * 获取报告编号
     */
    private String getReportNo(Long shipId) {
        // A missing ship leaves out the prefix, so the code starts with "-AC-".
        ShipBaseInfoVo ship = shipBaseInfoMapper.getByShipId(shipId);
        StringBuilder reportNo = new StringBuilder();
        if(ship!=null){
            reportNo.append(ship.getShortName());
        }
        reportNo.append("-AC-");

        // The year comes from the server clock at save time, not from any accident date.
        int year = LocalDateTime.now().getYear();
        reportNo.append(year);
        // The year key and starting value 0 go to initSeq before the locked read.
        // selectForUpdate's result is used without a null check, so a row for the year must exist
        // by then.
        accidentSeqMapper.initSeq(ConvertUtil.toStr(year),0);
        NearMissSeqEntity entity = accidentSeqMapper.selectForUpdate(ConvertUtil.toStr(year));
        // Example: a stored current value of 6 gives seq 7, which is formatted below as "0007".
        int seq = entity.getCurrentValue()+1;
        // Returns 0 when the stored version no longer matches the one just read.
        int rows = accidentSeqMapper.updateWithVersion(ConvertUtil.toStr(year), seq, entity.getVersion());
        // 版本号不一致时重新读取序号再更新一次
        if(rows==0){
            entity = accidentSeqMapper.selectForUpdate(ConvertUtil.toStr(year));
            seq = entity.getCurrentValue()+1;
            accidentSeqMapper.updateWithVersion(ConvertUtil.toStr(year), seq, entity.getVersion());
        }

        // %04d pads to at least four digits and does not cut: 12 becomes "0012", and 10000 stays
        // "10000". The full example shape is "<shortName>-AC-<year>-0007".
        String no = String.format("%04d", seq);
        reportNo.append("-"+no);
        return reportNo.toString();
    }

    /**
     * 更新事故
     */
    private AccidentDto update(AccidentDto accidentDto) throws BusinessException {
        // The whole DTO is converted and written by id, so the entity's null-field handling in
        // updateById decides which columns are overwritten.
        AccidentEntity accidentEntity = accidentConverter.toEntity(accidentDto);

        // 更新事故基本信息
        boolean update = updateById(accidentEntity);
        if (!update) {
            throw new BusinessException("更新事故失败");
        }

        // 更新事故详情
        if (accidentDto.getAccidentDetail() != null) {
            AccidentDetailDto detailDto = accidentDto.getAccidentDetail();
            detailDto.setAccidentId(accidentEntity.getId());

            // A detail with no id is inserted as a new row. One with an id updates that row, and
            // its accidentId is forced to this accident first.
            if (detailDto.getId() == null) {
                saveDetail(detailDto);
            } else {
                updateDetail(detailDto);
            }
        }

        // 更新原因分析
        causeMapper.delete(new LambdaQueryWrapper<AccidentCauseEntity>()
                .eq(AccidentCauseEntity::getAccidentId, accidentEntity.getId()));

        if (CollectionUtil.isNotEmpty(accidentDto.getAccidentCauses())) {
            // Causes go through the converter's list mapping. This bypasses saveCauses but has the
            // same delete-then-insert effect.
            List<AccidentCauseEntity> entities = causeConverter.toEntity(accidentDto.getAccidentCauses());
            entities.forEach(x -> {
                x.setAccidentId(accidentEntity.getId());
                causeMapper.insert(x);
            });
        }

        // 更新行动计划
        actionMapper.delete(new LambdaQueryWrapper<AccidentActionEntity>()
                .eq(AccidentActionEntity::getAccidentId, accidentEntity.getId()));

        if (CollectionUtil.isNotEmpty(accidentDto.getAccidentActions())) {
            List<AccidentActionEntity> entities = actionConverter.toEntity(accidentDto.getAccidentActions());
            entities.forEach(x -> {
                x.setAccidentId(accidentEntity.getId());
                actionMapper.insert(x);
            });
        }

        // 更新伤亡人员
        victimMapper.delete(new LambdaQueryWrapper<AccidentVictimEntity>()
                .eq(AccidentVictimEntity::getAccidentId, accidentEntity.getId()));

        if (CollectionUtil.isNotEmpty(accidentDto.getAccidentVictims())) {
            // Investigation team, attachments and case closure are not touched by an update. They
            // change only through their own save methods.
            saveVictims(accidentEntity.getId(), accidentDto.getAccidentVictims());
        }

        return accidentConverter.toDTO(accidentEntity);
    }

    /**
     * 删除事故
     */
    @Override
    public boolean delete(String id) {
        // The id arrives as text. A non-numeric value makes Long.parseLong throw
        // NumberFormatException before any database call.
        return removeById(Long.parseLong(id));
    }

    /**
     * 批量删除事故
     */
    @Override
    public boolean deleteByIds(String ids) {
        // Ids are split on commas with no trimming: "1,2" gives ["1","2"], and "1, 2" passes " 2"
        // with its space. The strings are handed to removeByIds as they are.
        List<String> idList = Arrays.asList(ids.split(","));
        return removeByIds(idList);
    }

    /**
     * 加载事故信息
     */
    @Override
    public AccidentVo load(String id) {
        // 获取事故基本信息
        AccidentVo accidentVo = accidentMapper.loadAccidentDetail(Long.parseLong(id));
        // An unknown id returns null, and none of the child queries run.
        if(accidentVo!=null){
            // The creator's signature is attached only to reports with status "COMPLETED" whose
            // createBy is not blank. The creator id is looked up as a user id.
            if("COMPLETED".equals(accidentVo.getAccidentStatus())&& StringUtils.isNotBlank(accidentVo.getCreateBy())){
                UserEntity user = userService.getById(accidentVo.getCreateBy());
                if(user!=null){
                    accidentVo.setMasterSignUrl(user.getSignUrl());
                }
            }
            // 获取事故详情
            AccidentDetailEntity detail = detailMapper.selectOne(new LambdaQueryWrapper<AccidentDetailEntity>()
                    .eq(AccidentDetailEntity::getAccidentId, accidentVo.getId())
                    .eq(AccidentDetailEntity::getIsDeleted, 0));

            if (detail != null) {
                AccidentDetailVo detailVo = detailConverter.toVO(detail);
                // The watch crew lookup runs only when the detail has a crew id. Both the local
                // and English name fields get the same seafarerName.
                if(detailVo!=null&&detailVo.getWatchCrewId()!=null){
                    CrewSeafarerInfo crewSeafarerInfo = crewSeafarerInfoMapper.selectOne(new LambdaQueryWrapper<CrewSeafarerInfo>()
                            .eq(CrewSeafarerInfo::getId, detailVo.getWatchCrewId()));
                    if(crewSeafarerInfo!=null){
                        detailVo.setWatchCrewName(crewSeafarerInfo.getSeafarerName());
                        detailVo.setWatchCrewNameEn(crewSeafarerInfo.getSeafarerName());
                    }
                }
                accidentVo.setAccidentDetail(detailVo);
            }

            // 获取原因分析
            List<AccidentCauseEntity> causes = causeMapper.selectList(new LambdaQueryWrapper<AccidentCauseEntity>()
                    .eq(AccidentCauseEntity::getAccidentId, accidentVo.getId())
                    .eq(AccidentCauseEntity::getIsDeleted, 0));

            // Empty child lists leave the matching field on the view unset rather than empty, so
            // callers see whatever default the view object has.
            if (CollectionUtil.isNotEmpty(causes)) {
                accidentVo.setAccidentCauses(causeConverter.toVO(causes));
            }

            // 获取行动计划
            List<AccidentActionEntity> actions = actionMapper.selectList(new LambdaQueryWrapper<AccidentActionEntity>()
                    .eq(AccidentActionEntity::getAccidentId, accidentVo.getId())
                    .eq(AccidentActionEntity::getIsDeleted, 0)
                    .orderByAsc(AccidentActionEntity::getSort));

            if (CollectionUtil.isNotEmpty(actions)) {
                List<AccidentActionVo> actionVos = actionConverter.toVO(actions);
                accidentVo.setAccidentActions(actionVos);
            }

            // 获取伤亡人员
            List<AccidentVictimEntity> victims = victimMapper.selectList(new LambdaQueryWrapper<AccidentVictimEntity>()
                    .eq(AccidentVictimEntity::getAccidentId, accidentVo.getId())
                    .eq(AccidentVictimEntity::getIsDeleted, 0));

            if (CollectionUtil.isNotEmpty(victims)) {
                List<AccidentVictimVo> victimVos = victims.stream().map(v -> {
                    AccidentVictimVo vo = new AccidentVictimVo();
                    // BeanUtils copies properties with matching names and types. Victim fields
                    // whose names differ between entity and view are not carried over.
                    BeanUtils.copyProperties(v, vo);
                    return vo;
                }).collect(Collectors.toList());
                accidentVo.setAccidentVictims(victimVos);
            }

            // 获取调查小组
            List<AccidentInvestigateTeamEntity> team = investigateTeamMapper.selectList(new LambdaQueryWrapper<AccidentInvestigateTeamEntity>()
                    .eq(AccidentInvestigateTeamEntity::getAccidentId, accidentVo.getId())
                    .orderByAsc(AccidentInvestigateTeamEntity::getSort));

            if (CollectionUtil.isNotEmpty(team)) {
                List<AccidentInvestigateTeamVo> teamVos = team.stream().map(t -> {
                    AccidentInvestigateTeamVo vo = new AccidentInvestigateTeamVo();
                    BeanUtils.copyProperties(t, vo);
                    return vo;
                }).collect(Collectors.toList());
                accidentVo.setInvestigateTeam(teamVos);
            }

            // 获取附件
            List<AccidentAttachmentEntity> attachments = attachmentMapper.selectList(new LambdaQueryWrapper<AccidentAttachmentEntity>()
                    .eq(AccidentAttachmentEntity::getAccidentId, accidentVo.getId()));

            if (CollectionUtil.isNotEmpty(attachments)) {
                List<AccidentAttachmentVo> attachmentVos = attachments.stream().map(a -> {
                    AccidentAttachmentVo vo = new AccidentAttachmentVo();
                    BeanUtils.copyProperties(a, vo);
                    return vo;
                }).collect(Collectors.toList());
                accidentVo.setAttachments(attachmentVos);
            }

            // 获取案件结案
            AccidentCaseClosureEntity closure = caseClosureMapper.selectOne(new LambdaQueryWrapper<AccidentCaseClosureEntity>()
                    .eq(AccidentCaseClosureEntity::getAccidentId, accidentVo.getId())
                    .eq(AccidentCaseClosureEntity::getIsDeleted, 0));

            if (closure != null) {
                accidentVo.setCaseClosure(caseClosureConverter.toVO(closure));
            }
        }

        return accidentVo;
    }

    /**
     * 分页查询事故列表
     */
    @Override
    public IPage<AccidentVo> pageList(AccidentQuery query) {
        // Paging comes from the query's page number and size. The mapper fills this page object
        // with records and totals.
        Page<AccidentVo> page = new Page<>(query.getPageNum(), query.getPageSize());
        IPage<AccidentVo> resultPage = accidentMapper.queryAccidentPage(page, query);
        if(CollectionUtil.isNotEmpty(resultPage.getRecords())){
            // canEdit is granted only when both hold: status is "NEW" or
            // "REJECTED_MARINE_SUPERINTENDENT", and the creator id as text equals the current user
            // id.
            List<String> originalStatus = Arrays.asList("NEW", "REJECTED_MARINE_SUPERINTENDENT");
            for (AccidentVo r : resultPage.getRecords()) {
                if(originalStatus.contains(r.getAccidentStatus())&&
                        Objects.equals(Convert.toStr(r.getCreateBy()),SecurityUtil.getUserId())){
                    r.setCanEdit(true);
                }
                // canExport is granted to any user with role code "captain" on a "COMPLETED"
                // report, whoever created it. Neither flag is ever set to false here, so unmatched
                // rows keep the view object's default.
                if(SecurityUtil.getUserRoleCodes().contains("captain")&&
                        Objects.equals("COMPLETED", r.getAccidentStatus())){
                    r.setCanExport(true);
                }
            }
        }

        return resultPage;
    }

    @Override
    public List<AccidentVo> list(AccidentQuery query) {
        // Uses the same paged mapper query but fixes it to the first 1000 rows. Any results past
        // that are dropped, and no button flags are worked out.
        return accidentMapper.queryAccidentPage(new Page<>(1, 1000), query).getRecords();
    }

    /**
     * 保存事故详情
     */
    private void saveDetail(AccidentDetailDto detailDto) {
        // A plain insert with no check for an existing detail. The update path sends detail DTOs
        // that carry an id to updateDetail instead.
        AccidentDetailEntity detailEntity = detailConverter.toEntity(detailDto);
        detailMapper.insert(detailEntity);
    }

    /**
     * 更新事故详情
     */
    private void updateDetail(AccidentDetailDto detailDto) {
        AccidentDetailEntity detailEntity = detailConverter.toEntity(detailDto);
        // Updates by the detail's own id. The accidentId on the DTO is set by the caller before
        // this call.
        detailMapper.updateById(detailEntity);
    }

    /**
     * 保存原因分析
     */
    @Override
    public boolean saveCauses(Long accidentId, List<AccidentCauseDto> causes) {
        // A null or empty list returns at once and leaves existing causes in place. This differs
        // from the update path, which clears them.
        if (CollectionUtil.isEmpty(causes)) {
            return true;
        }

        // 先删除原有数据
        causeMapper.delete(new LambdaQueryWrapper<AccidentCauseEntity>()
                .eq(AccidentCauseEntity::getAccidentId, accidentId));

        // 保存新数据
        for (AccidentCauseDto causeDto : causes) {
            // The caller's DTOs are changed in place to carry the accident id before conversion.
            // The method always ends in true, and insert failures show up only as exceptions.
            causeDto.setAccidentId(accidentId);
            AccidentCauseEntity causeEntity = causeConverter.toEntity(causeDto);
            causeMapper.insert(causeEntity);
        }

        return true;
    }

    /**
     * 保存行动计划
     */
    @Override
    public boolean saveActions(Long accidentId, List<AccidentActionDto> actions) {
        // Works like saveCauses: an empty input leaves existing actions alone, and a non-empty one
        // replaces them all.
        if (CollectionUtil.isEmpty(actions)) {
            return true;
        }

        // 先删除原有数据
        actionMapper.delete(new LambdaQueryWrapper<AccidentActionEntity>()
                .eq(AccidentActionEntity::getAccidentId, accidentId));

        // 保存新数据
        for (AccidentActionDto actionDto : actions) {
            actionDto.setAccidentId(accidentId);
            AccidentActionEntity actionEntity = actionConverter.toEntity(actionDto);
            actionMapper.insert(actionEntity);
        }

        return true;
    }

    /**
     * 保存调查小组
     */
    @Override
    public boolean saveInvestigateTeam(Long accidentId, List<AccidentInvestigateTeamDto> teamMembers) {
        // This is the only method here that writes team members. A null or empty list keeps the
        // current team unchanged rather than clearing it.
        if (CollectionUtil.isEmpty(teamMembers)) {
            return true;
        }

        // 先删除原有数据
        investigateTeamMapper.delete(new LambdaQueryWrapper<AccidentInvestigateTeamEntity>()
                .eq(AccidentInvestigateTeamEntity::getAccidentId, accidentId));

        // 保存新数据
        for (AccidentInvestigateTeamDto memberDto : teamMembers) {
            memberDto.setAccidentId(accidentId);
            AccidentInvestigateTeamEntity memberEntity = new AccidentInvestigateTeamEntity();
            // Members are copied by matching property names instead of through a converter, the
            // same way load copies them back.
            BeanUtils.copyProperties(memberDto, memberEntity);
            investigateTeamMapper.insert(memberEntity);
        }

        return true;
    }

    /**
     * 保存伤亡人员
     */
    @Override
    public boolean saveVictims(Long accidentId, List<AccidentVictimDto> victims) {
        // Called from both insert and update. On update the caller has already deleted the rows,
        // so this delete finds nothing to remove.
        if (CollectionUtil.isEmpty(victims)) {
            return true;
        }

        // 先删除原有数据
        victimMapper.delete(new LambdaQueryWrapper<AccidentVictimEntity>()
                .eq(AccidentVictimEntity::getAccidentId, accidentId));

        // 保存新数据
        for (AccidentVictimDto victimDto : victims) {
            victimDto.setAccidentId(accidentId);
            AccidentVictimEntity victimEntity = new AccidentVictimEntity();
            BeanUtils.copyProperties(victimDto, victimEntity);
            victimMapper.insert(victimEntity);
        }

        return true;
    }

    /**
     * 保存附件
     */
    private void saveAttachments(Long accidentId, List<AccidentAttachmentDto> attachments) {
        // Unlike the other child savers, nothing is deleted first. Each call adds rows to the
        // accident's existing attachments.
        if (CollectionUtil.isEmpty(attachments)) {
            return;
        }

        // 保存新数据
        for (AccidentAttachmentDto attachmentDto : attachments) {
            attachmentDto.setAccidentId(accidentId);
            AccidentAttachmentEntity attachmentEntity = new AccidentAttachmentEntity();
            BeanUtils.copyProperties(attachmentDto, attachmentEntity);
            attachmentMapper.insert(attachmentEntity);
        }
    }

    /**
     * 保存案件结案
     */
    @Override
    public boolean saveCaseClosure(AccidentCaseClosureDto caseClosureDto) throws BusinessException {
        // Works as an upsert keyed on accidentId, not on the closure's own id. The id from the
        // request is replaced when a row already exists.
        AccidentCaseClosureEntity closureEntity = caseClosureConverter.toEntity(caseClosureDto);

        // 检查是否存在
        AccidentCaseClosureEntity existing = caseClosureMapper.selectOne(new LambdaQueryWrapper<AccidentCaseClosureEntity>()
                .eq(AccidentCaseClosureEntity::getAccidentId, closureEntity.getAccidentId()));

        if (existing != null) {
            // Copying the existing id makes updateById hit the stored row. Without it, an update
            // with a null or different id would miss that row.
            closureEntity.setId(existing.getId());
            caseClosureMapper.updateById(closureEntity);
        } else {
            caseClosureMapper.insert(closureEntity);
        }

        return true;
    }

    @Override
    public Map<String, Object> getButtonPrivilege(String accidentId) {
        // All three flags start false. Only canCommit can turn true below, and canEdit and
        // canDelete stay false on every path here.
        Map<String, Object> privilegeMap = new HashMap<>();
        privilegeMap.put("canEdit",false);
        privilegeMap.put("canDelete",false);
        privilegeMap.put("canCommit",false);

        AccidentEntity entity = getById(accidentId);
        // A missing row, or one marked isDeleted = 1, returns the all-false map.
        if(Objects.isNull(entity)||Objects.equals(1,entity.getIsDeleted())){
            return privilegeMap;
        }

        if(SecurityUtil.getUserRoleCodes().contains("captain")){
            // canCommit needs three things at once: the "captain" role, being the report's creator
            // (compared as text), and status "NEW" or "REJECTED_MARINE_SUPERINTENDENT". These are
            // the same statuses that allow canEdit in pageList.
            if( Objects.equals(SecurityUtil.getUserId(),Convert.toStr(entity.getCreateBy()))&&
                    Arrays.asList("NEW", "REJECTED_MARINE_SUPERINTENDENT").contains(entity.getAccidentStatus())){
                privilegeMap.put("canCommit",true);
            }
        }

        return privilegeMap;
    }

    @Override
    public Map<String, Object> getAllAccidentInfo(String accidentId) {
        Map<String,Object> infoMap = new HashMap<>();
        // load and getButtonPrivilege each read the accident separately, so an unknown id gives a
        // null "accident" entry next to an all-false privilege map.
        AccidentVo accidentVo = this.load(accidentId);
        infoMap.put("accident",accidentVo);
        infoMap.put("buttonPrivilege",getButtonPrivilege(accidentId));
        return infoMap;
    }
}
