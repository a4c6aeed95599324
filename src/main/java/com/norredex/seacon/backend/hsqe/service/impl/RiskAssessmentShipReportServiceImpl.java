/*
 * Manages ship-side risk assessment reports: it lists them with per-user button flags, saves them
 * either in a legacy flat form (hazards carrying four-category scores) or a newer form (steps
 * holding hazards holding indicators), reads them back as a step list, exports an Excel sheet, and
 * moves them through submit, approve and reject callbacks. Saving copies template hazards into
 * report hazard rows, then derives per-hazard and per-report maximum risk values from the scores
 * or indicators just written. Status transitions depend on work type, department type, the
 * sub-module code chosen at save time from the saver's roles, and the acting role. When a report
 * reaches a shore-side supervisor stage or is completed, the report with its steps, hazards and
 * indicators is packed into a message addressed to base.
 */
package com.norredex.seacon.backend.hsqe.service.impl;

import cn.hutool.core.util.IdUtil;

import com.alibaba.excel.EasyExcel;
import com.alibaba.excel.ExcelWriter;
import com.alibaba.excel.enums.WriteDirectionEnum;
import com.alibaba.excel.write.builder.ExcelWriterSheetBuilder;
import com.alibaba.excel.write.metadata.WriteSheet;
import com.alibaba.excel.write.metadata.fill.FillConfig;
import com.alibaba.excel.write.metadata.fill.FillWrapper;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.Wrapper;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.support.SFunction;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.norredex.common.core.base.BaseAssignIDEntity;
import com.norredex.common.core.constant.CommonApproveStatusEnum;
import com.norredex.common.core.constant.PageResult;
import com.norredex.common.core.constant.RoleEnum;
import com.norredex.common.core.utils.SecurityUtil;
import com.norredex.seacon.backend.component.ReportCodeGenerator;
import com.norredex.seacon.backend.config.TemplateProperties;
import com.norredex.seacon.backend.constants.ReportNoSequenceEnum;
import com.norredex.seacon.backend.hsqe.constants.RiskAssessmentConstant;
import com.norredex.seacon.backend.hsqe.dao.RiskAssessmentBaseMapper;
import com.norredex.seacon.backend.hsqe.dao.RiskAssessmentHazardsMapper;
import com.norredex.seacon.backend.hsqe.dao.RiskAssessmentShipReportHazardMapper;
import com.norredex.seacon.backend.hsqe.dao.RiskAssessmentShipReportIndicatorMapper;
import com.norredex.seacon.backend.hsqe.dao.RiskAssessmentShipReportMapper;
import com.norredex.seacon.backend.hsqe.dao.RiskAssessmentShipReportStepMapper;
import com.norredex.seacon.backend.hsqe.mapstruct.RiskAssessmentShipReportConverter;
import com.norredex.seacon.backend.hsqe.mapstruct.RiskAssessmentShipReportHazardConverter;
import com.norredex.seacon.backend.hsqe.model.dto.RiskAssessmentShipReportCreateDTO;
import com.norredex.seacon.backend.hsqe.model.dto.RiskAssessmentShipReportDto;
import com.norredex.seacon.backend.hsqe.model.dto.RiskAssessmentShipReportHazardDto;
import com.norredex.seacon.backend.hsqe.model.dto.RiskAssessmentShipReportIndicatorDto;
import com.norredex.seacon.backend.hsqe.model.dto.RiskAssessmentShipReportSaveDTO;
import com.norredex.seacon.backend.hsqe.model.entity.RiskAssessmentBaseEntity;
import com.norredex.seacon.backend.hsqe.model.entity.RiskAssessmentHazardsEntity;
import com.norredex.seacon.backend.hsqe.model.entity.RiskAssessmentShipReportEntity;
import com.norredex.seacon.backend.hsqe.model.entity.RiskAssessmentShipReportHazardEntity;
import com.norredex.seacon.backend.hsqe.model.entity.RiskAssessmentShipReportIndicatorEntity;
import com.norredex.seacon.backend.hsqe.model.entity.RiskAssessmentShipReportStepEntity;
import com.norredex.seacon.backend.hsqe.model.query.FormTemplateQuery;
import com.norredex.seacon.backend.hsqe.model.query.RiskAssessmentShipReportQuery;
import com.norredex.seacon.backend.hsqe.model.vo.RiskAssessmentShipReportDetailVO;
import com.norredex.seacon.backend.hsqe.model.vo.RiskAssessmentShipReportHazardVo;
import com.norredex.seacon.backend.hsqe.model.vo.RiskAssessmentShipReportVo;
import com.norredex.seacon.backend.hsqe.service.RiskAssessmentShipReportHazardService;
import com.norredex.seacon.backend.hsqe.service.RiskAssessmentShipReportIndicatorService;
import com.norredex.seacon.backend.hsqe.service.RiskAssessmentShipReportService;
import com.norredex.seacon.backend.hsqe.service.RiskAssessmentShipReportStepService;
import com.norredex.seacon.backend.hsqe.service.SendApprovalHistoryService;
import com.norredex.seacon.backend.hsqe.service.TemplateStrategyService;
import com.norredex.seacon.backend.system.dao.ShipBaseInfoMapper;
import com.norredex.seacon.backend.system.exception.BusinessException;
import com.norredex.seacon.backend.system.model.dto.FileDto;
import com.norredex.seacon.backend.system.model.entity.UserEntity;
import com.norredex.seacon.backend.system.model.vo.ShipBaseInfoVo;
import com.norredex.seacon.backend.system.service.FileService;
import com.norredex.seacon.backend.system.service.UserService;
import com.norredex.seacon.backend.system.trans.dto.DataTransDto;
import com.norredex.seacon.backend.system.trans.handler.SendUtil;
import com.norredex.seacon.backend.utils.ContextUtil;
import com.norredex.seacon.backend.utils.ConvertUtil;
import com.norredex.seacon.backend.utils.StringUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.Serializable;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.commons.beanutils.ConvertUtils;
import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Extends MyBatis-Plus ServiceImpl, which supplies baseMapper plus the generic getById,
 * updateById, list and saveOrUpdate used below; the bean name matches the
 * riskAssessmentShipReportService field, through which both save methods do their final
 * saveOrUpdate.
 */
@Service("riskAssessmentShipReportService")
public class RiskAssessmentShipReportServiceImpl extends ServiceImpl<RiskAssessmentShipReportMapper, RiskAssessmentShipReportEntity> implements RiskAssessmentShipReportService, TemplateStrategyService {

    private static final Logger log = LoggerFactory.getLogger(RiskAssessmentShipReportServiceImpl.class);

    /**
     * Sends the approval history of a report; called only right after a report has been pushed
     * ashore in approve and submit, not in submitNoApprovalProcess.
     */
    @Autowired
    private SendApprovalHistoryService sendApprovalHistoryService;

    /**
     * Transport for the DataTransDto built in sendRiskAssessmentReportToBase.
     */
    @Autowired
    private SendUtil sendUtil;

    /**
     * Supplies the directory that export prefixes to the template file name SSB1501.xlsx.
     */
    @Autowired
    private TemplateProperties properties;

    /**
     * Reads template hazard rows for export and copyTemplateHazard; hazardsMapper below has the
     * same type and serves createHazardsData.
     */
    @Autowired
    private RiskAssessmentHazardsMapper riskAssessmentHazardsMapper;

    /**
     * Resolves creator and approver ids to nicknames in export.
     */
    @Autowired
    private UserService userService;

    /**
     * Stores the generated workbook bytes and returns the DTO whose URL export hands back.
     */
    @Autowired
    private FileService fileService;

    /**
     * Maps between the report DTO, entity and list VO; the save methods build their entity from
     * the DTO only after every derived field has been set on the DTO.
     */
    @Autowired
    private RiskAssessmentShipReportConverter reportConverter;

    /**
     * Turns report hazard entities into the DTO list returned by getReportWithHazards.
     */
    @Autowired
    private RiskAssessmentShipReportHazardConverter hazardsConverter;

    /**
     * Direct mapper for report rows, used for insert, selectById and deleteById, while status
     * changes go through the inherited updateById.
     */
    @Autowired
    private RiskAssessmentShipReportMapper reportMapper;

    /**
     * Mapper for report hazard rows, the per-report copies of template hazards;
     * shipReportHazardService wraps the same rows for updateById, remove and
     * getHazardListByReportId.
     */
    @Autowired
    private RiskAssessmentShipReportHazardMapper shipReportHazardMapper;

    @Autowired
    private RiskAssessmentHazardsMapper hazardsMapper;

    @Autowired
    private RiskAssessmentShipReportHazardService shipReportHazardService;

    /**
     * Reads indicator rows by id or by hazard; writes go through
     * riskAssessmentShipReportIndicatorService instead.
     */
    @Autowired
    private RiskAssessmentShipReportIndicatorMapper shipReportIndicatorMapper;

    /**
     * Inserts and queries the report step rows of the new data edition.
     */
    @Autowired
    private RiskAssessmentShipReportStepMapper shipReportStepMapper;
    
    /**
     * Loads the assessment base a report points to through baseId, the source of maxRisk,
     * projectId, projectNo and vesselType.
     */
    @Autowired
    private RiskAssessmentBaseMapper assessmentBaseMapper;
    
    /**
     * Looks up the ship whose name is printed in export.
     */
    @Autowired
    private ShipBaseInfoMapper shipBaseInfoMapper;
    
    /**
     * Its saveOrUpdate writes the report entity at the end of both save methods, after hazards or
     * steps have set the maxima on that entity.
     */
    @Autowired
    private RiskAssessmentShipReportService riskAssessmentShipReportService;
    
    /**
     * Lists a report's steps for the shore-side payload.
     */
    @Autowired
    private RiskAssessmentShipReportStepService riskAssessmentShipReportStepService;
    
    /**
     * Saves single indicators and lists a report's indicators for the shore-side payload.
     */
    @Autowired
    private RiskAssessmentShipReportIndicatorService riskAssessmentShipReportIndicatorService;

    /**
     * Ship identifier of this installation; getPage and getNextReportNum parse it with
     * Long.valueOf, so it must be numeric, and getNextReportNumNew uses it as prefix when the
     * short name is empty.
     */
    @Value("${ship.code}")
    private String shipCode;
    
    /**
     * Prefix of both report number formats, e.g. short name ABC gives ABC-RA-<year><nnn> from
     * getNextReportNum.
     */
    @Value("${ship.short-name}")
    private String shipShortName;

    /**
     * Issues the sequence part of numbers built by getNextReportNumNew for the RA sequence.
     */
    @Autowired
    private ReportCodeGenerator reportCodeGenerator;

    /**
     * Returns null for a null query; otherwise runs the mapper's paged report query and decorates
     * each returned record with button flags and display names.
     */
    @Override
    public IPage<RiskAssessmentShipReportVo> getPage(RiskAssessmentShipReportQuery queryParams) {
        if (queryParams == null) {
            return null;
        }
        int pageNum = queryParams.getPageNum();
        int pageSize = queryParams.getPageSize();
        // Without a ship filter the query is scoped to this installation's configured ship.code,
        // parsed as a Long.
        if(queryParams.getShipId() ==null){
            queryParams.setShipId(Long.valueOf(shipCode));
        }
        Page<RiskAssessmentShipReportVo> page = new Page<>(pageNum, pageSize);
        // The current user id always overwrites any createBy the caller sent; how the SQL uses it
        // is decided in getReportPage.
        queryParams.setCreateBy(SecurityUtil.getUserId());
        IPage<RiskAssessmentShipReportVo> resPage = baseMapper.getReportPage(page, queryParams);
        if(CollectionUtils.isNotEmpty(resPage.getRecords())){
            // Flags and names are computed per record after paging, so they never change which
            // rows or totals are returned.
            for(RiskAssessmentShipReportVo shipReportVo :resPage.getRecords()){
                setButtonPrivilege(shipReportVo);
                addDisplayField(shipReportVo);
            }
        }
        return resPage;
    }

    /**
     * Sets canSubmit/canEdit and canApprove to true where allowed and never sets them to false, so
     * a VO otherwise keeps the value it already had. Example: a report in RETURN status created by
     * user 5 and viewed by user 5 gets canEdit and canSubmit; viewed by anyone else it gets no
     * approve flag, because RETURN is not one of the pending states checked below.
     */
    private void setButtonPrivilege(RiskAssessmentShipReportVo shipReportVo){
        //登陆者
        Long userId =Long.valueOf(SecurityUtil.getUserId());
        //本人新增或被退回的可编辑
        if (userId.equals(shipReportVo.getCreateBy()) && (CommonApproveStatusEnum.NEW.getState().equals(shipReportVo.getStatus())
                || CommonApproveStatusEnum.RETURN.getState().equals(shipReportVo.getStatus()))) {
            shipReportVo.setCanSubmit(true);
            shipReportVo.setCanEdit(true);
        }
        //审批人员可审批
        if (userId.equals(shipReportVo.getApproverId()) ||  SecurityUtil.getUserRoleCodes().contains(shipReportVo.getCurrentApproveRole())) {
            List<Integer> approveStateList =  Arrays.asList(CommonApproveStatusEnum.PENDING_CHIEF_OFFICER.getState(),
                    CommonApproveStatusEnum.PENDING_MASTER.getState(),
                    CommonApproveStatusEnum.PENDING_CHIEF_ENGINEER.getState());
            if(approveStateList.contains(shipReportVo.getStatus())){
                shipReportVo.setCanApprove(true);
            }
        }
    }
    /**
     * Fills localized status names from the status code and role short names from createRole,
     * which the save methods fill with the saver's role codes as one string.
     */
    private void addDisplayField(RiskAssessmentShipReportVo shipReportVo){
        shipReportVo.setStatusName(CommonApproveStatusEnum.getDescByState(shipReportVo.getStatus()));
        shipReportVo.setStatusNameEn(CommonApproveStatusEnum.getDescEnByState(shipReportVo.getStatus()));
        shipReportVo.setRoleName(RoleEnum.getShortNameByCode(shipReportVo.getCreateRole()));
        shipReportVo.setRoleNameEn(RoleEnum.getShortNameByCode(shipReportVo.getCreateRole()));
    }
    private void buildQueryCondition(){
    }

    /**
     * Builds the Excel export from template SSB1501.xlsx: header fields come from the report, its
     * ship and its users, and one list row is written per template hazard of the report's base,
     * extended with that hazard's ship-side values where the report holds them. The filled
     * workbook is uploaded and its URL returned; a missing template file returns null instead of
     * throwing.
     */
    @Override
    public String export(Long id) throws BusinessException {
        // The template directory is concatenated directly, so the configured path needs its
        // trailing separator.
        String templateFileName = properties.getPath().getPath() + "SSB1501.xlsx";
        File file = new File(templateFileName);
        if (!file.exists()) {
            log.error("【hsqe】【RiskAssessmentShipReport】templateFile not existed.");
            return null;
        }
        // These lookups run before the try block, so an exception from them propagates as is
        // rather than as the BusinessException thrown below.
        RiskAssessmentShipReportEntity detailEntity = getById(id);
        List<RiskAssessmentHazardsEntity> hazardsEntityList = riskAssessmentHazardsMapper.selectList(
                new LambdaQueryWrapper<RiskAssessmentHazardsEntity>().
                        eq(RiskAssessmentHazardsEntity::getBaseId, detailEntity.getBaseId()));
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");
        try (ByteArrayOutputStream outputStream = new ByteArrayOutputStream()) {
            //excel数据
            JSONObject obj = new JSONObject();
            // SerialNo is a fresh random UUID on every call, so two exports of the same report
            // carry different serial numbers.
            obj.put("SerialNo", IdUtil.simpleUUID());
            //船舶名称
            if(detailEntity.getShipId() !=null){
                ShipBaseInfoVo ship = shipBaseInfoMapper.getByShipId(detailEntity.getShipId());
                if(ship !=null){
                   // The English UI context prints the English ship name; a missing shipId or ship
                   // row leaves shipName unset and its placeholder unfilled.
                   obj.put("shipName",ContextUtil.isEnglish()? ship.getShipNameEn():ship.getShipName());
                }
            }
            obj.put("shipPosition", detailEntity.getShipPosition());
            obj.put("descriptionOfWork", detailEntity.getDescription());
            obj.put("estimatedTime", detailEntity.getEstimatedTime());
            obj.put("notes", detailEntity.getNote());
            // The creator must resolve to a user, whose nickname fills assessedBy; createTime is
            // printed as yyyy-MM-dd.
            obj.put("assessedBy", userService.getById(detailEntity.getCreateBy()).getNickname());
            obj.put("assessedDate", detailEntity.getCreateTime().format(formatter));
            // An approverId of 0 leaves approvedBy blank, and approvedDate likewise stays blank
            // until approvalTime is set.
            obj.put("approvedBy", detailEntity.getApproverId()==0L ? "":userService.getById(detailEntity.getApproverId()).getNickname());
            obj.put("approvedDate", detailEntity.getApprovalTime() == null ? "" : detailEntity.getApprovalTime().format(formatter));
            List<Map<String, Object>> deckDepartments = new ArrayList<>();
            //1.查询船舶风险评估报告危害点
            List<Long> hazardIds = hazardsEntityList.stream().map(RiskAssessmentHazardsEntity::getId).filter(Objects::nonNull).collect(Collectors.toList());
            LambdaQueryWrapper<RiskAssessmentShipReportHazardEntity> reportHazardQuery = new LambdaQueryWrapper<>();
            // The IN filter applies only when the id list is non-empty; for a base with no
            // template hazards the query returns all non-deleted hazards of the report, and the
            // loop below ignores them because it iterates the empty template list.
            reportHazardQuery.in(CollectionUtils.isNotEmpty(hazardIds), RiskAssessmentShipReportHazardEntity::getHazardId, hazardIds);
            reportHazardQuery.eq(RiskAssessmentShipReportHazardEntity::getReportId, detailEntity.getId());
            reportHazardQuery.eq(RiskAssessmentShipReportHazardEntity::getIsDeleted, 0);
            //一个危害点只取第一条船舶风险评估报告危害点
            Map<Long, List<RiskAssessmentShipReportHazardEntity>> reportHazardMap = shipReportHazardMapper.selectList(reportHazardQuery).stream().collect(Collectors.groupingBy(RiskAssessmentShipReportHazardEntity::getHazardId));
            //2.渲染数据
            for (int i = 0; i < hazardsEntityList.size(); i++) {
                RiskAssessmentHazardsEntity hazard = hazardsEntityList.get(i);
                Map<String, Object> row = new HashMap<>();
                row.put("no", i + 1);
                row.put("name", hazard.getName());
                row.put("event", hazard.getEvent());
                row.put("risk", hazard.getRisk());
                // Scores of 0 or below are printed as empty cells instead of numbers; likelihood
                // is printed as is.
                row.put("severityPersonal", hazard.getSeverityPersonal() <= 0 ? "" : hazard.getSeverityPersonal());
                row.put("severityEnvironment", hazard.getSeverityEnvironment() <= 0 ? "" : hazard.getSeverityEnvironment());
                row.put("severityProperty", hazard.getSeverityProperty() <= 0 ? "" : hazard.getSeverityProperty());
                row.put("severityReputation", hazard.getSeverityReputation() <= 0 ? "" : hazard.getSeverityReputation());
                row.put("likelihood", hazard.getLikelihood());
                row.put("existingPersonal", hazard.getExistingPersonal()<= 0 ? "" :hazard.getExistingPersonal());
                row.put("existingEnvironment", hazard.getExistingEnvironment() <=0 ? "" :hazard.getExistingEnvironment());
                row.put("existingProperty", hazard.getExistingProperty()<= 0 ? "" :hazard.getExistingProperty());
                row.put("existingReputation", hazard.getExistingReputation()<= 0 ? "" :hazard.getExistingReputation());
                // A template hazard without a ship-side copy in this report leaves the additional
                // keys out of the row map, so those cells stay empty.
                if(reportHazardMap.containsKey(hazard.getId())){
                    List<RiskAssessmentShipReportHazardEntity> reportHazardEntities = reportHazardMap.get(hazard.getId());
                    RiskAssessmentShipReportHazardEntity reportHazard = reportHazardEntities.get(0);
                    row.put("additional", reportHazard.getShipPrecaution());
                    row.put("addSeverityPersonal", reportHazard.getShipSeverityPersonal() <= 0 ? "" :reportHazard.getShipSeverityPersonal());
                    row.put("addSeverityEnvironment", reportHazard.getShipSeverityEnvironment() <= 0 ? "" :reportHazard.getShipSeverityEnvironment());
                    row.put("addSeverityProperty", reportHazard.getShipSeverityProperty() <= 0 ? "" :reportHazard.getShipSeverityProperty());
                    row.put("addSeverityReputation", reportHazard.getShipSeverityReputation() <= 0 ? "" :reportHazard.getShipSeverityReputation());
                    row.put("addLikelihood", reportHazard.getShipLikelihood());
                    row.put("addExistingPersonal", reportHazard.getShipExistingPersonal() <=0 ? "" :reportHazard.getShipExistingPersonal());
                    row.put("addExistingEnvironment", reportHazard.getShipExistingEnvironment() <=0 ? "" :reportHazard.getShipExistingEnvironment());
                    row.put("addExistingProperty", reportHazard.getShipExistingProperty() <=0 ? "" :reportHazard.getShipExistingProperty());
                    row.put("addExistingReputation", reportHazard.getShipExistingReputation() <=0 ? "" :reportHazard.getShipExistingReputation());
                }
                deckDepartments.add(row);
            }
            // The writer fills a copy of the template into the in-memory stream, leaving the
            // template file itself unchanged.
            ExcelWriter excelWriter = EasyExcel.write(outputStream).withTemplate(templateFileName).build();
            try {
            // RAMergeColumnsStrategy is given a one-element list holding the number of list rows,
            // e.g. [12] for twelve hazards.
            WriteSheet writeSheet = EasyExcel.writerSheet()
                    .registerWriteHandler(new RAMergeColumnsStrategy(Arrays.asList(deckDepartments.size())))
                    .build();
            // Header placeholders are filled from obj before the list is written.
            excelWriter.fill(obj, writeSheet);
            // 创建填充对象，指定列表数据
            FillConfig fillConfig = FillConfig.builder().forceNewRow(Boolean.TRUE).direction(WriteDirectionEnum.VERTICAL).build();
            // forceNewRow inserts a new row per list item, pushing template content below the list
            // down instead of overwriting it.
            excelWriter.fill(new FillWrapper("list", deckDepartments), fillConfig, writeSheet);
            } finally {
                // finish must run before toByteArray so the workbook is completely written to the
                // stream; the finally also releases the writer when filling fails.
                excelWriter.finish();
            }
            // The upload name is the last segment of the template path, so every export is
            // uploaded as SSB1501.xlsx.
            String[] arr = templateFileName.split("/");
            FileDto ret = fileService.uploadFile(arr[arr.length -1 ], outputStream.toByteArray());
            return ret.getUrl();
        } catch (Exception e) {
            // Any failure while filling or uploading becomes a BusinessException carrying the
            // cause.
            throw new BusinessException("Excel create failed", e);
        }
    }

    /**
     * Chooses the approval sub-module code from work type, department type and the current user's
     * roles; submit and approve later branch on the code stored here. Cyber security and
     * security/health departments share the deck codes. Example: routine deck work saved by a
     * chief_officer gives dailyWorkDeckChiefOfficeSubmit, while a user also holding captain gets
     * non, because captain is checked first. Unmatched combinations return an empty string.
     */
    private String setSubModuleCode(Integer deptType,Integer workType){
        String subModuleCode ="";

        if(RiskAssessmentConstant.WORK_TYPE_ROUTINE_WORK.equals(workType)){
            if(RiskAssessmentConstant.DEPT_BUSINESS_TYPE_DECK.equals(deptType)
                    ||RiskAssessmentConstant.DEPT_BUSINESS_TYPE_CYBERSECURITY.equals(deptType)
                    ||RiskAssessmentConstant.DEPT_BUSINESS_TYPE_SECURITY_HEALTH.equals(deptType)){
                subModuleCode ="dailyWorkDeckFull";
                if(SecurityUtil.getUserRoleCodes().contains("captain")){
                    subModuleCode ="non";
                }else if(SecurityUtil.getUserRoleCodes().contains("chief_officer")){
                    subModuleCode ="dailyWorkDeckChiefOfficeSubmit";
                }
            }else if(RiskAssessmentConstant.DEPT_BUSINESS_TYPE_ENGINE.equals(deptType)){
                subModuleCode ="dailyWorkEngineFull";
                // For routine engine work chief_engineer is checked before captain, the reverse of
                // the deck order, so a user holding both gets the chief engineer code.
                if(SecurityUtil.getUserRoleCodes().contains("chief_engineer")){
                    subModuleCode ="dailyWorkEngineChiefEngineerSubmit";
                }else if(SecurityUtil.getUserRoleCodes().contains("captain")){
                    subModuleCode ="non";
                }
            }

        }else if(RiskAssessmentConstant.WORK_TYPE_NON_ROUTINE_WORK.equals(workType)){
            if(RiskAssessmentConstant.DEPT_BUSINESS_TYPE_DECK.equals(deptType)
                    ||RiskAssessmentConstant.DEPT_BUSINESS_TYPE_CYBERSECURITY.equals(deptType)
                    ||RiskAssessmentConstant.DEPT_BUSINESS_TYPE_SECURITY_HEALTH.equals(deptType)){
                // Non-routine deck work takes the full chain by default and shortened codes when
                // the saver is captain or chief officer, again checking captain first.
                subModuleCode ="nonDailyWorkDeckFull";
                if(SecurityUtil.getUserRoleCodes().contains("captain")){
                    subModuleCode ="nonDailyWorkDeckMarine";
                }else if(SecurityUtil.getUserRoleCodes().contains("chief_officer")){
                    subModuleCode ="nonDailyWorkDeckMasterMarine";
                }
            }else if(RiskAssessmentConstant.DEPT_BUSINESS_TYPE_ENGINE.equals(deptType)){
                subModuleCode ="nonDailyWorkEngineFull";
                if(SecurityUtil.getUserRoleCodes().contains("chief_engineer")){
                    subModuleCode ="nonDailyWorkEngineMasterTech";
                }else if(SecurityUtil.getUserRoleCodes().contains("captain")){
                    subModuleCode ="nonDailyWorkEngineTech";
                }
            }

        }
        return subModuleCode;
    }

    /**
     * 保存船端风险评估点信息
     *
     * @param reportSaveDTO 保存信息
     * @return 保存结果
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public RiskAssessmentShipReportEntity saveShipReport(RiskAssessmentShipReportSaveDTO reportSaveDTO) {
        // Legacy flat save. Every call resets status to NEW and recomputes the sub-module code
        // from the saver's current roles, so re-saving a returned report puts it back to NEW under
        // possibly different routing. A null id inserts; otherwise the report is updated, with a
        // jobOrder source of save type insert treated as a first save of an already assigned id.
        RiskAssessmentShipReportDto reportDto = reportSaveDTO.getReport();
        // 设置当前角色
        reportDto.setCreateRole(SecurityUtil.getRoleCodesAsString());
        // 设置状态
        reportDto.setStatus(CommonApproveStatusEnum.NEW.getState());
        String subModuleCode =setSubModuleCode(reportDto.getDeptType(),reportDto.getWorkType());
        reportDto.setSubModuleCode(subModuleCode);
        try {
            // New report: maxRisk and projectId come from the base when it exists, shipMaxRisk
            // from the submitted hazards and a fresh number from getNextReportNum.
            if (reportDto.getId() == null) {
                RiskAssessmentBaseEntity assessmentBaseEntity = assessmentBaseMapper.selectById(reportDto.getBaseId());
                if(assessmentBaseEntity !=null){
                    reportDto.setMaxRisk(assessmentBaseEntity.getMaxRisk());
                    reportDto.setProjectId(assessmentBaseEntity.getProjectId());
                }
                reportDto.setShipMaxRisk(getShipMaxRisk(reportSaveDTO.getHazardsList()));
                reportDto.setReportNo(getNextReportNum());
                // 新增
                RiskAssessmentShipReportEntity reportEntity = reportConverter.toEntity(reportDto);
                // Inserted before the hazards so that reportEntity carries the id they reference.
                reportMapper.insert(reportEntity);
                if (CollectionUtils.isNotEmpty(reportSaveDTO.getHazardsList())) {
                    createHazardsData(reportEntity, reportSaveDTO.getHazardsList());
                }
                return reportEntity;
            } else {
                reportDto.setUpdateTime(LocalDateTime.now());
                // A jobOrder save of type insert receives the same base values and a new report
                // number as a new report even though its id is already set.
                if("jobOrder".equals(reportDto.getSource()) && "insert".equals(reportDto.getSaveType())){
                    RiskAssessmentBaseEntity assessmentBaseEntity = assessmentBaseMapper.selectById(reportDto.getBaseId());
                    if(assessmentBaseEntity !=null){
                        reportDto.setMaxRisk(assessmentBaseEntity.getMaxRisk());
                        reportDto.setProjectId(assessmentBaseEntity.getProjectId());
                    }
                    reportDto.setReportNo(getNextReportNum());
                }
                // 计算整体最大风险值
                reportDto.setShipMaxRisk(getShipMaxRisk(reportSaveDTO.getHazardsList()));
                RiskAssessmentShipReportEntity reportEntity = reportConverter.toEntity(reportDto);
                if (CollectionUtils.isNotEmpty(reportSaveDTO.getHazardsList())) {
                    // Hazard DTO ids mean different things per branch: createHazardsData treats
                    // them as template hazard ids and inserts copies, while saveHazardsData treats
                    // them as existing report hazard ids and updates those rows.
                    if("jobOrder".equals(reportDto.getSource()) && "insert".equals(reportDto.getSaveType())){
                        createHazardsData(reportEntity, reportSaveDTO.getHazardsList());
                    }else{
                        saveHazardsData(reportEntity, reportSaveDTO.getHazardsList());
                    }
                }
                // Saved after the hazards because saveHazardsData may raise shipMaxRisk on
                // reportEntity.
                riskAssessmentShipReportService.saveOrUpdate(reportEntity);
                return reportEntity;
            }
        } catch (Exception exception) {
            // Any failure is logged and rethrown as a RuntimeException, so the transaction rolls
            // back together with any hazard rows already inserted.
            log.error("【hsqe】【RiskAssessmentShipReport】报告保存异常：{} ", exception);
            throw new RuntimeException("保存船舶风险评估报告失败: " + exception.getMessage(), exception);
        }
    }

    /**
     * 新版本船舶风险评估点保存
     * 
     * @param createDTO 新版保存DTO
     * @return 保存的实体
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public RiskAssessmentShipReportEntity saveShipReportNew(RiskAssessmentShipReportCreateDTO createDTO) throws BusinessException {
        // New-edition save: sets dataEdition to new, which getReportDetailNew uses to choose the
        // step-based read path. On insert the report row is written first so steps, hazards and
        // indicators can reference its id, and it is written again at the end to store the maxima
        // derived from them.
        RiskAssessmentShipReportDto reportDto = createDTO.getReport();
        // 设置当前角色
        reportDto.setCreateRole(SecurityUtil.getRoleCodesAsString());
        // 设置状态
        reportDto.setStatus(CommonApproveStatusEnum.NEW.getState());
        String subModuleCode = setSubModuleCode(reportDto.getDeptType(), reportDto.getWorkType());
        reportDto.setSubModuleCode(subModuleCode);
        // 设置新版本标识
        reportDto.setDataEdition("new");
        
        try {
            RiskAssessmentShipReportEntity reportEntity;
            // The insert path numbers the report with getNextReportNumNew; the update path skips
            // the base lookup and numbering and only refreshes updateTime.
            if (reportDto.getId() == null) {
                // 新增报告
                RiskAssessmentBaseEntity assessmentBaseEntity = assessmentBaseMapper.selectById(reportDto.getBaseId());
                if (assessmentBaseEntity != null) {
                    reportDto.setMaxRisk(assessmentBaseEntity.getMaxRisk());
                    reportDto.setProjectId(assessmentBaseEntity.getProjectId());
                }
                reportDto.setReportNo(getNextReportNumNew());
                reportEntity = reportConverter.toEntity(reportDto);
                reportMapper.insert(reportEntity);
            } else {
                // 更新报告
                reportDto.setUpdateTime(LocalDateTime.now());
                reportEntity = reportConverter.toEntity(reportDto);
            }
            
            // 处理步骤数据
            if (CollectionUtils.isNotEmpty(createDTO.getStepList())) {
                processStepData(reportDto.getVesselCategory(), createDTO.getStepList(), reportEntity);
            }
            
            riskAssessmentShipReportService.saveOrUpdate(reportEntity);
            return reportEntity;
        } catch (Exception exception) {
            log.error("【hsqe】【RiskAssessmentShipReport】新版本报告保存异常：{} ", exception);
            // rollbackFor Exception makes the transaction roll back for this BusinessException
            // whether or not it is a checked exception.
            throw new BusinessException("保存船舶风险评估报告失败: " + exception.getMessage());
        }
    }
    
    /**
     * 处理步骤数据，并将计算好的整体最大风险值写入报告实体
     */
    private void processStepData(String vesselCategory, List<RiskAssessmentShipReportCreateDTO.StepCreateDTO> stepList, RiskAssessmentShipReportEntity reportEntity) {
        // 记录步骤ID映射关系：模板步骤ID -> 报告步骤ID
        Map<Long, Long> stepIdMap =new HashMap<>();
        // First pass: creates every step without an id and maps its template step id to the new
        // step id; steps that already have an id are left untouched. This pass must finish before
        // hazards are copied, because copyTemplateHazard resolves each template hazard's step
        // through this map.
        for (RiskAssessmentShipReportCreateDTO.StepCreateDTO stepDTO : stepList) {
            if (stepDTO.getId() == null) {
                // 新增步骤：复制模板步骤或创建用户步骤
                Long newStepId = createStep(stepDTO, reportEntity.getId());
                // User-created steps have no template step id and get no map entry.
                if (newStepId != null && stepDTO.getTemplateStepId() != null) {
                    // 记录模板步骤ID到新步骤ID的映射
                    stepIdMap.put(stepDTO.getTemplateStepId(), newStepId);
                }
            }
        }
        // 通过ThreadLocal传递映射关系
        StepIdMappingHolder.setStepIdMap(stepIdMap);

        // 处理风险点数据，同时计算整体最大风险值
        Integer shipMaxRisk = null;
        Integer initMaxRisk = null;
        // Second pass: per step, processHazardData saves hazards and indicators and returns that
        // step's two maxima, and the report keeps the largest non-null value of each. Example:
        // steps returning shipMaxRisk 8, 12 and null yield 12; a step with an empty hazard list is
        // skipped.
        for (RiskAssessmentShipReportCreateDTO.StepCreateDTO stepDTO : stepList) {
            if (CollectionUtils.isNotEmpty(stepDTO.getHazardList())) {
                //处理风险点+指标 及指标 最大值
                RiskAssessmentShipReportHazardVo reportHazardVo = processHazardData(reportEntity.getId(),vesselCategory, stepDTO.getHazardList(),stepIdMap);
                Integer hazardShipMaxRisk = reportHazardVo.getShipMaxRisk();
                Integer hazardMaxRisk = reportHazardVo.getMaxRisk();
                //船舶风险评估报告 最大值处理
                if(shipMaxRisk == null) {
                    // The first result seeds the running maximum even when null; a later value
                    // replaces it only when non-null and strictly greater.
                    shipMaxRisk = hazardShipMaxRisk;
                }
                if(hazardShipMaxRisk !=null && shipMaxRisk !=null && hazardShipMaxRisk.compareTo(shipMaxRisk) > 0){
                    shipMaxRisk = hazardShipMaxRisk;
                }
                if(initMaxRisk == null) {
                    initMaxRisk = hazardMaxRisk;
                }
                //评估报告 最大值处理
                if(hazardMaxRisk !=null && initMaxRisk !=null && hazardMaxRisk.compareTo(initMaxRisk) > 0){
                    initMaxRisk = hazardMaxRisk;
                }
            }
        }

        //设置最大值
        reportEntity.setShipMaxRisk(shipMaxRisk);
        // Both maxima overwrite the entity's values and become null when no step carried hazards;
        // the holder is cleared next so the thread does not keep this map for later work.
        reportEntity.setMaxRisk(initMaxRisk);
        // 清理ThreadLocal
        StepIdMappingHolder.clear();
    }
    
    /**
     * 创建报告步骤（模板步骤或用户新增步骤）
     * @return 新创建的报告步骤ID
     */
    private Long createStep(RiskAssessmentShipReportCreateDTO.StepCreateDTO stepDTO, Long reportId) {
        // 直接创建新的报告步骤（dataSource字段已经标识了数据来源）
        RiskAssessmentShipReportStepEntity reportStep = new RiskAssessmentShipReportStepEntity();
        // Creates one step row for the report whatever its data source; a blank English name falls
        // back to the Chinese name, and the id filled in by insert is returned for the step map.
        reportStep.setReportId(reportId);
        reportStep.setStepNameCn(stepDTO.getStepNameCn());
        reportStep.setStepNameEn(StringUtils.isNotBlank(stepDTO.getStepNameEn()) ? stepDTO.getStepNameEn() : stepDTO.getStepNameCn());
        reportStep.setSort(stepDTO.getSort());
        reportStep.setDataSource(stepDTO.getDataSource());
        reportStep.setIsDeleted(0);
        reportStep.setCreateBy(Long.valueOf(SecurityUtil.getUserId()));
        reportStep.setCreateTime(LocalDateTime.now());
        shipReportStepMapper.insert(reportStep);
        
        String logMsg = "template".equals(stepDTO.getDataSource()) ? 
            "复制模板步骤成功，模板步骤ID: {}, 新步骤ID: {}" : 
            "创建用户新增步骤成功，新步骤ID: {}";
        log.info("【hsqe】【RiskAssessmentShipReport】" + logMsg, stepDTO.getId(), reportStep.getId());
        return reportStep.getId();
    }
    
    /**
     * 处理风险点数据（新增或更新数据库中的风险点）并计算最大值
     * @return  风险点 最大值
     */
    private RiskAssessmentShipReportHazardVo processHazardData(Long reportId,String vesselCategory,
                                                           List<RiskAssessmentShipReportCreateDTO.HazardCreateDTO> hazardList, Map<Long, Long> stepIdMap) {
        //保存风险点 + 指标 最大值
        Integer shipReportMaxRisk = null;//船舶风险评估报告 最大值
        Integer reportInitMaxRisk = null;//风险评估报告 最大值
        // Returns the step's two maxima, each the largest non-null value among the per-hazard
        // results of saveIndicatorAndComputeMaxValue, or null when no hazard produced a result.
        RiskAssessmentShipReportHazardVo shipReportHazardVo = new RiskAssessmentShipReportHazardVo();
        for (RiskAssessmentShipReportCreateDTO.HazardCreateDTO hazardDTO : hazardList) {
            // A hazard with an id already belongs to the report: its indicators are saved and its
            // maxima refreshed; an id with no row is skipped.
            if (hazardDTO.getId() != null) {
                //处理风险点更新
                log.info("【processHazardData】处理风险点风险点id不为空，执行更新...");
                RiskAssessmentShipReportHazardVo reportHazardVo = updateExistingHazard(hazardDTO,reportId);
                // 风险点不存在时跳过
                if (reportHazardVo == null) {
                    continue;
                }
                Integer hazardMaxRisk = reportHazardVo.getShipMaxRisk();
                Integer initMaxRisk = reportHazardVo.getMaxRisk();
                if(shipReportMaxRisk == null) {
                    shipReportMaxRisk = hazardMaxRisk;
                }
                //船舶风险评估报告 最大值处理
                if(hazardMaxRisk !=null && shipReportMaxRisk !=null && hazardMaxRisk.compareTo(shipReportMaxRisk) > 0){
                    shipReportMaxRisk = hazardMaxRisk;
                }
                //评估报告 最大值处理
                if(reportInitMaxRisk == null) {
                    reportInitMaxRisk = initMaxRisk;
                }
                if(initMaxRisk !=null && reportInitMaxRisk !=null && initMaxRisk.compareTo(reportInitMaxRisk) > 0){
                    reportInitMaxRisk = initMaxRisk;
                }
            } else   if("template".equals(hazardDTO.getDataSource() ) || StringUtil.isEmpty(hazardDTO.getDataSource())) {
                log.info("【processHazardData】开始保存风险点");
                // 获取templateHazardId：直接从新的字段获取
                Long templateHazardId = getTemplateHazardIdFromDTO(hazardDTO);
                log.info("【processHazardData】开始保存风险点: {} stepIdMap: {} ", templateHazardId, stepIdMap);
                // A missing template hazard id, or one whose template row does not exist, saves
                // nothing for this DTO.
                if (templateHazardId != null) {
                    // 复制模板风险点
                    Long newHazardId = copyTemplateHazard(templateHazardId, reportId, vesselCategory, stepIdMap);
                    if (newHazardId != null) {
                        // 处理指标信息 同时计算指标数据最大值
                        RiskAssessmentShipReportHazardVo resultHazardVo = saveIndicatorAndComputeMaxValue(reportId, newHazardId, hazardDTO.getIndicatorList());
                        Integer shipMaxRisk = resultHazardVo.getShipMaxRisk();
                        Integer initMaxRisk = resultHazardVo.getMaxRisk();
                        //更新风险点最大值
                        updateHazardMaxRisk(shipMaxRisk,initMaxRisk, newHazardId,reportId);
                        //船舶风险评估报告 最大值处理
                        if(shipReportMaxRisk == null) {
                            shipReportMaxRisk = shipMaxRisk;
                        }
                        if(shipMaxRisk !=null && shipReportMaxRisk !=null && shipMaxRisk.compareTo(shipReportMaxRisk) > 0){
                            shipReportMaxRisk = shipMaxRisk;
                        }
                        //评估报告 最大值处理
                        if(reportInitMaxRisk == null) {
                            reportInitMaxRisk = initMaxRisk;
                        }
                        if(initMaxRisk !=null && reportInitMaxRisk !=null && initMaxRisk.compareTo(reportInitMaxRisk) > 0){
                            reportInitMaxRisk = initMaxRisk;
                        }
                    }
                }else {
                    log.info("【processHazardData】风险点保存,跳过无需处理。。。。.");
                }
            }else if("create".equals(hazardDTO.getDataSource())) {
                log.warn("【processHazardData】无需处理.....");

            }
        }
        shipReportHazardVo.setShipMaxRisk(shipReportMaxRisk);
        shipReportHazardVo.setMaxRisk(reportInitMaxRisk);
        return shipReportHazardVo;
    }
    
    /**
     * 从Request DTO中获取模板风险点ID
     */
    private Long getTemplateHazardIdFromDTO(RiskAssessmentShipReportCreateDTO.HazardCreateDTO hazardDTO) {
        return hazardDTO.getTemplateHazardId();
    }
    
    /**
     * 复制模板风险点到报告中
     * @return 新创建的风险点ID
     */
    private Long copyTemplateHazard(Long templateHazardId, Long reportId, String vesselCategory, Map<Long, Long> stepIdMap) {
        // 查询模板风险点
        RiskAssessmentHazardsEntity templateHazard = riskAssessmentHazardsMapper.selectById(templateHazardId);
        if (templateHazard == null) {
            log.warn("【hsqe】【RiskAssessmentShipReport】模板风险点ID: {} 不存在", templateHazardId);
            return null;
        }
        RiskAssessmentShipReportHazardEntity reportHazard = new RiskAssessmentShipReportHazardEntity();
        reportHazard.setBaseId(templateHazard.getBaseId());
        reportHazard.setReportId(reportId);
        reportHazard.setHazardId(templateHazard.getId());
        reportHazard.setName(templateHazard.getName());
        // A blank English name falls back to the Chinese name.
        reportHazard.setNameEn(StringUtils.isNotBlank(templateHazard.getNameEn()) ? templateHazard.getNameEn() : templateHazard.getName());
        reportHazard.setEvent(templateHazard.getEvent());
        reportHazard.setRisk(templateHazard.getRisk());
        // 初始评估数据
        reportHazard.setSeverityPersonal(templateHazard.getSeverityPersonal());
        reportHazard.setSeverityEnvironment(templateHazard.getSeverityEnvironment());
        reportHazard.setSeverityProperty(templateHazard.getSeverityProperty());
        reportHazard.setSeverityReputation(templateHazard.getSeverityReputation());
        reportHazard.setExistingEnvironment(templateHazard.getExistingEnvironment());
        reportHazard.setExistingPersonal(templateHazard.getExistingPersonal());
        reportHazard.setExistingProperty(templateHazard.getExistingProperty());
        reportHazard.setExistingReputation(templateHazard.getExistingReputation());
        reportHazard.setLikelihood(templateHazard.getLikelihood());
        reportHazard.setMaxRisk(templateHazard.getMaxRisk());
        reportHazard.setWriteAllFlag(0);
        
        // 设置步骤ID：将模板步骤ID映射到报告步骤ID
        Long oriStepId = templateHazard.getStepId() == null ? 0L : templateHazard.getStepId().longValue();
        if (stepIdMap != null && stepIdMap.containsKey(oriStepId)) {
            reportHazard.setStepId(stepIdMap.get(oriStepId));
        } else {
            reportHazard.setStepId(null);
        }
        reportHazard.setDataSource("template");
        reportHazard.setIsDeleted(0);
        reportHazard.setCreateBy(SecurityUtil.getUserId());
        reportHazard.setCreateTime(LocalDateTime.now());
        shipReportHazardMapper.insert(reportHazard);

        log.info("【hsqe】【RiskAssessmentShipReport】复制模板风险点成功，模板风险点ID: {}, 新风险点ID: {}", 
                templateHazardId, reportHazard.getId());
        return reportHazard.getId();
    }
    
    /**
     * 更新现有风险点
     * @param  hazardDTO 风险点更新DTO
     * @param reportId 报告ID
     * @return 风险点最大值，风险点不存在时返回null
     */
    private RiskAssessmentShipReportHazardVo updateExistingHazard(RiskAssessmentShipReportCreateDTO.HazardCreateDTO hazardDTO,Long reportId) {
        // Refreshes an existing report hazard from the DTO's indicators: the hazard row is only
        // checked for existence, its own fields are not changed here, and the maxima derived from
        // the saved indicators are written back. Returns null when the id has no row, which
        // processHazardData skips.
        RiskAssessmentShipReportHazardEntity hazardEntity = shipReportHazardMapper.selectById(hazardDTO.getId());
        if (hazardEntity == null) {
            log.warn("【hsqe】【RiskAssessmentShipReport】updateExistingHazard 风险点ID: {} 不存在", hazardDTO.getId());
            return null;
        }
        // 处理指标信息
        RiskAssessmentShipReportHazardVo reportHazardVo = saveIndicatorAndComputeMaxValue(reportId, hazardDTO.getId(), hazardDTO.getIndicatorList());
        //更新风险点最大值
        updateHazardMaxRisk(reportHazardVo.getShipMaxRisk(),reportHazardVo.getMaxRisk(), hazardDTO.getId(),reportId);
        return reportHazardVo;
    }

    /**
     * 更新风险点最大值
     */
    private void updateHazardMaxRisk(Integer shipMaxRisk,Integer initMaxRisk,Long hazardId,Long reportId){
        // Builds a partial entity holding only id, reportId and the two maxima, so under
        // MyBatis-Plus's default strategy of leaving null fields out of the update only those
        // columns change.
        RiskAssessmentShipReportHazardEntity newHazardEntity = new RiskAssessmentShipReportHazardEntity();
        newHazardEntity.setId(hazardId);
        newHazardEntity.setReportId(reportId);
        newHazardEntity.setShipMaxRisk(shipMaxRisk);
        newHazardEntity.setMaxRisk(initMaxRisk);
        shipReportHazardService.updateById(newHazardEntity);
    }
    /**
     * 处理指标信息，同时计算风险最大值
     * @param reportId 报告ID
     * @param hazardId 风险点ID
     * @param indicatorDtoList 指标更新DTO列表
     * @return 风险点最大值
     */
    private RiskAssessmentShipReportHazardVo  saveIndicatorAndComputeMaxValue(Long reportId, Long hazardId,
                                                                         List<RiskAssessmentShipReportIndicatorDto> indicatorDtoList) {
        // Saves each indicator and tracks two maxima starting at 0, so an empty or null list
        // yields 0 and 0 rather than null. The ship maximum uses each residual value, falling back
        // to the initial value when no residual is set; the initial maximum uses initial values
        // only. Example: indicators (initial 12, residual 4) and (initial 6, no residual) give
        // shipMaxRisk 6 and maxRisk 12. Indicators whose id no longer exists are skipped.
        Integer maxShipValue = Integer.valueOf("0");
        Integer maxInitValue = Integer.valueOf("0");
        RiskAssessmentShipReportHazardVo resultHazardVo = new RiskAssessmentShipReportHazardVo();
        if (CollectionUtils.isNotEmpty(indicatorDtoList)) {
            for (RiskAssessmentShipReportIndicatorDto indicatorDto : indicatorDtoList) {
                RiskAssessmentShipReportIndicatorEntity indicatorEntity = saveOrUpdateIndicator(reportId, hazardId, indicatorDto);
                if(indicatorEntity != null){
                    if(indicatorEntity.getResidualValue() !=null){
                        if(maxShipValue == null){
                            maxShipValue = indicatorEntity.getResidualValue();
                        }
                        if(indicatorEntity.getResidualValue().compareTo(maxShipValue) > 0){
                            maxShipValue = indicatorEntity.getResidualValue();
                        }
                    }else if(indicatorEntity.getInitialValue()!=null && maxShipValue!=null){
                        if(indicatorEntity.getInitialValue().compareTo(maxShipValue) > 0){
                            maxShipValue = indicatorEntity.getInitialValue();
                        }
                    }
                    if(indicatorEntity.getInitialValue()!=null && indicatorEntity.getInitialValue().compareTo(maxInitValue) > 0){
                        maxInitValue = indicatorEntity.getInitialValue();
                    }
                }
            }
        }
        resultHazardVo.setShipMaxRisk(maxShipValue);
        resultHazardVo.setMaxRisk(maxInitValue);
        return resultHazardVo;
    }
    /**
     * 处理指标信息，同时计算风险最大值
     * @param reportId 报告ID
     * @param hazardId 风险点ID
     * @param indicatorDtoList 指标更新DTO列表
     * @return 风险点最大值
     */
    private Integer saveIndicatorAndComputeInitMaxValue(Long reportId, Long hazardId,
                                                                           List<RiskAssessmentShipReportIndicatorDto> indicatorDtoList) {
        Integer maxValue = Integer.valueOf("0");
        if (CollectionUtils.isNotEmpty(indicatorDtoList)) {
            for (RiskAssessmentShipReportIndicatorDto indicatorDto : indicatorDtoList) {
                RiskAssessmentShipReportIndicatorEntity indicatorEntity = saveOrUpdateIndicator(reportId, hazardId, indicatorDto);
                if(indicatorEntity != null){
                    if(indicatorEntity.getResidualValue() !=null){
                        if(maxValue == null){
                            maxValue = indicatorEntity.getResidualValue();
                        }
                        if(indicatorEntity.getResidualValue().compareTo(maxValue) > 0){
                            maxValue = indicatorEntity.getResidualValue();
                        }
                    }else{
                        maxValue = indicatorEntity.getInitialValue();
                    }
                }
            }
        }
        return maxValue;
    }
    
    /**
     * 为风险点自动创建指标
     */
    private void createIndicatorsForHazard(Long reportId, Long hazardId, String vesselCategory) {
        log.info("【hsqe】【RiskAssessmentShipReport】为风险点自动创建指标，报告ID: {}, 风险点ID: {}, 船舶类型: {}", 
                reportId, hazardId, vesselCategory);
    }

    /**
     * 用于传递步骤ID映射关系的ThreadLocal
     */
    public static class StepIdMappingHolder {
        /**
         * One map slot per thread, set in processStepData before hazards are processed and removed
         * after the maxima are set.
         */
        private static final ThreadLocal<Map<Long, Long>> STEP_ID_MAP = new ThreadLocal<>();
        
        public static void setStepIdMap(Map<Long, Long> stepIdMap) {
            STEP_ID_MAP.set(stepIdMap);
        }
        
        public static Map<Long, Long> getStepIdMap() {
            return STEP_ID_MAP.get();
        }
        
        /**
         * remove drops the entry instead of storing null, so nothing stays attached to the thread.
         */
        public static void clear() {
            STEP_ID_MAP.remove();
        }
    }
    
    /**
     * 保存或更新指标信息，返回保存后的指标
     */
    private RiskAssessmentShipReportIndicatorEntity saveOrUpdateIndicator(Long reportId, Long hazardId, RiskAssessmentShipReportIndicatorDto indicatorDto) {
        RiskAssessmentShipReportIndicatorEntity indicatorEntity;
        // Without an id a new indicator is tied to the given report and hazard; with an id the
        // stored row is loaded and keeps its own report and hazard ids, and a missing row returns
        // null so callers skip it.
        if (indicatorDto.getId() == null) {
            // 新增指标
            indicatorEntity = new RiskAssessmentShipReportIndicatorEntity();
            indicatorEntity.setReportId(reportId);
            indicatorEntity.setHazardId(hazardId);
            indicatorEntity.setCreateBy(Long.valueOf(SecurityUtil.getUserId()));
            indicatorEntity.setCreateTime(LocalDateTime.now());
            indicatorEntity.setIsDeleted(0);
        } else {
            // 更新指标
            indicatorEntity = shipReportIndicatorMapper.selectById(indicatorDto.getId());
            if (indicatorEntity == null) {
                log.warn("【hsqe】【RiskAssessmentShipReport】saveOrUpdateIndicator 指标ID: {} 不存在", indicatorDto.getId());
                return null;
            }
            indicatorEntity.setUpdateBy(Long.valueOf(SecurityUtil.getUserId()));
            indicatorEntity.setUpdateTime(LocalDateTime.now());
        }
        // Every content field is then taken from the DTO, replacing the stored values, including
        // sort and both severity, likelihood and value triples.
        indicatorEntity.setIndicatorName(indicatorDto.getIndicatorName());
        indicatorEntity.setIndicatorNameEn(indicatorDto.getIndicatorNameEn());
        indicatorEntity.setIndicatorCode(indicatorDto.getIndicatorCode());
        indicatorEntity.setInitialSeverity(indicatorDto.getInitialSeverity());
        indicatorEntity.setInitialLikelihood(indicatorDto.getInitialLikelihood());
        indicatorEntity.setInitialValue(indicatorDto.getInitialValue());
        indicatorEntity.setConsequence(indicatorDto.getConsequence());
        indicatorEntity.setSuggestControlMeasure(indicatorDto.getSuggestControlMeasure());
        indicatorEntity.setResidualSeverity(indicatorDto.getResidualSeverity());
        indicatorEntity.setResidualLikelihood(indicatorDto.getResidualLikelihood());
        indicatorEntity.setResidualValue(indicatorDto.getResidualValue());
        indicatorEntity.setAdditionalControlMeasure(indicatorDto.getAdditionalControlMeasure());
        indicatorEntity.setSort(indicatorDto.getSort());

        // 保存或更新指标
        riskAssessmentShipReportIndicatorService.saveOrUpdate(indicatorEntity);
        return indicatorEntity;
    }

    /**
     * 从危险点列表中 ，计算并获取船端风险评估报告最大风险值
     * @param hazardsList 危险点列表
     * @return 最大风险值，无数据时为0
     */
    private Integer getShipMaxRisk(List<RiskAssessmentShipReportHazardDto> hazardsList) {
        // Legacy maximum over the four ship existing scores of all submitted hazards, ignoring
        // nulls; a null or empty list, or one without scores, gives 0. Example: hazards with
        // (environment 6, personal 12) and (property 9) give 12.
        if (hazardsList == null || hazardsList.isEmpty()) {
            return 0;
        }
        return hazardsList.stream()
                .flatMap(hazard -> Stream.of(
                        hazard.getShipExistingEnvironment(),
                        hazard.getShipExistingPersonal(),
                        hazard.getShipExistingProperty(),
                        hazard.getShipExistingReputation()
                ))
                .filter(Objects::nonNull)
                .max(Integer::compareTo)
                .orElse(0);
    }
    /**
     * 从风险点步骤列表中 ，计算并获取船端风险评估报告最大风险值
     * @param stepList 步骤列表
     * @return 最大风险值
     */
    private Integer getShipMaxRiskNew(List<RiskAssessmentShipReportCreateDTO.StepCreateDTO> stepList) {
        Integer shipMaxRisk = null;
        if (CollectionUtils.isEmpty(stepList)) {
            log.info("getShipMaxRiskNew stepList is empty shipMaxRisk return null...");
            return  shipMaxRisk;
        }
        for (RiskAssessmentShipReportCreateDTO.StepCreateDTO stepDTO : stepList) {
            if (CollectionUtils.isNotEmpty(stepDTO.getHazardList())){
            }
        }
        return shipMaxRisk;
    }

    /**
     * 新增船端风险评估点信息
     *
     * @param reportEntity 船舶风险评估报告实体
     * @param hazardsList  保存信息
     */
    private void createHazardsData(RiskAssessmentShipReportEntity reportEntity,
                                   List<RiskAssessmentShipReportHazardDto> hazardsList) {

        // Each DTO id is looked up as a template hazard; found ones are copied, given this
        // report's id and the template id as hazardId, overlaid with the ship-side DTO values and
        // inserted. Unknown ids are logged and skipped.
        for (RiskAssessmentShipReportHazardDto hazardDTO : hazardsList) {
            RiskAssessmentHazardsEntity templateHazard = hazardsMapper.selectById(hazardDTO.getId());
            if (templateHazard != null) {
                RiskAssessmentShipReportHazardEntity shipHazardEntity = new RiskAssessmentShipReportHazardEntity();
                // 复制模板风险点字段
                copyTemplateHazardData(shipHazardEntity, templateHazard);
                // 设置报告ID和危险点ID
                shipHazardEntity.setReportId(reportEntity.getId());
                shipHazardEntity.setHazardId(templateHazard.getId());
                // 处理船舶端风险评估字段
                handleShipHazardFields(shipHazardEntity, hazardDTO);
                // 保存
                shipReportHazardMapper.insert(shipHazardEntity);
            } else {
                log.warn("【hsqe】【RiskAssessmentShipReport】saveHazardsData 模板危害点ID: {} 不存在", hazardDTO.getId());
            }
        }
    }

    /**
     * 保存船端风险评估点信息
     *
     * @param shipReportEntity 船舶风险评估报告实体
     * @param hazardsList  保存信息
     */
    private void saveHazardsData(RiskAssessmentShipReportEntity shipReportEntity,
                                 List<RiskAssessmentShipReportHazardDto> hazardsList) {
        // Each DTO id is looked up as an existing report hazard; its ship-side fields are
        // overlaid, its own shipMaxRisk recomputed and the row updated. Unknown ids are logged and
        // skipped.
        for (RiskAssessmentShipReportHazardDto hazardDTO : hazardsList) {
            RiskAssessmentShipReportHazardEntity existingHazard = shipReportHazardMapper.selectById(hazardDTO.getId());
            if (existingHazard != null) {
                // 仅处理船端风险评估字段更新（用户手动输入的字段）
                Integer shipMaxRisk = handleShipHazardFields(existingHazard, hazardDTO);
                //设置船端风险评估报告最大值
                if (shipReportEntity.getShipMaxRisk() == null || shipMaxRisk.compareTo(shipReportEntity.getShipMaxRisk()) > 0) {
                    shipReportEntity.setShipMaxRisk(shipMaxRisk);
                }
                //更新风险点
                shipReportHazardMapper.updateById(existingHazard);
            }else{
                log.warn("【hsqe】【RiskAssessmentShipReport】saveHazardsData 船端危害点ID: {} 不存在",hazardDTO.getId() );
            }
        }
    }

    /**
     * 复制模板风险点数据到船舶风险点实体
     *
     * @param shipHazard   船舶风险点实体
     * @param templateHazard 模板风险点实体
     */
    private void copyTemplateHazardData(RiskAssessmentShipReportHazardEntity shipHazard,
                                        RiskAssessmentHazardsEntity templateHazard) {
        // Copies the template's names, texts, initial scores, maxRisk and deleted flag; report id,
        // hazard id, English name, step and data source are not set here.
        shipHazard.setBaseId(templateHazard.getBaseId());
        shipHazard.setName(templateHazard.getName());
        shipHazard.setEvent(templateHazard.getEvent());
        shipHazard.setRisk(templateHazard.getRisk());
        shipHazard.setMaxRisk(templateHazard.getMaxRisk());
        // 模板字段从模板中直接复制
        shipHazard.setSeverityPersonal(templateHazard.getSeverityPersonal());
        shipHazard.setSeverityEnvironment(templateHazard.getSeverityEnvironment());
        shipHazard.setSeverityProperty(templateHazard.getSeverityProperty());
        shipHazard.setSeverityReputation(templateHazard.getSeverityReputation());
        shipHazard.setExistingEnvironment(templateHazard.getExistingEnvironment());
        shipHazard.setExistingPersonal(templateHazard.getExistingPersonal());
        shipHazard.setExistingProperty(templateHazard.getExistingProperty());
        shipHazard.setExistingReputation(templateHazard.getExistingReputation());
        shipHazard.setLikelihood(templateHazard.getLikelihood());
        shipHazard.setIsDeleted(templateHazard.getIsDeleted());

    }

    /**
     * 处理船端风险评估字段
     *
     * @param shipHazardEntity 船舶风险点实体
     * @param hazardDTO    船端风险评估保存信息
     */
    private Integer handleShipHazardFields(RiskAssessmentShipReportHazardEntity shipHazardEntity,
                                       RiskAssessmentShipReportHazardDto hazardDTO) {
        // 船端输入字段（可选更新）
        if (hazardDTO.getShipPrecaution() != null) {
            // Only non-null DTO values overwrite the entity, so fields omitted on update keep
            // their stored values.
            shipHazardEntity.setShipPrecaution(hazardDTO.getShipPrecaution());
        }
        if (hazardDTO.getShipSeverityPersonal() != null) {
            shipHazardEntity.setShipSeverityPersonal(hazardDTO.getShipSeverityPersonal());
        }
        if (hazardDTO.getShipSeverityEnvironment() != null) {
            shipHazardEntity.setShipSeverityEnvironment(hazardDTO.getShipSeverityEnvironment());
        }
        if (hazardDTO.getShipSeverityProperty() != null) {
            shipHazardEntity.setShipSeverityProperty(hazardDTO.getShipSeverityProperty());
        }
        if (hazardDTO.getShipSeverityReputation() != null) {
            shipHazardEntity.setShipSeverityReputation(hazardDTO.getShipSeverityReputation());
        }
        if (hazardDTO.getShipLikelihood() != null) {
            shipHazardEntity.setShipLikelihood(hazardDTO.getShipLikelihood());
        }
        // The hazard's ship maximum is taken only over existing scores supplied in this DTO,
        // starting from 0; stored scores that are not resent are not counted. Example: environment
        // 6, personal 12, property omitted and reputation 4 give 12, stored as shipMaxRisk and
        // returned.
        Integer maxShipRisk = 0;
        if (hazardDTO.getShipExistingEnvironment() != null) {
            shipHazardEntity.setShipExistingEnvironment(hazardDTO.getShipExistingEnvironment());
            if(shipHazardEntity.getShipExistingEnvironment().compareTo(maxShipRisk) > 0 ){
                maxShipRisk = shipHazardEntity.getShipExistingEnvironment();
            }
        }
        if (hazardDTO.getShipExistingPersonal() != null) {
            shipHazardEntity.setShipExistingPersonal(hazardDTO.getShipExistingPersonal());
            if(shipHazardEntity.getShipExistingPersonal().compareTo(maxShipRisk) > 0 ){
                maxShipRisk = shipHazardEntity.getShipExistingPersonal();
            }
        }
        if (hazardDTO.getShipExistingProperty() != null) {
            shipHazardEntity.setShipExistingProperty(hazardDTO.getShipExistingProperty());
            if(shipHazardEntity.getShipExistingProperty().compareTo(maxShipRisk) > 0){
                maxShipRisk = shipHazardEntity.getShipExistingProperty();
            }
        }
        if (hazardDTO.getShipExistingReputation() != null) {
            shipHazardEntity.setShipExistingReputation(hazardDTO.getShipExistingReputation());
            if(shipHazardEntity.getShipExistingReputation().compareTo(maxShipRisk) > 0){
                maxShipRisk = shipHazardEntity.getShipExistingReputation();
            }
        }
        //更新风险点
        shipHazardEntity.setShipMaxRisk(maxShipRisk);
        return  maxShipRisk;
    }
    /**
     * 获取报告详情及其危险点信息
     *
     * @param reportId 报告ID
     * @return 报告及其危险点信息
     */
    @Override
    public RiskAssessmentShipReportSaveDTO getReportWithHazards(Long reportId) {
        // Legacy read: returns the report DTO with project number, vessel category and the current
        // user's button flags, plus the report's non-deleted hazards. A missing report gives an
        // empty DTO with no report set.
        RiskAssessmentShipReportEntity reportEntity = reportMapper.selectById(reportId);
        if (reportEntity == null) {
            log.warn("【hsqe】【RiskAssessmentShipReport】getReportWithHazards 报告ID: {} 不存在", reportId);
            return new RiskAssessmentShipReportSaveDTO();
        }
        RiskAssessmentShipReportDto reportDto = reportConverter.toDTO(reportEntity);
        RiskAssessmentShipReportVo reportVo = reportConverter.toVO(reportEntity);
        // Flags are computed on a VO through setButtonPrivilege and then copied onto the DTO.
        setButtonPrivilege(reportVo);
        // The base row must exist, since projectNo and vesselType are read from it directly.
        RiskAssessmentBaseEntity assessmentBaseEntity = assessmentBaseMapper.selectById(reportEntity.getBaseId());
        reportDto.setProjectNo(assessmentBaseEntity.getProjectNo());
        reportDto.setCanEdit(reportVo.getCanEdit());
        reportDto.setCanApprove(reportVo.getCanApprove());
        reportDto.setCanSubmit(reportVo.getCanSubmit());
        // ConvertUtils.convert turns the vessel type into its String form for vesselCategory.
        reportDto.setVesselCategory(ConvertUtils.convert(assessmentBaseEntity.getVesselType()));
        RiskAssessmentShipReportSaveDTO reportSaveDTO = new RiskAssessmentShipReportSaveDTO();
        reportSaveDTO.setReport(reportDto);
        if (reportDto != null) {
            // 获取关联的风险评估点信息
            List<RiskAssessmentShipReportHazardEntity> hazardsEntityList =
                    shipReportHazardMapper.selectList(new LambdaQueryWrapper<RiskAssessmentShipReportHazardEntity>()
                            .eq(RiskAssessmentShipReportHazardEntity::getReportId, reportId)
                            .eq(BaseAssignIDEntity::getIsDeleted, 0));
            reportSaveDTO.setHazardsList(hazardsConverter.toDTO(hazardsEntityList));
        }
        return reportSaveDTO;
    }

    /**
     * 获取新版本船舶风险评估报告详情（使用新VO）
     * 
     * @param reportId 报告ID
     * @return 新版本报告详情VO
     */
    @Override
    public RiskAssessmentShipReportDetailVO getReportDetailNew(Long reportId) {
        // Step-based read serving both data editions; returns null for a missing report, otherwise
        // the report DTO prepared as in getReportWithHazards plus a step list.
        RiskAssessmentShipReportDetailVO reportDetailVO = new RiskAssessmentShipReportDetailVO();
        
        RiskAssessmentShipReportEntity reportEntity = reportMapper.selectById(reportId);
        if (reportEntity == null) {
            log.warn("【hsqe】【RiskAssessmentShipReport】getReportDetailNew 报告ID: {} 不存在", reportId);
            return null;
        }
        
        // 构建报告基本信息
        RiskAssessmentShipReportDto reportDto = reportConverter.toDTO(reportEntity);
        RiskAssessmentShipReportVo reportVo = reportConverter.toVO(reportEntity);
        setButtonPrivilege(reportVo);
        RiskAssessmentBaseEntity assessmentBaseEntity = assessmentBaseMapper.selectById(reportEntity.getBaseId());
        reportDto.setProjectNo(assessmentBaseEntity.getProjectNo());
        reportDto.setCanEdit(reportVo.getCanEdit());
        reportDto.setCanApprove(reportVo.getCanApprove());
        reportDto.setCanSubmit(reportVo.getCanSubmit());
        reportDto.setVesselCategory(ConvertUtils.convert(assessmentBaseEntity.getVesselType()));
        reportDetailVO.setReport(reportDto);
        
        // 根据数据版本返回相应格式的步骤列表
        boolean isNewVersion = "new".equals(reportEntity.getDataEdition());
        // Reports saved through saveShipReportNew carry dataEdition new and are read from step
        // rows; all other reports are regrouped from their hazard rows.
        if (isNewVersion) {
            // 新版本：返回多步骤结构
            reportDetailVO.setStepList(getStepsWithHazardsAndIndicators(reportId));
        } else {
            // 旧版本：按步骤分组，无步骤的风险点放入默认的"步骤1"
            reportDetailVO.setStepList(getHazardsWithIndicatorsGroupByStep(reportId));
        }
        
        return reportDetailVO;
    }
    
    /**
     * 获取步骤列表及其关联的风险点和指标信息（适用于新版本数据）
     */
    private List<RiskAssessmentShipReportDetailVO.ReportStepVO> getStepsWithHazardsAndIndicators(Long reportId) {
        // Loads the report's non-deleted steps in sort order, then each step's non-deleted hazards
        // with their indicators, issuing one hazard query per step and one indicator query per
        // hazard; hazards are found through stepId only.
        List<RiskAssessmentShipReportDetailVO.ReportStepVO> stepVOList = new ArrayList<>();
        
        // 获取该报告下的所有步骤
        List<RiskAssessmentShipReportStepEntity> stepEntities = shipReportStepMapper.selectList(
                new LambdaQueryWrapper<RiskAssessmentShipReportStepEntity>()
                        .eq(RiskAssessmentShipReportStepEntity::getReportId, reportId)
                        .eq(RiskAssessmentShipReportStepEntity::getIsDeleted, 0)
                        .orderByAsc(RiskAssessmentShipReportStepEntity::getSort)
        );
        
        // 如果没有步骤数据，直接返回空列表（适用于新版本数据无步骤的场景）
        if (CollectionUtils.isEmpty(stepEntities)) {
            log.info("【hsqe】【RiskAssessmentShipReport】新版本数据但无步骤数据，报告ID: {}", reportId);
            return stepVOList;
        }
        
        for (RiskAssessmentShipReportStepEntity stepEntity : stepEntities) {
            RiskAssessmentShipReportDetailVO.ReportStepVO stepVO = new RiskAssessmentShipReportDetailVO.ReportStepVO();
            stepVO.setId(stepEntity.getId());
            stepVO.setStepNameCn(stepEntity.getStepNameCn());
            stepVO.setStepNameEn(stepEntity.getStepNameEn());
            stepVO.setSort(stepEntity.getSort());
            stepVO.setDataSource(stepEntity.getDataSource());
            
            // 获取该步骤下的所有风险点
            List<RiskAssessmentShipReportHazardEntity> hazardEntities = shipReportHazardMapper.selectList(
                    new LambdaQueryWrapper<RiskAssessmentShipReportHazardEntity>()
                            .eq(RiskAssessmentShipReportHazardEntity::getStepId, stepEntity.getId())
                            .eq(BaseAssignIDEntity::getIsDeleted, 0)
            );
            
            List<RiskAssessmentShipReportDetailVO.StepHazardVO> hazardVOList = new ArrayList<>();
            for (RiskAssessmentShipReportHazardEntity hazardEntity : hazardEntities) {
                RiskAssessmentShipReportDetailVO.StepHazardVO hazardVO = buildHazardVO(hazardEntity);
                hazardVOList.add(hazardVO);
            }
            
            stepVO.setHazardList(hazardVOList);
            stepVOList.add(stepVO);
        }
        
        return stepVOList;
    }
    
    /**
     * 获取风险点列表，按步骤分组（适用于老版本数据）
     * 老版本数据：存在部分在步骤下，部分不在步骤下的情况
     * 不在步骤下的风险点会被放入默认的"步骤1"中
     */
    private List<RiskAssessmentShipReportDetailVO.ReportStepVO> getHazardsWithIndicatorsGroupByStep(Long reportId) {
        // Groups legacy hazard rows by step: hazards with a positive stepId go under their stored
        // step, the rest under a synthetic step appended after the stored ones. Example: hazards
        // with stepIds 5, 5, 0 and null give step 5 with two hazards, then the default step with
        // two.
        List<RiskAssessmentShipReportDetailVO.ReportStepVO> stepVOList = new ArrayList<>();
        
        // 获取该报告下的所有风险点（老版本数据，可能部分有stepId=0，部分有有效stepId）
        List<RiskAssessmentShipReportHazardEntity> hazardEntities = shipReportHazardMapper.selectList(
                new LambdaQueryWrapper<RiskAssessmentShipReportHazardEntity>()
                        .eq(RiskAssessmentShipReportHazardEntity::getReportId, reportId)
                        .eq(BaseAssignIDEntity::getIsDeleted, 0)
        );
        
        // 如果没有风险点数据，直接返回空列表
        if (CollectionUtils.isEmpty(hazardEntities)) {
            log.info("【hsqe】【RiskAssessmentShipReport】老版本数据无风险点数据，报告ID: {}", reportId);
            return stepVOList;
        }
        
        // 将风险点分为两部分：有步骤的和无步骤的
        Map<Long, List<RiskAssessmentShipReportHazardEntity>> stepHazardsMap = new HashMap<>();
        List<RiskAssessmentShipReportHazardEntity> noStepHazards = new ArrayList<>();
        
        for (RiskAssessmentShipReportHazardEntity hazardEntity : hazardEntities) {
            Long stepId = hazardEntity.getStepId();
            if (stepId != null && stepId > 0) {
                // 有有效步骤ID的风险点，按步骤分组
                stepHazardsMap.computeIfAbsent(stepId, k -> new ArrayList<>()).add(hazardEntity);
            } else {
                // 无步骤或stepId为0的风险点，放入默认步骤
                noStepHazards.add(hazardEntity);
            }
        }
        
        // 1. 处理有步骤的风险点（查询对应的步骤信息）
        if (!stepHazardsMap.isEmpty()) {
            // Steps are loaded by the collected ids in sort order; a hazard whose step row this
            // query does not return appears in no step of the result.
            List<Long> stepIds = new ArrayList<>(stepHazardsMap.keySet());
            List<RiskAssessmentShipReportStepEntity> stepEntities = shipReportStepMapper.selectList(
                    new LambdaQueryWrapper<RiskAssessmentShipReportStepEntity>()
                            .in(RiskAssessmentShipReportStepEntity::getId, stepIds)
                            .eq(RiskAssessmentShipReportStepEntity::getIsDeleted, 0)
                            .orderByAsc(RiskAssessmentShipReportStepEntity::getSort)
            );
            
            for (RiskAssessmentShipReportStepEntity stepEntity : stepEntities) {
                RiskAssessmentShipReportDetailVO.ReportStepVO stepVO = new RiskAssessmentShipReportDetailVO.ReportStepVO();
                stepVO.setId(stepEntity.getId());
                stepVO.setStepNameCn(stepEntity.getStepNameCn());
                stepVO.setStepNameEn(stepEntity.getStepNameEn());
                stepVO.setSort(stepEntity.getSort());
                stepVO.setDataSource(stepEntity.getDataSource());
                
                // 获取该步骤下的风险点及指标
                List<RiskAssessmentShipReportHazardEntity> stepHazards = stepHazardsMap.get(stepEntity.getId());
                List<RiskAssessmentShipReportDetailVO.StepHazardVO> hazardVOList = new ArrayList<>();
                
                for (RiskAssessmentShipReportHazardEntity hazardEntity : stepHazards) {
                    RiskAssessmentShipReportDetailVO.StepHazardVO hazardVO = buildHazardVOForLegacyData(hazardEntity);
                    hazardVOList.add(hazardVO);
                }
                
                stepVO.setHazardList(hazardVOList);
                stepVOList.add(stepVO);
            }
        }
        
        // 2. 处理无步骤的风险点，放入默认步骤
        if (!noStepHazards.isEmpty()) {
            RiskAssessmentShipReportDetailVO.ReportStepVO defaultStepVO = new RiskAssessmentShipReportDetailVO.ReportStepVO();
            // Id 0 and data source default mark the synthetic step, keeping it apart from stored
            // steps.
            defaultStepVO.setId(0L);
            defaultStepVO.setStepNameCn("步骤1");
            defaultStepVO.setStepNameEn("Step 1");
            defaultStepVO.setSort(1);
            defaultStepVO.setDataSource("default");
            
            List<RiskAssessmentShipReportDetailVO.StepHazardVO> hazardVOList = new ArrayList<>();
            for (RiskAssessmentShipReportHazardEntity hazardEntity : noStepHazards) {
                RiskAssessmentShipReportDetailVO.StepHazardVO hazardVO = buildHazardVOForLegacyData(hazardEntity);
                hazardVOList.add(hazardVO);
            }
            
            defaultStepVO.setHazardList(hazardVOList);
            stepVOList.add(defaultStepVO);
            
            log.info("【hsqe】【RiskAssessmentShipReport】老版本数据包含 {} 个无步骤风险点，已放入默认步骤", noStepHazards.size());
        }
        
        return stepVOList;
    }
    
    /**
     * 构建风险点VO对象（包含指标信息）
     */
    private RiskAssessmentShipReportDetailVO.StepHazardVO buildHazardVO(RiskAssessmentShipReportHazardEntity hazardEntity) {
        // Copies hazard fields, falling back to the Chinese name when the English name is empty,
        // and attaches the hazard's non-deleted indicators in sort order as DTOs.
        RiskAssessmentShipReportDetailVO.StepHazardVO hazardVO = new RiskAssessmentShipReportDetailVO.StepHazardVO();
        hazardVO.setId(hazardEntity.getId());
        hazardVO.setStepId(hazardEntity.getStepId());
        hazardVO.setName(hazardEntity.getName());
        hazardVO.setNameEn(hazardEntity.getNameEn());
        if(StringUtil.isEmpty(hazardVO.getNameEn())){
            hazardVO.setNameEn(hazardEntity.getName());
        }
        hazardVO.setEvent(hazardEntity.getEvent());
        hazardVO.setRisk(hazardEntity.getRisk());
        hazardVO.setDataSource(hazardEntity.getDataSource());
        hazardVO.setMaxRisk(hazardEntity.getMaxRisk());
        hazardVO.setShipMaxRisk(hazardEntity.getShipMaxRisk());
        // 获取该风险点下的所有指标
        List<RiskAssessmentShipReportIndicatorEntity> indicatorEntityList = shipReportIndicatorMapper.selectList(
                new LambdaQueryWrapper<RiskAssessmentShipReportIndicatorEntity>()
                        .eq(RiskAssessmentShipReportIndicatorEntity::getHazardId, hazardEntity.getId())
                        .eq(RiskAssessmentShipReportIndicatorEntity::getIsDeleted, 0)
                        .orderByAsc(RiskAssessmentShipReportIndicatorEntity::getSort)
        );
        
        List<RiskAssessmentShipReportIndicatorDto> indicatorDTOList = new ArrayList<>();
        for (RiskAssessmentShipReportIndicatorEntity indicatorEntity : indicatorEntityList) {
            RiskAssessmentShipReportIndicatorDto indicatorDTO = new RiskAssessmentShipReportIndicatorDto();
            indicatorDTO.setId(indicatorEntity.getId());
            indicatorDTO.setReportId(indicatorEntity.getReportId());
            indicatorDTO.setHazardId(indicatorEntity.getHazardId());
            indicatorDTO.setIndicatorName(indicatorEntity.getIndicatorName());
            indicatorDTO.setIndicatorNameEn(indicatorEntity.getIndicatorNameEn());
            indicatorDTO.setIndicatorCode(indicatorEntity.getIndicatorCode());
            indicatorDTO.setInitialSeverity(indicatorEntity.getInitialSeverity());
            indicatorDTO.setInitialLikelihood(indicatorEntity.getInitialLikelihood());
            indicatorDTO.setInitialValue(indicatorEntity.getInitialValue());
            indicatorDTO.setConsequence(indicatorEntity.getConsequence());
            indicatorDTO.setSuggestControlMeasure(indicatorEntity.getSuggestControlMeasure());
            indicatorDTO.setResidualSeverity(indicatorEntity.getResidualSeverity());
            indicatorDTO.setResidualLikelihood(indicatorEntity.getResidualLikelihood());
            indicatorDTO.setResidualValue(indicatorEntity.getResidualValue());
            indicatorDTO.setAdditionalControlMeasure(indicatorEntity.getAdditionalControlMeasure());
            indicatorDTO.setSort(indicatorEntity.getSort());
            indicatorDTOList.add(indicatorDTO);
        }
        hazardVO.setIndicatorList(indicatorDTOList);
        return hazardVO;
    }
    
    /**
     * 为老版本数据构建风险点VO对象，自动生成相应的指标
     */
    private RiskAssessmentShipReportDetailVO.StepHazardVO buildHazardVOForLegacyData(RiskAssessmentShipReportHazardEntity hazardEntity) {
        // Presents a legacy flat hazard as indicators: person, environment and property are always
        // produced, reputation only when its severity or existing score is set. Each takes its
        // category's severity and existing score as initial values and the matching ship-side
        // fields as residual values, while likelihood, event, risk and precaution are shared. The
        // generated DTOs have no id, so sending them back through saveOrUpdateIndicator would
        // insert new indicator rows.
        RiskAssessmentShipReportDetailVO.StepHazardVO hazardVO = new RiskAssessmentShipReportDetailVO.StepHazardVO();
        hazardVO.setId(hazardEntity.getId());
        hazardVO.setStepId(hazardEntity.getStepId());
        hazardVO.setName(hazardEntity.getName());
        hazardVO.setNameEn(hazardEntity.getNameEn());
        if(StringUtil.isEmpty(hazardVO.getNameEn())){
            hazardVO.setNameEn(hazardEntity.getName());
        }
        hazardVO.setEvent(hazardEntity.getEvent());
        hazardVO.setRisk(hazardEntity.getRisk());
        hazardVO.setDataSource(hazardEntity.getDataSource());
        hazardVO.setMaxRisk(hazardEntity.getMaxRisk());
        hazardVO.setShipMaxRisk(hazardEntity.getShipMaxRisk());
        
        // 为老版本数据自动生成指标（Person、Environment、Property、Reputation）
        List<RiskAssessmentShipReportIndicatorDto> indicatorDTOList = new ArrayList<>();
        
        // 1. 人员指标 (Person)
        RiskAssessmentShipReportIndicatorDto personIndicator = new RiskAssessmentShipReportIndicatorDto();
        personIndicator.setIndicatorCode("person");
        personIndicator.setIndicatorName("人员");
        personIndicator.setIndicatorNameEn("Person");
        personIndicator.setHazardId(hazardEntity.getId());
        // 初始评估值（人员）
        personIndicator.setInitialSeverity(hazardEntity.getSeverityPersonal());
        personIndicator.setInitialLikelihood(hazardEntity.getLikelihood());
        personIndicator.setInitialValue(hazardEntity.getExistingPersonal());
        // 剩余评估值（人员）
        personIndicator.setResidualSeverity(hazardEntity.getShipSeverityPersonal());
        personIndicator.setResidualLikelihood(hazardEntity.getShipLikelihood());
        personIndicator.setConsequence(hazardEntity.getEvent());
        personIndicator.setSuggestControlMeasure(hazardEntity.getRisk());
        personIndicator.setAdditionalControlMeasure(hazardEntity.getShipPrecaution());
        personIndicator.setResidualValue(hazardEntity.getShipExistingPersonal());
        personIndicator.setSort(1);
        indicatorDTOList.add(personIndicator);
        
        // 2. 环境指标 (Environment)
        RiskAssessmentShipReportIndicatorDto envIndicator = new RiskAssessmentShipReportIndicatorDto();
        envIndicator.setIndicatorCode("environment");
        envIndicator.setIndicatorName("环境");
        envIndicator.setIndicatorNameEn("Environment");
        envIndicator.setHazardId(hazardEntity.getId());
        // 初始评估值（环境）
        envIndicator.setInitialSeverity(hazardEntity.getSeverityEnvironment());
        envIndicator.setInitialLikelihood(hazardEntity.getLikelihood());
        envIndicator.setInitialValue(hazardEntity.getExistingEnvironment());
        envIndicator.setConsequence(hazardEntity.getEvent());
        envIndicator.setSuggestControlMeasure(hazardEntity.getRisk());
        envIndicator.setAdditionalControlMeasure(hazardEntity.getShipPrecaution());
        // 剩余评估值（环境）
        envIndicator.setResidualSeverity(hazardEntity.getShipSeverityEnvironment());
        envIndicator.setResidualLikelihood(hazardEntity.getShipLikelihood());
        envIndicator.setResidualValue(hazardEntity.getShipExistingEnvironment());
        envIndicator.setSort(2);
        indicatorDTOList.add(envIndicator);
        
        // 3. 财产指标 (Property)
        RiskAssessmentShipReportIndicatorDto propertyIndicator = new RiskAssessmentShipReportIndicatorDto();
        propertyIndicator.setIndicatorCode("property");
        propertyIndicator.setIndicatorName("财产");
        propertyIndicator.setIndicatorNameEn("Property");
        propertyIndicator.setHazardId(hazardEntity.getId());
        // 初始评估值（财产）
        propertyIndicator.setInitialSeverity(hazardEntity.getSeverityProperty());
        propertyIndicator.setInitialLikelihood(hazardEntity.getLikelihood());
        propertyIndicator.setInitialValue(hazardEntity.getExistingProperty());
        propertyIndicator.setConsequence(hazardEntity.getEvent());
        propertyIndicator.setSuggestControlMeasure(hazardEntity.getRisk());
        propertyIndicator.setAdditionalControlMeasure(hazardEntity.getShipPrecaution());
        // 剩余评估值（财产）
        propertyIndicator.setResidualSeverity(hazardEntity.getShipSeverityProperty());
        propertyIndicator.setResidualLikelihood(hazardEntity.getShipLikelihood());
        propertyIndicator.setResidualValue(hazardEntity.getShipExistingProperty());
        propertyIndicator.setSort(3);
        indicatorDTOList.add(propertyIndicator);
        
        // 4. 声誉指标 (Reputation) - 如果有相关数据才添加
        if (hazardEntity.getSeverityReputation() != null || hazardEntity.getExistingReputation() != null) {
            // Example: severityReputation null and existingReputation 3 still produce this fourth
            // indicator with initialValue 3 and sort 4.
            RiskAssessmentShipReportIndicatorDto reputationIndicator = new RiskAssessmentShipReportIndicatorDto();
            reputationIndicator.setIndicatorCode("reputation");
            reputationIndicator.setIndicatorName("名誉");
            reputationIndicator.setIndicatorNameEn("Reputation");
            reputationIndicator.setHazardId(hazardEntity.getId());
            // 初始评估值（声誉）
            reputationIndicator.setInitialSeverity(hazardEntity.getSeverityReputation());
            reputationIndicator.setInitialLikelihood(hazardEntity.getLikelihood());
            reputationIndicator.setInitialValue(hazardEntity.getExistingReputation());
            reputationIndicator.setConsequence(hazardEntity.getEvent());
            reputationIndicator.setSuggestControlMeasure(hazardEntity.getRisk());
            reputationIndicator.setAdditionalControlMeasure(hazardEntity.getShipPrecaution());
            // 剩余评估值（声誉）
            reputationIndicator.setResidualSeverity(hazardEntity.getShipSeverityReputation());
            reputationIndicator.setResidualLikelihood(hazardEntity.getShipLikelihood());
            reputationIndicator.setResidualValue(hazardEntity.getShipExistingReputation());
            reputationIndicator.setSort(4);
            indicatorDTOList.add(reputationIndicator);
        }
        
        hazardVO.setIndicatorList(indicatorDTOList);
        return hazardVO;
    }

    /**
     * Approval callback. Routine work moves by the next role: captain, chief_engineer or
     * chief_officer set the matching pending state, and with no such role a done callback
     * completes the report and syncs it ashore. Non-routine work moves by sub-module and approving
     * role: the captain's approval sends deck-type reports to the marine supervisor and engine
     * reports to the technical supervisor, syncing ashore, while a chief officer or chief engineer
     * approval in the full chains passes to the master.
     */
    @Override
    public void approve(String uuid, Long approver, Boolean isDone,String comment, String moduleCode, String subModuleCode,
                        String nextRoleCode, String currentRoleCode) throws BusinessException {
        log.info("【hsqe】【RiskAssessmentShipReport】船端风险评估报告,approve回调参数, uuid: {} ,approver: {} ,subModuleCode: {},nextRoleCode: {},currentRoleCode: {},isDone:{} ", uuid, approver, subModuleCode, nextRoleCode, currentRoleCode,isDone);
        // uuid is the report id, and a report must exist for it, since its fields are read right
        // away.
        RiskAssessmentShipReportEntity shipReportEntity = this.getById(uuid);
        boolean sendToBase = false;
        if (RiskAssessmentConstant.WORK_TYPE_ROUTINE_WORK.equals(shipReportEntity.getWorkType())) {
            if ("captain".equals(nextRoleCode)) {
                shipReportEntity.setStatus(CommonApproveStatusEnum.PENDING_MASTER.getState());
            } else if ("chief_engineer".equals(nextRoleCode)) {
                shipReportEntity.setStatus(CommonApproveStatusEnum.PENDING_CHIEF_ENGINEER.getState());
            } else if ("chief_officer".equals(nextRoleCode)) {
                shipReportEntity.setStatus(CommonApproveStatusEnum.PENDING_CHIEF_OFFICER.getState());
            } else if (isDone) {
                shipReportEntity.setStatus(CommonApproveStatusEnum.DONE.getState());
                // 标记，需要发送岸端同步数据
                sendToBase = true;
                log.info("【hsqe】【RiskAssessmentShipReport】船端风险评估报告,日常作业在部门审批通过后, 同步数据到岸端.....");
            }
        } else if (RiskAssessmentConstant.WORK_TYPE_NON_ROUTINE_WORK.equals(shipReportEntity.getWorkType())) {
            if (RiskAssessmentConstant.DEPT_BUSINESS_TYPE_DECK.equals(shipReportEntity.getDeptType())
                    || RiskAssessmentConstant.DEPT_BUSINESS_TYPE_CYBERSECURITY.equals(shipReportEntity.getDeptType())
                    || RiskAssessmentConstant.DEPT_BUSINESS_TYPE_SECURITY_HEALTH.equals(shipReportEntity.getDeptType())
            ) {
                // subModuleCode is dereferenced, so the callback must supply it for non-routine
                // reports; only the two listed deck codes change the status.
                if (subModuleCode.equals("nonDailyWorkDeckFull")) {
                    if ("captain".equals(currentRoleCode)) {
                        shipReportEntity.setStatus(CommonApproveStatusEnum.PENDING_MARINE_SUPERVISOR.getState());
                        sendToBase = true;
                        log.info("【hsqe】【RiskAssessmentShipReport】船端风险评估报告,非日常作业 船长审批通过后, 同步数据到岸端.....");
                    } else if ("chief_officer".equals(currentRoleCode)) {
                        shipReportEntity.setStatus(CommonApproveStatusEnum.PENDING_MASTER.getState());
                    }
                } else if (subModuleCode.equals("nonDailyWorkDeckMasterMarine")) {
                    if ("captain".equals(currentRoleCode)) {
                        shipReportEntity.setStatus(CommonApproveStatusEnum.PENDING_MARINE_SUPERVISOR.getState());
                        sendToBase = true;
                        log.info("【hsqe】【RiskAssessmentShipReport】船端风险评估报告,非日常作业，大副提交，船长审批通过后, 同步数据到岸端.....");
                    }
                }
            } else if (RiskAssessmentConstant.DEPT_BUSINESS_TYPE_ENGINE.equals(shipReportEntity.getDeptType())) {
                if (subModuleCode.equals("nonDailyWorkEngineFull")) {
                    if ("captain".equals(currentRoleCode)) {
                        shipReportEntity.setStatus(CommonApproveStatusEnum.PENDING_TECH_SUPERVISOR.getState());
                        sendToBase = true;
                        log.info("【hsqe】【RiskAssessmentShipReport】船端风险评估报告,非日常作业 轮机长审批通过后, 同步数据到岸端.....");
                    } else if ("chief_engineer".equals(currentRoleCode)) {
                        shipReportEntity.setStatus(CommonApproveStatusEnum.PENDING_MASTER.getState());
                    }
                } else if (subModuleCode.equals("nonDailyWorkEngineMasterTech")) {
                    if ("captain".equals(currentRoleCode)) {
                        shipReportEntity.setStatus(CommonApproveStatusEnum.PENDING_TECH_SUPERVISOR.getState());
                        sendToBase = true;
                        log.info("【hsqe】【RiskAssessmentShipReport】船端风险评估报告,非日常作业 轮机长提交，船长审批通过后, 同步数据到岸端.....");
                    }
                }
            }
        }
        // Approver, approval time and current approve role are recorded on every callback, even
        // when the status did not change; currentApproveRole then drives canApprove in
        // setButtonPrivilege.
        shipReportEntity.setApproverId(approver);
        shipReportEntity.setApprovalTime(LocalDateTime.now());
        shipReportEntity.setCurrentApproveRole(nextRoleCode);
        this.updateById(shipReportEntity);
        // The push runs after updateById so the payload carries the new status, and the approval
        // history is sent only together with that push.
        if (sendToBase) {
            sendRiskAssessmentReportToBase(shipReportEntity);
            //发送审批历史
            sendApprovalHistoryService.sendApprovalHistory(uuid);
        }
    }

    @Override
    public void reject(String busId, String moduleCode, String subModuleCode, String comment, String roleCode) {
        // Hands the report back to its creator: RETURN makes it editable and submittable again in
        // setButtonPrivilege, and the empty current role clears role-based approval.
        RiskAssessmentShipReportEntity shipReportEntity = this.getById(busId);
        shipReportEntity.setStatus(CommonApproveStatusEnum.RETURN.getState());
        shipReportEntity.setUpdateBy(SecurityUtil.getUserId());
        shipReportEntity.setUpdateTime(LocalDateTime.now());
        shipReportEntity.setCurrentApproveRole("");
        this.updateById(shipReportEntity);
    }

    @Override
    public void submit(String uuid, Long approver,String moduleCode, String subModuleCode, String nextRoleCode) {
        log.info("【hsqe】【RiskAssessmentShipReport】船端接收提交回调信息：uuid : {} , approver: {} ,moduleCode: {} , subModuleCode: {} , nextRoleCode: {}", uuid, approver, moduleCode,subModuleCode,nextRoleCode);
        // Submit callback: records the approver as both submitter and approver, sets the current
        // role to the next role and picks the pending state from the stored work type, department
        // and the given subModuleCode.
        RiskAssessmentShipReportEntity shipReportEntity = this.getById(uuid);
        shipReportEntity.setSubmitId(approver);
        shipReportEntity.setApproverId(approver);
        shipReportEntity.setUpdateBy(SecurityUtil.getUserId());
        shipReportEntity.setUpdateTime(LocalDateTime.now());
        shipReportEntity.setCurrentApproveRole(nextRoleCode);
        log.info("【hsqe】【RiskAssessmentShipReport】船端接收提交回调信息：uuid : {} , shipReportEntity: {} ", uuid,JSON.toJSONString(shipReportEntity));
        boolean sendToBase = false;
        // Routine work: the full chains wait for the chief officer or chief engineer, and the
        // chief officer and chief engineer submit codes wait for the master.
        if(RiskAssessmentConstant.WORK_TYPE_ROUTINE_WORK.equals(shipReportEntity.getWorkType())){
            if(subModuleCode.equals("dailyWorkDeckFull")){
                shipReportEntity.setStatus(CommonApproveStatusEnum.PENDING_CHIEF_OFFICER.getState());
            }else if(subModuleCode.equals("dailyWorkEngineFull")){
                shipReportEntity.setStatus(CommonApproveStatusEnum.PENDING_CHIEF_ENGINEER.getState());
            }else  if(subModuleCode.equals("dailyWorkDeckChiefOfficeSubmit") || subModuleCode.equals("dailyWorkEngineChiefEngineerSubmit")){
                shipReportEntity.setStatus(CommonApproveStatusEnum.PENDING_MASTER.getState());
            }
        }else if(RiskAssessmentConstant.WORK_TYPE_NON_ROUTINE_WORK.equals(shipReportEntity.getWorkType())) {
            if (RiskAssessmentConstant.DEPT_BUSINESS_TYPE_DECK.equals(shipReportEntity.getDeptType())
                    || RiskAssessmentConstant.DEPT_BUSINESS_TYPE_CYBERSECURITY.equals(shipReportEntity.getDeptType())
                    || RiskAssessmentConstant.DEPT_BUSINESS_TYPE_SECURITY_HEALTH.equals(shipReportEntity.getDeptType())) {
                if (subModuleCode.equals("nonDailyWorkDeckFull")) {
                    shipReportEntity.setStatus(CommonApproveStatusEnum.PENDING_CHIEF_OFFICER.getState());
                } else if (subModuleCode.equals("nonDailyWorkDeckMasterMarine")) {
                    shipReportEntity.setStatus(CommonApproveStatusEnum.PENDING_MASTER.getState());
                }
                //船长提交时直接待海务主管审批，并同步岸端
                if (SecurityUtil.getUserRoleCodes().contains("captain")) {
                    // When the submitting user holds captain, this replaces the state chosen
                    // above: the deck-type report goes straight to the marine supervisor and is
                    // synced ashore.
                    shipReportEntity.setStatus(CommonApproveStatusEnum.PENDING_MARINE_SUPERVISOR.getState());
                    sendToBase = true;
                    log.info("【hsqe】【RiskAssessmentShipReport】船端风险评估报告,船长提交甲板部非日常作业  待海务主管审批,同步数据到岸端.....");
                }
            } else if (RiskAssessmentConstant.DEPT_BUSINESS_TYPE_ENGINE.equals(shipReportEntity.getDeptType())) {
                if (subModuleCode.equals("nonDailyWorkEngineFull")) {
                    shipReportEntity.setStatus(CommonApproveStatusEnum.PENDING_CHIEF_ENGINEER.getState());
                } else if (subModuleCode.equals("nonDailyWorkEngineMasterTech")) {
                    shipReportEntity.setStatus(CommonApproveStatusEnum.PENDING_MASTER.getState());
                }
                //船长提交时直接待机务主管审批，并同步岸端
                if (SecurityUtil.getUserRoleCodes().contains("captain")) {
                    // The same captain override applies to engine reports, which go to the
                    // technical supervisor and are synced ashore.
                    shipReportEntity.setStatus(CommonApproveStatusEnum.PENDING_TECH_SUPERVISOR.getState());
                    sendToBase = true;
                    log.info("【hsqe】【RiskAssessmentShipReport】船端风险评估报告,非常规作业，机舱部，船长提交 待机务主管审批,同步数据到岸端.....");
                }
            }
        }
        // Failures in the update or the shore-side push are logged and rethrown wrapped in a
        // RuntimeException.
        try {
            boolean updateResult = this.updateById(shipReportEntity);
            log.info("【hsqe】【RiskAssessmentShipReport】船端风险评估报告 {} 更新结果： {} ,是否同步岸端 : {} ,更新内容 : {} ", uuid,updateResult,sendToBase,JSON.toJSONString(shipReportEntity));
            if(sendToBase){
                sendRiskAssessmentReportToBase(shipReportEntity);
                //发送审批历史
                sendApprovalHistoryService.sendApprovalHistory(uuid);
            }
        } catch (Exception e) {
            log.error("【hsqe】【RiskAssessmentShipReport】船端接收提交回调信息异常：uuid : {} , 异常信息: {} " ,uuid,e.getMessage());
            throw new RuntimeException(e);
        }
    }

    /**
     * 无审批流程，直接提交
     * @param busId
     */
    @Override
    public void submitNoApprovalProcess(String busId) {
        log.info("【hsqe】【RiskAssessmentShipReport】船端风险评估报告,{} 无审批提交",busId);
        // Used when no approval flow applies: the status goes straight to DONE, the current user
        // is recorded as submitter and the report is pushed ashore; no approval history is sent
        // here.
        RiskAssessmentShipReportEntity shipReportEntity = this.getById(busId);
        // 状态直接改为已完成
        shipReportEntity.setStatus(CommonApproveStatusEnum.DONE.getState());
        shipReportEntity.setSubmitId(ConvertUtil.toLong(SecurityUtil.getUserId()));
        shipReportEntity.setUpdateBy(SecurityUtil.getUserId());
        shipReportEntity.setUpdateTime(LocalDateTime.now());
        this.updateById(shipReportEntity);
        log.info("【hsqe】【RiskAssessmentShipReport】船端风险评估报告,无审批提交,开始同步数据到岸端.....");
        sendRiskAssessmentReportToBase(shipReportEntity);
    }
    /**
     * 推送数据到岸端
     * @param shipReportEntity
     */
    private void sendRiskAssessmentReportToBase(RiskAssessmentShipReportEntity shipReportEntity) {
        // Builds a riskAssessmentShipReportNew message for target base keyed by the report id,
        // carrying the report entity and its step, hazard and indicator lists under fixed JSON
        // keys; the entity is sent as passed in, so callers update it first.
        DataTransDto dataTransDto = new DataTransDto();
        dataTransDto.setCode("riskAssessmentShipReportNew");
        List<String> targets = new ArrayList<>();
        targets.add("base");
        dataTransDto.setTargetList(targets);
        dataTransDto.setBsId(shipReportEntity.getId().toString());
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("riskAssessmentShipReportEntity",shipReportEntity);
        // 查询关联的步骤信息
        List<RiskAssessmentShipReportStepEntity> stepEntityList = riskAssessmentShipReportStepService.getStepListByReportId(shipReportEntity.getId());
        jsonObject.put("riskAssessmentShipReportStepList",stepEntityList);
        //查询关联的风险点信息
        List<RiskAssessmentShipReportHazardEntity> hazardList = shipReportHazardService.getHazardListByReportId(shipReportEntity.getId());
        jsonObject.put("riskAssessmentShipReportHazardList",hazardList);
        //查询关联的指标信息
        List<RiskAssessmentShipReportIndicatorEntity> indicatorEntityList = riskAssessmentShipReportIndicatorService.getIndicatorListByReportId(shipReportEntity.getId());
        jsonObject.put("riskAssessmentShipReportIndicatorList",indicatorEntityList);
        dataTransDto.setData(jsonObject);
        // The log line follows sendMsg, so it records only messages handed over without an
        // exception.
        sendUtil.sendMsg(dataTransDto);
        log.info("【hsqe】【RiskAssessmentShipReport】船端发送风险评估报告到岸端：{}", JSON.toJSONString(dataTransDto));
    }

    /**
     * 删除风险评估报告
     * @param reportId 报告ID
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void deleteReport(Long reportId) {
        // 删除报告
        reportMapper.deleteById(reportId);
        // 删除所有关联的危险点
        deleteHazardsByReportId(reportId);

        // Reached only after both deletions returned; the transaction rolls both back if either
        // throws.
        log.info("【hsqe】【RiskAssessmentShipReport】deleteReport 已物理删除报告ID: {} 及其关联的危险点", reportId);
    }
    
    /**
     * 删除报告关联的所有危险点
     */
    private void deleteHazardsByReportId(Long reportId) {
        // Removes by reportId alone, so hazard rows already marked deleted are removed as well.
        LambdaQueryWrapper<RiskAssessmentShipReportHazardEntity> queryWrapper = new LambdaQueryWrapper<>();
        queryWrapper.eq(RiskAssessmentShipReportHazardEntity::getReportId, reportId);
        boolean success = shipReportHazardService.remove(queryWrapper);
        log.info("【hsqe】【RiskAssessmentShipReport】危害点物理删除结果: {}, 报告ID: {}", success, reportId);
    }
    
    /**
     * Legacy numbering: finds the newest numbered, non-deleted report of this ship created in the
     * current calendar year and increments its three-digit suffix; synchronized serializes calls
     * only within this bean instance. Example: newest XYZ-RA-<year>007 splits on -RA-<year> into
     * XYZ and 007, giving suffix 008.
     */
    @Override
    public synchronized String getNextReportNum(){
        int year =LocalDateTime.now().getYear();
        List<RiskAssessmentShipReportEntity> entityList =
                this.list(new LambdaQueryWrapper<RiskAssessmentShipReportEntity>()
                .apply("DATE_FORMAT(create_time,'%Y')={0}",year)
                .eq(BaseAssignIDEntity::getIsDeleted, 0)
                .eq(RiskAssessmentShipReportEntity::getShipId,Long.valueOf(shipCode))
                .isNotNull(RiskAssessmentShipReportEntity::getReportNo)
                .orderByDesc(BaseAssignIDEntity::getCreateTime));
        if(CollectionUtils.isEmpty(entityList)){
            // No numbered report yet this year starts the sequence at 001.
            return shipShortName +"-RA-"+ year +"001";
        }
        String reqNum = entityList.get(0).getReportNo();
        String[] reportNumArr = reqNum.split("-RA-"+year);
        // A newest number not shaped as prefix, -RA-, year and suffix also restarts the sequence
        // at 001.
        if(reportNumArr == null || reportNumArr.length !=2){
            return shipShortName +"-RA-"+ year +"001";
        }
        String lastNum = reportNumArr[1];
        // The suffix is parsed through removeLeadingZeros and incremented; %03d pads to at least
        // three digits, so 999 is followed by 1000.
        int nextNum = StringUtil.removeLeadingZeros(lastNum) + 1;
        String finalNum = String.format("%03d", nextNum);
        return shipShortName +"-RA-"+ year + finalNum;
    }

    /**
     * 获取下一个报告编号
     * 
     * @return 下一个报告编号
     */
    @Override
    public String getNextReportNumNew(){
        // New numbering: the prefix is the ship short name, or ship.code when that is empty,
        // joined by a hyphen to the RA sequence value from reportCodeGenerator, e.g. short name
        // ABC and generated value G give ABC-G.
        String prefix;
        if(StringUtil.isNotEmpty(shipShortName)){
            prefix=shipShortName;
        }else{
            prefix=shipCode;
        }
        String generateNo = reportCodeGenerator.generate(ReportNoSequenceEnum.RA);
        return prefix+"-"+generateNo;
    }

    @Override
    public void add(JSONObject data) throws BusinessException {

    }

    @Override
    public void generateReportFile(String uuid) {

    }

    @Override
    public void update(JSONObject data) throws BusinessException {

    }

    @Override
    public void get(JSONObject data) throws BusinessException {


    }

    @Override
    public void listFilter(PageResult ret) {

    }

    @Override
    public void setDisplayField(PageResult ret) {

    }

    @Override
    public void finish(String busId) {

    }

    @Override
    public boolean dataCheck(JSONObject data) {
        return false;
    }

    @Override
    public void getList(FormTemplateQuery query, Criteria criteria, List<String> returnFields) {

    }
}
