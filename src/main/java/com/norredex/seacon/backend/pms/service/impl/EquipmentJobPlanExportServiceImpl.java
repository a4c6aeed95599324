/*
 * Builds Excel maintenance-plan workbooks with EasyExcel, then either streams them into an HTTP
 * response or uploads the bytes through the file service. exportInternal queries job plans and
 * turns them into export rows, and can also mark the months of a given year in which each plan
 * falls due. writeBase lays those rows out on a new sheet. exportJobPlanData fills a department's
 * yearly template, with a cover on sheet 0 and a grid on sheet 1. Monthly exports fill a separate
 * template from job orders in a one-month window, plus a header built from vessel roles. Each
 * writer method calls finish in a finally block, so the workbook is flushed before its bytes are
 * sent or uploaded.
 */
package com.norredex.seacon.backend.pms.service.impl;

import com.alibaba.excel.EasyExcel;
import com.alibaba.excel.ExcelWriter;
import com.alibaba.excel.write.builder.ExcelWriterBuilder;
import com.alibaba.excel.write.metadata.WriteSheet;
import com.alibaba.excel.write.metadata.fill.FillConfig;
import com.alibaba.excel.write.metadata.fill.FillWrapper;
import com.norredex.seacon.backend.pms.buffer.JobPlanExportBuffer;
import com.norredex.seacon.backend.pms.dao.EquipmentJobPlanExportMapper;
import com.norredex.seacon.backend.pms.entity.EquipmentJobPlanEntity;
import com.norredex.seacon.backend.pms.entity.ProductJobPlanEntity;
import com.norredex.seacon.backend.pms.enums.FrequencyEnum;
import com.norredex.seacon.backend.pms.handler.BorderCellWriteHandler;
import com.norredex.seacon.backend.pms.handler.MergeRowHandler;
import com.norredex.seacon.backend.pms.handler.MergeRowStyleHandler;
import com.norredex.seacon.backend.pms.service.EquipmentJobPlanExportService;
import com.norredex.seacon.backend.pms.service.EquipmentJobPlanService;
import com.norredex.seacon.backend.pms.service.ProductCodeService;
import com.norredex.seacon.backend.pms.vo.EquipmentJobPlanExportVo;
import com.norredex.seacon.backend.pms.vo.JobOrderExportVo;
import com.norredex.seacon.backend.system.model.dto.FileDto;
import com.norredex.seacon.backend.system.model.query.RoleQuery;
import com.norredex.seacon.backend.system.model.vo.RoleVo;
import com.norredex.seacon.backend.system.model.vo.UserVesselRolesVo;
import com.norredex.seacon.backend.system.service.FileService;
import com.norredex.seacon.backend.system.service.RoleService;
import com.norredex.seacon.backend.system.service.UserVesselRolesService;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service
public class EquipmentJobPlanExportServiceImpl implements EquipmentJobPlanExportService {

    private static final Logger log = LoggerFactory.getLogger(EquipmentJobPlanExportServiceImpl.class);

    /**
     * Parsed with Long.valueOf for every vessel-role lookup, so it must hold a plain number or
     * both header builders throw NumberFormatException.
     */
    @org.springframework.beans.factory.annotation.Value("${ship.code}")
    private String shipCode;

    /**
     * Combined with shipNameEn for the shipName placeholder: one name is shown when the two are
     * equal, and both are joined by two spaces otherwise.
     */
    @Value("${ship.name}")
    private String shipName;

    @Value("${ship.name-en}")
    private String shipNameEn;

    @Autowired
    private EquipmentJobPlanService jobPlanService;


    @Autowired
    private RoleService roleServiceFeign;

    @Autowired
    private ProductCodeService codeService;

    @Autowired
    FileService fileServiceFeign;

    /**
     * Maps a department to the file codes of its yearly and monthly templates.
     */
    @Autowired
    private JobPlanExportBuffer jobPlanExportBuffer;
    @Autowired
    EquipmentJobPlanExportMapper equipmentJobPlanExportMapper;

    @Autowired
    private UserVesselRolesService userVesselRolesService;


    /**
     * Writes the header row of writeBase with eight cells, columns 0 to 7. It has no cell at the
     * marker index 8 that data and heading rows carry.
     */
    private void addTableBaseTitle(ExcelWriter excelWriter, WriteSheet writeSheet) {
        List<Object> row = new ArrayList<>();
        for (int i = 0; i <= 7; i++) {
            row.add(null);
        }
        row.set(0, "plan id");
        row.set(1, "Item");
        row.set(2, "code");
        row.set(3, "Maintenance Part");
        row.set(4, "Maintenace Content");
        row.set(5, "Period (to be modified as per specified manual)");
        row.set(6, "pic");
        row.set(7, "last done");
        excelWriter.write(Collections.singletonList(row), writeSheet);
    }

    @Override
    public void export(List<Long> shipIds, Integer department, int year, HttpServletResponse response) throws IOException {
        // The file name is built from the year and department. For example, year 2024 and
        // department 2 give "export20242.xlsx", and a null department yields "export2024null".
        String encodedFileName = "export" + year + department;
        response.setContentType("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
        response.setCharacterEncoding(StandardCharsets.UTF_8.name());
        response.setHeader("Content-disposition", "attachment;filename*=utf-8''" + encodedFileName + ".xlsx");
        // The template is fetched before anything is written to the response stream, so a failed
        // download throws while the response body is still empty.
        InputStream templateInputStream = this.getYearModelFromMinIO(department);
        this.writeYearData(shipIds, response.getOutputStream(), department, templateInputStream, year);
    }

    @Override
    public void writeBase(List<Long> shipIds, OutputStream outputStream, Integer department) {

        // Year and cycling pattern are passed as null, so plans of every cycling pattern are
        // listed and no schedule is filled.
        List<EquipmentJobPlanExportVo> items = this.getExportBaseData(shipIds, department, null, null);

        final int EXTRA_COLUMN_COUNT = 1; // 用于写表格时额外插入的单元格列数
        final int DATA_COLUMN_COUNT = 7; // 数据合并的列(excel数据)数量
        final int MARKER_COLUMN_INDEX = 8; // 作为合并标记的列(实际的列)
        final int MERGE_START_COLUMN = 0; // 合并起始列（第几列合并，从0开始）
        final int MERGE_END_COLUMN = 7; // 合并结束列（最后一列要合并，从0开始）
        final int LAST_DATA_COLUMN_INDEX = MERGE_END_COLUMN; // 最后一个数据列的索引（不包含标记列）
        final String MERGE_FLAG = "__MERGE__";
        ExcelWriter excelWriter = null;
        try {
            // 创建合并处理器：第0列到第7列合并，标记列在第8列
            MergeRowHandler mergeRowHandler = new MergeRowHandler(MARKER_COLUMN_INDEX, MERGE_START_COLUMN, MERGE_END_COLUMN, MERGE_FLAG);
            // 创建边框处理器：从第0列到第7列都加边框
            excelWriter = EasyExcel.write(outputStream)
                    .registerWriteHandler(mergeRowHandler)
                    .registerWriteHandler(new BorderCellWriteHandler(LAST_DATA_COLUMN_INDEX)) // 边框在合并处理后应用
                    .autoCloseStream(false)
                    .build();

            WriteSheet writeSheet = EasyExcel.writerSheet("Sheet1").build();

            addTableBaseTitle(excelWriter, writeSheet);

            // Starting at "0" means codes that begin with "0" never get a group heading row,
            // because they already match.
            String typeCode = "0";
            for (EquipmentJobPlanExportVo item : items) {
                String productCode = item.getEquipmentCode();

                // Rows arrive in query order, so a new heading is written each time the first
                // character changes. For example, codes 1A, 1B, 2C, 1D give headings for 1, 2 and
                // then 1 again. An empty code fails startsWith, and substring(0, 1) then throws,
                // which aborts the export.
                if (productCode != null && !productCode.startsWith(typeCode)) {
                    // 需要进行跨table 合并
                    typeCode = productCode.substring(0, 1);
                    // Nine cells are filled: the group name goes in column 0 and the flag in
                    // column 8, and that flag is what the merge handler is built to look for.
                    List<Object> mergeRow = new ArrayList<>();
                    int totalColumnCount = MARKER_COLUMN_INDEX + 1; // 数据列加标记列
                    for (int i = 0; i < totalColumnCount; i++) {
                        mergeRow.add(null);
                    }
                    // 第0列写入文字，第8列写入合并标记
                    String productName = this.codeService.getByCode(typeCode).getName();
                    mergeRow.set(0, productName);
                    mergeRow.set(MARKER_COLUMN_INDEX, MERGE_FLAG);
                    excelWriter.write(Collections.singletonList(mergeRow), writeSheet);
                }
                // Data rows also have nine cells, but column 8 stays null, so they are not flagged
                // for merging.
                List<Object> row = new ArrayList<>();
                int totalColumnCount = MARKER_COLUMN_INDEX + 1; // 需要添加的总列数
                for (int i = 0; i < totalColumnCount; i++) {
                    row.add(null);
                }
                int col = 0;
                row.set(col++, item.getPlanId());
                row.set(col++, item.getJobTitle());
                row.set(col++, item.getEquipmentCode());
                row.set(col++, item.getEquipmentName());
                row.set(col++, item.getDescription());
                // An interval of 3 becomes "3" followed by two spaces and the frequency name. A
                // null interval prints as "null".
                row.set(col++, item.getInterval() + "  " + item.getFrequencyName());
                row.set(col++, item.getPicName());
                // Holds either the last done date or the previous running hours, depending on the
                // cycling pattern set in toVo. It stays null otherwise.
                row.set(col, item.getLast());
                excelWriter.write(Collections.singletonList(row), writeSheet);
            }
        } catch (Exception e) {
            log.error("导出失败", e);
            throw new RuntimeException(e);
        } finally {
            if (excelWriter != null) {
                try {
                    // autoCloseStream(false) leaves the caller's stream open, and finish is what
                    // flushes the workbook into it. An error from finish itself is only logged.
                    excelWriter.finish();
                } catch (Exception ex) {
                    log.warn("finish 出错", ex);
                }
            }
        }
    }

    /**
     * Uses the yearly template but passes a null year, so the cover's year is null, the grid year
     * header is empty, and no month is ticked.
     */
    public void writeInitData(List<Long> shipIds, OutputStream outputStream, Integer department, InputStream templateInputStream) {
        List<EquipmentJobPlanExportVo> items = this.getInitExportData(shipIds, department, null, null);
        this.exportJobPlanData(items, outputStream, templateInputStream, null);
    }

    @Override
    public void writeYearData(List<Long> shipIds, OutputStream outputStream, Integer department, InputStream templateInputStream, Integer year) {
        // 获取数据：
        List<EquipmentJobPlanExportVo> items = this.getYearExportData(shipIds, department, year, null);
        this.exportJobPlanData(items, outputStream, templateInputStream, year);
    }

    private void setYearDataHeader(WriteSheet writeSheet, ExcelWriter excelWriter, Integer year) {
        Map<String, Object> header = new HashMap<>();
        // For example, 2024 becomes "2024年", and null becomes an empty string.
        header.put("yearStr", year == null ? "" : year + "年");
        excelWriter.fill(header, writeSheet);
    }

    private void setCover(WriteSheet writeSheet, ExcelWriter excelWriter, Map<String, Object> values) {
        excelWriter.fill(values, writeSheet);
    }

    /**
     * The template must have a cover sheet at index 0 and a data sheet at index 1. Rows have 18
     * cells: columns 0 to 4 hold plan fields, columns 5 to 16 hold January to December, and column
     * 17 is the merge marker.
     */
    private void exportJobPlanData(List<EquipmentJobPlanExportVo> items, OutputStream outputStream, InputStream templateInputStream, Integer year) {
        final int EXTRA_COLUMN_COUNT = 1; // 用于写表格时额外插入的单元格列数
        final int DATA_COLUMN_COUNT = 16; // 数据合并的列(excel数据)数量
        final int MARKER_COLUMN_INDEX = 17; // 作为合并标记的列(实际的列)
        final int TOTAL_COLUMN_COUNT = 18; // (set row时需要设置的实际的列数)
        final int MERGE_START_COLUMN = 0; // 合并起始列（合并从第0列开始，与Handler逻辑一致）
        final int MERGE_END_COLUMN = 16; // 合并结束列（合并到第16列，与Handler逻辑一致）
        final int LAST_DATA_COLUMN_INDEX = MERGE_END_COLUMN; // 最后一个数据列的索引（包含标记列前的所有列）
        final String MERGE_FLAG = "__MERGE__";

        ExcelWriter excelWriter = null;
        try {
            // 创建合并处理器：第0列到第16列合并，标记列在第17列
            MergeRowStyleHandler mergeRowHandler = new MergeRowStyleHandler(MARKER_COLUMN_INDEX, MERGE_START_COLUMN, MERGE_END_COLUMN, MERGE_FLAG);
            ExcelWriterBuilder builder = EasyExcel.write(outputStream).withTemplate(templateInputStream).autoCloseStream(false);
            excelWriter = builder.build();
            WriteSheet writeSheet = EasyExcel.writerSheet(0).build();

            // 第一页填封面
            this.setCover(writeSheet, excelWriter, this.getYearCoverHeader(year));

            writeSheet = EasyExcel.writerSheet(1)
                    .registerWriteHandler(mergeRowHandler) // 先处理合并逻辑（包括移除标记列）
                    .registerWriteHandler(new BorderCellWriteHandler(LAST_DATA_COLUMN_INDEX, MARKER_COLUMN_INDEX)) // 再应用边框（在合并处理后，不会覆盖合并单元格）
                    .build();

            // The year placeholder is filled before any row is appended to sheet 1.
            this.setYearDataHeader(writeSheet, excelWriter, year);
            String typeCode = "0";
            for (EquipmentJobPlanExportVo item : items) {
                String productCode = item.getEquipmentCode();

                // Uses the same first-character grouping as writeBase. The heading text goes in
                // column 0 and the flag in column 17.
                if (productCode != null && !productCode.startsWith(typeCode)) {
                    // 需要进行跨table 合并
                    typeCode = productCode.substring(0, 1);
                    List<Object> mergeRow = new ArrayList<>();
                    for (int i = 0; i < TOTAL_COLUMN_COUNT; i++) {
                        mergeRow.add(null);
                    }
                    // 第0列写入文字，第17列写入合并标记
                    String productName = this.codeService.getByCode(typeCode).getName();
                    mergeRow.set(0, productName);
                    mergeRow.set(MARKER_COLUMN_INDEX, MERGE_FLAG);
                    excelWriter.write(Collections.singletonList(mergeRow), writeSheet);
                }
                List<Object> row = new ArrayList<>();
                int totalColumnCount = TOTAL_COLUMN_COUNT; // 需要添加的总列数
                for (int i = 0; i < totalColumnCount; i++) {
                    row.add(null);
                }
                int col = 0;
                // The plan's job code goes in column 0 here, where writeBase puts the plan id.
                row.set(col++, item.getJobCode());// 0
                row.set(col++, item.getJobTitle());// 1
                row.set(col++, item.getDescription());// 2
                row.set(col++, item.getInterval() + "  " + item.getFrequencyName());// 3
                row.set(col++, item.getPicName());// 4
                // Schedule index 0 (January) lands in column 5 and index 11 (December) in column
                // 16, which leaves col at 17. The marker column therefore stays null in data rows.
                for (int i = 0; i < 12; i++) {
                    row.set(col++, item.getSchedule()[i] == 1 ? "√" : "");
                }
                excelWriter.write(Collections.singletonList(row), writeSheet);
            }
        } catch (Exception e) {
            log.error("导出失败", e);
            throw new RuntimeException(e);
        } finally {
            if (excelWriter != null) {
                try {
                    excelWriter.finish();
                } catch (Exception ex) {
                    log.warn("finish 出错", ex);
                }
            }
        }
    }

    @Override
    public void exportBase(List<Long> shipIds, Integer department, HttpServletResponse response) throws IOException {
        // Always named test.xlsx, whatever the ships or department.
        String encodedFileName = "test";
        response.setContentType("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
        response.setCharacterEncoding(StandardCharsets.UTF_8.name());
        response.setHeader("Content-disposition", "attachment;filename*=utf-8''" + encodedFileName + ".xlsx");
        // Content type and headers are set before the body is written, so they reach the client
        // ahead of the workbook bytes.
        this.writeBase(shipIds, response.getOutputStream(), department);
    }

    /**
     * A failed template download is rethrown unchecked, unlike write failures, so nothing is
     * written or uploaded in that case.
     */
    private InputStream getYearModelFromMinIO(Integer departmentId) {
        // 从minio获取模版文件
        byte[] bytes;
        try {
            bytes = this.fileServiceFeign.getFileFromMinio(getFileCode(departmentId));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return new ByteArrayInputStream(bytes);
    }

    /**
     * Same as the yearly fetch, but uses the department's monthly template code. A failed download
     * is rethrown unchecked before any writer is built.
     */
    private InputStream getMonthModelFromMinIO(Integer departmentId) {
        // 从minio获取模版文件
        byte[] bytes;
        try {
            bytes = this.fileServiceFeign.getFileFromMinio(getMonthFileCode(departmentId));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return new ByteArrayInputStream(bytes);
    }

    /**
     * Returns whatever the buffer maps the department to. This code is the file key passed to
     * getFileFromMinio.
     */
    public String getFileCode(Integer departmentId) {
        return jobPlanExportBuffer.getYearModelCodeByDept(departmentId);
    }

    public String getMonthFileCode(Integer departmentId) {
        return jobPlanExportBuffer.getMonthModelCodeByDept(departmentId);
    }

    @Override
    public FileDto exportYearDataAndUpdateToMinIo(String fileName, List<Long> shipIds, Integer department) {
        // The current year comes from the system clock in the default time zone.
        Integer year = LocalDate.now().getYear();
        return exportYearDataAndUpdateToMinIo(fileName, shipIds, department, year);
    }

    @Override
    public FileDto exportYearDataAndUpdateToMinIo(String fileName, List<Long> shipIds, Integer department, Integer year) {

        // 获取数据：
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        InputStream templateInputStream = this.getYearModelFromMinIO(department);
        writeYearData(shipIds, outputStream, department, templateInputStream, year);
        // Reads the bytes only after writeYearData returns, and finish has already run by then, so
        // the upload holds the complete workbook.
        return this.fileServiceFeign.uploadFile(fileName, outputStream.toByteArray());
    }

    @Override
    public FileDto exportInitDataAndUpdateToMinIo(String fileName, List<Long> shipIds, Integer department) {
        // Writes into memory with the yearly template but without schedule ticks, then uploads the
        // result under the given name.
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        InputStream templateInputStream = this.getYearModelFromMinIO(department);
        writeInitData(shipIds, outputStream, department, templateInputStream);
        return this.fileServiceFeign.uploadFile(fileName, outputStream.toByteArray());
    }

    /**
     * Chief officers and chief engineers are collected in list order and joined by commas, so two
     * chief engineers A and B give "A,B". Master, superintendent and manager take only the first
     * match for their role, and an empty string when there is none.
     */
    private Map<String, Object> getYearCoverHeader(Integer year) {
        List<UserVesselRolesVo> vesselsRolesInfo = this.userVesselRolesService.getVesselsRolesInfo(Long.valueOf(shipCode), null);

        String chiefOfficerStr = "";
        String chiefEngineerStr = "";
        for (UserVesselRolesVo userVesselRolesVo : vesselsRolesInfo) {
            if ("chief_officer".equals(userVesselRolesVo.getRoleCode())) {
                if (chiefOfficerStr.length() > 0) {
                    chiefOfficerStr = chiefOfficerStr + ",";
                }
                chiefOfficerStr = chiefOfficerStr + userVesselRolesVo.getNicknameEn();
            }
            if (userVesselRolesVo != null &&  "chief_engineer".equals(userVesselRolesVo.getRoleCode())) {
                if (chiefEngineerStr.length() > 0) {
                    chiefEngineerStr = chiefEngineerStr + ",";
                }
                chiefEngineerStr = chiefEngineerStr + userVesselRolesVo.getNicknameEn();
            }
        }

        // 船长
        String masterStr = vesselsRolesInfo.stream().filter(role -> "captain".equals(role.getRoleCode()))
                .findFirst().map(UserVesselRolesVo::getNicknameEn).orElse("");

        // 技术监督
        String technicalSuperintendentStr = vesselsRolesInfo.stream()
                .filter(role -> "technical_superintendent".equals(role.getRoleCode()))
                .findFirst().map(UserVesselRolesVo::getNicknameEn).orElse("");

        // 技术经理
        String technicalManagerStr = vesselsRolesInfo.stream()
                .filter(role -> "doc_technical_manager".equals(role.getRoleCode()))
                .findFirst().map(UserVesselRolesVo::getNicknameEn).orElse("");


        Map<String, Object> header = new HashMap<>();
        header.put("shipName", shipName != null && shipName.equals(shipNameEn) ? shipName : shipName + "  " + shipNameEn);
        // Holds the raw year, with no suffix, for the cover sheet. setYearDataHeader fills the
        // grid sheet's yearStr separately, with "年" appended.
        header.put("yearStr", year);
        header.put("chiefOfficer", chiefOfficerStr);
        header.put("chiefEngineer", chiefEngineerStr);
        header.put("master", masterStr);
        header.put("technicalSuperintendent", technicalSuperintendentStr);
        header.put("technicalManager", technicalManagerStr);
        // Both date placeholders get today's date as yyyy-MM-dd.
        header.put("dateStr1", LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd")));
        header.put("dateStr2", LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd")));
        return header;
    }

    /**
     * Department 1 gives the deck label, with the chief officers as persons in charge. Department
     * 2 gives the engine label, with the chief engineers. Any other value, including null, leaves
     * both fields empty. The master is the first captain found, or empty.
     */
    private Map<String, Object> getMonthDataHeader(Integer year, Integer month, Integer department) {
        String deptStr = "";
        String picStr = "";

        List<UserVesselRolesVo> vesselsRolesInfo = this.userVesselRolesService.getVesselsRolesInfo(Long.valueOf(shipCode), null);
        if(department != null && department == 1) {
            deptStr = "甲板部  Deck Department";
            for (UserVesselRolesVo userVesselRolesVo : vesselsRolesInfo) {
                if ("chief_officer".equals(userVesselRolesVo.getRoleCode())) {
                    if (picStr.length() > 0) {
                        picStr = picStr + ",";
                    }
                    picStr = picStr + userVesselRolesVo.getNicknameEn();
                }
            }
        } else if(department != null && department == 2) {
            deptStr = "机舱   Engine Department";
            for (UserVesselRolesVo userVesselRolesVo : vesselsRolesInfo) {
                if ("chief_engineer".equals(userVesselRolesVo.getRoleCode())) {
                    if (picStr.length() > 0) {
                        picStr = picStr + ",";
                    }
                    picStr = picStr + userVesselRolesVo.getNicknameEn();
                }
            }
        }

        // 船长
        UserVesselRolesVo masterVo = vesselsRolesInfo.stream().filter(role -> "captain".equals(role.getRoleCode()))
                .findFirst()
                .orElse(null);
        String masterStr = masterVo == null ? "" : masterVo.getNicknameEn();



        Map<String, Object> header = new HashMap<>();
        header.put("shipName", shipName != null && shipName.equals(shipNameEn) ? shipName : shipName + "  " + shipNameEn);
        header.put("departName", deptStr);
        header.put("year", year);
        header.put("month", month);
        header.put("picName", picStr);
        header.put("masterName", masterStr);
        return header;
    }

    @Override
    public FileDto exportMonthDataAndUpdateToMinIo(String fileName, List<Long> shipIds, Integer department, Integer year, Integer month) {
        // 获取数据：
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

        InputStream templateInputStream = this.getMonthModelFromMinIO(department);

        // The window spans one calendar month: 2024 and 2 give 2024-02-01T00:00 as the start and
        // 2024-03-01T00:00 as the end. A month outside 1 to 12 throws DateTimeException, and a
        // null year or month throws on unboxing.
        LocalDateTime startDate = LocalDateTime.of(year, month, 1, 0, 0, 0);
        LocalDateTime endDate = startDate.plusMonths(1);
        List<JobOrderExportVo> items = this.equipmentJobPlanExportMapper.getMonthlyOrder(startDate, endDate, department, shipIds);
        Map<String, Object> header = this.getMonthDataHeader(year, month, department);
        // The header is built after the query, and both reach the template in exportMonthData.
        exportMonthData(items, outputStream, templateInputStream, header);
        return this.fileServiceFeign.uploadFile(fileName, outputStream.toByteArray());
    }


    private void setMonthDataHeader(WriteSheet writeSheet, ExcelWriter excelWriter, Map<String, Object> headerMap) {
        excelWriter.fill(headerMap, writeSheet);
    }

    private void exportMonthData(List<JobOrderExportVo> items, OutputStream outputStream, InputStream templateInputStream, Map<String, Object> header) {
        ExcelWriter excelWriter = null;
        try {
            // inMemory(false) is combined here with a template and forced new rows.
            excelWriter = EasyExcel.write(outputStream).withTemplate(templateInputStream)
                    .inMemory(false)
                    .registerWriteHandler(new BorderCellWriteHandler(6 ))
                    .autoCloseStream(false).build();

            WriteSheet writeSheet = EasyExcel.writerSheet(0).build();

            // 填充数据
            List<Map<String, Object>> fillList = getMonthFillList(items);
            // forceNewRow makes each list entry insert a row, so template content below the items
            // block moves down instead of being overwritten.
            FillConfig fillConfig = FillConfig.builder().forceNewRow(true).build();
            excelWriter.fill(new FillWrapper("items", fillList), fillConfig, writeSheet);
            // Single placeholders are filled after the list, on the same sheet handle.
            excelWriter.fill(header, writeSheet);

        } catch (Exception e) {
            log.error("导出失败", e);
            throw new RuntimeException(e);
        } finally {
            if (excelWriter != null) {
                try {
                    excelWriter.finish();
                } catch (Exception ex) {
                    log.warn("finish 出错", ex);
                }
            }
        }
    }

    @NotNull
    private List<Map<String, Object>> getMonthFillList(List<JobOrderExportVo> items) {
        List<Map<String, Object>> fillList = new ArrayList<>();
        Map<Integer, RoleVo> roleMap = getRoleMap();
        Map<String, Object> map;
        for (JobOrderExportVo item : items) {
            map = new HashMap<>();
            map.put("item", item.getItem());
            map.put("content", item.getContent());
            map.put("dueDate", item.getDueDate());
            map.put("actualDate", item.getActualDate());
            RoleVo roleVo = roleMap.get(item.getPic());
            if( roleVo != null) {
                map.put("picRoleName", roleVo.getShortNameEn());
            }
            map.put("completeContent", item.getCompleteContent());
            fillList.add(map);
        }
        return fillList;
    }

    /**
     * Fetches the roles of type 2 once per call and indexes them by id as an int, the same key
     * type as the plans' pic values. Null entries are skipped, and a later role with the same id
     * replaces an earlier one.
     */
    private Map<Integer, RoleVo> getRoleMap() {
        RoleQuery queryRoleInfo = new RoleQuery();
        int baseRole = 2;
        queryRoleInfo.setRoleType(baseRole);
        List<RoleVo> roleVos = this.roleServiceFeign.queryRoleInfo(queryRoleInfo);
        Map<Integer, RoleVo> roleMap = new HashMap<>();
        for (RoleVo roleVo : roleVos) {
            if (roleVo == null) {
                continue;
            }
            roleMap.put(roleVo.getId().intValue(), roleVo);
        }
        return roleMap;
    }

    @Override
    public List<EquipmentJobPlanExportVo> getYearExportData(List<Long> shipIds, Integer department, Integer year, Integer cyclingPattern) {
        // Only this variant fills the month schedule, and only when a year is given.
        return exportInternal(shipIds, department, year, cyclingPattern, true);
    }

    @Override
    public List<EquipmentJobPlanExportVo> getInitExportData(List<Long> shipIds, Integer department, Integer year, Integer cyclingPattern) {
        // The year argument is ignored and null is passed on, so no schedule is produced.
        return exportInternal(shipIds, department, null, cyclingPattern, false);
    }

    @Override
    public List<EquipmentJobPlanExportVo> getExportBaseData(List<Long> shipIds, Integer department, Integer year, Integer cyclingPattern) {
        // The year is passed through, but fillSchedule is false, so it has no effect.
        return exportInternal(shipIds, department, year, cyclingPattern, false);
    }


    private List<EquipmentJobPlanExportVo> exportInternal(List<Long> shipIds, Integer department, Integer year,
                                                          Integer cyclingPattern, boolean fillSchedule) {
        // Each filter is added only when its argument is non-null. A null department, for example,
        // lists plans of all departments.
        List<EquipmentJobPlanEntity> list = this.jobPlanService.lambdaQuery()
                .in(shipIds != null, EquipmentJobPlanEntity::getShipId, shipIds)
                .eq(cyclingPattern != null, ProductJobPlanEntity::getCyclingPattern, cyclingPattern)
                .eq(department != null, ProductJobPlanEntity::getDepartment, department)
                .list();
        Map<Integer, RoleVo> roleMap = this.getRoleMap();

        List<EquipmentJobPlanExportVo> result = new ArrayList<>();
        EquipmentJobPlanExportVo vo;
        // Each plan is converted inside its own try block, so one failure drops just that plan.
        // For example, when roleMap has no entry for the plan's pic, getShortNameEn throws, the
        // plan is logged and the rest are still exported.
        for (EquipmentJobPlanEntity entity : list) {
            try {
                vo = this.toVo(entity);
                vo.setPicName(roleMap.get(entity.getPic()).getShortNameEn());
                if (fillSchedule) {
                    this.fillSchedule(vo, entity, year);
                }
                result.add(vo);
            } catch (Exception e) {
                log.error("export error, equipmentJobPlanEntity: {}", entity, e);
            }
        }
        return result;
    }

    /**
     * Pattern 2 plans are never scheduled, and pattern 1 plans need a year and a last done date.
     * The method steps the due date forward from the last done date and ticks the month of each
     * due date that falls in the target year. The loop ends once a step moves past that year.
     */
    private void fillSchedule(EquipmentJobPlanExportVo vo, EquipmentJobPlanEntity entity, Integer year) {
        if (entity.getCyclingPattern() == 2) {
            return;
        }
        if (entity.getCyclingPattern() == 1 && year != null) {
            LocalDate doDate = entity.getLastDoneDate();
            if (doDate == null) {
                return;
            }
            while (doDate.getYear() <= year) {
                // A day-based interval under 28 days is treated as due every month. For example, a
                // 7-day job ticks all 12 months and stops stepping.
                if (FrequencyEnum.DAYS.getCode().equals(entity.getFrequency()) && entity.getJobInterval() < 28) {
                    // 不足28天的需要填满12个月
                    for (int i = 0; i < 12; i++) {
                        vo.getSchedule()[i] = 1;
                    }
                    return;
                }
                doDate = FrequencyEnum.getNextDueDate(entity.getFrequency(), entity.getJobInterval(), doDate);
                // Stops if a step lands back on the last done date.
                if (doDate.isEqual(entity.getLastDoneDate())) {
                    // 下次日期未推进，避免死循环
                    log.warn("doDate is equal to lastDoneDate");
                    return;
                }
                if (doDate.getYear() == year) {
                    // Month values 1 to 12 map to schedule indexes 0 to 11. For example, a due
                    // date in March sets index 2.
                    vo.getSchedule()[doDate.getMonthValue() - 1] = 1;
                }
            }
            return;
        }
    }
    /**
     * Copies plan fields into the export row and resolves the frequency description. last is set
     * from the last done date as yyyy-MM-dd for pattern 1, or from the previous running hours for
     * pattern 2. It stays null when the matching value is absent. A null cycling pattern throws on
     * unboxing here, and exportInternal catches that and skips the plan.
     */
    private EquipmentJobPlanExportVo toVo(EquipmentJobPlanEntity entity) {
        EquipmentJobPlanExportVo vo = new EquipmentJobPlanExportVo();
        vo.setPlanId(entity.getPlanId().toString());
        vo.setEquipmentCode(entity.getEquipmentCode());
        vo.setEquipmentName(entity.getEquipmentName());
        vo.setDescription(entity.getJobDescription());
        vo.setInterval(entity.getJobInterval());
        vo.setFrequency(entity.getFrequency());
        vo.setPic(entity.getPic());
        vo.setFrequencyName(FrequencyEnum.getByCode(entity.getFrequency()).getDesc());

        vo.setJobTitle(entity.getJobTitle());
        vo.setJobCode(entity.getJobCode());

        if (entity.getCyclingPattern() == 1 && entity.getLastDoneDate() != null) {
            vo.setLast(entity.getLastDoneDate().format(DateTimeFormatter.ofPattern("yyyy-MM-dd")));
        }
        if (entity.getCyclingPattern() == 2 && entity.getPreviousRHrs() != null) {
            vo.setLast(entity.getPreviousRHrs().toString());
        }
        return vo;
    }
}
