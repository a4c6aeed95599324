package com.norredex.seacon.backend.crew.model.vo;

import lombok.Data;

import java.time.LocalDate;
import java.util.List;

@Data
public class OnboardCrewVo {
    //序号
    private Integer index;
    //主键
    private Long id;
    //船只id
    private Long vesselId;
    //职级id
    private Long rankId;
    //职级编码
    private String rankCode;
    //船员id
    private Long crewId;
    //船只名称
    private String vesselName;
    //船舶英文名称
    private String vesselNameEn;
    //职级名称（中文）
    private String rankName;
    //职级名称（英文）
    private String rankNameEn;
    //船员中文名字
    private String crewName;
    //船员英文名字
    private String crewNameEn;
    //Emp No.
    private String empNo;
    //出生地城市id
    private Long placeOfOriginCityId;
    //出生地城市(中文名称)
    private String placeOfOriginCity;
    //国籍ID
    private String nationalId;
    //国籍名称（中文）
    private String nationalName;
    //国籍名称（英文）
    private String nationalNameEn;
    //电话
    private String personalTel;
    //上船日期
    private LocalDate signOnDate;
    //船员上船地点（中文）
    private String onBoardPlace;
    //上船地点（英文）
    private String onBoardPlaceEn;
    //上船时间
    private String onboardTime;
    //计划signoff日期
    private LocalDate plannedSignOffDate;
    //人力机构ID
    private String manningAgentId;
    //被代理人力机构名称
    private String manningAgentName;
    //被代理人力机构名称英文
    private String manningAgentNameEn;
    //实际签约signoff日期
    private LocalDate contractSignOffDate;
    //实际签约上船日期
    private LocalDate contractSignOnDate;
    //下船日期
    private LocalDate downBoardDate;
    //证书
    private List<OnboardCertificateInfoVo> crewSeafarerCertificateInfoVoList;
    //合同ID
    private String contractId;
    //备注
    private String remark;
    //状态
    private String status;
    //下船原因key
    private String downBoardReasonKey;
    //船员账号id
    private Long sysUserId;
    //生日
    private LocalDate birthday;
    //家庭地址
    private String homeAddress;
    //警告标识
    private Integer warnFlag;
}
