/*
 * Defines one spreadsheet row for exporting inspection deficiencies with EasyExcel, where each
 * String field becomes a column whose Chinese header and width come from its annotations.
 * HEADER_EN_MAP pairs each Chinese header with an English one, keyed by the exact header text, so
 * a changed header label needs the same change in its key.
 */
package com.norredex.seacon.backend.hsqe.model.vo;

import com.alibaba.excel.annotation.ExcelProperty;
import com.alibaba.excel.annotation.write.style.ColumnWidth;
import com.alibaba.excel.annotation.write.style.HeadRowHeight;
import lombok.Data;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 检查缺陷/整改基础导出 VO。
 * <p>
 * 带 EasyExcel 注解，并保留英文映射字典供“中英对照”列。
 */
@Data
@HeadRowHeight(20)
public class InspectionDeficiencyBasicExportVO {

    @ExcelProperty("船舶")
    @ColumnWidth(18)
    private String shipName;

    @ExcelProperty("缺陷码")
    @ColumnWidth(30)
    private String dispDeficiencyCode;

    @ExcelProperty("严重性")
    @ColumnWidth(12)
    private String dispSeverity;

    /**
     * Date columns are Strings, so callers format values before filling the row.
     */
    @ExcelProperty("限期纠正日期")
    @ColumnWidth(18)
    private String expirationTime;

    @ExcelProperty("报告编号")
    @ColumnWidth(22)
    private String reportNo;

    @ExcelProperty("整改日期")
    @ColumnWidth(18)
    private String rectifyTime;

    @ExcelProperty("状态")
    @ColumnWidth(12)
    private String dispStatus;

    @ExcelProperty("创建时间")
    @ColumnWidth(18)
    private String createTime;

    /**
     * 中文列名 → 英文表头。
     */
    public static final Map<String, String> HEADER_EN_MAP = new LinkedHashMap<>();

    static {
        // LinkedHashMap keeps these entries in insertion order, which matches the field order.
        HEADER_EN_MAP.put("船舶", "Ship");
        HEADER_EN_MAP.put("缺陷码", "Defect Code");
        HEADER_EN_MAP.put("严重性", "Severity");
        HEADER_EN_MAP.put("限期纠正日期", "Rectify Deadline");
        HEADER_EN_MAP.put("报告编号", "Report No.");
        HEADER_EN_MAP.put("整改日期", "Rectify Date");
        HEADER_EN_MAP.put("状态", "Status");
        HEADER_EN_MAP.put("创建时间", "Create Time");
    }
}
