/*
 * Serializable Lombok @Data view of a periodical review report: report number, vessel name and
 * ship id, text status, completion date, uuid, and audit fields held as java.util.Date.
 */
package com.norredex.seacon.backend.hsqe.model.vo;

import java.io.Serial;
import java.io.Serializable;
import java.util.Date;
import lombok.Data;

/**
 * PeriodicalReviewOfficeVo
 */
@Data
public class PeriodicalReviewOfficeVo implements Serializable {

    @Serial
    private static final long serialVersionUID = 1L;

    private Long id;

    private String reportNo;

    private String vessel;

    private String status;

    private Date completedOn;

    private Long createBy;

    private Date createTime;

    private Long updateBy;

    private Date updateTime;

    private Integer isDeleted;

    private String uuid;

    private Long shipId;
}
