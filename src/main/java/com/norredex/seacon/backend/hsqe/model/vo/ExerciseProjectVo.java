/*
 * Serializable Lombok @Data view of an exercise project, with names in two languages, the owning
 * group's id and name, exercise and vessel type codes, a remark and a status.
 */
package com.norredex.seacon.backend.hsqe.model.vo;

import java.io.Serial;
import java.io.Serializable;
import lombok.Data;

/**
 * View of an exercise project.
 */
@Data
public class ExerciseProjectVo implements Serializable {

    @Serial
    private static final long serialVersionUID = 1L;

    private Long id;
    private String projectChinese;
    private String projectEnglish;
    private Long groupId;
    private String groupName;
    private String exerciseType;
    private String exerciseVesselType;
    private Long peroId;
    private String remark;
    private Integer status;
}
