/*
 * Declares the Spring-managed MapStruct mapper for provision inventory. It inherits its DTO,
 * entity and VO conversion methods from the shared EntityMapper and adds none of its own.
 */
package com.norredex.seacon.backend.finance.mapstruct;

import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.finance.dto.FinanceProvisionInventoryDto;
import com.norredex.seacon.backend.finance.entity.FinanceProvisionInventoryEntity;
import com.norredex.seacon.backend.finance.vo.FinanceProvisionInventoryVo;

import org.mapstruct.Mapper;

@Mapper(componentModel = "spring")
public interface FinanceProvisionInventoryConverter extends
        EntityMapper<FinanceProvisionInventoryDto, FinanceProvisionInventoryEntity, FinanceProvisionInventoryVo> {
}
