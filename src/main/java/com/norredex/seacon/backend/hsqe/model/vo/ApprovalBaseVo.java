/*
 * Serializable approval setup record with module codes, level and type fields, and per-level
 * details; Lombok @Data generates accessors, equals and hashCode.
 */
package com.norredex.seacon.backend.hsqe.model.vo;

import lombok.Data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Data
public class ApprovalBaseVo implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long id;

    private String moduleCode;

    private String subModuleCode;

    private String description;

    private Integer approvalLevel;

    private String rejectOperation;

    private String approveType;

    /**
     * Starts as an empty list, so adding needs no null check unless a setter replaces it.
     */
    private List<ApprovalDetailVo> detailList = new ArrayList<>();

}
