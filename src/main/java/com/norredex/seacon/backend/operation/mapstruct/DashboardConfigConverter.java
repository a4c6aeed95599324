package com.norredex.seacon.backend.operation.mapstruct;

import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.operation.model.dto.DashboardConfigDto;
import com.norredex.seacon.backend.operation.model.entity.DashboardConfigEntity;
import com.norredex.seacon.backend.operation.model.vo.DashboardConfigVo;

import org.mapstruct.Mapper;

/**
 * 驾驶舱模板信息MapStruct转换器接口
 *
 * @ClassName: DashboardConfigConverter
 * @Description: 驾驶舱模板信息MapStruct转换器接口
 */
@Mapper(componentModel = "spring")
public interface DashboardConfigConverter extends EntityMapper<DashboardConfigDto, DashboardConfigEntity, DashboardConfigVo> {

}
