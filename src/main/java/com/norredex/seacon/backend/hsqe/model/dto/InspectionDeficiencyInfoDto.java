package com.norredex.seacon.backend.hsqe.model.dto;

import java.util.List;
import lombok.Data;

/**
 * 缺陷表完整信息
 */
@Data
public class InspectionDeficiencyInfoDto {

    /**
     * 缺陷原因列表
     */
    private List<InspectionDeficiencyCauseDto> causeDtoList;

    /**
     * 缺陷照片列表
     */
    private List<InspectionDeficiencyPhotoDto> photoDtoList;

    /**
     * 基础Dto
     */
    private InspectionDeficiencyBasicDto basicDto;

    /**
     * 整改措施Dto
     */
    private InspectionDeficiencyActionDto actionDto;
}
