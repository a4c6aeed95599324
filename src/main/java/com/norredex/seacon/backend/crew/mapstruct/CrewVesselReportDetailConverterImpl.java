/*
 * Converts vessel report detail records between entity, DTO and view object, singly or in lists.
 * Each single-object method returns null for null input. Otherwise it creates a target and sets
 * the report id, report title, form number, remarks, id and the five audit fields from the
 * source's getters. This class passes reportId along without any lookup or check. List methods
 * keep size and order by delegating each element to the single-object method of the same name.
 */
package com.norredex.seacon.backend.crew.mapstruct;

import com.norredex.seacon.backend.crew.model.dto.CrewVesselReportDetailDto;
import com.norredex.seacon.backend.crew.model.entity.CrewVesselReportDetail;
import com.norredex.seacon.backend.crew.model.vo.CrewVesselReportDetailVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

/**
 * Being a Spring component, this class is the bean supplied wherever
 * CrewVesselReportDetailConverter is injected.
 */
@Component
public class CrewVesselReportDetailConverterImpl implements CrewVesselReportDetailConverter {

    @Override
    public CrewVesselReportDetailDto toDTO(CrewVesselReportDetail entity) {
        // Null in gives null out; returning null here, rather than an empty DTO, lets the list
        // overload keep null elements in place.
        if ( entity == null ) {
            return null;
        }

        CrewVesselReportDetailDto crewVesselReportDetailDto = new CrewVesselReportDetailDto();

        // The four business fields and the six id and audit fields pass straight from entity
        // getter to DTO setter, with nothing derived.
        crewVesselReportDetailDto.setReportId( entity.getReportId() );
        crewVesselReportDetailDto.setReportTitle( entity.getReportTitle() );
        crewVesselReportDetailDto.setFormNo( entity.getFormNo() );
        crewVesselReportDetailDto.setRemarks( entity.getRemarks() );
        crewVesselReportDetailDto.setId( entity.getId() );
        crewVesselReportDetailDto.setCreateTime( entity.getCreateTime() );
        crewVesselReportDetailDto.setCreateBy( entity.getCreateBy() );
        crewVesselReportDetailDto.setUpdateTime( entity.getUpdateTime() );
        crewVesselReportDetailDto.setUpdateBy( entity.getUpdateBy() );
        crewVesselReportDetailDto.setIsDeleted( entity.getIsDeleted() );

        return crewVesselReportDetailDto;
    }

    @Override
    public List<CrewVesselReportDetailDto> toDTO(List<CrewVesselReportDetail> entities) {
        if ( entities == null ) {
            return null;
        }

        // Presized to the entity count. A null list returns null, an empty one returns a new empty
        // list, and three entities give three DTOs in the same order.
        List<CrewVesselReportDetailDto> list = new ArrayList<CrewVesselReportDetailDto>( entities.size() );
        for ( CrewVesselReportDetail crewVesselReportDetail : entities ) {
            list.add( toDTO( crewVesselReportDetail ) );
        }

        return list;
    }

    @Override
    public CrewVesselReportDetailVo toVO(CrewVesselReportDetail entity) {
        if ( entity == null ) {
            return null;
        }

        CrewVesselReportDetailVo crewVesselReportDetailVo = new CrewVesselReportDetailVo();

        // Unlike the training converters, this mapping also sets the audit fields on the view
        // object, so the result matches the DTO field for field.
        crewVesselReportDetailVo.setReportId( entity.getReportId() );
        crewVesselReportDetailVo.setReportTitle( entity.getReportTitle() );
        crewVesselReportDetailVo.setFormNo( entity.getFormNo() );
        crewVesselReportDetailVo.setRemarks( entity.getRemarks() );
        crewVesselReportDetailVo.setId( entity.getId() );
        crewVesselReportDetailVo.setCreateTime( entity.getCreateTime() );
        crewVesselReportDetailVo.setCreateBy( entity.getCreateBy() );
        crewVesselReportDetailVo.setUpdateTime( entity.getUpdateTime() );
        crewVesselReportDetailVo.setUpdateBy( entity.getUpdateBy() );
        crewVesselReportDetailVo.setIsDeleted( entity.getIsDeleted() );

        return crewVesselReportDetailVo;
    }

    @Override
    public List<CrewVesselReportDetailVo> toVO(List<CrewVesselReportDetail> entities) {
        if ( entities == null ) {
            return null;
        }

        List<CrewVesselReportDetailVo> list = new ArrayList<CrewVesselReportDetailVo>( entities.size() );
        // Each element goes through the single-entity toVO, so a null entity becomes a null view
        // object at the same index.
        for ( CrewVesselReportDetail crewVesselReportDetail : entities ) {
            list.add( toVO( crewVesselReportDetail ) );
        }

        return list;
    }

    @Override
    public CrewVesselReportDetail toEntity(CrewVesselReportDetailDto dto) {
        if ( dto == null ) {
            return null;
        }

        CrewVesselReportDetail crewVesselReportDetail = new CrewVesselReportDetail();

        // Takes the id and audit fields from the DTO first, then the report id, form number, title
        // and remarks. The new entity keeps whatever identity and deleted flag the caller set.
        crewVesselReportDetail.setId( dto.getId() );
        crewVesselReportDetail.setCreateTime( dto.getCreateTime() );
        crewVesselReportDetail.setCreateBy( dto.getCreateBy() );
        crewVesselReportDetail.setUpdateTime( dto.getUpdateTime() );
        crewVesselReportDetail.setUpdateBy( dto.getUpdateBy() );
        crewVesselReportDetail.setIsDeleted( dto.getIsDeleted() );
        crewVesselReportDetail.setReportId( dto.getReportId() );
        crewVesselReportDetail.setFormNo( dto.getFormNo() );
        crewVesselReportDetail.setReportTitle( dto.getReportTitle() );
        crewVesselReportDetail.setRemarks( dto.getRemarks() );

        return crewVesselReportDetail;
    }

    @Override
    public List<CrewVesselReportDetail> toEntity(List<CrewVesselReportDetailDto> dtos) {
        if ( dtos == null ) {
            return null;
        }

        // A null list returns null; otherwise there is one entity per DTO in input order, with
        // null DTOs becoming null entries.
        List<CrewVesselReportDetail> list = new ArrayList<CrewVesselReportDetail>( dtos.size() );
        for ( CrewVesselReportDetailDto crewVesselReportDetailDto : dtos ) {
            list.add( toEntity( crewVesselReportDetailDto ) );
        }

        return list;
    }
}
