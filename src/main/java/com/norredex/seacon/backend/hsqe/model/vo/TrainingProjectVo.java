/*
 * Flat data holder for one training project, identified by id and tied to its group by groupId;
 * Lombok @Data generates its accessors, equals, hashCode and toString.
 */
package com.norredex.seacon.backend.hsqe.model.vo;

import lombok.Data;

/**
 * TrainingProjectVo
 */
@Data
public class TrainingProjectVo {
    private Long id;
    private Long groupId;
    private String projectChinese;
    private String projectEnglish;
    private Integer peroIdStatus;
    private String peroIdStartTime;
    private String trainingMethod;
    private String trainee;
    private String status;
    private String remark;
}
