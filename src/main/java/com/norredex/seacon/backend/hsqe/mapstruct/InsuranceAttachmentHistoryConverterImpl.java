/*
 * Converts insurance attachment history records between entity, DTO and VO, as a Spring bean
 * implementing InsuranceAttachmentHistoryConverter with no state of its own. Each history row
 * carries an attachment id alongside the insurance id and the file name, path and URL. All three
 * models share these six fields. Each single-object method returns null for null input and
 * otherwise fills a new object setter by setter. Each list method calls its single-object
 * counterpart once per element and keeps input order. Only toVO adds the creation time and a
 * creator parsed from String to Long.
 */
package com.norredex.seacon.backend.hsqe.mapstruct;

import com.norredex.seacon.backend.hsqe.model.dto.InsuranceAttachmentHistoryDto;
import com.norredex.seacon.backend.hsqe.model.entity.InsuranceAttachmentHistoryEntity;
import com.norredex.seacon.backend.hsqe.model.vo.InsuranceAttachmentHistoryVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class InsuranceAttachmentHistoryConverterImpl implements InsuranceAttachmentHistoryConverter {

    /**
     * Copies the six shared fields, linking to both the insurance and the attachment. Audit fields
     * are not read, so the DTO never receives them.
     */
    @Override
    public InsuranceAttachmentHistoryDto toDTO(final InsuranceAttachmentHistoryEntity entity) {
        // Null input gives null output, not an empty DTO. The list variant relies on this to pass
        // null elements through.
        if ( entity == null ) {
            return null;
        }

        final InsuranceAttachmentHistoryDto insuranceAttachmentHistoryDto = new InsuranceAttachmentHistoryDto();

        insuranceAttachmentHistoryDto.setId( entity.getId() );
        insuranceAttachmentHistoryDto.setInsuranceId( entity.getInsuranceId() );
        insuranceAttachmentHistoryDto.setAttachmentId( entity.getAttachmentId() );
        insuranceAttachmentHistoryDto.setFileName( entity.getFileName() );
        insuranceAttachmentHistoryDto.setFilePath( entity.getFilePath() );
        insuranceAttachmentHistoryDto.setFileUrl( entity.getFileUrl() );

        return insuranceAttachmentHistoryDto;
    }

    @Override
    public List<InsuranceAttachmentHistoryDto> toDTO(final List<InsuranceAttachmentHistoryEntity> entitys) {
        if ( entitys == null ) {
            return null;
        }

        // The list is pre-sized to the input length. A null list returns null, an empty list
        // returns an empty list, and null elements stay null at the same index.
        final List<InsuranceAttachmentHistoryDto> list = new ArrayList<InsuranceAttachmentHistoryDto>( entitys.size() );
        for ( final InsuranceAttachmentHistoryEntity insuranceAttachmentHistoryEntity : entitys ) {
            list.add( toDTO( insuranceAttachmentHistoryEntity ) );
        }

        return list;
    }

    @Override
    public InsuranceAttachmentHistoryVo toVO(final InsuranceAttachmentHistoryEntity entity) {
        if ( entity == null ) {
            return null;
        }

        final InsuranceAttachmentHistoryVo insuranceAttachmentHistoryVo = new InsuranceAttachmentHistoryVo();

        insuranceAttachmentHistoryVo.setId( entity.getId() );
        insuranceAttachmentHistoryVo.setInsuranceId( entity.getInsuranceId() );
        insuranceAttachmentHistoryVo.setAttachmentId( entity.getAttachmentId() );
        insuranceAttachmentHistoryVo.setFileName( entity.getFileName() );
        insuranceAttachmentHistoryVo.setFilePath( entity.getFilePath() );
        insuranceAttachmentHistoryVo.setFileUrl( entity.getFileUrl() );
        insuranceAttachmentHistoryVo.setCreateTime( entity.getCreateTime() );
        // The creator is a String on the entity and a Long on the VO. For example, "7" becomes 7L
        // and null is skipped. A non-numeric value makes Long.parseLong throw
        // NumberFormatException, which also aborts toVO(List) for the whole batch.
        if ( entity.getCreateBy() != null ) {
            insuranceAttachmentHistoryVo.setCreateBy( Long.parseLong( entity.getCreateBy() ) );
        }

        return insuranceAttachmentHistoryVo;
    }

    @Override
    public List<InsuranceAttachmentHistoryVo> toVO(final List<InsuranceAttachmentHistoryEntity> entities) {
        if ( entities == null ) {
            return null;
        }

        final List<InsuranceAttachmentHistoryVo> list = new ArrayList<InsuranceAttachmentHistoryVo>( entities.size() );
        for ( final InsuranceAttachmentHistoryEntity insuranceAttachmentHistoryEntity : entities ) {
            list.add( toVO( insuranceAttachmentHistoryEntity ) );
        }

        return list;
    }

    /**
     * Inverse of toDTO over the same six fields. The creator and creation time are not set on the
     * entity built here.
     */
    @Override
    public InsuranceAttachmentHistoryEntity toEntity(final InsuranceAttachmentHistoryDto dto) {
        if ( dto == null ) {
            return null;
        }

        final InsuranceAttachmentHistoryEntity insuranceAttachmentHistoryEntity = new InsuranceAttachmentHistoryEntity();

        insuranceAttachmentHistoryEntity.setId( dto.getId() );
        insuranceAttachmentHistoryEntity.setInsuranceId( dto.getInsuranceId() );
        insuranceAttachmentHistoryEntity.setAttachmentId( dto.getAttachmentId() );
        insuranceAttachmentHistoryEntity.setFileName( dto.getFileName() );
        insuranceAttachmentHistoryEntity.setFilePath( dto.getFilePath() );
        insuranceAttachmentHistoryEntity.setFileUrl( dto.getFileUrl() );

        return insuranceAttachmentHistoryEntity;
    }

    @Override
    public List<InsuranceAttachmentHistoryEntity> toEntity(final List<InsuranceAttachmentHistoryDto> dtos) {
        if ( dtos == null ) {
            return null;
        }

        // Converts each DTO through toEntity, so the output matches the input in length and order.
        // A null DTO becomes a null entity.
        final List<InsuranceAttachmentHistoryEntity> list = new ArrayList<InsuranceAttachmentHistoryEntity>( dtos.size() );
        for ( final InsuranceAttachmentHistoryDto insuranceAttachmentHistoryDto : dtos ) {
            list.add( toEntity( insuranceAttachmentHistoryDto ) );
        }

        return list;
    }
}
