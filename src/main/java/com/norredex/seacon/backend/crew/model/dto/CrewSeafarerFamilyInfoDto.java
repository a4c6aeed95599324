/*
 * Holds one family member of a seafarer as a mutable bean, linked to the seafarer only through
 * seafarerId. Lombok generates a getter and setter for each instance field, and every field is an
 * object type that stays null until set.
 */
package com.norredex.seacon.backend.crew.model.dto;

import java.io.Serializable;
import java.time.LocalDate;
import java.time.LocalDateTime;

import lombok.Getter;
import lombok.Setter;

/**
 * 海员家庭成员信息 Data Transfer Object
 */
@Getter
@Setter
public class CrewSeafarerFamilyInfoDto implements Serializable {
    /**
     * Explicit serialization version, so that edits to the fields do not change it implicitly.
     */
    private static final long serialVersionUID = 1L;
    /** 主键ID */
    private Long id;
    /** 海员ID */
    private Long seafarerId;
    /** 亲属关系 */
    private String parentageKey;
    /** 成员姓名 */
    private String memberName;
    /** 关系 */
    private String relations;
    /** 身份证号/证件号码 */
    private String memberIdNo;
    /** 生日 */
    private LocalDate birthday;
    /** 职业 */
    private String occupation;
    /** 联系电话 */
    private String callPhone;
    /** 联系地址 */
    private String contactAddress;
    /** 创建时间 */
    private LocalDateTime createTime;
    /** 创建人 */
    private String createBy;
    /** 修改时间 */
    private LocalDateTime updateTime;
    /** 修改人 */
    private String updateBy;
    /**
     * 逻辑删除标识
     */
    private Integer isDeleted;
}
