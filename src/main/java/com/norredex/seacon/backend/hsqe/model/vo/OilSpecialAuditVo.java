/*
 * Serializable Lombok @Data view of an audit record with planner id, type and status codes, report
 * number, file reference, return reason and audit fields.
 */
package com.norredex.seacon.backend.hsqe.model.vo;

import java.io.Serial;
import java.io.Serializable;
import java.time.LocalDateTime;
import java.util.Date;
import lombok.Data;

/**
 * OilSpecialAuditVo
 */
@Data
public class OilSpecialAuditVo implements Serializable {

    @Serial
    private static final long serialVersionUID = 1L;

    private Long id;

    private Long plannerId;

    private Integer type;

    private Integer status;

    private String reportNo;

    private String fileName;

    private String fileUrl;

    private Date inspectionDate;

    private String returnReason;

    private Date raisedOn;

    private Long createBy;

    private LocalDateTime createTime;

    private Long updateBy;

    private LocalDateTime updateTime;
}
