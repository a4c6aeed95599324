/*
 * Copies risk assessment ship report data field by field between the stored entity, the DTO and
 * the VO using plain getters and setters. Each single-object method returns null for a null input.
 * Each list method returns null for a null list; otherwise it calls the single-object overload on
 * every element in order, so a null element becomes a null entry. The creator and updater
 * identifiers are the only fields that change type: they are text on the entity and numbers on the
 * DTO and VO.
 */
package com.norredex.seacon.backend.hsqe.mapstruct;

import com.norredex.seacon.backend.hsqe.model.dto.RiskAssessmentShipReportDto;
import com.norredex.seacon.backend.hsqe.model.entity.RiskAssessmentShipReportEntity;
import com.norredex.seacon.backend.hsqe.model.vo.RiskAssessmentShipReportVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

/**
 * Registered as a Spring bean, so callers that inject the converter interface receive this
 * implementation.
 */
@Component
public class RiskAssessmentShipReportConverterImpl implements RiskAssessmentShipReportConverter {

    /**
     * Builds a DTO holding the shared report fields plus dataEdition. It leaves out
     * operationEnglish, operationChinese, currentApproveRole and approvalTime, which only toVO
     * copies.
     */
    @Override
    public RiskAssessmentShipReportDto toDTO(RiskAssessmentShipReportEntity entity) {
        if ( entity == null ) {
            return null;
        }

        RiskAssessmentShipReportDto riskAssessmentShipReportDto = new RiskAssessmentShipReportDto();

        riskAssessmentShipReportDto.setId( entity.getId() );
        riskAssessmentShipReportDto.setDeptType( entity.getDeptType() );
        riskAssessmentShipReportDto.setStatus( entity.getStatus() );
        riskAssessmentShipReportDto.setBaseId( entity.getBaseId() );
        riskAssessmentShipReportDto.setSubmitId( entity.getSubmitId() );
        riskAssessmentShipReportDto.setApproverId( entity.getApproverId() );
        riskAssessmentShipReportDto.setProjectId( entity.getProjectId() );
        riskAssessmentShipReportDto.setShipId( entity.getShipId() );
        riskAssessmentShipReportDto.setReportNo( entity.getReportNo() );
        riskAssessmentShipReportDto.setReturnReason( entity.getReturnReason() );
        riskAssessmentShipReportDto.setRaOperation( entity.getRaOperation() );
        riskAssessmentShipReportDto.setOperation( entity.getOperation() );
        riskAssessmentShipReportDto.setShipPosition( entity.getShipPosition() );
        riskAssessmentShipReportDto.setDescription( entity.getDescription() );
        riskAssessmentShipReportDto.setNote( entity.getNote() );
        riskAssessmentShipReportDto.setWorkType( entity.getWorkType() );
        riskAssessmentShipReportDto.setEstimatedTime( entity.getEstimatedTime() );
        // The null check skips the setter, so the DTO keeps its own default. Text such as "1024"
        // becomes 1024, but non-numeric or empty text makes Long.parseLong throw
        // NumberFormatException, which aborts the whole conversion.
        if ( entity.getCreateBy() != null ) {
            riskAssessmentShipReportDto.setCreateBy( Long.parseLong( entity.getCreateBy() ) );
        }
        riskAssessmentShipReportDto.setCreateRole( entity.getCreateRole() );
        riskAssessmentShipReportDto.setCreateTime( entity.getCreateTime() );
        // Parsed the same way as createBy. Non-numeric text throws, and a null value leaves the
        // DTO field unset.
        if ( entity.getUpdateBy() != null ) {
            riskAssessmentShipReportDto.setUpdateBy( Long.parseLong( entity.getUpdateBy() ) );
        }
        riskAssessmentShipReportDto.setIsDeleted( entity.getIsDeleted() );
        riskAssessmentShipReportDto.setUpdateTime( entity.getUpdateTime() );
        riskAssessmentShipReportDto.setSubModuleCode( entity.getSubModuleCode() );
        riskAssessmentShipReportDto.setMaxRisk( entity.getMaxRisk() );
        riskAssessmentShipReportDto.setShipMaxRisk( entity.getShipMaxRisk() );
        riskAssessmentShipReportDto.setDataEdition( entity.getDataEdition() );

        return riskAssessmentShipReportDto;
    }

    /**
     * Delegates each element to the single-entity toDTO, so the per-field rules, including the
     * parse failures, apply to every element.
     */
    @Override
    public List<RiskAssessmentShipReportDto> toDTO(List<RiskAssessmentShipReportEntity> entities) {
        if ( entities == null ) {
            return null;
        }

        // The list is sized to the input count, so the result has exactly one entry per input in
        // the same order. A null element maps to a null entry rather than being dropped.
        List<RiskAssessmentShipReportDto> list = new ArrayList<RiskAssessmentShipReportDto>( entities.size() );
        for ( RiskAssessmentShipReportEntity riskAssessmentShipReportEntity : entities ) {
            list.add( toDTO( riskAssessmentShipReportEntity ) );
        }

        return list;
    }

    /**
     * Builds the VO with the approval and bilingual operation fields: operationEnglish,
     * operationChinese, currentApproveRole and approvalTime. It does not copy dataEdition, which
     * toDTO does carry.
     */
    @Override
    public RiskAssessmentShipReportVo toVO(RiskAssessmentShipReportEntity entity) {
        if ( entity == null ) {
            return null;
        }

        RiskAssessmentShipReportVo riskAssessmentShipReportVo = new RiskAssessmentShipReportVo();

        riskAssessmentShipReportVo.setId( entity.getId() );
        riskAssessmentShipReportVo.setBaseId( entity.getBaseId() );
        riskAssessmentShipReportVo.setShipId( entity.getShipId() );
        riskAssessmentShipReportVo.setApproverId( entity.getApproverId() );
        riskAssessmentShipReportVo.setReportNo( entity.getReportNo() );
        riskAssessmentShipReportVo.setRaOperation( entity.getRaOperation() );
        riskAssessmentShipReportVo.setShipPosition( entity.getShipPosition() );
        riskAssessmentShipReportVo.setDescription( entity.getDescription() );
        riskAssessmentShipReportVo.setNote( entity.getNote() );
        riskAssessmentShipReportVo.setWorkType( entity.getWorkType() );
        riskAssessmentShipReportVo.setEstimatedTime( entity.getEstimatedTime() );
        // Same numeric parse as in toDTO. Text that is not a whole number, such as "12a", throws
        // before any later field is copied.
        if ( entity.getCreateBy() != null ) {
            riskAssessmentShipReportVo.setCreateBy( Long.parseLong( entity.getCreateBy() ) );
        }
        riskAssessmentShipReportVo.setCreateTime( entity.getCreateTime() );
        if ( entity.getUpdateBy() != null ) {
            riskAssessmentShipReportVo.setUpdateBy( Long.parseLong( entity.getUpdateBy() ) );
        }
        riskAssessmentShipReportVo.setIsDeleted( entity.getIsDeleted() );
        riskAssessmentShipReportVo.setUpdateTime( entity.getUpdateTime() );
        riskAssessmentShipReportVo.setSubModuleCode( entity.getSubModuleCode() );
        riskAssessmentShipReportVo.setStatus( entity.getStatus() );
        riskAssessmentShipReportVo.setProjectId( entity.getProjectId() );
        riskAssessmentShipReportVo.setOperation( entity.getOperation() );
        riskAssessmentShipReportVo.setOperationEnglish( entity.getOperationEnglish() );
        riskAssessmentShipReportVo.setOperationChinese( entity.getOperationChinese() );
        riskAssessmentShipReportVo.setReturnReason( entity.getReturnReason() );
        riskAssessmentShipReportVo.setDeptType( entity.getDeptType() );
        riskAssessmentShipReportVo.setCreateRole( entity.getCreateRole() );
        riskAssessmentShipReportVo.setCurrentApproveRole( entity.getCurrentApproveRole() );
        riskAssessmentShipReportVo.setApprovalTime( entity.getApprovalTime() );
        riskAssessmentShipReportVo.setSubmitId( entity.getSubmitId() );
        riskAssessmentShipReportVo.setMaxRisk( entity.getMaxRisk() );
        riskAssessmentShipReportVo.setShipMaxRisk( entity.getShipMaxRisk() );

        return riskAssessmentShipReportVo;
    }

    /**
     * Mirrors the DTO list method but calls toVO for each element, keeping input order and turning
     * null elements into null entries.
     */
    @Override
    public List<RiskAssessmentShipReportVo> toVO(List<RiskAssessmentShipReportEntity> entities) {
        if ( entities == null ) {
            return null;
        }

        List<RiskAssessmentShipReportVo> list = new ArrayList<RiskAssessmentShipReportVo>( entities.size() );
        for ( RiskAssessmentShipReportEntity riskAssessmentShipReportEntity : entities ) {
            list.add( toVO( riskAssessmentShipReportEntity ) );
        }

        return list;
    }

    /**
     * Reverses toDTO for the stored fields, including dataEdition. Nothing here sets the VO-only
     * fields operationEnglish, operationChinese, currentApproveRole or approvalTime, so they stay
     * at the entity's defaults.
     */
    @Override
    public RiskAssessmentShipReportEntity toEntity(RiskAssessmentShipReportDto dto) {
        if ( dto == null ) {
            return null;
        }

        RiskAssessmentShipReportEntity riskAssessmentShipReportEntity = new RiskAssessmentShipReportEntity();

        riskAssessmentShipReportEntity.setId( dto.getId() );
        riskAssessmentShipReportEntity.setCreateTime( dto.getCreateTime() );
        // String.valueOf turns 1024 into "1024", which parses back to the same number. A round
        // trip from entity text is not always exact, though: "007" becomes 7 in toDTO and comes
        // back as "7".
        if ( dto.getCreateBy() != null ) {
            riskAssessmentShipReportEntity.setCreateBy( String.valueOf( dto.getCreateBy() ) );
        }
        riskAssessmentShipReportEntity.setUpdateTime( dto.getUpdateTime() );
        // A null updateBy is skipped, so the entity field keeps its default rather than being set
        // to the text "null".
        if ( dto.getUpdateBy() != null ) {
            riskAssessmentShipReportEntity.setUpdateBy( String.valueOf( dto.getUpdateBy() ) );
        }
        riskAssessmentShipReportEntity.setIsDeleted( dto.getIsDeleted() );
        riskAssessmentShipReportEntity.setBaseId( dto.getBaseId() );
        riskAssessmentShipReportEntity.setProjectId( dto.getProjectId() );
        riskAssessmentShipReportEntity.setOperation( dto.getOperation() );
        riskAssessmentShipReportEntity.setShipId( dto.getShipId() );
        riskAssessmentShipReportEntity.setRaOperation( dto.getRaOperation() );
        riskAssessmentShipReportEntity.setShipPosition( dto.getShipPosition() );
        riskAssessmentShipReportEntity.setReportNo( dto.getReportNo() );
        riskAssessmentShipReportEntity.setDescription( dto.getDescription() );
        riskAssessmentShipReportEntity.setNote( dto.getNote() );
        riskAssessmentShipReportEntity.setReturnReason( dto.getReturnReason() );
        riskAssessmentShipReportEntity.setWorkType( dto.getWorkType() );
        riskAssessmentShipReportEntity.setDeptType( dto.getDeptType() );
        riskAssessmentShipReportEntity.setEstimatedTime( dto.getEstimatedTime() );
        riskAssessmentShipReportEntity.setCreateRole( dto.getCreateRole() );
        riskAssessmentShipReportEntity.setApproverId( dto.getApproverId() );
        riskAssessmentShipReportEntity.setSubmitId( dto.getSubmitId() );
        riskAssessmentShipReportEntity.setMaxRisk( dto.getMaxRisk() );
        riskAssessmentShipReportEntity.setShipMaxRisk( dto.getShipMaxRisk() );
        riskAssessmentShipReportEntity.setStatus( dto.getStatus() );
        riskAssessmentShipReportEntity.setSubModuleCode( dto.getSubModuleCode() );
        riskAssessmentShipReportEntity.setDataEdition( dto.getDataEdition() );

        return riskAssessmentShipReportEntity;
    }

    /**
     * Same pattern as the other list methods: a null list gives null, and each DTO is passed to
     * the single-object toEntity in order.
     */
    @Override
    public List<RiskAssessmentShipReportEntity> toEntity(List<RiskAssessmentShipReportDto> dtos) {
        if ( dtos == null ) {
            return null;
        }

        // The capacity matches the DTO count. Null DTOs come back as null entities in their
        // original positions, so callers that persist the result must handle them.
        List<RiskAssessmentShipReportEntity> list = new ArrayList<RiskAssessmentShipReportEntity>( dtos.size() );
        for ( RiskAssessmentShipReportDto riskAssessmentShipReportDto : dtos ) {
            list.add( toEntity( riskAssessmentShipReportDto ) );
        }

        return list;
    }
}
