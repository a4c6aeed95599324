/*
 * Converts document folder records between the stored entity, the DTO and the VO, each time
 * building a new target object and copying fields one by one. The single-object methods do the
 * work, and each list method loops over its input and calls the matching single-object method, so
 * the null and parse rules below apply to each element. The only type change is in the audit user
 * columns. The entity holds createBy and updateBy as strings while the DTO and VO hold longs, so
 * mapping out of the entity parses them and mapping into it formats them back. The class keeps no
 * fields between calls.
 */
package com.norredex.seacon.backend.hsqe.mapstruct;

import com.norredex.seacon.backend.hsqe.model.dto.DocumentFolderDto;
import com.norredex.seacon.backend.hsqe.model.entity.DocumentFolderEntity;
import com.norredex.seacon.backend.hsqe.model.vo.DocumentFolderVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

/**
 * Registered as a Spring bean, so code that asks for DocumentFolderConverter receives this
 * implementation.
 */
@Component
public class DocumentFolderConverterImpl implements DocumentFolderConverter {

    /**
     * Builds a DTO from a stored folder, and a null entity gives null rather than an empty DTO.
     * isDeleted is not carried into the DTO, unlike in toVO.
     */
    @Override
    public DocumentFolderDto toDTO(DocumentFolderEntity documentFolderEntity) {
        if ( documentFolderEntity == null ) {
            return null;
        }

        DocumentFolderDto documentFolderDto = new DocumentFolderDto();

        documentFolderDto.setId( documentFolderEntity.getId() );
        documentFolderDto.setPid( documentFolderEntity.getPid() );
        documentFolderDto.setShipId( documentFolderEntity.getShipId() );
        documentFolderDto.setName( documentFolderEntity.getName() );
        documentFolderDto.setAncestors( documentFolderEntity.getAncestors() );
        documentFolderDto.setType( documentFolderEntity.getType() );
        documentFolderDto.setLevel( documentFolderEntity.getLevel() );
        documentFolderDto.setCategory( documentFolderEntity.getCategory() );
        // Long.parseLong turns a stored user id such as "42" into 42L. Text that is not a valid
        // long throws NumberFormatException and aborts the whole conversion. When the column is
        // null the setter is skipped, and the DTO field stays as a new DTO has it.
        if ( documentFolderEntity.getCreateBy() != null ) {
            documentFolderDto.setCreateBy( Long.parseLong( documentFolderEntity.getCreateBy() ) );
        }
        documentFolderDto.setCreateTime( documentFolderEntity.getCreateTime() );
        if ( documentFolderEntity.getUpdateBy() != null ) {
            documentFolderDto.setUpdateBy( Long.parseLong( documentFolderEntity.getUpdateBy() ) );
        }
        documentFolderDto.setUpdateTime( documentFolderEntity.getUpdateTime() );

        return documentFolderDto;
    }

    /**
     * An empty list gives an empty list and a null list gives null. A null element becomes a null
     * entry at the same index, because toDTO returns null for it. The result is presized to the
     * input and keeps its order.
     */
    @Override
    public List<DocumentFolderDto> toDTO(List<DocumentFolderEntity> documentFolderEntity) {
        if ( documentFolderEntity == null ) {
            return null;
        }

        List<DocumentFolderDto> list = new ArrayList<DocumentFolderDto>( documentFolderEntity.size() );
        for ( DocumentFolderEntity documentFolderEntity1 : documentFolderEntity ) {
            list.add( toDTO( documentFolderEntity1 ) );
        }

        return list;
    }

    /**
     * Does the same copy as toDTO plus isDeleted, which in this class only the VO receives.
     */
    @Override
    public DocumentFolderVo toVO(DocumentFolderEntity documentFolderEntity) {
        if ( documentFolderEntity == null ) {
            return null;
        }

        DocumentFolderVo documentFolderVo = new DocumentFolderVo();

        documentFolderVo.setId( documentFolderEntity.getId() );
        documentFolderVo.setPid( documentFolderEntity.getPid() );
        documentFolderVo.setShipId( documentFolderEntity.getShipId() );
        documentFolderVo.setName( documentFolderEntity.getName() );
        documentFolderVo.setAncestors( documentFolderEntity.getAncestors() );
        documentFolderVo.setType( documentFolderEntity.getType() );
        documentFolderVo.setLevel( documentFolderEntity.getLevel() );
        documentFolderVo.setCategory( documentFolderEntity.getCategory() );
        documentFolderVo.setIsDeleted( documentFolderEntity.getIsDeleted() );
        // Parsed the same way as in toDTO, so an id that cannot be read as a long fails here too.
        if ( documentFolderEntity.getCreateBy() != null ) {
            documentFolderVo.setCreateBy( Long.parseLong( documentFolderEntity.getCreateBy() ) );
        }
        documentFolderVo.setCreateTime( documentFolderEntity.getCreateTime() );
        if ( documentFolderEntity.getUpdateBy() != null ) {
            documentFolderVo.setUpdateBy( Long.parseLong( documentFolderEntity.getUpdateBy() ) );
        }
        documentFolderVo.setUpdateTime( documentFolderEntity.getUpdateTime() );

        return documentFolderVo;
    }

    @Override
    public List<DocumentFolderVo> toVO(List<DocumentFolderEntity> documentFolderEntity) {
        if ( documentFolderEntity == null ) {
            return null;
        }

        List<DocumentFolderVo> list = new ArrayList<DocumentFolderVo>( documentFolderEntity.size() );
        for ( DocumentFolderEntity documentFolderEntity1 : documentFolderEntity ) {
            list.add( toVO( documentFolderEntity1 ) );
        }

        return list;
    }

    /**
     * Builds an entity from a DTO. isDeleted is not set here, so the new entity keeps the value
     * its own class starts with.
     */
    @Override
    public DocumentFolderEntity toEntity(DocumentFolderDto documentFolderDto) {
        if ( documentFolderDto == null ) {
            return null;
        }

        DocumentFolderEntity documentFolderEntity = new DocumentFolderEntity();

        documentFolderEntity.setId( documentFolderDto.getId() );
        documentFolderEntity.setCreateTime( documentFolderDto.getCreateTime() );
        // String.valueOf writes 42L back as "42", so a stored "042" comes back as "42" after a
        // round trip through the DTO.
        if ( documentFolderDto.getCreateBy() != null ) {
            documentFolderEntity.setCreateBy( String.valueOf( documentFolderDto.getCreateBy() ) );
        }
        documentFolderEntity.setUpdateTime( documentFolderDto.getUpdateTime() );
        if ( documentFolderDto.getUpdateBy() != null ) {
            documentFolderEntity.setUpdateBy( String.valueOf( documentFolderDto.getUpdateBy() ) );
        }
        documentFolderEntity.setPid( documentFolderDto.getPid() );
        documentFolderEntity.setShipId( documentFolderDto.getShipId() );
        documentFolderEntity.setName( documentFolderDto.getName() );
        documentFolderEntity.setAncestors( documentFolderDto.getAncestors() );
        documentFolderEntity.setType( documentFolderDto.getType() );
        documentFolderEntity.setLevel( documentFolderDto.getLevel() );
        documentFolderEntity.setCategory( documentFolderDto.getCategory() );

        return documentFolderEntity;
    }

    /**
     * Runs the same loop as the list toDTO, handling nulls element by element.
     */
    @Override
    public List<DocumentFolderEntity> toEntity(List<DocumentFolderDto> documentFolderDto) {
        if ( documentFolderDto == null ) {
            return null;
        }

        List<DocumentFolderEntity> list = new ArrayList<DocumentFolderEntity>( documentFolderDto.size() );
        for ( DocumentFolderDto documentFolderDto1 : documentFolderDto ) {
            list.add( toEntity( documentFolderDto1 ) );
        }

        return list;
    }
}
