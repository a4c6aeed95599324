/*
 * Holds one row of a crew plan detail download: a row index, position, names and nationality in
 * Chinese and English, employee number, phone, birth date and place, and seaman book and passport
 * numbers with expiry dates. Lombok's class-level @Getter and @Setter supply accessors for every
 * instance field, so adding a field here also adds its accessors.
 */
package com.norredex.seacon.backend.crew.model.vo;

import java.io.Serializable;
import java.time.LocalDate;

import lombok.Getter;
import lombok.Setter;

/**
 * 获取船员计划详情下载 视图对象
 *
 */
@Getter
@Setter
public class CrewPlanDetailDownloadVo implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 序号 */
    private Integer index;
    /** 职位（中文） */
    private String rankName;
    /** 职位（英文） */
    private String rankNameEn;
    /** 姓名（中文） */
    private String crewName;
    /** 姓名（英文） */
    private String crewNameEn;
    /** 国籍（中文） */
    private String nationalityName;
    /** 国籍（英文） */
    private String nationalityNameEn;
    /** 员工号 */
    private String empNo;
    /** 电话 */
    private String phone;
    /** 出生日期 */
    private LocalDate dateOfBirth;
    /** 出生地市（中文） */
    private String placeOfBirth;
    /** 海员证编号 */
    private String seamanbookNo;
    /** 海员证到期时间 */
    private LocalDate seamanbookExpiryDate;
    /** 护照编号 */
    private String passportNo;
    /** 护照到期时间 */
    private LocalDate passportExpiryDate;
}
