/*
 * Converts work permit records between entity, DTO and VO by copying like-named fields one by one.
 * List forms map element by element through the single-object methods. The DTO and entity
 * directions copy the same twenty-eight fields, including id, the deletion flag and the create and
 * update audit values. toVO copies those same fields plus subModuleCode. No state is held between
 * calls, and a null argument, whether a whole list or a single item, gives null back.
 */
package com.norredex.seacon.backend.hsqe.mapstruct;

import com.norredex.seacon.backend.hsqe.model.dto.WorkPermitsDto;
import com.norredex.seacon.backend.hsqe.model.entity.WorkPermitsEntity;
import com.norredex.seacon.backend.hsqe.model.vo.WorkPermitsVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

/**
 * This is the Spring bean injected wherever WorkPermitsConverter is requested; it has no fields,
 * so concurrent calls share nothing.
 */
@Component
public class WorkPermitsConverterImpl implements WorkPermitsConverter {

    @Override
    public WorkPermitsDto toDTO(WorkPermitsEntity entity) {
        // Null maps to null here, so the list method below puts null in the slot of any null
        // entity rather than failing.
        if ( entity == null ) {
            return null;
        }

        WorkPermitsDto workPermitsDto = new WorkPermitsDto();

        workPermitsDto.setId( entity.getId() );
        workPermitsDto.setWorkPermitsNo( entity.getWorkPermitsNo() );
        workPermitsDto.setShipId( entity.getShipId() );
        workPermitsDto.setWorkPermitsType( entity.getWorkPermitsType() );
        workPermitsDto.setWorkPermitsStatus( entity.getWorkPermitsStatus() );
        workPermitsDto.setProcessType( entity.getProcessType() );
        // Start and end of the validity window are passed through independently, so the DTO holds
        // whatever pair the entity held.
        workPermitsDto.setValidateTimeStart( entity.getValidateTimeStart() );
        workPermitsDto.setValidateTimeEnd( entity.getValidateTimeEnd() );
        workPermitsDto.setYear( entity.getYear() );
        workPermitsDto.setIsPermitIssued( entity.getIsPermitIssued() );
        workPermitsDto.setPermitIssuedId( entity.getPermitIssuedId() );
        workPermitsDto.setPermitIssuedReason( entity.getPermitIssuedReason() );
        // Three groups follow the same pattern of flag, linked id and reason: permit issued,
        // safety meeting and risk assessment. Each group is copied as separate values, so a flag
        // and its id pass through in whatever combination the entity holds.
        workPermitsDto.setIsSafetyMeeting( entity.getIsSafetyMeeting() );
        workPermitsDto.setSafetyMeetingId( entity.getSafetyMeetingId() );
        workPermitsDto.setSafetyMeetingReason( entity.getSafetyMeetingReason() );
        workPermitsDto.setIsRiskAssessment( entity.getIsRiskAssessment() );
        workPermitsDto.setRiskAssessmentId( entity.getRiskAssessmentId() );
        workPermitsDto.setRiskAssessmentReason( entity.getRiskAssessmentReason() );
        workPermitsDto.setDocumentUrl( entity.getDocumentUrl() );
        workPermitsDto.setUploadUrl( entity.getUploadUrl() );
        workPermitsDto.setRoleCode( entity.getRoleCode() );
        // The deletion flag and the create and update audit values are passed through like any
        // other field.
        workPermitsDto.setIsDeleted( entity.getIsDeleted() );
        workPermitsDto.setCreateBy( entity.getCreateBy() );
        workPermitsDto.setCreateTime( entity.getCreateTime() );
        workPermitsDto.setUpdateBy( entity.getUpdateBy() );
        workPermitsDto.setUpdateTime( entity.getUpdateTime() );
        workPermitsDto.setApproveUserId( entity.getApproveUserId() );
        workPermitsDto.setSubmitTime( entity.getSubmitTime() );

        return workPermitsDto;
    }

    @Override
    public List<WorkPermitsDto> toDTO(List<WorkPermitsEntity> entities) {
        if ( entities == null ) {
            return null;
        }

        // Input length and order are kept: [e1, null, e2] gives [dto1, null, dto2], and an empty
        // input gives a new empty list.
        List<WorkPermitsDto> list = new ArrayList<WorkPermitsDto>( entities.size() );
        for ( WorkPermitsEntity workPermitsEntity : entities ) {
            list.add( toDTO( workPermitsEntity ) );
        }

        return list;
    }

    @Override
    public WorkPermitsVo toVO(WorkPermitsEntity entity) {
        if ( entity == null ) {
            return null;
        }

        WorkPermitsVo workPermitsVo = new WorkPermitsVo();

        // This copies the same fields as toDTO, with one extra at the end.
        workPermitsVo.setId( entity.getId() );
        workPermitsVo.setWorkPermitsNo( entity.getWorkPermitsNo() );
        workPermitsVo.setShipId( entity.getShipId() );
        workPermitsVo.setWorkPermitsType( entity.getWorkPermitsType() );
        workPermitsVo.setWorkPermitsStatus( entity.getWorkPermitsStatus() );
        workPermitsVo.setProcessType( entity.getProcessType() );
        workPermitsVo.setValidateTimeStart( entity.getValidateTimeStart() );
        workPermitsVo.setValidateTimeEnd( entity.getValidateTimeEnd() );
        workPermitsVo.setYear( entity.getYear() );
        workPermitsVo.setIsPermitIssued( entity.getIsPermitIssued() );
        workPermitsVo.setPermitIssuedId( entity.getPermitIssuedId() );
        workPermitsVo.setPermitIssuedReason( entity.getPermitIssuedReason() );
        workPermitsVo.setIsSafetyMeeting( entity.getIsSafetyMeeting() );
        workPermitsVo.setSafetyMeetingId( entity.getSafetyMeetingId() );
        workPermitsVo.setSafetyMeetingReason( entity.getSafetyMeetingReason() );
        workPermitsVo.setIsRiskAssessment( entity.getIsRiskAssessment() );
        workPermitsVo.setRiskAssessmentId( entity.getRiskAssessmentId() );
        workPermitsVo.setRiskAssessmentReason( entity.getRiskAssessmentReason() );
        workPermitsVo.setDocumentUrl( entity.getDocumentUrl() );
        workPermitsVo.setUploadUrl( entity.getUploadUrl() );
        workPermitsVo.setRoleCode( entity.getRoleCode() );
        workPermitsVo.setIsDeleted( entity.getIsDeleted() );
        workPermitsVo.setCreateBy( entity.getCreateBy() );
        workPermitsVo.setCreateTime( entity.getCreateTime() );
        workPermitsVo.setUpdateBy( entity.getUpdateBy() );
        workPermitsVo.setUpdateTime( entity.getUpdateTime() );
        workPermitsVo.setApproveUserId( entity.getApproveUserId() );
        workPermitsVo.setSubmitTime( entity.getSubmitTime() );
        // Only toVO reads subModuleCode, because toDTO and toEntity leave it out, so it reaches
        // callers only through the VO.
        workPermitsVo.setSubModuleCode( entity.getSubModuleCode() );

        return workPermitsVo;
    }

    @Override
    public List<WorkPermitsVo> toVO(List<WorkPermitsEntity> entities) {
        if ( entities == null ) {
            return null;
        }

        // This has the same shape as the DTO list: input length and order are kept, null elements
        // become null VOs, and an empty input gives an empty list.
        List<WorkPermitsVo> list = new ArrayList<WorkPermitsVo>( entities.size() );
        for ( WorkPermitsEntity workPermitsEntity : entities ) {
            list.add( toVO( workPermitsEntity ) );
        }

        return list;
    }

    @Override
    public WorkPermitsEntity toEntity(WorkPermitsDto dto) {
        if ( dto == null ) {
            return null;
        }

        WorkPermitsEntity workPermitsEntity = new WorkPermitsEntity();

        // The id is taken from the DTO as given, so the entity carries whatever id the caller put
        // there.
        workPermitsEntity.setId( dto.getId() );
        workPermitsEntity.setWorkPermitsNo( dto.getWorkPermitsNo() );
        workPermitsEntity.setShipId( dto.getShipId() );
        workPermitsEntity.setWorkPermitsType( dto.getWorkPermitsType() );
        workPermitsEntity.setWorkPermitsStatus( dto.getWorkPermitsStatus() );
        workPermitsEntity.setProcessType( dto.getProcessType() );
        workPermitsEntity.setValidateTimeStart( dto.getValidateTimeStart() );
        workPermitsEntity.setValidateTimeEnd( dto.getValidateTimeEnd() );
        workPermitsEntity.setYear( dto.getYear() );
        workPermitsEntity.setIsPermitIssued( dto.getIsPermitIssued() );
        workPermitsEntity.setPermitIssuedId( dto.getPermitIssuedId() );
        workPermitsEntity.setPermitIssuedReason( dto.getPermitIssuedReason() );
        workPermitsEntity.setIsSafetyMeeting( dto.getIsSafetyMeeting() );
        workPermitsEntity.setSafetyMeetingId( dto.getSafetyMeetingId() );
        workPermitsEntity.setSafetyMeetingReason( dto.getSafetyMeetingReason() );
        workPermitsEntity.setIsRiskAssessment( dto.getIsRiskAssessment() );
        workPermitsEntity.setRiskAssessmentId( dto.getRiskAssessmentId() );
        workPermitsEntity.setRiskAssessmentReason( dto.getRiskAssessmentReason() );
        workPermitsEntity.setDocumentUrl( dto.getDocumentUrl() );
        workPermitsEntity.setUploadUrl( dto.getUploadUrl() );
        workPermitsEntity.setRoleCode( dto.getRoleCode() );
        // The deletion flag and the audit values also come straight from the DTO, so the entity
        // holds whatever the caller supplied for them.
        workPermitsEntity.setIsDeleted( dto.getIsDeleted() );
        workPermitsEntity.setCreateBy( dto.getCreateBy() );
        workPermitsEntity.setCreateTime( dto.getCreateTime() );
        workPermitsEntity.setUpdateBy( dto.getUpdateBy() );
        workPermitsEntity.setUpdateTime( dto.getUpdateTime() );
        workPermitsEntity.setApproveUserId( dto.getApproveUserId() );
        workPermitsEntity.setSubmitTime( dto.getSubmitTime() );

        return workPermitsEntity;
    }

    @Override
    public List<WorkPermitsEntity> toEntity(List<WorkPermitsDto> dtos) {
        if ( dtos == null ) {
            return null;
        }

        // Each DTO goes through toEntity in order: [d1, null, d2] gives [e1, null, e2], and a null
        // list gives null rather than an empty list.
        List<WorkPermitsEntity> list = new ArrayList<WorkPermitsEntity>( dtos.size() );
        for ( WorkPermitsDto workPermitsDto : dtos ) {
            list.add( toEntity( workPermitsDto ) );
        }

        return list;
    }
}
