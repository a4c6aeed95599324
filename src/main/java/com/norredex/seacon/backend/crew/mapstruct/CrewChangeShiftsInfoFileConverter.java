package com.norredex.seacon.backend.crew.mapstruct;

import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.crew.model.dto.CrewChangeShiftsInfoFileDto;
import com.norredex.seacon.backend.crew.model.entity.CrewChangeShiftsInfoFile;
import com.norredex.seacon.backend.crew.model.vo.CrewChangeShiftsInfoFileVo;

import org.mapstruct.Mapper;

/**
 * @Description: 交接工作信息附件表 CrewChangeShiftsInfoFile 的 DTO、Entity、VO 转换器。
 */
@Mapper(componentModel = "spring")
public interface CrewChangeShiftsInfoFileConverter extends EntityMapper<CrewChangeShiftsInfoFileDto, CrewChangeShiftsInfoFile, CrewChangeShiftsInfoFileVo> {
}
