/*
 * Converts finance ship ledger attachment records between the persisted entity, the DTO and the
 * view object, either one record or a list at a time. Each list method walks its input in order
 * and passes every element to the matching single-record method. Null handling and the choice of
 * fields are therefore kept only in the single-record methods. The DTO and the entity carry the
 * same five fields, while the view object also receives the entity's creation, update and deletion
 * fields.
 */
package com.norredex.seacon.backend.finance.mapstruct;

import com.norredex.seacon.backend.finance.dto.FinanceShipLedgerAttachmentDto;
import com.norredex.seacon.backend.finance.entity.FinanceShipLedgerAttachmentEntity;
import com.norredex.seacon.backend.finance.vo.FinanceShipLedgerAttachmentVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

/**
 * Registered as a Spring bean, so callers receive this class when they inject the converter
 * interface it implements.
 */
@Component
public class FinanceShipLedgerAttachmentConverterImpl implements FinanceShipLedgerAttachmentConverter {

    @Override
    public FinanceShipLedgerAttachmentDto toDTO(FinanceShipLedgerAttachmentEntity entity) {
        // A null entity yields null rather than an empty DTO, and the list method relies on this
        // to turn null elements into null entries.
        if ( entity == null ) {
            return null;
        }

        FinanceShipLedgerAttachmentDto financeShipLedgerAttachmentDto = new FinanceShipLedgerAttachmentDto();

        // Only id, file path, file name, business id and file type are copied, so the entity's
        // creation, update and deletion fields do not reach the DTO.
        financeShipLedgerAttachmentDto.setId( entity.getId() );
        financeShipLedgerAttachmentDto.setFilePath( entity.getFilePath() );
        financeShipLedgerAttachmentDto.setFileName( entity.getFileName() );
        financeShipLedgerAttachmentDto.setBusinessId( entity.getBusinessId() );
        financeShipLedgerAttachmentDto.setFileType( entity.getFileType() );

        return financeShipLedgerAttachmentDto;
    }

    @Override
    public List<FinanceShipLedgerAttachmentDto> toDTO(List<FinanceShipLedgerAttachmentEntity> entities) {
        if ( entities == null ) {
            return null;
        }

        // The list is presized to the input. An empty list returns a new empty list, and three
        // entities whose second is null return three DTOs, in the same order, with null at index
        // 1.
        List<FinanceShipLedgerAttachmentDto> list = new ArrayList<FinanceShipLedgerAttachmentDto>( entities.size() );
        for ( FinanceShipLedgerAttachmentEntity financeShipLedgerAttachmentEntity : entities ) {
            list.add( toDTO( financeShipLedgerAttachmentEntity ) );
        }

        return list;
    }

    @Override
    public FinanceShipLedgerAttachmentVo toVO(FinanceShipLedgerAttachmentEntity entity) {
        if ( entity == null ) {
            return null;
        }

        FinanceShipLedgerAttachmentVo financeShipLedgerAttachmentVo = new FinanceShipLedgerAttachmentVo();

        financeShipLedgerAttachmentVo.setId( entity.getId() );
        financeShipLedgerAttachmentVo.setFilePath( entity.getFilePath() );
        financeShipLedgerAttachmentVo.setFileName( entity.getFileName() );
        financeShipLedgerAttachmentVo.setBusinessId( entity.getBusinessId() );
        financeShipLedgerAttachmentVo.setFileType( entity.getFileType() );
        // Audit fields are copied only on this entity-to-view path, so a view built from an entity
        // shows who created and last updated it and its deletion flag.
        financeShipLedgerAttachmentVo.setCreateBy( entity.getCreateBy() );
        financeShipLedgerAttachmentVo.setCreateTime( entity.getCreateTime() );
        financeShipLedgerAttachmentVo.setUpdateBy( entity.getUpdateBy() );
        financeShipLedgerAttachmentVo.setUpdateTime( entity.getUpdateTime() );
        financeShipLedgerAttachmentVo.setIsDeleted( entity.getIsDeleted() );

        return financeShipLedgerAttachmentVo;
    }

    @Override
    public List<FinanceShipLedgerAttachmentVo> toVO(List<FinanceShipLedgerAttachmentEntity> entities) {
        if ( entities == null ) {
            return null;
        }

        List<FinanceShipLedgerAttachmentVo> list = new ArrayList<FinanceShipLedgerAttachmentVo>( entities.size() );
        for ( FinanceShipLedgerAttachmentEntity financeShipLedgerAttachmentEntity : entities ) {
            list.add( toVO( financeShipLedgerAttachmentEntity ) );
        }

        return list;
    }

    @Override
    public FinanceShipLedgerAttachmentEntity toEntity(FinanceShipLedgerAttachmentDto dto) {
        if ( dto == null ) {
            return null;
        }

        // A fresh entity is built on each call, so its creation, update and deletion fields hold
        // whatever a new entity starts with. toEntity(toDTO(e)) keeps e's five data fields but not
        // its audit fields.
        FinanceShipLedgerAttachmentEntity financeShipLedgerAttachmentEntity = new FinanceShipLedgerAttachmentEntity();

        financeShipLedgerAttachmentEntity.setId( dto.getId() );
        financeShipLedgerAttachmentEntity.setFilePath( dto.getFilePath() );
        financeShipLedgerAttachmentEntity.setFileName( dto.getFileName() );
        financeShipLedgerAttachmentEntity.setBusinessId( dto.getBusinessId() );
        financeShipLedgerAttachmentEntity.setFileType( dto.getFileType() );

        return financeShipLedgerAttachmentEntity;
    }

    @Override
    public List<FinanceShipLedgerAttachmentEntity> toEntity(List<FinanceShipLedgerAttachmentDto> dtos) {
        if ( dtos == null ) {
            return null;
        }

        // Follows the same shape as the other list methods: null input gives null, otherwise one
        // entity per DTO in input order.
        List<FinanceShipLedgerAttachmentEntity> list = new ArrayList<FinanceShipLedgerAttachmentEntity>( dtos.size() );
        for ( FinanceShipLedgerAttachmentDto financeShipLedgerAttachmentDto : dtos ) {
            list.add( toEntity( financeShipLedgerAttachmentDto ) );
        }

        return list;
    }
}
