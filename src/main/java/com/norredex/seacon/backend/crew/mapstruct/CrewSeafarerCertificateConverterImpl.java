/*
 * Converts seafarer-certificate records between the persistence entity, the DTO and the VO by
 * plain property-by-property copying, with no computed or renamed values. Each single-object
 * method builds a fresh target and copies the certificate properties (seafarer and certificate
 * ids, number, rank, issue and expiry dates, issue address, file number and address, remark,
 * status key, display flag) plus id, the audit fields and isDeleted. Each list method hands every
 * element to its single-object counterpart, so null handling and property coverage are decided in
 * one place per direction. No state is kept between calls, so one instance can serve every caller.
 */
package com.norredex.seacon.backend.crew.mapstruct;

import com.norredex.seacon.backend.crew.model.dto.CrewSeafarerCertificateInfoDto;
import com.norredex.seacon.backend.crew.model.entity.CrewSeafarerCertificateInfo;
import com.norredex.seacon.backend.crew.model.vo.CrewSeafarerCertificateInfoVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

/**
 * Registered as a Spring component so it can be injected wherever a
 * CrewSeafarerCertificateConverter is required.
 */
@Component
public class CrewSeafarerCertificateConverterImpl implements CrewSeafarerCertificateConverter {

    /**
     * A null entity gives null rather than an exception; otherwise each of the eighteen properties
     * is read through its getter and assigned to the new DTO, so both objects end up holding the
     * same values.
     */
    @Override
    public CrewSeafarerCertificateInfoDto toDTO(CrewSeafarerCertificateInfo entity) {
        if ( entity == null ) {
            return null;
        }

        // A new DTO is made on every call, so reassigning a property on the result does not change
        // the entity object.
        CrewSeafarerCertificateInfoDto crewSeafarerCertificateInfoDto = new CrewSeafarerCertificateInfoDto();

        crewSeafarerCertificateInfoDto.setId( entity.getId() );
        crewSeafarerCertificateInfoDto.setSeafarerId( entity.getSeafarerId() );
        crewSeafarerCertificateInfoDto.setCertificateId( entity.getCertificateId() );
        crewSeafarerCertificateInfoDto.setCertificateNum( entity.getCertificateNum() );
        crewSeafarerCertificateInfoDto.setCertificateRank( entity.getCertificateRank() );
        crewSeafarerCertificateInfoDto.setIssueDate( entity.getIssueDate() );
        crewSeafarerCertificateInfoDto.setExpireDate( entity.getExpireDate() );
        crewSeafarerCertificateInfoDto.setIssueAddress( entity.getIssueAddress() );
        crewSeafarerCertificateInfoDto.setFileNum( entity.getFileNum() );
        crewSeafarerCertificateInfoDto.setFileAddress( entity.getFileAddress() );
        crewSeafarerCertificateInfoDto.setRemark( entity.getRemark() );
        crewSeafarerCertificateInfoDto.setStatusKey( entity.getStatusKey() );
        crewSeafarerCertificateInfoDto.setDisplayFlag( entity.getDisplayFlag() );
        crewSeafarerCertificateInfoDto.setCreateTime( entity.getCreateTime() );
        crewSeafarerCertificateInfoDto.setCreateBy( entity.getCreateBy() );
        crewSeafarerCertificateInfoDto.setUpdateTime( entity.getUpdateTime() );
        crewSeafarerCertificateInfoDto.setUpdateBy( entity.getUpdateBy() );
        crewSeafarerCertificateInfoDto.setIsDeleted( entity.getIsDeleted() );

        return crewSeafarerCertificateInfoDto;
    }

    /**
     * Keeps input order and length: a list [a, null, b] becomes [toDTO(a), null, toDTO(b)],
     * because each element goes through the single-entity method, which turns null into null. A
     * null list yields null, not an empty list, so callers must check for it; an empty list yields
     * a new empty list.
     */
    @Override
    public List<CrewSeafarerCertificateInfoDto> toDTO(List<CrewSeafarerCertificateInfo> entities) {
        if ( entities == null ) {
            return null;
        }

        // Sized to the input up front because exactly one entry is added per element, so the
        // backing array never has to grow.
        List<CrewSeafarerCertificateInfoDto> list = new ArrayList<CrewSeafarerCertificateInfoDto>( entities.size() );
        for ( CrewSeafarerCertificateInfo crewSeafarerCertificateInfo : entities ) {
            list.add( toDTO( crewSeafarerCertificateInfo ) );
        }

        return list;
    }

    /**
     * Same copy as toDTO but into a VO, with the identical eighteen properties; null in gives null
     * out.
     */
    @Override
    public CrewSeafarerCertificateInfoVo toVO(CrewSeafarerCertificateInfo entity) {
        if ( entity == null ) {
            return null;
        }

        CrewSeafarerCertificateInfoVo crewSeafarerCertificateInfoVo = new CrewSeafarerCertificateInfoVo();

        crewSeafarerCertificateInfoVo.setId( entity.getId() );
        crewSeafarerCertificateInfoVo.setSeafarerId( entity.getSeafarerId() );
        crewSeafarerCertificateInfoVo.setCertificateId( entity.getCertificateId() );
        crewSeafarerCertificateInfoVo.setCertificateNum( entity.getCertificateNum() );
        crewSeafarerCertificateInfoVo.setCertificateRank( entity.getCertificateRank() );
        crewSeafarerCertificateInfoVo.setIssueDate( entity.getIssueDate() );
        crewSeafarerCertificateInfoVo.setExpireDate( entity.getExpireDate() );
        crewSeafarerCertificateInfoVo.setIssueAddress( entity.getIssueAddress() );
        crewSeafarerCertificateInfoVo.setFileNum( entity.getFileNum() );
        crewSeafarerCertificateInfoVo.setFileAddress( entity.getFileAddress() );
        crewSeafarerCertificateInfoVo.setRemark( entity.getRemark() );
        crewSeafarerCertificateInfoVo.setStatusKey( entity.getStatusKey() );
        crewSeafarerCertificateInfoVo.setDisplayFlag( entity.getDisplayFlag() );
        crewSeafarerCertificateInfoVo.setCreateTime( entity.getCreateTime() );
        crewSeafarerCertificateInfoVo.setCreateBy( entity.getCreateBy() );
        crewSeafarerCertificateInfoVo.setUpdateTime( entity.getUpdateTime() );
        crewSeafarerCertificateInfoVo.setUpdateBy( entity.getUpdateBy() );
        crewSeafarerCertificateInfoVo.setIsDeleted( entity.getIsDeleted() );

        return crewSeafarerCertificateInfoVo;
    }

    /**
     * Mirrors the DTO list method: a null list gives null, null elements stay as null entries, and
     * order is kept.
     */
    @Override
    public List<CrewSeafarerCertificateInfoVo> toVO(List<CrewSeafarerCertificateInfo> entities) {
        if ( entities == null ) {
            return null;
        }

        List<CrewSeafarerCertificateInfoVo> list = new ArrayList<CrewSeafarerCertificateInfoVo>( entities.size() );
        for ( CrewSeafarerCertificateInfo crewSeafarerCertificateInfo : entities ) {
            list.add( toVO( crewSeafarerCertificateInfo ) );
        }

        return list;
    }

    /**
     * Copies the same eighteen properties back into a new entity, starting with id and the audit
     * fields; each setter touches a different property, so the order of the calls does not change
     * the result.
     */
    @Override
    public CrewSeafarerCertificateInfo toEntity(CrewSeafarerCertificateInfoDto dto) {
        if ( dto == null ) {
            return null;
        }

        CrewSeafarerCertificateInfo crewSeafarerCertificateInfo = new CrewSeafarerCertificateInfo();

        // Id, audit timestamps and authors, and isDeleted are taken from the DTO as supplied, so
        // whatever a caller put there reaches the entity unchanged; code that must control these
        // values has to overwrite them after this call.
        crewSeafarerCertificateInfo.setId( dto.getId() );
        crewSeafarerCertificateInfo.setCreateTime( dto.getCreateTime() );
        crewSeafarerCertificateInfo.setCreateBy( dto.getCreateBy() );
        crewSeafarerCertificateInfo.setUpdateTime( dto.getUpdateTime() );
        crewSeafarerCertificateInfo.setUpdateBy( dto.getUpdateBy() );
        crewSeafarerCertificateInfo.setIsDeleted( dto.getIsDeleted() );
        crewSeafarerCertificateInfo.setSeafarerId( dto.getSeafarerId() );
        crewSeafarerCertificateInfo.setCertificateId( dto.getCertificateId() );
        crewSeafarerCertificateInfo.setCertificateNum( dto.getCertificateNum() );
        crewSeafarerCertificateInfo.setCertificateRank( dto.getCertificateRank() );
        crewSeafarerCertificateInfo.setIssueDate( dto.getIssueDate() );
        crewSeafarerCertificateInfo.setExpireDate( dto.getExpireDate() );
        crewSeafarerCertificateInfo.setIssueAddress( dto.getIssueAddress() );
        crewSeafarerCertificateInfo.setFileNum( dto.getFileNum() );
        crewSeafarerCertificateInfo.setFileAddress( dto.getFileAddress() );
        crewSeafarerCertificateInfo.setRemark( dto.getRemark() );
        crewSeafarerCertificateInfo.setStatusKey( dto.getStatusKey() );
        crewSeafarerCertificateInfo.setDisplayFlag( dto.getDisplayFlag() );

        return crewSeafarerCertificateInfo;
    }

    /**
     * A null list gives null; otherwise one entity per DTO in the same order, with null DTOs
     * becoming null entries.
     */
    @Override
    public List<CrewSeafarerCertificateInfo> toEntity(List<CrewSeafarerCertificateInfoDto> dtos) {
        if ( dtos == null ) {
            return null;
        }

        List<CrewSeafarerCertificateInfo> list = new ArrayList<CrewSeafarerCertificateInfo>( dtos.size() );
        for ( CrewSeafarerCertificateInfoDto crewSeafarerCertificateInfoDto : dtos ) {
            list.add( toEntity( crewSeafarerCertificateInfoDto ) );
        }

        return list;
    }
}
