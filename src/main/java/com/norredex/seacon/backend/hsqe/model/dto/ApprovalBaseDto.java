/*
 * Describes an approval flow set up for a module and sub-module: its level, its approval type,
 * what happens after a rejection, and its detail entries.
 */
package com.norredex.seacon.backend.hsqe.model.dto;

import lombok.Data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Data
public class ApprovalBaseDto implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long id;
    /**
     * 模块中文名称
     */
    private String moduleCode;
    /**
     * 子模块
     */
    private String subModuleCode;


    /**
     * 模块描述
     */
    private String description;


    /**
     * 驳回后设置：retreat退回，terminated终止
     */
    private String rejectOperation;
    /**
     * 审批流级别
     */
    private Integer approvalLevel;

    /**
     * ALL全部通过，ONE任意一人同意通过
     */
    private String approveType;

    /**
     * Starts empty, so a newly built instance returns a list rather than null until the generated
     * setter replaces it.
     */
    private List<ApprovalDetailDto> detailList = new ArrayList<>();

}
