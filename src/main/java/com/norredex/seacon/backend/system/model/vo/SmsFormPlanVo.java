package com.norredex.seacon.backend.system.model.vo;

import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.time.LocalDate;
import java.time.LocalDateTime;

/**
 * SMS 计划信息的值对象
 */
@Data
@Accessors(chain = true)
public class SmsFormPlanVo implements Serializable {

    /**
     * All fields are boxed types and may be null until set. Lombok generates getters, equals and
     * hashCode over every field, and setters that return this object, so calls can be chained. The
     * id is an Integer while the other IDs are Long, so values must not be copied between them
     * unchecked.
     */
    private Integer id;

    /**
     * Template ID
     */
    private Long templateId;

    /**
     * SMS ID
     */
    private Long smsId;
    /**
     * SMS Category
     */
    private String smsCategory;
    /**
     * Code
     */
    private String code;
    /**
     * Name(CN)
     */
    private String nameCn;
    /**
     * Name(EN)
     */
    private String nameEn;
    /**
     * Version
     */
    private String version;
    /**
     * Revision
     */
    private String revision;
    /**
     * File Code
     */
    private String fileCode;
    /**
     * Plan frequency
     */
    private Integer frequency;
    /**
     * 所属flow
     */
    private String subFlow;
    /**
     * 所属section
     */
    private Integer section;
    /**
     * 所属业务类型
     */
    private Integer busType;

    /**
     * 状态
     */
    private Integer status;

    /**
     * Publish ID
     */
    private Long publishId;

    /**
     * 创建时间
     */
    private LocalDateTime createTime;

    /**
     * 创建人
     */
    private Long createBy;

    /**
     * Responsibility codes
     */
    private String roleCodes;

    /**
     * Responsibility(CN)
     */
    private String roleNames;
    /**
     * Responsibility(EN)
     */
    private String roleNamesEn;

    /**
     * 船名(CN)
     */
    private String shipName;
    /**
     * 船名(EN)
     */
    private String shipNameEn;

    /**
     * 文件地址ID
     */
    private Long fileId;

    /**
     * ship ID
     */
    private Long shipId;

    /**
     * 上次填写日期
     */
    private LocalDate lastReportDate;

    /**
     * 是否可填写
     */
    private Boolean canReport;
    /**
     * 审批状态
     */
    private Integer approveStatus;

    /*
        显示数据的角色编码
     */
    private String roleCode;
    /**
     * 单据状态
     */
    private String orderStatus;

}
