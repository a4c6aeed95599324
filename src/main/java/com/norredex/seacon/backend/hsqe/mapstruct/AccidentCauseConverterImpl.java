/*
 * Converts accident cause records between entity, DTO and VO forms by copying seven properties:
 * id, accidentId, causeId, subCauseId, causeType, result and remark. Single-object methods return
 * null for a null source and otherwise fill a new target straight from the source getters. List
 * methods return null for a null list and otherwise delegate per element, so the single-object
 * rules also govern every list entry. DTOs are the only input accepted for building entities.
 */
package com.norredex.seacon.backend.hsqe.mapstruct;

import com.norredex.seacon.backend.hsqe.model.dto.AccidentCauseDto;
import com.norredex.seacon.backend.hsqe.model.entity.AccidentCauseEntity;
import com.norredex.seacon.backend.hsqe.model.vo.AccidentCauseVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class AccidentCauseConverterImpl implements AccidentCauseConverter {

    /**
     * causeId and subCauseId are copied independently; nothing here checks that the sub-cause
     * belongs to the cause, so a mismatched pair passes through unchanged.
     */
    @Override
    public AccidentCauseDto toDTO(AccidentCauseEntity accidentCauseEntity) {
        if ( accidentCauseEntity == null ) {
            return null;
        }

        AccidentCauseDto accidentCauseDto = new AccidentCauseDto();

        accidentCauseDto.setId( accidentCauseEntity.getId() );
        accidentCauseDto.setAccidentId( accidentCauseEntity.getAccidentId() );
        accidentCauseDto.setCauseId( accidentCauseEntity.getCauseId() );
        accidentCauseDto.setSubCauseId( accidentCauseEntity.getSubCauseId() );
        accidentCauseDto.setCauseType( accidentCauseEntity.getCauseType() );
        accidentCauseDto.setResult( accidentCauseEntity.getResult() );
        accidentCauseDto.setRemark( accidentCauseEntity.getRemark() );

        return accidentCauseDto;
    }

    @Override
    public List<AccidentCauseDto> toDTO(List<AccidentCauseEntity> e) {
        if ( e == null ) {
            return null;
        }

        // Sized to the source list and filled in order; a null element maps to a null entry, so
        // two entities with the first one null give [null, dto].
        List<AccidentCauseDto> list = new ArrayList<AccidentCauseDto>( e.size() );
        for ( AccidentCauseEntity accidentCauseEntity : e ) {
            list.add( toDTO( accidentCauseEntity ) );
        }

        return list;
    }

    @Override
    public AccidentCauseVo toVO(AccidentCauseEntity accidentCauseEntity) {
        if ( accidentCauseEntity == null ) {
            return null;
        }

        AccidentCauseVo accidentCauseVo = new AccidentCauseVo();

        accidentCauseVo.setId( accidentCauseEntity.getId() );
        accidentCauseVo.setAccidentId( accidentCauseEntity.getAccidentId() );
        accidentCauseVo.setCauseId( accidentCauseEntity.getCauseId() );
        accidentCauseVo.setSubCauseId( accidentCauseEntity.getSubCauseId() );
        accidentCauseVo.setCauseType( accidentCauseEntity.getCauseType() );
        accidentCauseVo.setResult( accidentCauseEntity.getResult() );
        accidentCauseVo.setRemark( accidentCauseEntity.getRemark() );

        return accidentCauseVo;
    }

    @Override
    public List<AccidentCauseVo> toVO(List<AccidentCauseEntity> e) {
        // A null list gives null; an empty list gives a new empty list, never null.
        if ( e == null ) {
            return null;
        }

        List<AccidentCauseVo> list = new ArrayList<AccidentCauseVo>( e.size() );
        for ( AccidentCauseEntity accidentCauseEntity : e ) {
            list.add( toVO( accidentCauseEntity ) );
        }

        return list;
    }

    /**
     * Creates a new entity from the DTO's seven properties; any entity property outside those
     * seven keeps the value set by the entity constructor.
     */
    @Override
    public AccidentCauseEntity toEntity(AccidentCauseDto accidentCauseDto) {
        if ( accidentCauseDto == null ) {
            return null;
        }

        AccidentCauseEntity accidentCauseEntity = new AccidentCauseEntity();

        accidentCauseEntity.setId( accidentCauseDto.getId() );
        accidentCauseEntity.setAccidentId( accidentCauseDto.getAccidentId() );
        accidentCauseEntity.setCauseId( accidentCauseDto.getCauseId() );
        accidentCauseEntity.setSubCauseId( accidentCauseDto.getSubCauseId() );
        accidentCauseEntity.setCauseType( accidentCauseDto.getCauseType() );
        accidentCauseEntity.setResult( accidentCauseDto.getResult() );
        accidentCauseEntity.setRemark( accidentCauseDto.getRemark() );

        return accidentCauseEntity;
    }

    @Override
    public List<AccidentCauseEntity> toEntity(List<AccidentCauseDto> ds) {
        if ( ds == null ) {
            return null;
        }

        // Same shape as the other list methods: capacity equals ds.size() and every DTO, null
        // included, goes through toEntity.
        List<AccidentCauseEntity> list = new ArrayList<AccidentCauseEntity>( ds.size() );
        for ( AccidentCauseDto accidentCauseDto : ds ) {
            list.add( toEntity( accidentCauseDto ) );
        }

        return list;
    }
}
