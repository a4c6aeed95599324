/*
 * Describes one row of the ship information Excel export built with EasyExcel. Each @ExcelProperty
 * gives the bilingual header text for its column, @HeadRowHeight sets the header row height, and
 * Lombok's @Data supplies the getters.
 */
package com.norredex.seacon.backend.hsqe.model.vo;

import com.alibaba.excel.annotation.ExcelProperty;
import com.alibaba.excel.annotation.write.style.HeadRowHeight;
import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.Data;

/**
 * <p>
 * 船舶信息导出 VO
 * </p>
 *
 */
@Data
@HeadRowHeight(20)
public class ShipExportVO {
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
     * Being a String, the value goes into the Excel cell as stored, so the YYYY-MM-DD form named
     * in the header depends on how callers fill it.
     */
    @JsonFormat(pattern = "yyyy-MM-dd")
    @ExcelProperty("报告时间Date(YYYY-MM-DD)")
    private String reportDate;
    @ExcelProperty("报告人Reporter")
    private String reporter;
}
