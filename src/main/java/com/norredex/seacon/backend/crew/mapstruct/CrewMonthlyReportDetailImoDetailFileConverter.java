/*
 * Declares the mapper for IMO detail file records, adding a direct VO-to-DTO conversion to the
 * entity mappings inherited from EntityMapper.
 */
package com.norredex.seacon.backend.crew.mapstruct;

import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.crew.model.dto.CrewMonthlyReportDetailImoDetailFileDto;
import com.norredex.seacon.backend.crew.model.entity.CrewMonthlyReportDetailImoDetailFile;
import com.norredex.seacon.backend.crew.model.vo.CrewMonthlyReportDetailImoDetailFileVo;

import org.mapstruct.Mapper;

/**
 * <p>
 * 将实体类CrewMonthlyReportDetailImoDetailFile 转换为 CrewMonthlyReportDetailImoDetailFileDto 中间层类（DTO）
 * 将实体类CrewMonthlyReportDetailImoDetailFile 转换为 CrewMonthlyReportDetailImoDetailFileVo 客户端类（VO）
 * 使用componentModel = "spring"转换为bean直接使用@Autowired注入使用
 * </p>
 */
@Mapper(componentModel = "spring")
public interface CrewMonthlyReportDetailImoDetailFileConverter extends EntityMapper<CrewMonthlyReportDetailImoDetailFileDto, CrewMonthlyReportDetailImoDetailFile, CrewMonthlyReportDetailImoDetailFileVo> {

    /**
     * Overloads toDTO with a VO source, so a bare null argument matches every toDTO overload and
     * must be cast to pick one.
     */
    CrewMonthlyReportDetailImoDetailFileDto toDTO(CrewMonthlyReportDetailImoDetailFileVo crewMonthlyReportDetailImoDetailFileVo);
}
