/*
 * Extends the detail view with further Integer, String and Date fields; Lombok's equality covers
 * only the fields declared here.
 */
package com.norredex.seacon.backend.system.model.vo;

import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.Date;

@EqualsAndHashCode(callSuper = false)
@Data
public class ShipFullInfoVo extends ShipBaseInfoDetailVo {
    private Integer shipAttributes;
    private String shipAttributesLabel;
    private Integer docId;
    private String docCn;
    private String docEn;
    private String docShort;
    /**
     * Jackson reads and writes this as text in the given 24-hour pattern, using its default
     * timezone, UTC unless configured otherwise.
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date managementStartDate;
    private Integer currentStatus;
    private Integer category;
    private String flag;
    private String currentStatusLabel;
}
