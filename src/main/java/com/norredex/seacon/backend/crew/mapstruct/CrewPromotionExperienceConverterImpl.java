/*
 * Converts crew promotion experience records between the persistence entity, the DTO and the VO by
 * copying fields from getter to setter with no value conversion. Each single-object method returns
 * null for null input and otherwise builds a fresh target from its no-argument constructor. Each
 * list method sizes an ArrayList to the input, walks it in order and hands every element to the
 * matching single-object method. The class keeps no fields, so no state is shared between calls.
 * Only the VO-list path starts from VOs, and it reaches the DTO through a protected helper rather
 * than a public overload.
 */
package com.norredex.seacon.backend.crew.mapstruct;

import com.norredex.seacon.backend.crew.model.dto.CrewPromotionExperienceDto;
import com.norredex.seacon.backend.crew.model.entity.CrewPromotionExperience;
import com.norredex.seacon.backend.crew.model.vo.CrewPromotionExperienceVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class CrewPromotionExperienceConverterImpl implements CrewPromotionExperienceConverter {

    /**
     * Copies eleven fields: id, promotionId, vesselId, rankId, vesselType, tradeArea, signOnDate,
     * signOffDate, onBoardTime, vesselName and vesselNameEn. toEntity, toVO and the VO helper
     * carry the same eleven, so going from entity to DTO and back sets every one of them on the
     * rebuilt entity.
     */
    @Override
    public CrewPromotionExperienceDto toDTO(CrewPromotionExperience entity) {
        // A null entity yields null rather than an empty DTO, and the list overload relies on this
        // to keep null elements as null entries.
        if ( entity == null ) {
            return null;
        }

        CrewPromotionExperienceDto crewPromotionExperienceDto = new CrewPromotionExperienceDto();

        crewPromotionExperienceDto.setId( entity.getId() );
        crewPromotionExperienceDto.setPromotionId( entity.getPromotionId() );
        crewPromotionExperienceDto.setVesselId( entity.getVesselId() );
        crewPromotionExperienceDto.setRankId( entity.getRankId() );
        crewPromotionExperienceDto.setVesselType( entity.getVesselType() );
        crewPromotionExperienceDto.setTradeArea( entity.getTradeArea() );
        crewPromotionExperienceDto.setSignOnDate( entity.getSignOnDate() );
        crewPromotionExperienceDto.setSignOffDate( entity.getSignOffDate() );
        crewPromotionExperienceDto.setOnBoardTime( entity.getOnBoardTime() );
        crewPromotionExperienceDto.setVesselName( entity.getVesselName() );
        crewPromotionExperienceDto.setVesselNameEn( entity.getVesselNameEn() );

        return crewPromotionExperienceDto;
    }

    /**
     * For example, a list [e1, null, e2] gives [d1, null, d2], keeping order and size. An empty
     * list gives a new empty list, while a null list gives null.
     */
    @Override
    public List<CrewPromotionExperienceDto> toDTO(List<CrewPromotionExperience> entities) {
        if ( entities == null ) {
            return null;
        }

        // Presizing to entities.size() avoids regrowing the backing array. The result is a new
        // ArrayList, so adding to or removing from it leaves the input list as it was.
        List<CrewPromotionExperienceDto> list = new ArrayList<CrewPromotionExperienceDto>( entities.size() );
        for ( CrewPromotionExperience crewPromotionExperience : entities ) {
            list.add( toDTO( crewPromotionExperience ) );
        }

        return list;
    }

    /**
     * Builds the VO from the same eleven entity fields as toDTO, only set in a different order. No
     * field is derived or formatted on the way.
     */
    @Override
    public CrewPromotionExperienceVo toVO(CrewPromotionExperience entity) {
        if ( entity == null ) {
            return null;
        }

        CrewPromotionExperienceVo crewPromotionExperienceVo = new CrewPromotionExperienceVo();

        crewPromotionExperienceVo.setId( entity.getId() );
        crewPromotionExperienceVo.setPromotionId( entity.getPromotionId() );
        crewPromotionExperienceVo.setVesselId( entity.getVesselId() );
        crewPromotionExperienceVo.setVesselName( entity.getVesselName() );
        crewPromotionExperienceVo.setVesselNameEn( entity.getVesselNameEn() );
        crewPromotionExperienceVo.setRankId( entity.getRankId() );
        crewPromotionExperienceVo.setVesselType( entity.getVesselType() );
        crewPromotionExperienceVo.setTradeArea( entity.getTradeArea() );
        crewPromotionExperienceVo.setSignOnDate( entity.getSignOnDate() );
        crewPromotionExperienceVo.setSignOffDate( entity.getSignOffDate() );
        crewPromotionExperienceVo.setOnBoardTime( entity.getOnBoardTime() );

        return crewPromotionExperienceVo;
    }

    /**
     * Follows the same null and ordering rules as the DTO list overload, passing each element to
     * toVO.
     */
    @Override
    public List<CrewPromotionExperienceVo> toVO(List<CrewPromotionExperience> entities) {
        if ( entities == null ) {
            return null;
        }

        List<CrewPromotionExperienceVo> list = new ArrayList<CrewPromotionExperienceVo>( entities.size() );
        for ( CrewPromotionExperience crewPromotionExperience : entities ) {
            list.add( toVO( crewPromotionExperience ) );
        }

        return list;
    }

    /**
     * Reverses toDTO. A null DTO gives null; otherwise a new entity receives all eleven DTO fields
     * unchanged, id included, so a DTO carrying an id yields an entity with that id.
     */
    @Override
    public CrewPromotionExperience toEntity(CrewPromotionExperienceDto dto) {
        if ( dto == null ) {
            return null;
        }

        CrewPromotionExperience crewPromotionExperience = new CrewPromotionExperience();

        crewPromotionExperience.setId( dto.getId() );
        crewPromotionExperience.setPromotionId( dto.getPromotionId() );
        crewPromotionExperience.setVesselId( dto.getVesselId() );
        crewPromotionExperience.setRankId( dto.getRankId() );
        crewPromotionExperience.setVesselType( dto.getVesselType() );
        crewPromotionExperience.setTradeArea( dto.getTradeArea() );
        crewPromotionExperience.setSignOnDate( dto.getSignOnDate() );
        crewPromotionExperience.setSignOffDate( dto.getSignOffDate() );
        crewPromotionExperience.setOnBoardTime( dto.getOnBoardTime() );
        crewPromotionExperience.setVesselName( dto.getVesselName() );
        crewPromotionExperience.setVesselNameEn( dto.getVesselNameEn() );

        return crewPromotionExperience;
    }

    /**
     * A null list gives null. Each DTO, null or not, goes through toEntity in order, so null
     * entries come back as null entities in the same positions.
     */
    @Override
    public List<CrewPromotionExperience> toEntity(List<CrewPromotionExperienceDto> dtos) {
        if ( dtos == null ) {
            return null;
        }

        List<CrewPromotionExperience> list = new ArrayList<CrewPromotionExperience>( dtos.size() );
        for ( CrewPromotionExperienceDto crewPromotionExperienceDto : dtos ) {
            list.add( toEntity( crewPromotionExperienceDto ) );
        }

        return list;
    }

    /**
     * No public single-VO method stands beside this one, so each element goes through the
     * protected helper below. The null and ordering rules are the same as in the other list
     * methods.
     */
    @Override
    public List<CrewPromotionExperienceDto> voListToDTOList(List<CrewPromotionExperienceVo> voList) {
        if ( voList == null ) {
            return null;
        }

        List<CrewPromotionExperienceDto> list = new ArrayList<CrewPromotionExperienceDto>( voList.size() );
        for ( CrewPromotionExperienceVo crewPromotionExperienceVo : voList ) {
            list.add( crewPromotionExperienceVoToCrewPromotionExperienceDto( crewPromotionExperienceVo ) );
        }

        return list;
    }

    /**
     * Copies all eleven VO fields onto a new DTO and returns null for a null VO. Because it is
     * protected, a subclass can override how one VO becomes a DTO without touching
     * voListToDTOList.
     */
    protected CrewPromotionExperienceDto crewPromotionExperienceVoToCrewPromotionExperienceDto(CrewPromotionExperienceVo crewPromotionExperienceVo) {
        if ( crewPromotionExperienceVo == null ) {
            return null;
        }

        CrewPromotionExperienceDto crewPromotionExperienceDto = new CrewPromotionExperienceDto();

        crewPromotionExperienceDto.setId( crewPromotionExperienceVo.getId() );
        crewPromotionExperienceDto.setPromotionId( crewPromotionExperienceVo.getPromotionId() );
        crewPromotionExperienceDto.setVesselId( crewPromotionExperienceVo.getVesselId() );
        crewPromotionExperienceDto.setRankId( crewPromotionExperienceVo.getRankId() );
        crewPromotionExperienceDto.setVesselType( crewPromotionExperienceVo.getVesselType() );
        crewPromotionExperienceDto.setTradeArea( crewPromotionExperienceVo.getTradeArea() );
        crewPromotionExperienceDto.setSignOnDate( crewPromotionExperienceVo.getSignOnDate() );
        crewPromotionExperienceDto.setSignOffDate( crewPromotionExperienceVo.getSignOffDate() );
        crewPromotionExperienceDto.setOnBoardTime( crewPromotionExperienceVo.getOnBoardTime() );
        crewPromotionExperienceDto.setVesselName( crewPromotionExperienceVo.getVesselName() );
        crewPromotionExperienceDto.setVesselNameEn( crewPromotionExperienceVo.getVesselNameEn() );

        return crewPromotionExperienceDto;
    }
}
