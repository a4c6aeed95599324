/*
 * Carries one exercise entry of a plan as plain data, tied to its plan by planId and to a group,
 * project and participating vessel by their ids; Lombok's @Data generates the accessors, equals,
 * hashCode and toString.
 */
package com.norredex.seacon.backend.hsqe.model.vo;

import lombok.Data;

@Data
public class ExercisePlanDetailsVo {

    /**
     * Own row id of this entry, kept apart from planId, which names the owning plan.
     */
    private Long id;
    /**
     * 演练计划id
     */
    private Long planId;

    /**
     * 演练年份
     */
    private Integer exerciseYears;
    /**
     * 演练分组id
     */
    private Long exerciseGroupId;
    /**
     * 演练项目id
     */
    private Long exerciseProjectId;
    /**
     * 演练名称
     */
    private String name;
    /**
     * 参演船舶id
     */
    private Long exerciseVesselId;
    /**
     * 演练时间
     */
    private String exerciseTime;
    /**
     * 演练类型
     */
    private Integer exerciseType;
    /**
     * 演练周期
     */
    private String exerciseCycle;
    /**
     * 演练月份
     */
    private String exerciseMonth;
    /**
     *计划状态:0-未发布,1-船舶计划审核中,2-集团计划审核中-待集团审核,3-集团待发布,4-已发布待船舶填报,5-船舶审核中,6-船舶拒绝,7-已审核
     */
    private String status;

}
