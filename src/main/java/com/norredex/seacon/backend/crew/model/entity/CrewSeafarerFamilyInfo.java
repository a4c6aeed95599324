/*
 * Maps one row of crew_seafarer_family_info through MyBatis-Plus, with each field bound to its
 * @TableField column, and describes one family member of the seafarer given by seafarerId. Member
 * type is stored as a string key, birthday as LocalDate and the other details as plain strings.
 * Equality and hash use only the fields declared here, not those inherited from BaseEntity.
 */
package com.norredex.seacon.backend.crew.model.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseEntity;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

import java.time.LocalDate;

/**
 * <p>
 * 船员家庭成员表
 * </p>
 *
 */
@TableName("crew_seafarer_family_info")
@Getter
@Setter
@EqualsAndHashCode(callSuper = false)
public class CrewSeafarerFamilyInfo extends BaseEntity {

    /**
     * Kept at 1 so serialized forms stay readable across rebuilds; changing it breaks that.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 船员id
     */
    @TableField(value = "seafarer_id")
    private Long seafarerId;

    /**
     * 成员类型key
     */
    @TableField(value = "parentage_key")
    private String parentageKey;

    /**
     * 成员姓名
     */
    @TableField(value = "member_name")
    private String memberName;

    /**
     * 关系
     */
    @TableField(value = "relations")
    private String relations;

    /**
     * 成员证件号
     */
    @TableField(value = "member_id_no")
    private String memberIdNo;

    /**
     * 成员生日
     */
    @TableField(value = "birthday")
    private LocalDate birthday;

    /**
     * 成员职业
     */
    @TableField(value = "occupation")
    private String occupation;

    /**
     * 成员电话
     */
    @TableField(value = "call_phone")
    private String callPhone;

    /**
     * 成员联系地址
     */
    @TableField(value = "contact_address")
    private String contactAddress;

}
