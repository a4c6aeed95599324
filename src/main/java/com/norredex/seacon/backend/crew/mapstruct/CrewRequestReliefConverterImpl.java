/*
 * Converts relief request records between entity, DTO and VO, where the DTO and VO views carry
 * different fields. The DTO side holds id, vesselId, crewId, rankId and the two leave dates. The
 * VO side holds id, status, the two leave dates and moduleCode. Null inputs return null, and list
 * methods keep order and map each element through the single-object method of the same name.
 */
package com.norredex.seacon.backend.crew.mapstruct;

import com.norredex.seacon.backend.crew.model.dto.CrewRequestReliefDto;
import com.norredex.seacon.backend.crew.model.entity.CrewRequestReliefInfo;
import com.norredex.seacon.backend.crew.model.vo.CrewRequestReliefVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class CrewRequestReliefConverterImpl implements CrewRequestReliefConverter {

    /**
     * Copies six fields. status and moduleCode are not read here, so a DTO made from an entity
     * carries neither.
     */
    @Override
    public CrewRequestReliefDto toDTO(CrewRequestReliefInfo entity) {
        if ( entity == null ) {
            return null;
        }

        CrewRequestReliefDto crewRequestReliefDto = new CrewRequestReliefDto();

        crewRequestReliefDto.setId( entity.getId() );
        crewRequestReliefDto.setVesselId( entity.getVesselId() );
        crewRequestReliefDto.setCrewId( entity.getCrewId() );
        crewRequestReliefDto.setRankId( entity.getRankId() );
        crewRequestReliefDto.setStartOnLeaveDate( entity.getStartOnLeaveDate() );
        crewRequestReliefDto.setEndOnLeaveDate( entity.getEndOnLeaveDate() );

        return crewRequestReliefDto;
    }

    /**
     * A null list gives null. Otherwise each entity, null included, maps through toDTO into a
     * presized ArrayList in input order.
     */
    @Override
    public List<CrewRequestReliefDto> toDTO(List<CrewRequestReliefInfo> entities) {
        if ( entities == null ) {
            return null;
        }

        List<CrewRequestReliefDto> list = new ArrayList<CrewRequestReliefDto>( entities.size() );
        for ( CrewRequestReliefInfo crewRequestReliefInfo : entities ) {
            list.add( toDTO( crewRequestReliefInfo ) );
        }

        return list;
    }

    /**
     * The VO takes id, status, both leave dates and moduleCode, and never vesselId, crewId or
     * rankId. Code reading a VO from this method therefore sees only those five entity values.
     */
    @Override
    public CrewRequestReliefVo toVO(CrewRequestReliefInfo entity) {
        if ( entity == null ) {
            return null;
        }

        CrewRequestReliefVo crewRequestReliefVo = new CrewRequestReliefVo();

        crewRequestReliefVo.setId( entity.getId() );
        crewRequestReliefVo.setStatus( entity.getStatus() );
        crewRequestReliefVo.setStartOnLeaveDate( entity.getStartOnLeaveDate() );
        crewRequestReliefVo.setEndOnLeaveDate( entity.getEndOnLeaveDate() );
        crewRequestReliefVo.setModuleCode( entity.getModuleCode() );

        return crewRequestReliefVo;
    }

    /**
     * Follows the same null and ordering rules as the DTO list method, using toVO for each
     * element.
     */
    @Override
    public List<CrewRequestReliefVo> toVO(List<CrewRequestReliefInfo> entities) {
        if ( entities == null ) {
            return null;
        }

        List<CrewRequestReliefVo> list = new ArrayList<CrewRequestReliefVo>( entities.size() );
        for ( CrewRequestReliefInfo crewRequestReliefInfo : entities ) {
            list.add( toVO( crewRequestReliefInfo ) );
        }

        return list;
    }

    /**
     * Sets the same six fields that toDTO reads. status and moduleCode on the new entity keep
     * whatever value its no-argument constructor leaves, so an entity-to-DTO-to-entity trip does
     * not bring them back.
     */
    @Override
    public CrewRequestReliefInfo toEntity(CrewRequestReliefDto dto) {
        if ( dto == null ) {
            return null;
        }

        CrewRequestReliefInfo crewRequestReliefInfo = new CrewRequestReliefInfo();

        crewRequestReliefInfo.setId( dto.getId() );
        crewRequestReliefInfo.setVesselId( dto.getVesselId() );
        crewRequestReliefInfo.setCrewId( dto.getCrewId() );
        crewRequestReliefInfo.setRankId( dto.getRankId() );
        crewRequestReliefInfo.setStartOnLeaveDate( dto.getStartOnLeaveDate() );
        crewRequestReliefInfo.setEndOnLeaveDate( dto.getEndOnLeaveDate() );

        return crewRequestReliefInfo;
    }

    /**
     * A null DTO list gives null. Otherwise each DTO goes through toEntity in order, and null
     * entries stay null.
     */
    @Override
    public List<CrewRequestReliefInfo> toEntity(List<CrewRequestReliefDto> dtos) {
        if ( dtos == null ) {
            return null;
        }

        List<CrewRequestReliefInfo> list = new ArrayList<CrewRequestReliefInfo>( dtos.size() );
        for ( CrewRequestReliefDto crewRequestReliefDto : dtos ) {
            list.add( toEntity( crewRequestReliefDto ) );
        }

        return list;
    }
}
