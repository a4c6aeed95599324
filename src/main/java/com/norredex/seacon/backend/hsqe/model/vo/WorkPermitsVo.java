package com.norredex.seacon.backend.hsqe.model.vo;

import com.baomidou.mybatisplus.annotation.TableField;
import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.time.LocalDateTime;

/**
 * Description: 作业许可证VO类
 */
@Data
@Accessors(chain = true)
@ToString
@EqualsAndHashCode(callSuper = false)
public class WorkPermitsVo implements Serializable {

    /** 主键ID */
    private Long id;

    /** 作业许可证号 */
    private String workPermitsNo;

    /** 船舶ID */
    private Long shipId;

    /** 作业许可证类型 */
    private String workPermitsType;

    /** 作业许可证状态 */
    private Integer workPermitsStatus;

    /** 作业许可证处理类型 */
    private Integer processType;

    /** 有效开始时间 */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private LocalDateTime validateTimeStart;

    /** 有效结束时间 */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private LocalDateTime validateTimeEnd;

    /** 年份 */
    private Integer year;

    /** 是否签发过签发作业/上岗 */
    private Integer isPermitIssued;

    /** 签发作业/上岗ID */
    private Long permitIssuedId;

    /** 未签发理由 */
    private String permitIssuedReason;

    /** 是否组织过（T）BM */
    private Integer isSafetyMeeting;

    /** 组织T/BM ID */
    private Long safetyMeetingId;

    /** T/BM未签名理由 */
    private String safetyMeetingReason;

    /** 是否有风险评估单 */
    private Integer isRiskAssessment;

    /** 风险评估单ID */
    private Long riskAssessmentId;

    /** 未签名理由 */
    private String riskAssessmentReason;

    /** 文书路径 */
    private String documentUrl;

    /** 文书文件 */
    @TableField(exist = false)
    private String documentUrlFile;

    /** 文书名称 */
    @TableField(exist = false)
    private String documentUrlName;

    /** 上传路径 */
    private String uploadUrl;

    /** 上传文件 */
    @TableField(exist = false)
    private String uploadUrlFile;

    /** 文件名称 */
    @TableField(exist = false)
    private String uploadUrlName;

    /** 角色代码 */
    private String roleCode;

    /** 是否删除 */
    private Integer isDeleted;

    /** 创建人 */
    private Long createBy;

    /** 创建时间 */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private LocalDateTime createTime;

    /** 更新人 */
    private Long updateBy;

    /** 更新时间 */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private LocalDateTime updateTime;

    /** 审批人 */
    private Long approveUserId;

    /** 提交时间 */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private LocalDateTime submitTime;

    /** 船舶英文名称 */
    @TableField(exist = false)
    private String shipNameEn;

    /** 船舶名称 */
    @TableField(exist = false)
    private String shipName;

    /** 许可证类型 */
    @TableField(exist = false)
    private String permitsTypeName;

    /** 许可证类型英文 */
    @TableField(exist = false)
    private String permitsTypeNameEn;

    /** 用户名称 */
    @TableField(exist = false)
    private String nickName;

    /** 登录用户是否有审核权限 */
    @TableField(exist = false)
    private Boolean examineFlag;

    /** 角色名称 */
    @TableField(exist = false)
    private String roleName;

    /** 角色英文名称 */
    @TableField(exist = false)
    private String roleNameEn;

    /** 关联的文件 */
    @TableField(exist = false)
    private String relevancyFileUrl;

    /** 子模块编码 */
    @TableField(exist = false)
    private String subModuleCode;

    /** 是否提交 */
    @TableField(exist = false)
    private Integer isSubmit;

    /** 校验状态 */
    private Integer validateStatus;

}
