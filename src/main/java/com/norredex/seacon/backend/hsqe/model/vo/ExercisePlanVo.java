/*
 * Holds an exercise plan header as plain data with two separate state fields: status is a String
 * code for the publishing flow, while approvalStatus is an Integer code for the review flow.
 */
package com.norredex.seacon.backend.hsqe.model.vo;

import lombok.Data;

@Data
public class ExercisePlanVo {

    private Long id;

    /**
     * 演练年份
     */
    private Integer exerciseYears;

    /**
     * 模块编码(01-公司,02-船舶,03-港口)
     */
    private String moduleCode;

    /**
     * 船舶id(null-计划于公司)
     */
    private Long  exerciseShipId;

    /**
     * 审核状态:0-未发布,1-船舶计划审核中,2-集团计划审核中-待集团审核,3-集团待发布,4-已发布待船舶填报,5-船舶审核中,6-船舶拒绝,7-已发布
     */
    private String status;

    /**
     * 审核状态(1为暂存,2为审核中,3为已通过,4为待确认,5为通过,6为退回重做)
     */
    private Integer approvalStatus;

    /**
     * 操作备注
     */
    private String operationMemo;


}
