/*
 * Converts certificate history attachment records, each holding a history id, a file name and a
 * URL, between entity, DTO and VO. The entity keeps the creator and updater ids as text and the
 * DTO and VO keep them as Long, so toDTO and toVO parse them and toEntity formats them back. All
 * other fields pass through unchanged. List methods apply the single-object form to each element
 * in order, and the class holds no state.
 */
package com.norredex.seacon.backend.hsqe.mapstruct;

import com.norredex.seacon.backend.hsqe.model.dto.CertificateHistoryAttachmentDto;
import com.norredex.seacon.backend.hsqe.model.entity.CertificateHistoryAttachmentEntity;
import com.norredex.seacon.backend.hsqe.model.vo.CertificateHistoryAttachmentVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

/**
 * A Spring bean that supplies CertificateHistoryAttachmentConverter wherever it is injected.
 */
@Component
public class CertificateHistoryAttachmentConverterImpl implements CertificateHistoryAttachmentConverter {

    /**
     * A null entity gives null, and the attachment's id, history id, file name and URL are copied
     * as they are.
     */
    @Override
    public CertificateHistoryAttachmentDto toDTO(CertificateHistoryAttachmentEntity entity) {
        if ( entity == null ) {
            return null;
        }

        CertificateHistoryAttachmentDto certificateHistoryAttachmentDto = new CertificateHistoryAttachmentDto();

        certificateHistoryAttachmentDto.setId( entity.getId() );
        certificateHistoryAttachmentDto.setCertificateHistoryId( entity.getCertificateHistoryId() );
        certificateHistoryAttachmentDto.setFileName( entity.getFileName() );
        certificateHistoryAttachmentDto.setFileUrl( entity.getFileUrl() );
        // The text "300" becomes 300L. Non-numeric or out-of-range text makes Long.parseLong throw
        // NumberFormatException. A null id is skipped, leaving the DTO field at its default.
        if ( entity.getCreateBy() != null ) {
            certificateHistoryAttachmentDto.setCreateBy( Long.parseLong( entity.getCreateBy() ) );
        }
        certificateHistoryAttachmentDto.setCreateTime( entity.getCreateTime() );
        if ( entity.getUpdateBy() != null ) {
            certificateHistoryAttachmentDto.setUpdateBy( Long.parseLong( entity.getUpdateBy() ) );
        }
        certificateHistoryAttachmentDto.setUpdateTime( entity.getUpdateTime() );

        return certificateHistoryAttachmentDto;
    }

    /**
     * A null list gives null and an empty one gives empty. Order is kept, and a null element
     * becomes a null entry.
     */
    @Override
    public List<CertificateHistoryAttachmentDto> toDTO(List<CertificateHistoryAttachmentEntity> entities) {
        if ( entities == null ) {
            return null;
        }

        List<CertificateHistoryAttachmentDto> list = new ArrayList<CertificateHistoryAttachmentDto>( entities.size() );
        for ( CertificateHistoryAttachmentEntity certificateHistoryAttachmentEntity : entities ) {
            list.add( toDTO( certificateHistoryAttachmentEntity ) );
        }

        return list;
    }

    /**
     * Applies the same mapping as toDTO to a VO, including the parse of the audit ids.
     */
    @Override
    public CertificateHistoryAttachmentVo toVO(CertificateHistoryAttachmentEntity entity) {
        if ( entity == null ) {
            return null;
        }

        CertificateHistoryAttachmentVo certificateHistoryAttachmentVo = new CertificateHistoryAttachmentVo();

        certificateHistoryAttachmentVo.setId( entity.getId() );
        certificateHistoryAttachmentVo.setCertificateHistoryId( entity.getCertificateHistoryId() );
        certificateHistoryAttachmentVo.setFileName( entity.getFileName() );
        certificateHistoryAttachmentVo.setFileUrl( entity.getFileUrl() );
        // The same NumberFormatException rule as in toDTO applies to the creator id here.
        if ( entity.getCreateBy() != null ) {
            certificateHistoryAttachmentVo.setCreateBy( Long.parseLong( entity.getCreateBy() ) );
        }
        certificateHistoryAttachmentVo.setCreateTime( entity.getCreateTime() );
        if ( entity.getUpdateBy() != null ) {
            certificateHistoryAttachmentVo.setUpdateBy( Long.parseLong( entity.getUpdateBy() ) );
        }
        certificateHistoryAttachmentVo.setUpdateTime( entity.getUpdateTime() );

        return certificateHistoryAttachmentVo;
    }

    /**
     * Handles null, empty and ordering the same way as the list form of toDTO.
     */
    @Override
    public List<CertificateHistoryAttachmentVo> toVO(List<CertificateHistoryAttachmentEntity> entities) {
        if ( entities == null ) {
            return null;
        }

        List<CertificateHistoryAttachmentVo> list = new ArrayList<CertificateHistoryAttachmentVo>( entities.size() );
        for ( CertificateHistoryAttachmentEntity certificateHistoryAttachmentEntity : entities ) {
            list.add( toVO( certificateHistoryAttachmentEntity ) );
        }

        return list;
    }

    /**
     * A Long id of 300L is written as "300", and a null one leaves the entity field unset instead
     * of storing "null". Text such as "0300" read through toDTO comes back as "300" after a round
     * trip.
     */
    @Override
    public CertificateHistoryAttachmentEntity toEntity(CertificateHistoryAttachmentDto dto) {
        if ( dto == null ) {
            return null;
        }

        CertificateHistoryAttachmentEntity certificateHistoryAttachmentEntity = new CertificateHistoryAttachmentEntity();

        certificateHistoryAttachmentEntity.setCreateTime( dto.getCreateTime() );
        if ( dto.getCreateBy() != null ) {
            certificateHistoryAttachmentEntity.setCreateBy( String.valueOf( dto.getCreateBy() ) );
        }
        certificateHistoryAttachmentEntity.setUpdateTime( dto.getUpdateTime() );
        if ( dto.getUpdateBy() != null ) {
            certificateHistoryAttachmentEntity.setUpdateBy( String.valueOf( dto.getUpdateBy() ) );
        }
        certificateHistoryAttachmentEntity.setId( dto.getId() );
        certificateHistoryAttachmentEntity.setCertificateHistoryId( dto.getCertificateHistoryId() );
        certificateHistoryAttachmentEntity.setFileName( dto.getFileName() );
        certificateHistoryAttachmentEntity.setFileUrl( dto.getFileUrl() );

        return certificateHistoryAttachmentEntity;
    }

    /**
     * A null list gives null and an empty one gives empty. Each DTO is converted in order through
     * the single-object toEntity.
     */
    @Override
    public List<CertificateHistoryAttachmentEntity> toEntity(List<CertificateHistoryAttachmentDto> dtos) {
        if ( dtos == null ) {
            return null;
        }

        List<CertificateHistoryAttachmentEntity> list = new ArrayList<CertificateHistoryAttachmentEntity>( dtos.size() );
        for ( CertificateHistoryAttachmentDto certificateHistoryAttachmentDto : dtos ) {
            list.add( toEntity( certificateHistoryAttachmentDto ) );
        }

        return list;
    }
}
