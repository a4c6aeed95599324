package com.norredex.seacon.backend.hsqe.mapstruct;

import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.hsqe.model.dto.InspectionReportItemDetailDto;
import com.norredex.seacon.backend.hsqe.model.entity.InspectionReportItemDetailEntity;
import com.norredex.seacon.backend.hsqe.model.vo.InspectionReportItemDetailVo;

import org.mapstruct.Mapper;

/**
 * @desc 检验报表明细表 Converter
 *
 * <p>单一互转入口：DB ↔ DTO ↔ VO。
 */
@Mapper(componentModel = "spring")
public interface InspectionReportItemDetailConverter
        extends EntityMapper<InspectionReportItemDetailDto, InspectionReportItemDetailEntity, InspectionReportItemDetailVo> {
}
