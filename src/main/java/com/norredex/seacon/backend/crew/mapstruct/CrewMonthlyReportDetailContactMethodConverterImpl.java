/*
 * Converts the contact-method row of a crew monthly report detail, holding the current address,
 * mobile phone, relations and emergency contact details, between its entity, a DTO and a VO. Each
 * single-object method builds a new target and passes each listed getter's value unchanged to the
 * same-named setter, and each list overload delegates element by element to it. A null argument
 * always gives a null result, and no method keeps state between calls.
 */
package com.norredex.seacon.backend.crew.mapstruct;

import com.norredex.seacon.backend.crew.model.dto.CrewMonthlyReportDetailContactMethodDto;
import com.norredex.seacon.backend.crew.model.entity.CrewMonthlyReportDetailContactMethod;
import com.norredex.seacon.backend.crew.model.vo.CrewMonthlyReportDetailContactMethodVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class CrewMonthlyReportDetailContactMethodConverterImpl implements CrewMonthlyReportDetailContactMethodConverter {

    /**
     * Copies fifteen properties onto a new DTO: the identifiers first, then the address, phone,
     * relations and emergency contact fields, then the audit columns and isDeleted.
     */
    @Override
    public CrewMonthlyReportDetailContactMethodDto toDTO(CrewMonthlyReportDetailContactMethod entity) {
        // Null in gives null out, so the list overload keeps a null element as a null entry.
        if ( entity == null ) {
            return null;
        }

        CrewMonthlyReportDetailContactMethodDto crewMonthlyReportDetailContactMethodDto = new CrewMonthlyReportDetailContactMethodDto();

        // No conversion or trimming happens, so phone numbers and addresses reach the DTO exactly
        // as the getters return them, null or empty included; a property missing from this list is
        // not carried over.
        crewMonthlyReportDetailContactMethodDto.setId( entity.getId() );
        crewMonthlyReportDetailContactMethodDto.setMonthlyReportId( entity.getMonthlyReportId() );
        crewMonthlyReportDetailContactMethodDto.setSeafarerId( entity.getSeafarerId() );
        crewMonthlyReportDetailContactMethodDto.setRankId( entity.getRankId() );
        crewMonthlyReportDetailContactMethodDto.setCurrentAddress( entity.getCurrentAddress() );
        crewMonthlyReportDetailContactMethodDto.setMobilePhone( entity.getMobilePhone() );
        crewMonthlyReportDetailContactMethodDto.setRelations( entity.getRelations() );
        crewMonthlyReportDetailContactMethodDto.setEmergencyContactName( entity.getEmergencyContactName() );
        crewMonthlyReportDetailContactMethodDto.setEmergencyContactPhone( entity.getEmergencyContactPhone() );
        crewMonthlyReportDetailContactMethodDto.setEmergencyContactAddress( entity.getEmergencyContactAddress() );
        crewMonthlyReportDetailContactMethodDto.setCreateTime( entity.getCreateTime() );
        crewMonthlyReportDetailContactMethodDto.setCreateBy( entity.getCreateBy() );
        crewMonthlyReportDetailContactMethodDto.setUpdateTime( entity.getUpdateTime() );
        crewMonthlyReportDetailContactMethodDto.setUpdateBy( entity.getUpdateBy() );
        crewMonthlyReportDetailContactMethodDto.setIsDeleted( entity.getIsDeleted() );

        return crewMonthlyReportDetailContactMethodDto;
    }

    /**
     * Maps each entity through toDTO in iteration order; a null list gives null, an empty list
     * gives an empty one, and [a, null] gives [dtoA, null].
     */
    @Override
    public List<CrewMonthlyReportDetailContactMethodDto> toDTO(List<CrewMonthlyReportDetailContactMethod> entities) {
        if ( entities == null ) {
            return null;
        }

        // Capacity equals the input size, so the list never resizes while it is filled.
        List<CrewMonthlyReportDetailContactMethodDto> list = new ArrayList<CrewMonthlyReportDetailContactMethodDto>( entities.size() );
        for ( CrewMonthlyReportDetailContactMethod crewMonthlyReportDetailContactMethod : entities ) {
            list.add( toDTO( crewMonthlyReportDetailContactMethod ) );
        }

        return list;
    }

    /**
     * Copies the same fifteen properties as toDTO, in the same order, onto a new VO; the mapping
     * is written out separately, so new properties must be added to both.
     */
    @Override
    public CrewMonthlyReportDetailContactMethodVo toVO(CrewMonthlyReportDetailContactMethod entity) {
        if ( entity == null ) {
            return null;
        }

        CrewMonthlyReportDetailContactMethodVo crewMonthlyReportDetailContactMethodVo = new CrewMonthlyReportDetailContactMethodVo();

        crewMonthlyReportDetailContactMethodVo.setId( entity.getId() );
        crewMonthlyReportDetailContactMethodVo.setMonthlyReportId( entity.getMonthlyReportId() );
        crewMonthlyReportDetailContactMethodVo.setSeafarerId( entity.getSeafarerId() );
        crewMonthlyReportDetailContactMethodVo.setRankId( entity.getRankId() );
        crewMonthlyReportDetailContactMethodVo.setCurrentAddress( entity.getCurrentAddress() );
        crewMonthlyReportDetailContactMethodVo.setMobilePhone( entity.getMobilePhone() );
        crewMonthlyReportDetailContactMethodVo.setRelations( entity.getRelations() );
        crewMonthlyReportDetailContactMethodVo.setEmergencyContactName( entity.getEmergencyContactName() );
        crewMonthlyReportDetailContactMethodVo.setEmergencyContactPhone( entity.getEmergencyContactPhone() );
        crewMonthlyReportDetailContactMethodVo.setEmergencyContactAddress( entity.getEmergencyContactAddress() );
        crewMonthlyReportDetailContactMethodVo.setCreateTime( entity.getCreateTime() );
        crewMonthlyReportDetailContactMethodVo.setCreateBy( entity.getCreateBy() );
        crewMonthlyReportDetailContactMethodVo.setUpdateTime( entity.getUpdateTime() );
        crewMonthlyReportDetailContactMethodVo.setUpdateBy( entity.getUpdateBy() );
        crewMonthlyReportDetailContactMethodVo.setIsDeleted( entity.getIsDeleted() );

        return crewMonthlyReportDetailContactMethodVo;
    }

    /**
     * Same list rules as the DTO overload, delegating each element to toVO.
     */
    @Override
    public List<CrewMonthlyReportDetailContactMethodVo> toVO(List<CrewMonthlyReportDetailContactMethod> entities) {
        if ( entities == null ) {
            return null;
        }

        List<CrewMonthlyReportDetailContactMethodVo> list = new ArrayList<CrewMonthlyReportDetailContactMethodVo>( entities.size() );
        for ( CrewMonthlyReportDetailContactMethod crewMonthlyReportDetailContactMethod : entities ) {
            list.add( toVO( crewMonthlyReportDetailContactMethod ) );
        }

        return list;
    }

    /**
     * Builds a new entity from the DTO, setting the audit columns and isDeleted first and the
     * identifiers and contact fields after; the set of properties matches toDTO, only the order
     * differs.
     */
    @Override
    public CrewMonthlyReportDetailContactMethod toEntity(CrewMonthlyReportDetailContactMethodDto dto) {
        if ( dto == null ) {
            return null;
        }

        CrewMonthlyReportDetailContactMethod crewMonthlyReportDetailContactMethod = new CrewMonthlyReportDetailContactMethod();

        // The id, audit columns and isDeleted come from the DTO as given, so whatever the caller
        // put there, including null, ends up on the entity.
        crewMonthlyReportDetailContactMethod.setId( dto.getId() );
        crewMonthlyReportDetailContactMethod.setCreateTime( dto.getCreateTime() );
        crewMonthlyReportDetailContactMethod.setCreateBy( dto.getCreateBy() );
        crewMonthlyReportDetailContactMethod.setUpdateTime( dto.getUpdateTime() );
        crewMonthlyReportDetailContactMethod.setUpdateBy( dto.getUpdateBy() );
        crewMonthlyReportDetailContactMethod.setIsDeleted( dto.getIsDeleted() );
        crewMonthlyReportDetailContactMethod.setMonthlyReportId( dto.getMonthlyReportId() );
        crewMonthlyReportDetailContactMethod.setSeafarerId( dto.getSeafarerId() );
        crewMonthlyReportDetailContactMethod.setRankId( dto.getRankId() );
        crewMonthlyReportDetailContactMethod.setCurrentAddress( dto.getCurrentAddress() );
        crewMonthlyReportDetailContactMethod.setMobilePhone( dto.getMobilePhone() );
        crewMonthlyReportDetailContactMethod.setRelations( dto.getRelations() );
        crewMonthlyReportDetailContactMethod.setEmergencyContactName( dto.getEmergencyContactName() );
        crewMonthlyReportDetailContactMethod.setEmergencyContactPhone( dto.getEmergencyContactPhone() );
        crewMonthlyReportDetailContactMethod.setEmergencyContactAddress( dto.getEmergencyContactAddress() );

        return crewMonthlyReportDetailContactMethod;
    }

    /**
     * Converts a DTO list through toEntity one element at a time, keeping length, order and null
     * entries; a null list gives null.
     */
    @Override
    public List<CrewMonthlyReportDetailContactMethod> toEntity(List<CrewMonthlyReportDetailContactMethodDto> dtos) {
        if ( dtos == null ) {
            return null;
        }

        // Presized to the DTO count; ten DTOs reserve ten slots up front.
        List<CrewMonthlyReportDetailContactMethod> list = new ArrayList<CrewMonthlyReportDetailContactMethod>( dtos.size() );
        for ( CrewMonthlyReportDetailContactMethodDto crewMonthlyReportDetailContactMethodDto : dtos ) {
            list.add( toEntity( crewMonthlyReportDetailContactMethodDto ) );
        }

        return list;
    }
}
