/*
 * Converts purchase attachment records between the entity, the DTO and the VO, and @Component
 * registers it as a Spring bean. The entity and the DTO carry the same set of fields with the same
 * types, so values move across without any parsing. The VO is a narrower view that holds just the
 * identity, the name and the description. Each list method iterates in order and delegates every
 * element to the single-object method, so a null input gives null and a null element gives a null
 * entry.
 */
package com.norredex.seacon.backend.pms.mapstruct;

import com.norredex.seacon.backend.pms.dto.PurchaseAttachmentDto;
import com.norredex.seacon.backend.pms.entity.PurchaseAttachmentEntity;
import com.norredex.seacon.backend.pms.vo.PurchaseAttachmentVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class PurchaseAttachmentConverterImpl implements PurchaseAttachmentConverter {

    @Override
    public PurchaseAttachmentDto toDTO(PurchaseAttachmentEntity entity) {
        if ( entity == null ) {
            return null;
        }

        PurchaseAttachmentDto purchaseAttachmentDto = new PurchaseAttachmentDto();

        purchaseAttachmentDto.setId( entity.getId() );
        purchaseAttachmentDto.setReqId( entity.getReqId() );
        purchaseAttachmentDto.setAttachName( entity.getAttachName() );
        purchaseAttachmentDto.setAttachPath( entity.getAttachPath() );
        purchaseAttachmentDto.setDescription( entity.getDescription() );
        purchaseAttachmentDto.setCreateBy( entity.getCreateBy() );
        purchaseAttachmentDto.setUpdateBy( entity.getUpdateBy() );

        return purchaseAttachmentDto;
    }

    @Override
    public List<PurchaseAttachmentDto> toDTO(List<PurchaseAttachmentEntity> entities) {
        if ( entities == null ) {
            return null;
        }

        List<PurchaseAttachmentDto> list = new ArrayList<PurchaseAttachmentDto>( entities.size() );
        for ( PurchaseAttachmentEntity purchaseAttachmentEntity : entities ) {
            list.add( toDTO( purchaseAttachmentEntity ) );
        }

        return list;
    }

    @Override
    public PurchaseAttachmentVo toVO(PurchaseAttachmentEntity entity) {
        if ( entity == null ) {
            return null;
        }

        PurchaseAttachmentVo purchaseAttachmentVo = new PurchaseAttachmentVo();

        purchaseAttachmentVo.setId( entity.getId() );
        purchaseAttachmentVo.setAttachName( entity.getAttachName() );
        purchaseAttachmentVo.setDescription( entity.getDescription() );

        return purchaseAttachmentVo;
    }

    @Override
    public List<PurchaseAttachmentVo> toVO(List<PurchaseAttachmentEntity> entities) {
        if ( entities == null ) {
            return null;
        }

        List<PurchaseAttachmentVo> list = new ArrayList<PurchaseAttachmentVo>( entities.size() );
        for ( PurchaseAttachmentEntity purchaseAttachmentEntity : entities ) {
            list.add( toVO( purchaseAttachmentEntity ) );
        }

        return list;
    }

    @Override
    public PurchaseAttachmentEntity toEntity(PurchaseAttachmentDto dto) {
        if ( dto == null ) {
            return null;
        }

        PurchaseAttachmentEntity purchaseAttachmentEntity = new PurchaseAttachmentEntity();

        purchaseAttachmentEntity.setId( dto.getId() );
        purchaseAttachmentEntity.setCreateBy( dto.getCreateBy() );
        purchaseAttachmentEntity.setUpdateBy( dto.getUpdateBy() );
        purchaseAttachmentEntity.setReqId( dto.getReqId() );
        purchaseAttachmentEntity.setAttachName( dto.getAttachName() );
        purchaseAttachmentEntity.setAttachPath( dto.getAttachPath() );
        purchaseAttachmentEntity.setDescription( dto.getDescription() );

        return purchaseAttachmentEntity;
    }

    @Override
    public List<PurchaseAttachmentEntity> toEntity(List<PurchaseAttachmentDto> dtos) {
        if ( dtos == null ) {
            return null;
        }

        List<PurchaseAttachmentEntity> list = new ArrayList<PurchaseAttachmentEntity>( dtos.size() );
        for ( PurchaseAttachmentDto purchaseAttachmentDto : dtos ) {
            list.add( toEntity( purchaseAttachmentDto ) );
        }

        return list;
    }
}
