/*
 * Request body for saving attachments: the target injury record's id plus the list of files to
 * store against it.
 */
package com.norredex.seacon.backend.crew.model.dto;

import lombok.Data;

import java.io.Serial;
import java.io.Serializable;
import java.util.List;

/**
 * 保存人员伤病关联附件
 */
@Data
public class CrewInjuryIllnessInfoSaveFileDto implements Serializable {

    @Serial
    private static final long serialVersionUID = 1L;

    /** 伤病记录ID */
    private Long injuryId;

    /** 附件列表 */
    private List<CrewInjuryIllnessInfoFileDto> crewInjuryIllnessInfoFileDtoList;
}
