package com.norredex.seacon.backend.crew.model.dto;

import java.io.Serializable;
import java.time.LocalDate;
import java.time.LocalDateTime;

import lombok.Getter;
import lombok.Setter;

/**
 * 海员基础信息 Data Transfer Object
 */
@Getter
@Setter
public class CrewSeafarerBasicInfoDto implements Serializable {
    /**
     * Fixed ID, so adding or removing fields keeps old serialized copies readable; changing it
     * makes Java deserialization reject them with InvalidClassException. All fields are wrapper
     * types or String and may be null. Height, weight and waistline are free text, so no unit or
     * range is checked here.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 主键ID
     */
    private Long id;
    /** 国籍 */
    private String nation;
    /** 政治面貌 */
    private String politicalKey;
    /** 身份证号 */
    private String seafarerIdNo;
    /** 护照号码 */
    private String passportNo;
    /** 婚姻状况 */
    private String marriageStatusKey;
    /** 健康状况 */
    private String healthy;
    /** 性别 */
    private String seafarerSexKey;
    /** 腰围 */
    private String waistline;
    /** 身高 */
    private String height;
    /** 血型 */
    private String bloodKey;
    /** 体重 */
    private String weight;
    /** 西装尺码 */
    private String suitSize;
    /** 鞋码 */
    private String shoeSize;
    /** 海员类型 */
    private String seafarerTypeKey;
    /** 遣返城市 */
    private String repatriateCity;
    /** 开始工作日期 */
    private LocalDate beginWorkDate;
    /** 其他电话 */
    private String otherTel;
    /** 电子邮箱 */
    private String email;
    /** QQ/微信号 */
    private String qqWechat;
    /** 邮编 */
    private String postCode;
    /** 当前地址 */
    private String currentAddress;
    /** 英文住址 */
    private String homeAddressEn;
    /** 户籍登记 */
    private String censusRegister;
    /** 联络备注 */
    private String liaisonRemark;
    /** 家庭住址 */
    private String homeAddress;
    /** 手机区号 */
    private String mobileAreaCode;
    /** 手机号码 */
    private String mobilePhone;
    /** 毕业学校 */
    private String school;
    /** 学校地点 */
    private String schoolPlace;
    /** 学校性质 */
    private String schoolNatureKey;
    /** 学历 */
    private String educationKey;
    /** 学历证号 */
    private String educationCertNo;
    /** 入学日期 */
    private LocalDate enrollmentDate;
    /** 毕业日期 */
    private LocalDate graduationDate;
    /** 专业 */
    private String major;
    /** 职称 */
    private String jobTitle;
    /** 第二学历 */
    private String secondEducationKey;
    /** 第二学历证号 */
    private String secondEducationCertNo;
    /** 英文水平 */
    private String englishLevel;
    /** 社保号 */
    private String socialSecurityNo;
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
