/*
 * Copies warehouse locations between entity, DTO and VO by passing the same five fields (id,
 * shipId, warehouseType, warehouseName, remark) straight through into a new object. The list
 * methods call the single-object methods for each element, and every method returns null when
 * given null.
 */
package com.norredex.seacon.backend.pms.mapstruct;

import com.norredex.seacon.backend.pms.dto.WarehouseLocationDto;
import com.norredex.seacon.backend.pms.entity.WarehouseLocationEntity;
import com.norredex.seacon.backend.pms.vo.WarehouseLocationVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

/**
 * Spring component backing WarehouseLocationConverter; it keeps no state between calls.
 */
@Component
public class WarehouseLocationConverterImpl implements WarehouseLocationConverter {

    /**
     * Builds a new DTO from the entity; toEntity copies the same five fields back, so neither
     * direction drops a field.
     */
    @Override
    public WarehouseLocationDto toDTO(WarehouseLocationEntity entity) {
        if ( entity == null ) {
            return null;
        }

        WarehouseLocationDto warehouseLocationDto = new WarehouseLocationDto();

        warehouseLocationDto.setId( entity.getId() );
        warehouseLocationDto.setShipId( entity.getShipId() );
        warehouseLocationDto.setWarehouseType( entity.getWarehouseType() );
        warehouseLocationDto.setWarehouseName( entity.getWarehouseName() );
        warehouseLocationDto.setRemark( entity.getRemark() );

        return warehouseLocationDto;
    }

    /**
     * A null list gives null, an empty list gives an empty ArrayList, and a null element becomes a
     * null entry through toDTO.
     */
    @Override
    public List<WarehouseLocationDto> toDTO(List<WarehouseLocationEntity> entity) {
        if ( entity == null ) {
            return null;
        }

        List<WarehouseLocationDto> list = new ArrayList<WarehouseLocationDto>( entity.size() );
        for ( WarehouseLocationEntity warehouseLocationEntity : entity ) {
            list.add( toDTO( warehouseLocationEntity ) );
        }

        return list;
    }

    /**
     * Copies the same five fields as toDTO, so the VO and DTO views of one entity are filled from
     * the same getters.
     */
    @Override
    public WarehouseLocationVo toVO(WarehouseLocationEntity warehouseLocationEntity) {
        if ( warehouseLocationEntity == null ) {
            return null;
        }

        WarehouseLocationVo warehouseLocationVo = new WarehouseLocationVo();

        warehouseLocationVo.setId( warehouseLocationEntity.getId() );
        warehouseLocationVo.setShipId( warehouseLocationEntity.getShipId() );
        warehouseLocationVo.setWarehouseType( warehouseLocationEntity.getWarehouseType() );
        warehouseLocationVo.setWarehouseName( warehouseLocationEntity.getWarehouseName() );
        warehouseLocationVo.setRemark( warehouseLocationEntity.getRemark() );

        return warehouseLocationVo;
    }

    /**
     * List counterpart of toVO, with the same null and empty-list handling as the DTO overload.
     */
    @Override
    public List<WarehouseLocationVo> toVO(List<WarehouseLocationEntity> entities) {
        if ( entities == null ) {
            return null;
        }

        List<WarehouseLocationVo> list = new ArrayList<WarehouseLocationVo>( entities.size() );
        for ( WarehouseLocationEntity warehouseLocationEntity : entities ) {
            list.add( toVO( warehouseLocationEntity ) );
        }

        return list;
    }

    /**
     * Reverse of toDTO; the id is copied unchanged, including null.
     */
    @Override
    public WarehouseLocationEntity toEntity(WarehouseLocationDto warehouseLocationDto) {
        if ( warehouseLocationDto == null ) {
            return null;
        }

        WarehouseLocationEntity warehouseLocationEntity = new WarehouseLocationEntity();

        warehouseLocationEntity.setId( warehouseLocationDto.getId() );
        warehouseLocationEntity.setShipId( warehouseLocationDto.getShipId() );
        warehouseLocationEntity.setWarehouseType( warehouseLocationDto.getWarehouseType() );
        warehouseLocationEntity.setWarehouseName( warehouseLocationDto.getWarehouseName() );
        warehouseLocationEntity.setRemark( warehouseLocationDto.getRemark() );

        return warehouseLocationEntity;
    }

    /**
     * Passes each DTO through toEntity into a new list presized to the input length; the input
     * list is only read.
     */
    @Override
    public List<WarehouseLocationEntity> toEntity(List<WarehouseLocationDto> dtos) {
        if ( dtos == null ) {
            return null;
        }

        List<WarehouseLocationEntity> list = new ArrayList<WarehouseLocationEntity>( dtos.size() );
        for ( WarehouseLocationDto warehouseLocationDto : dtos ) {
            list.add( toEntity( warehouseLocationDto ) );
        }

        return list;
    }
}
