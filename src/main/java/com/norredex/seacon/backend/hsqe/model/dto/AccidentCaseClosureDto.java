/*
 * Holds the closure record of an accident case: its closure category, the responsible party's
 * share, the direct loss, manager opinions and a linked training record. It also carries routing
 * fields for the current role, the sub-module, the next approver role and the operation taken. The
 * share and the loss are plain strings, so nothing here checks that they are numbers.
 */
package com.norredex.seacon.backend.hsqe.model.dto;

import lombok.Data;

@Data
public class AccidentCaseClosureDto {
    private Long id;

    /**
     * 事故事件根因id
     */
    private Long accidentId;

    /**
     * 事故结案类别：经济损失较小的事故，E1<E2<E3
     */
    private String closureType;

    /**
     * 事故责任方负本事故责任比例: ____%
     */
    private String responsibilityProportion;

    /**
     * 事故直接经济损失（人民币）
     */
    private String directEconomicLoss;

    /**
     * 责任人确认
     */
    private String affirmationResponsiblePerson;

    /**
     * 责任人教育
     */
    private String responsiblePersonEducation;

    /**
     * 部门经理意见
     */
    private String departmentManagerOpinion;

    /**
     * 总经理意见
     */
    private String generalManagerOpinion;

    /**
     * 本次审批前流程的流程节点角色
     */
    private String createRoleCode;


    /**
     * 用户操作的模块角色代码
     */
    private String subModuleCode;

    /**
     * 下一审批人角色
     */
    private String nextApproveRole;


    /**
     * 培训记录
     */
    private String trainingRecord;

    /**
     * 培训记录id
     */
    private String trainingRecordId;

    /**
     * 培训记录状态
     */
    private String trainingRecordStatus;

    private Integer sort;



    /**
     * 操作
     */
    private String operation;

    /**
     * 操作描述
     */
    private String operationMemo;
}
