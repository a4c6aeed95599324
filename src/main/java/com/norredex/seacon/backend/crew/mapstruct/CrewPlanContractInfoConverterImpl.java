/*
 * Converts crew plan contract records between the persistence entity, the DTO and the VO by
 * copying one field at a time through getters and setters. The single-object methods do all the
 * copying. Each list method loops over its input and hands every element to the matching
 * single-object method, so one record and many records get the same null and field handling. No
 * state is kept between calls. The VO conversion differs from the DTO conversion only in turning
 * the manning agent into a string.
 */
package com.norredex.seacon.backend.crew.mapstruct;

import com.norredex.seacon.backend.crew.model.dto.CrewPlanContractInfoDto;
import com.norredex.seacon.backend.crew.model.entity.CrewPlanContractInfo;
import com.norredex.seacon.backend.crew.model.vo.CrewPlanContractInfoVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

/**
 * Registered as a Spring component so it can be injected wherever the converter interface is asked
 * for; it declares no fields of its own.
 */
@Component
public class CrewPlanContractInfoConverterImpl implements CrewPlanContractInfoConverter {

    @Override
    public CrewPlanContractInfoDto toDTO(CrewPlanContractInfo entity) {
        // A null entity yields null rather than an empty DTO, so callers must check the result
        // before reading from it.
        if ( entity == null ) {
            return null;
        }

        // The copy includes the audit columns (create and update time and user) and the isDeleted
        // flag, so the deleted marker travels with the data and any filtering on it is left to
        // callers.
        CrewPlanContractInfoDto crewPlanContractInfoDto = new CrewPlanContractInfoDto();

        crewPlanContractInfoDto.setId( entity.getId() );
        crewPlanContractInfoDto.setContractNo( entity.getContractNo() );
        crewPlanContractInfoDto.setContractDate( entity.getContractDate() );
        crewPlanContractInfoDto.setCompanyName( entity.getCompanyName() );
        crewPlanContractInfoDto.setCompanyNameEn( entity.getCompanyNameEn() );
        crewPlanContractInfoDto.setContractPeriod( entity.getContractPeriod() );
        crewPlanContractInfoDto.setPeriodFloat( entity.getPeriodFloat() );
        crewPlanContractInfoDto.setRankId( entity.getRankId() );
        crewPlanContractInfoDto.setVesselId( entity.getVesselId() );
        crewPlanContractInfoDto.setContractSignOnDate( entity.getContractSignOnDate() );
        crewPlanContractInfoDto.setContractSignOffDate( entity.getContractSignOffDate() );
        crewPlanContractInfoDto.setCrewId( entity.getCrewId() );
        crewPlanContractInfoDto.setHandover( entity.getHandover() );
        crewPlanContractInfoDto.setManningAgent( entity.getManningAgent() );
        crewPlanContractInfoDto.setCreateTime( entity.getCreateTime() );
        crewPlanContractInfoDto.setCreateBy( entity.getCreateBy() );
        crewPlanContractInfoDto.setUpdateTime( entity.getUpdateTime() );
        crewPlanContractInfoDto.setUpdateBy( entity.getUpdateBy() );
        crewPlanContractInfoDto.setIsDeleted( entity.getIsDeleted() );

        return crewPlanContractInfoDto;
    }

    /**
     * Returns null for a null list and an empty list for an empty one. Otherwise the result has
     * the input's size and order, and toDTO turns each null element into a null entry.
     */
    @Override
    public List<CrewPlanContractInfoDto> toDTO(List<CrewPlanContractInfo> entities) {
        if ( entities == null ) {
            return null;
        }

        // Presized to the input length because exactly one output element is added per input
        // element.
        List<CrewPlanContractInfoDto> list = new ArrayList<CrewPlanContractInfoDto>( entities.size() );
        for ( CrewPlanContractInfo crewPlanContractInfo : entities ) {
            list.add( toDTO( crewPlanContractInfo ) );
        }

        return list;
    }

    /**
     * Copies the same field set as toDTO; the one difference is the manning agent, which the VO
     * holds as text.
     */
    @Override
    public CrewPlanContractInfoVo toVO(CrewPlanContractInfo entity) {
        if ( entity == null ) {
            return null;
        }

        CrewPlanContractInfoVo crewPlanContractInfoVo = new CrewPlanContractInfoVo();

        crewPlanContractInfoVo.setId( entity.getId() );
        crewPlanContractInfoVo.setContractNo( entity.getContractNo() );
        crewPlanContractInfoVo.setContractDate( entity.getContractDate() );
        crewPlanContractInfoVo.setCompanyName( entity.getCompanyName() );
        crewPlanContractInfoVo.setCompanyNameEn( entity.getCompanyNameEn() );
        crewPlanContractInfoVo.setContractPeriod( entity.getContractPeriod() );
        crewPlanContractInfoVo.setPeriodFloat( entity.getPeriodFloat() );
        crewPlanContractInfoVo.setRankId( entity.getRankId() );
        crewPlanContractInfoVo.setVesselId( entity.getVesselId() );
        crewPlanContractInfoVo.setContractSignOnDate( entity.getContractSignOnDate() );
        crewPlanContractInfoVo.setContractSignOffDate( entity.getContractSignOffDate() );
        crewPlanContractInfoVo.setCrewId( entity.getCrewId() );
        crewPlanContractInfoVo.setHandover( entity.getHandover() );
        // The agent is passed to String.valueOf only when present, so a missing agent leaves the
        // VO's field unset. An agent value of 7, for example, arrives on the VO as "7".
        if ( entity.getManningAgent() != null ) {
            crewPlanContractInfoVo.setManningAgent( String.valueOf( entity.getManningAgent() ) );
        }
        crewPlanContractInfoVo.setCreateTime( entity.getCreateTime() );
        crewPlanContractInfoVo.setCreateBy( entity.getCreateBy() );
        crewPlanContractInfoVo.setUpdateTime( entity.getUpdateTime() );
        crewPlanContractInfoVo.setUpdateBy( entity.getUpdateBy() );
        crewPlanContractInfoVo.setIsDeleted( entity.getIsDeleted() );

        return crewPlanContractInfoVo;
    }

    @Override
    public List<CrewPlanContractInfoVo> toVO(List<CrewPlanContractInfo> entities) {
        if ( entities == null ) {
            return null;
        }

        List<CrewPlanContractInfoVo> list = new ArrayList<CrewPlanContractInfoVo>( entities.size() );
        for ( CrewPlanContractInfo crewPlanContractInfo : entities ) {
            list.add( toVO( crewPlanContractInfo ) );
        }

        return list;
    }

    /**
     * Builds a new entity from a DTO. The id is copied as given, null included, so the entity's id
     * is whatever the DTO supplied.
     */
    @Override
    public CrewPlanContractInfo toEntity(CrewPlanContractInfoDto dto) {
        if ( dto == null ) {
            return null;
        }

        CrewPlanContractInfo crewPlanContractInfo = new CrewPlanContractInfo();

        crewPlanContractInfo.setId( dto.getId() );
        crewPlanContractInfo.setCreateTime( dto.getCreateTime() );
        crewPlanContractInfo.setCreateBy( dto.getCreateBy() );
        crewPlanContractInfo.setUpdateTime( dto.getUpdateTime() );
        crewPlanContractInfo.setUpdateBy( dto.getUpdateBy() );
        crewPlanContractInfo.setIsDeleted( dto.getIsDeleted() );
        crewPlanContractInfo.setContractNo( dto.getContractNo() );
        crewPlanContractInfo.setContractDate( dto.getContractDate() );
        crewPlanContractInfo.setCompanyName( dto.getCompanyName() );
        crewPlanContractInfo.setCompanyNameEn( dto.getCompanyNameEn() );
        crewPlanContractInfo.setContractPeriod( dto.getContractPeriod() );
        crewPlanContractInfo.setPeriodFloat( dto.getPeriodFloat() );
        crewPlanContractInfo.setRankId( dto.getRankId() );
        crewPlanContractInfo.setVesselId( dto.getVesselId() );
        crewPlanContractInfo.setContractSignOnDate( dto.getContractSignOnDate() );
        crewPlanContractInfo.setContractSignOffDate( dto.getContractSignOffDate() );
        crewPlanContractInfo.setCrewId( dto.getCrewId() );
        crewPlanContractInfo.setHandover( dto.getHandover() );
        // The manning agent passes through with its type unchanged here; only toVO converts it.
        crewPlanContractInfo.setManningAgent( dto.getManningAgent() );

        return crewPlanContractInfo;
    }

    /**
     * Follows the same rules as the other list methods: null in gives null out, and otherwise
     * there is one entity per DTO in input order.
     */
    @Override
    public List<CrewPlanContractInfo> toEntity(List<CrewPlanContractInfoDto> dtos) {
        if ( dtos == null ) {
            return null;
        }

        List<CrewPlanContractInfo> list = new ArrayList<CrewPlanContractInfo>( dtos.size() );
        for ( CrewPlanContractInfoDto crewPlanContractInfoDto : dtos ) {
            list.add( toEntity( crewPlanContractInfoDto ) );
        }

        return list;
    }
}
