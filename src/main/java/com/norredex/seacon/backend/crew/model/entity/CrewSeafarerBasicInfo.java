/*
 * Maps one row of the crew_seafarer_basic_info table to an object for MyBatis-Plus, with each
 * field bound by its @TableField annotation to the column of that name. Lombok generates the
 * getters and setters that the mapper uses to fill and read the fields, so a new column needs only
 * a new annotated field here. Most values are held as plain strings, including measurements such
 * as height, weight and waistline, so no numeric check or unit conversion happens at this level.
 * Only the start-work, enrollment and graduation dates are typed, as LocalDate, and they carry no
 * time of day or time zone. The generated equals and hashCode compare only the fields declared in
 * this class and ignore everything inherited from BaseEntity, because callSuper is false. Two
 * instances with identical personal data but different inherited values therefore count as equal,
 * which matters when instances are put in sets or used as map keys.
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
 * 船员个人基本信息表
 * </p>
 *
 */
@Getter
@Setter
@EqualsAndHashCode(callSuper = false)
@TableName("crew_seafarer_basic_info")
public class CrewSeafarerBasicInfo extends BaseEntity {

    /**
     * Java serialization uses this fixed version number to check that a stream matches the class.
     * While it stays 1L, adding fields keeps older serialized forms readable. Changing it makes
     * any previously serialized instance fail to deserialize with an InvalidClassException.
     */
    private static final long serialVersionUID=1L;




    /**
     * 国籍
     */
    @TableField("nation")
    private String nation;

    /**
     * 政治面貌
     */
    @TableField("political_key")
    private String politicalKey;

    /**
     * 船员身份证号
     */
    @TableField("seafarer_id_no")
    private String seafarerIdNo;

    /**
     * 护照号
     */
    @TableField("passport_no")
    private String passportNo;

    /**
     * 婚姻状况
     */
    @TableField("marriage_status_key")
    private String marriageStatusKey;

    /**
     * 身体健康状况
     */
    @TableField("healthy")
    private String healthy;

    /**
     * 性别
     */
    @TableField("seafarer_sex_key")
    private String seafarerSexKey;

    /**
     * 腰围
     */
    @TableField("waistline")
    private String waistline;

    /**
     * 身高
     */
    @TableField("height")
    private String height;

    /**
     * 血型
     */
    @TableField("blood_key")
    private String bloodKey;

    /**
     * 体重
     */
    @TableField("weight")
    private String weight;

    /**
     * 工作服尺寸
     */
    @TableField("suit_size")
    private String suitSize;

    /**
     * 工作鞋尺码
     */
    @TableField("shoe_size")
    private String shoeSize;

    /**
     * 船员类型
     */
    @TableField("seafarer_type_key")
    private String seafarerTypeKey;

    /**
     * 遣返城市
     */
    @TableField("repatriate_city")
    private String repatriateCity;

    /**
     * 开始工作日期
     */
    @TableField("begin_work_date")
    private LocalDate beginWorkDate;

    /**
     * 其他电话
     */
    @TableField("other_tel")
    private String otherTel;

    /**
     * 电子邮箱
     */
    @TableField("email")
    private String email;

    /**
     * QQ微信
     */
    @TableField("qq_wechat")
    private String qqWechat;

    /**
     * 邮编
     */
    @TableField("post_code")
    private String postCode;

    /**
     * 现住址
     */
    @TableField("current_address")
    private String currentAddress;

    /**
     * 英文地址
     */
    @TableField("home_address_en")
    private String homeAddressEn;

    /**
     * 户籍所在地
     */
    @TableField("census_register")
    private String censusRegister;

    /**
     * 联系备注
     */
    @TableField("liaison_remark")
    private String liaisonRemark;

    /**
     * 家庭住址
     */
    @TableField("home_address")
    private String homeAddress;

    /**
     * 移动电话区号
     */
    @TableField("mobile_area_code")
    private String mobileAreaCode;

    /**
     * 移动电话
     */
    @TableField("mobile_phone")
    private String mobilePhone;

    /**
     * 毕业学校
     */
    @TableField("school")
    private String school;

    /**
     * 毕业学校地址
     */
    @TableField("school_place")
    private String schoolPlace;

    /**
     * 毕业学校性质
     */
    @TableField("school_nature_key")
    private String schoolNatureKey;

    /**
     * 学历
     */
    @TableField("education_key")
    private String educationKey;

    /**
     * 学历证书编号
     */
    @TableField("education_cert_no")
    private String educationCertNo;

    /**
     * 教育入学日期
     */
    @TableField("enrollment_date")
    private LocalDate enrollmentDate;

    /**
     * 毕业日期
     */
    @TableField("graduation_date")
    private LocalDate graduationDate;

    /**
     * 所学专业
     */
    @TableField("major")
    private String major;

    /**
     * 职称
     */
    @TableField("job_title")
    private String jobTitle;

    /**
     * 第二学历
     */
    @TableField("second_education_key")
    private String secondEducationKey;

    /**
     * 第二学历证书编号
     */
    @TableField("second_education_cert_no")
    private String secondEducationCertNo;

    /**
     * 英语水平
     */
    @TableField("english_level")
    private String englishLevel;

    /**
     * 社会保险号
     */
    @TableField("social_security_no")
    private String socialSecurityNo;

}
