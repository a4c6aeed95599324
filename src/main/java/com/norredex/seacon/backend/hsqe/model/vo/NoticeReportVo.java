/*
 * Serializable record of one report tied to a notice user, with Lombok-generated accessors,
 * equality and toString.
 */
package com.norredex.seacon.backend.hsqe.model.vo;

import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;

/**
 * Setters return this, so calls can be chained.
 */
@Accessors(chain = true)
@Data
public class NoticeReportVo implements Serializable {

    private Long id;

    private Long noticeUserId;

    private String reportId;

    private String reportName;

    private Integer reportTypeId;

    private Integer isDeleted;

}
