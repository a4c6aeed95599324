/*
 * Pairs an evaluateId with a list of attachment DTOs; the Lombok setter stores the list reference
 * as given, without copying.
 */
package com.norredex.seacon.backend.crew.model.dto;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 *  保存对应的考核 关联附件实体类
 */
@Getter
@Setter
public class CrewEvaluateInfoSaveFileDto implements Serializable {

    private static final long serialVersionUID = 1L;
    private Long evaluateId;
    private List<CrewEvaluateInfoFileDto> crewEvaluateInfoFileDtoList;

}
