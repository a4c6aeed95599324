/*
 * Maps list rows of non-conformity deficiencies from the full entity to the app DTO, choosing
 * language-specific display text at call time, while the VO and entity directions are left to the
 * implementing class. The single toDTO sets the localized values first and then calls
 * mapOtherFields for the remaining fields.
 */
package com.norredex.seacon.backend.hsqe.mapstruct;

import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.hsqe.app.dto.AppInspectionNcListDto;
import com.norredex.seacon.backend.hsqe.model.entity.InspectionNcDeficiencyBasicFullEntity;
import com.norredex.seacon.backend.hsqe.model.vo.InspectionNcDeficiencyBasicVo;
import com.norredex.seacon.backend.utils.ContextUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.MappingTarget;
import org.mapstruct.Mappings;

/**
 * 全能巡检不符合项管理转换器
 * 负责全能巡检不符合项DTO、实体和VO之间的转换
 */

@Mapper(componentModel = "spring")
public interface AppInspectionNcListDataConverter extends EntityMapper<AppInspectionNcListDto, InspectionNcDeficiencyBasicFullEntity, InspectionNcDeficiencyBasicVo> {

    @Override
    default AppInspectionNcListDto toDTO(InspectionNcDeficiencyBasicFullEntity entity) {
        if (entity == null) {
            return null;
        }
        AppInspectionNcListDto dto = new AppInspectionNcListDto();
        // ContextUtil.isEnglish() is read on every call, so the same entity can give the En ship
        // name and display labels on one call and the default ones on another.
        if (ContextUtil.isEnglish()) {
            dto.setShipName(entity.getShipNameEn());
            dto.setDispStatus(entity.getDispStatusEn());
            dto.setDispSeverity(entity.getDispSeverityEn());
            dto.setDispNatureNonComformity(entity.getDispNatureNonComformityEn());
        } else {
            dto.setShipName(entity.getShipName());
            dto.setDispStatus(entity.getDispStatus());
            dto.setDispSeverity(entity.getDispSeverity());
            dto.setDispNatureNonComformity(entity.getDispNatureNonComformity());
        }
        mapOtherFields(entity, dto);
        return dto;
    }

    /**
     * Unlike the other converters here, a null or an empty list both give a new empty list, never
     * null; null elements still become null entries.
     */
    @Override
    default List<AppInspectionNcListDto> toDTO(List<InspectionNcDeficiencyBasicFullEntity> entities) {
        if (CollectionUtils.isEmpty(entities)) {
            return new ArrayList<>();
        }
        List<AppInspectionNcListDto> dtoList = new ArrayList<>(entities.size());
        for (InspectionNcDeficiencyBasicFullEntity entity : entities) {
            dtoList.add(toDTO(entity));
        }
        return dtoList;
    }
    
    /**
     * The four localized fields are ignored so that mapOtherFields cannot overwrite the
     * language-specific values toDTO has already set.
     */
    @Mappings({
            @Mapping(target = "shipName", ignore = true),
            @Mapping(target = "dispStatus", ignore = true),
            @Mapping(target = "dispSeverity", ignore = true),
            @Mapping(target = "dispNatureNonComformity", ignore = true)
    })
    void mapOtherFields(InspectionNcDeficiencyBasicFullEntity entity, @MappingTarget AppInspectionNcListDto dto);
}
