/*
 * Implements FinanceVictualingCrewStandardConverter as a Spring component that moves a small
 * record, made of id, ship, year, month and standard, between entity, DTO and VO. Both createBy
 * and updateBy are stored as text on the entity and parsed into numbers for the VO, so either can
 * fail on non-numeric content. The single-object methods return null for null input, and the list
 * overloads delegate to them element by element.
 */
package com.norredex.seacon.backend.finance.mapstruct;

import com.norredex.seacon.backend.finance.dto.FinanceVictualingCrewStandardDto;
import com.norredex.seacon.backend.finance.entity.FinanceVictualingCrewStandardEntity;
import com.norredex.seacon.backend.finance.vo.FinanceVictualingCrewStandardVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class FinanceVictualingCrewStandardConverterImpl implements FinanceVictualingCrewStandardConverter {

    /**
     * Copies the five business fields. Audit data is not part of the DTO mapping in either
     * direction.
     */
    @Override
    public FinanceVictualingCrewStandardDto toDTO(FinanceVictualingCrewStandardEntity entity) {
        if ( entity == null ) {
            return null;
        }

        FinanceVictualingCrewStandardDto financeVictualingCrewStandardDto = new FinanceVictualingCrewStandardDto();

        financeVictualingCrewStandardDto.setId( entity.getId() );
        financeVictualingCrewStandardDto.setShipId( entity.getShipId() );
        financeVictualingCrewStandardDto.setYear( entity.getYear() );
        financeVictualingCrewStandardDto.setMonth( entity.getMonth() );
        financeVictualingCrewStandardDto.setStandard( entity.getStandard() );

        return financeVictualingCrewStandardDto;
    }

    /**
     * Pre-sizes the result to the input and keeps its order. A null element maps to null, and an
     * empty input gives a new empty list.
     */
    @Override
    public List<FinanceVictualingCrewStandardDto> toDTO(List<FinanceVictualingCrewStandardEntity> entities) {
        if ( entities == null ) {
            return null;
        }

        List<FinanceVictualingCrewStandardDto> list = new ArrayList<FinanceVictualingCrewStandardDto>( entities.size() );
        for ( FinanceVictualingCrewStandardEntity financeVictualingCrewStandardEntity : entities ) {
            list.add( toDTO( financeVictualingCrewStandardEntity ) );
        }

        return list;
    }

    /**
     * Extends toDTO's five fields with the audit fields. The two user ids are guarded separately,
     * so a missing creator does not stop the updater from being mapped.
     */
    @Override
    public FinanceVictualingCrewStandardVo toVO(FinanceVictualingCrewStandardEntity entity) {
        if ( entity == null ) {
            return null;
        }

        FinanceVictualingCrewStandardVo financeVictualingCrewStandardVo = new FinanceVictualingCrewStandardVo();

        financeVictualingCrewStandardVo.setId( entity.getId() );
        financeVictualingCrewStandardVo.setShipId( entity.getShipId() );
        financeVictualingCrewStandardVo.setYear( entity.getYear() );
        financeVictualingCrewStandardVo.setMonth( entity.getMonth() );
        financeVictualingCrewStandardVo.setStandard( entity.getStandard() );
        // A null createBy is skipped, because Long.parseLong would throw on null, and the VO field
        // stays at its default. A stored "7" becomes 7L, while a string such as "abc" throws
        // NumberFormatException.
        if ( entity.getCreateBy() != null ) {
            financeVictualingCrewStandardVo.setCreateBy( Long.parseLong( entity.getCreateBy() ) );
        }
        financeVictualingCrewStandardVo.setCreateTime( entity.getCreateTime() );
        // Uses the same guard for updateBy. It runs after createBy, so a bad createBy throws
        // before updateBy is read.
        if ( entity.getUpdateBy() != null ) {
            financeVictualingCrewStandardVo.setUpdateBy( Long.parseLong( entity.getUpdateBy() ) );
        }
        financeVictualingCrewStandardVo.setUpdateTime( entity.getUpdateTime() );
        financeVictualingCrewStandardVo.setIsDeleted( entity.getIsDeleted() );

        return financeVictualingCrewStandardVo;
    }

    @Override
    public List<FinanceVictualingCrewStandardVo> toVO(List<FinanceVictualingCrewStandardEntity> entities) {
        if ( entities == null ) {
            return null;
        }

        List<FinanceVictualingCrewStandardVo> list = new ArrayList<FinanceVictualingCrewStandardVo>( entities.size() );
        for ( FinanceVictualingCrewStandardEntity financeVictualingCrewStandardEntity : entities ) {
            list.add( toVO( financeVictualingCrewStandardEntity ) );
        }

        return list;
    }

    /**
     * Rebuilds the entity from the five business fields only. The audit fields and isDeleted keep
     * the entity's initial values.
     */
    @Override
    public FinanceVictualingCrewStandardEntity toEntity(FinanceVictualingCrewStandardDto dto) {
        if ( dto == null ) {
            return null;
        }

        FinanceVictualingCrewStandardEntity financeVictualingCrewStandardEntity = new FinanceVictualingCrewStandardEntity();

        financeVictualingCrewStandardEntity.setId( dto.getId() );
        financeVictualingCrewStandardEntity.setShipId( dto.getShipId() );
        financeVictualingCrewStandardEntity.setYear( dto.getYear() );
        financeVictualingCrewStandardEntity.setMonth( dto.getMonth() );
        financeVictualingCrewStandardEntity.setStandard( dto.getStandard() );

        return financeVictualingCrewStandardEntity;
    }

    /**
     * Returns null for a null list and otherwise calls toEntity on each element in order.
     */
    @Override
    public List<FinanceVictualingCrewStandardEntity> toEntity(List<FinanceVictualingCrewStandardDto> dtos) {
        if ( dtos == null ) {
            return null;
        }

        List<FinanceVictualingCrewStandardEntity> list = new ArrayList<FinanceVictualingCrewStandardEntity>( dtos.size() );
        for ( FinanceVictualingCrewStandardDto financeVictualingCrewStandardDto : dtos ) {
            list.add( toEntity( financeVictualingCrewStandardDto ) );
        }

        return list;
    }
}
