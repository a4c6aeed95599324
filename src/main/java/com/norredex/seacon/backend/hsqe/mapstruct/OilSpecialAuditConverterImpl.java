/*
 * Converts oil special audit records between the persistence entity, the DTO and the view object
 * by copying fields one at a time. The DTO and entity directions both carry the paging values, the
 * inspection start and end dates and the ship id list. The view object receives only the record's
 * own data. Each list method passes every element through the matching single-object method, so
 * null handling for elements follows the single-object rules. The class is a Spring component, so
 * callers receive it through the converter interface it implements.
 */
package com.norredex.seacon.backend.hsqe.mapstruct;

import com.norredex.seacon.backend.hsqe.model.dto.OilSpecialAuditDto;
import com.norredex.seacon.backend.hsqe.model.entity.OilSpecialAuditEntity;
import com.norredex.seacon.backend.hsqe.model.vo.OilSpecialAuditVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

/**
 * Spring registers this as a bean, and it holds no fields, so one instance can serve concurrent
 * callers.
 */
@Component
public class OilSpecialAuditConverterImpl implements OilSpecialAuditConverter {

    @Override
    public OilSpecialAuditDto toDTO(OilSpecialAuditEntity entity) {
        // A null entity yields null rather than an empty DTO, so callers must check the result
        // before using it.
        if ( entity == null ) {
            return null;
        }

        OilSpecialAuditDto oilSpecialAuditDto = new OilSpecialAuditDto();

        oilSpecialAuditDto.setId( entity.getId() );
        oilSpecialAuditDto.setPlannerId( entity.getPlannerId() );
        oilSpecialAuditDto.setType( entity.getType() );
        // Page number and size go to the DTO here and back to the entity in toEntity, but toVO
        // never copies them to the view object.
        oilSpecialAuditDto.setPageNum( entity.getPageNum() );
        oilSpecialAuditDto.setPageSize( entity.getPageSize() );
        oilSpecialAuditDto.setStatus( entity.getStatus() );
        oilSpecialAuditDto.setReportNo( entity.getReportNo() );
        oilSpecialAuditDto.setFileName( entity.getFileName() );
        oilSpecialAuditDto.setReturnReason( entity.getReturnReason() );
        oilSpecialAuditDto.setFileUrl( entity.getFileUrl() );
        oilSpecialAuditDto.setInspectionDate( entity.getInspectionDate() );
        // The start and end dates are copied alongside the single inspection date, while toVO
        // keeps only inspectionDate.
        oilSpecialAuditDto.setInspectionStartDate( entity.getInspectionStartDate() );
        oilSpecialAuditDto.setInspectionEndDate( entity.getInspectionEndDate() );
        oilSpecialAuditDto.setRaisedOn( entity.getRaisedOn() );
        oilSpecialAuditDto.setCreateBy( entity.getCreateBy() );
        oilSpecialAuditDto.setCreateTime( entity.getCreateTime() );
        oilSpecialAuditDto.setUpdateBy( entity.getUpdateBy() );
        oilSpecialAuditDto.setUpdateTime( entity.getUpdateTime() );
        List<Long> list = entity.getShipIdList();
        // The ship ids are copied into a new ArrayList, so adding or removing entries on one side
        // does not change the other. When the entity's list is null the setter is skipped, and the
        // DTO keeps whatever its constructor left there.
        if ( list != null ) {
            oilSpecialAuditDto.setShipIdList( new ArrayList<Long>( list ) );
        }

        return oilSpecialAuditDto;
    }

    @Override
    public List<OilSpecialAuditDto> toDTO(List<OilSpecialAuditEntity> entity) {
        if ( entity == null ) {
            return null;
        }

        // The list is presized to the input. A null input gives null, and an empty one gives an
        // empty list. A null element becomes a null entry because toDTO returns null for it, so
        // the output matches the input in length and order.
        List<OilSpecialAuditDto> list = new ArrayList<OilSpecialAuditDto>( entity.size() );
        for ( OilSpecialAuditEntity oilSpecialAuditEntity : entity ) {
            list.add( toDTO( oilSpecialAuditEntity ) );
        }

        return list;
    }

    @Override
    public OilSpecialAuditVo toVO(OilSpecialAuditEntity entity) {
        if ( entity == null ) {
            return null;
        }

        // Fourteen fields are copied here. No paging values, no inspection start or end date and
        // no ship id list are set, so the view object keeps its own values for those.
        OilSpecialAuditVo oilSpecialAuditVo = new OilSpecialAuditVo();

        oilSpecialAuditVo.setId( entity.getId() );
        oilSpecialAuditVo.setPlannerId( entity.getPlannerId() );
        oilSpecialAuditVo.setType( entity.getType() );
        oilSpecialAuditVo.setStatus( entity.getStatus() );
        oilSpecialAuditVo.setReportNo( entity.getReportNo() );
        oilSpecialAuditVo.setFileName( entity.getFileName() );
        oilSpecialAuditVo.setFileUrl( entity.getFileUrl() );
        oilSpecialAuditVo.setInspectionDate( entity.getInspectionDate() );
        oilSpecialAuditVo.setReturnReason( entity.getReturnReason() );
        oilSpecialAuditVo.setRaisedOn( entity.getRaisedOn() );
        oilSpecialAuditVo.setCreateBy( entity.getCreateBy() );
        oilSpecialAuditVo.setCreateTime( entity.getCreateTime() );
        oilSpecialAuditVo.setUpdateBy( entity.getUpdateBy() );
        oilSpecialAuditVo.setUpdateTime( entity.getUpdateTime() );

        return oilSpecialAuditVo;
    }

    @Override
    public List<OilSpecialAuditVo> toVO(List<OilSpecialAuditEntity> entity) {
        if ( entity == null ) {
            return null;
        }

        // Same shape as the DTO list: one output slot for each input element, in order, with null
        // elements kept as null.
        List<OilSpecialAuditVo> list = new ArrayList<OilSpecialAuditVo>( entity.size() );
        for ( OilSpecialAuditEntity oilSpecialAuditEntity : entity ) {
            list.add( toVO( oilSpecialAuditEntity ) );
        }

        return list;
    }

    @Override
    public OilSpecialAuditEntity toEntity(OilSpecialAuditDto dto) {
        // A null DTO gives null, matching the other directions.
        if ( dto == null ) {
            return null;
        }

        OilSpecialAuditEntity oilSpecialAuditEntity = new OilSpecialAuditEntity();

        oilSpecialAuditEntity.setId( dto.getId() );
        oilSpecialAuditEntity.setPlannerId( dto.getPlannerId() );
        oilSpecialAuditEntity.setType( dto.getType() );
        oilSpecialAuditEntity.setStatus( dto.getStatus() );
        oilSpecialAuditEntity.setReportNo( dto.getReportNo() );
        oilSpecialAuditEntity.setFileName( dto.getFileName() );
        oilSpecialAuditEntity.setReturnReason( dto.getReturnReason() );
        oilSpecialAuditEntity.setFileUrl( dto.getFileUrl() );
        oilSpecialAuditEntity.setInspectionDate( dto.getInspectionDate() );
        oilSpecialAuditEntity.setRaisedOn( dto.getRaisedOn() );
        oilSpecialAuditEntity.setCreateBy( dto.getCreateBy() );
        oilSpecialAuditEntity.setCreateTime( dto.getCreateTime() );
        oilSpecialAuditEntity.setUpdateBy( dto.getUpdateBy() );
        oilSpecialAuditEntity.setUpdateTime( dto.getUpdateTime() );
        // Unlike toVO, this direction writes the paging values and the inspection range back onto
        // the entity.
        oilSpecialAuditEntity.setPageNum( dto.getPageNum() );
        oilSpecialAuditEntity.setPageSize( dto.getPageSize() );
        oilSpecialAuditEntity.setInspectionStartDate( dto.getInspectionStartDate() );
        oilSpecialAuditEntity.setInspectionEndDate( dto.getInspectionEndDate() );
        List<Long> list = dto.getShipIdList();
        // This uses the same defensive copy as toDTO, so the entity gets its own list. A null DTO
        // list leaves the entity's field unset.
        if ( list != null ) {
            oilSpecialAuditEntity.setShipIdList( new ArrayList<Long>( list ) );
        }

        return oilSpecialAuditEntity;
    }

    @Override
    public List<OilSpecialAuditEntity> toEntity(List<OilSpecialAuditDto> dto) {
        if ( dto == null ) {
            return null;
        }

        // Each DTO maps through toEntity in order, and a null element becomes a null entity slot.
        List<OilSpecialAuditEntity> list = new ArrayList<OilSpecialAuditEntity>( dto.size() );
        for ( OilSpecialAuditDto oilSpecialAuditDto : dto ) {
            list.add( toEntity( oilSpecialAuditDto ) );
        }

        return list;
    }
}
