/*
 * Converts non-conformity deficiency cause records between the database entity, the app-side DTO
 * and the VO, as a Spring bean implementing the converter interface. Each single-object method
 * returns null for a null input and otherwise creates a fresh target, copying fields one by one
 * through getters and setters. Each list method returns null for a null list and otherwise passes
 * every element to the single-object overload of the same name, so the output keeps the input's
 * size and order. Entity and DTO are copied over the same fourteen fields, so toDTO and toEntity
 * mirror each other, while toVO copies a subset and turns the creator text into a number.
 */
package com.norredex.seacon.backend.hsqe.mapstruct;

import com.norredex.seacon.backend.hsqe.app.dto.AppInspectionNcCauseDto;
import com.norredex.seacon.backend.hsqe.model.entity.InspectionNcDeficiencyCauseEntity;
import com.norredex.seacon.backend.hsqe.model.vo.InspectionNcDeficiencyCauseVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class AppInspectionNcDeficiencyCauseConverterImpl implements AppInspectionNcDeficiencyCauseConverter {

    /**
     * Copies all fourteen fields, audit columns and the soft-delete flag included; toEntity copies
     * the same fourteen back, so an entity passed through toDTO and then toEntity keeps every one
     * of these values.
     */
    @Override
    public AppInspectionNcCauseDto toDTO(InspectionNcDeficiencyCauseEntity entity) {
        // A null entity yields null rather than an empty DTO, so callers must check the result
        // before use.
        if ( entity == null ) {
            return null;
        }

        AppInspectionNcCauseDto appInspectionNcCauseDto = new AppInspectionNcCauseDto();

        appInspectionNcCauseDto.setId( entity.getId() );
        appInspectionNcCauseDto.setReportId( entity.getReportId() );
        appInspectionNcCauseDto.setDeficiencyId( entity.getDeficiencyId() );
        appInspectionNcCauseDto.setCause( entity.getCause() );
        appInspectionNcCauseDto.setSubCause( entity.getSubCause() );
        appInspectionNcCauseDto.setRemark( entity.getRemark() );
        appInspectionNcCauseDto.setCauseType( entity.getCauseType() );
        appInspectionNcCauseDto.setCreateTime( entity.getCreateTime() );
        appInspectionNcCauseDto.setCreateBy( entity.getCreateBy() );
        appInspectionNcCauseDto.setUpdateTime( entity.getUpdateTime() );
        appInspectionNcCauseDto.setUpdateBy( entity.getUpdateBy() );
        appInspectionNcCauseDto.setIsDeleted( entity.getIsDeleted() );
        appInspectionNcCauseDto.setCauseId( entity.getCauseId() );
        appInspectionNcCauseDto.setSubCauseId( entity.getSubCauseId() );

        return appInspectionNcCauseDto;
    }

    /**
     * A null list gives null and an empty list gives a new empty list; a null element becomes a
     * null entry, since the single overload returns null for it.
     */
    @Override
    public List<AppInspectionNcCauseDto> toDTO(List<InspectionNcDeficiencyCauseEntity> entities) {
        if ( entities == null ) {
            return null;
        }

        List<AppInspectionNcCauseDto> list = new ArrayList<AppInspectionNcCauseDto>( entities.size() );
        for ( InspectionNcDeficiencyCauseEntity inspectionNcDeficiencyCauseEntity : entities ) {
            list.add( toDTO( inspectionNcDeficiencyCauseEntity ) );
        }

        return list;
    }

    /**
     * Only nine values reach the VO: update time, updater, the soft-delete flag and the cause and
     * sub-cause ids are not copied and keep whatever the new VO object starts with.
     */
    @Override
    public InspectionNcDeficiencyCauseVo toVO(InspectionNcDeficiencyCauseEntity entity) {
        if ( entity == null ) {
            return null;
        }

        InspectionNcDeficiencyCauseVo inspectionNcDeficiencyCauseVo = new InspectionNcDeficiencyCauseVo();

        inspectionNcDeficiencyCauseVo.setId( entity.getId() );
        inspectionNcDeficiencyCauseVo.setReportId( entity.getReportId() );
        inspectionNcDeficiencyCauseVo.setDeficiencyId( entity.getDeficiencyId() );
        inspectionNcDeficiencyCauseVo.setCause( entity.getCause() );
        inspectionNcDeficiencyCauseVo.setSubCause( entity.getSubCause() );
        inspectionNcDeficiencyCauseVo.setRemark( entity.getRemark() );
        inspectionNcDeficiencyCauseVo.setCauseType( entity.getCauseType() );
        // The creator is text on the entity and numeric on the VO: Long.parseLong turns "1024"
        // into 1024 and throws NumberFormatException for empty or non-numeric text, which escapes
        // toVO and its list overload. A null creator is skipped and the VO field stays unset.
        if ( entity.getCreateBy() != null ) {
            inspectionNcDeficiencyCauseVo.setCreateBy( Long.parseLong( entity.getCreateBy() ) );
        }
        inspectionNcDeficiencyCauseVo.setCreateTime( entity.getCreateTime() );

        return inspectionNcDeficiencyCauseVo;
    }

    @Override
    public List<InspectionNcDeficiencyCauseVo> toVO(List<InspectionNcDeficiencyCauseEntity> entities) {
        if ( entities == null ) {
            return null;
        }

        List<InspectionNcDeficiencyCauseVo> list = new ArrayList<InspectionNcDeficiencyCauseVo>( entities.size() );
        for ( InspectionNcDeficiencyCauseEntity inspectionNcDeficiencyCauseEntity : entities ) {
            list.add( toVO( inspectionNcDeficiencyCauseEntity ) );
        }

        return list;
    }

    /**
     * Reverses toDTO over the same fourteen fields, taking the id and audit values exactly as the
     * DTO supplies them, so nothing in this method assigns ids or timestamps.
     */
    @Override
    public InspectionNcDeficiencyCauseEntity toEntity(AppInspectionNcCauseDto dto) {
        if ( dto == null ) {
            return null;
        }

        InspectionNcDeficiencyCauseEntity inspectionNcDeficiencyCauseEntity = new InspectionNcDeficiencyCauseEntity();

        inspectionNcDeficiencyCauseEntity.setId( dto.getId() );
        inspectionNcDeficiencyCauseEntity.setReportId( dto.getReportId() );
        inspectionNcDeficiencyCauseEntity.setDeficiencyId( dto.getDeficiencyId() );
        inspectionNcDeficiencyCauseEntity.setCause( dto.getCause() );
        inspectionNcDeficiencyCauseEntity.setSubCause( dto.getSubCause() );
        inspectionNcDeficiencyCauseEntity.setRemark( dto.getRemark() );
        inspectionNcDeficiencyCauseEntity.setCauseType( dto.getCauseType() );
        inspectionNcDeficiencyCauseEntity.setCreateTime( dto.getCreateTime() );
        inspectionNcDeficiencyCauseEntity.setCreateBy( dto.getCreateBy() );
        inspectionNcDeficiencyCauseEntity.setUpdateTime( dto.getUpdateTime() );
        inspectionNcDeficiencyCauseEntity.setUpdateBy( dto.getUpdateBy() );
        inspectionNcDeficiencyCauseEntity.setIsDeleted( dto.getIsDeleted() );
        inspectionNcDeficiencyCauseEntity.setCauseId( dto.getCauseId() );
        inspectionNcDeficiencyCauseEntity.setSubCauseId( dto.getSubCauseId() );

        return inspectionNcDeficiencyCauseEntity;
    }

    /**
     * Same handling as the other list overloads: null in gives null out, and null elements map to
     * null entries in order.
     */
    @Override
    public List<InspectionNcDeficiencyCauseEntity> toEntity(List<AppInspectionNcCauseDto> dtos) {
        if ( dtos == null ) {
            return null;
        }

        List<InspectionNcDeficiencyCauseEntity> list = new ArrayList<InspectionNcDeficiencyCauseEntity>( dtos.size() );
        for ( AppInspectionNcCauseDto appInspectionNcCauseDto : dtos ) {
            list.add( toEntity( appInspectionNcCauseDto ) );
        }

        return list;
    }
}
