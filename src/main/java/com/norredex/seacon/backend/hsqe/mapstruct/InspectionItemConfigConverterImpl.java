/*
 * Converts inspection item configuration records between the entity, the DTO and the VO, and is
 * injected wherever InspectionItemConfigConverter is required. The DTO and the entity exchange the
 * same eight fields: id, serialNo, inspectionProperty, inspectionContentZh, inspectionContentEn,
 * resultLevel, remarkFlag and inspectionType. toVO copies those eight fields as well, and adds
 * createTime and updateTime after turning each entity time into a java.util.Date read as UTC. Each
 * list method delegates to its single-item counterpart, so nulls and element order pass straight
 * through.
 */
package com.norredex.seacon.backend.hsqe.mapstruct;

import com.norredex.seacon.backend.hsqe.model.dto.InspectionItemConfigDto;
import com.norredex.seacon.backend.hsqe.model.entity.InspectionItemConfigEntity;
import com.norredex.seacon.backend.hsqe.model.vo.InspectionItemConfigVo;

import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.springframework.stereotype.Component;

/**
 * A stateless Spring component; it has no fields, so a single shared instance serves every caller.
 */
@Component
public class InspectionItemConfigConverterImpl implements InspectionItemConfigConverter {

    @Override
    public InspectionItemConfigDto toDTO(InspectionItemConfigEntity entity) {
        if ( entity == null ) {
            return null;
        }

        InspectionItemConfigDto inspectionItemConfigDto = new InspectionItemConfigDto();

        inspectionItemConfigDto.setId( entity.getId() );
        inspectionItemConfigDto.setInspectionProperty( entity.getInspectionProperty() );
        inspectionItemConfigDto.setInspectionContentZh( entity.getInspectionContentZh() );
        inspectionItemConfigDto.setInspectionContentEn( entity.getInspectionContentEn() );
        inspectionItemConfigDto.setResultLevel( entity.getResultLevel() );
        inspectionItemConfigDto.setRemarkFlag( entity.getRemarkFlag() );
        inspectionItemConfigDto.setInspectionType( entity.getInspectionType() );
        inspectionItemConfigDto.setSerialNo( entity.getSerialNo() );

        return inspectionItemConfigDto;
    }

    @Override
    public List<InspectionItemConfigDto> toDTO(List<InspectionItemConfigEntity> entities) {
        if ( entities == null ) {
            return null;
        }

        List<InspectionItemConfigDto> list = new ArrayList<InspectionItemConfigDto>( entities.size() );
        for ( InspectionItemConfigEntity inspectionItemConfigEntity : entities ) {
            list.add( toDTO( inspectionItemConfigEntity ) );
        }

        return list;
    }

    @Override
    public InspectionItemConfigVo toVO(InspectionItemConfigEntity entity) {
        if ( entity == null ) {
            return null;
        }

        InspectionItemConfigVo inspectionItemConfigVo = new InspectionItemConfigVo();

        inspectionItemConfigVo.setId( entity.getId() );
        inspectionItemConfigVo.setSerialNo( entity.getSerialNo() );
        inspectionItemConfigVo.setInspectionProperty( entity.getInspectionProperty() );
        inspectionItemConfigVo.setInspectionType( entity.getInspectionType() );
        // toInstant takes an offset, which shows the entity time carries none of its own. Passing
        // ZoneOffset.UTC treats the stored wall-clock value as UTC: a stored 08:00 becomes the
        // instant 08:00Z, which a client in UTC+8 would show as 16:00. Changing this offset shifts
        // every VO timestamp. A null time leaves the VO field null instead of throwing.
        if ( entity.getCreateTime() != null ) {
            inspectionItemConfigVo.setCreateTime( Date.from( entity.getCreateTime().toInstant( ZoneOffset.UTC ) ) );
        }
        // updateTime is read with the same UTC offset as createTime; keep the two offsets
        // identical so the pair stays comparable.
        if ( entity.getUpdateTime() != null ) {
            inspectionItemConfigVo.setUpdateTime( Date.from( entity.getUpdateTime().toInstant( ZoneOffset.UTC ) ) );
        }
        inspectionItemConfigVo.setInspectionContentZh( entity.getInspectionContentZh() );
        inspectionItemConfigVo.setInspectionContentEn( entity.getInspectionContentEn() );
        inspectionItemConfigVo.setResultLevel( entity.getResultLevel() );
        inspectionItemConfigVo.setRemarkFlag( entity.getRemarkFlag() );

        return inspectionItemConfigVo;
    }

    @Override
    public List<InspectionItemConfigVo> toVO(List<InspectionItemConfigEntity> entities) {
        if ( entities == null ) {
            return null;
        }

        List<InspectionItemConfigVo> list = new ArrayList<InspectionItemConfigVo>( entities.size() );
        for ( InspectionItemConfigEntity inspectionItemConfigEntity : entities ) {
            list.add( toVO( inspectionItemConfigEntity ) );
        }

        return list;
    }

    @Override
    public InspectionItemConfigEntity toEntity(InspectionItemConfigDto dto) {
        if ( dto == null ) {
            return null;
        }

        InspectionItemConfigEntity inspectionItemConfigEntity = new InspectionItemConfigEntity();

        inspectionItemConfigEntity.setId( dto.getId() );
        inspectionItemConfigEntity.setSerialNo( dto.getSerialNo() );
        inspectionItemConfigEntity.setInspectionProperty( dto.getInspectionProperty() );
        inspectionItemConfigEntity.setInspectionContentZh( dto.getInspectionContentZh() );
        inspectionItemConfigEntity.setInspectionContentEn( dto.getInspectionContentEn() );
        inspectionItemConfigEntity.setResultLevel( dto.getResultLevel() );
        inspectionItemConfigEntity.setRemarkFlag( dto.getRemarkFlag() );
        inspectionItemConfigEntity.setInspectionType( dto.getInspectionType() );

        return inspectionItemConfigEntity;
    }

    @Override
    public List<InspectionItemConfigEntity> toEntity(List<InspectionItemConfigDto> dtos) {
        if ( dtos == null ) {
            return null;
        }

        List<InspectionItemConfigEntity> list = new ArrayList<InspectionItemConfigEntity>( dtos.size() );
        for ( InspectionItemConfigDto inspectionItemConfigDto : dtos ) {
            list.add( toEntity( inspectionItemConfigDto ) );
        }

        return list;
    }
}
