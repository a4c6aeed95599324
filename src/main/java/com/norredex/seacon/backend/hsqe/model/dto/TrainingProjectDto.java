/*
 * Serializable Lombok data class for a training project with a groupId, Chinese and English names,
 * method, trainee, status and remark.
 */
package com.norredex.seacon.backend.hsqe.model.dto;

import java.io.Serial;
import java.io.Serializable;
import lombok.Data;

/**
 * TrainingProjectDto
 */
@Data
public class TrainingProjectDto implements Serializable {

    @Serial
    private static final long serialVersionUID = 1L;

    private Long id;

    private Long groupId;

    private String projectChinese;

    private String projectEnglish;

    private Integer peroIdStatus;

    /**
     * A String, not a date type, so its format is not checked.
     */
    private String peroIdStartTime;

    private String trainingMethod;

    private String trainee;

    private String status;

    private String remark;
}
