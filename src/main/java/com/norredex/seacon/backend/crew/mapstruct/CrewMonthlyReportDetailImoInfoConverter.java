package com.norredex.seacon.backend.crew.mapstruct;

import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.crew.model.dto.CrewMonthlyReportDetailImoInfoDto;
import com.norredex.seacon.backend.crew.model.entity.CrewMonthlyReportDetailImoInfo;
import com.norredex.seacon.backend.crew.model.vo.CrewMonthlyReportDetailImoInfoVo;

import org.mapstruct.Mapper;

/**
 * <p>
 * 将实体类CrewMonthlyReportDetailImoInfo 转换为 CrewMonthlyReportDetailImoInfoDto 中间层类（DTO）
 * 将实体类CrewMonthlyReportDetailImoInfo 转换为 CrewMonthlyReportDetailImoInfoVo 客户端类（VO）
 * 使用componentModel = "spring"转换为bean直接使用@Autowired注入使用
 * </p>
 */
@Mapper(componentModel = "spring")
public interface CrewMonthlyReportDetailImoInfoConverter extends EntityMapper<CrewMonthlyReportDetailImoInfoDto, CrewMonthlyReportDetailImoInfo, CrewMonthlyReportDetailImoInfoVo> {

}
