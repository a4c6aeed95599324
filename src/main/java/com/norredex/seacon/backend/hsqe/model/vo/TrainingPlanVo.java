/*
 * Plain data holder joining a training group's id and name with one training project's fields;
 * Lombok @Data generates its accessors, equals, hashCode and toString.
 */
package com.norredex.seacon.backend.hsqe.model.vo;

import lombok.Data;

@Data
public class TrainingPlanVo {
    private Long groupId;
    private String groupName;
    private String projectChinese; // 项目中文
    private String projectEnglish; // 项目英文
    private Integer peroIdStatus; // 是否覆盖
    private String peroIdStartTime; // 覆盖开始时间
    private String trainingMethod; // 培训形式
    private String trainee; // 培训对象
    private String status; // 状态
    private String remark; // 备注
}
