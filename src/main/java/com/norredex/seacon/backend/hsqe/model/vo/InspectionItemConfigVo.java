/*
 * Serializable Lombok @Data view of one inspection item: serial number, property and type, content
 * in two languages, result level and remark flag.
 */
package com.norredex.seacon.backend.hsqe.model.vo;

import com.fasterxml.jackson.annotation.JsonFormat;
import java.io.Serial;
import java.io.Serializable;
import java.util.Date;
import lombok.Data;

/**
 * InspectionItemConfigVo
 */
@Data
public class InspectionItemConfigVo implements Serializable {

    @Serial
    private static final long serialVersionUID = 1L;

    private Long id;

    private Integer serialNo;

    private String inspectionProperty;

    private String inspectionType;

    /**
     * Unlike the GMT+8 views, these Date instants print in UTC: an instant that is 00:30 in GMT+8
     * is written as 16:30 of the previous day.
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "UTC")
    private Date createTime;

    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "UTC")
    private Date updateTime;

    private String inspectionContentZh;

    private String inspectionContentEn;

    private String resultLevel;

    private String remarkFlag;
}
