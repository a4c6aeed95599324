/*
 * Converts the injury and illness detail record between entity, DTO and VO forms. toDTO and toVO
 * read from the entity and toEntity builds one from a DTO, each copying the id, the injury id, the
 * template type and uid, the file code and five audit fields. The list overloads call the
 * single-object overload per element, so a null list gives null and a null element gives a null
 * entry.
 */
package com.norredex.seacon.backend.crew.mapstruct;

import com.norredex.seacon.backend.crew.model.dto.CrewInjuryIllnessDetailDto;
import com.norredex.seacon.backend.crew.model.entity.CrewInjuryIllnessDetail;
import com.norredex.seacon.backend.crew.model.vo.CrewInjuryIllnessDetailVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

/**
 * Makes this class the Spring bean that satisfies injection points typed as the converter
 * interface.
 */
@Component
public class CrewInjuryIllnessDetailConverterImpl implements CrewInjuryIllnessDetailConverter {

    @Override
    public CrewInjuryIllnessDetailDto toDTO(CrewInjuryIllnessDetail crewInjuryIllnessDetail) {
        // A null entity gives null, the same rule the other converters in this package follow.
        if ( crewInjuryIllnessDetail == null ) {
            return null;
        }

        CrewInjuryIllnessDetailDto crewInjuryIllnessDetailDto = new CrewInjuryIllnessDetailDto();

        // No value is transformed or checked on the way: a blank templateUid or an unexpected
        // templateType passes through unchanged.
        crewInjuryIllnessDetailDto.setId( crewInjuryIllnessDetail.getId() );
        crewInjuryIllnessDetailDto.setInjuryId( crewInjuryIllnessDetail.getInjuryId() );
        crewInjuryIllnessDetailDto.setTemplateType( crewInjuryIllnessDetail.getTemplateType() );
        crewInjuryIllnessDetailDto.setTemplateUid( crewInjuryIllnessDetail.getTemplateUid() );
        crewInjuryIllnessDetailDto.setFileCode( crewInjuryIllnessDetail.getFileCode() );
        crewInjuryIllnessDetailDto.setCreateTime( crewInjuryIllnessDetail.getCreateTime() );
        crewInjuryIllnessDetailDto.setCreateBy( crewInjuryIllnessDetail.getCreateBy() );
        crewInjuryIllnessDetailDto.setUpdateTime( crewInjuryIllnessDetail.getUpdateTime() );
        crewInjuryIllnessDetailDto.setUpdateBy( crewInjuryIllnessDetail.getUpdateBy() );
        crewInjuryIllnessDetailDto.setIsDeleted( crewInjuryIllnessDetail.getIsDeleted() );

        return crewInjuryIllnessDetailDto;
    }

    @Override
    public List<CrewInjuryIllnessDetailDto> toDTO(List<CrewInjuryIllnessDetail> crewInjuryIllnessDetailList) {
        // A null list returns null; an empty list returns an empty list rather than null.
        if ( crewInjuryIllnessDetailList == null ) {
            return null;
        }

        // Capacity equals the input size, and the loop keeps input order, so index i of the result
        // corresponds to index i of the input.
        List<CrewInjuryIllnessDetailDto> list = new ArrayList<CrewInjuryIllnessDetailDto>( crewInjuryIllnessDetailList.size() );
        for ( CrewInjuryIllnessDetail crewInjuryIllnessDetail : crewInjuryIllnessDetailList ) {
            // With input [d1, null] the result is [dto1, null], since toDTO returns null for the
            // null element.
            list.add( toDTO( crewInjuryIllnessDetail ) );
        }

        return list;
    }

    @Override
    public CrewInjuryIllnessDetailVo toVO(CrewInjuryIllnessDetail crewInjuryIllnessDetail) {
        // Null in, null out, as in toDTO.
        if ( crewInjuryIllnessDetail == null ) {
            return null;
        }

        CrewInjuryIllnessDetailVo crewInjuryIllnessDetailVo = new CrewInjuryIllnessDetailVo();

        // The VO is filled from the same ten entity properties as the DTO, so adding a field to
        // the entity needs a line here and in toDTO.
        crewInjuryIllnessDetailVo.setId( crewInjuryIllnessDetail.getId() );
        crewInjuryIllnessDetailVo.setInjuryId( crewInjuryIllnessDetail.getInjuryId() );
        crewInjuryIllnessDetailVo.setTemplateType( crewInjuryIllnessDetail.getTemplateType() );
        crewInjuryIllnessDetailVo.setTemplateUid( crewInjuryIllnessDetail.getTemplateUid() );
        crewInjuryIllnessDetailVo.setFileCode( crewInjuryIllnessDetail.getFileCode() );
        crewInjuryIllnessDetailVo.setCreateTime( crewInjuryIllnessDetail.getCreateTime() );
        crewInjuryIllnessDetailVo.setCreateBy( crewInjuryIllnessDetail.getCreateBy() );
        crewInjuryIllnessDetailVo.setUpdateTime( crewInjuryIllnessDetail.getUpdateTime() );
        crewInjuryIllnessDetailVo.setUpdateBy( crewInjuryIllnessDetail.getUpdateBy() );
        crewInjuryIllnessDetailVo.setIsDeleted( crewInjuryIllnessDetail.getIsDeleted() );

        return crewInjuryIllnessDetailVo;
    }

    @Override
    public List<CrewInjuryIllnessDetailVo> toVO(List<CrewInjuryIllnessDetail> crewInjuryIllnessDetailList) {
        if ( crewInjuryIllnessDetailList == null ) {
            return null;
        }

        // Builds the VO list with the same size, order and null handling as the DTO list.
        List<CrewInjuryIllnessDetailVo> list = new ArrayList<CrewInjuryIllnessDetailVo>( crewInjuryIllnessDetailList.size() );
        for ( CrewInjuryIllnessDetail crewInjuryIllnessDetail : crewInjuryIllnessDetailList ) {
            list.add( toVO( crewInjuryIllnessDetail ) );
        }

        return list;
    }

    @Override
    public CrewInjuryIllnessDetail toEntity(CrewInjuryIllnessDetailDto crewInjuryIllnessDetailDto) {
        // A null DTO gives a null entity, so there is nothing to persist.
        if ( crewInjuryIllnessDetailDto == null ) {
            return null;
        }

        CrewInjuryIllnessDetail crewInjuryIllnessDetail = new CrewInjuryIllnessDetail();

        // The id and audit fields are taken from the DTO as supplied; this method sets no creation
        // or update times of its own.
        crewInjuryIllnessDetail.setId( crewInjuryIllnessDetailDto.getId() );
        crewInjuryIllnessDetail.setCreateTime( crewInjuryIllnessDetailDto.getCreateTime() );
        crewInjuryIllnessDetail.setCreateBy( crewInjuryIllnessDetailDto.getCreateBy() );
        crewInjuryIllnessDetail.setUpdateTime( crewInjuryIllnessDetailDto.getUpdateTime() );
        crewInjuryIllnessDetail.setUpdateBy( crewInjuryIllnessDetailDto.getUpdateBy() );
        crewInjuryIllnessDetail.setIsDeleted( crewInjuryIllnessDetailDto.getIsDeleted() );
        // injuryId is copied without a null check, so a DTO lacking it produces an entity lacking
        // it.
        crewInjuryIllnessDetail.setInjuryId( crewInjuryIllnessDetailDto.getInjuryId() );
        crewInjuryIllnessDetail.setTemplateType( crewInjuryIllnessDetailDto.getTemplateType() );
        crewInjuryIllnessDetail.setTemplateUid( crewInjuryIllnessDetailDto.getTemplateUid() );
        crewInjuryIllnessDetail.setFileCode( crewInjuryIllnessDetailDto.getFileCode() );

        return crewInjuryIllnessDetail;
    }

    @Override
    public List<CrewInjuryIllnessDetail> toEntity(List<CrewInjuryIllnessDetailDto> crewInjuryIllnessDetailDtoList) {
        if ( crewInjuryIllnessDetailDtoList == null ) {
            return null;
        }

        // Maps each DTO through toEntity into a list of equal length and order; null DTO elements
        // stay null.
        List<CrewInjuryIllnessDetail> list = new ArrayList<CrewInjuryIllnessDetail>( crewInjuryIllnessDetailDtoList.size() );
        for ( CrewInjuryIllnessDetailDto crewInjuryIllnessDetailDto : crewInjuryIllnessDetailDtoList ) {
            list.add( toEntity( crewInjuryIllnessDetailDto ) );
        }

        return list;
    }
}
