/*
 * Converts inspection deficiency photo records between the persistence entity, the DTO and the VO,
 * and is injected wherever InspectionDeficiencyPhotoConverter is required. Each single-object
 * method builds a new target and copies the seven shared fields: id, reportId, deficiencyId,
 * photoUrl, photoCode, fileName and photoType. Only toVO also carries the audit fields createBy
 * and createTime. Each list method hands every element to its single-object counterpart, so null
 * handling and field choice are decided in one place.
 */
package com.norredex.seacon.backend.hsqe.mapstruct;

import com.norredex.seacon.backend.hsqe.model.dto.InspectionDeficiencyPhotoDto;
import com.norredex.seacon.backend.hsqe.model.entity.InspectionDeficiencyPhotoEntity;
import com.norredex.seacon.backend.hsqe.model.vo.InspectionDeficiencyPhotoVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

/**
 * Registered as a Spring component so callers can inject it through the converter interface; it
 * holds no fields, so one instance serves every caller.
 */
@Component
public class InspectionDeficiencyPhotoConverterImpl implements InspectionDeficiencyPhotoConverter {

    @Override
    public InspectionDeficiencyPhotoDto toDTO(InspectionDeficiencyPhotoEntity entity) {
        if ( entity == null ) {
            return null;
        }

        InspectionDeficiencyPhotoDto inspectionDeficiencyPhotoDto = new InspectionDeficiencyPhotoDto();

        inspectionDeficiencyPhotoDto.setId( entity.getId() );
        inspectionDeficiencyPhotoDto.setReportId( entity.getReportId() );
        inspectionDeficiencyPhotoDto.setDeficiencyId( entity.getDeficiencyId() );
        inspectionDeficiencyPhotoDto.setPhotoUrl( entity.getPhotoUrl() );
        inspectionDeficiencyPhotoDto.setPhotoCode( entity.getPhotoCode() );
        inspectionDeficiencyPhotoDto.setFileName( entity.getFileName() );
        inspectionDeficiencyPhotoDto.setPhotoType( entity.getPhotoType() );

        return inspectionDeficiencyPhotoDto;
    }

    @Override
    public List<InspectionDeficiencyPhotoDto> toDTO(List<InspectionDeficiencyPhotoEntity> entities) {
        if ( entities == null ) {
            return null;
        }

        List<InspectionDeficiencyPhotoDto> list = new ArrayList<InspectionDeficiencyPhotoDto>( entities.size() );
        for ( InspectionDeficiencyPhotoEntity inspectionDeficiencyPhotoEntity : entities ) {
            list.add( toDTO( inspectionDeficiencyPhotoEntity ) );
        }

        return list;
    }

    @Override
    public InspectionDeficiencyPhotoVo toVO(InspectionDeficiencyPhotoEntity entity) {
        if ( entity == null ) {
            return null;
        }

        InspectionDeficiencyPhotoVo inspectionDeficiencyPhotoVo = new InspectionDeficiencyPhotoVo();

        inspectionDeficiencyPhotoVo.setId( entity.getId() );
        inspectionDeficiencyPhotoVo.setReportId( entity.getReportId() );
        inspectionDeficiencyPhotoVo.setDeficiencyId( entity.getDeficiencyId() );
        inspectionDeficiencyPhotoVo.setPhotoUrl( entity.getPhotoUrl() );
        inspectionDeficiencyPhotoVo.setPhotoCode( entity.getPhotoCode() );
        inspectionDeficiencyPhotoVo.setFileName( entity.getFileName() );
        inspectionDeficiencyPhotoVo.setPhotoType( entity.getPhotoType() );
        // The entity holds createBy as a String, but the VO takes a Long. A null value leaves the
        // VO field unset, and "42" becomes 42L. A non-numeric value such as "admin" makes
        // Long.parseLong throw NumberFormatException, which also aborts any list conversion in
        // progress.
        if ( entity.getCreateBy() != null ) {
            inspectionDeficiencyPhotoVo.setCreateBy( Long.parseLong( entity.getCreateBy() ) );
        }
        // createTime is assigned with no type or zone conversion, unlike createBy just above.
        inspectionDeficiencyPhotoVo.setCreateTime( entity.getCreateTime() );

        return inspectionDeficiencyPhotoVo;
    }

    @Override
    public List<InspectionDeficiencyPhotoVo> toVO(List<InspectionDeficiencyPhotoEntity> entities) {
        if ( entities == null ) {
            return null;
        }

        List<InspectionDeficiencyPhotoVo> list = new ArrayList<InspectionDeficiencyPhotoVo>( entities.size() );
        for ( InspectionDeficiencyPhotoEntity inspectionDeficiencyPhotoEntity : entities ) {
            list.add( toVO( inspectionDeficiencyPhotoEntity ) );
        }

        return list;
    }

    @Override
    public InspectionDeficiencyPhotoEntity toEntity(InspectionDeficiencyPhotoDto dto) {
        if ( dto == null ) {
            return null;
        }

        InspectionDeficiencyPhotoEntity inspectionDeficiencyPhotoEntity = new InspectionDeficiencyPhotoEntity();

        inspectionDeficiencyPhotoEntity.setId( dto.getId() );
        inspectionDeficiencyPhotoEntity.setReportId( dto.getReportId() );
        inspectionDeficiencyPhotoEntity.setDeficiencyId( dto.getDeficiencyId() );
        inspectionDeficiencyPhotoEntity.setPhotoUrl( dto.getPhotoUrl() );
        inspectionDeficiencyPhotoEntity.setPhotoCode( dto.getPhotoCode() );
        inspectionDeficiencyPhotoEntity.setFileName( dto.getFileName() );
        inspectionDeficiencyPhotoEntity.setPhotoType( dto.getPhotoType() );

        return inspectionDeficiencyPhotoEntity;
    }

    @Override
    public List<InspectionDeficiencyPhotoEntity> toEntity(List<InspectionDeficiencyPhotoDto> dtos) {
        if ( dtos == null ) {
            return null;
        }

        List<InspectionDeficiencyPhotoEntity> list = new ArrayList<InspectionDeficiencyPhotoEntity>( dtos.size() );
        for ( InspectionDeficiencyPhotoDto inspectionDeficiencyPhotoDto : dtos ) {
            list.add( toEntity( inspectionDeficiencyPhotoDto ) );
        }

        return list;
    }
}
