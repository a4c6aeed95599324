/*
 * Converts voyage plan records between the entity, DTO and VO shapes by copying 19 properties one
 * setter at a time. Each single-object method creates a fresh target and passes every source
 * getter to its same-named setter. Each list overload loops over its input and hands each element
 * to the single-object method of the same name, so the null rules live in one place per direction.
 * The directions are entity to DTO, entity to VO and DTO to entity; no method converts a VO.
 */
package com.norredex.seacon.backend.operation.mapstruct;

import com.norredex.seacon.backend.operation.model.dto.VoyagePlanDto;
import com.norredex.seacon.backend.operation.model.entity.VoyagePlanEntity;
import com.norredex.seacon.backend.operation.model.vo.VoyagePlanVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

/**
 * A Spring bean with no fields, so the one shared instance keeps no state between calls.
 */
@Component
public class OperationVoyagePlanConverterImpl implements OperationVoyagePlanConverter {

    /**
     * A null entity returns null rather than an empty DTO, so callers must check the result.
     */
    @Override
    public VoyagePlanDto toDTO(VoyagePlanEntity entity) {
        if ( entity == null ) {
            return null;
        }

        VoyagePlanDto voyagePlanDto = new VoyagePlanDto();

        // Copying is explicit, with no reflection: a property added to both entity and DTO stays
        // unset here until a line is added for it, and the same holds for toVO and toEntity.
        voyagePlanDto.setId( entity.getId() );
        voyagePlanDto.setVesselId( entity.getVesselId() );
        voyagePlanDto.setVesselName( entity.getVesselName() );
        voyagePlanDto.setVoyageNo( entity.getVoyageNo() );
        voyagePlanDto.setOriginPort( entity.getOriginPort() );
        voyagePlanDto.setOriginPortName( entity.getOriginPortName() );
        voyagePlanDto.setEtd( entity.getEtd() );
        voyagePlanDto.setDestinationPort( entity.getDestinationPort() );
        voyagePlanDto.setDestinationPortName( entity.getDestinationPortName() );
        voyagePlanDto.setEta( entity.getEta() );
        voyagePlanDto.setDays( entity.getDays() );
        voyagePlanDto.setTotalSeaDistance( entity.getTotalSeaDistance() );
        voyagePlanDto.setVoyagePlan( entity.getVoyagePlan() );
        voyagePlanDto.setTransFlag( entity.getTransFlag() );
        voyagePlanDto.setCreateBy( entity.getCreateBy() );
        voyagePlanDto.setCreateTime( entity.getCreateTime() );
        voyagePlanDto.setUpdateBy( entity.getUpdateBy() );
        voyagePlanDto.setUpdateTime( entity.getUpdateTime() );
        voyagePlanDto.setIsDeleted( entity.getIsDeleted() );

        return voyagePlanDto;
    }

    /**
     * Keeps order and size: a null list returns null and an empty list returns a new empty list. A
     * null element becomes a null entry because toDTO(null) returns null, so [a, null, b] becomes
     * [dtoA, null, dtoB].
     */
    @Override
    public List<VoyagePlanDto> toDTO(List<VoyagePlanEntity> entities) {
        if ( entities == null ) {
            return null;
        }

        // Presizing to entities.size() means the n adds below never grow the array; 3 entities
        // give capacity 3 and exactly 3 adds.
        List<VoyagePlanDto> list = new ArrayList<VoyagePlanDto>( entities.size() );
        for ( VoyagePlanEntity voyagePlanEntity : entities ) {
            list.add( toDTO( voyagePlanEntity ) );
        }

        return list;
    }

    /**
     * The same 19-property copy as toDTO, aimed at the VO, and null in gives null out.
     */
    @Override
    public VoyagePlanVo toVO(VoyagePlanEntity entity) {
        if ( entity == null ) {
            return null;
        }

        VoyagePlanVo voyagePlanVo = new VoyagePlanVo();

        voyagePlanVo.setId( entity.getId() );
        voyagePlanVo.setVesselId( entity.getVesselId() );
        voyagePlanVo.setVesselName( entity.getVesselName() );
        voyagePlanVo.setVoyageNo( entity.getVoyageNo() );
        voyagePlanVo.setOriginPort( entity.getOriginPort() );
        voyagePlanVo.setOriginPortName( entity.getOriginPortName() );
        voyagePlanVo.setEtd( entity.getEtd() );
        voyagePlanVo.setDestinationPort( entity.getDestinationPort() );
        voyagePlanVo.setDestinationPortName( entity.getDestinationPortName() );
        voyagePlanVo.setEta( entity.getEta() );
        voyagePlanVo.setDays( entity.getDays() );
        voyagePlanVo.setTotalSeaDistance( entity.getTotalSeaDistance() );
        voyagePlanVo.setVoyagePlan( entity.getVoyagePlan() );
        voyagePlanVo.setTransFlag( entity.getTransFlag() );
        voyagePlanVo.setCreateBy( entity.getCreateBy() );
        voyagePlanVo.setCreateTime( entity.getCreateTime() );
        voyagePlanVo.setUpdateBy( entity.getUpdateBy() );
        voyagePlanVo.setUpdateTime( entity.getUpdateTime() );
        voyagePlanVo.setIsDeleted( entity.getIsDeleted() );

        return voyagePlanVo;
    }

    @Override
    public List<VoyagePlanVo> toVO(List<VoyagePlanEntity> entities) {
        if ( entities == null ) {
            return null;
        }

        List<VoyagePlanVo> list = new ArrayList<VoyagePlanVo>( entities.size() );
        for ( VoyagePlanEntity voyagePlanEntity : entities ) {
            list.add( toVO( voyagePlanEntity ) );
        }

        return list;
    }

    /**
     * Copies id, the audit fields and isDeleted from the DTO along with the voyage data, so
     * whatever the DTO holds there, null included, lands in the entity; no defaults are supplied
     * here.
     */
    @Override
    public VoyagePlanEntity toEntity(VoyagePlanDto dto) {
        if ( dto == null ) {
            return null;
        }

        VoyagePlanEntity voyagePlanEntity = new VoyagePlanEntity();

        voyagePlanEntity.setId( dto.getId() );
        voyagePlanEntity.setVesselId( dto.getVesselId() );
        voyagePlanEntity.setVesselName( dto.getVesselName() );
        voyagePlanEntity.setVoyageNo( dto.getVoyageNo() );
        voyagePlanEntity.setOriginPort( dto.getOriginPort() );
        voyagePlanEntity.setOriginPortName( dto.getOriginPortName() );
        voyagePlanEntity.setEtd( dto.getEtd() );
        voyagePlanEntity.setDestinationPort( dto.getDestinationPort() );
        voyagePlanEntity.setDestinationPortName( dto.getDestinationPortName() );
        voyagePlanEntity.setEta( dto.getEta() );
        voyagePlanEntity.setDays( dto.getDays() );
        voyagePlanEntity.setTotalSeaDistance( dto.getTotalSeaDistance() );
        voyagePlanEntity.setVoyagePlan( dto.getVoyagePlan() );
        voyagePlanEntity.setTransFlag( dto.getTransFlag() );
        voyagePlanEntity.setCreateBy( dto.getCreateBy() );
        voyagePlanEntity.setCreateTime( dto.getCreateTime() );
        voyagePlanEntity.setUpdateBy( dto.getUpdateBy() );
        voyagePlanEntity.setUpdateTime( dto.getUpdateTime() );
        voyagePlanEntity.setIsDeleted( dto.getIsDeleted() );

        return voyagePlanEntity;
    }

    /**
     * Uses the same list rules as the toDTO overload: a null list gives null, and each element,
     * null included, goes through toEntity in order.
     */
    @Override
    public List<VoyagePlanEntity> toEntity(List<VoyagePlanDto> dtos) {
        if ( dtos == null ) {
            return null;
        }

        List<VoyagePlanEntity> list = new ArrayList<VoyagePlanEntity>( dtos.size() );
        for ( VoyagePlanDto voyagePlanDto : dtos ) {
            list.add( toEntity( voyagePlanDto ) );
        }

        return list;
    }
}
