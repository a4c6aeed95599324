/*
 * Stores one insurance entry for a ship: config and insurance ids, number, status, authority name,
 * issue and expiry times, the file's name, path and URL, the assured parties, association, cover
 * duration and a remark.
 */
package com.norredex.seacon.backend.hsqe.model.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseAssignIDEntity;
import java.io.Serial;
import java.time.LocalDateTime;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * InsuranceHistory row of table hsqe_insurance_history.
 */
@TableName("hsqe_insurance_history")
@Data
@EqualsAndHashCode(callSuper = true)
public class InsuranceHistoryEntity extends BaseAssignIDEntity {

    @Serial
    private static final long serialVersionUID = 1L;

    private Long shipId;

    private Long insuranceConfigId;

    private Long insuranceId;

    private String insuranceNo;

    private String status;

    private String authorityName;

    /**
     * issueDate and expireDate are LocalDateTime despite their names, so they also hold a time of
     * day.
     */
    private LocalDateTime issueDate;

    private LocalDateTime expireDate;

    private String insuranceFileName;

    private String insuranceFilePath;

    private String insuranceFileUrl;

    private String assured;

    private String coAssured;

    private String association;

    private String durationCover;

    private String remark;
}
