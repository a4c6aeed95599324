/*
 * Converts insurance attachment records between entity, DTO and VO, as a Spring bean implementing
 * InsuranceAttachmentConverter with no state of its own. Each single-object method returns null
 * for null input. Otherwise it copies id, insurance id, file name, file path and file URL into a
 * new object. Each list method applies the single-object method to every element in order. Only
 * toVO adds the creation time and a creator parsed from String to Long, so audit data reaches the
 * view but not the DTO or entity.
 */
package com.norredex.seacon.backend.hsqe.mapstruct;

import com.norredex.seacon.backend.hsqe.model.dto.InsuranceAttachmentDto;
import com.norredex.seacon.backend.hsqe.model.entity.InsuranceAttachmentEntity;
import com.norredex.seacon.backend.hsqe.model.vo.InsuranceAttachmentVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class InsuranceAttachmentConverterImpl implements InsuranceAttachmentConverter {

    @Override
    public InsuranceAttachmentDto toDTO(final InsuranceAttachmentEntity entity) {
        // Returning null here lets the list methods keep null elements as null entries.
        if ( entity == null ) {
            return null;
        }

        final InsuranceAttachmentDto insuranceAttachmentDto = new InsuranceAttachmentDto();

        insuranceAttachmentDto.setId( entity.getId() );
        insuranceAttachmentDto.setInsuranceId( entity.getInsuranceId() );
        insuranceAttachmentDto.setFileName( entity.getFileName() );
        insuranceAttachmentDto.setFilePath( entity.getFilePath() );
        insuranceAttachmentDto.setFileUrl( entity.getFileUrl() );

        return insuranceAttachmentDto;
    }

    @Override
    public List<InsuranceAttachmentDto> toDTO(final List<InsuranceAttachmentEntity> entitys) {
        if ( entitys == null ) {
            return null;
        }

        // The result has the same size and order as the input. An empty list maps to an empty
        // list.
        final List<InsuranceAttachmentDto> list = new ArrayList<InsuranceAttachmentDto>( entitys.size() );
        for ( final InsuranceAttachmentEntity insuranceAttachmentEntity : entitys ) {
            list.add( toDTO( insuranceAttachmentEntity ) );
        }

        return list;
    }

    @Override
    public InsuranceAttachmentVo toVO(final InsuranceAttachmentEntity entity) {
        if ( entity == null ) {
            return null;
        }

        final InsuranceAttachmentVo insuranceAttachmentVo = new InsuranceAttachmentVo();

        insuranceAttachmentVo.setId( entity.getId() );
        insuranceAttachmentVo.setInsuranceId( entity.getInsuranceId() );
        insuranceAttachmentVo.setFileName( entity.getFileName() );
        insuranceAttachmentVo.setFilePath( entity.getFilePath() );
        insuranceAttachmentVo.setFileUrl( entity.getFileUrl() );
        insuranceAttachmentVo.setCreateTime( entity.getCreateTime() );
        // The creator is converted from String to Long. For example, "1001" becomes 1001L and null
        // leaves it unset. A value like "admin" throws NumberFormatException, which ends both this
        // call and any toVO(List) batch that contains the row.
        if ( entity.getCreateBy() != null ) {
            insuranceAttachmentVo.setCreateBy( Long.parseLong( entity.getCreateBy() ) );
        }

        return insuranceAttachmentVo;
    }

    @Override
    public List<InsuranceAttachmentVo> toVO(final List<InsuranceAttachmentEntity> entities) {
        if ( entities == null ) {
            return null;
        }

        final List<InsuranceAttachmentVo> list = new ArrayList<InsuranceAttachmentVo>( entities.size() );
        for ( final InsuranceAttachmentEntity insuranceAttachmentEntity : entities ) {
            list.add( toVO( insuranceAttachmentEntity ) );
        }

        return list;
    }

    /**
     * Mirrors toDTO over the same five fields. The creator and creation time are not set on the
     * resulting entity.
     */
    @Override
    public InsuranceAttachmentEntity toEntity(final InsuranceAttachmentDto dto) {
        if ( dto == null ) {
            return null;
        }

        final InsuranceAttachmentEntity insuranceAttachmentEntity = new InsuranceAttachmentEntity();

        insuranceAttachmentEntity.setId( dto.getId() );
        insuranceAttachmentEntity.setInsuranceId( dto.getInsuranceId() );
        insuranceAttachmentEntity.setFileName( dto.getFileName() );
        insuranceAttachmentEntity.setFilePath( dto.getFilePath() );
        insuranceAttachmentEntity.setFileUrl( dto.getFileUrl() );

        return insuranceAttachmentEntity;
    }

    @Override
    public List<InsuranceAttachmentEntity> toEntity(final List<InsuranceAttachmentDto> dtos) {
        if ( dtos == null ) {
            return null;
        }

        final List<InsuranceAttachmentEntity> list = new ArrayList<InsuranceAttachmentEntity>( dtos.size() );
        for ( final InsuranceAttachmentDto insuranceAttachmentDto : dtos ) {
            list.add( toEntity( insuranceAttachmentDto ) );
        }

        return list;
    }
}
