/*
 * Maps one pms_product_detail row through MyBatis-Plus; Lombok's @Data generates the getters,
 * setters, equals, hashCode and toString that Jackson uses when converting it to and from JSON.
 */
package com.norredex.seacon.backend.pms.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.time.LocalDate;

@Data
@TableName("pms_product_detail")
public class ProductDetailEntity {
    private String productCode;
    private String model;

    private String productName;
    private String parentProduct;
    private String parentModel;

    private String classReference;
    private Integer safetyLevel;
    private Boolean critical;
    private Boolean mountAllowed;


    /**
     * Pins the JSON key to rHrsSeparately; otherwise Jackson would derive rhrsSeparately from the
     * Lombok getter getRHrsSeparately, lowercasing the leading capitals.
     */
    @JsonProperty("rHrsSeparately")  // ✅ 强制使用 rHrsSeparately
    private Boolean rHrsSeparately;

    private String maker;
    private String builderLicense;
    private String drawingNumber;

    private Integer location;
    private String classId;
    private LocalDate installationDate;
    private String productDimension;
    private String productMaterial;
    private String preferredVendor;

    private Boolean mdRequired;

    /**
     * Pins the JSON key for the same reason, keeping sDocRequired instead of the derived
     * sdocRequired.
     */
    @JsonProperty("sDocRequired")  // ✅ 强制使用 sDocRequired
    private Boolean sDocRequired;

    private String remarks;
    private String belongToModel;

}
