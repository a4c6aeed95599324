/*
 * Converts records tied to a document id, which carry an ip and a type, between the stored entity,
 * the DTO and the VO. Each direction builds a new target object and copies fields one at a time,
 * and the list overloads loop and call the single-object versions. The DTO and VO receive the same
 * fields here. The only conversion is of the audit user ids, which are strings on the entity and
 * longs on the other two.
 */
package com.norredex.seacon.backend.hsqe.mapstruct;

import com.norredex.seacon.backend.hsqe.model.dto.DocumentOperateHistoryDto;
import com.norredex.seacon.backend.hsqe.model.entity.DocumentOperateHistoryEntity;
import com.norredex.seacon.backend.hsqe.model.vo.DocumentOperateHistoryVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

/**
 * Registered with Spring, so injection points typed as DocumentOperateHistoryConverter receive
 * this class.
 */
@Component
public class DocumentOperateHistoryConverterImpl implements DocumentOperateHistoryConverter {

    /**
     * A null entity gives null. isDeleted is copied neither here nor in toVO, so no target built
     * by this class receives it.
     */
    @Override
    public DocumentOperateHistoryDto toDTO(DocumentOperateHistoryEntity documentOperateHistoryEntity) {
        if ( documentOperateHistoryEntity == null ) {
            return null;
        }

        DocumentOperateHistoryDto documentOperateHistoryDto = new DocumentOperateHistoryDto();

        documentOperateHistoryDto.setId( documentOperateHistoryEntity.getId() );
        documentOperateHistoryDto.setDocumentId( documentOperateHistoryEntity.getDocumentId() );
        documentOperateHistoryDto.setIp( documentOperateHistoryEntity.getIp() );
        documentOperateHistoryDto.setType( documentOperateHistoryEntity.getType() );
        // Parses the stored id string, for example "15" to 15L. Text that is not a valid long
        // throws NumberFormatException out of toDTO and out of any list call that reaches this
        // element.
        if ( documentOperateHistoryEntity.getCreateBy() != null ) {
            documentOperateHistoryDto.setCreateBy( Long.parseLong( documentOperateHistoryEntity.getCreateBy() ) );
        }
        documentOperateHistoryDto.setCreateTime( documentOperateHistoryEntity.getCreateTime() );
        if ( documentOperateHistoryEntity.getUpdateBy() != null ) {
            documentOperateHistoryDto.setUpdateBy( Long.parseLong( documentOperateHistoryEntity.getUpdateBy() ) );
        }
        documentOperateHistoryDto.setUpdateTime( documentOperateHistoryEntity.getUpdateTime() );

        return documentOperateHistoryDto;
    }

    /**
     * Returns null for a null list and an empty list for an empty one. Each element goes through
     * toDTO, so a null element stays as a null entry.
     */
    @Override
    public List<DocumentOperateHistoryDto> toDTO(List<DocumentOperateHistoryEntity> documentOperateHistoryEntity) {
        if ( documentOperateHistoryEntity == null ) {
            return null;
        }

        List<DocumentOperateHistoryDto> list = new ArrayList<DocumentOperateHistoryDto>( documentOperateHistoryEntity.size() );
        for ( DocumentOperateHistoryEntity documentOperateHistoryEntity1 : documentOperateHistoryEntity ) {
            list.add( toDTO( documentOperateHistoryEntity1 ) );
        }

        return list;
    }

    /**
     * Copies exactly the same fields as toDTO; only the target type differs.
     */
    @Override
    public DocumentOperateHistoryVo toVO(DocumentOperateHistoryEntity documentOperateHistoryEntity) {
        if ( documentOperateHistoryEntity == null ) {
            return null;
        }

        DocumentOperateHistoryVo documentOperateHistoryVo = new DocumentOperateHistoryVo();

        documentOperateHistoryVo.setId( documentOperateHistoryEntity.getId() );
        documentOperateHistoryVo.setDocumentId( documentOperateHistoryEntity.getDocumentId() );
        documentOperateHistoryVo.setIp( documentOperateHistoryEntity.getIp() );
        documentOperateHistoryVo.setType( documentOperateHistoryEntity.getType() );
        if ( documentOperateHistoryEntity.getCreateBy() != null ) {
            documentOperateHistoryVo.setCreateBy( Long.parseLong( documentOperateHistoryEntity.getCreateBy() ) );
        }
        documentOperateHistoryVo.setCreateTime( documentOperateHistoryEntity.getCreateTime() );
        // A null updateBy leaves the VO field as a fresh VO holds it, and no parse is attempted.
        if ( documentOperateHistoryEntity.getUpdateBy() != null ) {
            documentOperateHistoryVo.setUpdateBy( Long.parseLong( documentOperateHistoryEntity.getUpdateBy() ) );
        }
        documentOperateHistoryVo.setUpdateTime( documentOperateHistoryEntity.getUpdateTime() );

        return documentOperateHistoryVo;
    }

    @Override
    public List<DocumentOperateHistoryVo> toVO(List<DocumentOperateHistoryEntity> documentOperateHistoryEntity) {
        if ( documentOperateHistoryEntity == null ) {
            return null;
        }

        List<DocumentOperateHistoryVo> list = new ArrayList<DocumentOperateHistoryVo>( documentOperateHistoryEntity.size() );
        for ( DocumentOperateHistoryEntity documentOperateHistoryEntity1 : documentOperateHistoryEntity ) {
            list.add( toVO( documentOperateHistoryEntity1 ) );
        }

        return list;
    }

    /**
     * Builds a new entity from a DTO without looking up any existing row. The id is copied as
     * given, so a null id stays null.
     */
    @Override
    public DocumentOperateHistoryEntity toEntity(DocumentOperateHistoryDto documentOperateHistoryDto) {
        if ( documentOperateHistoryDto == null ) {
            return null;
        }

        DocumentOperateHistoryEntity documentOperateHistoryEntity = new DocumentOperateHistoryEntity();

        documentOperateHistoryEntity.setCreateTime( documentOperateHistoryDto.getCreateTime() );
        // String.valueOf renders 15L as "15", which reverses the parse in toDTO.
        if ( documentOperateHistoryDto.getCreateBy() != null ) {
            documentOperateHistoryEntity.setCreateBy( String.valueOf( documentOperateHistoryDto.getCreateBy() ) );
        }
        documentOperateHistoryEntity.setUpdateTime( documentOperateHistoryDto.getUpdateTime() );
        if ( documentOperateHistoryDto.getUpdateBy() != null ) {
            documentOperateHistoryEntity.setUpdateBy( String.valueOf( documentOperateHistoryDto.getUpdateBy() ) );
        }
        documentOperateHistoryEntity.setId( documentOperateHistoryDto.getId() );
        documentOperateHistoryEntity.setDocumentId( documentOperateHistoryDto.getDocumentId() );
        documentOperateHistoryEntity.setIp( documentOperateHistoryDto.getIp() );
        documentOperateHistoryEntity.setType( documentOperateHistoryDto.getType() );

        return documentOperateHistoryEntity;
    }

    /**
     * The list form of toEntity, with the same null and ordering rules as the other list methods.
     */
    @Override
    public List<DocumentOperateHistoryEntity> toEntity(List<DocumentOperateHistoryDto> documentOperateHistoryDto) {
        if ( documentOperateHistoryDto == null ) {
            return null;
        }

        List<DocumentOperateHistoryEntity> list = new ArrayList<DocumentOperateHistoryEntity>( documentOperateHistoryDto.size() );
        for ( DocumentOperateHistoryDto documentOperateHistoryDto1 : documentOperateHistoryDto ) {
            list.add( toEntity( documentOperateHistoryDto1 ) );
        }

        return list;
    }
}
