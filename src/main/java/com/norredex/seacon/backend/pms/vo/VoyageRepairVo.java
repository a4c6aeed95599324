/*
 * Holds one shipboard defect report for return to callers. Lombok generates its accessors, and the
 * setters return the object so fields can be set in a chain. Fields are grouped into defect
 * details, cause and repair, follow-up work, company notice, approval, attachments, approver and
 * ship names, and the viewing user's permissions.
 */
package com.norredex.seacon.backend.pms.vo;

import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

/**
 * 船上故障报告返回结果集对象
 */
@Data
@Accessors(chain = true)
public class VoyageRepairVo implements Serializable {

    private Long id;
    private Long shipId;
    private String defectNo;

    // 故障信息
    private Integer sectionName;
    private String equipmentCode;
    private String equipmentName;
    private String equipmentMaker;
    private String equipmentModel;
    private String equipmentSerial;
    private String title;
    private Integer level;
    private Integer category;
    private LocalDate issueDate;
    private String description;
    private String consequence;

    // 故障原因及修复
    private String rootCause;
    private String correctAction;
    private Integer isRun;
    private Integer backupCondition;
    private String equipmentRemark;

    // 后续工作
    private Integer spareRequired;
    private LocalDate completeDate;
    private Integer riskAssessRequired;
    private Integer workPermitRequired;
    private String remark;

    // 通知公司
    private Integer informClass;
    private Integer informFlag;
    private Integer serviceRequired;
    private String reviewRemark;

    // 审批
    private LocalDate reportDate;
    private Long reportBy;
    private Long currentApprover;
    private Long leaderId;
    private Long captainId;
    private Integer status;
    private LocalDateTime createTime;
    private Long createBy;

    // 附件
    private List<VoyageRepairAttachmentVo> defectAttachList = new ArrayList<>();
    /**
     * Both attachment lists start empty rather than null, so a report without attachments yields
     * empty lists unless a setter replaces them.
     */
    private List<VoyageRepairAttachmentVo> reportAttachList = new ArrayList<>();

    // 审批人信息
    private String leaderName;
    private String leaderSignUrl;
    private String captainName;
    private String captainSignUrl;

    // 船舶信息
    private String shipName;
    private String shipNameEn;             // 船舶英文名称

    // 报告人姓名
    private String reporterName;

    // 审批流程
    private String approveFlow;

    // 当前用户权限
    private Boolean canEdit = false;       // 是否可编辑
    /**
     * Both permission flags start as false and stay false unless the code building the object sets
     * them.
     */
    private Boolean canApprove = false;    // 是否可审批
    // 当前登录用户的岗位代码和职位id
    private Long jobId;
    private String jobCode;
    private Long roleId;

}
