/*
 * Holds inquiry, ship, creator, status and approval fields as a Lombok @Data bean, so getters,
 * setters, equals, hashCode and toString are generated, and it is Serializable with a fixed
 * serialVersionUID.
 */
package com.norredex.seacon.backend.pms.vo;

import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.Data;

import java.io.Serializable;
import java.time.LocalDateTime;

@Data
public class RepairInquiryPageVo implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long id;
    private String rfqNo;
    private String shipId;
    private String shipName;
    private String shipNameEn;
    private String reqNo;

    /**
     * Jackson writes this value as a date only, so the time part of the LocalDateTime does not
     * appear in the JSON output.
     */
    @JsonFormat(pattern = "yyyy-MM-dd")
    private LocalDateTime createDate;

    private Long createBy;
    private String createByName;
    private Integer status;
    private Long qcId;
    private Integer approveStatus;
}
