/*
 * Converts accident case closure records between entity, DTO and VO forms by copying sixteen
 * properties, from id and accidentId through closureType, the opinion and role fields and the
 * three training record fields to sort. Each single-object method returns null for a null source
 * and otherwise fills a new target straight from the source getters, without any conversion. Each
 * list method returns null for a null list and otherwise delegates element by element to its
 * single-object sibling, so null handling is the same in both paths. Entities map outward to DTO
 * and VO, and only the DTO maps back to an entity.
 */
package com.norredex.seacon.backend.hsqe.mapstruct;

import com.norredex.seacon.backend.hsqe.model.dto.AccidentCaseClosureDto;
import com.norredex.seacon.backend.hsqe.model.entity.AccidentCaseClosureEntity;
import com.norredex.seacon.backend.hsqe.model.vo.AccidentCaseClosureVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class AccidentCaseClosureConverterImpl implements AccidentCaseClosureConverter {

    /**
     * The sixteen setter calls are the whole mapping: a property present on both types but left
     * out of this list, or out of the matching lists in toVO and toEntity, stays at the new DTO's
     * default, so the three methods have to be changed together.
     */
    @Override
    public AccidentCaseClosureDto toDTO(AccidentCaseClosureEntity accidentCaseClosureEntity) {
        if ( accidentCaseClosureEntity == null ) {
            return null;
        }

        AccidentCaseClosureDto accidentCaseClosureDto = new AccidentCaseClosureDto();

        accidentCaseClosureDto.setId( accidentCaseClosureEntity.getId() );
        accidentCaseClosureDto.setAccidentId( accidentCaseClosureEntity.getAccidentId() );
        accidentCaseClosureDto.setClosureType( accidentCaseClosureEntity.getClosureType() );
        accidentCaseClosureDto.setResponsibilityProportion( accidentCaseClosureEntity.getResponsibilityProportion() );
        accidentCaseClosureDto.setDirectEconomicLoss( accidentCaseClosureEntity.getDirectEconomicLoss() );
        accidentCaseClosureDto.setAffirmationResponsiblePerson( accidentCaseClosureEntity.getAffirmationResponsiblePerson() );
        accidentCaseClosureDto.setResponsiblePersonEducation( accidentCaseClosureEntity.getResponsiblePersonEducation() );
        accidentCaseClosureDto.setDepartmentManagerOpinion( accidentCaseClosureEntity.getDepartmentManagerOpinion() );
        accidentCaseClosureDto.setGeneralManagerOpinion( accidentCaseClosureEntity.getGeneralManagerOpinion() );
        accidentCaseClosureDto.setCreateRoleCode( accidentCaseClosureEntity.getCreateRoleCode() );
        accidentCaseClosureDto.setSubModuleCode( accidentCaseClosureEntity.getSubModuleCode() );
        accidentCaseClosureDto.setNextApproveRole( accidentCaseClosureEntity.getNextApproveRole() );
        // trainingRecord, trainingRecordId and trainingRecordStatus are copied as three separate
        // values; nothing here checks that the id and status agree with the record, so any
        // agreement between them has to come from the source object.
        accidentCaseClosureDto.setTrainingRecord( accidentCaseClosureEntity.getTrainingRecord() );
        accidentCaseClosureDto.setTrainingRecordId( accidentCaseClosureEntity.getTrainingRecordId() );
        accidentCaseClosureDto.setTrainingRecordStatus( accidentCaseClosureEntity.getTrainingRecordStatus() );
        accidentCaseClosureDto.setSort( accidentCaseClosureEntity.getSort() );

        return accidentCaseClosureDto;
    }

    @Override
    public List<AccidentCaseClosureDto> toDTO(List<AccidentCaseClosureEntity> e) {
        // A null list yields null, not an empty list; an empty list yields a new empty list of
        // capacity zero.
        if ( e == null ) {
            return null;
        }

        // Capacity matches the source size and the loop keeps order; every element goes through
        // toDTO, so a null entry stays null, e.g. three entities with the second one null give
        // [dto, null, dto].
        List<AccidentCaseClosureDto> list = new ArrayList<AccidentCaseClosureDto>( e.size() );
        for ( AccidentCaseClosureEntity accidentCaseClosureEntity : e ) {
            list.add( toDTO( accidentCaseClosureEntity ) );
        }

        return list;
    }

    /**
     * Copies the same sixteen properties as toDTO; the only difference in this method is that sort
     * is set before the three training fields rather than after them.
     */
    @Override
    public AccidentCaseClosureVo toVO(AccidentCaseClosureEntity accidentCaseClosureEntity) {
        if ( accidentCaseClosureEntity == null ) {
            return null;
        }

        // A fresh VO is made on every call, so reassigning a field on the returned VO never
        // reassigns the entity's own field, though the values themselves are passed on exactly as
        // the getters return them.
        AccidentCaseClosureVo accidentCaseClosureVo = new AccidentCaseClosureVo();

        accidentCaseClosureVo.setId( accidentCaseClosureEntity.getId() );
        accidentCaseClosureVo.setAccidentId( accidentCaseClosureEntity.getAccidentId() );
        accidentCaseClosureVo.setClosureType( accidentCaseClosureEntity.getClosureType() );
        accidentCaseClosureVo.setResponsibilityProportion( accidentCaseClosureEntity.getResponsibilityProportion() );
        accidentCaseClosureVo.setDirectEconomicLoss( accidentCaseClosureEntity.getDirectEconomicLoss() );
        accidentCaseClosureVo.setAffirmationResponsiblePerson( accidentCaseClosureEntity.getAffirmationResponsiblePerson() );
        accidentCaseClosureVo.setResponsiblePersonEducation( accidentCaseClosureEntity.getResponsiblePersonEducation() );
        accidentCaseClosureVo.setDepartmentManagerOpinion( accidentCaseClosureEntity.getDepartmentManagerOpinion() );
        accidentCaseClosureVo.setGeneralManagerOpinion( accidentCaseClosureEntity.getGeneralManagerOpinion() );
        accidentCaseClosureVo.setCreateRoleCode( accidentCaseClosureEntity.getCreateRoleCode() );
        accidentCaseClosureVo.setSubModuleCode( accidentCaseClosureEntity.getSubModuleCode() );
        accidentCaseClosureVo.setNextApproveRole( accidentCaseClosureEntity.getNextApproveRole() );
        accidentCaseClosureVo.setSort( accidentCaseClosureEntity.getSort() );
        accidentCaseClosureVo.setTrainingRecord( accidentCaseClosureEntity.getTrainingRecord() );
        accidentCaseClosureVo.setTrainingRecordId( accidentCaseClosureEntity.getTrainingRecordId() );
        accidentCaseClosureVo.setTrainingRecordStatus( accidentCaseClosureEntity.getTrainingRecordStatus() );

        return accidentCaseClosureVo;
    }

    @Override
    public List<AccidentCaseClosureVo> toVO(List<AccidentCaseClosureEntity> e) {
        // Same null and ordering rules as the DTO list method, with each element passed to toVO
        // instead.
        if ( e == null ) {
            return null;
        }

        List<AccidentCaseClosureVo> list = new ArrayList<AccidentCaseClosureVo>( e.size() );
        for ( AccidentCaseClosureEntity accidentCaseClosureEntity : e ) {
            list.add( toVO( accidentCaseClosureEntity ) );
        }

        return list;
    }

    /**
     * Builds a new entity rather than filling an existing one, so the result holds only these
     * sixteen values plus whatever the entity constructor sets for any other property.
     */
    @Override
    public AccidentCaseClosureEntity toEntity(AccidentCaseClosureDto accidentCaseClosureDto) {
        if ( accidentCaseClosureDto == null ) {
            return null;
        }

        AccidentCaseClosureEntity accidentCaseClosureEntity = new AccidentCaseClosureEntity();

        accidentCaseClosureEntity.setId( accidentCaseClosureDto.getId() );
        accidentCaseClosureEntity.setAccidentId( accidentCaseClosureDto.getAccidentId() );
        accidentCaseClosureEntity.setClosureType( accidentCaseClosureDto.getClosureType() );
        accidentCaseClosureEntity.setResponsibilityProportion( accidentCaseClosureDto.getResponsibilityProportion() );
        accidentCaseClosureEntity.setDirectEconomicLoss( accidentCaseClosureDto.getDirectEconomicLoss() );
        accidentCaseClosureEntity.setAffirmationResponsiblePerson( accidentCaseClosureDto.getAffirmationResponsiblePerson() );
        accidentCaseClosureEntity.setResponsiblePersonEducation( accidentCaseClosureDto.getResponsiblePersonEducation() );
        accidentCaseClosureEntity.setDepartmentManagerOpinion( accidentCaseClosureDto.getDepartmentManagerOpinion() );
        accidentCaseClosureEntity.setGeneralManagerOpinion( accidentCaseClosureDto.getGeneralManagerOpinion() );
        accidentCaseClosureEntity.setCreateRoleCode( accidentCaseClosureDto.getCreateRoleCode() );
        accidentCaseClosureEntity.setSubModuleCode( accidentCaseClosureDto.getSubModuleCode() );
        accidentCaseClosureEntity.setNextApproveRole( accidentCaseClosureDto.getNextApproveRole() );
        accidentCaseClosureEntity.setTrainingRecord( accidentCaseClosureDto.getTrainingRecord() );
        accidentCaseClosureEntity.setTrainingRecordId( accidentCaseClosureDto.getTrainingRecordId() );
        accidentCaseClosureEntity.setTrainingRecordStatus( accidentCaseClosureDto.getTrainingRecordStatus() );
        accidentCaseClosureEntity.setSort( accidentCaseClosureDto.getSort() );

        return accidentCaseClosureEntity;
    }

    @Override
    public List<AccidentCaseClosureEntity> toEntity(List<AccidentCaseClosureDto> ds) {
        // Null in gives null out; otherwise one entity per DTO in the same order, with null DTOs
        // becoming null entries because toEntity returns null for them.
        if ( ds == null ) {
            return null;
        }

        List<AccidentCaseClosureEntity> list = new ArrayList<AccidentCaseClosureEntity>( ds.size() );
        for ( AccidentCaseClosureDto accidentCaseClosureDto : ds ) {
            list.add( toEntity( accidentCaseClosureDto ) );
        }

        return list;
    }
}
