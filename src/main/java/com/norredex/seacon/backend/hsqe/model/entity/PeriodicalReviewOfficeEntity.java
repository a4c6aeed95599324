/*
 * Maps a periodical review row without a base class. It declares its own id, audit and deletion
 * fields and uses java.util.Date rather than java.time types for its times.
 */
package com.norredex.seacon.backend.hsqe.model.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import java.io.Serial;
import java.io.Serializable;
import java.util.Date;
import lombok.Data;

/**
 * PeriodicalReviewOffice row of table hsqe_periodical_review_office.
 */
@TableName("hsqe_periodical_review_office")
@Data
public class PeriodicalReviewOfficeEntity implements Serializable {

    @Serial
    private static final long serialVersionUID = 1L;

    /**
     * With ASSIGN_ID, MyBatis-Plus fills a null id on insert, so callers need not set it.
     */
    @TableId(value = "id", type = IdType.ASSIGN_ID)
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

    /**
     * uuid is a separate String column next to the numeric id.
     */
    private String uuid;

    private Long shipId;

    private String location;

    private String auditor;
}
