/*
 * Maps one row of the crew_change_shifts_info table through MyBatis-Plus, recording a crew change
 * on a vessel: the seafarer going down and the one coming on, each with id, name and flag, plus
 * the handover date and port, voyage, company and owning user. The remaining fields carry workflow
 * data such as status, template and module codes, approval role, supervisor and booking-mail
 * details. Each field is bound to its column by @TableField except rejectRemarks, which is marked
 * as absent from the table and so is only carried in memory.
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
 * Lombok generates getters and setters for every field; equals and hashCode use only the fields
 * declared in this class, since callSuper is left at its default, so inherited BaseEntity fields
 * take no part in comparison.
 */
@Getter
@Setter
@EqualsAndHashCode
@TableName("crew_change_shifts_info")
public class CrewChangeShiftsInfo extends BaseEntity {

    /**
     * Pinned so the serialized form of this class stays stable when it is recompiled.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 明细批次号-行号
     */
    @TableField("plan_detail_batch_no_line")
    private String planDetailBatchNoLine;

    /**
     * 公司id
     */
    @TableField("comp_id")
    private Long compId;

    @TableField("duty_id")
    private Long dutyId;

    /**
     * 下船国籍
     */
    @TableField("flag_down")
    private String flagDown;

    /**
     * 下船船员id
     */
    @TableField("seafarer_id_down")
    private Long seafarerIdDown;

    /**
     * 下船船员姓名
     */
    @TableField("seafarer_name_down")
    private String seafarerNameDown;

    /**
     * 航次号
     */
    @TableField("voyage_number")
    private String voyageNumber;

    /**
     * 船舶id
     */
    @TableField("vessel_id")
    private Long vesselId;

    /**
     * 上船国籍
     */
    @TableField("flag_on")
    private String flagOn;

    /**
     * 上船船员id
     */
    @TableField("seafarer_id_on")
    private Long seafarerIdOn;

    /**
     * 上船船员姓名
     */
    @TableField("seafarer_name_on")
    private String seafarerNameOn;

    /**
     * 交接日期
     */
    @TableField("handover_date")
    private LocalDate handoverDate;

    /**
     * 交接港口名称
     */
    @TableField("handover_port")
    private String handoverPort;

    @TableField("handover_port_en")
    private String handoverPortEn;

    /**
     * 所属职位
     */
    @TableField("belong_rank")
    private Long belongRank;

    /**
     * 所属用户id
     */
    @TableField("belong_user_id")
    private Long belongUserId;

    /**
     * 备注
     */
    @TableField("remarks")
    private String remarks;

    /**
     * 关闭原因
     */
    @TableField("discard_reason")
    private String discardReason;

    /**
     * 监督人
     */
    @TableField("supervisor")
    private String supervisor;

    /**
     * 发送订票邮件次数
     */
    @TableField("address_count")
    private String addressCount;

    /**
     * 发送订票邮件地址
     */
    @TableField("address_url")
    private String addressUrl;

    /**
     * 状态注释
     */
    @TableField("status_flag")
    private String statusFlag;

    /**
     * 状态
     */
    @TableField("status")
    private String status;

    /**
     * 模板编码
     */
    @TableField("template_code")
    private String templateCode;

    /**
     * 模块编码
     */
    @TableField("module_code")
    private String moduleCode;

    /**
     * 审批角色
     */
    @TableField("approval_role")
    private String approvalRole;

    /**
     * 拒绝理由备注
     */
    @TableField(exist = false)
    private String rejectRemarks;

    @TableField("scene")
    private String scene;
}
