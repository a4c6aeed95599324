/*
 * Copies voyage repair records between the persistence entity, the DTO and the VO by calling one
 * setter per field on a newly created target. The entity holds createBy and updateBy as strings,
 * while the DTO and VO hold them as longs. So toDTO and toVO parse them, and toEntity turns them
 * back into decimal text. The list overloads call the single-record methods element by element,
 * and every method returns null for a null argument. The three shapes do not carry the same
 * fields: createTime goes only into the VO, and updateBy never reaches the VO.
 */
package com.norredex.seacon.backend.pms.mapstruct;

import com.norredex.seacon.backend.pms.dto.VoyageRepairDto;
import com.norredex.seacon.backend.pms.entity.VoyageRepairEntity;
import com.norredex.seacon.backend.pms.vo.VoyageRepairVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

/**
 * Registered as a Spring component so it can be injected wherever VoyageRepairConverter is
 * requested; it has no fields, so calls share no state.
 */
@Component
public class VoyageRepairConverterImpl implements VoyageRepairConverter {

    /**
     * Builds a new DTO from an entity field by field; createTime is not copied into the DTO,
     * unlike in toVO.
     */
    @Override
    public VoyageRepairDto toDTO(VoyageRepairEntity entity) {
        // A null entity yields null rather than an empty DTO, so the list overload puts null in
        // the slot of a null element.
        if ( entity == null ) {
            return null;
        }

        VoyageRepairDto voyageRepairDto = new VoyageRepairDto();

        voyageRepairDto.setId( entity.getId() );
        voyageRepairDto.setShipId( entity.getShipId() );
        voyageRepairDto.setDefectNo( entity.getDefectNo() );
        voyageRepairDto.setSectionName( entity.getSectionName() );
        voyageRepairDto.setEquipmentCode( entity.getEquipmentCode() );
        voyageRepairDto.setEquipmentName( entity.getEquipmentName() );
        voyageRepairDto.setEquipmentMaker( entity.getEquipmentMaker() );
        voyageRepairDto.setEquipmentModel( entity.getEquipmentModel() );
        voyageRepairDto.setEquipmentSerial( entity.getEquipmentSerial() );
        voyageRepairDto.setTitle( entity.getTitle() );
        voyageRepairDto.setLevel( entity.getLevel() );
        voyageRepairDto.setCategory( entity.getCategory() );
        voyageRepairDto.setIssueDate( entity.getIssueDate() );
        voyageRepairDto.setDescription( entity.getDescription() );
        voyageRepairDto.setConsequence( entity.getConsequence() );
        voyageRepairDto.setRootCause( entity.getRootCause() );
        voyageRepairDto.setCorrectAction( entity.getCorrectAction() );
        voyageRepairDto.setIsRun( entity.getIsRun() );
        voyageRepairDto.setBackupCondition( entity.getBackupCondition() );
        voyageRepairDto.setEquipmentRemark( entity.getEquipmentRemark() );
        voyageRepairDto.setSpareRequired( entity.getSpareRequired() );
        voyageRepairDto.setCompleteDate( entity.getCompleteDate() );
        voyageRepairDto.setRiskAssessRequired( entity.getRiskAssessRequired() );
        voyageRepairDto.setWorkPermitRequired( entity.getWorkPermitRequired() );
        voyageRepairDto.setRemark( entity.getRemark() );
        voyageRepairDto.setInformClass( entity.getInformClass() );
        voyageRepairDto.setInformFlag( entity.getInformFlag() );
        voyageRepairDto.setServiceRequired( entity.getServiceRequired() );
        voyageRepairDto.setReviewRemark( entity.getReviewRemark() );
        voyageRepairDto.setReportDate( entity.getReportDate() );
        voyageRepairDto.setReportBy( entity.getReportBy() );
        voyageRepairDto.setCurrentApprover( entity.getCurrentApprover() );
        voyageRepairDto.setLeaderId( entity.getLeaderId() );
        voyageRepairDto.setCaptainId( entity.getCaptainId() );
        voyageRepairDto.setStatus( entity.getStatus() );
        // createBy is text on the entity but a long on the DTO. Long.parseLong turns "42" into 42
        // and throws NumberFormatException for text such as "admin" or "", so the whole conversion
        // fails on a non-numeric creator. When the entity value is null the setter is skipped, and
        // the DTO keeps whatever createBy it was constructed with.
        if ( entity.getCreateBy() != null ) {
            voyageRepairDto.setCreateBy( Long.parseLong( entity.getCreateBy() ) );
        }
        // Same parse rule for updateBy: "7" becomes 7L, non-numeric text throws, and a null value
        // leaves the DTO field untouched.
        if ( entity.getUpdateBy() != null ) {
            voyageRepairDto.setUpdateBy( Long.parseLong( entity.getUpdateBy() ) );
        }
        voyageRepairDto.setJobId( entity.getJobId() );
        voyageRepairDto.setApproveFlow( entity.getApproveFlow() );

        return voyageRepairDto;
    }

    /**
     * Converts a list by calling the single-entity toDTO for each element in iteration order.
     */
    @Override
    public List<VoyageRepairDto> toDTO(List<VoyageRepairEntity> entity) {
        // A null list gives null, while an empty list gives a new empty ArrayList.
        if ( entity == null ) {
            return null;
        }

        // Capacity is preset to the source size, so for example 500 entities fill the list without
        // regrowth; the result is a new list, separate from the input.
        List<VoyageRepairDto> list = new ArrayList<VoyageRepairDto>( entity.size() );
        for ( VoyageRepairEntity voyageRepairEntity : entity ) {
            list.add( toDTO( voyageRepairEntity ) );
        }

        return list;
    }

    /**
     * Builds the VO the same way as toDTO, with two differences in coverage: createTime is copied
     * here, and updateBy is not.
     */
    @Override
    public VoyageRepairVo toVO(VoyageRepairEntity voyageRepairEntity) {
        if ( voyageRepairEntity == null ) {
            return null;
        }

        VoyageRepairVo voyageRepairVo = new VoyageRepairVo();

        voyageRepairVo.setId( voyageRepairEntity.getId() );
        voyageRepairVo.setShipId( voyageRepairEntity.getShipId() );
        voyageRepairVo.setDefectNo( voyageRepairEntity.getDefectNo() );
        voyageRepairVo.setSectionName( voyageRepairEntity.getSectionName() );
        voyageRepairVo.setEquipmentCode( voyageRepairEntity.getEquipmentCode() );
        voyageRepairVo.setEquipmentName( voyageRepairEntity.getEquipmentName() );
        voyageRepairVo.setEquipmentMaker( voyageRepairEntity.getEquipmentMaker() );
        voyageRepairVo.setEquipmentModel( voyageRepairEntity.getEquipmentModel() );
        voyageRepairVo.setEquipmentSerial( voyageRepairEntity.getEquipmentSerial() );
        voyageRepairVo.setTitle( voyageRepairEntity.getTitle() );
        voyageRepairVo.setLevel( voyageRepairEntity.getLevel() );
        voyageRepairVo.setCategory( voyageRepairEntity.getCategory() );
        voyageRepairVo.setIssueDate( voyageRepairEntity.getIssueDate() );
        voyageRepairVo.setDescription( voyageRepairEntity.getDescription() );
        voyageRepairVo.setConsequence( voyageRepairEntity.getConsequence() );
        voyageRepairVo.setRootCause( voyageRepairEntity.getRootCause() );
        voyageRepairVo.setCorrectAction( voyageRepairEntity.getCorrectAction() );
        voyageRepairVo.setIsRun( voyageRepairEntity.getIsRun() );
        voyageRepairVo.setBackupCondition( voyageRepairEntity.getBackupCondition() );
        voyageRepairVo.setEquipmentRemark( voyageRepairEntity.getEquipmentRemark() );
        voyageRepairVo.setSpareRequired( voyageRepairEntity.getSpareRequired() );
        voyageRepairVo.setCompleteDate( voyageRepairEntity.getCompleteDate() );
        voyageRepairVo.setRiskAssessRequired( voyageRepairEntity.getRiskAssessRequired() );
        voyageRepairVo.setWorkPermitRequired( voyageRepairEntity.getWorkPermitRequired() );
        voyageRepairVo.setRemark( voyageRepairEntity.getRemark() );
        voyageRepairVo.setInformClass( voyageRepairEntity.getInformClass() );
        voyageRepairVo.setInformFlag( voyageRepairEntity.getInformFlag() );
        voyageRepairVo.setServiceRequired( voyageRepairEntity.getServiceRequired() );
        voyageRepairVo.setReviewRemark( voyageRepairEntity.getReviewRemark() );
        voyageRepairVo.setReportDate( voyageRepairEntity.getReportDate() );
        voyageRepairVo.setReportBy( voyageRepairEntity.getReportBy() );
        voyageRepairVo.setCurrentApprover( voyageRepairEntity.getCurrentApprover() );
        voyageRepairVo.setLeaderId( voyageRepairEntity.getLeaderId() );
        voyageRepairVo.setCaptainId( voyageRepairEntity.getCaptainId() );
        voyageRepairVo.setStatus( voyageRepairEntity.getStatus() );
        // createTime is passed through with the same type, unlike createBy below, which needs
        // conversion.
        voyageRepairVo.setCreateTime( voyageRepairEntity.getCreateTime() );
        // Parses createBy with the same rule as toDTO: "15" gives 15L, non-numeric text throws
        // NumberFormatException, and null skips the setter.
        if ( voyageRepairEntity.getCreateBy() != null ) {
            voyageRepairVo.setCreateBy( Long.parseLong( voyageRepairEntity.getCreateBy() ) );
        }
        voyageRepairVo.setApproveFlow( voyageRepairEntity.getApproveFlow() );
        voyageRepairVo.setJobId( voyageRepairEntity.getJobId() );

        return voyageRepairVo;
    }

    /**
     * Element-wise counterpart of toVO; a null entity in the list becomes a null VO at the same
     * index, and an empty list gives an empty ArrayList.
     */
    @Override
    public List<VoyageRepairVo> toVO(List<VoyageRepairEntity> entities) {
        if ( entities == null ) {
            return null;
        }

        List<VoyageRepairVo> list = new ArrayList<VoyageRepairVo>( entities.size() );
        for ( VoyageRepairEntity voyageRepairEntity : entities ) {
            list.add( toVO( voyageRepairEntity ) );
        }

        return list;
    }

    /**
     * Reverses toDTO: the long createBy and updateBy become decimal strings, and createTime is not
     * set on the new entity.
     */
    @Override
    public VoyageRepairEntity toEntity(VoyageRepairDto voyageRepairDto) {
        if ( voyageRepairDto == null ) {
            return null;
        }

        VoyageRepairEntity voyageRepairEntity = new VoyageRepairEntity();

        // The id is copied unchanged, including null.
        voyageRepairEntity.setId( voyageRepairDto.getId() );
        // String.valueOf writes the long in plain decimal, so 42L becomes "42". A round trip
        // through toDTO and back drops leading zeros, turning "007" into 7L and then "7".
        if ( voyageRepairDto.getCreateBy() != null ) {
            voyageRepairEntity.setCreateBy( String.valueOf( voyageRepairDto.getCreateBy() ) );
        }
        // Same conversion for updateBy; a null DTO value leaves the entity's updateBy unset.
        if ( voyageRepairDto.getUpdateBy() != null ) {
            voyageRepairEntity.setUpdateBy( String.valueOf( voyageRepairDto.getUpdateBy() ) );
        }
        voyageRepairEntity.setShipId( voyageRepairDto.getShipId() );
        voyageRepairEntity.setDefectNo( voyageRepairDto.getDefectNo() );
        voyageRepairEntity.setSectionName( voyageRepairDto.getSectionName() );
        voyageRepairEntity.setEquipmentCode( voyageRepairDto.getEquipmentCode() );
        voyageRepairEntity.setEquipmentName( voyageRepairDto.getEquipmentName() );
        voyageRepairEntity.setEquipmentMaker( voyageRepairDto.getEquipmentMaker() );
        voyageRepairEntity.setEquipmentModel( voyageRepairDto.getEquipmentModel() );
        voyageRepairEntity.setEquipmentSerial( voyageRepairDto.getEquipmentSerial() );
        voyageRepairEntity.setTitle( voyageRepairDto.getTitle() );
        voyageRepairEntity.setLevel( voyageRepairDto.getLevel() );
        voyageRepairEntity.setCategory( voyageRepairDto.getCategory() );
        voyageRepairEntity.setIssueDate( voyageRepairDto.getIssueDate() );
        voyageRepairEntity.setDescription( voyageRepairDto.getDescription() );
        voyageRepairEntity.setConsequence( voyageRepairDto.getConsequence() );
        voyageRepairEntity.setRootCause( voyageRepairDto.getRootCause() );
        voyageRepairEntity.setCorrectAction( voyageRepairDto.getCorrectAction() );
        voyageRepairEntity.setIsRun( voyageRepairDto.getIsRun() );
        voyageRepairEntity.setBackupCondition( voyageRepairDto.getBackupCondition() );
        voyageRepairEntity.setEquipmentRemark( voyageRepairDto.getEquipmentRemark() );
        voyageRepairEntity.setSpareRequired( voyageRepairDto.getSpareRequired() );
        voyageRepairEntity.setCompleteDate( voyageRepairDto.getCompleteDate() );
        voyageRepairEntity.setRiskAssessRequired( voyageRepairDto.getRiskAssessRequired() );
        voyageRepairEntity.setWorkPermitRequired( voyageRepairDto.getWorkPermitRequired() );
        voyageRepairEntity.setRemark( voyageRepairDto.getRemark() );
        voyageRepairEntity.setInformClass( voyageRepairDto.getInformClass() );
        voyageRepairEntity.setInformFlag( voyageRepairDto.getInformFlag() );
        voyageRepairEntity.setServiceRequired( voyageRepairDto.getServiceRequired() );
        voyageRepairEntity.setReviewRemark( voyageRepairDto.getReviewRemark() );
        voyageRepairEntity.setReportDate( voyageRepairDto.getReportDate() );
        voyageRepairEntity.setReportBy( voyageRepairDto.getReportBy() );
        voyageRepairEntity.setCurrentApprover( voyageRepairDto.getCurrentApprover() );
        voyageRepairEntity.setLeaderId( voyageRepairDto.getLeaderId() );
        voyageRepairEntity.setCaptainId( voyageRepairDto.getCaptainId() );
        voyageRepairEntity.setStatus( voyageRepairDto.getStatus() );
        voyageRepairEntity.setApproveFlow( voyageRepairDto.getApproveFlow() );
        voyageRepairEntity.setJobId( voyageRepairDto.getJobId() );

        return voyageRepairEntity;
    }

    /**
     * List counterpart of toEntity: null gives null, an empty list gives an empty ArrayList, and a
     * null DTO element becomes a null entity entry.
     */
    @Override
    public List<VoyageRepairEntity> toEntity(List<VoyageRepairDto> dtos) {
        if ( dtos == null ) {
            return null;
        }

        List<VoyageRepairEntity> list = new ArrayList<VoyageRepairEntity>( dtos.size() );
        for ( VoyageRepairDto voyageRepairDto : dtos ) {
            list.add( toEntity( voyageRepairDto ) );
        }

        return list;
    }
}
