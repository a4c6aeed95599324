/*
 * Declares MapStruct menu conversions, entity to VO and DTO to entity, exposed as a Spring bean.
 */
package com.norredex.seacon.backend.system.mapstruct;

import com.norredex.seacon.backend.system.model.dto.MenuDto;
import com.norredex.seacon.backend.system.model.entity.MenuEntity;
import com.norredex.seacon.backend.system.model.vo.MenuVo;

import org.mapstruct.Mapper;
import org.mapstruct.Mapping;

@Mapper(componentModel = "spring")
public interface MenuConverter {
    /**
     * params on the VO is left unset rather than mapped.
     */
    @Mapping(target = "params", ignore = true)
    public MenuVo toVO(MenuEntity menu);
    /**
     * query on the entity is left unset rather than mapped.
     */
    @Mapping(target = "query", ignore = true)
    public MenuEntity toEntity(MenuDto menuDto);
}
