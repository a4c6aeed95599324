package com.norredex.seacon.backend.schedule.mapstruct;

import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.schedule.model.dto.ScheduleVesselRuleBaseDto;
import com.norredex.seacon.backend.schedule.model.entity.ScheduleVesselRuleBase;
import com.norredex.seacon.backend.schedule.model.vo.ScheduleVesselRuleBaseVo;

import org.mapstruct.Mapper;

/**
 * 船员计划安排管理：排班规则基本转换器
 * <p>
 * 用于处理 {@link ScheduleVesselRuleBaseDto}、{@link ScheduleVesselRuleBase} 和 {@link ScheduleVesselRuleBaseVo} 之间的转换。
 * 实现了 {@link EntityMapper} 接口，提供 {@code toDTO}、{@code toVO} 和 {@code toEntity} 等常用转换方法。
 * <p>
 * 本转换器通过 MapStruct 的 {@code componentModel = "spring"} 配置，可作为 Spring 托管的 Bean 进行依赖注入。
 *
 */
@Mapper(componentModel = "spring")
public interface ScheduleVesselRuleBaseConverter extends EntityMapper< ScheduleVesselRuleBaseDto, ScheduleVesselRuleBase, ScheduleVesselRuleBaseVo> {
}
