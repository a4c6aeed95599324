package com.norredex.seacon.backend.crew.mapstruct;

import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.crew.model.dto.CrewMonthlyReportDetailImoDetailDto;
import com.norredex.seacon.backend.crew.model.entity.CrewMonthlyReportDetailImoDetail;
import com.norredex.seacon.backend.crew.model.vo.CrewMonthlyReportDetailImoDetailVo;

import org.mapstruct.Mapper;

/**
 * <p>
 * 将实体类CrewMonthlyReportDetailImoDetail 转换为 CrewMonthlyReportDetailImoDetailDto 中间层类（DTO）
 * 将实体类CrewMonthlyReportDetailImoDetail 转换为 CrewMonthlyReportDetailImoDetailVo 客户端类（VO）
 * 使用componentModel = "spring"转换为bean直接使用@Autowired注入使用
 * </p>
 */
@Mapper(componentModel = "spring")
public interface CrewMonthlyReportDetailImoDetailConverter extends EntityMapper<CrewMonthlyReportDetailImoDetailDto, CrewMonthlyReportDetailImoDetail, CrewMonthlyReportDetailImoDetailVo> {


}
