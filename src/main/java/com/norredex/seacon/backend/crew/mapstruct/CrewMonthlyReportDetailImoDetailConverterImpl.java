/*
 * Copies crew monthly report IMO detail records between the persistence entity, the DTO and the
 * VO, handing each getter result unchanged to the setter of the same name. Each single-object
 * method builds a fresh target and fills 22 properties from its source. Each list method sends
 * every element through the single-object method of the same direction. The class has no fields,
 * so calls share no state and may come in any order. Entity-to-DTO and DTO-to-entity name the same
 * 22 properties.
 */
package com.norredex.seacon.backend.crew.mapstruct;

import com.norredex.seacon.backend.crew.model.dto.CrewMonthlyReportDetailImoDetailDto;
import com.norredex.seacon.backend.crew.model.entity.CrewMonthlyReportDetailImoDetail;
import com.norredex.seacon.backend.crew.model.vo.CrewMonthlyReportDetailImoDetailVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class CrewMonthlyReportDetailImoDetailConverterImpl implements CrewMonthlyReportDetailImoDetailConverter {

    /**
     * Maps one entity to a new DTO; no property is transformed, defaulted or validated on the way.
     */
    @Override
    public CrewMonthlyReportDetailImoDetailDto toDTO(CrewMonthlyReportDetailImoDetail entity) {
        // A null entity yields null rather than an empty DTO, so callers must check the result;
        // the list overload relies on this to keep a null element as null in its output.
        if ( entity == null ) {
            return null;
        }

        CrewMonthlyReportDetailImoDetailDto crewMonthlyReportDetailImoDetailDto = new CrewMonthlyReportDetailImoDetailDto();

        // Only properties named here are copied, so a property added to the entity or DTO also
        // needs a line here, in toVO and in toEntity.
        crewMonthlyReportDetailImoDetailDto.setId( entity.getId() );
        crewMonthlyReportDetailImoDetailDto.setMonthlyReportId( entity.getMonthlyReportId() );
        crewMonthlyReportDetailImoDetailDto.setSeafarerId( entity.getSeafarerId() );
        crewMonthlyReportDetailImoDetailDto.setRankId( entity.getRankId() );
        crewMonthlyReportDetailImoDetailDto.setNationalId( entity.getNationalId() );
        crewMonthlyReportDetailImoDetailDto.setBirthday( entity.getBirthday() );
        crewMonthlyReportDetailImoDetailDto.setBrithplaceCityId( entity.getBrithplaceCityId() );
        crewMonthlyReportDetailImoDetailDto.setBrithplaceCityName( entity.getBrithplaceCityName() );
        crewMonthlyReportDetailImoDetailDto.setOnBroadDate( entity.getOnBroadDate() );
        crewMonthlyReportDetailImoDetailDto.setOnBroadPort( entity.getOnBroadPort() );
        crewMonthlyReportDetailImoDetailDto.setOnBroadPortEn( entity.getOnBroadPortEn() );
        crewMonthlyReportDetailImoDetailDto.setPassportNo( entity.getPassportNo() );
        crewMonthlyReportDetailImoDetailDto.setPassportPlaceOfIssue( entity.getPassportPlaceOfIssue() );
        crewMonthlyReportDetailImoDetailDto.setPassportDateOfExpiry( entity.getPassportDateOfExpiry() );
        crewMonthlyReportDetailImoDetailDto.setSeamanBookNo( entity.getSeamanBookNo() );
        crewMonthlyReportDetailImoDetailDto.setSeamanBookPlaceOfIssue( entity.getSeamanBookPlaceOfIssue() );
        crewMonthlyReportDetailImoDetailDto.setSeamanBookDateOfExpiry( entity.getSeamanBookDateOfExpiry() );
        crewMonthlyReportDetailImoDetailDto.setCreateTime( entity.getCreateTime() );
        crewMonthlyReportDetailImoDetailDto.setCreateBy( entity.getCreateBy() );
        crewMonthlyReportDetailImoDetailDto.setUpdateTime( entity.getUpdateTime() );
        crewMonthlyReportDetailImoDetailDto.setUpdateBy( entity.getUpdateBy() );
        crewMonthlyReportDetailImoDetailDto.setIsDeleted( entity.getIsDeleted() );

        return crewMonthlyReportDetailImoDetailDto;
    }

    /**
     * Converts a whole list, keeping size and order: for [a, null, c] the result is [dtoA, null,
     * dtoC]. A bare null literal argument matches both toDTO overloads and will not compile
     * without a cast; a typed null list returns null.
     */
    @Override
    public List<CrewMonthlyReportDetailImoDetailDto> toDTO(List<CrewMonthlyReportDetailImoDetail> entities) {
        if ( entities == null ) {
            return null;
        }

        // Presized to the source size so adding every element needs no regrowth; an empty input
        // gives a new empty list, not null.
        List<CrewMonthlyReportDetailImoDetailDto> list = new ArrayList<CrewMonthlyReportDetailImoDetailDto>( entities.size() );
        for ( CrewMonthlyReportDetailImoDetail crewMonthlyReportDetailImoDetail : entities ) {
            // The element's static type is the entity class, so this resolves to the single-entity
            // overload rather than recursing into this method.
            list.add( toDTO( crewMonthlyReportDetailImoDetail ) );
        }

        return list;
    }

    /**
     * Builds a new VO with the same 22 properties and the same one-to-one copying as toDTO, so the
     * client object also carries createTime, createBy, updateTime, updateBy and isDeleted.
     */
    @Override
    public CrewMonthlyReportDetailImoDetailVo toVO(CrewMonthlyReportDetailImoDetail entity) {
        // Null in, null out, as in toDTO.
        if ( entity == null ) {
            return null;
        }

        CrewMonthlyReportDetailImoDetailVo crewMonthlyReportDetailImoDetailVo = new CrewMonthlyReportDetailImoDetailVo();

        crewMonthlyReportDetailImoDetailVo.setId( entity.getId() );
        crewMonthlyReportDetailImoDetailVo.setMonthlyReportId( entity.getMonthlyReportId() );
        crewMonthlyReportDetailImoDetailVo.setSeafarerId( entity.getSeafarerId() );
        crewMonthlyReportDetailImoDetailVo.setRankId( entity.getRankId() );
        crewMonthlyReportDetailImoDetailVo.setNationalId( entity.getNationalId() );
        crewMonthlyReportDetailImoDetailVo.setBirthday( entity.getBirthday() );
        crewMonthlyReportDetailImoDetailVo.setBrithplaceCityId( entity.getBrithplaceCityId() );
        crewMonthlyReportDetailImoDetailVo.setBrithplaceCityName( entity.getBrithplaceCityName() );
        crewMonthlyReportDetailImoDetailVo.setOnBroadDate( entity.getOnBroadDate() );
        crewMonthlyReportDetailImoDetailVo.setOnBroadPort( entity.getOnBroadPort() );
        crewMonthlyReportDetailImoDetailVo.setOnBroadPortEn( entity.getOnBroadPortEn() );
        crewMonthlyReportDetailImoDetailVo.setPassportNo( entity.getPassportNo() );
        crewMonthlyReportDetailImoDetailVo.setPassportPlaceOfIssue( entity.getPassportPlaceOfIssue() );
        crewMonthlyReportDetailImoDetailVo.setPassportDateOfExpiry( entity.getPassportDateOfExpiry() );
        crewMonthlyReportDetailImoDetailVo.setSeamanBookNo( entity.getSeamanBookNo() );
        crewMonthlyReportDetailImoDetailVo.setSeamanBookPlaceOfIssue( entity.getSeamanBookPlaceOfIssue() );
        crewMonthlyReportDetailImoDetailVo.setSeamanBookDateOfExpiry( entity.getSeamanBookDateOfExpiry() );
        crewMonthlyReportDetailImoDetailVo.setCreateTime( entity.getCreateTime() );
        crewMonthlyReportDetailImoDetailVo.setCreateBy( entity.getCreateBy() );
        crewMonthlyReportDetailImoDetailVo.setUpdateTime( entity.getUpdateTime() );
        crewMonthlyReportDetailImoDetailVo.setUpdateBy( entity.getUpdateBy() );
        crewMonthlyReportDetailImoDetailVo.setIsDeleted( entity.getIsDeleted() );

        return crewMonthlyReportDetailImoDetailVo;
    }

    /**
     * Mirrors the DTO list overload: null gives null, an empty list gives a new empty list, and
     * null elements stay null at their positions.
     */
    @Override
    public List<CrewMonthlyReportDetailImoDetailVo> toVO(List<CrewMonthlyReportDetailImoDetail> entities) {
        if ( entities == null ) {
            return null;
        }

        List<CrewMonthlyReportDetailImoDetailVo> list = new ArrayList<CrewMonthlyReportDetailImoDetailVo>( entities.size() );
        for ( CrewMonthlyReportDetailImoDetail crewMonthlyReportDetailImoDetail : entities ) {
            list.add( toVO( crewMonthlyReportDetailImoDetail ) );
        }

        return list;
    }

    /**
     * Builds a new entity from a DTO; id and isDeleted come from the DTO as they are, so whatever
     * the caller left in them reaches the entity.
     */
    @Override
    public CrewMonthlyReportDetailImoDetail toEntity(CrewMonthlyReportDetailImoDetailDto dto) {
        if ( dto == null ) {
            return null;
        }

        CrewMonthlyReportDetailImoDetail crewMonthlyReportDetailImoDetail = new CrewMonthlyReportDetailImoDetail();

        // The id and the create, update and deleted properties are set before the business fields
        // here, unlike toDTO's order, but the set of properties is the same.
        crewMonthlyReportDetailImoDetail.setId( dto.getId() );
        crewMonthlyReportDetailImoDetail.setCreateTime( dto.getCreateTime() );
        crewMonthlyReportDetailImoDetail.setCreateBy( dto.getCreateBy() );
        crewMonthlyReportDetailImoDetail.setUpdateTime( dto.getUpdateTime() );
        crewMonthlyReportDetailImoDetail.setUpdateBy( dto.getUpdateBy() );
        crewMonthlyReportDetailImoDetail.setIsDeleted( dto.getIsDeleted() );
        crewMonthlyReportDetailImoDetail.setMonthlyReportId( dto.getMonthlyReportId() );
        crewMonthlyReportDetailImoDetail.setSeafarerId( dto.getSeafarerId() );
        crewMonthlyReportDetailImoDetail.setRankId( dto.getRankId() );
        crewMonthlyReportDetailImoDetail.setNationalId( dto.getNationalId() );
        crewMonthlyReportDetailImoDetail.setBirthday( dto.getBirthday() );
        crewMonthlyReportDetailImoDetail.setBrithplaceCityId( dto.getBrithplaceCityId() );
        crewMonthlyReportDetailImoDetail.setBrithplaceCityName( dto.getBrithplaceCityName() );
        crewMonthlyReportDetailImoDetail.setOnBroadDate( dto.getOnBroadDate() );
        crewMonthlyReportDetailImoDetail.setOnBroadPort( dto.getOnBroadPort() );
        crewMonthlyReportDetailImoDetail.setOnBroadPortEn( dto.getOnBroadPortEn() );
        crewMonthlyReportDetailImoDetail.setPassportNo( dto.getPassportNo() );
        crewMonthlyReportDetailImoDetail.setPassportPlaceOfIssue( dto.getPassportPlaceOfIssue() );
        crewMonthlyReportDetailImoDetail.setPassportDateOfExpiry( dto.getPassportDateOfExpiry() );
        crewMonthlyReportDetailImoDetail.setSeamanBookNo( dto.getSeamanBookNo() );
        crewMonthlyReportDetailImoDetail.setSeamanBookPlaceOfIssue( dto.getSeamanBookPlaceOfIssue() );
        crewMonthlyReportDetailImoDetail.setSeamanBookDateOfExpiry( dto.getSeamanBookDateOfExpiry() );

        return crewMonthlyReportDetailImoDetail;
    }

    /**
     * Turns a DTO list into a new entity list of the same size and order; a null DTO element
     * becomes a null entity at that position.
     */
    @Override
    public List<CrewMonthlyReportDetailImoDetail> toEntity(List<CrewMonthlyReportDetailImoDetailDto> dtos) {
        if ( dtos == null ) {
            return null;
        }

        List<CrewMonthlyReportDetailImoDetail> list = new ArrayList<CrewMonthlyReportDetailImoDetail>( dtos.size() );
        for ( CrewMonthlyReportDetailImoDetailDto crewMonthlyReportDetailImoDetailDto : dtos ) {
            list.add( toEntity( crewMonthlyReportDetailImoDetailDto ) );
        }

        return list;
    }
}
