/*
 * Converts insurance configuration records between the persistence entity, the transfer object and
 * the view object, either one at a time or as lists. Each single-object method builds a fresh
 * target and copies matching properties. Each list method loops over its input and delegates to
 * the single-object overload, so null handling and the choice of fields live only in the
 * single-object methods. The class is a Spring component, so callers receive it by injection
 * through the converter interface.
 */
package com.norredex.seacon.backend.hsqe.mapstruct;

import com.norredex.seacon.backend.hsqe.model.dto.InsuranceConfigDto;
import com.norredex.seacon.backend.hsqe.model.entity.InsuranceConfigEntity;
import com.norredex.seacon.backend.hsqe.model.vo.InsuranceConfigVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

/**
 * Holds no fields, so one shared instance can serve concurrent callers.
 */
@Component
public class InsuranceConfigConverterImpl implements InsuranceConfigConverter {

    @Override
    public InsuranceConfigDto toDTO(InsuranceConfigEntity entity) {
        // A null entity yields null rather than an empty DTO, so callers must check the result.
        if ( entity == null ) {
            return null;
        }

        InsuranceConfigDto insuranceConfigDto = new InsuranceConfigDto();

        // Only the id, the names and the categories in both languages are carried; creation time
        // and creator are not placed on the DTO.
        insuranceConfigDto.setId( entity.getId() );
        insuranceConfigDto.setInsuranceName( entity.getInsuranceName() );
        insuranceConfigDto.setInsuranceNameEn( entity.getInsuranceNameEn() );
        insuranceConfigDto.setInsuranceCategory( entity.getInsuranceCategory() );
        insuranceConfigDto.setInsuranceCategoryEn( entity.getInsuranceCategoryEn() );

        return insuranceConfigDto;
    }

    @Override
    public List<InsuranceConfigDto> toDTO(List<InsuranceConfigEntity> entities) {
        if ( entities == null ) {
            return null;
        }

        // Presized to the input length so the list does not regrow. A null element maps to a null
        // entry, so order and size are kept: three entities with the middle one null give [dto,
        // null, dto].
        List<InsuranceConfigDto> list = new ArrayList<InsuranceConfigDto>( entities.size() );
        for ( InsuranceConfigEntity insuranceConfigEntity : entities ) {
            list.add( toDTO( insuranceConfigEntity ) );
        }

        return list;
    }

    @Override
    public InsuranceConfigVo toVO(InsuranceConfigEntity entity) {
        if ( entity == null ) {
            return null;
        }

        InsuranceConfigVo insuranceConfigVo = new InsuranceConfigVo();

        insuranceConfigVo.setId( entity.getId() );
        insuranceConfigVo.setInsuranceName( entity.getInsuranceName() );
        insuranceConfigVo.setInsuranceNameEn( entity.getInsuranceNameEn() );
        insuranceConfigVo.setInsuranceCategory( entity.getInsuranceCategory() );
        insuranceConfigVo.setInsuranceCategoryEn( entity.getInsuranceCategoryEn() );
        // Unlike the DTO, the view object also receives the creation time and the creator.
        insuranceConfigVo.setCreateTime( entity.getCreateTime() );
        insuranceConfigVo.setCreateBy( entity.getCreateBy() );

        return insuranceConfigVo;
    }

    @Override
    public List<InsuranceConfigVo> toVO(List<InsuranceConfigEntity> entities) {
        if ( entities == null ) {
            return null;
        }

        List<InsuranceConfigVo> list = new ArrayList<InsuranceConfigVo>( entities.size() );
        for ( InsuranceConfigEntity insuranceConfigEntity : entities ) {
            list.add( toVO( insuranceConfigEntity ) );
        }

        return list;
    }

    @Override
    public InsuranceConfigEntity toEntity(InsuranceConfigDto dto) {
        if ( dto == null ) {
            return null;
        }

        // The new entity gets only the five descriptive fields; creation time and creator are not
        // set from the DTO.
        InsuranceConfigEntity insuranceConfigEntity = new InsuranceConfigEntity();

        insuranceConfigEntity.setId( dto.getId() );
        insuranceConfigEntity.setInsuranceName( dto.getInsuranceName() );
        insuranceConfigEntity.setInsuranceNameEn( dto.getInsuranceNameEn() );
        insuranceConfigEntity.setInsuranceCategory( dto.getInsuranceCategory() );
        insuranceConfigEntity.setInsuranceCategoryEn( dto.getInsuranceCategoryEn() );

        return insuranceConfigEntity;
    }

    @Override
    public List<InsuranceConfigEntity> toEntity(List<InsuranceConfigDto> dtos) {
        if ( dtos == null ) {
            return null;
        }

        // Uses the same per-element delegation as the entity list methods, so a null DTO becomes a
        // null entity at the same index.
        List<InsuranceConfigEntity> list = new ArrayList<InsuranceConfigEntity>( dtos.size() );
        for ( InsuranceConfigDto insuranceConfigDto : dtos ) {
            list.add( toEntity( insuranceConfigDto ) );
        }

        return list;
    }
}
