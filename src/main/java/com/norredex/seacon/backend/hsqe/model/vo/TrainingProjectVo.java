package com.norredex.seacon.backend.hsqe.model.vo;

/**
 * There is no Lombok annotation here, so these private fields get no generated accessors.
 */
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
