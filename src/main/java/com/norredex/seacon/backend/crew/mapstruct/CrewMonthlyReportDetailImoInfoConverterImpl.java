/*
 * Converts one IMO-detail row of a crew monthly report between its entity form and its DTO and VO
 * forms, copying it field by field. Each single-object method returns null for null input.
 * Otherwise it builds a fresh target and passes every value straight from getter to setter, with
 * no conversion, defaulting or lookup, so a null in the source stays null in the target. The list
 * methods size a new ArrayList to the input and hand each element to the matching single-object
 * method, so the per-element rules live in one place. As a Spring component, it is the bean
 * callers receive when they inject the converter interface it implements.
 */
package com.norredex.seacon.backend.crew.mapstruct;

import com.norredex.seacon.backend.crew.model.dto.CrewMonthlyReportDetailImoInfoDto;
import com.norredex.seacon.backend.crew.model.entity.CrewMonthlyReportDetailImoInfo;
import com.norredex.seacon.backend.crew.model.vo.CrewMonthlyReportDetailImoInfoVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

/**
 * Registered as a Spring bean, so callers depend only on the converter interface and are given
 * this implementation.
 */
@Component
public class CrewMonthlyReportDetailImoInfoConverterImpl implements CrewMonthlyReportDetailImoInfoConverter {

    /**
     * Copies nineteen fields into a new DTO: the id, the monthly report id, the arrival port, the
     * boarding and leaving dates and ports (each port with its English variant), the IMO, the call
     * sign, the flag state id and name, and the audit and deletion fields.
     */
    @Override
    public CrewMonthlyReportDetailImoInfoDto toDTO(CrewMonthlyReportDetailImoInfo entity) {
        // A null entity yields null rather than an empty DTO, so callers must null-check the
        // result.
        if ( entity == null ) {
            return null;
        }

        CrewMonthlyReportDetailImoInfoDto crewMonthlyReportDetailImoInfoDto = new CrewMonthlyReportDetailImoInfoDto();

        // Values move unchanged and only the fields listed here are copied, so a field added to
        // the entity but not listed here stays unset in the DTO.
        crewMonthlyReportDetailImoInfoDto.setId( entity.getId() );
        crewMonthlyReportDetailImoInfoDto.setMonthlyReportId( entity.getMonthlyReportId() );
        crewMonthlyReportDetailImoInfoDto.setPortArrivalFrom( entity.getPortArrivalFrom() );
        crewMonthlyReportDetailImoInfoDto.setPortArrivalFromEn( entity.getPortArrivalFromEn() );
        crewMonthlyReportDetailImoInfoDto.setOnBroadDate( entity.getOnBroadDate() );
        crewMonthlyReportDetailImoInfoDto.setOnBroadPort( entity.getOnBroadPort() );
        crewMonthlyReportDetailImoInfoDto.setOnBroadPortEn( entity.getOnBroadPortEn() );
        crewMonthlyReportDetailImoInfoDto.setUpBroadDate( entity.getUpBroadDate() );
        crewMonthlyReportDetailImoInfoDto.setUpBroadPort( entity.getUpBroadPort() );
        crewMonthlyReportDetailImoInfoDto.setUpBroadPortEn( entity.getUpBroadPortEn() );
        crewMonthlyReportDetailImoInfoDto.setImo( entity.getImo() );
        crewMonthlyReportDetailImoInfoDto.setCallSign( entity.getCallSign() );
        crewMonthlyReportDetailImoInfoDto.setFlagStateId( entity.getFlagStateId() );
        crewMonthlyReportDetailImoInfoDto.setFlagStateName( entity.getFlagStateName() );
        crewMonthlyReportDetailImoInfoDto.setCreateTime( entity.getCreateTime() );
        crewMonthlyReportDetailImoInfoDto.setCreateBy( entity.getCreateBy() );
        crewMonthlyReportDetailImoInfoDto.setUpdateTime( entity.getUpdateTime() );
        crewMonthlyReportDetailImoInfoDto.setUpdateBy( entity.getUpdateBy() );
        crewMonthlyReportDetailImoInfoDto.setIsDeleted( entity.getIsDeleted() );

        return crewMonthlyReportDetailImoInfoDto;
    }

    /**
     * Keeps order and size. A null list gives null, an empty list gives an empty list, and a null
     * element maps to a null element because toDTO(entity) returns null for it. For example, [a,
     * null, b] becomes [dtoA, null, dtoB].
     */
    @Override
    public List<CrewMonthlyReportDetailImoInfoDto> toDTO(List<CrewMonthlyReportDetailImoInfo> entities) {
        if ( entities == null ) {
            return null;
        }

        // Capacity is set to the input size, so the list never has to grow while it is filled.
        List<CrewMonthlyReportDetailImoInfoDto> list = new ArrayList<CrewMonthlyReportDetailImoInfoDto>( entities.size() );
        for ( CrewMonthlyReportDetailImoInfo crewMonthlyReportDetailImoInfo : entities ) {
            list.add( toDTO( crewMonthlyReportDetailImoInfo ) );
        }

        return list;
    }

    /**
     * Copies the same nineteen fields as toDTO into a new VO, so for one entity the DTO and VO
     * carry identical values.
     */
    @Override
    public CrewMonthlyReportDetailImoInfoVo toVO(CrewMonthlyReportDetailImoInfo entity) {
        if ( entity == null ) {
            return null;
        }

        CrewMonthlyReportDetailImoInfoVo crewMonthlyReportDetailImoInfoVo = new CrewMonthlyReportDetailImoInfoVo();

        crewMonthlyReportDetailImoInfoVo.setId( entity.getId() );
        crewMonthlyReportDetailImoInfoVo.setMonthlyReportId( entity.getMonthlyReportId() );
        crewMonthlyReportDetailImoInfoVo.setPortArrivalFrom( entity.getPortArrivalFrom() );
        crewMonthlyReportDetailImoInfoVo.setPortArrivalFromEn( entity.getPortArrivalFromEn() );
        crewMonthlyReportDetailImoInfoVo.setOnBroadDate( entity.getOnBroadDate() );
        crewMonthlyReportDetailImoInfoVo.setOnBroadPort( entity.getOnBroadPort() );
        crewMonthlyReportDetailImoInfoVo.setOnBroadPortEn( entity.getOnBroadPortEn() );
        crewMonthlyReportDetailImoInfoVo.setUpBroadDate( entity.getUpBroadDate() );
        crewMonthlyReportDetailImoInfoVo.setUpBroadPort( entity.getUpBroadPort() );
        crewMonthlyReportDetailImoInfoVo.setUpBroadPortEn( entity.getUpBroadPortEn() );
        crewMonthlyReportDetailImoInfoVo.setImo( entity.getImo() );
        crewMonthlyReportDetailImoInfoVo.setCallSign( entity.getCallSign() );
        crewMonthlyReportDetailImoInfoVo.setFlagStateId( entity.getFlagStateId() );
        crewMonthlyReportDetailImoInfoVo.setFlagStateName( entity.getFlagStateName() );
        crewMonthlyReportDetailImoInfoVo.setCreateTime( entity.getCreateTime() );
        crewMonthlyReportDetailImoInfoVo.setCreateBy( entity.getCreateBy() );
        crewMonthlyReportDetailImoInfoVo.setUpdateTime( entity.getUpdateTime() );
        crewMonthlyReportDetailImoInfoVo.setUpdateBy( entity.getUpdateBy() );
        crewMonthlyReportDetailImoInfoVo.setIsDeleted( entity.getIsDeleted() );

        return crewMonthlyReportDetailImoInfoVo;
    }

    /**
     * List form of toVO, with the same handling as the DTO list method: null gives null, empty
     * gives empty, and null elements stay null.
     */
    @Override
    public List<CrewMonthlyReportDetailImoInfoVo> toVO(List<CrewMonthlyReportDetailImoInfo> entities) {
        if ( entities == null ) {
            return null;
        }

        List<CrewMonthlyReportDetailImoInfoVo> list = new ArrayList<CrewMonthlyReportDetailImoInfoVo>( entities.size() );
        for ( CrewMonthlyReportDetailImoInfo crewMonthlyReportDetailImoInfo : entities ) {
            list.add( toVO( crewMonthlyReportDetailImoInfo ) );
        }

        return list;
    }

    /**
     * Builds a new entity from the same nineteen DTO fields. It includes the id, the create and
     * update times and users, and the deletion flag, so whatever the DTO holds for these is
     * written into the entity unchanged.
     */
    @Override
    public CrewMonthlyReportDetailImoInfo toEntity(CrewMonthlyReportDetailImoInfoDto dto) {
        if ( dto == null ) {
            return null;
        }

        CrewMonthlyReportDetailImoInfo crewMonthlyReportDetailImoInfo = new CrewMonthlyReportDetailImoInfo();

        crewMonthlyReportDetailImoInfo.setId( dto.getId() );
        crewMonthlyReportDetailImoInfo.setCreateTime( dto.getCreateTime() );
        crewMonthlyReportDetailImoInfo.setCreateBy( dto.getCreateBy() );
        crewMonthlyReportDetailImoInfo.setUpdateTime( dto.getUpdateTime() );
        crewMonthlyReportDetailImoInfo.setUpdateBy( dto.getUpdateBy() );
        crewMonthlyReportDetailImoInfo.setIsDeleted( dto.getIsDeleted() );
        crewMonthlyReportDetailImoInfo.setMonthlyReportId( dto.getMonthlyReportId() );
        crewMonthlyReportDetailImoInfo.setPortArrivalFrom( dto.getPortArrivalFrom() );
        crewMonthlyReportDetailImoInfo.setPortArrivalFromEn( dto.getPortArrivalFromEn() );
        crewMonthlyReportDetailImoInfo.setOnBroadDate( dto.getOnBroadDate() );
        crewMonthlyReportDetailImoInfo.setOnBroadPort( dto.getOnBroadPort() );
        crewMonthlyReportDetailImoInfo.setOnBroadPortEn( dto.getOnBroadPortEn() );
        crewMonthlyReportDetailImoInfo.setUpBroadDate( dto.getUpBroadDate() );
        crewMonthlyReportDetailImoInfo.setUpBroadPort( dto.getUpBroadPort() );
        crewMonthlyReportDetailImoInfo.setUpBroadPortEn( dto.getUpBroadPortEn() );
        crewMonthlyReportDetailImoInfo.setImo( dto.getImo() );
        crewMonthlyReportDetailImoInfo.setCallSign( dto.getCallSign() );
        crewMonthlyReportDetailImoInfo.setFlagStateId( dto.getFlagStateId() );
        crewMonthlyReportDetailImoInfo.setFlagStateName( dto.getFlagStateName() );

        return crewMonthlyReportDetailImoInfo;
    }

    /**
     * Turns each DTO into an entity through toEntity(dto) and returns a list of the same size in
     * input order, with null where the input held null. A null list gives null.
     */
    @Override
    public List<CrewMonthlyReportDetailImoInfo> toEntity(List<CrewMonthlyReportDetailImoInfoDto> dtos) {
        if ( dtos == null ) {
            return null;
        }

        List<CrewMonthlyReportDetailImoInfo> list = new ArrayList<CrewMonthlyReportDetailImoInfo>( dtos.size() );
        for ( CrewMonthlyReportDetailImoInfoDto crewMonthlyReportDetailImoInfoDto : dtos ) {
            list.add( toEntity( crewMonthlyReportDetailImoInfoDto ) );
        }

        return list;
    }
}
