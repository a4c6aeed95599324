/*
 * Converts document history records between the stored entity, the DTO and the VO by copying every
 * shared field into a newly built object. The three list methods hand each element to the
 * single-object methods, so their null handling and any parse failure come from there. Audit user
 * ids are strings on the entity and longs on the DTO and VO. They are parsed when mapping out of
 * the entity and formatted back when mapping into it. Every other field moves across unchanged.
 */
package com.norredex.seacon.backend.hsqe.mapstruct;

import com.norredex.seacon.backend.hsqe.model.dto.DocumentHistoryDto;
import com.norredex.seacon.backend.hsqe.model.entity.DocumentHistoryEntity;
import com.norredex.seacon.backend.hsqe.model.vo.DocumentHistoryVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

/**
 * A Spring bean that is supplied wherever DocumentHistoryConverter is injected.
 */
@Component
public class DocumentHistoryConverterImpl implements DocumentHistoryConverter {

    /**
     * Returns null for a null entity. Copies the document reference, name, file, version,
     * revision, effective date and status fields, but not isDeleted, which only toVO carries.
     */
    @Override
    public DocumentHistoryDto toDTO(DocumentHistoryEntity documentHistoryEntity) {
        if ( documentHistoryEntity == null ) {
            return null;
        }

        DocumentHistoryDto documentHistoryDto = new DocumentHistoryDto();

        documentHistoryDto.setId( documentHistoryEntity.getId() );
        documentHistoryDto.setDocumentId( documentHistoryEntity.getDocumentId() );
        documentHistoryDto.setChineseName( documentHistoryEntity.getChineseName() );
        documentHistoryDto.setEnglishName( documentHistoryEntity.getEnglishName() );
        documentHistoryDto.setFileNo( documentHistoryEntity.getFileNo() );
        documentHistoryDto.setFileName( documentHistoryEntity.getFileName() );
        documentHistoryDto.setFileUrl( documentHistoryEntity.getFileUrl() );
        documentHistoryDto.setVersion( documentHistoryEntity.getVersion() );
        documentHistoryDto.setRev( documentHistoryEntity.getRev() );
        documentHistoryDto.setEffectiveDate( documentHistoryEntity.getEffectiveDate() );
        documentHistoryDto.setStatus( documentHistoryEntity.getStatus() );
        // A createBy such as "1007" becomes 1007L, and a value that is not a valid long throws
        // NumberFormatException. A null createBy skips the setter entirely.
        if ( documentHistoryEntity.getCreateBy() != null ) {
            documentHistoryDto.setCreateBy( Long.parseLong( documentHistoryEntity.getCreateBy() ) );
        }
        documentHistoryDto.setCreateTime( documentHistoryEntity.getCreateTime() );
        if ( documentHistoryEntity.getUpdateBy() != null ) {
            documentHistoryDto.setUpdateBy( Long.parseLong( documentHistoryEntity.getUpdateBy() ) );
        }
        documentHistoryDto.setUpdateTime( documentHistoryEntity.getUpdateTime() );

        return documentHistoryDto;
    }

    /**
     * Keeps order and size: each entity becomes the DTO at the same index and a null element
     * becomes a null entry. A null list returns null instead of an empty list.
     */
    @Override
    public List<DocumentHistoryDto> toDTO(List<DocumentHistoryEntity> documentHistoryEntity) {
        if ( documentHistoryEntity == null ) {
            return null;
        }

        List<DocumentHistoryDto> list = new ArrayList<DocumentHistoryDto>( documentHistoryEntity.size() );
        for ( DocumentHistoryEntity documentHistoryEntity1 : documentHistoryEntity ) {
            list.add( toDTO( documentHistoryEntity1 ) );
        }

        return list;
    }

    /**
     * Maps the same fields as toDTO with isDeleted added. The setters run in a different order,
     * but each one reads a distinct getter, so the order does not change the result.
     */
    @Override
    public DocumentHistoryVo toVO(DocumentHistoryEntity documentHistoryEntity) {
        if ( documentHistoryEntity == null ) {
            return null;
        }

        DocumentHistoryVo documentHistoryVo = new DocumentHistoryVo();

        documentHistoryVo.setId( documentHistoryEntity.getId() );
        documentHistoryVo.setDocumentId( documentHistoryEntity.getDocumentId() );
        documentHistoryVo.setChineseName( documentHistoryEntity.getChineseName() );
        documentHistoryVo.setEnglishName( documentHistoryEntity.getEnglishName() );
        documentHistoryVo.setFileNo( documentHistoryEntity.getFileNo() );
        documentHistoryVo.setFileName( documentHistoryEntity.getFileName() );
        documentHistoryVo.setFileUrl( documentHistoryEntity.getFileUrl() );
        documentHistoryVo.setVersion( documentHistoryEntity.getVersion() );
        documentHistoryVo.setRev( documentHistoryEntity.getRev() );
        documentHistoryVo.setStatus( documentHistoryEntity.getStatus() );
        if ( documentHistoryEntity.getCreateBy() != null ) {
            documentHistoryVo.setCreateBy( Long.parseLong( documentHistoryEntity.getCreateBy() ) );
        }
        documentHistoryVo.setCreateTime( documentHistoryEntity.getCreateTime() );
        // updateBy follows the same rule as createBy: it is parsed when present and left unset
        // when null.
        if ( documentHistoryEntity.getUpdateBy() != null ) {
            documentHistoryVo.setUpdateBy( Long.parseLong( documentHistoryEntity.getUpdateBy() ) );
        }
        documentHistoryVo.setUpdateTime( documentHistoryEntity.getUpdateTime() );
        documentHistoryVo.setIsDeleted( documentHistoryEntity.getIsDeleted() );
        documentHistoryVo.setEffectiveDate( documentHistoryEntity.getEffectiveDate() );

        return documentHistoryVo;
    }

    /**
     * Maps each entity through toVO, so one unparsable audit id in any element makes the whole
     * list call throw.
     */
    @Override
    public List<DocumentHistoryVo> toVO(List<DocumentHistoryEntity> documentHistoryEntity) {
        if ( documentHistoryEntity == null ) {
            return null;
        }

        List<DocumentHistoryVo> list = new ArrayList<DocumentHistoryVo>( documentHistoryEntity.size() );
        for ( DocumentHistoryEntity documentHistoryEntity1 : documentHistoryEntity ) {
            list.add( toVO( documentHistoryEntity1 ) );
        }

        return list;
    }

    /**
     * Rebuilds an entity from a DTO. isDeleted is not among the copied fields, so the new entity
     * keeps the value its own class starts with.
     */
    @Override
    public DocumentHistoryEntity toEntity(DocumentHistoryDto documentHistoryDto) {
        if ( documentHistoryDto == null ) {
            return null;
        }

        DocumentHistoryEntity documentHistoryEntity = new DocumentHistoryEntity();

        documentHistoryEntity.setCreateTime( documentHistoryDto.getCreateTime() );
        // String.valueOf turns 1007L into "1007", which reverses the parse done in toDTO for any
        // plain decimal id.
        if ( documentHistoryDto.getCreateBy() != null ) {
            documentHistoryEntity.setCreateBy( String.valueOf( documentHistoryDto.getCreateBy() ) );
        }
        documentHistoryEntity.setUpdateTime( documentHistoryDto.getUpdateTime() );
        if ( documentHistoryDto.getUpdateBy() != null ) {
            documentHistoryEntity.setUpdateBy( String.valueOf( documentHistoryDto.getUpdateBy() ) );
        }
        documentHistoryEntity.setId( documentHistoryDto.getId() );
        documentHistoryEntity.setDocumentId( documentHistoryDto.getDocumentId() );
        documentHistoryEntity.setChineseName( documentHistoryDto.getChineseName() );
        documentHistoryEntity.setEnglishName( documentHistoryDto.getEnglishName() );
        documentHistoryEntity.setFileNo( documentHistoryDto.getFileNo() );
        documentHistoryEntity.setFileName( documentHistoryDto.getFileName() );
        documentHistoryEntity.setFileUrl( documentHistoryDto.getFileUrl() );
        documentHistoryEntity.setVersion( documentHistoryDto.getVersion() );
        documentHistoryEntity.setRev( documentHistoryDto.getRev() );
        documentHistoryEntity.setStatus( documentHistoryDto.getStatus() );
        documentHistoryEntity.setEffectiveDate( documentHistoryDto.getEffectiveDate() );

        return documentHistoryEntity;
    }

    /**
     * A null list gives null. Otherwise it returns one entity per DTO, in order, and a null DTO
     * gives a null entry.
     */
    @Override
    public List<DocumentHistoryEntity> toEntity(List<DocumentHistoryDto> documentHistoryDto) {
        if ( documentHistoryDto == null ) {
            return null;
        }

        List<DocumentHistoryEntity> list = new ArrayList<DocumentHistoryEntity>( documentHistoryDto.size() );
        for ( DocumentHistoryDto documentHistoryDto1 : documentHistoryDto ) {
            list.add( toEntity( documentHistoryDto1 ) );
        }

        return list;
    }
}
