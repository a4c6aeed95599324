/*
 * Carries one safety management system form record to the front end as a serializable data object,
 * with Lombok's @Data generating the getters, setters, equals, hashCode and toString. Most coded
 * fields sit beside display names in Chinese and English, such as status with statusName and
 * statusNameEn, so the client gets the labels along with the codes. Three fields start with
 * defaults: moduleCode is "smsFile", and canApprove and canEdit are false, so these permission
 * flags deny until set true; isShow and the other fields start as null.
 */
package com.norredex.seacon.backend.system.model.vo;

import java.io.Serializable;
import java.time.LocalDate;

import lombok.Data;

/**
 * 安全管理体系文件返回前端对象
 */
@Data
public class SmsFileHistoryVo implements Serializable {

    /**
     * Java serialization compares this value when reading an object back, so changing it makes
     * earlier serialized copies fail with InvalidClassException.
     */
    private static final long serialVersionUID=1L;

    /**
     * 表单编号
     */
    private Long id;

    /**
     * 船舶编号
     */
    private Long shipId;

    /**
     * 船舶名称
     */
    private String shipName;
    /**
     * 船舶英文名
     */
    private String shipNameEn;
    /**
     * 管理体系编号
     */
    private Integer categoryId;
    /**
     * 管理体系分类
     */
    private String categoryName;
    /**
     * 管理体系分类(英文)
     */
    private String categoryNameEn;

    /**
     * 管理体系章节
     */
    private Integer section;
    /**
     * 管理体系章节
     */
    private String sectionName;
    /**
     * 管理体系章节(英文)
     */
    private String sectionNameEn;

    /**
     * 表单编号
     */
    private String code;

    /**
     * 中文名称
     */
    private String nameCn;

    /**
     * 英文名称
     */
    private String nameEn;

    /**
     * 版本号
     */
    private String version;

    /**
     * 修订号
     */
    private String revision;

    /**
     * 周期
     */
    private Integer frequency;
    /**
     * 周期
     */
    private String frequencyName;
    /**
     * 周期(英文)
     */
    private String frequencyNameEn;


    /**
     * 业务类型
     */
    private Integer busType;
    /**
     * 业务类型
     */
    private String busTypeName;
    /**
     * 业务类型(英文)
     */
    private String busTypeNameEn;

    /**
     * 提请人姓名
     */
    private String reportBy;

    /**
     * 提请日期
     */
    private LocalDate reportDate;

    /**
     * 提请人角色id
     */
    private String reportRole;
    /**
     * 提请人角色名称
     */
    private String reportRoleName;
    /**
     * 提请人角色名称(英文)
     */
    private String reportRoleNameEn;

    /**
     * 状态
     */
    private Integer status;
    /**
     * 状态
     */
    private String statusName;
    /**
     * 状态(英文)
     */
    private String statusNameEn;

    /**
     * 表单附件code
     */
    private String fileCode;
    /**
     * 表单附件名称
     */
    private String fileName;

    /**
     * Has no default, so it stays null unless a caller sets it through the generated setUrl.
     */
    private String url;
    /**
     * 主模块编码
     */
    private String moduleCode = "smsFile";

    /**
     * 子模块编码
     */
    private String subModuleCode;
    /**
     * 当前审批人
     */
    private Long currentApprover;
    /**
     * 当前审批人角色id
     */
    private String currentRole;

    /**
     * 当前用户是否可以提审
     */
    private Boolean canApprove = false;
    /**
     * 对应模板id
     */
    private Long templateId;

    /**
     * 当前用户是否可编辑（提审、终审人权限）
     */
    private Boolean canEdit = false;
    /**
     * 当前用户是否可查看（提审、终审人权限）
     */
    private Integer isShow;
}
