/*
 * Entity that MyBatis-Plus maps to crew_training_info, one row per training record with template
 * references, type, status, result, scene, approval role and four person IDs. Columns are bound by
 * the @TableField strings, not by field names, so renaming a field such as qualifcations still
 * reads the qualifcations column, while editing only the string points it at another column.
 * Lombok builds the accessors, and equals and hashCode also compare the BaseAssignIDEntity fields.
 */
package com.norredex.seacon.backend.crew.model.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseAssignIDEntity;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.io.Serial;

/**
 * 船员培训信息
 */
@Data
@EqualsAndHashCode(callSuper = true)
@TableName("crew_training_info")
public class CrewTrainingInfo extends BaseAssignIDEntity {

    /**
     * Keep 1L unless old serialized copies are meant to be rejected, since a changed value breaks
     * their deserialization.
     */
    @Serial
    private static final long serialVersionUID = 1L;

    /** 模块代码 */
    @TableField("module_code")
    private String moduleCode;

    /** 模板编码 */
    @TableField("template_code")
    private String templateCode;

    /** 模板UID */
    @TableField("template_uid")
    private String templateUid;

    /** 类型 */
    @TableField("type")
    private String type;

    /** 状态 */
    @TableField("status")
    private String status;

    /** 备注 */
    @TableField("remark")
    private String remark;

    /** 培训结果 */
    @TableField("training_result")
    private String trainingResult;

    /** 类别 */
    @TableField("category")
    private String category;

    /** 资质 */
    @TableField("qualifcations")
    private String qualifcations;

    /** 担任（船长） */
    @TableField("master_id")
    private Long masterId;

    /** 技术总监 */
    @TableField("technical_superintendent_id")
    private Long technicalSuperintendentId;

    /** 船队监督 */
    @TableField("marine_superintendent_id")
    private Long marineSuperintendentId;

    /** 船员总监 */
    @TableField("crew_superintendent_id")
    private Long crewSuperintendentId;

    /** 培训场景 */
    @TableField("scene")
    private String scene;

    /** 审批角色 */
    @TableField("approval_role")
    private String approvalRole;
}
