/*
 * Serializable Lombok bean pairing a handover id with a list of attachment DTOs for saving.
 */
package com.norredex.seacon.backend.crew.model.dto;

import lombok.Getter;
import lombok.Setter;

import java.io.Serializable;
import java.util.List;

/**
 * 保存换班交接单附件
 */

@Getter
@Setter
public class CrewChangeShiftsInfoSaveFileDto implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long handoverId;

    /**
     * Each element has its own handoverId, which nothing here aligns with the outer one.
     */
    private List<CrewChangeShiftsInfoFileDto> crewChangeShiftsInfoFileDtoList;
}
