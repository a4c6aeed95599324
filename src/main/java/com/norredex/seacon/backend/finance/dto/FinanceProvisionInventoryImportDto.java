/*
 * Maps one spreadsheet row of provision stock onto a bean, with EasyExcel matching each field to a
 * column by its header text.
 */
package com.norredex.seacon.backend.finance.dto;

import com.alibaba.excel.annotation.ExcelProperty;
import lombok.Data;

import java.math.BigDecimal;

/**
 * 库存数据导入对象
 */
@Data
public class FinanceProvisionInventoryImportDto {

    @ExcelProperty("品名（英文）")
    private String productName;

    @ExcelProperty("品名")
    private String productNameCn;

    @ExcelProperty("单位")
    private String unit;

    @ExcelProperty("价格")
    private BigDecimal price;

    /**
     * The quantity and amount columns fill the opening figures.
     */
    @ExcelProperty("数量")
    private BigDecimal beginQuantity;

    @ExcelProperty("金额")
    private BigDecimal beginTotalAmount;
}
