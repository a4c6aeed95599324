/*
 * EasyExcel model for a certificate history report: each String field is one column under a single
 * bilingual heading, covering form number, ship, crew, reporter and report date.
 */
package com.norredex.seacon.backend.hsqe.model.vo;

import com.alibaba.excel.annotation.ExcelProperty;
import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.Data;

@Data
public class CertificateHistoryExportVO {

    @ExcelProperty("体系表格编号System Form Number")
    private String formNo;

    @ExcelProperty("船舶名称Name of Ship")
    private String shipName;

    @ExcelProperty("IMO")
    private String imo;

    @ExcelProperty("船旗Flag")
    private String flag;

    @ExcelProperty("船长Master")
    private String master;

    @ExcelProperty("机务主管Tech Superintendent")
    private String techSuperintendent;

    @ExcelProperty("船技部经理Tech Manager")
    private String techManager;

    /**
     * The date is kept as text, so the yyyy-MM-dd form shown in the heading must come from
     * whatever sets the field.
     */
    @JsonFormat(pattern = "yyyy-MM-dd")
    @ExcelProperty("报告时间Date(YYYY-MM-DD)")
    private String reportDate;

    @ExcelProperty("报告人Reporter")
    private String reporter;

}
