/*
 * Converts NC deficiency photo records between the persistence entity, the DTO and the VO, as a
 * Spring bean implementing InspectionNcDeficiencyPhotoConverter. Each single-object method
 * null-checks its input, builds a new target and copies properties one by one through getters and
 * setters. Each list method calls its single-object counterpart for every element. The DTO and
 * entity paths share six fields: id, report id, deficiency id, URL, type and code. The VO path
 * also carries the creator and creation time, parsing the creator from String to Long. The class
 * holds no state, so its methods can be called in any order.
 */
package com.norredex.seacon.backend.hsqe.mapstruct;

import com.norredex.seacon.backend.hsqe.model.dto.InspectionNcDeficiencyPhotoDto;
import com.norredex.seacon.backend.hsqe.model.entity.InspectionNcDeficiencyPhotoEntity;
import com.norredex.seacon.backend.hsqe.model.vo.InspectionNcDeficiencyPhotoVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

/**
 * Registered as a Spring component so the converter interface can be injected wherever it is
 * needed.
 */
@Component
public class InspectionNcDeficiencyPhotoConverterImpl implements InspectionNcDeficiencyPhotoConverter {

    /**
     * Copies only the six photo fields. Creator and creation time are not read, so they never
     * reach the DTO.
     */
    @Override
    public InspectionNcDeficiencyPhotoDto toDTO(final InspectionNcDeficiencyPhotoEntity entity) {
        // A null entity yields null rather than an empty DTO. This is why the list method turns
        // null elements into null entries.
        if ( entity == null ) {
            return null;
        }

        final InspectionNcDeficiencyPhotoDto inspectionNcDeficiencyPhotoDto = new InspectionNcDeficiencyPhotoDto();

        inspectionNcDeficiencyPhotoDto.setId( entity.getId() );
        inspectionNcDeficiencyPhotoDto.setReportId( entity.getReportId() );
        inspectionNcDeficiencyPhotoDto.setDeficiencyId( entity.getDeficiencyId() );
        inspectionNcDeficiencyPhotoDto.setPhotoUrl( entity.getPhotoUrl() );
        inspectionNcDeficiencyPhotoDto.setPhotoType( entity.getPhotoType() );
        inspectionNcDeficiencyPhotoDto.setPhotoCode( entity.getPhotoCode() );

        return inspectionNcDeficiencyPhotoDto;
    }

    @Override
    public List<InspectionNcDeficiencyPhotoDto> toDTO(final List<InspectionNcDeficiencyPhotoEntity> entitys) {
        if ( entitys == null ) {
            return null;
        }

        // The list is pre-sized to the input size. The result keeps input order and length, an
        // empty input gives an empty list, and a null element becomes a null entry.
        final List<InspectionNcDeficiencyPhotoDto> list = new ArrayList<InspectionNcDeficiencyPhotoDto>( entitys.size() );
        for ( final InspectionNcDeficiencyPhotoEntity inspectionNcDeficiencyPhotoEntity : entitys ) {
            list.add( toDTO( inspectionNcDeficiencyPhotoEntity ) );
        }

        return list;
    }

    @Override
    public InspectionNcDeficiencyPhotoVo toVO(final InspectionNcDeficiencyPhotoEntity entity) {
        if ( entity == null ) {
            return null;
        }

        final InspectionNcDeficiencyPhotoVo inspectionNcDeficiencyPhotoVo = new InspectionNcDeficiencyPhotoVo();

        inspectionNcDeficiencyPhotoVo.setId( entity.getId() );
        inspectionNcDeficiencyPhotoVo.setReportId( entity.getReportId() );
        inspectionNcDeficiencyPhotoVo.setDeficiencyId( entity.getDeficiencyId() );
        inspectionNcDeficiencyPhotoVo.setPhotoUrl( entity.getPhotoUrl() );
        inspectionNcDeficiencyPhotoVo.setPhotoCode( entity.getPhotoCode() );
        inspectionNcDeficiencyPhotoVo.setPhotoType( entity.getPhotoType() );

        // The creator is a String on the entity and a Long on the VO. For example, "42" becomes
        // 42L and null leaves the VO field unset. A non-numeric value such as "abc" makes
        // Long.parseLong throw NumberFormatException, which ends this call and any toVO(List) call
        // that includes the row.
        if ( entity.getCreateBy() != null ) {
            inspectionNcDeficiencyPhotoVo.setCreateBy( Long.parseLong( entity.getCreateBy() ) );
        }
        inspectionNcDeficiencyPhotoVo.setCreateTime( entity.getCreateTime() );

        return inspectionNcDeficiencyPhotoVo;
    }

    @Override
    public List<InspectionNcDeficiencyPhotoVo> toVO(final List<InspectionNcDeficiencyPhotoEntity> entities) {
        if ( entities == null ) {
            return null;
        }

        final List<InspectionNcDeficiencyPhotoVo> list = new ArrayList<InspectionNcDeficiencyPhotoVo>( entities.size() );
        for ( final InspectionNcDeficiencyPhotoEntity inspectionNcDeficiencyPhotoEntity : entities ) {
            list.add( toVO( inspectionNcDeficiencyPhotoEntity ) );
        }

        return list;
    }

    /**
     * Reverse of toDTO over the same six fields. Creator and creation time are not set here.
     */
    @Override
    public InspectionNcDeficiencyPhotoEntity toEntity(final InspectionNcDeficiencyPhotoDto dto) {
        if ( dto == null ) {
            return null;
        }

        final InspectionNcDeficiencyPhotoEntity inspectionNcDeficiencyPhotoEntity = new InspectionNcDeficiencyPhotoEntity();

        inspectionNcDeficiencyPhotoEntity.setId( dto.getId() );
        inspectionNcDeficiencyPhotoEntity.setReportId( dto.getReportId() );
        inspectionNcDeficiencyPhotoEntity.setDeficiencyId( dto.getDeficiencyId() );
        inspectionNcDeficiencyPhotoEntity.setPhotoUrl( dto.getPhotoUrl() );
        inspectionNcDeficiencyPhotoEntity.setPhotoCode( dto.getPhotoCode() );
        inspectionNcDeficiencyPhotoEntity.setPhotoType( dto.getPhotoType() );

        return inspectionNcDeficiencyPhotoEntity;
    }

    @Override
    public List<InspectionNcDeficiencyPhotoEntity> toEntity(final List<InspectionNcDeficiencyPhotoDto> dtos) {
        if ( dtos == null ) {
            return null;
        }

        final List<InspectionNcDeficiencyPhotoEntity> list = new ArrayList<InspectionNcDeficiencyPhotoEntity>( dtos.size() );
        for ( final InspectionNcDeficiencyPhotoDto inspectionNcDeficiencyPhotoDto : dtos ) {
            list.add( toEntity( inspectionNcDeficiencyPhotoDto ) );
        }

        return list;
    }
}
