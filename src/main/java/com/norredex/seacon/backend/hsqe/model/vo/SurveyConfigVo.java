/*
 * Serializable Lombok @Data configuration of a survey type per vessel type: number, type and name
 * in two languages, active flag, remark, filling explanation, status and audit fields.
 */
package com.norredex.seacon.backend.hsqe.model.vo;

import java.io.Serial;
import java.io.Serializable;
import java.time.LocalDateTime;
import lombok.Data;

/**
 * SurveyConfigVo
 */
@Data
public class SurveyConfigVo implements Serializable {

    @Serial
    private static final long serialVersionUID = 1L;

    private Long id;

    private Integer vesselType;

    private String no;

    private String englishType;

    private String chineseType;

    /**
     * active and status are separate Integer codes, and this class sets neither.
     */
    private Integer active;

    private String remark;

    private String fillingExplanation;

    private String englishName;

    private String chineseName;

    private Integer status;

    private String createBy;

    private LocalDateTime createTime;

    private String updateBy;

    private LocalDateTime updateTime;
}
