/*
 * Holds one material inventory record as a flat, serializable row for a paged listing. It puts
 * ship, category, storage location, operator, order references and quantity values side by side,
 * and several labels have a separate English field.
 */
package com.norredex.seacon.backend.pms.vo;

import lombok.Data;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Lombok generates the getters, setters, equals, hashCode and toString for all fields listed
 * below.
 */
@Data
public class MaterialInventoryRecordPageVo implements Serializable {
    private Long shipId;
    private String shipName;
    private String shipNameEn;
    private String recordType;
    private String category;
    private String categoryLabel;
    private String categoryLabelEn;
    private String subCategory;
    private String subLabel;
    private String subLabelEn;
    private String sectionCode;
    private String sectionLabel;
    private String sectionLabelEn;
    private String itemCode;
    private String description;
    private String operationStatus;
    private String operation;
    private String operationEn;
    /**
     * Quantity, the ROB values and the unit price use BigDecimal, so decimal amounts stay exact
     * rather than being rounded to binary floating point.
     */
    private BigDecimal quantity;
    private Long roomNo;
    private String roomName;
    private Long shelfNo;
    private String shelfName;
    private Long boxNo;
    private String boxName;
    private String dates;
    private String userId;
    private String userName;
    private String userNameEn;
    private String requisitionNo;
    private String poNo;
    private String operationType;
    private String taskNumber;
    private String remarks;
    private String uom;
    private BigDecimal initialRob;
    private BigDecimal afterRob;
    private String brandManufacturer;
    private String specification;
    private BigDecimal unitPrice;
}
