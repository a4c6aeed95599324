/*
 * Stores, lists, exports and synchronizes crew injury and illness records. saveOrSubmit converts
 * the DTO and stamps the onboard master and chief officer of the configured vessel. It then
 * inserts or updates the row, saves its attachments and, when statusFlag is "2", passes the id to
 * sendToDataSyncronization. download re-reads the record and picks a Word template for the cargo
 * vessel category, or an Excel workbook otherwise. It fills placeholders from the MongoDB document
 * named by templateUid in the collection named by templateCode, uploads the file (zipped with
 * attachments when any exist) and returns its URL.
 */
package com.norredex.seacon.backend.crew.service.impl;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.ObjectUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.deepoove.poi.config.Configure;
import com.deepoove.poi.data.Pictures;
import com.norredex.common.mongo.MongoDBUtil;
import com.norredex.seacon.backend.crew.dao.CrewInjuryIllnessInfoMapper;
import com.norredex.seacon.backend.crew.enums.AppLanguageEnum;
import com.norredex.seacon.backend.crew.enums.CrewRank;
import com.norredex.seacon.backend.crew.enums.SceneEnum;
import com.norredex.seacon.backend.crew.handler.DataSyncronization;
import com.norredex.seacon.backend.crew.mapstruct.CrewInjuryIllnessInfoConverter;
import com.norredex.seacon.backend.crew.model.dto.CrewInjuryIllnessInfoDto;
import com.norredex.seacon.backend.crew.model.dto.CrewInjuryIllnessInfoSaveFileDto;
import com.norredex.seacon.backend.crew.model.entity.CrewInjuryIllnessInfo;
import com.norredex.seacon.backend.crew.model.entity.CrewInjuryIllnessInfoFile;
import com.norredex.seacon.backend.crew.model.query.InjuryQueryParams;
import com.norredex.seacon.backend.crew.model.query.OnboardCrewQueryParams;
import com.norredex.seacon.backend.crew.model.vo.CrewInjuryIllnessInfoVo;
import com.norredex.seacon.backend.crew.model.vo.OnboardCrewVo;
import com.norredex.seacon.backend.crew.service.CrewInjuryIllnessInfoFileService;
import com.norredex.seacon.backend.crew.service.CrewInjuryIllnessInfoService;
import com.norredex.seacon.backend.crew.service.CrewSeafarerServiceQualificationInfoService;
import com.norredex.seacon.backend.crew.utils.CommonUtils;
import com.norredex.seacon.backend.crew.utils.CrewDateUtils;
import com.norredex.seacon.backend.crew.utils.ExcelUtils;
import com.norredex.seacon.backend.crew.utils.TemplateUtils;
import com.norredex.seacon.backend.system.model.dto.FileDto;
import com.norredex.seacon.backend.system.model.vo.ShipBaseInfoVo;
import com.norredex.seacon.backend.system.model.vo.UserVo;
import com.norredex.seacon.backend.system.service.FileService;
import com.norredex.seacon.backend.system.service.ShipBaseInfoService;
import com.norredex.seacon.backend.system.service.UserService;

import java.io.IOException;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.stereotype.Service;

@Service
public class CrewInjuryIllnessInfoServiceImpl extends ServiceImpl<CrewInjuryIllnessInfoMapper, CrewInjuryIllnessInfo>
    implements CrewInjuryIllnessInfoService {
    @Autowired
    CrewInjuryIllnessInfoConverter crewInjuryIllnessInfoConverter;

    @Autowired
    DataSyncronization dataSyncronization;

    @Autowired
    CrewInjuryIllnessInfoFileService crewInjuryIllnessInfoFileService;

    @Autowired
    FileService fileService;

    @Autowired
    ShipBaseInfoService shipBaseInfoService;

    @Autowired
    CrewSeafarerServiceQualificationInfoService crewSeafarerServiceQualificationInfoService;

    /**
     * Vessel id of this installation, parsed with Long.valueOf in saveOrSubmit, so a non-numeric
     * value makes every save throw NumberFormatException before anything is written.
     */
    @Value("${ship.code}")
    private String shipCode;

    @Autowired
    UserService userService;

    /**
     * Returns null when no row matches. Otherwise approveFlag is always false, and editFlag and
     * submitFlag are both true only for statusFlag "1"; any other value, including null, makes
     * both false.
     */
    @Override
    public CrewInjuryIllnessInfoVo findById(Long id) {
        CrewInjuryIllnessInfoVo crewInjuryIllnessInfoVo = this.baseMapper.findById(id);
        if (crewInjuryIllnessInfoVo != null) {
            crewInjuryIllnessInfoVo.setApproveFlag(false);
            if ("1".equals(crewInjuryIllnessInfoVo.getStatusFlag())) {
                crewInjuryIllnessInfoVo.setEditFlag(true);
                crewInjuryIllnessInfoVo.setSubmitFlag(true);
            } else {
                crewInjuryIllnessInfoVo.setEditFlag(false);
                crewInjuryIllnessInfoVo.setSubmitFlag(false);
            }
        }
        return crewInjuryIllnessInfoVo;
    }

    /**
     * Order matters: the record row must be written before its files so that the id used as
     * injuryId exists, and the re-read comes after both so the returned flags and joined fields
     * reflect what was stored.
     */
    @Override
    public CrewInjuryIllnessInfoVo saveOrSubmit(CrewInjuryIllnessInfoDto crewInjuryIllnessInfoDto) {
        CrewInjuryIllnessInfo crewInjuryIllnessInfo = this.crewInjuryIllnessInfoConverter.toEntity(crewInjuryIllnessInfoDto);
        // Attachment holds the number of file DTOs sent; a null or empty list stores 0.
        if (crewInjuryIllnessInfoDto.getCrewInjuryIllnessInfoFileDtoList() != null && crewInjuryIllnessInfoDto.getCrewInjuryIllnessInfoFileDtoList().size() > 0) {
            crewInjuryIllnessInfo.setAttachment(crewInjuryIllnessInfoDto.getCrewInjuryIllnessInfoFileDtoList().size());
        } else {
            crewInjuryIllnessInfo.setAttachment(0);
        }
        // Fixed code that later serves as the MongoDB collection name in the export builders and
        // is passed to synchronizationTemplate.
        crewInjuryIllnessInfo.setTemplateCode("crew_injury_illness_info");
        // Takes the first onboard crew member of rank MASTER on this vessel; when none is found
        // masterId keeps whatever the converter copied from the DTO.
        OnboardCrewQueryParams onboardCrewQueryParams = new OnboardCrewQueryParams();
        onboardCrewQueryParams.setVesselId(Long.valueOf(shipCode));
        onboardCrewQueryParams.setRankCode(CrewRank.MASTER.getCode());
        List<OnboardCrewVo> onboardCrewVoList = crewSeafarerServiceQualificationInfoService.onboardCrewList(onboardCrewQueryParams);
        if (onboardCrewVoList != null && onboardCrewVoList.size() > 0) {
            crewInjuryIllnessInfo.setMasterId(onboardCrewVoList.get(0).getSysUserId());
        }
        // A fresh params object is built so no field from the master query carries over into the
        // chief officer query.
        onboardCrewQueryParams = new OnboardCrewQueryParams();
        onboardCrewQueryParams.setVesselId(Long.valueOf(shipCode));
        onboardCrewQueryParams.setRankCode(CrewRank.CHIEF_OFFICER.getCode());
        onboardCrewVoList = crewSeafarerServiceQualificationInfoService.onboardCrewList(onboardCrewQueryParams);
        if (onboardCrewVoList != null && onboardCrewVoList.size() > 0) {
            crewInjuryIllnessInfo.setChiefOfficerId(onboardCrewVoList.get(0).getSysUserId());
        }
        // A present id means update with update audit fields; a null id means insert with creation
        // audit fields, after which MyBatis-Plus writes the generated key back into the entity for
        // the file step.
        if (crewInjuryIllnessInfo.getId() != null) {
            CommonUtils.setEntityUpdateField(crewInjuryIllnessInfo);
            this.updateById(crewInjuryIllnessInfo);
        } else {
            CommonUtils.setEntityAuditField(crewInjuryIllnessInfo);
            this.save(crewInjuryIllnessInfo);
        }
        CrewInjuryIllnessInfoSaveFileDto crewInjuryIllnessInfoSaveFileDto = new CrewInjuryIllnessInfoSaveFileDto();
        crewInjuryIllnessInfoSaveFileDto.setInjuryId(crewInjuryIllnessInfo.getId());
        crewInjuryIllnessInfoSaveFileDto.setCrewInjuryIllnessInfoFileDtoList(crewInjuryIllnessInfoDto.getCrewInjuryIllnessInfoFileDtoList());
        // Attachments are saved for every call, including when the list is null or empty, so the
        // file service decides how such a list affects stored files.
        crewInjuryIllnessInfoFileService.saveFile(crewInjuryIllnessInfoSaveFileDto);
        CrewInjuryIllnessInfoVo crewInjuryIllnessInfoVo = this.findById(crewInjuryIllnessInfo.getId());
        //提交
        if (crewInjuryIllnessInfoVo.getStatusFlag().equals("2")) {
            sendToDataSyncronization(Arrays.asList(crewInjuryIllnessInfoVo.getId()));
        }
        return crewInjuryIllnessInfoVo;
    }

    /**
     * Pages through the mapper query with the caller's pageNum and pageSize. Each returned record
     * gets approveFlag false and editFlag true only for statusFlag "1"; unlike findById,
     * submitFlag is left as the mapper returned it.
     */
    @Override
    public IPage<CrewInjuryIllnessInfoVo> pageList(InjuryQueryParams injuryQueryParams) {
        Integer pageNum = injuryQueryParams.getPageNum();
        Integer pageSize = injuryQueryParams.getPageSize();
        IPage<CrewInjuryIllnessInfoVo> crewInjuryIllnessInfoVoIPage = this.baseMapper.pageList(new Page<>(pageNum, pageSize), injuryQueryParams);
        if (CollectionUtil.isNotEmpty(crewInjuryIllnessInfoVoIPage.getRecords())) {
            crewInjuryIllnessInfoVoIPage.getRecords().stream().forEach(vo -> {
                vo.setApproveFlag(false);
                if ("1".equals(vo.getStatusFlag())) {
                    vo.setEditFlag(true);
                } else {
                    vo.setEditFlag(false);
                }
            });
        }
        return crewInjuryIllnessInfoVoIPage;
    }

    /**
     * Builds an entity holding only the id, the new templateUid and the update audit fields.
     * MyBatis-Plus's default update strategy therefore writes just those non-null columns, leaving
     * the rest of the row unchanged, then returns the re-read record.
     */
    @Override
    public CrewInjuryIllnessInfoVo updateTemplateUid(CrewInjuryIllnessInfoDto crewInjuryIllnessInfoDto) {
        CrewInjuryIllnessInfo crewInjuryIllnessInfo = new CrewInjuryIllnessInfo();
        crewInjuryIllnessInfo.setId(crewInjuryIllnessInfoDto.getId());
        crewInjuryIllnessInfo.setTemplateUid(crewInjuryIllnessInfoDto.getTemplateUid());
        CommonUtils.setEntityUpdateField(crewInjuryIllnessInfo);
        this.updateById(crewInjuryIllnessInfo);
        return this.findById(crewInjuryIllnessInfo.getId());
    }

    /**
     * Returns the URL of an uploaded export. The file name is the localized exportName plus
     * ".docx", ".xlsx" or ".zip", and a zip is produced whenever the record has attachment paths.
     */
    @Override
    public String download(Long id, String language) throws IOException {
        CrewInjuryIllnessInfoVo crewInjuryIllnessInfoVo = this.findById(id);
        ShipBaseInfoVo shipBaseInfoVo = this.shipBaseInfoService.getById(crewInjuryIllnessInfoVo.getVesselId());
        String templateFileName = "";
        byte[] bytes = {};
        // Vessels whose category equals SceneEnum.CARGO get the Word report filled by
        // createCargoTemplateDataByRank; every other category gets the multi-sheet Excel workbook.
        if (shipBaseInfoVo.getCategoryId().equals(SceneEnum.CARGO.getValue())) {
            String fileName = "SSC021401 船员就医报告 Crew Medical Report.docx";
            // English name by default. For example, vessel A, rank Master and crew B give
            // "Illness&Injury A Master B"; only a language resolving to CHINESE switches to the
            // Chinese prefix and the Chinese vessel, rank and crew names.
            String exportName = "Illness&Injury " + crewInjuryIllnessInfoVo.getVesselNameEn() + " " + crewInjuryIllnessInfoVo.getRankNameEn() + " " + crewInjuryIllnessInfoVo.getCrewNameEn();
            switch (AppLanguageEnum.getByValue(language)) {
                case CHINESE:
                    exportName = "伤病 " + crewInjuryIllnessInfoVo.getVesselName() + " " + crewInjuryIllnessInfoVo.getRankName() + " " + crewInjuryIllnessInfoVo.getCrewName();
                    break;
                default:
            }
            // Placeholder map for the Word template; keys are the tag names the template expects.
            HashMap<String, Object> map = new HashMap<String, Object>();
            // The master's signature goes into sign2Url as a 40 by 10 picture when a sign URL
            // exists. If there is none, or creating the picture throws, the master's nickname goes
            // into sign2 as text instead, so the export does not fail on a bad image.
            if (crewInjuryIllnessInfoVo.getMasterId() != null) {
                UserVo approvalUserVo = userService.getUserFormData(crewInjuryIllnessInfoVo.getMasterId());
                if (approvalUserVo != null) {
                    try {
                        if (StringUtils.isNotEmpty(approvalUserVo.getSignUrl())) {
                            map.put("sign2Url", Pictures.ofUrl(approvalUserVo.getSignUrl()).size(40, 10).create());
                        } else {
                            map.put("sign2", approvalUserVo.getNickname());
                        }
                    } catch (Exception e) {
                        map.put("sign2", approvalUserVo.getNickname());
                    }
                }
            }
            // Same pattern for the chief officer, written to sign1Url or sign1.
            if (crewInjuryIllnessInfoVo.getChiefOfficerId() != null) {
                UserVo approvalUserVo = userService.getUserFormData(crewInjuryIllnessInfoVo.getChiefOfficerId());
                if (approvalUserVo != null) {
                    try {
                        if (StringUtils.isNotEmpty(approvalUserVo.getSignUrl())) {
                            map.put("sign1Url", Pictures.ofUrl(approvalUserVo.getSignUrl()).size(40, 10).create());
                        } else {
                            map.put("sign1", approvalUserVo.getNickname());
                        }
                    } catch (Exception e) {
                        map.put("sign1", approvalUserVo.getNickname());
                    }
                }
            }
            // Adds template1 to template8 from the MongoDB template document; a record without
            // templateUid leaves these keys absent.
            createCargoTemplateDataByRank(crewInjuryIllnessInfoVo, map);
            //获取附件
            List<String> filePaths = this.crewInjuryIllnessInfoFileService.getFilePathList(crewInjuryIllnessInfoVo.getId());
            Configure config = TemplateUtils.notSupplierPerformanceRecords();
            // With attachments, the filled document and the files at those paths are packed into
            // one zip archive; without them the document bytes alone are uploaded.
            if (filePaths != null && filePaths.size() > 0) {
                templateFileName = ExcelUtils.getTemplateFileName(exportName + ".zip");
                bytes = ExcelUtils.exportToZip(exportName + ".docx", fileName, map, config, filePaths, null, exportName + ".zip");
            } else {
                templateFileName = ExcelUtils.getTemplateFileName(exportName + ".docx");
                bytes = ExcelUtils.exportWord(exportName + ".docx", fileName, map, config);
            }
        } else {
            String fileName = "";
            List<Map<String, Object>> sheetFileList = new ArrayList<Map<String, Object>>();
            Map<String, Object> fileMap = new HashMap<String, Object>();
            List<String> sheetNameList = new ArrayList<String>();
            // injuriesType "1" selects the four-sheet hospitalizing workbook; any other value
            // selects the two-sheet injury workbook. sheetFileList and sheetNameList are parallel:
            // the map at position i fills the sheet named at position i.
            if (crewInjuryIllnessInfoVo.getInjuriesType().equals("1")) {
                fileName = "CAPT-010 船员就医报告 Crew Hospitalizing Report V4.0.xlsx";
                //sheet1
                fileMap = createSheetOneFileMap(crewInjuryIllnessInfoVo, language);
                sheetFileList.add(fileMap);
                sheetNameList.add("1 船长报告表");

                //sheet2
                fileMap = createSheetTwoFileMap(crewInjuryIllnessInfoVo, language);
                sheetFileList.add(fileMap);
                sheetNameList.add("2 船舶信息和航行状态表");

                //sheet3
                fileMap = createSheetThreeFileMap(crewInjuryIllnessInfoVo, language);
                sheetFileList.add(fileMap);
                sheetNameList.add("3 病人健康状况表");

                //sheet4
                fileMap = createSheetFourFileMap(crewInjuryIllnessInfoVo, language);
                sheetFileList.add(fileMap);
                sheetNameList.add("4 主治医生报告表");
            } else {
                // The injury workbook reuses the sheet-one builder, then uses the fifth builder
                // for its second sheet.
                fileName = "CAPT-011 船员意外伤害报告 Crew Injury Report V4.0.xlsx";
                //sheet1
                fileMap = createSheetOneFileMap(crewInjuryIllnessInfoVo, language);
                sheetFileList.add(fileMap);
                sheetNameList.add("1 船长报告表");

                //sheet5
                fileMap = createSheetFiveFileMap(crewInjuryIllnessInfoVo, language);
                sheetFileList.add(fileMap);
                sheetNameList.add("2 船员意外伤害报告");
            }
            // Export name is built the same way as in the cargo branch.
            String exportName = "Illness&Injury " + crewInjuryIllnessInfoVo.getVesselNameEn() + " " + crewInjuryIllnessInfoVo.getRankNameEn() + " " + crewInjuryIllnessInfoVo.getCrewNameEn();
            switch (AppLanguageEnum.getByValue(language)) {
                case CHINESE:
                    exportName = "伤病 " + crewInjuryIllnessInfoVo.getVesselName() + " " + crewInjuryIllnessInfoVo.getRankName() + " " + crewInjuryIllnessInfoVo.getCrewName();
                    break;
                default:
            }
            //获取附件
            List<String> filePaths = this.crewInjuryIllnessInfoFileService.getFilePathList(crewInjuryIllnessInfoVo.getId());
            // Attachments switch the output from a single workbook to a zip holding the workbook
            // and the attachment files.
            if (filePaths != null && filePaths.size() > 0) {
                templateFileName = ExcelUtils.getTemplateFileName(exportName + ".zip");
                bytes = ExcelUtils.exportToZip(exportName + ".xlsx", fileName, sheetFileList, sheetNameList, filePaths, null, exportName + ".zip");
            } else {
                templateFileName = ExcelUtils.getTemplateFileName(exportName + ".xlsx");
                bytes = ExcelUtils.excelFile(exportName + ".xlsx", fileName, sheetFileList, sheetNameList);
            }
        }

        // Both branches end here; templateFileName and bytes are always assigned by one of the
        // four export paths before upload.
        FileDto fileDto = fileService.uploadFile(templateFileName, bytes);
        return fileDto.getUrl();
    }

    /**
     * Sends the given records, their file rows and their template documents to the data
     * synchronization handler. A null or empty list does nothing.
     */
    @Override
    public void sendToDataSyncronization(List<Long> idList) {
        if (idList != null && idList.size() > 0) {
            JSONObject dataJson = new JSONObject();
            JSONObject jsonObject = new JSONObject();
            List<CrewInjuryIllnessInfo> crewInjuryIllnessInfoList = this.listByIds(idList);
            List<Long> vesselIdList = crewInjuryIllnessInfoList.stream().map(CrewInjuryIllnessInfo::getVesselId).distinct().collect(Collectors.toList());
            // A batch spanning more than one vessel is dropped silently, because the message
            // carries a single vesselId taken from the first record.
            if (vesselIdList == null || vesselIdList.size() > 1) {
                return;
            }
            dataJson.put("crewInjuryIllnessInfoList", crewInjuryIllnessInfoList);
            // File rows are fetched by injury_id for all ids at once and sent alongside the
            // records.
            List<CrewInjuryIllnessInfoFile> crewInjuryIllnessInfoFileList = this.crewInjuryIllnessInfoFileService.list(new QueryWrapper<CrewInjuryIllnessInfoFile>().in("injury_id", idList));
            List<String> fileNameList = new ArrayList<>();
            if (crewInjuryIllnessInfoFileList != null && crewInjuryIllnessInfoFileList.size() > 0) {
                dataJson.put("crewInjuryIllnessInfoFileList", crewInjuryIllnessInfoFileList);
                // picCodes lists the non-null file names; when the records have no files the key
                // is omitted rather than sent empty.
                fileNameList = crewInjuryIllnessInfoFileList.stream().map(CrewInjuryIllnessInfoFile::getFileName).filter(Objects::nonNull).collect(Collectors.toList());
                //附件
                jsonObject.put("picCodes", fileNameList);
            }
            // busId is a fresh random UUID on every call, so resending the same ids produces a
            // distinct message each time.
            jsonObject.put("vesselId", String.valueOf(crewInjuryIllnessInfoList.get(0).getVesselId()));
            jsonObject.put("busId", UUID.randomUUID().toString());
            jsonObject.put("code", "crewInjuryIllnessFromTemplate");
            jsonObject.put("data", dataJson);
            this.dataSyncronization.sendToBase(jsonObject);

            //同步到母船通用模板
            List<String> templateUidList = crewInjuryIllnessInfoList.stream().map(CrewInjuryIllnessInfo::getTemplateUid).filter(Objects::nonNull).collect(Collectors.toList());
            if (templateUidList != null && templateUidList.size() > 0) {
                this.dataSyncronization.synchronizationTemplate(templateUidList, crewInjuryIllnessInfoList.get(0).getTemplateCode(), crewInjuryIllnessInfoList.get(0).getVesselId());
            }
        }
    }

    /**
     * 根据当前的职务模板创建当前模板2数据
     *
     * @param crewInjuryIllnessInfoVo 船员
     * @param fileMap                 文档
     */
    public void createCargoTemplateDataByRank(CrewInjuryIllnessInfoVo crewInjuryIllnessInfoVo, Map<String, Object> fileMap) {
        // Does nothing without templateUid. Otherwise it loads the non-deleted MongoDB document
        // whose uuid matches, from the collection named by templateCode, and reads its "list"
        // array. The remark1 and remark2 values of each entry are collected in order, so the list
        // must hold at least four entries or the get calls throw IndexOutOfBoundsException.
        if (StringUtils.isNotEmpty(crewInjuryIllnessInfoVo.getTemplateUid())) {
            Criteria criteria = Criteria.where("uuid").is(crewInjuryIllnessInfoVo.getTemplateUid()).and("is_deleted").is("0");
            Map mapRet = (Map) MongoDBUtil.getOne(Object.class, criteria, crewInjuryIllnessInfoVo.getTemplateCode());
            String jsonString = JSON.toJSONString(mapRet);
            JSONObject jsonObject = JSONObject.parseObject(jsonString);
            JSONArray jsonArray = jsonObject.getJSONArray("list");
            List<String> remark1List = new ArrayList<>();
            List<String> remark2List = new ArrayList<>();
            IntStream.range(0, jsonArray.size())
                .mapToObj(jsonArray::getJSONObject)
                .forEach(obj -> {
                    remark1List.add(obj.getString("remark1"));
                    remark2List.add(obj.getString("remark2"));
                });
            // template1, template3 and template4 come from the record itself; template2 and
            // template6 to template8 are remark1 of entries 0 to 3.
            fileMap.put("template1", crewInjuryIllnessInfoVo.getVesselNameEn());
            fileMap.put("template2", remark1List.get(0));
            fileMap.put("template3", crewInjuryIllnessInfoVo.getCrewNameEn());
            fileMap.put("template4", crewInjuryIllnessInfoVo.getRankNameEn());
            // remark2 of entry 0 is epoch milliseconds and is converted to a date in the server's
            // default zone. For example, 86400000 in UTC gives "1970-01-02"; an empty value is
            // passed through unchanged.
            String date = remark2List.get(0);
            if (StringUtils.isNotEmpty(remark2List.get(0))) {
                LocalDate localDate = Instant.ofEpochMilli(Long.valueOf(remark2List.get(0))).atZone(ZoneId.systemDefault()).toLocalDate();
                date = localDate.toString();
            }
            fileMap.put("template5", date);
            fileMap.put("template6", remark1List.get(1));
            fileMap.put("template7", remark1List.get(2));
            fileMap.put("template8", remark1List.get(3));
        }

    }

    /**
     * Builds the placeholders for the master's report sheet. vesselName is the Chinese name unless
     * the language resolves to ENGLISH, and date is the injury date. With a templateUid, each
     * entry i of "list1" gives leftRemark(i+1) from remark1 and rightRemark(i+1) from remark2.
     */
    private Map<String, Object> createSheetOneFileMap(CrewInjuryIllnessInfoVo crewInjuryIllnessInfoVo, String language) {
        Map<String, Object> fileMap = new HashMap<String, Object>();

        fileMap.put("vesselName", crewInjuryIllnessInfoVo.getVesselName());
        switch (AppLanguageEnum.getByValue(language)) {
            case ENGLISH:
                fileMap.put("vesselName", crewInjuryIllnessInfoVo.getVesselNameEn());
                break;
            default:
        }
        fileMap.put("date", crewInjuryIllnessInfoVo.getInjuriesDate());
        if (StringUtils.isNotEmpty(crewInjuryIllnessInfoVo.getTemplateUid())) {
            Criteria criteria = Criteria.where("uuid").is(crewInjuryIllnessInfoVo.getTemplateUid()).and("is_deleted").is("0");
            Map mapRet = (Map) MongoDBUtil.getOne(Object.class, criteria, crewInjuryIllnessInfoVo.getTemplateCode());
            String jsonString = JSON.toJSONString(mapRet);
            JSONObject jsonObject = JSONObject.parseObject(jsonString);
            JSONArray listArray = jsonObject.getJSONArray("list1");
            for (int index = 0; index < listArray.size(); index++) {
                fileMap.put("leftRemark" + (index + 1), listArray.getJSONObject(index).getString("remark1"));
                // Entry 5 drives a two-box choice: remark2 "1" puts a checked box in rR1 and an
                // empty box in rR2; any other non-empty value reverses them. An empty value leaves
                // both keys unset.
                if (index == 5 && StringUtils.isNotEmpty(listArray.getJSONObject(index).getString("remark2"))) {
                    if (listArray.getJSONObject(index).getString("remark2").equals("1")) {
                        fileMap.put("rR1", "\u2611");
                        fileMap.put("rR2", "\u25A1");
                    } else {
                        fileMap.put("rR1", "\u25A1");
                        fileMap.put("rR2", "\u2611");
                    }
                }
                fileMap.put("rightRemark" + (index + 1), listArray.getJSONObject(index).getString("remark2"));
            }
            //时间 类型转换
            if (fileMap.containsKey("leftRemark7") && ObjectUtil.isNotEmpty(fileMap.get("leftRemark7"))) {
                fileMap.put("leftRemark7", CrewDateUtils.covToDayLocalDate(Long.valueOf(fileMap.get("leftRemark7").toString())));
            }
            if (fileMap.containsKey("leftRemark9") && ObjectUtil.isNotEmpty(fileMap.get("leftRemark9"))) {
                fileMap.put("leftRemark9", CrewDateUtils.covToDayLocalDate(Long.valueOf(fileMap.get("leftRemark9").toString())));
            }
            if (fileMap.containsKey("leftRemark11") && ObjectUtil.isNotEmpty(fileMap.get("leftRemark11"))) {
                fileMap.put("leftRemark11", CrewDateUtils.covToDayLocalDate(Long.valueOf(fileMap.get("leftRemark11").toString())));
            }
            if (fileMap.containsKey("leftRemark21") && ObjectUtil.isNotEmpty(fileMap.get("leftRemark21"))) {
                fileMap.put("leftRemark21", CrewDateUtils.covToDayLocalDate(Long.valueOf(fileMap.get("leftRemark21").toString())));
            }
            if (fileMap.containsKey("rightRemark4") && ObjectUtil.isNotEmpty(fileMap.get("rightRemark4"))) {
                fileMap.put("rightRemark4", CrewDateUtils.covToDayLocalDate(Long.valueOf(fileMap.get("rightRemark4").toString())));
            }
            if (fileMap.containsKey("rightRemark9") && ObjectUtil.isNotEmpty(fileMap.get("rightRemark9"))) {
                fileMap.put("rightRemark9", CrewDateUtils.covToDayLocalDate(Long.valueOf(fileMap.get("rightRemark9").toString())));
            }
            if (fileMap.containsKey("rightRemark11") && ObjectUtil.isNotEmpty(fileMap.get("rightRemark11"))) {
                fileMap.put("rightRemark11", CrewDateUtils.covToDayLocalDate(Long.valueOf(fileMap.get("rightRemark11").toString())));
            }
        }
        return fileMap;
    }

    /**
     * Builds the placeholders for the vessel and navigation sheet from "list2". Each entry fills
     * two consecutive keys: entry 0 gives leftRemark1 from remark and leftRemark2 from remark2,
     * entry 1 gives leftRemark3 and leftRemark4, and so on.
     */
    private Map<String, Object> createSheetTwoFileMap(CrewInjuryIllnessInfoVo crewInjuryIllnessInfoVo, String language) {
        Map<String, Object> fileMap = new HashMap<String, Object>();

        fileMap.put("vesselName", crewInjuryIllnessInfoVo.getVesselName());
        switch (AppLanguageEnum.getByValue(language)) {
            case ENGLISH:
                fileMap.put("vesselName", crewInjuryIllnessInfoVo.getVesselNameEn());
                break;
            default:
        }
        fileMap.put("date", crewInjuryIllnessInfoVo.getInjuriesDate());
        if (StringUtils.isNotEmpty(crewInjuryIllnessInfoVo.getTemplateUid())) {
            Criteria criteria = Criteria.where("uuid").is(crewInjuryIllnessInfoVo.getTemplateUid()).and("is_deleted").is("0");
            Map mapRet = (Map) MongoDBUtil.getOne(Object.class, criteria, crewInjuryIllnessInfoVo.getTemplateCode());
            String jsonString = JSON.toJSONString(mapRet);
            JSONObject jsonObject = JSONObject.parseObject(jsonString);
            JSONArray listArray = jsonObject.getJSONArray("list2");

            int fileIndex = 0;
            for (int index = 0; index < listArray.size(); index++) {
                // Entry 3's remark2 chooses the box pair: "1" checks lr1 and leaves lr2 empty, any
                // other non-empty value does the reverse, and an empty value sets neither.
                if (index == 3 && StringUtils.isNotEmpty(listArray.getJSONObject(index).getString("remark2"))) {
                    if (listArray.getJSONObject(index).getString("remark2").equals("1")) {
                        fileMap.put("lr1", "\u2611");
                        fileMap.put("lr2", "\u25A1");
                    } else {
                        fileMap.put("lr1", "\u25A1");
                        fileMap.put("lr2", "\u2611");
                    }
                }
                fileMap.put("leftRemark" + (fileIndex + 1), listArray.getJSONObject(index).getString("remark"));
                fileMap.put("leftRemark" + (fileIndex + 2), listArray.getJSONObject(index).getString("remark2"));
                fileIndex += 2;
            }
            //时间 类型转换
            if (fileMap.containsKey("leftRemark3") && ObjectUtil.isNotEmpty(fileMap.get("leftRemark3"))) {
                fileMap.put("leftRemark3", CrewDateUtils.covToDayLocalDate(Long.valueOf(fileMap.get("leftRemark3").toString())));
            }
        }
        return fileMap;
    }


    /**
     * Builds the placeholders for the patient health sheet from "list3", using the same
     * two-keys-per-entry layout as sheet two but without any box choices.
     */
    private Map<String, Object> createSheetThreeFileMap(CrewInjuryIllnessInfoVo crewInjuryIllnessInfoVo, String language) {
        Map<String, Object> fileMap = new HashMap<String, Object>();

        fileMap.put("vesselName", crewInjuryIllnessInfoVo.getVesselName());
        switch (AppLanguageEnum.getByValue(language)) {
            case ENGLISH:
                fileMap.put("vesselName", crewInjuryIllnessInfoVo.getVesselNameEn());
                break;
            default:
        }
        fileMap.put("date", crewInjuryIllnessInfoVo.getInjuriesDate());
        if (StringUtils.isNotEmpty(crewInjuryIllnessInfoVo.getTemplateUid())) {
            Criteria criteria = Criteria.where("uuid").is(crewInjuryIllnessInfoVo.getTemplateUid()).and("is_deleted").is("0");
            Map mapRet = (Map) MongoDBUtil.getOne(Object.class, criteria, crewInjuryIllnessInfoVo.getTemplateCode());
            String jsonString = JSON.toJSONString(mapRet);
            JSONObject jsonObject = JSONObject.parseObject(jsonString);
            JSONArray listArray = jsonObject.getJSONArray("list3");

            int fileIndex = 0;
            for (int index = 0; index < listArray.size(); index++) {
                fileMap.put("leftRemark" + (fileIndex + 1), listArray.getJSONObject(index).getString("remark"));
                fileMap.put("leftRemark" + (fileIndex + 2), listArray.getJSONObject(index).getString("remark2"));
                fileIndex += 2;
            }
            //时间 类型转换
            if (fileMap.containsKey("leftRemark4") && ObjectUtil.isNotEmpty(fileMap.get("leftRemark4"))) {
                fileMap.put("leftRemark4", CrewDateUtils.covToDayLocalDate(Long.valueOf(fileMap.get("leftRemark4").toString())));
            }
        }
        return fileMap;
    }

    /**
     * Builds the placeholders for the attending doctor sheet from "list4". Entry i gives
     * leftRemark(i+1) from remark1 and rightRemark(i+1) from remark2.
     */
    private Map<String, Object> createSheetFourFileMap(CrewInjuryIllnessInfoVo crewInjuryIllnessInfoVo, String language) {
        Map<String, Object> fileMap = new HashMap<String, Object>();

        fileMap.put("vesselName", crewInjuryIllnessInfoVo.getVesselName());
        switch (AppLanguageEnum.getByValue(language)) {
            case ENGLISH:
                fileMap.put("vesselName", crewInjuryIllnessInfoVo.getVesselNameEn());
                break;
            default:
        }
        fileMap.put("date", crewInjuryIllnessInfoVo.getInjuriesDate());
        if (StringUtils.isNotEmpty(crewInjuryIllnessInfoVo.getTemplateUid())) {
            Criteria criteria = Criteria.where("uuid").is(crewInjuryIllnessInfoVo.getTemplateUid()).and("is_deleted").is("0");
            Map mapRet = (Map) MongoDBUtil.getOne(Object.class, criteria, crewInjuryIllnessInfoVo.getTemplateCode());
            String jsonString = JSON.toJSONString(mapRet);
            JSONObject jsonObject = JSONObject.parseObject(jsonString);
            JSONArray listArray = jsonObject.getJSONArray("list4");

            for (int index = 0; index < listArray.size(); index++) {
                // Entry 3's remark1 selects the checked box: "1" checks lr1, any other non-empty
                // value checks lr2, and the other box is drawn empty.
                if (index == 3 && StringUtils.isNotEmpty(listArray.getJSONObject(index).getString("remark1"))) {
                    if (listArray.getJSONObject(index).getString("remark1").equals("1")) {
                        fileMap.put("lr1", "\u2611");
                        fileMap.put("lr2", "\u25A1");
                    } else {
                        fileMap.put("lr1", "\u25A1");
                        fileMap.put("lr2", "\u2611");
                    }
                }
                fileMap.put("leftRemark" + (index + 1), listArray.getJSONObject(index).getString("remark1"));
                fileMap.put("rightRemark" + (index + 1), listArray.getJSONObject(index).getString("remark2"));
            }
            //时间 类型转换
            if (fileMap.containsKey("rightRemark4") && ObjectUtil.isNotEmpty(fileMap.get("rightRemark4"))) {
                fileMap.put("rightRemark4", CrewDateUtils.covToDayLocalDate(Long.valueOf(fileMap.get("rightRemark4").toString())));
            }
            if (fileMap.containsKey("leftRemark16") && ObjectUtil.isNotEmpty(fileMap.get("leftRemark16"))) {
                fileMap.put("leftRemark16", CrewDateUtils.covToDayLocalDate(Long.valueOf(fileMap.get("leftRemark16").toString())));
            }
            if (fileMap.containsKey("leftRemark17") && ObjectUtil.isNotEmpty(fileMap.get("leftRemark17"))) {
                fileMap.put("leftRemark17", CrewDateUtils.covToDayLocalDate(Long.valueOf(fileMap.get("leftRemark17").toString())));
            }
            if (fileMap.containsKey("leftRemark18") && ObjectUtil.isNotEmpty(fileMap.get("leftRemark18"))) {
                fileMap.put("leftRemark18", CrewDateUtils.covToDayLocalDate(Long.valueOf(fileMap.get("leftRemark18").toString())));
            }
            if (fileMap.containsKey("rightRemark30") && ObjectUtil.isNotEmpty(fileMap.get("rightRemark30"))) {
                fileMap.put("rightRemark30", CrewDateUtils.covToDayLocalDate(Long.valueOf(fileMap.get("rightRemark30").toString())));
            }
        }
        return fileMap;
    }

    /**
     * Builds the placeholders for the injury report sheet from "list5". Each entry fills three
     * columns: leftRemark from remark1, centerRemark from remark2 and rightRemark from remark3,
     * all numbered by entry index plus one.
     */
    private Map<String, Object> createSheetFiveFileMap(CrewInjuryIllnessInfoVo crewInjuryIllnessInfoVo, String language) {
        Map<String, Object> fileMap = new HashMap<String, Object>();

        fileMap.put("vesselName", crewInjuryIllnessInfoVo.getVesselName());
        switch (AppLanguageEnum.getByValue(language)) {
            case ENGLISH:
                fileMap.put("vesselName", crewInjuryIllnessInfoVo.getVesselNameEn());
                break;
            default:
        }
        fileMap.put("date", crewInjuryIllnessInfoVo.getInjuriesDate());
        if (StringUtils.isNotEmpty(crewInjuryIllnessInfoVo.getTemplateUid())) {
            Criteria criteria = Criteria.where("uuid").is(crewInjuryIllnessInfoVo.getTemplateUid()).and("is_deleted").is("0");
            Map mapRet = (Map) MongoDBUtil.getOne(Object.class, criteria, crewInjuryIllnessInfoVo.getTemplateCode());
            String jsonString = JSON.toJSONString(mapRet);
            JSONObject jsonObject = JSONObject.parseObject(jsonString);
            JSONArray listArray = jsonObject.getJSONArray("list5");

            for (int index = 0; index < listArray.size(); index++) {
                // Entry 5's remark1 sets a full pair, one box checked and one empty, with "1"
                // checking lr1.
                if (index == 5 && StringUtils.isNotEmpty(listArray.getJSONObject(index).getString("remark1"))) {
                    if (listArray.getJSONObject(index).getString("remark1").equals("1")) {
                        fileMap.put("lr1", "\u2611");
                        fileMap.put("lr2", "\u25A1");
                    } else {
                        fileMap.put("lr1", "\u25A1");
                        fileMap.put("lr2", "\u2611");
                    }
                }
                // Entries 12 and 13 set only the checked box of their pair, lr3 or lr4 and lr5 or
                // lr6; the unchosen key stays absent instead of getting an empty box.
                if (index == 12 && StringUtils.isNotEmpty(listArray.getJSONObject(index).getString("remark1"))) {
                    if (listArray.getJSONObject(index).getString("remark1").equals("1")) {
                        fileMap.put("lr3", "\u2611");
                    } else {
                        fileMap.put("lr4", "\u2611");
                    }
                }
                if (index == 13 && StringUtils.isNotEmpty(listArray.getJSONObject(index).getString("remark1"))) {
                    if (listArray.getJSONObject(index).getString("remark1").equals("1")) {
                        fileMap.put("lr5", "\u2611");
                    } else {
                        fileMap.put("lr6", "\u2611");
                    }
                }
                fileMap.put("leftRemark" + (index + 1), listArray.getJSONObject(index).getString("remark1"));
                fileMap.put("centerRemark" + (index + 1), listArray.getJSONObject(index).getString("remark2"));
                fileMap.put("rightRemark" + (index + 1), listArray.getJSONObject(index).getString("remark3"));
            }
            //时间 类型转换
            if (fileMap.containsKey("leftRemark3") && ObjectUtil.isNotEmpty(fileMap.get("leftRemark3"))) {
                fileMap.put("leftRemark3", CrewDateUtils.covToDayLocalDate(Long.valueOf(fileMap.get("leftRemark3").toString())));
            }
            if (fileMap.containsKey("leftRemark5") && ObjectUtil.isNotEmpty(fileMap.get("leftRemark5"))) {
                fileMap.put("leftRemark5", CrewDateUtils.covToDayLocalDate(Long.valueOf(fileMap.get("leftRemark5").toString())));
            }
            if (fileMap.containsKey("leftRemark18") && ObjectUtil.isNotEmpty(fileMap.get("leftRemark18"))) {
                fileMap.put("leftRemark18", CrewDateUtils.covToDayLocalDate(Long.valueOf(fileMap.get("leftRemark18").toString())));
            }
            if (fileMap.containsKey("leftRemark19") && ObjectUtil.isNotEmpty(fileMap.get("leftRemark19"))) {
                fileMap.put("leftRemark19", CrewDateUtils.covToDayLocalDate(Long.valueOf(fileMap.get("leftRemark19").toString())));
            }
        }
        return fileMap;
    }


}
