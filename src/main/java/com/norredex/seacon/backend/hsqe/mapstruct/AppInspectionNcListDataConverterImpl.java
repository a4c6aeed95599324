/*
 * Completes the list-data converter as a Spring bean: it supplies the VO and entity directions
 * plus the field copy behind mapOtherFields, while toDTO comes from the interface's default
 * methods. toVO copies raw ids, codes and times and does not consult the language setting, so its
 * output is the same in any locale. toEntity copies the four display fields back together with the
 * ten fields that mapOtherFields handles. The list methods return null for a null list and
 * delegate each element in order.
 */
package com.norredex.seacon.backend.hsqe.mapstruct;

import com.norredex.seacon.backend.hsqe.app.dto.AppInspectionNcListDto;
import com.norredex.seacon.backend.hsqe.model.entity.InspectionNcDeficiencyBasicFullEntity;
import com.norredex.seacon.backend.hsqe.model.vo.InspectionNcDeficiencyBasicVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class AppInspectionNcListDataConverterImpl implements AppInspectionNcListDataConverter {

    /**
     * Copies codes such as severity, status and natureNonComformity as stored, not the display
     * labels that the DTO path uses.
     */
    @Override
    public InspectionNcDeficiencyBasicVo toVO(InspectionNcDeficiencyBasicFullEntity entity) {
        if ( entity == null ) {
            return null;
        }

        InspectionNcDeficiencyBasicVo inspectionNcDeficiencyBasicVo = new InspectionNcDeficiencyBasicVo();

        inspectionNcDeficiencyBasicVo.setId( entity.getId() );
        inspectionNcDeficiencyBasicVo.setReportId( entity.getReportId() );
        inspectionNcDeficiencyBasicVo.setReportNo( entity.getReportNo() );
        inspectionNcDeficiencyBasicVo.setShipId( entity.getShipId() );
        inspectionNcDeficiencyBasicVo.setCountryId( entity.getCountryId() );
        inspectionNcDeficiencyBasicVo.setPortId( entity.getPortId() );
        inspectionNcDeficiencyBasicVo.setAuditTypeId( entity.getAuditTypeId() );
        inspectionNcDeficiencyBasicVo.setPlanId( entity.getPlanId() );
        inspectionNcDeficiencyBasicVo.setReportType( entity.getReportType() );
        inspectionNcDeficiencyBasicVo.setSeverity( entity.getSeverity() );
        inspectionNcDeficiencyBasicVo.setIsMemo( entity.getIsMemo() );
        inspectionNcDeficiencyBasicVo.setDeficiencyCode( entity.getDeficiencyCode() );
        inspectionNcDeficiencyBasicVo.setEquipmentId( entity.getEquipmentId() );
        inspectionNcDeficiencyBasicVo.setEquipmentValue( entity.getEquipmentValue() );
        inspectionNcDeficiencyBasicVo.setExpirationTime( entity.getExpirationTime() );
        inspectionNcDeficiencyBasicVo.setVesselPositionId( entity.getVesselPositionId() );
        inspectionNcDeficiencyBasicVo.setVesselResponsibleId( entity.getVesselResponsibleId() );
        inspectionNcDeficiencyBasicVo.setOfficePositionId( entity.getOfficePositionId() );
        inspectionNcDeficiencyBasicVo.setOfficeResponsibleId( entity.getOfficeResponsibleId() );
        inspectionNcDeficiencyBasicVo.setDeficiencyPhotoUrl( entity.getDeficiencyPhotoUrl() );
        inspectionNcDeficiencyBasicVo.setBasicDescription( entity.getBasicDescription() );
        inspectionNcDeficiencyBasicVo.setStatus( entity.getStatus() );
        inspectionNcDeficiencyBasicVo.setActionCode( entity.getActionCode() );
        inspectionNcDeficiencyBasicVo.setFindingSectionCode( entity.getFindingSectionCode() );
        inspectionNcDeficiencyBasicVo.setFindingCode( entity.getFindingCode() );
        // A non-null creator must be numeric text, since Long.parseLong throws
        // NumberFormatException otherwise; for example "305" is stored as 305, and null leaves the
        // VO creator unset.
        if ( entity.getCreateBy() != null ) {
            inspectionNcDeficiencyBasicVo.setCreateBy( Long.parseLong( entity.getCreateBy() ) );
        }
        inspectionNcDeficiencyBasicVo.setCreateTime( entity.getCreateTime() );
        inspectionNcDeficiencyBasicVo.setNatureNonComformity( entity.getNatureNonComformity() );
        inspectionNcDeficiencyBasicVo.setVesselPassTime( entity.getVesselPassTime() );
        inspectionNcDeficiencyBasicVo.setOfficePassTime( entity.getOfficePassTime() );
        inspectionNcDeficiencyBasicVo.setDpaPassTime( entity.getDpaPassTime() );
        inspectionNcDeficiencyBasicVo.setDpaId( entity.getDpaId() );

        return inspectionNcDeficiencyBasicVo;
    }

    /**
     * A null list gives null here, unlike toDTO in the interface, which returns an empty list.
     */
    @Override
    public List<InspectionNcDeficiencyBasicVo> toVO(List<InspectionNcDeficiencyBasicFullEntity> entities) {
        if ( entities == null ) {
            return null;
        }

        List<InspectionNcDeficiencyBasicVo> list = new ArrayList<InspectionNcDeficiencyBasicVo>( entities.size() );
        for ( InspectionNcDeficiencyBasicFullEntity inspectionNcDeficiencyBasicFullEntity : entities ) {
            list.add( toVO( inspectionNcDeficiencyBasicFullEntity ) );
        }

        return list;
    }

    /**
     * No localization happens in this direction: the DTO's shipName, dispSeverity, dispStatus and
     * dispNatureNonComformity go into the entity's plain columns, never the En ones.
     */
    @Override
    public InspectionNcDeficiencyBasicFullEntity toEntity(AppInspectionNcListDto dto) {
        if ( dto == null ) {
            return null;
        }

        InspectionNcDeficiencyBasicFullEntity inspectionNcDeficiencyBasicFullEntity = new InspectionNcDeficiencyBasicFullEntity();

        inspectionNcDeficiencyBasicFullEntity.setId( dto.getId() );
        inspectionNcDeficiencyBasicFullEntity.setReportNo( dto.getReportNo() );
        inspectionNcDeficiencyBasicFullEntity.setReportType( dto.getReportType() );
        inspectionNcDeficiencyBasicFullEntity.setBasicDescription( dto.getBasicDescription() );
        inspectionNcDeficiencyBasicFullEntity.setDeficiencyPhotoUrlPhoto( dto.getDeficiencyPhotoUrlPhoto() );
        inspectionNcDeficiencyBasicFullEntity.setStatus( dto.getStatus() );
        inspectionNcDeficiencyBasicFullEntity.setActionCode( dto.getActionCode() );
        inspectionNcDeficiencyBasicFullEntity.setDateToRectify( dto.getDateToRectify() );
        inspectionNcDeficiencyBasicFullEntity.setNcCode( dto.getNcCode() );
        // After toDTO in an English context, where shipName came from shipNameEn, this step puts
        // that English name into the entity's shipName field.
        inspectionNcDeficiencyBasicFullEntity.setShipName( dto.getShipName() );
        inspectionNcDeficiencyBasicFullEntity.setDispSeverity( dto.getDispSeverity() );
        inspectionNcDeficiencyBasicFullEntity.setDispStatus( dto.getDispStatus() );
        inspectionNcDeficiencyBasicFullEntity.setCanDelete( dto.isCanDelete() );
        inspectionNcDeficiencyBasicFullEntity.setDispNatureNonComformity( dto.getDispNatureNonComformity() );

        return inspectionNcDeficiencyBasicFullEntity;
    }

    /**
     * Each DTO, null or not, goes through toEntity, so the result keeps the input's size and
     * order.
     */
    @Override
    public List<InspectionNcDeficiencyBasicFullEntity> toEntity(List<AppInspectionNcListDto> dtos) {
        if ( dtos == null ) {
            return null;
        }

        List<InspectionNcDeficiencyBasicFullEntity> list = new ArrayList<InspectionNcDeficiencyBasicFullEntity>( dtos.size() );
        for ( AppInspectionNcListDto appInspectionNcListDto : dtos ) {
            list.add( toEntity( appInspectionNcListDto ) );
        }

        return list;
    }

    /**
     * Called by the interface's toDTO after the localized fields are set; it fills the remaining
     * ten fields onto the supplied DTO and returns nothing.
     */
    @Override
    public void mapOtherFields(InspectionNcDeficiencyBasicFullEntity entity, AppInspectionNcListDto dto) {
        // A null entity leaves the DTO untouched; toDTO already rejects null entities, so this
        // matters only for direct callers. The DTO itself must be non-null, as it is written to
        // without a check.
        if ( entity == null ) {
            return;
        }

        // These ten fields, together with the four localized ones set by toDTO, make up the same
        // fourteen that toEntity reads back.
        dto.setId( entity.getId() );
        dto.setBasicDescription( entity.getBasicDescription() );
        dto.setStatus( entity.getStatus() );
        dto.setActionCode( entity.getActionCode() );
        dto.setReportType( entity.getReportType() );
        dto.setDateToRectify( entity.getDateToRectify() );
        dto.setDeficiencyPhotoUrlPhoto( entity.getDeficiencyPhotoUrlPhoto() );
        dto.setNcCode( entity.getNcCode() );
        dto.setReportNo( entity.getReportNo() );
        dto.setCanDelete( entity.isCanDelete() );
    }
}
