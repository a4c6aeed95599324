/*
 * Declares a Spring-managed mapper whose type arguments put EquipmentDetailEntity on the DTO side,
 * ProductCodeEntity on the entity side and EquipmentTreeVo on the view side.
 */
package com.norredex.seacon.backend.pms.mapstruct;

import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.pms.entity.EquipmentDetailEntity;
import com.norredex.seacon.backend.pms.entity.ProductCodeEntity;
import com.norredex.seacon.backend.pms.vo.EquipmentTreeVo;

import org.mapstruct.Mapper;

@Mapper(componentModel = "spring")
public interface EquipmentCodeConverter extends EntityMapper<EquipmentDetailEntity, ProductCodeEntity, EquipmentTreeVo> {
}
