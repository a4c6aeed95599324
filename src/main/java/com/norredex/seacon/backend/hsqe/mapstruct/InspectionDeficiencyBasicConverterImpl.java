/*
 * Copies an inspection deficiency record field by field between the entity and two other shapes.
 * toDTO and toEntity move the same 36 properties in both directions, so an entity turned into a
 * DTO and back keeps only those 36; creator, creation time and any other entity field stay as a
 * newly constructed entity leaves them. toVO yields a different set: it drops approval id,
 * approval role and MOU code, and adds the creator, parsed from text to a Long, and the creation
 * time. Each list overload null-checks the list, then maps element by element through its
 * single-record overload, keeping order and size.
 */
package com.norredex.seacon.backend.hsqe.mapstruct;

import com.norredex.seacon.backend.hsqe.model.dto.InspectionDeficiencyBasicDto;
import com.norredex.seacon.backend.hsqe.model.entity.InspectionDeficiencyBasicEntity;
import com.norredex.seacon.backend.hsqe.model.vo.InspectionDeficiencyBasicVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

/**
 * Registered as a Spring bean so callers can inject it through the
 * InspectionDeficiencyBasicConverter interface; it declares no fields, so a single instance
 * carries no per-call state between conversions.
 */
@Component
public class InspectionDeficiencyBasicConverterImpl implements InspectionDeficiencyBasicConverter {

    /**
     * Builds a fresh DTO on each call and copies 36 properties through getter/setter pairs of the
     * same name; creator and creation time are not carried over to the DTO.
     */
    @Override
    public InspectionDeficiencyBasicDto toDTO(InspectionDeficiencyBasicEntity entity) {
        // A null entity yields null rather than an empty DTO, which is also what the list overload
        // stores for a null element.
        if ( entity == null ) {
            return null;
        }

        InspectionDeficiencyBasicDto inspectionDeficiencyBasicDto = new InspectionDeficiencyBasicDto();

        inspectionDeficiencyBasicDto.setId( entity.getId() );
        // Approval id and approval role are passed only between entity and DTO; toVO leaves both
        // out.
        inspectionDeficiencyBasicDto.setApprovalId( entity.getApprovalId() );
        inspectionDeficiencyBasicDto.setCurrentApproveRole( entity.getCurrentApproveRole() );
        inspectionDeficiencyBasicDto.setApprovalRole( entity.getApprovalRole() );
        inspectionDeficiencyBasicDto.setReportId( entity.getReportId() );
        inspectionDeficiencyBasicDto.setReportNo( entity.getReportNo() );
        inspectionDeficiencyBasicDto.setPlanId( entity.getPlanId() );
        inspectionDeficiencyBasicDto.setShipId( entity.getShipId() );
        inspectionDeficiencyBasicDto.setCountryId( entity.getCountryId() );
        inspectionDeficiencyBasicDto.setPortId( entity.getPortId() );
        inspectionDeficiencyBasicDto.setAuditTypeId( entity.getAuditTypeId() );
        inspectionDeficiencyBasicDto.setReportType( entity.getReportType() );
        inspectionDeficiencyBasicDto.setSeverity( entity.getSeverity() );
        inspectionDeficiencyBasicDto.setIsMemo( entity.getIsMemo() );
        inspectionDeficiencyBasicDto.setDeficiencyCode( entity.getDeficiencyCode() );
        inspectionDeficiencyBasicDto.setDefectCode( entity.getDefectCode() );
        inspectionDeficiencyBasicDto.setDefectCodeContent( entity.getDefectCodeContent() );
        inspectionDeficiencyBasicDto.setEquipmentId( entity.getEquipmentId() );
        inspectionDeficiencyBasicDto.setEquipmentValue( entity.getEquipmentValue() );
        inspectionDeficiencyBasicDto.setExpirationTime( entity.getExpirationTime() );
        inspectionDeficiencyBasicDto.setVesselPositionCode( entity.getVesselPositionCode() );
        inspectionDeficiencyBasicDto.setVesselResponsibleId( entity.getVesselResponsibleId() );
        inspectionDeficiencyBasicDto.setOfficePositionCode( entity.getOfficePositionCode() );
        inspectionDeficiencyBasicDto.setOfficeResponsibleId( entity.getOfficeResponsibleId() );
        inspectionDeficiencyBasicDto.setBasicDescription( entity.getBasicDescription() );
        inspectionDeficiencyBasicDto.setDeficiencyPhotoUrl( entity.getDeficiencyPhotoUrl() );
        inspectionDeficiencyBasicDto.setDeficiencyPhotoUrlTwo( entity.getDeficiencyPhotoUrlTwo() );
        inspectionDeficiencyBasicDto.setDeficiencyPhotoUrlThree( entity.getDeficiencyPhotoUrlThree() );
        inspectionDeficiencyBasicDto.setStatus( entity.getStatus() );
        inspectionDeficiencyBasicDto.setActionCode( entity.getActionCode() );
        inspectionDeficiencyBasicDto.setFindingSectionCode( entity.getFindingSectionCode() );
        inspectionDeficiencyBasicDto.setFindingCode( entity.getFindingCode() );
        inspectionDeficiencyBasicDto.setVesselPassTime( entity.getVesselPassTime() );
        inspectionDeficiencyBasicDto.setOfficePassTime( entity.getOfficePassTime() );
        // MOU code is likewise kept on the DTO and entity sides only, so a VO built from the same
        // entity has no MOU code.
        inspectionDeficiencyBasicDto.setMouCode( entity.getMouCode() );
        inspectionDeficiencyBasicDto.setSubModuleCode( entity.getSubModuleCode() );

        return inspectionDeficiencyBasicDto;
    }

    /**
     * Maps a list by handing each element to the single-entity toDTO; the result has the same size
     * and order, and a null element becomes a null entry rather than being skipped or causing a
     * failure.
     */
    @Override
    public List<InspectionDeficiencyBasicDto> toDTO(List<InspectionDeficiencyBasicEntity> entities) {
        // A null list gives null, while an empty list gives a new empty list.
        if ( entities == null ) {
            return null;
        }

        // Pre-sizing to the source size avoids regrowth; the source list is only iterated and
        // never modified.
        List<InspectionDeficiencyBasicDto> list = new ArrayList<InspectionDeficiencyBasicDto>( entities.size() );
        for ( InspectionDeficiencyBasicEntity inspectionDeficiencyBasicEntity : entities ) {
            // The element's static type is the entity, so this call resolves to the single-record
            // overload, not to this list method.
            list.add( toDTO( inspectionDeficiencyBasicEntity ) );
        }

        return list;
    }

    /**
     * Produces the VO with 35 properties: the DTO's 36 minus approval id, approval role and MOU
     * code, plus creator and creation time.
     */
    @Override
    public InspectionDeficiencyBasicVo toVO(InspectionDeficiencyBasicEntity entity) {
        if ( entity == null ) {
            return null;
        }

        InspectionDeficiencyBasicVo inspectionDeficiencyBasicVo = new InspectionDeficiencyBasicVo();

        inspectionDeficiencyBasicVo.setId( entity.getId() );
        inspectionDeficiencyBasicVo.setReportId( entity.getReportId() );
        inspectionDeficiencyBasicVo.setReportNo( entity.getReportNo() );
        inspectionDeficiencyBasicVo.setShipId( entity.getShipId() );
        inspectionDeficiencyBasicVo.setCountryId( entity.getCountryId() );
        inspectionDeficiencyBasicVo.setPortId( entity.getPortId() );
        inspectionDeficiencyBasicVo.setAuditTypeId( entity.getAuditTypeId() );
        inspectionDeficiencyBasicVo.setPlanId( entity.getPlanId() );
        inspectionDeficiencyBasicVo.setReportType( entity.getReportType() );
        inspectionDeficiencyBasicVo.setSeverity( entity.getSeverity() );
        inspectionDeficiencyBasicVo.setIsMemo( entity.getIsMemo() );
        inspectionDeficiencyBasicVo.setDeficiencyCode( entity.getDeficiencyCode() );
        inspectionDeficiencyBasicVo.setDefectCode( entity.getDefectCode() );
        inspectionDeficiencyBasicVo.setDefectCodeContent( entity.getDefectCodeContent() );
        inspectionDeficiencyBasicVo.setEquipmentId( entity.getEquipmentId() );
        inspectionDeficiencyBasicVo.setEquipmentValue( entity.getEquipmentValue() );
        inspectionDeficiencyBasicVo.setExpirationTime( entity.getExpirationTime() );
        inspectionDeficiencyBasicVo.setVesselPositionCode( entity.getVesselPositionCode() );
        inspectionDeficiencyBasicVo.setVesselResponsibleId( entity.getVesselResponsibleId() );
        inspectionDeficiencyBasicVo.setOfficePositionCode( entity.getOfficePositionCode() );
        inspectionDeficiencyBasicVo.setOfficeResponsibleId( entity.getOfficeResponsibleId() );
        inspectionDeficiencyBasicVo.setDeficiencyPhotoUrl( entity.getDeficiencyPhotoUrl() );
        inspectionDeficiencyBasicVo.setDeficiencyPhotoUrlTwo( entity.getDeficiencyPhotoUrlTwo() );
        inspectionDeficiencyBasicVo.setDeficiencyPhotoUrlThree( entity.getDeficiencyPhotoUrlThree() );
        inspectionDeficiencyBasicVo.setBasicDescription( entity.getBasicDescription() );
        inspectionDeficiencyBasicVo.setStatus( entity.getStatus() );
        inspectionDeficiencyBasicVo.setActionCode( entity.getActionCode() );
        inspectionDeficiencyBasicVo.setFindingSectionCode( entity.getFindingSectionCode() );
        inspectionDeficiencyBasicVo.setFindingCode( entity.getFindingCode() );
        // Creator is text on the entity but a Long on the VO; a null creator is skipped so the VO
        // keeps its default, while text such as "1024" becomes 1024L.
        if ( entity.getCreateBy() != null ) {
            // Long.parseLong throws NumberFormatException on non-numeric text such as "admin",
            // which aborts this call and any list conversion that is running it.
            inspectionDeficiencyBasicVo.setCreateBy( Long.parseLong( entity.getCreateBy() ) );
        }
        // Creation time is copied only in this method; toDTO and toEntity do not carry it.
        inspectionDeficiencyBasicVo.setCreateTime( entity.getCreateTime() );
        inspectionDeficiencyBasicVo.setVesselPassTime( entity.getVesselPassTime() );
        inspectionDeficiencyBasicVo.setOfficePassTime( entity.getOfficePassTime() );
        inspectionDeficiencyBasicVo.setSubModuleCode( entity.getSubModuleCode() );
        // Current approve role is the one approval-related field the VO keeps.
        inspectionDeficiencyBasicVo.setCurrentApproveRole( entity.getCurrentApproveRole() );

        return inspectionDeficiencyBasicVo;
    }

    /**
     * Follows the same list contract as the DTO overload: a null list gives null, and order and
     * size are kept. Each element goes through the single-entity toVO, so one unparsable creator
     * fails the whole list.
     */
    @Override
    public List<InspectionDeficiencyBasicVo> toVO(List<InspectionDeficiencyBasicEntity> entities) {
        if ( entities == null ) {
            return null;
        }

        List<InspectionDeficiencyBasicVo> list = new ArrayList<InspectionDeficiencyBasicVo>( entities.size() );
        for ( InspectionDeficiencyBasicEntity inspectionDeficiencyBasicEntity : entities ) {
            list.add( toVO( inspectionDeficiencyBasicEntity ) );
        }

        return list;
    }

    /**
     * Reverses toDTO over the same 36 properties into a new entity. Creator and creation time are
     * not set here and stay as a newly constructed entity holds them.
     */
    @Override
    public InspectionDeficiencyBasicEntity toEntity(InspectionDeficiencyBasicDto dto) {
        // A null DTO maps to null, matching the other single-record overloads.
        if ( dto == null ) {
            return null;
        }

        InspectionDeficiencyBasicEntity inspectionDeficiencyBasicEntity = new InspectionDeficiencyBasicEntity();

        inspectionDeficiencyBasicEntity.setId( dto.getId() );
        inspectionDeficiencyBasicEntity.setApprovalId( dto.getApprovalId() );
        inspectionDeficiencyBasicEntity.setCurrentApproveRole( dto.getCurrentApproveRole() );
        inspectionDeficiencyBasicEntity.setApprovalRole( dto.getApprovalRole() );
        inspectionDeficiencyBasicEntity.setReportId( dto.getReportId() );
        inspectionDeficiencyBasicEntity.setReportNo( dto.getReportNo() );
        inspectionDeficiencyBasicEntity.setPlanId( dto.getPlanId() );
        inspectionDeficiencyBasicEntity.setShipId( dto.getShipId() );
        inspectionDeficiencyBasicEntity.setCountryId( dto.getCountryId() );
        inspectionDeficiencyBasicEntity.setPortId( dto.getPortId() );
        inspectionDeficiencyBasicEntity.setAuditTypeId( dto.getAuditTypeId() );
        inspectionDeficiencyBasicEntity.setReportType( dto.getReportType() );
        inspectionDeficiencyBasicEntity.setSeverity( dto.getSeverity() );
        inspectionDeficiencyBasicEntity.setIsMemo( dto.getIsMemo() );
        inspectionDeficiencyBasicEntity.setDeficiencyCode( dto.getDeficiencyCode() );
        inspectionDeficiencyBasicEntity.setDefectCode( dto.getDefectCode() );
        inspectionDeficiencyBasicEntity.setDefectCodeContent( dto.getDefectCodeContent() );
        inspectionDeficiencyBasicEntity.setEquipmentId( dto.getEquipmentId() );
        inspectionDeficiencyBasicEntity.setEquipmentValue( dto.getEquipmentValue() );
        inspectionDeficiencyBasicEntity.setExpirationTime( dto.getExpirationTime() );
        inspectionDeficiencyBasicEntity.setVesselPositionCode( dto.getVesselPositionCode() );
        inspectionDeficiencyBasicEntity.setVesselResponsibleId( dto.getVesselResponsibleId() );
        inspectionDeficiencyBasicEntity.setOfficePositionCode( dto.getOfficePositionCode() );
        inspectionDeficiencyBasicEntity.setOfficeResponsibleId( dto.getOfficeResponsibleId() );
        inspectionDeficiencyBasicEntity.setVesselPassTime( dto.getVesselPassTime() );
        inspectionDeficiencyBasicEntity.setOfficePassTime( dto.getOfficePassTime() );
        inspectionDeficiencyBasicEntity.setDeficiencyPhotoUrl( dto.getDeficiencyPhotoUrl() );
        inspectionDeficiencyBasicEntity.setDeficiencyPhotoUrlTwo( dto.getDeficiencyPhotoUrlTwo() );
        inspectionDeficiencyBasicEntity.setDeficiencyPhotoUrlThree( dto.getDeficiencyPhotoUrlThree() );
        inspectionDeficiencyBasicEntity.setBasicDescription( dto.getBasicDescription() );
        inspectionDeficiencyBasicEntity.setStatus( dto.getStatus() );
        inspectionDeficiencyBasicEntity.setActionCode( dto.getActionCode() );
        inspectionDeficiencyBasicEntity.setFindingSectionCode( dto.getFindingSectionCode() );
        inspectionDeficiencyBasicEntity.setFindingCode( dto.getFindingCode() );
        inspectionDeficiencyBasicEntity.setMouCode( dto.getMouCode() );
        inspectionDeficiencyBasicEntity.setSubModuleCode( dto.getSubModuleCode() );

        return inspectionDeficiencyBasicEntity;
    }

    /**
     * Maps DTOs to entities one by one through toEntity in source order, returning null for a null
     * list and a null entry for each null DTO.
     */
    @Override
    public List<InspectionDeficiencyBasicEntity> toEntity(List<InspectionDeficiencyBasicDto> dtos) {
        if ( dtos == null ) {
            return null;
        }

        List<InspectionDeficiencyBasicEntity> list = new ArrayList<InspectionDeficiencyBasicEntity>( dtos.size() );
        for ( InspectionDeficiencyBasicDto inspectionDeficiencyBasicDto : dtos ) {
            list.add( toEntity( inspectionDeficiencyBasicDto ) );
        }

        return list;
    }
}
