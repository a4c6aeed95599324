/*
 * Maps one operational identification record directly onto its table without a shared base class.
 * It therefore declares its own id, createBy, createTime and isDeleted, and equals and hashCode
 * cover only the fields declared here.
 */
package com.norredex.seacon.backend.hsqe.model.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import java.io.Serial;
import java.io.Serializable;
import java.time.LocalDateTime;
import lombok.Data;

/**
 * OperationalIdentification row of table hsqe_operational_identification.
 */
@TableName("hsqe_operational_identification")
@Data
public class OperationalIdentificationEntity implements Serializable {

    @Serial
    private static final long serialVersionUID = 1L;

    /**
     * ASSIGN_ID makes MyBatis-Plus generate the Long id on insert when it is still null.
     */
    @TableId(value = "id", type = IdType.ASSIGN_ID)
    private Long id;

    private String applicationNo;

    private Integer year;

    private String deptName;

    private String identificationProject;

    private String identificationBasic;

    private String identificationReason;

    private String opinionDept;

    private String opinionDpa;

    private Integer status;

    /**
     * createBy is an Integer here, while approver is a Long.
     */
    private Integer createBy;

    private LocalDateTime createTime;

    private Long docId;

    private Long approver;

    private Integer isDeleted;

    private String templateUrl;
}
