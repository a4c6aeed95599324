/*
 * Converts certificates between the stored entity, a DTO and a VO, and also copies a certificate
 * into a history entity. Each single-object method copies fields one by one into a new object, and
 * each list method applies it to every element in order. The directions carry different audit
 * fields: the VO gets the creator and updater ids parsed from text, while the DTO, and the entity
 * built from a DTO, carry only updateTime. Nothing is stored between calls.
 */
package com.norredex.seacon.backend.hsqe.mapstruct;

import com.norredex.seacon.backend.hsqe.model.dto.CertificateDto;
import com.norredex.seacon.backend.hsqe.model.entity.CertificateEntity;
import com.norredex.seacon.backend.hsqe.model.entity.CertificateHistoryEntity;
import com.norredex.seacon.backend.hsqe.model.vo.CertificateVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

/**
 * A Spring bean that supplies the CertificateConverter interface wherever it is injected.
 */
@Component
public class CertificateConverterImpl implements CertificateConverter {

    /**
     * A null entity gives null. Of the audit fields, only updateTime reaches the DTO; createBy,
     * createTime and updateBy are not copied here and are available from toVO.
     */
    @Override
    public CertificateDto toDTO(CertificateEntity entity) {
        if ( entity == null ) {
            return null;
        }

        CertificateDto certificateDto = new CertificateDto();

        certificateDto.setId( entity.getId() );
        certificateDto.setActive( entity.getActive() );
        certificateDto.setCertificateConfigId( entity.getCertificateConfigId() );
        certificateDto.setShipId( entity.getShipId() );
        certificateDto.setIssueDate( entity.getIssueDate() );
        certificateDto.setExpireDate( entity.getExpireDate() );
        certificateDto.setCertificateNo( entity.getCertificateNo() );
        certificateDto.setStatus( entity.getStatus() );
        certificateDto.setIssueBy( entity.getIssueBy() );
        certificateDto.setLastEndorse( entity.getLastEndorse() );
        certificateDto.setAttachmentSize( entity.getAttachmentSize() );
        certificateDto.setRemark( entity.getRemark() );
        certificateDto.setComment( entity.getComment() );
        certificateDto.setExpiredFlag( entity.getExpiredFlag() );
        certificateDto.setIsDeleted( entity.getIsDeleted() );
        certificateDto.setUpdateTime( entity.getUpdateTime() );

        return certificateDto;
    }

    /**
     * A null list gives null and an empty one gives empty. Capacity is preset and order kept, and
     * null elements become null entries.
     */
    @Override
    public List<CertificateDto> toDTO(List<CertificateEntity> entities) {
        if ( entities == null ) {
            return null;
        }

        List<CertificateDto> list = new ArrayList<CertificateDto>( entities.size() );
        for ( CertificateEntity certificateEntity : entities ) {
            list.add( toDTO( certificateEntity ) );
        }

        return list;
    }

    /**
     * Unlike toDTO, this copies the full audit set and parses the text creator and updater ids
     * into Longs.
     */
    @Override
    public CertificateVo toVO(CertificateEntity entity) {
        if ( entity == null ) {
            return null;
        }

        CertificateVo certificateVo = new CertificateVo();

        certificateVo.setId( entity.getId() );
        certificateVo.setActive( entity.getActive() );
        certificateVo.setCertificateConfigId( entity.getCertificateConfigId() );
        certificateVo.setShipId( entity.getShipId() );
        certificateVo.setIssueDate( entity.getIssueDate() );
        certificateVo.setExpireDate( entity.getExpireDate() );
        certificateVo.setCertificateNo( entity.getCertificateNo() );
        certificateVo.setStatus( entity.getStatus() );
        certificateVo.setIssueBy( entity.getIssueBy() );
        certificateVo.setLastEndorse( entity.getLastEndorse() );
        certificateVo.setAttachmentSize( entity.getAttachmentSize() );
        certificateVo.setRemark( entity.getRemark() );
        certificateVo.setComment( entity.getComment() );
        certificateVo.setIsDeleted( entity.getIsDeleted() );
        // The text "88" becomes 88L. Text that is not a decimal long makes Long.parseLong throw
        // NumberFormatException, which ends the conversion of this entity and of any list it
        // belongs to. A null id is skipped.
        if ( entity.getCreateBy() != null ) {
            certificateVo.setCreateBy( Long.parseLong( entity.getCreateBy() ) );
        }
        certificateVo.setCreateTime( entity.getCreateTime() );
        // The same parse rule applies to the updater id.
        if ( entity.getUpdateBy() != null ) {
            certificateVo.setUpdateBy( Long.parseLong( entity.getUpdateBy() ) );
        }
        certificateVo.setUpdateTime( entity.getUpdateTime() );
        certificateVo.setExpiredFlag( entity.getExpiredFlag() );

        return certificateVo;
    }

    /**
     * Handles null, empty and ordering the same way as the list form of toDTO.
     */
    @Override
    public List<CertificateVo> toVO(List<CertificateEntity> entities) {
        if ( entities == null ) {
            return null;
        }

        List<CertificateVo> list = new ArrayList<CertificateVo>( entities.size() );
        for ( CertificateEntity certificateEntity : entities ) {
            list.add( toVO( certificateEntity ) );
        }

        return list;
    }

    /**
     * Builds a new entity from a DTO. createBy, createTime and updateBy are not set here and stay
     * at the new entity's defaults.
     */
    @Override
    public CertificateEntity toEntity(CertificateDto dto) {
        if ( dto == null ) {
            return null;
        }

        CertificateEntity certificateEntity = new CertificateEntity();

        certificateEntity.setId( dto.getId() );
        certificateEntity.setUpdateTime( dto.getUpdateTime() );
        certificateEntity.setIsDeleted( dto.getIsDeleted() );
        certificateEntity.setActive( dto.getActive() );
        certificateEntity.setCertificateConfigId( dto.getCertificateConfigId() );
        certificateEntity.setShipId( dto.getShipId() );
        certificateEntity.setIssueDate( dto.getIssueDate() );
        certificateEntity.setExpireDate( dto.getExpireDate() );
        certificateEntity.setCertificateNo( dto.getCertificateNo() );
        certificateEntity.setStatus( dto.getStatus() );
        certificateEntity.setIssueBy( dto.getIssueBy() );
        certificateEntity.setLastEndorse( dto.getLastEndorse() );
        certificateEntity.setAttachmentSize( dto.getAttachmentSize() );
        certificateEntity.setRemark( dto.getRemark() );
        certificateEntity.setComment( dto.getComment() );
        certificateEntity.setExpiredFlag( dto.getExpiredFlag() );

        return certificateEntity;
    }

    /**
     * A null list gives null and an empty one gives empty. Each DTO goes through the single-object
     * toEntity in order.
     */
    @Override
    public List<CertificateEntity> toEntity(List<CertificateDto> dtos) {
        if ( dtos == null ) {
            return null;
        }

        List<CertificateEntity> list = new ArrayList<CertificateEntity>( dtos.size() );
        for ( CertificateDto certificateDto : dtos ) {
            list.add( toEntity( certificateDto ) );
        }

        return list;
    }

    /**
     * A null certificate gives null. The audit ids are copied text to text with no parsing, so
     * they pass through unchanged. The history id is never set and stays at the new object's
     * default, as the ignore rule on the interface requires.
     */
    @Override
    public CertificateHistoryEntity convertToHistoryEntity(CertificateEntity certificateEntity) {
        if ( certificateEntity == null ) {
            return null;
        }

        CertificateHistoryEntity certificateHistoryEntity = new CertificateHistoryEntity();

        // The source names issueDate and issueBy land on issuedDate and issuedBy, as the @Mapping
        // entries on the interface declare.
        certificateHistoryEntity.setIssuedDate( certificateEntity.getIssueDate() );
        certificateHistoryEntity.setIssuedBy( certificateEntity.getIssueBy() );
        certificateHistoryEntity.setCreateTime( certificateEntity.getCreateTime() );
        certificateHistoryEntity.setCreateBy( certificateEntity.getCreateBy() );
        certificateHistoryEntity.setUpdateTime( certificateEntity.getUpdateTime() );
        certificateHistoryEntity.setUpdateBy( certificateEntity.getUpdateBy() );
        certificateHistoryEntity.setIsDeleted( certificateEntity.getIsDeleted() );
        certificateHistoryEntity.setAttachmentSize( certificateEntity.getAttachmentSize() );
        certificateHistoryEntity.setExpireDate( certificateEntity.getExpireDate() );
        certificateHistoryEntity.setRemark( certificateEntity.getRemark() );
        certificateHistoryEntity.setComment( certificateEntity.getComment() );
        certificateHistoryEntity.setCertificateNo( certificateEntity.getCertificateNo() );
        certificateHistoryEntity.setLastEndorse( certificateEntity.getLastEndorse() );

        return certificateHistoryEntity;
    }
}
