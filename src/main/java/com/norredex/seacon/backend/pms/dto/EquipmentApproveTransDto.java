/*
 * Carries one approval step: the form uuid, the approver, the module, submodule and role codes,
 * and the approval history entries. Lombok @Data supplies the accessors, and the no-argument
 * constructor lets frameworks build it empty.
 */
package com.norredex.seacon.backend.pms.dto;

import com.norredex.seacon.backend.hsqe.model.entity.ApprovalHistoryEntity;

import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class EquipmentApproveTransDto {

    /**
     * The six-argument constructor does not set this, so it stays null unless it is assigned
     * through its setter.
     */
    private Integer transType;

    /**审批记录页面值*/
    List<ApprovalHistoryEntity> historyEntityList;

    /** 表单号 */
    private String uuid;

    /** 审批人 */
    private Long approver;

    /** 模块编码 */
    private String moduleCode;

    /** 子模块编码 */
    private String subModuleCode;

    /** 角色编码 */
    private String roleCode;


    public EquipmentApproveTransDto(String uuid, Long approver, String moduleCode, String subModuleCode, String roleCode, List<ApprovalHistoryEntity> historyEntityList) {
        this.uuid = uuid;
        this.approver = approver;
        this.moduleCode = moduleCode;
        this.subModuleCode = subModuleCode;
        this.roleCode = roleCode;
        this.historyEntityList=historyEntityList;
    }
}
