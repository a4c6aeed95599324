/*
 * Declares the Spring-registered MapStruct mapper for provision ports. It takes all of its DTO,
 * entity and VO conversions from the shared EntityMapper interface.
 */
package com.norredex.seacon.backend.finance.mapstruct;

import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.finance.dto.FinanceProvisionPortDto;
import com.norredex.seacon.backend.finance.entity.FinanceProvisionPortEntity;
import com.norredex.seacon.backend.finance.vo.FinanceProvisionPortVo;

import org.mapstruct.Mapper;

@Mapper(componentModel = "spring")
public interface FinanceProvisionPortConverter extends
        EntityMapper<FinanceProvisionPortDto, FinanceProvisionPortEntity, FinanceProvisionPortVo> {
}
