/*
 * Converts deficiency basic records between the persistence entity, the DTO and the VO, for one
 * object or a whole list. Each conversion creates a new target and fills it by calling each source
 * getter and the matching target setter. toDTO and toEntity carry the same set of properties, so
 * an entity sent through toDTO and then toEntity gets back each property mapped here. toVO carries
 * a smaller set and is the only method that changes a type, turning the creator from text into a
 * Long. Each list method hands its elements one by one to its single-object twin, and all six
 * methods return null for null input. The class has no fields and is registered as a Spring bean
 * through @Component.
 */
package com.norredex.seacon.backend.hsqe.mapstruct;

import com.norredex.seacon.backend.hsqe.model.dto.InspectionNcDeficiencyBasicDto;
import com.norredex.seacon.backend.hsqe.model.entity.InspectionNcDeficiencyBasicEntity;
import com.norredex.seacon.backend.hsqe.model.vo.InspectionNcDeficiencyBasicVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

/**
 * @Description 缺陷信息基础表-缺陷详情转换器
 */
@Component
public class InspectionNcDeficiencyBasicConverterImpl implements InspectionNcDeficiencyBasicConverter {

    /**
     * Builds a DTO from a persisted entity by assigning each of its 57 properties straight across,
     * with no conversion, defaulting or validation. The result is a new DTO object that holds the
     * entity's values as they were at the time of the call. The list version below reuses this
     * method for each element.
     */
    @Override
    public InspectionNcDeficiencyBasicDto toDTO(InspectionNcDeficiencyBasicEntity entity) {
        // A null entity gives a null DTO rather than an empty one, so callers must null-check the
        // result when the input may be missing.
        if ( entity == null ) {
            return null;
        }

        InspectionNcDeficiencyBasicDto inspectionNcDeficiencyBasicDto = new InspectionNcDeficiencyBasicDto();

        // Each value goes from getter to setter unchanged, so the source and target property types
        // must match. A null value on the entity stays null on the DTO.
        inspectionNcDeficiencyBasicDto.setId( entity.getId() );
        inspectionNcDeficiencyBasicDto.setReportId( entity.getReportId() );
        inspectionNcDeficiencyBasicDto.setReportNo( entity.getReportNo() );
        inspectionNcDeficiencyBasicDto.setPlanId( entity.getPlanId() );
        inspectionNcDeficiencyBasicDto.setShipId( entity.getShipId() );
        inspectionNcDeficiencyBasicDto.setCountryId( entity.getCountryId() );
        inspectionNcDeficiencyBasicDto.setPortId( entity.getPortId() );
        inspectionNcDeficiencyBasicDto.setAuditTypeId( entity.getAuditTypeId() );
        inspectionNcDeficiencyBasicDto.setReportType( entity.getReportType() );
        inspectionNcDeficiencyBasicDto.setDeficiencyId( entity.getDeficiencyId() );
        inspectionNcDeficiencyBasicDto.setSeverity( entity.getSeverity() );
        inspectionNcDeficiencyBasicDto.setIsMemo( entity.getIsMemo() );
        inspectionNcDeficiencyBasicDto.setDeficiencyCode( entity.getDeficiencyCode() );
        inspectionNcDeficiencyBasicDto.setEquipmentId( entity.getEquipmentId() );
        inspectionNcDeficiencyBasicDto.setEquipmentValue( entity.getEquipmentValue() );
        // Date and time properties such as expirationTime are passed on as they are; no time zone
        // or format handling happens here.
        inspectionNcDeficiencyBasicDto.setExpirationTime( entity.getExpirationTime() );
        inspectionNcDeficiencyBasicDto.setVesselPositionId( entity.getVesselPositionId() );
        inspectionNcDeficiencyBasicDto.setVesselResponsibleId( entity.getVesselResponsibleId() );
        inspectionNcDeficiencyBasicDto.setOfficePositionId( entity.getOfficePositionId() );
        inspectionNcDeficiencyBasicDto.setOfficeResponsibleId( entity.getOfficeResponsibleId() );
        inspectionNcDeficiencyBasicDto.setDeficiencyPhotoUrl( entity.getDeficiencyPhotoUrl() );
        // Both deficiencyPhotoUrl and deficiencyPhotoUrlPhoto are carried to the DTO. toVO carries
        // only the first of the two.
        inspectionNcDeficiencyBasicDto.setDeficiencyPhotoUrlPhoto( entity.getDeficiencyPhotoUrlPhoto() );
        inspectionNcDeficiencyBasicDto.setBasicDescription( entity.getBasicDescription() );
        inspectionNcDeficiencyBasicDto.setStatus( entity.getStatus() );
        inspectionNcDeficiencyBasicDto.setActionCode( entity.getActionCode() );
        inspectionNcDeficiencyBasicDto.setFindingSectionCode( entity.getFindingSectionCode() );
        inspectionNcDeficiencyBasicDto.setFindingCode( entity.getFindingCode() );
        inspectionNcDeficiencyBasicDto.setNatureNonComformity( entity.getNatureNonComformity() );
        inspectionNcDeficiencyBasicDto.setVesselPassTime( entity.getVesselPassTime() );
        inspectionNcDeficiencyBasicDto.setOfficePassTime( entity.getOfficePassTime() );
        inspectionNcDeficiencyBasicDto.setDpaPassTime( entity.getDpaPassTime() );
        inspectionNcDeficiencyBasicDto.setDpaId( entity.getDpaId() );
        inspectionNcDeficiencyBasicDto.setSource( entity.getSource() );
        inspectionNcDeficiencyBasicDto.setVerifyResult( entity.getVerifyResult() );
        inspectionNcDeficiencyBasicDto.setVerifiedBy( entity.getVerifiedBy() );
        inspectionNcDeficiencyBasicDto.setVerifyDate( entity.getVerifyDate() );
        inspectionNcDeficiencyBasicDto.setVerification( entity.getVerification() );
        inspectionNcDeficiencyBasicDto.setMasterUrl( entity.getMasterUrl() );
        inspectionNcDeficiencyBasicDto.setMasterCommentDate( entity.getMasterCommentDate() );
        inspectionNcDeficiencyBasicDto.setDpaCommentDate( entity.getDpaCommentDate() );
        inspectionNcDeficiencyBasicDto.setComment( entity.getComment() );
        inspectionNcDeficiencyBasicDto.setVerifiedByDict( entity.getVerifiedByDict() );
        inspectionNcDeficiencyBasicDto.setMasterId( entity.getMasterId() );
        inspectionNcDeficiencyBasicDto.setReportBy( entity.getReportBy() );
        inspectionNcDeficiencyBasicDto.setReportDate( entity.getReportDate() );
        inspectionNcDeficiencyBasicDto.setDateToRectify( entity.getDateToRectify() );
        inspectionNcDeficiencyBasicDto.setLimitOfRequirements( entity.getLimitOfRequirements() );
        inspectionNcDeficiencyBasicDto.setSubModuleCode( entity.getSubModuleCode() );
        inspectionNcDeficiencyBasicDto.setStepId( entity.getStepId() );
        inspectionNcDeficiencyBasicDto.setNcCode( entity.getNcCode() );
        inspectionNcDeficiencyBasicDto.setNcCategory( entity.getNcCategory() );
        inspectionNcDeficiencyBasicDto.setPic( entity.getPic() );
        // The audit properties (create and update time and user) go to the DTO unchanged; createBy
        // keeps the entity's type here, unlike in toVO.
        inspectionNcDeficiencyBasicDto.setCreateTime( entity.getCreateTime() );
        inspectionNcDeficiencyBasicDto.setCreateBy( entity.getCreateBy() );
        inspectionNcDeficiencyBasicDto.setUpdateTime( entity.getUpdateTime() );
        inspectionNcDeficiencyBasicDto.setUpdateBy( entity.getUpdateBy() );
        // Setter calls do not depend on one another, so their order can change. A property added
        // to both classes has to be added here by hand, or it will stay at the DTO's default.
        inspectionNcDeficiencyBasicDto.setSuptId( entity.getSuptId() );

        return inspectionNcDeficiencyBasicDto;
    }

    /**
     * Maps a list of entities by calling the single-entity toDTO on each one, in iteration order,
     * so the result has the same size and order as the input.
     */
    @Override
    public List<InspectionNcDeficiencyBasicDto> toDTO(List<InspectionNcDeficiencyBasicEntity> entities) {
        // A null list gives null, while an empty list gives a new empty list. Callers therefore
        // see two different results for "no entities".
        if ( entities == null ) {
            return null;
        }

        // The new list is pre-sized to the input size, because exactly one element is added per
        // input element.
        List<InspectionNcDeficiencyBasicDto> list = new ArrayList<InspectionNcDeficiencyBasicDto>( entities.size() );
        for ( InspectionNcDeficiencyBasicEntity inspectionNcDeficiencyBasicEntity : entities ) {
            // A null element in the input becomes a null element in the output, because toDTO
            // returns null for it and the loop does not skip it. For example, [e1, null] maps to
            // [d1, null].
            list.add( toDTO( inspectionNcDeficiencyBasicEntity ) );
        }

        return list;
    }

    /**
     * Builds a VO from an entity with 32 properties. deficiencyId, deficiencyPhotoUrlPhoto, the
     * verification and comment properties, the master, report, NC and step properties, pic, suptId
     * and the update audit properties are not set. Those properties keep whatever the VO's
     * constructor gives them.
     */
    @Override
    public InspectionNcDeficiencyBasicVo toVO(InspectionNcDeficiencyBasicEntity entity) {
        // A null entity gives a null VO, the same as in the other single-object methods.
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
        // createBy is text on the entity but a Long on the VO, so it is parsed with
        // Long.parseLong. For example, "1024" becomes 1024L. The null check leaves the VO's
        // createBy unset when the entity has no creator. Text that is not a valid long makes
        // parseLong throw NumberFormatException, and the whole toVO call fails with no VO
        // returned.
        if ( entity.getCreateBy() != null ) {
            inspectionNcDeficiencyBasicVo.setCreateBy( Long.parseLong( entity.getCreateBy() ) );
        }
        // createTime is passed on unchanged. Only createBy goes through a type change in this
        // method.
        inspectionNcDeficiencyBasicVo.setCreateTime( entity.getCreateTime() );
        inspectionNcDeficiencyBasicVo.setNatureNonComformity( entity.getNatureNonComformity() );
        inspectionNcDeficiencyBasicVo.setVesselPassTime( entity.getVesselPassTime() );
        inspectionNcDeficiencyBasicVo.setOfficePassTime( entity.getOfficePassTime() );
        inspectionNcDeficiencyBasicVo.setDpaPassTime( entity.getDpaPassTime() );
        inspectionNcDeficiencyBasicVo.setDpaId( entity.getDpaId() );

        return inspectionNcDeficiencyBasicVo;
    }

    /**
     * Maps each entity with the single-entity toVO, keeping the input's order and size. Null
     * elements become null entries.
     */
    @Override
    public List<InspectionNcDeficiencyBasicVo> toVO(List<InspectionNcDeficiencyBasicEntity> entities) {
        // A null list gives null. An empty list gives an empty list.
        if ( entities == null ) {
            return null;
        }

        List<InspectionNcDeficiencyBasicVo> list = new ArrayList<InspectionNcDeficiencyBasicVo>( entities.size() );
        for ( InspectionNcDeficiencyBasicEntity inspectionNcDeficiencyBasicEntity : entities ) {
            // If parsing createBy fails for any element, the exception leaves this method too, and
            // no partial list is returned.
            list.add( toVO( inspectionNcDeficiencyBasicEntity ) );
        }

        return list;
    }

    /**
     * Builds an entity from a DTO with the same property set that toDTO writes, so an entity → DTO
     * → entity round trip restores each mapped property. The id is taken from the DTO, so a DTO
     * with a null id gives an entity with a null id.
     */
    @Override
    public InspectionNcDeficiencyBasicEntity toEntity(InspectionNcDeficiencyBasicDto dto) {
        // A null DTO gives a null entity.
        if ( dto == null ) {
            return null;
        }

        InspectionNcDeficiencyBasicEntity inspectionNcDeficiencyBasicEntity = new InspectionNcDeficiencyBasicEntity();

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
        // The photo property carried only by the DTO and entity, not the VO, is restored here. A
        // DTO built from a VO would therefore arrive with it unset.
        inspectionNcDeficiencyBasicEntity.setDeficiencyPhotoUrlPhoto( dto.getDeficiencyPhotoUrlPhoto() );
        inspectionNcDeficiencyBasicEntity.setStatus( dto.getStatus() );
        inspectionNcDeficiencyBasicEntity.setActionCode( dto.getActionCode() );
        inspectionNcDeficiencyBasicEntity.setFindingSectionCode( dto.getFindingSectionCode() );
        inspectionNcDeficiencyBasicEntity.setFindingCode( dto.getFindingCode() );
        inspectionNcDeficiencyBasicEntity.setCreateTime( dto.getCreateTime() );
        // createBy is assigned unchanged with no parsing, because the DTO and entity share its
        // type. Only the VO direction converts it to a Long.
        inspectionNcDeficiencyBasicEntity.setCreateBy( dto.getCreateBy() );
        inspectionNcDeficiencyBasicEntity.setUpdateTime( dto.getUpdateTime() );
        inspectionNcDeficiencyBasicEntity.setUpdateBy( dto.getUpdateBy() );
        inspectionNcDeficiencyBasicEntity.setDpaPassTime( dto.getDpaPassTime() );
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
        // suptId is the last of the 57 properties. Any property added to the DTO and entity needs
        // a matching line here and in toDTO to survive a round trip.
        inspectionNcDeficiencyBasicEntity.setSuptId( dto.getSuptId() );

        return inspectionNcDeficiencyBasicEntity;
    }

    /**
     * Maps a list of DTOs with the single-DTO toEntity. Order and size are kept, null elements
     * become null entries, and a null list gives null.
     */
    @Override
    public List<InspectionNcDeficiencyBasicEntity> toEntity(List<InspectionNcDeficiencyBasicDto> dtos) {
        if ( dtos == null ) {
            return null;
        }

        // The list is pre-sized to the DTO count, because the loop adds exactly one entity per
        // DTO.
        List<InspectionNcDeficiencyBasicEntity> list = new ArrayList<InspectionNcDeficiencyBasicEntity>( dtos.size() );
        for ( InspectionNcDeficiencyBasicDto inspectionNcDeficiencyBasicDto : dtos ) {
            list.add( toEntity( inspectionNcDeficiencyBasicDto ) );
        }

        return list;
    }
}
