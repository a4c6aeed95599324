/*
 * Converts inspection non-conformity deficiency basic records between three shapes: the
 * persistence entity, the app DTO and the VO. Conversion is plain property copying through getter
 * and setter pairs. Each single-object method returns null for null input and otherwise builds a
 * fresh target. Each list overload walks the source in order and hands every element to its
 * single-object counterpart. Entity and DTO exchange the same wide set of properties in both
 * directions, while the VO receives a narrower subset and is the only target where a value changes
 * type; the component keeps no fields, so each result depends only on the argument passed.
 */
package com.norredex.seacon.backend.hsqe.mapstruct;

import com.norredex.seacon.backend.hsqe.app.dto.AppInspectionNcBasicDto;
import com.norredex.seacon.backend.hsqe.model.entity.InspectionNcDeficiencyBasicEntity;
import com.norredex.seacon.backend.hsqe.model.vo.InspectionNcDeficiencyBasicVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

/**
 * 描述: 不符合项基本信息转换
 *
 */
@Component
public class AppInspectionNcDeficiencyBasicConverterImpl implements AppInspectionNcDeficiencyBasicConverter {

    /**
     * Builds the app-side DTO from a stored entity by copying every property the two share one to
     * one. This includes the update info, the deletion flag, the verification data and the comment
     * fields, so the DTO carries the full record rather than the narrower VO view.
     */
    @Override
    public AppInspectionNcBasicDto toDTO(InspectionNcDeficiencyBasicEntity entity) {
        // Null maps to null rather than to an empty DTO, so callers must check the result before
        // dereferencing it.
        if ( entity == null ) {
            return null;
        }

        // A new DTO is created on every call, and the entity itself is never returned. Reassigning
        // a property on the DTO therefore does not reassign the entity's property.
        AppInspectionNcBasicDto appInspectionNcBasicDto = new AppInspectionNcBasicDto();

        // The id is carried over, so running toEntity on this DTO produces an entity with the
        // original id value.
        appInspectionNcBasicDto.setId( entity.getId() );
        appInspectionNcBasicDto.setReportId( entity.getReportId() );
        appInspectionNcBasicDto.setReportNo( entity.getReportNo() );
        appInspectionNcBasicDto.setPlanId( entity.getPlanId() );
        appInspectionNcBasicDto.setShipId( entity.getShipId() );
        appInspectionNcBasicDto.setCountryId( entity.getCountryId() );
        appInspectionNcBasicDto.setPortId( entity.getPortId() );
        appInspectionNcBasicDto.setAuditTypeId( entity.getAuditTypeId() );
        appInspectionNcBasicDto.setReportType( entity.getReportType() );
        appInspectionNcBasicDto.setSeverity( entity.getSeverity() );
        appInspectionNcBasicDto.setIsMemo( entity.getIsMemo() );
        appInspectionNcBasicDto.setDeficiencyCode( entity.getDeficiencyCode() );
        appInspectionNcBasicDto.setDeficiencyId( entity.getDeficiencyId() );
        appInspectionNcBasicDto.setEquipmentId( entity.getEquipmentId() );
        appInspectionNcBasicDto.setEquipmentValue( entity.getEquipmentValue() );
        appInspectionNcBasicDto.setExpirationTime( entity.getExpirationTime() );
        appInspectionNcBasicDto.setVesselPositionId( entity.getVesselPositionId() );
        appInspectionNcBasicDto.setVesselResponsibleId( entity.getVesselResponsibleId() );
        appInspectionNcBasicDto.setOfficePositionId( entity.getOfficePositionId() );
        appInspectionNcBasicDto.setOfficeResponsibleId( entity.getOfficeResponsibleId() );
        appInspectionNcBasicDto.setVesselPassTime( entity.getVesselPassTime() );
        appInspectionNcBasicDto.setOfficePassTime( entity.getOfficePassTime() );
        appInspectionNcBasicDto.setBasicDescription( entity.getBasicDescription() );
        appInspectionNcBasicDto.setDeficiencyPhotoUrl( entity.getDeficiencyPhotoUrl() );
        appInspectionNcBasicDto.setStatus( entity.getStatus() );
        appInspectionNcBasicDto.setActionCode( entity.getActionCode() );
        appInspectionNcBasicDto.setFindingSectionCode( entity.getFindingSectionCode() );
        appInspectionNcBasicDto.setFindingCode( entity.getFindingCode() );
        appInspectionNcBasicDto.setCreateTime( entity.getCreateTime() );
        appInspectionNcBasicDto.setCreateBy( entity.getCreateBy() );
        appInspectionNcBasicDto.setUpdateTime( entity.getUpdateTime() );
        appInspectionNcBasicDto.setUpdateBy( entity.getUpdateBy() );
        appInspectionNcBasicDto.setDpaPassTime( entity.getDpaPassTime() );
        appInspectionNcBasicDto.setIsDeleted( entity.getIsDeleted() );
        appInspectionNcBasicDto.setDpaId( entity.getDpaId() );
        appInspectionNcBasicDto.setNatureNonComformity( entity.getNatureNonComformity() );
        appInspectionNcBasicDto.setVerifyResult( entity.getVerifyResult() );
        appInspectionNcBasicDto.setVerifiedBy( entity.getVerifiedBy() );
        appInspectionNcBasicDto.setVerifyDate( entity.getVerifyDate() );
        appInspectionNcBasicDto.setVerification( entity.getVerification() );
        appInspectionNcBasicDto.setMasterUrl( entity.getMasterUrl() );
        appInspectionNcBasicDto.setMasterCommentDate( entity.getMasterCommentDate() );
        appInspectionNcBasicDto.setDpaCommentDate( entity.getDpaCommentDate() );
        appInspectionNcBasicDto.setComment( entity.getComment() );
        appInspectionNcBasicDto.setSource( entity.getSource() );
        appInspectionNcBasicDto.setFormSource( entity.getFormSource() );
        appInspectionNcBasicDto.setVerifiedByDict( entity.getVerifiedByDict() );
        appInspectionNcBasicDto.setMasterId( entity.getMasterId() );
        appInspectionNcBasicDto.setReportBy( entity.getReportBy() );
        appInspectionNcBasicDto.setReportDate( entity.getReportDate() );
        appInspectionNcBasicDto.setDateToRectify( entity.getDateToRectify() );
        appInspectionNcBasicDto.setLimitOfRequirements( entity.getLimitOfRequirements() );
        appInspectionNcBasicDto.setSubModuleCode( entity.getSubModuleCode() );
        appInspectionNcBasicDto.setStepId( entity.getStepId() );
        appInspectionNcBasicDto.setNcCode( entity.getNcCode() );
        appInspectionNcBasicDto.setNcCategory( entity.getNcCategory() );
        appInspectionNcBasicDto.setPic( entity.getPic() );
        appInspectionNcBasicDto.setSuptId( entity.getSuptId() );
        // deficiencyPhotoUrlPhoto is set last here but right after deficiencyPhotoUrl in toEntity.
        // The two are distinct properties, and both travel in each direction.
        appInspectionNcBasicDto.setDeficiencyPhotoUrlPhoto( entity.getDeficiencyPhotoUrlPhoto() );

        return appInspectionNcBasicDto;
    }

    /**
     * Maps a list element by element through toDTO and keeps the source order. For example, a
     * three-element input gives exactly three results at the same positions.
     */
    @Override
    public List<AppInspectionNcBasicDto> toDTO(List<InspectionNcDeficiencyBasicEntity> entities) {
        // A null list yields null, while an empty list yields a new empty list, so callers can
        // still tell the two cases apart.
        if ( entities == null ) {
            return null;
        }

        // Capacity is preset to the source size because the loop adds exactly one entry per source
        // element.
        List<AppInspectionNcBasicDto> list = new ArrayList<AppInspectionNcBasicDto>( entities.size() );
        for ( InspectionNcDeficiencyBasicEntity inspectionNcDeficiencyBasicEntity : entities ) {
            // A null element is not skipped: toDTO returns null for it, so the output keeps a null
            // at that index and both lists have the same size.
            list.add( toDTO( inspectionNcDeficiencyBasicEntity ) );
        }

        return list;
    }

    /**
     * Builds the VO view, which takes only part of the entity: ids, report and location fields,
     * severity and codes, responsibility fields, description, photo url, status, pass times and
     * the dpa id. deficiencyId, update info, the deletion flag, verification data, comments and
     * deficiencyPhotoUrlPhoto are not copied and stay as the new VO has them.
     */
    @Override
    public InspectionNcDeficiencyBasicVo toVO(InspectionNcDeficiencyBasicEntity entity) {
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
        // createBy is a string on the entity but numeric on the VO, so it is parsed; "1024"
        // becomes 1024. The null check keeps a missing creator away from Long.parseLong and leaves
        // the VO's createBy unset. A non-numeric value makes Long.parseLong throw
        // NumberFormatException, which ends this call.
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
     * Follows the same element-by-element pattern as the DTO list overload, delegating to toVO. An
     * element whose createBy fails to parse stops the loop with that exception, so no partial list
     * is returned.
     */
    @Override
    public List<InspectionNcDeficiencyBasicVo> toVO(List<InspectionNcDeficiencyBasicEntity> entities) {
        if ( entities == null ) {
            return null;
        }

        List<InspectionNcDeficiencyBasicVo> list = new ArrayList<InspectionNcDeficiencyBasicVo>( entities.size() );
        for ( InspectionNcDeficiencyBasicEntity inspectionNcDeficiencyBasicEntity : entities ) {
            list.add( toVO( inspectionNcDeficiencyBasicEntity ) );
        }

        return list;
    }

    /**
     * Rebuilds an entity from an app DTO. It copies the same list of properties that toDTO writes,
     * in mirror, so the two methods stay paired. createBy passes through as a string here with no
     * parsing, unlike toVO.
     */
    @Override
    public InspectionNcDeficiencyBasicEntity toEntity(AppInspectionNcBasicDto dto) {
        if ( dto == null ) {
            return null;
        }

        InspectionNcDeficiencyBasicEntity inspectionNcDeficiencyBasicEntity = new InspectionNcDeficiencyBasicEntity();

        // The id is taken from the DTO as given. A null id yields an entity with a null id,
        // because nothing in this method assigns one.
        inspectionNcDeficiencyBasicEntity.setId( dto.getId() );
        inspectionNcDeficiencyBasicEntity.setReportId( dto.getReportId() );
        inspectionNcDeficiencyBasicEntity.setReportNo( dto.getReportNo() );
        inspectionNcDeficiencyBasicEntity.setPlanId( dto.getPlanId() );
        inspectionNcDeficiencyBasicEntity.setShipId( dto.getShipId() );
        inspectionNcDeficiencyBasicEntity.setCountryId( dto.getCountryId() );
        inspectionNcDeficiencyBasicEntity.setPortId( dto.getPortId() );
        inspectionNcDeficiencyBasicEntity.setAuditTypeId( dto.getAuditTypeId() );
        inspectionNcDeficiencyBasicEntity.setReportType( dto.getReportType() );
        inspectionNcDeficiencyBasicEntity.setSeverity( dto.getSeverity() );
        inspectionNcDeficiencyBasicEntity.setIsMemo( dto.getIsMemo() );
        inspectionNcDeficiencyBasicEntity.setDeficiencyCode( dto.getDeficiencyCode() );
        inspectionNcDeficiencyBasicEntity.setDeficiencyId( dto.getDeficiencyId() );
        inspectionNcDeficiencyBasicEntity.setEquipmentId( dto.getEquipmentId() );
        inspectionNcDeficiencyBasicEntity.setEquipmentValue( dto.getEquipmentValue() );
        inspectionNcDeficiencyBasicEntity.setExpirationTime( dto.getExpirationTime() );
        inspectionNcDeficiencyBasicEntity.setVesselPositionId( dto.getVesselPositionId() );
        inspectionNcDeficiencyBasicEntity.setVesselResponsibleId( dto.getVesselResponsibleId() );
        inspectionNcDeficiencyBasicEntity.setOfficePositionId( dto.getOfficePositionId() );
        inspectionNcDeficiencyBasicEntity.setOfficeResponsibleId( dto.getOfficeResponsibleId() );
        inspectionNcDeficiencyBasicEntity.setVesselPassTime( dto.getVesselPassTime() );
        inspectionNcDeficiencyBasicEntity.setOfficePassTime( dto.getOfficePassTime() );
        inspectionNcDeficiencyBasicEntity.setBasicDescription( dto.getBasicDescription() );
        inspectionNcDeficiencyBasicEntity.setDeficiencyPhotoUrl( dto.getDeficiencyPhotoUrl() );
        inspectionNcDeficiencyBasicEntity.setDeficiencyPhotoUrlPhoto( dto.getDeficiencyPhotoUrlPhoto() );
        inspectionNcDeficiencyBasicEntity.setStatus( dto.getStatus() );
        inspectionNcDeficiencyBasicEntity.setActionCode( dto.getActionCode() );
        inspectionNcDeficiencyBasicEntity.setFindingSectionCode( dto.getFindingSectionCode() );
        inspectionNcDeficiencyBasicEntity.setFindingCode( dto.getFindingCode() );
        // Audit fields and, further down, isDeleted come straight from the DTO. Whatever the
        // caller supplies for create time, creator, update info or the deletion flag is set on the
        // entity unless the caller overwrites it afterward.
        inspectionNcDeficiencyBasicEntity.setCreateTime( dto.getCreateTime() );
        inspectionNcDeficiencyBasicEntity.setCreateBy( dto.getCreateBy() );
        inspectionNcDeficiencyBasicEntity.setUpdateTime( dto.getUpdateTime() );
        inspectionNcDeficiencyBasicEntity.setUpdateBy( dto.getUpdateBy() );
        inspectionNcDeficiencyBasicEntity.setDpaPassTime( dto.getDpaPassTime() );
        inspectionNcDeficiencyBasicEntity.setIsDeleted( dto.getIsDeleted() );
        inspectionNcDeficiencyBasicEntity.setDpaId( dto.getDpaId() );
        inspectionNcDeficiencyBasicEntity.setNatureNonComformity( dto.getNatureNonComformity() );
        inspectionNcDeficiencyBasicEntity.setVerifyResult( dto.getVerifyResult() );
        inspectionNcDeficiencyBasicEntity.setVerifiedBy( dto.getVerifiedBy() );
        inspectionNcDeficiencyBasicEntity.setVerifyDate( dto.getVerifyDate() );
        inspectionNcDeficiencyBasicEntity.setVerification( dto.getVerification() );
        inspectionNcDeficiencyBasicEntity.setMasterUrl( dto.getMasterUrl() );
        inspectionNcDeficiencyBasicEntity.setMasterCommentDate( dto.getMasterCommentDate() );
        inspectionNcDeficiencyBasicEntity.setDpaCommentDate( dto.getDpaCommentDate() );
        inspectionNcDeficiencyBasicEntity.setComment( dto.getComment() );
        inspectionNcDeficiencyBasicEntity.setSource( dto.getSource() );
        inspectionNcDeficiencyBasicEntity.setFormSource( dto.getFormSource() );
        inspectionNcDeficiencyBasicEntity.setVerifiedByDict( dto.getVerifiedByDict() );
        inspectionNcDeficiencyBasicEntity.setMasterId( dto.getMasterId() );
        inspectionNcDeficiencyBasicEntity.setReportBy( dto.getReportBy() );
        inspectionNcDeficiencyBasicEntity.setReportDate( dto.getReportDate() );
        inspectionNcDeficiencyBasicEntity.setDateToRectify( dto.getDateToRectify() );
        inspectionNcDeficiencyBasicEntity.setLimitOfRequirements( dto.getLimitOfRequirements() );
        inspectionNcDeficiencyBasicEntity.setSubModuleCode( dto.getSubModuleCode() );
        inspectionNcDeficiencyBasicEntity.setStepId( dto.getStepId() );
        inspectionNcDeficiencyBasicEntity.setNcCode( dto.getNcCode() );
        inspectionNcDeficiencyBasicEntity.setNcCategory( dto.getNcCategory() );
        inspectionNcDeficiencyBasicEntity.setPic( dto.getPic() );
        inspectionNcDeficiencyBasicEntity.setSuptId( dto.getSuptId() );

        return inspectionNcDeficiencyBasicEntity;
    }

    /**
     * List form of toEntity with the same rules as the other list overloads: a null list gives
     * null, an empty list gives an empty list, and a null DTO element becomes a null entity entry
     * at the same index.
     */
    @Override
    public List<InspectionNcDeficiencyBasicEntity> toEntity(List<AppInspectionNcBasicDto> dtos) {
        if ( dtos == null ) {
            return null;
        }

        List<InspectionNcDeficiencyBasicEntity> list = new ArrayList<InspectionNcDeficiencyBasicEntity>( dtos.size() );
        for ( AppInspectionNcBasicDto appInspectionNcBasicDto : dtos ) {
            list.add( toEntity( appInspectionNcBasicDto ) );
        }

        return list;
    }
}
