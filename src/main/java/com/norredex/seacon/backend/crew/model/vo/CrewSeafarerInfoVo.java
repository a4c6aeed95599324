/*
 * Full seafarer view with company, names split into family and given names, birthday, nationality
 * and origin city, vessel and duty with rank names, status keys, boarding dates, seafarer number,
 * head image address and sysUserId. Every ID is a boxed Long and each date a LocalDate, so any of
 * them stays null until set.
 */
package com.norredex.seacon.backend.crew.model.vo;

import lombok.Data;

import java.io.Serial;
import java.io.Serializable;
import java.time.LocalDate;

/**
 * 船员信息
 */
@Data
public class CrewSeafarerInfoVo implements Serializable {

    @Serial
    private static final long serialVersionUID = 1L;

    /** 船员ID */
    private Long id;

    /** 公司ID */
    private Long compId;

    /** 姓名 */
    private String seafarerName;

    /** 英文姓名 */
    private String seafarerNameEn;

    /** 姓 */
    private String familyName;

    /** 名 */
    private String givenName;

    /** 生日 */
    private LocalDate birthday;

    /** 国籍ID */
    private Long nationalId;

    /** 籍贯城市ID */
    private Long placeOfOriginCityId;

    /** 籍贯城市 */
    private String placeOfOriginCityName;

    /** 船舶ID */
    private Long vesselId;

    /** 在职职务ID */
    private Long onDutyId;

    /** 职务名称 */
    private String rankName;

    /** 职务英文名称 */
    private String rankNameEn;

    /** 船员状态 */
    private String statusKey;

    /** 在船状态 */
    private String onStatusKey;

    /** 上船日期 */
    private LocalDate onBoardDate;

    /** 下船日期 */
    private LocalDate downBoardDate;

    /** 船员编号 */
    private String seafarerNumber;

    /** 头像地址 */
    private String seafarerHeadimgAddress;

    /** 系统用户ID */
    private Long sysUserId;
}
