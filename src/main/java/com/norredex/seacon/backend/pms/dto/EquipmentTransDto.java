/*
 * Carries one equipment sync message: the equipment detail under transType, plus paired add and
 * delete lists for ten child kinds. Five of the pairs cover the job plan and its attachments,
 * spare parts, SMS forms and procedures. The other five cover conditions, specifications, surveys,
 * spare parts and letters. The lists hold the table entities themselves, so each row travels with
 * its own key. The condition and procedure entities use caller-set IDs, so the receiving side gets
 * the same IDs the sender used. No list carries updates; each pair only names rows to insert and
 * rows to remove.
 */
package com.norredex.seacon.backend.pms.dto;

import com.norredex.seacon.backend.pms.entity.EquipmentConditionEntity;
import com.norredex.seacon.backend.pms.entity.EquipmentJobPlanAttachmentEntity;
import com.norredex.seacon.backend.pms.entity.EquipmentJobPlanEntity;
import com.norredex.seacon.backend.pms.entity.EquipmentJobPlanProcedureEntity;
import com.norredex.seacon.backend.pms.entity.EquipmentJobPlanSMSFormEntity;
import com.norredex.seacon.backend.pms.entity.EquipmentJobPlanSparePartEntity;
import com.norredex.seacon.backend.pms.entity.EquipmentLetterEntity;
import com.norredex.seacon.backend.pms.entity.EquipmentSparePartEntity;
import com.norredex.seacon.backend.pms.entity.EquipmentSpecificationEntity;
import com.norredex.seacon.backend.pms.entity.EquipmentSurveyEntity;
import java.io.Serial;
import java.io.Serializable;
import java.util.List;
import lombok.Data;

/**
 * 设备同步报文: 设备本体及各子表的新增/删除列表; 为 null 的列表不处理
 */
@Data
public class EquipmentTransDto implements Serializable {

    /**
     * Kept at 1 because the message is serialized as a whole. Changing it breaks reading of copies
     * made with the current value, including every nested entity list.
     */
    @Serial
    private static final long serialVersionUID = 1L;

    /**
     * 1 新增, 2 修改, 3 删除
     */
    private Integer transType;

    /**
     * 设备
     */
    private EquipmentDetailUpdateDto equipmentDetailDto;

    /**
     * 工作计划新增
     */
    private List<EquipmentJobPlanEntity> jobPlanAddList;

    /**
     * 工作计划删除
     */
    private List<EquipmentJobPlanEntity> jobPlanDeleteList;

    /**
     * 工作计划附件新增
     */
    private List<EquipmentJobPlanAttachmentEntity> jobPlanAttachmentAddList;

    /**
     * 工作计划附件删除
     */
    private List<EquipmentJobPlanAttachmentEntity> jobPlanAttachmentDelList;

    /**
     * 工作计划备件新增
     */
    private List<EquipmentJobPlanSparePartEntity> jobPlanSparePartAddList;

    /**
     * 工作计划备件删除
     */
    private List<EquipmentJobPlanSparePartEntity> jobPlanSparePartDelList;

    /**
     * 工作计划SMS表单新增
     */
    private List<EquipmentJobPlanSMSFormEntity> jobPlanSMSAddList;

    /**
     * 工作计划SMS表单删除
     */
    private List<EquipmentJobPlanSMSFormEntity> jobPlanSMSDelList;

    /**
     * 工作计划步骤新增
     */
    private List<EquipmentJobPlanProcedureEntity> jobPlanProcedureAddList;

    /**
     * 工作计划步骤删除
     */
    private List<EquipmentJobPlanProcedureEntity> jobPlanProcedureDelList;

    /**
     * 状态新增
     */
    private List<EquipmentConditionEntity> conditionAddList;

    /**
     * 状态删除
     */
    private List<EquipmentConditionEntity> conditionDelList;

    /**
     * 规格新增
     */
    private List<EquipmentSpecificationEntity> specificationAddList;

    /**
     * 规格删除
     */
    private List<EquipmentSpecificationEntity> specificationDelList;

    /**
     * 检验新增
     */
    private List<EquipmentSurveyEntity> surveyAddList;

    /**
     * 检验删除
     */
    private List<EquipmentSurveyEntity> surveyDelList;

    /**
     * 备件新增
     */
    private List<EquipmentSparePartEntity> sparePartAddList;

    /**
     * 备件删除
     */
    private List<EquipmentSparePartEntity> sparePartDelList;

    /**
     * 信函新增
     */
    private List<EquipmentLetterEntity> letterAddList;

    /**
     * 信函删除
     */
    private List<EquipmentLetterEntity> letterDelList;
}
