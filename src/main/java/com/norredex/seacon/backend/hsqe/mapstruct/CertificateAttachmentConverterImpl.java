/*
 * Converts certificate attachment records between entity, DTO and VO forms. The entity holds
 * createBy and updateBy as strings, while the DTO and VO hold them as numbers. Conversions from
 * the entity parse them with Long.parseLong, and conversion back formats them with String.valueOf,
 * each only when the source value is non-null. certificateIdList moves between entity and DTO as a
 * new ArrayList copy and is not put on the VO. Null input returns null, and list methods delegate
 * per element.
 */
package com.norredex.seacon.backend.hsqe.mapstruct;

import com.norredex.seacon.backend.hsqe.model.dto.CertificateAttachmentDto;
import com.norredex.seacon.backend.hsqe.model.entity.CertificateAttachmentEntity;
import com.norredex.seacon.backend.hsqe.model.vo.CertificateAttachmentVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

/**
 * Spring component that satisfies injections of CertificateAttachmentConverter.
 */
@Component
public class CertificateAttachmentConverterImpl implements CertificateAttachmentConverter {

    @Override
    public CertificateAttachmentDto toDTO(CertificateAttachmentEntity entity) {
        if ( entity == null ) {
            return null;
        }

        CertificateAttachmentDto certificateAttachmentDto = new CertificateAttachmentDto();

        certificateAttachmentDto.setId( entity.getId() );
        certificateAttachmentDto.setCertificateId( entity.getCertificateId() );
        certificateAttachmentDto.setFileName( entity.getFileName() );
        certificateAttachmentDto.setFileUrl( entity.getFileUrl() );
        // For example, createBy "57" becomes 57L. A null value skips the setter, and text that is
        // not a valid long makes parseLong throw NumberFormatException.
        if ( entity.getCreateBy() != null ) {
            certificateAttachmentDto.setCreateBy( Long.parseLong( entity.getCreateBy() ) );
        }
        certificateAttachmentDto.setCreateTime( entity.getCreateTime() );
        if ( entity.getUpdateBy() != null ) {
            certificateAttachmentDto.setUpdateBy( Long.parseLong( entity.getUpdateBy() ) );
        }
        certificateAttachmentDto.setUpdateTime( entity.getUpdateTime() );
        // The list is copied into a new ArrayList, so adding to or removing from one object's list
        // doesn't change the other's. A null list leaves the DTO field unset.
        List<Long> list = entity.getCertificateIdList();
        if ( list != null ) {
            certificateAttachmentDto.setCertificateIdList( new ArrayList<Long>( list ) );
        }

        return certificateAttachmentDto;
    }

    @Override
    public List<CertificateAttachmentDto> toDTO(List<CertificateAttachmentEntity> entities) {
        if ( entities == null ) {
            return null;
        }

        // Pre-sized to the source. Each element goes through toDTO, so a parse failure in one
        // element fails the whole list.
        List<CertificateAttachmentDto> list = new ArrayList<CertificateAttachmentDto>( entities.size() );
        for ( CertificateAttachmentEntity certificateAttachmentEntity : entities ) {
            list.add( toDTO( certificateAttachmentEntity ) );
        }

        return list;
    }

    @Override
    public CertificateAttachmentVo toVO(CertificateAttachmentEntity entity) {
        if ( entity == null ) {
            return null;
        }

        CertificateAttachmentVo certificateAttachmentVo = new CertificateAttachmentVo();

        // The VO gets the scalar and audit fields only; certificateIdList is not copied.
        certificateAttachmentVo.setId( entity.getId() );
        certificateAttachmentVo.setCertificateId( entity.getCertificateId() );
        certificateAttachmentVo.setFileName( entity.getFileName() );
        certificateAttachmentVo.setFileUrl( entity.getFileUrl() );
        // Same parsing rule as toDTO: skipped on null, and NumberFormatException on non-numeric
        // text.
        if ( entity.getCreateBy() != null ) {
            certificateAttachmentVo.setCreateBy( Long.parseLong( entity.getCreateBy() ) );
        }
        certificateAttachmentVo.setCreateTime( entity.getCreateTime() );
        if ( entity.getUpdateBy() != null ) {
            certificateAttachmentVo.setUpdateBy( Long.parseLong( entity.getUpdateBy() ) );
        }
        certificateAttachmentVo.setUpdateTime( entity.getUpdateTime() );

        return certificateAttachmentVo;
    }

    @Override
    public List<CertificateAttachmentVo> toVO(List<CertificateAttachmentEntity> entities) {
        if ( entities == null ) {
            return null;
        }

        // One toVO call per element, in input order.
        List<CertificateAttachmentVo> list = new ArrayList<CertificateAttachmentVo>( entities.size() );
        for ( CertificateAttachmentEntity certificateAttachmentEntity : entities ) {
            list.add( toVO( certificateAttachmentEntity ) );
        }

        return list;
    }

    @Override
    public CertificateAttachmentEntity toEntity(CertificateAttachmentDto dto) {
        if ( dto == null ) {
            return null;
        }

        CertificateAttachmentEntity certificateAttachmentEntity = new CertificateAttachmentEntity();

        certificateAttachmentEntity.setCreateTime( dto.getCreateTime() );
        // String.valueOf gives the decimal text, so 57L becomes "57". A round trip through the DTO
        // loses leading zeros: "057" comes back as "57".
        if ( dto.getCreateBy() != null ) {
            certificateAttachmentEntity.setCreateBy( String.valueOf( dto.getCreateBy() ) );
        }
        certificateAttachmentEntity.setUpdateTime( dto.getUpdateTime() );
        if ( dto.getUpdateBy() != null ) {
            certificateAttachmentEntity.setUpdateBy( String.valueOf( dto.getUpdateBy() ) );
        }
        certificateAttachmentEntity.setId( dto.getId() );
        certificateAttachmentEntity.setCertificateId( dto.getCertificateId() );
        certificateAttachmentEntity.setFileName( dto.getFileName() );
        certificateAttachmentEntity.setFileUrl( dto.getFileUrl() );
        // Copied into a new ArrayList, as in toDTO, so the entity's list is a different object
        // from the DTO's.
        List<Long> list = dto.getCertificateIdList();
        if ( list != null ) {
            certificateAttachmentEntity.setCertificateIdList( new ArrayList<Long>( list ) );
        }

        return certificateAttachmentEntity;
    }

    @Override
    public List<CertificateAttachmentEntity> toEntity(List<CertificateAttachmentDto> dtos) {
        if ( dtos == null ) {
            return null;
        }

        // A null DTO list gives null; each element goes through toEntity.
        List<CertificateAttachmentEntity> list = new ArrayList<CertificateAttachmentEntity>( dtos.size() );
        for ( CertificateAttachmentDto certificateAttachmentDto : dtos ) {
            list.add( toEntity( certificateAttachmentDto ) );
        }

        return list;
    }
}
