package com.norredex.seacon.backend.pms.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseAssignIDEntity;
import lombok.Data;

import java.time.LocalDate;
import java.time.LocalDateTime;

/**
 * @description: 请购单
 */
@Data
@TableName("pms_purchase_request")
public class PurchaseRequestEntity extends BaseAssignIDEntity {


    /**
     * A fixed serial version keeps serialized forms readable after fields are added or removed,
     * because Java then does not derive the version from the class shape. Changing this value
     * makes forms written under the old value fail to deserialize with InvalidClassException. As a
     * static field it holds no per-row data.
     */
    private static final long serialVersionUID = 1L;

    // 船舶ID
    private Long shipId;

    // 类别(1:物料,2:船用品)
    private String category;

    // 请购单号
    private String reqNo;

    // 标题
    private String title;

    // 货物来源,1: 岸基计划采购，2 船上申领
    private Integer source;

    // 申请部门(undefined:未知,110:驾控部,120:轮机部,130:航海保障部,210:航务管理部,220:工程管理部,310:成本控制部,320:审计部,330:人力资源部,410:运营企管部,420:驾培中心,500:总体办)
    private Integer department;
    // 申请日期
    private LocalDate applyDate;

    // 优先级(1:特急,2:紧急,3:正常)
    private Integer priority;

    // 指定到货港口/库房
    private String expectedPlace;

    // 指定到货港口ID/关联mdm
    private Long expectedPlaceId;

    // 期望到货时间
    private LocalDate expectedDate;

    // 产品代码
    private String productCode;

    // 图号型号
    private String model;

    // 序列号
    private String serialNumber;

    // 项目(Conventional-常规,DNV本,NKK本)
    private String project;

    // 审批状态(0:审批中,1:审批通过,2:审批拒绝)
    private Integer approveStatus;

    // 描述
    private String reason;

    // 审批通过时间
    private LocalDate approveDate;

    // 审批人
    private Long approveBy;

    // 明细条目数
    private Integer itemNum;

    // 当前审批人
    private Long currentApprover;

    // 审批链
    private String approveFlow;

    // 当前审批角色 (current_role is a reserved word in MariaDB, so the column is quoted)
    @TableField("`current_role`")
    private String currentRole;

    // 创建人所属角色的职位码
    private String createRoleCode;

    // 装备分类编码
    private String equipmentClassification;

    // 撤销原因
    private String cancelReason;

    // 撤销操作人
    private Long cancelBy;

    // 撤销时间
    private LocalDateTime cancelDate;

    // 撤销节点（1-待船长提交审核时撤销，2-已提交审核后撤销）
    private Integer cancelNode;

    // 撤销前的状态
    private Integer cancelFromStatus;

    // 延迟标志（1-延迟审批）
    private Integer delayFlag;

    // 延迟备注
    private String delayRemark;

    // 延迟操作人
    private Long delayBy;

    // 延迟操作时间
    private LocalDateTime delayDate;
}
