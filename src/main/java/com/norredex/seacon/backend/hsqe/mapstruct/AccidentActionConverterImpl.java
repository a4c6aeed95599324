/*
 * Converts accident action records between entity, DTO and VO forms by copying the same six
 * properties one setter at a time, passing each getter's result straight to the matching setter
 * with no type conversion. Each single-object method returns null for a null source and otherwise
 * builds a fresh target. Each list method returns null for a null list and otherwise calls its
 * single-object sibling for every element, so both paths follow one rule for nulls. Entities map
 * outward to DTO or VO, and only a DTO maps back to an entity, as no method takes a VO.
 */
package com.norredex.seacon.backend.hsqe.mapstruct;

import com.norredex.seacon.backend.hsqe.model.dto.AccidentActionDto;
import com.norredex.seacon.backend.hsqe.model.entity.AccidentActionEntity;
import com.norredex.seacon.backend.hsqe.model.vo.AccidentActionVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class AccidentActionConverterImpl implements AccidentActionConverter {

    /**
     * Copies id, accidentId, preventativeAction, planFinishDate, sort and pic onto a new DTO; a
     * property added to both types stays unset here until a line is added for it.
     */
    @Override
    public AccidentActionDto toDTO(AccidentActionEntity accidentActionEntity) {
        if ( accidentActionEntity == null ) {
            return null;
        }

        AccidentActionDto accidentActionDto = new AccidentActionDto();

        accidentActionDto.setId( accidentActionEntity.getId() );
        accidentActionDto.setAccidentId( accidentActionEntity.getAccidentId() );
        accidentActionDto.setPreventativeAction( accidentActionEntity.getPreventativeAction() );
        accidentActionDto.setPlanFinishDate( accidentActionEntity.getPlanFinishDate() );
        accidentActionDto.setSort( accidentActionEntity.getSort() );
        accidentActionDto.setPic( accidentActionEntity.getPic() );

        return accidentActionDto;
    }

    @Override
    public List<AccidentActionDto> toDTO(List<AccidentActionEntity> e) {
        // A null list gives null rather than an empty list, so callers must check for null; an
        // empty list gives a new empty list.
        if ( e == null ) {
            return null;
        }

        // Sized to the source list; the loop keeps element order and maps a null element to a null
        // entry, so [entity, null] becomes [dto, null].
        List<AccidentActionDto> list = new ArrayList<AccidentActionDto>( e.size() );
        for ( AccidentActionEntity accidentActionEntity : e ) {
            list.add( toDTO( accidentActionEntity ) );
        }

        return list;
    }

    @Override
    public AccidentActionVo toVO(AccidentActionEntity accidentActionEntity) {
        if ( accidentActionEntity == null ) {
            return null;
        }

        AccidentActionVo accidentActionVo = new AccidentActionVo();

        accidentActionVo.setId( accidentActionEntity.getId() );
        accidentActionVo.setAccidentId( accidentActionEntity.getAccidentId() );
        accidentActionVo.setPreventativeAction( accidentActionEntity.getPreventativeAction() );
        accidentActionVo.setPlanFinishDate( accidentActionEntity.getPlanFinishDate() );
        accidentActionVo.setSort( accidentActionEntity.getSort() );
        accidentActionVo.setPic( accidentActionEntity.getPic() );

        return accidentActionVo;
    }

    @Override
    public List<AccidentActionVo> toVO(List<AccidentActionEntity> e) {
        if ( e == null ) {
            return null;
        }

        List<AccidentActionVo> list = new ArrayList<AccidentActionVo>( e.size() );
        for ( AccidentActionEntity accidentActionEntity : e ) {
            list.add( toVO( accidentActionEntity ) );
        }

        return list;
    }

    /**
     * Builds a new entity from the DTO's six properties rather than filling a stored one, so any
     * other entity property keeps the value its constructor gives.
     */
    @Override
    public AccidentActionEntity toEntity(AccidentActionDto accidentActionDto) {
        if ( accidentActionDto == null ) {
            return null;
        }

        AccidentActionEntity accidentActionEntity = new AccidentActionEntity();

        accidentActionEntity.setId( accidentActionDto.getId() );
        accidentActionEntity.setAccidentId( accidentActionDto.getAccidentId() );
        accidentActionEntity.setPreventativeAction( accidentActionDto.getPreventativeAction() );
        accidentActionEntity.setPlanFinishDate( accidentActionDto.getPlanFinishDate() );
        accidentActionEntity.setPic( accidentActionDto.getPic() );
        accidentActionEntity.setSort( accidentActionDto.getSort() );

        return accidentActionEntity;
    }

    @Override
    public List<AccidentActionEntity> toEntity(List<AccidentActionDto> ds) {
        if ( ds == null ) {
            return null;
        }

        List<AccidentActionEntity> list = new ArrayList<AccidentActionEntity>( ds.size() );
        for ( AccidentActionDto accidentActionDto : ds ) {
            list.add( toEntity( accidentActionDto ) );
        }

        return list;
    }
}
