/*
 * Holds one crew promotion record in crew_promotion: the vessel and crew it applies to, rank
 * before and after, promotion date and reason, ship-side and shore-side status, and the workflow
 * fields for template, current node, approval role and reject remarks.
 */
package com.norredex.seacon.backend.crew.model.entity;

import com.baomidou.mybatisplus.annotation.FieldStrategy;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseAssignIDEntity;
import lombok.Data;
import lombok.experimental.Accessors;

import java.time.LocalDate;

/**
 * With chain = true, setters return this, so calls can be chained, for example new
 * CrewPromotion().setCrewId(1L).setRankAfter(2L).
 */
@Data
@TableName("crew_promotion")
@Accessors(chain = true)
public class CrewPromotion extends BaseAssignIDEntity {

    /**
     * 登船信息-船舶表
     */
    private Long vesselId;
    /**
     * 船员表
     */
    private Long crewId;
    /**
     * 晋升时船员在船时间
     */
    private String onBoardTime;
    /**
     * 晋升之前职级
     */
    private Long rankBefore;
    /**
     * 现在职级
     */
    private Long rankAfter;
    /**
     * 晋升日期
     */
    private LocalDate promotionDate;
    /**
     * 晋升理由
     */
    private String remark;
    /**
     * With NOT_NULL, a null value is left out of the INSERT and UPDATE SQL, so an update with this
     * field null keeps the stored status.
     */
    @TableField(updateStrategy = FieldStrategy.NOT_NULL, insertStrategy = FieldStrategy.NOT_NULL)
    private String shipSideStatus;
    /**
     * Uses the same NOT_NULL rule, so a null shore-side status never overwrites the stored value.
     */
    @TableField(updateStrategy = FieldStrategy.NOT_NULL, insertStrategy = FieldStrategy.NOT_NULL)
    private String shoreSideStatus;

    // 流转信息字段
    /**
     * 流程模板编码
     */
    @TableField("template_code")
    private String templateCode;

    /**
     * 当前节点编码
     */
    @TableField("module_code")
    private String moduleCode;

    /**
     * 审批角色编码
     */
    @TableField("approval_role")
    private String approvalRole;

    /**
     * 驳回备注
     */
    @TableField("reject_remarks")
    private String rejectRemarks;

}
