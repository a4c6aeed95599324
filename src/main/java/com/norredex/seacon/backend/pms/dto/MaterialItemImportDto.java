/*
 * Maps one row of a material-item Excel import. EasyExcel binds each column to a field by the
 * header text in @ExcelProperty, and Bean Validation's @NotBlank then flags rows that leave a
 * required column empty. Lombok @Data generates the getters and setters that both steps rely on.
 */
package com.norredex.seacon.backend.pms.dto;

import com.alibaba.excel.annotation.ExcelProperty;
import lombok.Data;

import javax.validation.constraints.NotBlank;

@Data
public class MaterialItemImportDto {
    /**
     * The header text must match the sheet's column title exactly, or EasyExcel will not fill this
     * field and it stays null.
     */
    @ExcelProperty(value = "Vessel IMO")
    @NotBlank(message = "Vessel IMO cannot be blank")
    private String imo;

    @ExcelProperty(value = "Item Category")
    @NotBlank(message = "Item Category cannot be blank")
    private String itemCategory;

    @ExcelProperty(value = "Item SubCategory")
    private String itemSubCategory;

    @ExcelProperty(value = "Section")
    private String section;

    @ExcelProperty(value = "Unit")
    @NotBlank(message = "Unit cannot be blank")
    private String unitName;

    @ExcelProperty(value = "Packing UOM")
    private String packingUomName;

    @ExcelProperty(value = "Item Specification")
    @NotBlank(message = "Item Specification cannot be blank")
    private String specification;

    @ExcelProperty(value = "Brand/Manufacturer")
    @NotBlank(message = "Brand/Manufacturer cannot be blank")
    private String brand;

    @ExcelProperty(value = "Item Description")
    @NotBlank(message = "Item Description cannot be blank")
    private String description;

    /**
     * These yes/no style columns are kept as raw strings, so turning them into flags is left to
     * the code that reads this DTO.
     */
    @ExcelProperty(value = "MD Required")
    @NotBlank(message = "MD Required cannot be blank")
    private String mdRequiredStr;

    @ExcelProperty(value = "SDoc Required")
    @NotBlank(message = "SDoc Required cannot be blank")
    private String sdocRequiredStr;

    @ExcelProperty(value = "Country Of Origin")
    private String originCountry;

    @ExcelProperty(value = "Weight")
    private String weight;

    @ExcelProperty(value = "Critical")
    private String critical;

    @ExcelProperty(value = "Perishable")
    private String perishable;

    @ExcelProperty(value = "Attachment Required")
    private String attachmentRequired;

    @ExcelProperty(value = "Active")
    private String active;

    /**
     * EasyExcel converts Integer columns while reading the row, unlike the string fields, so a
     * cell that is not a number fails at read time rather than at validation.
     */
    @ExcelProperty(value = "TBN")
    private Integer tbn;

    @ExcelProperty(value = "Density at 15°C(kg/m³)")
    private Integer density;

    @ExcelProperty(value = "Edition")
    private String edition;

    @ExcelProperty(value = "Procurement Lead Time")
    private String leadTime;

    @ExcelProperty(value = "Minimum")
    private Integer minStock;

    @ExcelProperty(value = "Maximum")
    private Integer maxStock;

    /**
     * Prices stay as text, so no numeric parsing or non-blank rule applies to them here.
     */
    @ExcelProperty(value = "Last Price(USD)")
    private String lastPrice;

    @ExcelProperty(value = "Lowest Price(USD)")
    private String lowestPrice;

    @ExcelProperty(value = "Highest Price(USD)")
    private String highestPrice;
}
