/*
 * Groups one incident or near-miss report: its identifiers and module codes, the basic-info DTO,
 * and its list of cause and improvement DTOs.
 */
package com.norredex.seacon.backend.hsqe.model.dto;

import lombok.Data;

import java.util.List;

@Data
public class IncidentNearMissDto {

    /**
     * ID
     */
    private Long id;

    /**
     * 所属模块编码
     */
    private String moduleCode;

    /**
     * 所属子模块编码
     */
    private String subModuleCode;

    /**
     * 报告编号
     */
    private String reportNo;

    /**
     * 船舶id
     */
    private String shipId;

    /**
     * 基本信息
     */
    private IncidentNearMissBasicDto basic;

    /**
     * 事件/未遂原因及改进措施
     */
    private List<IncidentNearMissCauseDto> causeDtoList;
}
