/*
 * Certificate constants: type names, term codes, validity display codes, survey display codes,
 * message and to-do identifiers, active flags and vessel type codes. The validity display codes 0
 * to 6 equal the state values in CertificateEnum, which adds a Chinese and an English label to
 * each.
 */
package com.norredex.seacon.backend.hsqe.constants;

public class CertificateConstant {

    /*
    证书类型
     */
    public final static String Primary = "Primary";
    public final static String Equipment = "Equipment";
    public final static String Other = "Other";

    /*
    证书状态
     */
    public final static Integer Fullterm = 0;   // 全期
    public final static Integer Interim = 1;
    public final static Integer Permanent = 2;  // 永恒期限
    public final static Integer Conditional = 3;

    /*
    证书展示效果
     */
    public final static Integer Updating = 0;   //更新中
    /**
     * Codes 1 to 5 rise as the remaining validity shrinks, so a higher code means nearer to or
     * past expiry.
     */
    public final static Integer In_Effect = 1;  // 生效中
    public final static Integer Expiring_In_3_Months = 2;   // 有效期不足3个月
    public final static Integer Expiring_In_1_Months = 3;   // 有效期不足1个月
    public final static Integer Expiring_In_2_Weeks = 4;    // 有效不足2周
    /**
     * Code 5 is the same state that CertificateEnum labels Expired in English.
     */
    public final static Integer Expiring = 5;   //已失效
    public final static Integer Not_Applicable = 6; //不适用

    //todo信息的id
    public final static Long EXPIRE_NOTICE_ID_26 = 26L;//即将过期
    /**
     * These identifiers are Long, unlike the Integer status codes, and the constant names carry
     * their own numbers.
     */
    public final static Long EXPIRE_ALREADY_NOTICE_ID_27  = 27L;// 已过期未更新
    public final static Long EXPIRE_NOTICE_ID_TODO_31  = 31L;// 更新即将过期
    public final static Long REQUIRES_TODO_32  = 32L;// 到期未更新

    /**
     * Survey notice ids 28 to 30 and to-do ids 38 to 40 are separate series from the validity ids
     * above.
     */
    public final static Long SURVEY_WITHIN_NOTICE_ID_28  = 28L;    // 下次检验即将进入-待更新-截期未改期-消息
    public final static Long SURVEY_EXPIRE_NOTICE_ID_29  = 29L; // 下次检验已过期-待更新-截期未改期-消息
    public final static Long SURVEY_EXPIRE_ALREADY_NOTICE_ID_30  = 30L; // 下次检验已过期-已失效-截期未改期-消息
    public final static Long SURVEY_WITHIN_TODO_ID_38  = 38L;    // 下次检验即将进入-待更新-截期未改期
    public final static Long SURVEY_WITHIN3MONTH_TODO_ID_39  = 39L; // 下次检验已过期-待更新-3月未改期
    public final static Long SURVEY_WITHIN2MONTH_TODO_ID_40  = 40L; // 下次检验已过期-已失效-2月未改期

    /**
     * RA message ids are not in threshold order: 44 is the one-month case, which falls between 41
     * and 42.
     */
    public final static Long RA_MESSAGE_41  = 41L; // RA证书发放-证书--有效期不足3个月----消息
    public final static Long RA_MESSAGE_42  = 42L; // RA证书发放-证书--有效不足2周----消息
    public final static Long RA_MESSAGE_43  = 43L; // RA证书发放-证书--已失效------消息
    public final static Long RA_MESSAGE_44  = 44L; // RA证书发放-证书--有效不足1月----消息

    /*
    证书Survey展示效果
     */
    public final static Integer Survey_Updating = 0;   //更新中
    /**
     * Survey display codes reuse 0, 1 and 6 for updating, in effect and not applicable, as the
     * validity codes do.
     */
    public final static Integer Survey_In_Effect = 1;  // 生效中
    public final static Integer Survey_With_In_3_Months = 2;   // 临近检验
    public final static Integer Survey_Closing_In_2_Months = 3;   // 临近截止期+2月
    public final static Integer Survey_Entering_Window_Soon = 4;    // 进入window期-2周
    public final static Integer Survey_In_Window_Period = 5;   //开放window期
    public final static Integer Survey_Not_Applicable = 6; //不适用

    /*
    active status
     */
    public final static String ACTIVE = "active";
    public final static String INACTIVE = "inactive";

    /**
     * In numeric form zero means active and one means inactive, which pairs them with ACTIVE and
     * INACTIVE above.
     */
    public final static Integer ACTIVE_NUMBER = 0;
    public final static Integer INACTIVE_NUMBER = 1;

    /*
    船舶类型
    */
    public final static String VESSELTYPE = "vesselType";
    /**
     * Vessel type codes are strings, not numbers.
     */
    public final static String DRY_BULK_NUMBER = "1";
    public final static String OIL_TANK_NUMBER = "2";

}
