/*
 * Converts Sq002 audit record data among three shapes: the persistence entity, a DTO and a VO. The
 * entity-to-DTO, entity-to-VO and DTO-to-entity methods each create a new target and copy the same
 * sixteen properties field by field, from the id and report number through the audit findings to
 * the status, the creator and updater stamps and the deletion flag. Each list method iterates its
 * input in order and hands every element to the single-object overload, so the per-record copy
 * rules live in one place per direction. Nothing is cached between calls, and null input maps to
 * null output at both the list and the element level.
 */
package com.norredex.seacon.backend.hsqe.mapstruct;

import com.norredex.seacon.backend.hsqe.model.dto.Sq002AuditRecordOfSqmsImplementationAshoreDto;
import com.norredex.seacon.backend.hsqe.model.entity.Sq002AuditRecordOfSqmsImplementationAshoreEntity;
import com.norredex.seacon.backend.hsqe.model.vo.Sq002AuditRecordOfSqmsImplementationAshoreVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

/**
 * Marked as a Spring component so Spring can create this class and inject it where the converter
 * interface is required.
 */
@Component
public class Sq002AuditRecordOfSqmsImplementationAshoreConverterImpl implements Sq002AuditRecordOfSqmsImplementationAshoreConverter {

    @Override
    public Sq002AuditRecordOfSqmsImplementationAshoreDto toDTO(Sq002AuditRecordOfSqmsImplementationAshoreEntity sq002AuditRecordOfSqmsImplementationAshoreEntity) {
        if ( sq002AuditRecordOfSqmsImplementationAshoreEntity == null ) {
            return null;
        }

        Sq002AuditRecordOfSqmsImplementationAshoreDto sq002AuditRecordOfSqmsImplementationAshoreDto = new Sq002AuditRecordOfSqmsImplementationAshoreDto();

        // Carrying the id lets the DTO be matched back to the entity it was built from.
        sq002AuditRecordOfSqmsImplementationAshoreDto.setId( sq002AuditRecordOfSqmsImplementationAshoreEntity.getId() );
        sq002AuditRecordOfSqmsImplementationAshoreDto.setReportNo( sq002AuditRecordOfSqmsImplementationAshoreEntity.getReportNo() );
        sq002AuditRecordOfSqmsImplementationAshoreDto.setAuditee( sq002AuditRecordOfSqmsImplementationAshoreEntity.getAuditee() );
        sq002AuditRecordOfSqmsImplementationAshoreDto.setDateOfAudit( sq002AuditRecordOfSqmsImplementationAshoreEntity.getDateOfAudit() );
        sq002AuditRecordOfSqmsImplementationAshoreDto.setContentsOfAudit( sq002AuditRecordOfSqmsImplementationAshoreEntity.getContentsOfAudit() );
        sq002AuditRecordOfSqmsImplementationAshoreDto.setResultOfFamiliarization( sq002AuditRecordOfSqmsImplementationAshoreEntity.getResultOfFamiliarization() );
        sq002AuditRecordOfSqmsImplementationAshoreDto.setResultOfSqmsImplementation( sq002AuditRecordOfSqmsImplementationAshoreEntity.getResultOfSqmsImplementation() );
        sq002AuditRecordOfSqmsImplementationAshoreDto.setDeficienciesRaised( sq002AuditRecordOfSqmsImplementationAshoreEntity.getDeficienciesRaised() );
        sq002AuditRecordOfSqmsImplementationAshoreDto.setOverallEvaluation( sq002AuditRecordOfSqmsImplementationAshoreEntity.getOverallEvaluation() );
        sq002AuditRecordOfSqmsImplementationAshoreDto.setDepartmentHead( sq002AuditRecordOfSqmsImplementationAshoreEntity.getDepartmentHead() );
        // Status and the create and update stamps below are copied as well, so a caller of toDTO
        // sees the bookkeeping values the entity holds.
        sq002AuditRecordOfSqmsImplementationAshoreDto.setStatus( sq002AuditRecordOfSqmsImplementationAshoreEntity.getStatus() );
        sq002AuditRecordOfSqmsImplementationAshoreDto.setCreateBy( sq002AuditRecordOfSqmsImplementationAshoreEntity.getCreateBy() );
        sq002AuditRecordOfSqmsImplementationAshoreDto.setCreateTime( sq002AuditRecordOfSqmsImplementationAshoreEntity.getCreateTime() );
        sq002AuditRecordOfSqmsImplementationAshoreDto.setUpdateBy( sq002AuditRecordOfSqmsImplementationAshoreEntity.getUpdateBy() );
        sq002AuditRecordOfSqmsImplementationAshoreDto.setUpdateTime( sq002AuditRecordOfSqmsImplementationAshoreEntity.getUpdateTime() );
        // The deletion flag is passed through, not used as a filter: a record marked deleted still
        // converts to a full DTO, so any filtering of deleted records has to happen outside this
        // method.
        sq002AuditRecordOfSqmsImplementationAshoreDto.setIsDeleted( sq002AuditRecordOfSqmsImplementationAshoreEntity.getIsDeleted() );

        return sq002AuditRecordOfSqmsImplementationAshoreDto;
    }

    @Override
    public List<Sq002AuditRecordOfSqmsImplementationAshoreDto> toDTO(List<Sq002AuditRecordOfSqmsImplementationAshoreEntity> list) {
        if ( list == null ) {
            return null;
        }

        // Sized to the input up front so that appending every element does not regrow the backing
        // array.
        List<Sq002AuditRecordOfSqmsImplementationAshoreDto> list1 = new ArrayList<Sq002AuditRecordOfSqmsImplementationAshoreDto>( list.size() );
        for ( Sq002AuditRecordOfSqmsImplementationAshoreEntity sq002AuditRecordOfSqmsImplementationAshoreEntity : list ) {
            list1.add( toDTO( sq002AuditRecordOfSqmsImplementationAshoreEntity ) );
        }

        return list1;
    }

    @Override
    public Sq002AuditRecordOfSqmsImplementationAshoreVo toVO(Sq002AuditRecordOfSqmsImplementationAshoreEntity sq002AuditRecordOfSqmsImplementationAshoreEntity) {
        if ( sq002AuditRecordOfSqmsImplementationAshoreEntity == null ) {
            return null;
        }

        Sq002AuditRecordOfSqmsImplementationAshoreVo sq002AuditRecordOfSqmsImplementationAshoreVo = new Sq002AuditRecordOfSqmsImplementationAshoreVo();

        sq002AuditRecordOfSqmsImplementationAshoreVo.setId( sq002AuditRecordOfSqmsImplementationAshoreEntity.getId() );
        sq002AuditRecordOfSqmsImplementationAshoreVo.setReportNo( sq002AuditRecordOfSqmsImplementationAshoreEntity.getReportNo() );
        sq002AuditRecordOfSqmsImplementationAshoreVo.setAuditee( sq002AuditRecordOfSqmsImplementationAshoreEntity.getAuditee() );
        sq002AuditRecordOfSqmsImplementationAshoreVo.setDateOfAudit( sq002AuditRecordOfSqmsImplementationAshoreEntity.getDateOfAudit() );
        sq002AuditRecordOfSqmsImplementationAshoreVo.setContentsOfAudit( sq002AuditRecordOfSqmsImplementationAshoreEntity.getContentsOfAudit() );
        sq002AuditRecordOfSqmsImplementationAshoreVo.setResultOfFamiliarization( sq002AuditRecordOfSqmsImplementationAshoreEntity.getResultOfFamiliarization() );
        sq002AuditRecordOfSqmsImplementationAshoreVo.setResultOfSqmsImplementation( sq002AuditRecordOfSqmsImplementationAshoreEntity.getResultOfSqmsImplementation() );
        sq002AuditRecordOfSqmsImplementationAshoreVo.setDeficienciesRaised( sq002AuditRecordOfSqmsImplementationAshoreEntity.getDeficienciesRaised() );
        sq002AuditRecordOfSqmsImplementationAshoreVo.setOverallEvaluation( sq002AuditRecordOfSqmsImplementationAshoreEntity.getOverallEvaluation() );
        sq002AuditRecordOfSqmsImplementationAshoreVo.setDepartmentHead( sq002AuditRecordOfSqmsImplementationAshoreEntity.getDepartmentHead() );
        sq002AuditRecordOfSqmsImplementationAshoreVo.setStatus( sq002AuditRecordOfSqmsImplementationAshoreEntity.getStatus() );
        sq002AuditRecordOfSqmsImplementationAshoreVo.setCreateBy( sq002AuditRecordOfSqmsImplementationAshoreEntity.getCreateBy() );
        sq002AuditRecordOfSqmsImplementationAshoreVo.setCreateTime( sq002AuditRecordOfSqmsImplementationAshoreEntity.getCreateTime() );
        sq002AuditRecordOfSqmsImplementationAshoreVo.setUpdateBy( sq002AuditRecordOfSqmsImplementationAshoreEntity.getUpdateBy() );
        sq002AuditRecordOfSqmsImplementationAshoreVo.setUpdateTime( sq002AuditRecordOfSqmsImplementationAshoreEntity.getUpdateTime() );
        // As in toDTO, deleted records are converted as they are, and the flag reaches the VO
        // unchanged.
        sq002AuditRecordOfSqmsImplementationAshoreVo.setIsDeleted( sq002AuditRecordOfSqmsImplementationAshoreEntity.getIsDeleted() );

        return sq002AuditRecordOfSqmsImplementationAshoreVo;
    }

    @Override
    public List<Sq002AuditRecordOfSqmsImplementationAshoreVo> toVO(List<Sq002AuditRecordOfSqmsImplementationAshoreEntity> list) {
        if ( list == null ) {
            return null;
        }

        List<Sq002AuditRecordOfSqmsImplementationAshoreVo> list1 = new ArrayList<Sq002AuditRecordOfSqmsImplementationAshoreVo>( list.size() );
        for ( Sq002AuditRecordOfSqmsImplementationAshoreEntity sq002AuditRecordOfSqmsImplementationAshoreEntity : list ) {
            list1.add( toVO( sq002AuditRecordOfSqmsImplementationAshoreEntity ) );
        }

        return list1;
    }

    @Override
    public Sq002AuditRecordOfSqmsImplementationAshoreEntity toEntity(Sq002AuditRecordOfSqmsImplementationAshoreDto sq002AuditRecordOfSqmsImplementationAshoreDto) {
        if ( sq002AuditRecordOfSqmsImplementationAshoreDto == null ) {
            return null;
        }

        Sq002AuditRecordOfSqmsImplementationAshoreEntity sq002AuditRecordOfSqmsImplementationAshoreEntity = new Sq002AuditRecordOfSqmsImplementationAshoreEntity();

        // Copying the id means a DTO that came from toDTO converts back into an entity with the
        // same id.
        sq002AuditRecordOfSqmsImplementationAshoreEntity.setId( sq002AuditRecordOfSqmsImplementationAshoreDto.getId() );
        sq002AuditRecordOfSqmsImplementationAshoreEntity.setReportNo( sq002AuditRecordOfSqmsImplementationAshoreDto.getReportNo() );
        sq002AuditRecordOfSqmsImplementationAshoreEntity.setAuditee( sq002AuditRecordOfSqmsImplementationAshoreDto.getAuditee() );
        sq002AuditRecordOfSqmsImplementationAshoreEntity.setDateOfAudit( sq002AuditRecordOfSqmsImplementationAshoreDto.getDateOfAudit() );
        sq002AuditRecordOfSqmsImplementationAshoreEntity.setContentsOfAudit( sq002AuditRecordOfSqmsImplementationAshoreDto.getContentsOfAudit() );
        sq002AuditRecordOfSqmsImplementationAshoreEntity.setResultOfFamiliarization( sq002AuditRecordOfSqmsImplementationAshoreDto.getResultOfFamiliarization() );
        sq002AuditRecordOfSqmsImplementationAshoreEntity.setResultOfSqmsImplementation( sq002AuditRecordOfSqmsImplementationAshoreDto.getResultOfSqmsImplementation() );
        sq002AuditRecordOfSqmsImplementationAshoreEntity.setDeficienciesRaised( sq002AuditRecordOfSqmsImplementationAshoreDto.getDeficienciesRaised() );
        sq002AuditRecordOfSqmsImplementationAshoreEntity.setOverallEvaluation( sq002AuditRecordOfSqmsImplementationAshoreDto.getOverallEvaluation() );
        sq002AuditRecordOfSqmsImplementationAshoreEntity.setDepartmentHead( sq002AuditRecordOfSqmsImplementationAshoreDto.getDepartmentHead() );
        sq002AuditRecordOfSqmsImplementationAshoreEntity.setStatus( sq002AuditRecordOfSqmsImplementationAshoreDto.getStatus() );
        // Creator and timestamps are taken from the DTO, not stamped here, so a round trip from
        // entity to DTO and back to entity reproduces the original values.
        sq002AuditRecordOfSqmsImplementationAshoreEntity.setCreateBy( sq002AuditRecordOfSqmsImplementationAshoreDto.getCreateBy() );
        sq002AuditRecordOfSqmsImplementationAshoreEntity.setCreateTime( sq002AuditRecordOfSqmsImplementationAshoreDto.getCreateTime() );
        sq002AuditRecordOfSqmsImplementationAshoreEntity.setUpdateBy( sq002AuditRecordOfSqmsImplementationAshoreDto.getUpdateBy() );
        sq002AuditRecordOfSqmsImplementationAshoreEntity.setUpdateTime( sq002AuditRecordOfSqmsImplementationAshoreDto.getUpdateTime() );
        sq002AuditRecordOfSqmsImplementationAshoreEntity.setIsDeleted( sq002AuditRecordOfSqmsImplementationAshoreDto.getIsDeleted() );

        return sq002AuditRecordOfSqmsImplementationAshoreEntity;
    }

    @Override
    public List<Sq002AuditRecordOfSqmsImplementationAshoreEntity> toEntity(List<Sq002AuditRecordOfSqmsImplementationAshoreDto> list) {
        if ( list == null ) {
            return null;
        }

        List<Sq002AuditRecordOfSqmsImplementationAshoreEntity> list1 = new ArrayList<Sq002AuditRecordOfSqmsImplementationAshoreEntity>( list.size() );
        for ( Sq002AuditRecordOfSqmsImplementationAshoreDto sq002AuditRecordOfSqmsImplementationAshoreDto : list ) {
            list1.add( toEntity( sq002AuditRecordOfSqmsImplementationAshoreDto ) );
        }

        return list1;
    }
}
