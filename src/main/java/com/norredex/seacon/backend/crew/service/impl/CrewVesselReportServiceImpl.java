/*
 * Serves the monthly crew-change reports for the ship configured by shipCode. pageList and detail
 * load non-deleted reports and add the creator name, ship name and status label. saveReport and
 * sumbitReport store the report row first, because its generated id is the key for the detail rows
 * and attachment links saved after it. saveReport stores a draft (status "1") once no other live
 * report exists for the same vessel and month. sumbitReport stores status "2" and pushes a JSON
 * payload to shore through dataSyncronization. export fills an Excel template from a report,
 * uploads the file and returns its URL.
 */
package com.norredex.seacon.backend.crew.service.impl;

import cn.hutool.core.collection.CollectionUtil;

import com.alibaba.excel.metadata.data.WriteCellData;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.norredex.common.core.base.BaseAssignIDEntity;
import com.norredex.common.core.base.Option;
import com.norredex.common.core.utils.MessageUtil;
import com.norredex.common.core.utils.SecurityUtil;
import com.norredex.common.core.utils.StringUtil;
import com.norredex.seacon.backend.crew.dao.CrewVesselReportMapper;
import com.norredex.seacon.backend.crew.enums.DeletedStatus;
import com.norredex.seacon.backend.crew.handler.DataSyncronization;
import com.norredex.seacon.backend.crew.mapstruct.CrewVesselReportConverter;
import com.norredex.seacon.backend.crew.mapstruct.CrewVesselReportDetailConverter;
import com.norredex.seacon.backend.crew.mapstruct.CrewVesselReportFileRelationConverter;
import com.norredex.seacon.backend.crew.model.dto.CrewVesselReportDto;
import com.norredex.seacon.backend.crew.model.dto.CrewVesselReportFileRelationDto;
import com.norredex.seacon.backend.crew.model.entity.CrewVesselReport;
import com.norredex.seacon.backend.crew.model.entity.CrewVesselReportDetail;
import com.norredex.seacon.backend.crew.model.entity.CrewVesselReportFileRelation;
import com.norredex.seacon.backend.crew.model.query.CrewVesselReportQuery;
import com.norredex.seacon.backend.crew.model.vo.CrewVesselReportVo;
import com.norredex.seacon.backend.crew.service.CrewVesselReportDetailService;
import com.norredex.seacon.backend.crew.service.CrewVesselReportFileRelationService;
import com.norredex.seacon.backend.crew.service.CrewVesselReportService;
import com.norredex.seacon.backend.crew.utils.ExcelUtils;
import com.norredex.seacon.backend.crew.utils.I18nUtils;
import com.norredex.seacon.backend.system.model.dto.FileDto;
import com.norredex.seacon.backend.system.model.entity.ShipBaseInfoEntity;
import com.norredex.seacon.backend.system.model.entity.UserEntity;
import com.norredex.seacon.backend.system.model.vo.ShipBaseInfoVo;
import com.norredex.seacon.backend.system.model.vo.ShipManageInfoDetailVo;
import com.norredex.seacon.backend.system.model.vo.UserVo;
import com.norredex.seacon.backend.system.service.DictDataService;
import com.norredex.seacon.backend.system.service.FileService;
import com.norredex.seacon.backend.system.service.ShipBaseInfoService;
import com.norredex.seacon.backend.system.service.ShipManageService;
import com.norredex.seacon.backend.system.service.UserService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

/**
 * 月异动报告主表服务实现
 */
@Service
public class CrewVesselReportServiceImpl extends ServiceImpl<CrewVesselReportMapper, CrewVesselReport> implements CrewVesselReportService {

    @Autowired
    private CrewVesselReportDetailService crewVesselReportDetailService;

    @Autowired
    private CrewVesselReportFileRelationService crewVesselReportFileRelationService;

    @Autowired
    private ShipBaseInfoService shipBaseInfoService;

    @Autowired
    private ShipManageService shipManageService;

    @Autowired
    private UserService userService;

    @Autowired
    private DictDataService dictDataService;

    @Autowired
    private FileService fileService;

    @Autowired
    private CrewVesselReportConverter crewVesselReportConverter;

    @Autowired
    private CrewVesselReportDetailConverter crewVesselReportDetailConverter;

    @Autowired
    private CrewVesselReportFileRelationConverter crewVesselReportFileRelationConverter;

    /**
     * Receives the sync envelope built by sumbitReport for delivery to shore.
     */
    @Autowired
    private DataSyncronization dataSyncronization;

    /** 注入的船舶ID */
    @Value("${ship.code}")
    private String shipCode;

    /**
     * Paging always covers this ship, because any vesselId sent by the caller is replaced with
     * shipCode. Integer.valueOf throws NumberFormatException if the property is not numeric.
     */
    @Override
    public IPage<CrewVesselReportVo> pageList(CrewVesselReportQuery crewVesselReportQuery) {
        // 使用注入的船舶ID
        crewVesselReportQuery.setVesselId(Integer.valueOf(shipCode));

        // 1. 分页查询数据
        Page<CrewVesselReport> crewVesselReportPage = queryPageData(crewVesselReportQuery);

        // 2. 空结果处理
        if (CollectionUtil.isEmpty(crewVesselReportPage.getRecords())) {
            // The empty page carries only the page number and size from the query, not a count
            // from the database.
            return buildEmptyPage(crewVesselReportQuery);
        }

        // 3. 数据转换
        List<CrewVesselReport> records = crewVesselReportPage.getRecords();
        // fillLocalizedInfo matches each VO by its own ids, so it does not depend on the converter
        // keeping the order of the records.
        List<CrewVesselReportVo> voList = crewVesselReportConverter.toVO(records);

        // 4. 填充关联信息
        fillLocalizedInfo(voList, records);

        // 5. 构建返回结果
        return buildResultPage(crewVesselReportPage, voList);
    }

    /**
     * 分页查询基础数据
     */
    private Page<CrewVesselReport> queryPageData(CrewVesselReportQuery query) {
        Page<CrewVesselReport> page = new Page<>(query.getPageNum(), query.getPageSize());

        QueryWrapper<CrewVesselReport> queryWrapper = new QueryWrapper<>();
        // Only non-deleted rows are read, and the vessel filter applies only when vesselId is set.
        // Rows sort newest month first, then by update time, with id last as a tie-breaker so rows
        // sharing a month and time keep a fixed order across pages.
        queryWrapper.lambda()
                .eq(CrewVesselReport::getIsDeleted, DeletedStatus.DELETED_FALSE.getValue())
                .eq(Objects.nonNull(query.getVesselId()), CrewVesselReport::getVesselId, query.getVesselId())
                .orderByDesc(CrewVesselReport::getMonth, CrewVesselReport::getUpdateTime,CrewVesselReport::getId);

        // MyBatis-Plus page() fills in the total and the records for the requested page.
        return page(page, queryWrapper);
    }

    /**
     * 构建空分页结果
     */
    private Page<CrewVesselReportVo> buildEmptyPage(CrewVesselReportQuery query) {
        return new Page<>(query.getPageNum(), query.getPageSize());
    }

    /**
     * 构建最终分页结果
     */
    private Page<CrewVesselReportVo> buildResultPage(Page<CrewVesselReport> sourcePage, List<CrewVesselReportVo> voList) {
        // Keeps the source page's number, size and total so the client sees the same paging with
        // VO records.
        Page<CrewVesselReportVo> resultPage = new Page<>(
                sourcePage.getCurrent(),
                sourcePage.getSize(),
                sourcePage.getTotal()
        );
        resultPage.setRecords(voList);
        return resultPage;
    }

    /**
     * 填充本地化信息和关联信息
     */
    private void fillLocalizedInfo(List<CrewVesselReportVo> voList, List<CrewVesselReport> records) {
        // 收集所有需要查询的ID
        List<Long> vesselIds = new ArrayList<>();
        // A set, so a user who created several reports is fetched only once; vesselIds is a list
        // and can hold repeats.
        Set<Long> sysUserIds = new HashSet<>();
        records.forEach(record -> {
            vesselIds.add(record.getVesselId());
            // createBy must parse as a number. A missing or non-numeric creator id fails here and
            // the whole page request fails with it.
            sysUserIds.add(Long.valueOf(record.getCreateBy()));
        });

        // 批量查询关联信息
        List<UserVo> userVoList = userService.getByIds(sysUserIds);
        // One batched lookup each for users, ships and status labels replaces a query per row.
        List<ShipBaseInfoEntity> shipBaseInfoEntityList = shipBaseInfoService.getShipByIds(vesselIds);
        // Status values map to display labels and a tag through the "crew_vessel_report_status"
        // dictionary.
        List<Option<String>> dictList = dictDataService.getDictDataList("crew_vessel_report_status");

        // 构建Map缓存
        Map<Long, UserVo> userMap = CollectionUtil.isEmpty(userVoList) ? Collections.emptyMap() :
                userVoList.stream().collect(Collectors.toMap(UserVo::getId, t -> t));
        // Collectors.toMap throws IllegalStateException on a duplicate key, so ship ids here, like
        // user ids and dictionary values, must be unique in the returned lists.
        Map<Long, ShipBaseInfoEntity> shipMap = CollectionUtil.isEmpty(shipBaseInfoEntityList) ? Collections.emptyMap() :
                shipBaseInfoEntityList.stream().collect(Collectors.toMap(ShipBaseInfoEntity::getId, t -> t));
        Map<String, Option<String>> dictMap = CollectionUtil.isEmpty(dictList) ? Collections.emptyMap() :
                dictList.stream().collect(Collectors.toMap(Option::getValue, t -> t));

        // 填充VO信息
        voList.forEach(vo -> {
            // 设置操作标志
            boolean equals = vo.getStatus().equals("1") && vo.getCreateBy().equals(SecurityUtil.getUserId());
            // Edit and delete are both allowed only on a draft created by the current user. A
            // report with status "2", or one created by someone else, gets false for both. A null
            // status throws here.
            vo.setEditFlag(equals);
            vo.setDelFlag(equals);

            // 设置创建者信息
            UserVo user = userMap.get(Long.valueOf(vo.getCreateBy()));
            if (Objects.nonNull(user)) {
                // I18nUtils chooses between the username and the nickname. A creator with no user
                // record leaves creator unset.
                vo.setCreator(I18nUtils.getLocalizedText(user, UserVo::getUsername, UserVo::getNickname));
            }

            // 设置船舶信息
            ShipBaseInfoEntity ship = shipMap.get(vo.getVesselId());
            // A vessel id with no ship record leaves vesselName unset.
            if (Objects.nonNull(ship)) {
                vo.setVesselName(I18nUtils.getLocalizedText(ship, ShipBaseInfoEntity::getShipName, ShipBaseInfoEntity::getShipNameEn));
            }

            // 设置状态信息
            Option<String> statusOption = dictMap.get(vo.getStatus());
            if (Objects.nonNull(statusOption)) {
                vo.setStatusName(I18nUtils.getLocalizedText(statusOption, Option::getLabel, Option::getLabelEn));
                // The list view also copies the dictionary tag; fillLocalizedInfoForSingle sets
                // only the status name.
                vo.setTag(statusOption.getTag());
            }
        });
    }

    /**
     * 保存异动报表（草稿）
     *
     * @param crewVesselReportDto
     */
    @Override
    public Long saveReport(CrewVesselReportDto crewVesselReportDto) throws Exception {

      // Vessel and month are required because together they are the uniqueness key checked next.
      if (Objects.isNull(crewVesselReportDto.getVesselId()) || Objects.isNull(crewVesselReportDto.getMonth())) {
        throw new Exception(MessageUtil.getMessage("crew.vessel.or.month.empty"));
      }

      // 校验：同一船舶同一月份的数据是否已存在
      QueryWrapper<CrewVesselReport> queryWrapper = new QueryWrapper<>();
      // Looks for another live report with the same vessel and month. When editing, the report's
      // own id is excluded. For example, re-saving report 7 for a month does not clash with
      // itself, but a second live report for that vessel and month makes the save fail.
      queryWrapper.lambda()
        .eq(CrewVesselReport::getVesselId, crewVesselReportDto.getVesselId())
        .eq(CrewVesselReport::getMonth, crewVesselReportDto.getMonth())
        .eq(BaseAssignIDEntity::getIsDeleted, DeletedStatus.DELETED_FALSE.getValue())
        .ne(crewVesselReportDto.getId() != null, BaseAssignIDEntity::getId, crewVesselReportDto.getId()); // 编辑时排除自身

      List<CrewVesselReport> list = list(queryWrapper);

      if(CollectionUtil.isNotEmpty(list)){
        throw new Exception(MessageUtil.getMessage("crew.data.already.exists"));
      }


      // 草稿状态为1
      crewVesselReportDto.setStatus("1");
      // The status is forced to draft whatever the caller sent.
      CrewVesselReport entity = crewVesselReportConverter.toEntity(crewVesselReportDto);
      // saveOrUpdate inserts when the entity has no id and otherwise updates. In either case the
      // entity holds its id afterwards.
      saveOrUpdate(entity);
      // Must run after the save above, because the detail rows and attachment links are keyed by
      // entity.getId().
      crewVesselReportDetailService.saveOrUpdateDetail(crewVesselReportDto.getDetail(),entity.getId());
      crewVesselReportFileRelationService.saveOrUpdateDetail(crewVesselReportDto.getRelationList(),entity.getId());
      return   entity.getId();
    }

    /**
     * 月异动提交报表
     * @param crewVesselReportDto
     */
    @Override
    public void sumbitReport(CrewVesselReportDto crewVesselReportDto) {
        // 状态为2
        crewVesselReportDto.setStatus("2");
        //保存报告，详情，附件
        CrewVesselReport entity = crewVesselReportConverter.toEntity(crewVesselReportDto);
        // Uses the same save order as saveReport: the report row first, then details and
        // attachments under its id.
        saveOrUpdate(entity);
        crewVesselReportDetailService.saveOrUpdateDetail(crewVesselReportDto.getDetail(),entity.getId());
        crewVesselReportFileRelationService.saveOrUpdateDetail(crewVesselReportDto.getRelationList(),entity.getId());
        // obj is the sync envelope with routing fields; dataJson carries the report data.
        JSONObject obj = new JSONObject();
        JSONObject dataJson = new JSONObject();
        dataJson.put("id", entity.getId());
        // Reads the row back so the payload holds the report as stored, not only the converted
        // DTO.
        dataJson.put("crewVesselReport", this.getById(entity.getId()));
        dataJson.put("crewVesselReportDetailDto", crewVesselReportDto.getDetail());
        dataJson.put("crewVesselReportFileRelationDto", crewVesselReportDto.getRelationList());
        obj.put("vesselId", String.valueOf(crewVesselReportDto.getVesselId()));
        // Each submission gets a new random busId, so repeated submits of one report produce
        // distinct messages.
        obj.put("busId", UUID.randomUUID().toString());
        // The code value tells the receiving side which handler owns this payload.
        obj.put("code", "crewVesselReportDataSync");
        if (CollectionUtil.isNotEmpty(crewVesselReportDto.getRelationList())) {
            // picCodes lists only the attachment file names and is left out entirely when there
            // are no attachments.
            obj.put("picCodes", crewVesselReportDto.getRelationList().stream().map(CrewVesselReportFileRelationDto::getFileName).collect(Collectors.toList()));
        }
        obj.put("data", dataJson);
        // 推送岸基
        dataSyncronization.sendToBase(obj);
    }

    /**
     * 月异动报表详情
     *
     * @return
     */
    @Override
    public CrewVesselReportVo detail(Long id) {

        // Returns null for an unknown id. Note that the report row itself is not filtered by the
        // deleted flag.
        CrewVesselReport crewVesselReport = this.getById(id);

        if(Objects.isNull(crewVesselReport)){
            return null;
        }

        // 转换为VO
        CrewVesselReportVo vo = crewVesselReportConverter.toVO(crewVesselReport);

        // 查询报表详情数据
        QueryWrapper<CrewVesselReportDetail> detailQueryWrapper = new QueryWrapper<>();
        // Only non-deleted detail rows are returned.
        detailQueryWrapper.lambda()
                .eq(CrewVesselReportDetail::getReportId, id)
                .eq(BaseAssignIDEntity::getIsDeleted, DeletedStatus.DELETED_FALSE.getValue());

        List<CrewVesselReportDetail> detailList = crewVesselReportDetailService.list(detailQueryWrapper);
        if (CollectionUtil.isNotEmpty(detailList)) {
            // When there are no detail rows, detail stays unset rather than becoming an empty
            // list.
            vo.setDetail(crewVesselReportDetailConverter.toVO(detailList));
        }

        // 查询报表附件关联信息
        QueryWrapper<CrewVesselReportFileRelation> relationQueryWrapper = new QueryWrapper<>();
        relationQueryWrapper.lambda()
                .eq(CrewVesselReportFileRelation::getReportId, id)
                .eq(BaseAssignIDEntity::getIsDeleted, DeletedStatus.DELETED_FALSE.getValue());

        // Attachment links use the same non-deleted filter. relationList stays unset when none
        // exist.
        List<CrewVesselReportFileRelation> relationList = crewVesselReportFileRelationService.list(relationQueryWrapper);
        if (CollectionUtil.isNotEmpty(relationList)) {
            vo.setRelationList(crewVesselReportFileRelationConverter.toVO(relationList));
        }

        // 填充关联信息（创建人、船舶名称、状态）
        fillLocalizedInfoForSingle(vo, crewVesselReport);

        return vo;
    }

    /**
     * 填充单个记录的关联信息
     */
    private void fillLocalizedInfoForSingle(CrewVesselReportVo vo, CrewVesselReport record) {
        // 查询创建人信息
        UserEntity user = userService.getById(record.getCreateBy());
        // 查询船舶信息
        ShipBaseInfoVo ship = shipBaseInfoService.getById(record.getVesselId());
        // 查询字典信息
        List<Option<String>> dictList = dictDataService.getDictDataList("crew_vessel_report_status");

        // 设置创建者信息
        if (Objects.nonNull(user)) {
            // Unlike the list path, the creator id is passed to getById as it is, without parsing
            // it as a Long.
            vo.setCreator(I18nUtils.getLocalizedText(user, UserEntity::getUsername, UserEntity::getNickname));
        }

        // 设置船舶信息
        if (Objects.nonNull(ship)) {
            vo.setVesselName(I18nUtils.getLocalizedText(ship, ShipBaseInfoVo::getShipName, ShipBaseInfoVo::getShipNameEn));
        }

        // 设置状态信息
        if (CollectionUtil.isNotEmpty(dictList)) {
            // The map is built only when the dictionary has entries. Duplicate dictionary values
            // would make toMap throw.
            Map<String, Option<String>> dictMap = dictList.stream().collect(Collectors.toMap(Option::getValue, t -> t));
            Option<String> statusOption = dictMap.get(vo.getStatus());
            if (Objects.nonNull(statusOption)) {
                vo.setStatusName(I18nUtils.getLocalizedText(statusOption, Option::getLabel, Option::getLabelEn));
            }
        }

        // 设置操作标志
        boolean equals = vo.getStatus().equals("1") && vo.getCreateBy().equals(SecurityUtil.getUserId());
        // Same rule as the list view: edit and delete only on the current user's own draft.
        vo.setEditFlag(equals);
        vo.setDelFlag(equals);
    }

    /**
     * Any exception in this method, including a missing report, ship management info or template,
     * is logged, and an empty string is returned instead of a URL.
     */
    @Override
    public String export(Long id) {
        try {
            // excelName names the output; fileName is the template path read by ExcelUtils.
            String excelName = "CREW006 船员部报表审批记录 Crew Manning Dept Approval Record for Ship Reports.xlsx";
            String fileName = "tankerCnExcel/CREW006 船员部报表审批记录 Crew Manning Dept. Approval Record for Ship Reports.xlsx";
            Map<String, Object> fileMap = new HashMap<>();
            // 主表数据
            CrewVesselReport report = this.getById(id);
            QueryWrapper<CrewVesselReportDetail> detailQueryWrapper = new QueryWrapper<>();
            detailQueryWrapper.lambda()
                    .eq(CrewVesselReportDetail::getReportId, id)
                    .eq(BaseAssignIDEntity::getIsDeleted, DeletedStatus.DELETED_FALSE.getValue());
            // fileMap keys are the placeholders the template expects; "list" holds the non-deleted
            // detail rows.
            List<CrewVesselReportDetail> list = crewVesselReportDetailService.list(detailQueryWrapper);
            fileMap.put("list",list);

            // 填充基础参数
            ShipBaseInfoVo shipInfo = shipBaseInfoService.getById(report.getVesselId());
            ShipManageInfoDetailVo shipDetail = shipManageService.getManageInfoDetailByShipId(String.valueOf(report.getVesselId()));
            // The crew manager comes from the ship's management info; a null shipDetail throws and
            // the export returns "".
            UserVo crewManagerVo = userService.getOne(String.valueOf(shipDetail.getCrewManager()));
            fileMap.put("vesselName",I18nUtils.getLocalizedText(shipInfo, ShipBaseInfoVo::getShipName, ShipBaseInfoVo::getShipNameEn));
            fileMap.put("month",report.getMonth());
            fileMap.put("generalAssessment",report.getGeneralAssessment());
            fileMap.put("crewInstruction",report.getCrewInstruction());
            // Only the date part of the last update time is printed.
            fileMap.put("updateTime",report.getUpdateTime().toLocalDate());
            if (Objects.nonNull(crewManagerVo)) {
                // With no signature URL the manager's name is written as text. Otherwise the
                // signature image is loaded and placed in the personInChargePic cell instead.
                if (StringUtil.isEmpty(crewManagerVo.getSignUrl())) {
                    // 船员部负责人
                    fileMap.put("personInCharge",shipDetail.getCrewManagerName());
                }else{
                    WriteCellData<Void> voidWriteCellData = ExcelUtils.imageCells(ExcelUtils.loadImageToMemory(crewManagerVo.getSignUrl()));
                    fileMap.put("personInChargePic",voidWriteCellData);
                }
            }
            // The signature URL is also passed to excelFile, or null when no crew manager was
            // found.
            String signUrl = Objects.nonNull(crewManagerVo) ? crewManagerVo.getSignUrl() : null;
            byte[] bytes = ExcelUtils.excelFile(excelName, fileName, fileMap, signUrl, 9, 25, 14, 26);
            String templelateFileName = ExcelUtils.getTemplateFileName(excelName);
            // The generated bytes are uploaded under the template-derived file name, and the
            // stored file's URL is returned.
            FileDto ret = fileService.uploadFile(templelateFileName, bytes);
            return ret.getUrl();
        } catch (Exception e) {
            log.error("excel导出异常", e);
            // An empty string tells the caller the export failed.
            return "";
        }
    }


}
