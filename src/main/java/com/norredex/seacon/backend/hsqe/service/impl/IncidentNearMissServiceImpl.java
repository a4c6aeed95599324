/*
 * Handles near-miss reports kept as a basic record plus cause rows. saveForm stores them and gives
 * new reports a number from a per-year sequence. getInfo reads them back with names in the current
 * language, and delete soft-deletes them. The status string controls what a user may do:
 * "Unsubmitted" and "Supt Returned" let the creator save, submit, edit and delete, and "Completed"
 * allows export. Export fills an .xls template through ExcelUtils, reopens it with POI, and places
 * the master's signature image, which it fetches over HTTP. It then recalculates the formulas and
 * uploads the result through FileService.
 */
package com.norredex.seacon.backend.hsqe.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.common.core.base.BaseEntity;
import com.norredex.common.core.base.BaseServiceImpl;
import com.norredex.common.core.base.Option;
import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.common.core.exception.DataException;
import com.norredex.common.core.utils.SecurityUtil;
import com.norredex.common.core.utils.StringUtil;
import com.norredex.seacon.backend.crew.utils.ExcelUtils;
import com.norredex.seacon.backend.hsqe.dao.ApprovalHistoryMapper;
import com.norredex.seacon.backend.hsqe.dao.IncidentNearMissBasicMapper;
import com.norredex.seacon.backend.hsqe.dao.IncidentNearMissCauseMapper;
import com.norredex.seacon.backend.hsqe.dao.IncidentNearMissSeqMapper;
import com.norredex.seacon.backend.hsqe.mapstruct.IncidentNearMissBasicConverter;
import com.norredex.seacon.backend.hsqe.mapstruct.IncidentNearMissCauseConverter;
import com.norredex.seacon.backend.hsqe.model.dto.IncidentNearMissBasicDto;
import com.norredex.seacon.backend.hsqe.model.dto.IncidentNearMissCauseDto;
import com.norredex.seacon.backend.hsqe.model.dto.IncidentNearMissDto;
import com.norredex.seacon.backend.hsqe.model.dto.IncidentNearMissFullDto;
import com.norredex.seacon.backend.hsqe.model.entity.ApprovalHistoryEntity;
import com.norredex.seacon.backend.hsqe.model.entity.IncidentNearMissBasicEntity;
import com.norredex.seacon.backend.hsqe.model.entity.IncidentNearMissCauseEntity;
import com.norredex.seacon.backend.hsqe.model.query.IncidentNearMissQuery;
import com.norredex.seacon.backend.hsqe.service.IncidentNearMissCauseService;
import com.norredex.seacon.backend.hsqe.service.IncidentNearMissService;
import com.norredex.seacon.backend.system.dao.ShipBaseInfoMapper;
import com.norredex.seacon.backend.system.model.dto.FileDto;
import com.norredex.seacon.backend.system.model.dto.TreeDto;
import com.norredex.seacon.backend.system.model.entity.NearMissSeqEntity;
import com.norredex.seacon.backend.system.model.entity.RoleEntity;
import com.norredex.seacon.backend.system.model.entity.UserEntity;
import com.norredex.seacon.backend.system.model.vo.ShipBaseInfoVo;
import com.norredex.seacon.backend.system.service.FileService;
import com.norredex.seacon.backend.system.service.RoleService;
import com.norredex.seacon.backend.system.service.TreeService;
import com.norredex.seacon.backend.system.service.UserService;
import com.norredex.seacon.backend.system.trans.dto.DataTransDto;
import com.norredex.seacon.backend.system.trans.handler.SendUtil;
import com.norredex.seacon.backend.utils.ContextUtil;
import com.norredex.seacon.backend.utils.ConvertUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.compress.utils.IOUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.poi.hssf.usermodel.HSSFClientAnchor;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.ClientAnchor;
import org.apache.poi.ss.usermodel.Drawing;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 事故和未遂记录表Service业务层处理
 */
@Service
public class IncidentNearMissServiceImpl extends BaseServiceImpl<IncidentNearMissBasicMapper, IncidentNearMissBasicEntity> implements IncidentNearMissService {
    private static final Logger log = LoggerFactory.getLogger(IncidentNearMissServiceImpl.class);

    @Autowired
    private IncidentNearMissBasicMapper basicMapper;
    @Autowired
    private IncidentNearMissCauseMapper causeMapper;
    @Autowired
    private IncidentNearMissBasicConverter basicConverter;
    @Autowired
    private IncidentNearMissCauseConverter causeConverter;
    @Autowired
    private IncidentNearMissCauseService nearMissCauseService;
    @Autowired
    private UserService userService;
    @Autowired
    private SendUtil sendUtil;
    @Autowired
    private ApprovalHistoryMapper approvalHistoryMapper;
    @Autowired
    private ShipBaseInfoMapper shipBaseInfoMapper;
    @Autowired
    private IncidentNearMissSeqMapper nearMissSeqMapper;
    @Autowired
    private FileService fileService;
    @Autowired
    private RoleService roleService;
    @Autowired
    private TreeService treeService;

    /**
     * Ship code from configuration; nearMissList writes it into the query's ship id, so listings
     * are limited to this configured ship.
     */
    @Value("${ship.code}")
    private String shipCode;

    @Override
    @Transactional(rollbackFor = Exception.class)
    public ResponseEntity saveForm(IncidentNearMissDto dto) {
        // A null basic part stops the save with an exception, which rolls back the whole
        // transaction.
        IncidentNearMissBasicEntity basicEntity = basicConverter.toEntity(dto.getBasic());
        if (basicEntity == null) {
            throw new RuntimeException("saveForm basicEntity is null");
        }
        // A number is generated only when none is given, so saving an existing report again keeps
        // its number.
        if (StringUtil.isBlank(basicEntity.getReportNo())) {
            basicEntity.setReportNo(getReportNo(basicEntity.getShipId()));
        }
        // The value "0" selects the Technical sub-module, and any other value, including null,
        // selects MARIN; "0".equals avoids a null check.
        basicEntity.setSubModuleCode("0".equals(basicEntity.getOfficeResponsible()) ? "NearMiss-Technical" : "NearMiss-MARIN");
        // 处理表1
        List<IncidentNearMissCauseEntity> causeEntities = causeConverter.toEntity(dto.getCauseDtoList());
        // The signature and its date are refreshed on every save from the current user: the sign
        // URL if there is one, otherwise the nickname.
        UserEntity user = userService.getById(SecurityUtil.getUserId());
        if (user != null) {
            basicEntity.setMasterSignature(user.getSignUrl() == null ? user.getNickname() : user.getSignUrl());
        }
        basicEntity.setMasterDate(LocalDateTime.now());
        // The id comes from the outer DTO, not the basic part; a null id marks a new report and
        // starts it as "Unsubmitted", while an existing id keeps whatever status the incoming
        // basic part carries.
        basicEntity.setId(dto.getId());
        if (basicEntity.getId() == null) {
            basicEntity.setStatus("Unsubmitted");
        }
        // MyBatis-Plus inserts when the id is null and then writes the generated id back, so
        // basicEntity.getId() is set for the cause rows below.
        saveOrUpdate(basicEntity);
        // 表2 ：物理删除
        causeMapper.delete(new LambdaQueryWrapper<IncidentNearMissCauseEntity>().eq(IncidentNearMissCauseEntity::getBasicId, dto.getId()));
        if (CollectionUtils.isNotEmpty(causeEntities)) {
            // Uses basicEntity's id rather than dto.getId(), because only the entity holds the id
            // generated for a new report.
            causeEntities.forEach(x -> x.setBasicId(basicEntity.getId()));
            nearMissCauseService.saveBatch(causeEntities);
        }
        IncidentNearMissDto result = new IncidentNearMissDto();
        result.setId(basicEntity.getId());
        result.setModuleCode("NearMiss");
        result.setSubModuleCode(basicEntity.getSubModuleCode());
        result.setReportNo(basicEntity.getReportNo());
        result.setShipId(ConvertUtil.toStr(basicEntity.getShipId()));
        return ResponseEntity.ok().setData(result);
    }

    /**
     * Builds a number of the form short name, "-NM-", the four-digit current year, "-" and the
     * sequence padded to four digits; for a stored value of 6 the suffix is "-0007". A missing
     * ship leaves the prefix empty, so the number starts with "-NM-".
     */
    private String getReportNo(Long shipId) {
        ShipBaseInfoVo ship = shipBaseInfoMapper.getByShipId(shipId);
        StringBuilder reportNo = new StringBuilder();
        if (ship != null) {
            reportNo.append(ship.getShortName());
        }
        reportNo.append("-NM-");
        int year = LocalDateTime.now().getYear();
        reportNo.append(year);
        // entity 乐观锁更新编号
        nearMissSeqMapper.initSeq(ConvertUtil.toStr(year), 0);
        NearMissSeqEntity entity = nearMissSeqMapper.selectForUpdate(ConvertUtil.toStr(year));
        int seq = entity.getCurrentValue() + 1;
        int rows = nearMissSeqMapper.updateWithVersion(ConvertUtil.toStr(year), seq, entity.getVersion());
        // Zero updated rows means the version changed between the read and the update; the row is
        // read again and the next value is written once more with the fresh version.
        if (rows == 0) {
            entity = nearMissSeqMapper.selectForUpdate(ConvertUtil.toStr(year));
            seq = entity.getCurrentValue() + 1;
            nearMissSeqMapper.updateWithVersion(ConvertUtil.toStr(year), seq, entity.getVersion());
        }
        // %04d pads only up to four digits, so a value of 12345 is appended unchanged as five
        // digits.
        String no = String.format("%04d", seq);
        reportNo.append("-" + no);
        return reportNo.toString();
    }

    @Override
    public IncidentNearMissDto getInfo(Long id) {
        IncidentNearMissDto dto = new IncidentNearMissDto();
        IncidentNearMissBasicEntity basic = this.getById(id);
        if (basic == null) {
            return null;
        }
        dto.setId(basic.getId());
        IncidentNearMissBasicDto basicDto = basicConverter.toDTO(basic);
        // reportedBy is not stored; it is filled from the creator's nickname in the current
        // language.
        if (StringUtil.isNotBlank(basicDto.getCreateBy())) {
            UserEntity user = userService.getById(basicDto.getCreateBy());
            if (user != null) {
                basicDto.setReportedBy(ContextUtil.isEnglish() ? user.getNicknameEn() : user.getNickname());
            }
        }
        // The stored rank may be a role's Chinese or English name. It is matched against
        // non-deleted roles and replaced by that role's name in the current language; with no
        // match it stays as stored.
        if (StringUtil.isNotBlank(basicDto.getRank())) {
            List<RoleEntity> roles = roleService.list(new LambdaQueryWrapper<RoleEntity>().eq(BaseEntity::getIsDeleted, 0));
            roles.stream().filter(x -> StringUtils.equals(basicDto.getRank(), x.getName()) || StringUtils.equals(basicDto.getRank(), x.getNameEn()))
                    .findFirst()
                    .ifPresent(y -> basicDto.setRank(ContextUtil.isEnglish() ? y.getNameEn() : y.getName()));
        }
        dto.setBasic(basicDto);
        List<IncidentNearMissCauseEntity> causeEntities = causeMapper.selectList(
                new LambdaQueryWrapper<IncidentNearMissCauseEntity>()
                        .eq(IncidentNearMissCauseEntity::getBasicId, basic.getId())
                        .eq(IncidentNearMissCauseEntity::getIsDeleted, 0)
        );
        // When there are no causes the list is left unset rather than empty.
        if (CollectionUtils.isNotEmpty(causeEntities)) {
            List<IncidentNearMissCauseDto> causes = causeConverter.toDTO(causeEntities);
            dto.setCauseDtoList(causes);
        }
        dto.setModuleCode("NearMiss");
        dto.setSubModuleCode(basic.getSubModuleCode());
        dto.setReportNo(basic.getReportNo());
        dto.setShipId(ConvertUtil.toStr(basic.getShipId()));
        return dto;
    }

    @Override
    public Map<String, Boolean> checkButton(Long id) {
        Map<String, Boolean> map = new HashMap<>();
        map.put("canAdd", false);
        map.put("canSubmit", false);
        map.put("canSave", false);
        map.put("canApproval", false);
        map.put("canReject", false);
        if (SecurityUtil.getUserRoleCodes().contains("captain")) {
            map.put("canAdd", true);
        }
        IncidentNearMissBasicEntity basic = this.getById(id);
        // With no record for the id, only canAdd can be true.
        if (basic == null) {
            return map;
        }
        switch (basic.getStatus()) {
            case "Unsubmitted":
            case "Supt Returned":
                // Saving and submitting are allowed only to the creator, and only while the report
                // is unsubmitted or returned by the superintendent.
                if (SecurityUtil.getUserId().equals(basic.getCreateBy())) {
                    map.put("canSubmit", true);
                    map.put("canSave", true);
                }
                break;
            default:
                break;
        }
        return map;
    }

    @Override
    public IPage<IncidentNearMissFullDto> nearMissList(IncidentNearMissQuery query) {
        query.setShipId(shipCode);
        // The date filter arrives as one comma-separated string and is split into a list on the
        // query before the mapper runs.
        if(StringUtil.isNotEmpty(query.getReportDateStr())){
            String[] dateArr  = query.getReportDateStr().split(",");
            query.setReportDate(Arrays.asList(dateArr));
        }
        IPage<IncidentNearMissFullDto> list = basicMapper.list(new Page<>(query.getPageNum(), query.getPageSize()), query);
        if (CollectionUtils.isNotEmpty(list.getRecords())) {
            list.getRecords().forEach(r -> {
                // Sets per-row action flags by status: the creator may edit and delete while a
                // report is unsubmitted or returned, anyone may view, and only completed reports
                // can be exported; other statuses leave the flags as the mapper returned them.
                switch (r.getStatus()) {
                    case "Unsubmitted":
                    case "Supt Returned":
                        boolean isCreator = Objects.equals(SecurityUtil.getUserId(), r.getCreateBy());
                        r.setCanEdit(isCreator);
                        r.setCanDel(isCreator);
                        r.setCanView(true);
                        break;
                    case "Pending Supt Approval":
                        r.setCanView(true);
                        r.setCanView(true);
                        break;
                    case "Completed":
                        r.setCanExport(true);
                        r.setCanView(true);
                        break;
                    default:
                        break;
                }
            });
        }
        return list;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public String delete(Long id) {
        IncidentNearMissBasicEntity basic = this.getById(id);
        // Deletion requires an existing, non-deleted report that the current user created and that
        // is still "Unsubmitted" or "Supt Returned"; anything else raises DataException.
        if (basic == null || Objects.equals(1, basic.getIsDeleted()) ||
                !Objects.equals(SecurityUtil.getUserId(), basic.getCreateBy()) ||
                !Arrays.asList("Unsubmitted", "Supt Returned").contains(basic.getStatus())) {
            throw new DataException("basic is not found or status can not delete");
        }
        // All three deletions are soft: the isDeleted flag is set to 1 with the update user and
        // time, inside one transaction.
        update(new LambdaUpdateWrapper<IncidentNearMissBasicEntity>()
                .eq(IncidentNearMissBasicEntity::getId, id)
                .set(IncidentNearMissBasicEntity::getIsDeleted, 1)
                .set(IncidentNearMissBasicEntity::getUpdateBy, SecurityUtil.getUserId())
                .set(IncidentNearMissBasicEntity::getUpdateTime, LocalDateTime.now())
        );
        causeMapper.update(new LambdaUpdateWrapper<IncidentNearMissCauseEntity>()
                .eq(IncidentNearMissCauseEntity::getBasicId, id)
                .set(IncidentNearMissCauseEntity::getIsDeleted, 1)
                .set(IncidentNearMissCauseEntity::getUpdateTime, LocalDateTime.now())
                .set(IncidentNearMissCauseEntity::getUpdateBy, SecurityUtil.getUserId())
        );
        // Only approval history rows for this module id whose last updater is the current user are
        // flagged deleted.
        approvalHistoryMapper.update(new LambdaUpdateWrapper<ApprovalHistoryEntity>()
                .set(ApprovalHistoryEntity::getUpdateTime, LocalDateTime.now())
                .set(ApprovalHistoryEntity::getIsDeleted, 1)
                .eq(ApprovalHistoryEntity::getIsDeleted, 0)
                .eq(ApprovalHistoryEntity::getUpdateBy, SecurityUtil.getUserId())
                .eq(ApprovalHistoryEntity::getModuleId, ConvertUtil.toStr(id)));
        // Only a returned report triggers a sync message: code "nearMiss", target "base", and a
        // payload of the id with delete set to 1.
        if("Supt Returned".equals(basic.getStatus())){
            log.info("nm del status is supt return ,this do trans del");
            DataTransDto dto = new DataTransDto();
            dto.setCode("nearMiss");
            dto.setBsId(id.toString());
            dto.setTargetList(Collections.singletonList("base"));
            JSONObject obj = new JSONObject();
            obj.put("id", id);
            obj.put("delete", 1);
            dto.setData(obj);
            log.info("near-miss 船岸同步，船端删除同步:{}", JSON.toJSONString(obj));
            sendUtil.sendMsg(dto);
            log.info("near-miss 船岸同步，船端删除同步结束");
        }
        return id.toString();
    }

    @Override
    public FileDto downloadNearMissExport(Long id) {
        IncidentNearMissBasicEntity basic = this.getById(id);
        if (basic == null || Objects.equals(1, basic.getIsDeleted())) {
            throw new DataException("report info is not found");
        }
        if (!"Completed".equals(basic.getStatus())) {
            throw new RuntimeException("basic is not finish,can not download");
        }
        if (basic.getShipId() != null) {
            ShipBaseInfoVo ship = shipBaseInfoMapper.getByShipId(basic.getShipId());
            if (ship != null) {
                basic.setShipName(ContextUtil.isEnglish() ? ship.getShipNameEn() : ship.getShipName());
            }
        }
        UserEntity supt = userService.getById(basic.getSuptId());
        // 需要手动将map搞成key,value形式
        Map<String, Object> fillMap = new HashMap<>();
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");
        UserEntity user = userService.getById(basic.getCreateBy());
        ShipBaseInfoVo ship = shipBaseInfoMapper.getByShipId(basic.getShipId());
        if (ship != null) {
            String shipName = ContextUtil.isEnglish() ? ship.getShipNameEn() : ship.getShipName();
            fillMap.put("nameOfShip", shipName);
            fillMap.put("shipName", shipName);
        }
        // Both dates are written as yyyy-MM-dd, so the time of the near miss is dropped from the
        // sheet.
        fillMap.put("createTime", formatter.format(basic.getCreateTime()));
        fillMap.put("reportNo", basic.getReportNo());
        fillMap.put("callSign", basic.getCallSign());
        fillMap.put("nationality", basic.getNationality());
        fillMap.put("nearMissDateTime", formatter.format(basic.getNearMissDateTime()));
        fillMap.put("position", basic.getPositionType());
        fillMap.put("planVoyage", basic.getPlanVoyage());
        fillMap.put("courseSpeed", basic.getCourseSpeed());
        fillMap.put("wind", basic.getWind());
        fillMap.put("sea", basic.getSea());
        // masterName and reporter both come from the report's creator.
        fillMap.put("masterName", user != null ? user.getNickname() : null);
        fillMap.put("breadth", basic.getBreadth());
        fillMap.put("draft", basic.getDraft());
        // Ship type "2" prints as tanker and any other value as dry cargo, in the current
        // language.
        fillMap.put("type", "2".equals(basic.getShipType()) ? ContextUtil.isEnglish() ? "Tanker" : "油化" : ContextUtil.isEnglish() ? "Dry Cargo" : "干散");
        fillMap.put("reporter", user != null ? user.getNickname() : null);
        fillMap.put("rank", basic.getRank());
        fillMap.put("nearMissDescription", basic.getNearMissDescription());
        // Root causes from causeMapper.selectNoteCause are joined into one cell, separated by ";".
        fillMap.put("rootCause", StringUtil.join(causeMapper.selectNoteCause(basic.getId()), ";"));
        fillMap.put("actionTaken", basic.getActionTaken());
        fillMap.put("preventiveMeasures", basic.getPreventiveAction());
        fillMap.put("correct", basic.getCorrection());
        if (supt != null) {
            fillMap.put("supt", supt.getNickname());
        }
        byte[] bytes;
        try {
            bytes = ExcelUtils.excelFile("SSB0603 险情报告表 Near-miss report.XLS","SSB0603 险情报告表 Near-miss report.XLS",fillMap);
            String masterSignatureUrl = basic.getMasterSignature();
            // 加载模板
            org.apache.poi.ss.usermodel.Workbook workbook = new org.apache.poi.hssf.usermodel.HSSFWorkbook(new ByteArrayInputStream(bytes));
            Sheet sheet = workbook.getSheetAt(0);
            // 处理签名图片
            handleSignatureImage(workbook, sheet, masterSignatureUrl);
            // Recalculates all formulas so that the cached results saved with the file reflect the
            // filled values.
            workbook.getCreationHelper().createFormulaEvaluator().evaluateAll();
            // 文件保存
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            workbook.write(baos);
            workbook.close();
            bytes = baos.toByteArray();
            baos.close();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return fileService.uploadFile("SSB0603 险情报告表 Near-miss report.XLS",bytes);
    }

    private void handleSignatureImage(Workbook workbook, Sheet sheet, String imageUrlStr) throws IOException {
        // Finds the first cell whose text is exactly "船长Signature:", scanning row by row; the
        // image goes into that cell's row at zero-based columns 9 to 16. If the text is absent, an
        // error is logged and the sheet is left unchanged.
        boolean foundAnchor = false;
        int targetRowIdx = -1;
        for (Row row : sheet) {
            for (Cell cell : row) {
                if (cell.getCellType() == CellType.STRING &&
                        cell.getStringCellValue().equals("船长Signature:")) {
                    targetRowIdx = row.getRowNum();
                    foundAnchor = true;
                    break;
                }
            }
            if (foundAnchor) break;
        }
        if (!foundAnchor) {
            log.error("模板中未找到锚点文本 '船长Signature:'");
            return;
        }
        int targetColIdx = 9;
        int targetEndCol = 16;
        // 清空原位置
        Cell targetCell = sheet.getRow(targetRowIdx).getCell(targetColIdx);
        if (targetCell != null) {
            targetCell.setCellValue("");
        } else {
            targetCell = sheet.getRow(targetRowIdx).createCell(targetColIdx);
            targetCell.setCellValue("");
        }
        // 下载并插入图片 URL
        if (imageUrlStr != null && !imageUrlStr.isEmpty()) {
            byte[] imageBytes = downloadImageBytes(imageUrlStr);
            if (imageBytes != null && imageBytes.length > 0) {
                insertImage(workbook, sheet, imageBytes, targetRowIdx, targetColIdx, targetEndCol);
            } else {
                log.error("下载图片失败，无法插入");
            }
        }
    }

    private void insertImage(Workbook workbook, Sheet sheet, byte[] imageBytes, int rowIdx, int startColIdx, int endColIdx) {
        // 添加图片到工作簿
        int pictureIdx = workbook.addPicture(imageBytes, Workbook.PICTURE_TYPE_JPEG); // 假设图片是 JPEG 格式
        int startCol = startColIdx;
        int startRow = rowIdx;
        int endCol = endColIdx;
        int endRow = rowIdx + 1;

        // HSSF anchor offsets run 0–1023 across a cell's width and 0–255 down its height, so these
        // values stretch the picture over whole cells.
        int dx1 = 0; // 起始 X 偏移量
        int dx2 = 1023; // 结束 X 偏移量
        int dy1 = 0; // 起始 Y 偏移量
        int dy2 = 255;  // 结束 Y 偏移量

        // 创建绘图对象
        Drawing<?> drawing = sheet.createDrawingPatriarch();
        // 创建 ClientAnchor，使用 HSSFClientAnchor（因为是 .xls 文件）
        ClientAnchor anchor = new HSSFClientAnchor(dx1, dy1, dx2, dy2,
                (short) startCol, startRow, (short) (endCol - 1), endRow - 1);
        // 设置 AnchorType 为 MOVE_AND_RESIZE（允许移动和调整大小）
        ((HSSFClientAnchor) anchor).setAnchorType(ClientAnchor.AnchorType.MOVE_AND_RESIZE);
        // 插入图片
        drawing.createPicture(anchor, pictureIdx);
    }

    // 辅助方法：下载图片字节数据
    private byte[] downloadImageBytes(String urlStr) throws IOException {
        // Fetches the URL with GET and 5-second connect and read timeouts. HttpURLConnection
        // throws IOException from getInputStream for HTTP error codes, so those failures are
        // caught like network errors, logged, and returned as null.
        try {
            URL url = new URL(urlStr);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            try (InputStream inputStream = connection.getInputStream()) {
                return IOUtils.toByteArray(inputStream);
            }
        } catch (IOException e) {
            log.error("从 " + urlStr + " 下载图片失败: " + e.getMessage());
            return null;
        }
    }

    @Override
    public List<Option<String>> getCategoryTree(String type) {
        List<TreeDto> treeDtos = treeService.queryTreeListByType(type);
        return convert(treeDtos);
    }

    private List<Option<String>> convert(List<TreeDto> treeDtos) {
        // Null or empty input gives an empty list, which also ends the recursion at leaf nodes.
        if (CollectionUtils.isEmpty(treeDtos)) {
            return Collections.emptyList();
        }
        // Name, English name and business key become label, labelEn and value; children are
        // converted recursively and set only when a node has any.
        return treeDtos.stream().map(x -> {
            Option<String> option = new Option<>();
            option.setLabel(x.getName());
            option.setLabelEn(x.getNameEn());
            option.setValue(x.getBusinessKey());
            if (!CollectionUtils.isEmpty(x.getChildren())) {
                option.setChildren(convert(x.getChildren()));
            }
            return option;
        }).collect(Collectors.toList());
    }

}
