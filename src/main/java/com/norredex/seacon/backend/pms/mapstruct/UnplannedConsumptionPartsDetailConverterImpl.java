/*
 * Converts unplanned-consumption parts detail records between entity, DTO and view-object forms.
 * Each record holds a parts id, a room, shelf and box location, and four stock figures. The three
 * single-object methods copy nine properties one to one through getters and setters. The three
 * list methods loop over their input and call the matching single-object overload. The class keeps
 * no fields, so one Spring bean can be shared by all callers.
 */
package com.norredex.seacon.backend.pms.mapstruct;

import com.norredex.seacon.backend.pms.dto.UnplannedConsumptionPartsDetailDto;
import com.norredex.seacon.backend.pms.entity.UnplannedConsumptionPartsDetailEntity;
import com.norredex.seacon.backend.pms.vo.UnplannedConsumptionPartsDetailVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

/**
 * Exposed as a Spring component, so it is obtained by injecting the converter interface.
 */
@Component
public class UnplannedConsumptionPartsDetailConverterImpl implements UnplannedConsumptionPartsDetailConverter {

    @Override
    public UnplannedConsumptionPartsDetailDto toDTO(UnplannedConsumptionPartsDetailEntity entity) {
        // A null entity returns null, not an empty DTO.
        if ( entity == null ) {
            return null;
        }

        UnplannedConsumptionPartsDetailDto unplannedConsumptionPartsDetailDto = new UnplannedConsumptionPartsDetailDto();

        // The parts id is copied as a plain value; no linked parts record is loaded or converted
        // here.
        unplannedConsumptionPartsDetailDto.setId( entity.getId() );
        unplannedConsumptionPartsDetailDto.setPartsId( entity.getPartsId() );
        unplannedConsumptionPartsDetailDto.setRoomNo( entity.getRoomNo() );
        unplannedConsumptionPartsDetailDto.setShelfNo( entity.getShelfNo() );
        unplannedConsumptionPartsDetailDto.setBoxNo( entity.getBoxNo() );
        // Normal stock, abnormal stock and their two outgoing counterparts are four separate
        // properties, each copied unchanged. No total or difference is computed, so a normal stock
        // of 5 and an outgoing normal stock of 2 arrive as 5 and 2.
        unplannedConsumptionPartsDetailDto.setNormalStock( entity.getNormalStock() );
        unplannedConsumptionPartsDetailDto.setAbnormalStock( entity.getAbnormalStock() );
        unplannedConsumptionPartsDetailDto.setOutNormalStock( entity.getOutNormalStock() );
        unplannedConsumptionPartsDetailDto.setOutAbnormalStock( entity.getOutAbnormalStock() );

        return unplannedConsumptionPartsDetailDto;
    }

    @Override
    public List<UnplannedConsumptionPartsDetailDto> toDTO(List<UnplannedConsumptionPartsDetailEntity> entities) {
        if ( entities == null ) {
            return null;
        }

        // The list is presized to the input. Null input returns null, an empty list returns an
        // empty list, and a null element becomes a null entry at its index.
        List<UnplannedConsumptionPartsDetailDto> list = new ArrayList<UnplannedConsumptionPartsDetailDto>( entities.size() );
        for ( UnplannedConsumptionPartsDetailEntity unplannedConsumptionPartsDetailEntity : entities ) {
            list.add( toDTO( unplannedConsumptionPartsDetailEntity ) );
        }

        return list;
    }

    @Override
    public UnplannedConsumptionPartsDetailVo toVO(UnplannedConsumptionPartsDetailEntity entity) {
        if ( entity == null ) {
            return null;
        }

        UnplannedConsumptionPartsDetailVo unplannedConsumptionPartsDetailVo = new UnplannedConsumptionPartsDetailVo();

        // Same nine properties as toDTO, so the view object matches the DTO field for field.
        unplannedConsumptionPartsDetailVo.setId( entity.getId() );
        unplannedConsumptionPartsDetailVo.setPartsId( entity.getPartsId() );
        unplannedConsumptionPartsDetailVo.setRoomNo( entity.getRoomNo() );
        unplannedConsumptionPartsDetailVo.setShelfNo( entity.getShelfNo() );
        unplannedConsumptionPartsDetailVo.setBoxNo( entity.getBoxNo() );
        unplannedConsumptionPartsDetailVo.setNormalStock( entity.getNormalStock() );
        unplannedConsumptionPartsDetailVo.setAbnormalStock( entity.getAbnormalStock() );
        unplannedConsumptionPartsDetailVo.setOutNormalStock( entity.getOutNormalStock() );
        unplannedConsumptionPartsDetailVo.setOutAbnormalStock( entity.getOutAbnormalStock() );

        return unplannedConsumptionPartsDetailVo;
    }

    @Override
    public List<UnplannedConsumptionPartsDetailVo> toVO(List<UnplannedConsumptionPartsDetailEntity> entities) {
        if ( entities == null ) {
            return null;
        }

        List<UnplannedConsumptionPartsDetailVo> list = new ArrayList<UnplannedConsumptionPartsDetailVo>( entities.size() );
        for ( UnplannedConsumptionPartsDetailEntity unplannedConsumptionPartsDetailEntity : entities ) {
            list.add( toVO( unplannedConsumptionPartsDetailEntity ) );
        }

        return list;
    }

    @Override
    public UnplannedConsumptionPartsDetailEntity toEntity(UnplannedConsumptionPartsDetailDto dto) {
        if ( dto == null ) {
            return null;
        }

        UnplannedConsumptionPartsDetailEntity unplannedConsumptionPartsDetailEntity = new UnplannedConsumptionPartsDetailEntity();

        // The id comes straight from the DTO, so the new entity carries whatever id the DTO holds,
        // including none.
        unplannedConsumptionPartsDetailEntity.setId( dto.getId() );
        unplannedConsumptionPartsDetailEntity.setPartsId( dto.getPartsId() );
        unplannedConsumptionPartsDetailEntity.setRoomNo( dto.getRoomNo() );
        unplannedConsumptionPartsDetailEntity.setShelfNo( dto.getShelfNo() );
        unplannedConsumptionPartsDetailEntity.setBoxNo( dto.getBoxNo() );
        unplannedConsumptionPartsDetailEntity.setNormalStock( dto.getNormalStock() );
        unplannedConsumptionPartsDetailEntity.setAbnormalStock( dto.getAbnormalStock() );
        unplannedConsumptionPartsDetailEntity.setOutNormalStock( dto.getOutNormalStock() );
        unplannedConsumptionPartsDetailEntity.setOutAbnormalStock( dto.getOutAbnormalStock() );

        return unplannedConsumptionPartsDetailEntity;
    }

    @Override
    public List<UnplannedConsumptionPartsDetailEntity> toEntity(List<UnplannedConsumptionPartsDetailDto> dtos) {
        if ( dtos == null ) {
            return null;
        }

        // Same rules as the other list methods: order and size are kept, and each DTO is converted
        // by the single-DTO toEntity.
        List<UnplannedConsumptionPartsDetailEntity> list = new ArrayList<UnplannedConsumptionPartsDetailEntity>( dtos.size() );
        for ( UnplannedConsumptionPartsDetailDto unplannedConsumptionPartsDetailDto : dtos ) {
            list.add( toEntity( unplannedConsumptionPartsDetailDto ) );
        }

        return list;
    }
}
