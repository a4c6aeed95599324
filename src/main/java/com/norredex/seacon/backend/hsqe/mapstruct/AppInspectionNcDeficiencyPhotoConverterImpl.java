/*
 * Converts deficiency photo records between the database entity, the app-side DTO and the VO, as a
 * Spring bean implementing the photo converter interface. The single-object methods map null to
 * null and otherwise build a new target by copying fields one at a time. The list methods map a
 * null list to null and hand each element to the matching single-object method, so output order
 * and size follow the input. Entity and DTO are copied both ways over the same eleven fields,
 * while the VO gets a smaller set with the creator parsed from text to a number.
 */
package com.norredex.seacon.backend.hsqe.mapstruct;

import com.norredex.seacon.backend.hsqe.app.dto.AppInspectionNcPhotoDto;
import com.norredex.seacon.backend.hsqe.model.entity.InspectionNcDeficiencyPhotoEntity;
import com.norredex.seacon.backend.hsqe.model.vo.InspectionNcDeficiencyPhotoVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class AppInspectionNcDeficiencyPhotoConverterImpl implements AppInspectionNcDeficiencyPhotoConverter {

    /**
     * All eleven fields pass through, including photo URL, code and type plus the audit and
     * soft-delete columns, matching exactly what toEntity copies the other way.
     */
    @Override
    public AppInspectionNcPhotoDto toDTO(InspectionNcDeficiencyPhotoEntity entity) {
        if ( entity == null ) {
            return null;
        }

        AppInspectionNcPhotoDto appInspectionNcPhotoDto = new AppInspectionNcPhotoDto();

        appInspectionNcPhotoDto.setId( entity.getId() );
        appInspectionNcPhotoDto.setReportId( entity.getReportId() );
        appInspectionNcPhotoDto.setDeficiencyId( entity.getDeficiencyId() );
        appInspectionNcPhotoDto.setPhotoUrl( entity.getPhotoUrl() );
        appInspectionNcPhotoDto.setPhotoCode( entity.getPhotoCode() );
        appInspectionNcPhotoDto.setPhotoType( entity.getPhotoType() );
        appInspectionNcPhotoDto.setCreateTime( entity.getCreateTime() );
        appInspectionNcPhotoDto.setCreateBy( entity.getCreateBy() );
        appInspectionNcPhotoDto.setUpdateTime( entity.getUpdateTime() );
        appInspectionNcPhotoDto.setUpdateBy( entity.getUpdateBy() );
        appInspectionNcPhotoDto.setIsDeleted( entity.getIsDeleted() );

        return appInspectionNcPhotoDto;
    }

    /**
     * Empty input gives an empty list; a null element is mapped to a null entry instead of being
     * dropped.
     */
    @Override
    public List<AppInspectionNcPhotoDto> toDTO(List<InspectionNcDeficiencyPhotoEntity> entities) {
        if ( entities == null ) {
            return null;
        }

        List<AppInspectionNcPhotoDto> list = new ArrayList<AppInspectionNcPhotoDto>( entities.size() );
        for ( InspectionNcDeficiencyPhotoEntity inspectionNcDeficiencyPhotoEntity : entities ) {
            list.add( toDTO( inspectionNcDeficiencyPhotoEntity ) );
        }

        return list;
    }

    /**
     * Update time, updater and the soft-delete flag are left out, so the VO receives only
     * identity, photo details and creation data.
     */
    @Override
    public InspectionNcDeficiencyPhotoVo toVO(InspectionNcDeficiencyPhotoEntity entity) {
        if ( entity == null ) {
            return null;
        }

        InspectionNcDeficiencyPhotoVo inspectionNcDeficiencyPhotoVo = new InspectionNcDeficiencyPhotoVo();

        inspectionNcDeficiencyPhotoVo.setId( entity.getId() );
        inspectionNcDeficiencyPhotoVo.setReportId( entity.getReportId() );
        inspectionNcDeficiencyPhotoVo.setDeficiencyId( entity.getDeficiencyId() );
        inspectionNcDeficiencyPhotoVo.setPhotoUrl( entity.getPhotoUrl() );
        inspectionNcDeficiencyPhotoVo.setPhotoCode( entity.getPhotoCode() );
        inspectionNcDeficiencyPhotoVo.setPhotoType( entity.getPhotoType() );
        // Creator text must hold a number: "88" becomes 88, while text such as "admin" makes
        // Long.parseLong throw NumberFormatException out of this method; null leaves the VO
        // creator unset.
        if ( entity.getCreateBy() != null ) {
            inspectionNcDeficiencyPhotoVo.setCreateBy( Long.parseLong( entity.getCreateBy() ) );
        }
        inspectionNcDeficiencyPhotoVo.setCreateTime( entity.getCreateTime() );

        return inspectionNcDeficiencyPhotoVo;
    }

    @Override
    public List<InspectionNcDeficiencyPhotoVo> toVO(List<InspectionNcDeficiencyPhotoEntity> entities) {
        if ( entities == null ) {
            return null;
        }

        List<InspectionNcDeficiencyPhotoVo> list = new ArrayList<InspectionNcDeficiencyPhotoVo>( entities.size() );
        for ( InspectionNcDeficiencyPhotoEntity inspectionNcDeficiencyPhotoEntity : entities ) {
            list.add( toVO( inspectionNcDeficiencyPhotoEntity ) );
        }

        return list;
    }

    /**
     * Carries the DTO's id and audit values over as given; for a DTO whose id is null, the entity
     * id is null too.
     */
    @Override
    public InspectionNcDeficiencyPhotoEntity toEntity(AppInspectionNcPhotoDto dto) {
        if ( dto == null ) {
            return null;
        }

        InspectionNcDeficiencyPhotoEntity inspectionNcDeficiencyPhotoEntity = new InspectionNcDeficiencyPhotoEntity();

        inspectionNcDeficiencyPhotoEntity.setId( dto.getId() );
        inspectionNcDeficiencyPhotoEntity.setReportId( dto.getReportId() );
        inspectionNcDeficiencyPhotoEntity.setDeficiencyId( dto.getDeficiencyId() );
        inspectionNcDeficiencyPhotoEntity.setPhotoUrl( dto.getPhotoUrl() );
        inspectionNcDeficiencyPhotoEntity.setPhotoCode( dto.getPhotoCode() );
        inspectionNcDeficiencyPhotoEntity.setPhotoType( dto.getPhotoType() );
        inspectionNcDeficiencyPhotoEntity.setCreateTime( dto.getCreateTime() );
        inspectionNcDeficiencyPhotoEntity.setCreateBy( dto.getCreateBy() );
        inspectionNcDeficiencyPhotoEntity.setUpdateTime( dto.getUpdateTime() );
        inspectionNcDeficiencyPhotoEntity.setUpdateBy( dto.getUpdateBy() );
        inspectionNcDeficiencyPhotoEntity.setIsDeleted( dto.getIsDeleted() );

        return inspectionNcDeficiencyPhotoEntity;
    }

    /**
     * Null list in gives null out; each element, null or not, goes through toEntity in order.
     */
    @Override
    public List<InspectionNcDeficiencyPhotoEntity> toEntity(List<AppInspectionNcPhotoDto> dtos) {
        if ( dtos == null ) {
            return null;
        }

        List<InspectionNcDeficiencyPhotoEntity> list = new ArrayList<InspectionNcDeficiencyPhotoEntity>( dtos.size() );
        for ( AppInspectionNcPhotoDto appInspectionNcPhotoDto : dtos ) {
            list.add( toEntity( appInspectionNcPhotoDto ) );
        }

        return list;
    }
}
