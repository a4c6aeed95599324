/*
 * Seafarer summary for internal calls, with names, rank names, duty code and birthday. age is a
 * separate Integer field and nothing here derives it from birthday.
 */
package com.norredex.seacon.backend.crew.model.vo;

import lombok.Data;

import java.io.Serial;
import java.io.Serializable;
import java.time.LocalDate;

/**
 * 船员信息（内部接口）
 */
@Data
public class CrewSeafarerInfoInnerApiVo implements Serializable {

    @Serial
    private static final long serialVersionUID = 1L;

    /** 船员ID */
    private Long id;

    /** 姓名 */
    private String seafarerName;

    /** 英文姓名 */
    private String seafarerNameEn;

    /** 职务名称 */
    private String rankName;

    /** 职务英文名称 */
    private String rankNameEn;

    /** 在职职务编码 */
    private String onDutyCode;

    /** 生日 */
    private LocalDate birthday;

    /** 年龄 */
    private Integer age;
}
