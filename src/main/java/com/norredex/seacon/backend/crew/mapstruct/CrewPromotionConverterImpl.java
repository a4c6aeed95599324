/*
 * Converts crew promotion records between entity, DTO and VO forms. Each record holds the vessel,
 * the crew member, the rank before and after, the promotion date, and the ship-side and shore-side
 * statuses. The list methods delegate element by element to the single-object methods. Unlike the
 * contract converters, none of these mappings copy audit or isDeleted fields, and only the VO
 * mapping carries the module code and approval role.
 */
package com.norredex.seacon.backend.crew.mapstruct;

import com.norredex.seacon.backend.crew.model.dto.CrewPromotionDto;
import com.norredex.seacon.backend.crew.model.entity.CrewPromotion;
import com.norredex.seacon.backend.crew.model.vo.CrewPromotionVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class CrewPromotionConverterImpl implements CrewPromotionConverter {

    /**
     * Returns null for null input; otherwise it copies the ten promotion fields one to one.
     */
    @Override
    public CrewPromotionDto toDTO(CrewPromotion entity) {
        if ( entity == null ) {
            return null;
        }

        CrewPromotionDto crewPromotionDto = new CrewPromotionDto();

        crewPromotionDto.setId( entity.getId() );
        crewPromotionDto.setVesselId( entity.getVesselId() );
        crewPromotionDto.setCrewId( entity.getCrewId() );
        crewPromotionDto.setOnBoardTime( entity.getOnBoardTime() );
        crewPromotionDto.setRankBefore( entity.getRankBefore() );
        crewPromotionDto.setRankAfter( entity.getRankAfter() );
        crewPromotionDto.setPromotionDate( entity.getPromotionDate() );
        crewPromotionDto.setRemark( entity.getRemark() );
        crewPromotionDto.setShipSideStatus( entity.getShipSideStatus() );
        crewPromotionDto.setShoreSideStatus( entity.getShoreSideStatus() );

        return crewPromotionDto;
    }

    /**
     * A null list gives null. Elements keep their order, and null elements become null entries.
     */
    @Override
    public List<CrewPromotionDto> toDTO(List<CrewPromotion> entities) {
        if ( entities == null ) {
            return null;
        }

        List<CrewPromotionDto> list = new ArrayList<CrewPromotionDto>( entities.size() );
        for ( CrewPromotion crewPromotion : entities ) {
            list.add( toDTO( crewPromotion ) );
        }

        return list;
    }

    @Override
    public CrewPromotionVo toVO(CrewPromotion entity) {
        if ( entity == null ) {
            return null;
        }

        CrewPromotionVo crewPromotionVo = new CrewPromotionVo();

        crewPromotionVo.setId( entity.getId() );
        crewPromotionVo.setVesselId( entity.getVesselId() );
        crewPromotionVo.setCrewId( entity.getCrewId() );
        crewPromotionVo.setOnBoardTime( entity.getOnBoardTime() );
        crewPromotionVo.setRankBefore( entity.getRankBefore() );
        crewPromotionVo.setRankAfter( entity.getRankAfter() );
        crewPromotionVo.setPromotionDate( entity.getPromotionDate() );
        crewPromotionVo.setRemark( entity.getRemark() );
        crewPromotionVo.setShipSideStatus( entity.getShipSideStatus() );
        crewPromotionVo.setShoreSideStatus( entity.getShoreSideStatus() );
        // The module code and approval role are read from the entity only here. toDTO and toEntity
        // skip them, so a DTO built from the same entity lacks both.
        crewPromotionVo.setModuleCode( entity.getModuleCode() );
        crewPromotionVo.setApprovalRole( entity.getApprovalRole() );

        return crewPromotionVo;
    }

    @Override
    public List<CrewPromotionVo> toVO(List<CrewPromotion> entities) {
        if ( entities == null ) {
            return null;
        }

        List<CrewPromotionVo> list = new ArrayList<CrewPromotionVo>( entities.size() );
        for ( CrewPromotion crewPromotion : entities ) {
            list.add( toVO( crewPromotion ) );
        }

        return list;
    }

    /**
     * Creates a new entity from the DTO's ten promotion fields. The module code and approval role
     * are not set here, so they stay at whatever the entity holds after construction.
     */
    @Override
    public CrewPromotion toEntity(CrewPromotionDto dto) {
        if ( dto == null ) {
            return null;
        }

        CrewPromotion crewPromotion = new CrewPromotion();

        crewPromotion.setId( dto.getId() );
        crewPromotion.setVesselId( dto.getVesselId() );
        crewPromotion.setCrewId( dto.getCrewId() );
        crewPromotion.setOnBoardTime( dto.getOnBoardTime() );
        crewPromotion.setRankBefore( dto.getRankBefore() );
        crewPromotion.setRankAfter( dto.getRankAfter() );
        crewPromotion.setPromotionDate( dto.getPromotionDate() );
        crewPromotion.setRemark( dto.getRemark() );
        crewPromotion.setShipSideStatus( dto.getShipSideStatus() );
        crewPromotion.setShoreSideStatus( dto.getShoreSideStatus() );

        return crewPromotion;
    }

    /**
     * Follows the same null and ordering rules as the other list methods, with one entity per DTO.
     */
    @Override
    public List<CrewPromotion> toEntity(List<CrewPromotionDto> dtos) {
        if ( dtos == null ) {
            return null;
        }

        List<CrewPromotion> list = new ArrayList<CrewPromotion>( dtos.size() );
        for ( CrewPromotionDto crewPromotionDto : dtos ) {
            list.add( toEntity( crewPromotionDto ) );
        }

        return list;
    }
}
