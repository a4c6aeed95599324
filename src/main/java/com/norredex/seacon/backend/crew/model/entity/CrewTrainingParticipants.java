/*
 * Maps one row of crew_training_participants through MyBatis-Plus, linking a seafarer to a
 * training through traningId, with each field bound to the column named in its @TableField.
 * Seafarer and ship are each stored both as an id and as name columns in two languages. Two
 * batch-number strings tie the row to a crew deployment plan and to its plan line, while the
 * applied duty and the filled role are Long values. Unlike the other crew entities it extends
 * BaseAssignIDEntity, and its equality ignores inherited fields.
 */
package com.norredex.seacon.backend.crew.model.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseAssignIDEntity;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

import java.time.LocalDate;

/**
 * <p>
 * 培训参与者表
 * </p>
 *
 */
@TableName("crew_training_participants")
@Getter
@Setter
@EqualsAndHashCode(callSuper = false)
public class CrewTrainingParticipants extends BaseAssignIDEntity {

    /**
     * Fixed at 1 so serialized instances remain compatible across recompiles; changing it makes
     * older serialized forms fail to load.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 员工id
     */
    @TableField(value = "seafarer_id")
    private Long seafarerId;

    /**
     * 员工姓名
     */
    @TableField(value = "seafarer_name")
    private String seafarerName;

    /**
     * 员工姓名(英文)
     */
    @TableField(value = "seafarer_name_en")
    private String seafarerNameEn;

    /**
     * 所在船舶id
     */
    @TableField(value = "proposed_ship_id")
    private Long proposedShipId;

    /**
     * 所在船舶名称
     */
    @TableField(value = "proposed_ship_name")
    private String proposedShipName;

    /**
     * 所在船舶名称(英文)
     */
    @TableField(value = "proposed_ship_name_en")
    private String proposedShipNameEn;

    /**
     * 培训id
     */
    @TableField(value = "traning_id")
    private Long traningId;

    /**
     * 所属船员调配计划批次号(航期本地)
     */
    @TableField(value = "plan_detail_batch_no")
    private String planDetailBatchNo;

    /**
     * 参与培训计划对应调配行批次号(航期本地)
     */
    @TableField(value = "plan_detail_batch_no_line")
    private String planDetailBatchNoLine;

    /**
     * 报名职位
     */
    @TableField(value = "apply_duty_id")
    private Long applyDutyId;

    /**
     * 学校
     */
    @TableField(value = "school")
    private String school;

    /**
     * 生日
     */
    @TableField(value = "birthday")
    private LocalDate birthday;

    /**
     * 培训场次
     */
    @TableField(value = "scene")
    private String scene;

    /**
     * 填充职位
     */
    @TableField(value = "fill_in_role_id")
    private Long fillInRoleId;

}
