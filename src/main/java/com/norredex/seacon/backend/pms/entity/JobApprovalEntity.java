package com.norredex.seacon.backend.pms.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseEntity;
import lombok.Data;

/**
 * 工单流程表(保存定检流程 首保流程)
 */
@Data
@TableName("pms_job_approval")
public class JobApprovalEntity extends BaseEntity {

    /**
     * id
     */
    @TableId(value = "id",type= IdType.ASSIGN_ID)
    private Long id;

    /**
     * 流程编号
     */
    private Long busId;

    /**
     * 流程类型
     */
    private Integer approvalType;

    /**
     * 船舶编号
     */
    private Long shipId;

    /**
     * 设备代码
     */
    private String equipmentCode;
}
