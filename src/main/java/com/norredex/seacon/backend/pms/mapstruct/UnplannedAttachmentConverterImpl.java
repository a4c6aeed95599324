/*
 * Converts unplanned-job attachment records between the entity, the DTO and the VO by copying nine
 * properties one setter at a time: the create and update time and user, isDeleted, id, basicId,
 * fileName and fileCode. Single-object methods return null for null input and otherwise a new
 * object. Each list method loops over its single-object sibling. The class has no fields and is
 * registered with Spring through @Component.
 */
package com.norredex.seacon.backend.pms.mapstruct;

import com.norredex.seacon.backend.pms.dto.UnplannedAttachmentDto;
import com.norredex.seacon.backend.pms.entity.UnplannedAttachmentEntity;
import com.norredex.seacon.backend.pms.vo.UnplannedAttachmentVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class UnplannedAttachmentConverterImpl implements UnplannedAttachmentConverter {

    /**
     * A null entity gives a null DTO, not an empty one. Any other entity yields a fresh DTO whose
     * nine properties hold the entity's values, with nulls passed through unchanged.
     */
    @Override
    public UnplannedAttachmentDto toDTO(UnplannedAttachmentEntity entity) {
        if ( entity == null ) {
            return null;
        }

        UnplannedAttachmentDto unplannedAttachmentDto = new UnplannedAttachmentDto();

        unplannedAttachmentDto.setCreateTime( entity.getCreateTime() );
        unplannedAttachmentDto.setCreateBy( entity.getCreateBy() );
        unplannedAttachmentDto.setUpdateTime( entity.getUpdateTime() );
        unplannedAttachmentDto.setUpdateBy( entity.getUpdateBy() );
        // isDeleted is copied as it is, and no rows are filtered here, so an attachment flagged as
        // deleted still converts.
        unplannedAttachmentDto.setIsDeleted( entity.getIsDeleted() );
        unplannedAttachmentDto.setId( entity.getId() );
        unplannedAttachmentDto.setBasicId( entity.getBasicId() );
        unplannedAttachmentDto.setFileName( entity.getFileName() );
        unplannedAttachmentDto.setFileCode( entity.getFileCode() );

        return unplannedAttachmentDto;
    }

    /**
     * A null list gives null and an empty list gives an empty ArrayList. Order is kept, and a null
     * element becomes a null entry because toDTO maps null to null. Example: [a, null, b] yields
     * [dtoA, null, dtoB], size 3.
     */
    @Override
    public List<UnplannedAttachmentDto> toDTO(List<UnplannedAttachmentEntity> entities) {
        if ( entities == null ) {
            return null;
        }

        // The list is sized to the input, so adding every element never has to grow the backing
        // array.
        List<UnplannedAttachmentDto> list = new ArrayList<UnplannedAttachmentDto>( entities.size() );
        for ( UnplannedAttachmentEntity unplannedAttachmentEntity : entities ) {
            list.add( toDTO( unplannedAttachmentEntity ) );
        }

        return list;
    }

    @Override
    public UnplannedAttachmentVo toVO(UnplannedAttachmentEntity entity) {
        if ( entity == null ) {
            return null;
        }

        UnplannedAttachmentVo unplannedAttachmentVo = new UnplannedAttachmentVo();

        unplannedAttachmentVo.setCreateTime( entity.getCreateTime() );
        unplannedAttachmentVo.setCreateBy( entity.getCreateBy() );
        unplannedAttachmentVo.setUpdateTime( entity.getUpdateTime() );
        unplannedAttachmentVo.setUpdateBy( entity.getUpdateBy() );
        unplannedAttachmentVo.setIsDeleted( entity.getIsDeleted() );
        unplannedAttachmentVo.setId( entity.getId() );
        unplannedAttachmentVo.setBasicId( entity.getBasicId() );
        unplannedAttachmentVo.setFileName( entity.getFileName() );
        unplannedAttachmentVo.setFileCode( entity.getFileCode() );

        return unplannedAttachmentVo;
    }

    /**
     * Follows the same null, empty and null-element rules as the DTO list method, delegating each
     * element to toVO.
     */
    @Override
    public List<UnplannedAttachmentVo> toVO(List<UnplannedAttachmentEntity> entities) {
        if ( entities == null ) {
            return null;
        }

        List<UnplannedAttachmentVo> list = new ArrayList<UnplannedAttachmentVo>( entities.size() );
        for ( UnplannedAttachmentEntity unplannedAttachmentEntity : entities ) {
            list.add( toVO( unplannedAttachmentEntity ) );
        }

        return list;
    }

    /**
     * Reverses toDTO, id included, so a DTO with a null id gives an entity with a null id. Audit
     * values set on the DTO are carried into the entity unchanged.
     */
    @Override
    public UnplannedAttachmentEntity toEntity(UnplannedAttachmentDto dto) {
        if ( dto == null ) {
            return null;
        }

        UnplannedAttachmentEntity unplannedAttachmentEntity = new UnplannedAttachmentEntity();

        unplannedAttachmentEntity.setCreateTime( dto.getCreateTime() );
        unplannedAttachmentEntity.setCreateBy( dto.getCreateBy() );
        unplannedAttachmentEntity.setUpdateTime( dto.getUpdateTime() );
        unplannedAttachmentEntity.setUpdateBy( dto.getUpdateBy() );
        unplannedAttachmentEntity.setIsDeleted( dto.getIsDeleted() );
        unplannedAttachmentEntity.setId( dto.getId() );
        unplannedAttachmentEntity.setBasicId( dto.getBasicId() );
        unplannedAttachmentEntity.setFileName( dto.getFileName() );
        unplannedAttachmentEntity.setFileCode( dto.getFileCode() );

        return unplannedAttachmentEntity;
    }

    /**
     * A null list gives null. Otherwise there is one entity per DTO in the same order, and null
     * DTOs stay null entries.
     */
    @Override
    public List<UnplannedAttachmentEntity> toEntity(List<UnplannedAttachmentDto> dtos) {
        if ( dtos == null ) {
            return null;
        }

        List<UnplannedAttachmentEntity> list = new ArrayList<UnplannedAttachmentEntity>( dtos.size() );
        for ( UnplannedAttachmentDto unplannedAttachmentDto : dtos ) {
            list.add( toEntity( unplannedAttachmentDto ) );
        }

        return list;
    }
}
