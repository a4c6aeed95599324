/*
 * Serializable data holder for a survey configuration's type and name texts, status and remark,
 * whose Lombok setters return the object so calls chain.
 */
package com.norredex.seacon.backend.hsqe.model.dto;

import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.util.List;

@Data
@Accessors(chain = true)
public class SurveyConfigDto implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;
    private Integer vesselType;
    private String no;
    private String englishType;
    private String chineseType;
    private Integer active;
    private String remark;
    private String fillingExplanation;
    private String englishName;
    private String chineseName;

    /**
     * Has no access modifier, so unlike the other fields it is package-private, though Lombok
     * still generates its accessors.
     */
    List<Long> configIds;

}
