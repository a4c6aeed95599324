/*
 * Carries one seafarer's record between layers as a mutable bean that can be serialized. Lombok's
 * @Getter and @Setter on the class generate a public getter and setter for each instance field.
 * Besides its flat fields, it nests related DTOs: a basic-info object, a family object, and lists
 * of service-qualification and certificate records. One instance can therefore carry a seafarer
 * together with child records. No field has a default value or a check, so every field stays null
 * until it is set.
 */
package com.norredex.seacon.backend.crew.model.dto;

import java.io.Serializable;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class CrewSeafarerInfoDto implements Serializable {
    /**
     * Fixed at 1L so the stream version does not shift when the class is recompiled; changing
     * field types can still stop older serialized instances from loading.
     */
    private static final long serialVersionUID = 1L;
    private Long id;
    /**
     * Holds several keys next to the single id; nothing here ties the two together.
     */
    private List<Long> ids;
    private Long compId;
    private String seafarerName;
    private String familyName;
    private String givenName;
    /**
     * Date-only fields use LocalDate, with no time of day or zone, while the audit fields
     * createTime and updateTime use LocalDateTime.
     */
    private java.time.LocalDate birthday;
    /**
     * 加入公司时间
     */
    private java.time.LocalDate enterCompanyDate;

    /**
     * 职务
     */
    private Integer crtDutyId;

    /**
     * 职级
     */
    private Integer crtLevelId;

    /**
     * 国籍
     */
    private Long nationalId;

    /**
     * 出生地城市
     */
    private Integer brithplaceCityId;

    private String brithplaceCityName;

    /**
     * 籍贯城市
     */
    private Long placeOfOriginCityId;

    private String placeOfOriginCityName;
    /**
     * 就业状态
     */
    private Integer employmentId;

    /**
     * 海上经验
     */
    private String maritimeExperienceKey;

    /**
     * 自有/外派公司
     */
    private Integer ownedOutCompId;

    /**
     * 船舶id
     */
    private Long vesselId;

    /**
     * 所在职位id
     */
    private Long onDutyId;

    /**
     * 人力公司
     */
    private Integer manningAgent;

    /**
     * 备注
     */
    private String remark;

    private String vesselKey;

    /**
     * 海员基本信息id
     */
    private Long basicId;

    /**
     * 面试评估表id
     */
    private Long interviewExpectionId;

    /**
     * 状态
     */
    private String statusKey;
    /**
     * 原状态
     */
    private Integer oldStatusKey;

    /**
     * 上船状态
     */
    private String onStatusKey;
    /**
     * 门户 服务id
     */
    private Long serviceId;
    private java.time.LocalDate onBoardDate;
    /**
     * Stored as free-form text next to the LocalDate onBoardDate, so its format is left to whoever
     * fills it.
     */
    private String onBoardTime;

    /**
     * 警报天数
     */
    private String alertDays;

    /**
     * 预计下船时间
     */
    private java.time.LocalDate downBoardDate;

    /**
     * 海员头像地址
     */
    private String seafarerHeadimgAddress;

    /**
     * 船员英文名称
     */
    private String seafarerNameEn;

    /**
     * 船员编号
     */
    private String seafarerNumber;

    /**
     * 申请船员所处职务id
     */
    private Long applyDutyId;

    /**
     * 自签名链接
     */
    private String autographUrl;
    /**
     * 当前所在船id
     */
    private Integer currentVesselId;
    /**
     * ISM培训
     */
    private String ismTraining;

    /**
     * These numbers are kept as String, so any leading zeros or letters stay exactly as given.
     */
    private String seamanBookNumber;
    private String nidicomNumber;
    private String isExpatriate;
    /**
     * 拟派船舶
     */
    private Long proposedShipId;
    /**
     * 创建时间
     */
    private java.time.LocalDateTime createTime;

    /**
     * 创建人
     */
    private String createBy;

    /**
     * 更新时间
     */
    private java.time.LocalDateTime updateTime;

    /**
     * 更新人
     */
    private String updateBy;

    /**
     * 是否逻辑删除
     */
    private Integer isDeleted;

    private java.time.LocalDate doa;
    //黑名单原因
    private String blackReason;
    //不过审原因
    private String unapprovelReason;
    private Integer deptId;
    private String crewType;
    private String dataSoure;
    private Long sysUserId;
    /**
     * Lombok setters store the reference they are passed, so this DTO and the caller share the
     * same nested object or list, and changes made through either one are visible to both.
     */
    private CrewSeafarerBasicInfoDto basic;

    private CrewSeafarerFamilyInfoDto family;

    /**
     * Null unless set; an empty list and null are separate states that readers must both handle.
     */
    private List<CrewSeafarerServiceQualificationInfoDto> serviceQualificationInfoDtos;

    private List<CrewSeafarerCertificateInfoDto> certificateInfoDtos;
    private String operateType;
    private String latestPlanDetail;
    private String dataSource;
    private Long plannedVessel;
}
