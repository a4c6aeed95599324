/*
 * Converts purchase-order evaluation records between their entity, DTO and VO forms, as a Spring
 * component implementing PurchaseOrderEvaluationConverter. Each single-object method returns null
 * for null input. Otherwise it builds a new target and copies each field straight from getter to
 * setter. Each list method maps elements one by one through the single-object overload of the same
 * name, so order and size are kept. The VO path carries only the id and the three point scores;
 * receipt, vendor and audit fields are dropped there.
 */
package com.norredex.seacon.backend.pms.mapstruct;

import com.norredex.seacon.backend.pms.dto.PurchaseOrderEvaluationDto;
import com.norredex.seacon.backend.pms.entity.PurchaseOrderEvaluationEntity;
import com.norredex.seacon.backend.pms.vo.PurchaseOrderEvaluationVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class PurchaseOrderEvaluationConverterImpl implements PurchaseOrderEvaluationConverter {

    @Override
    public PurchaseOrderEvaluationDto toDTO(PurchaseOrderEvaluationEntity entity) {
        if ( entity == null ) {
            return null;
        }

        PurchaseOrderEvaluationDto purchaseOrderEvaluationDto = new PurchaseOrderEvaluationDto();

        purchaseOrderEvaluationDto.setId( entity.getId() );
        purchaseOrderEvaluationDto.setReceiptId( entity.getReceiptId() );
        purchaseOrderEvaluationDto.setVendorId( entity.getVendorId() );
        purchaseOrderEvaluationDto.setShippingPoint( entity.getShippingPoint() );
        purchaseOrderEvaluationDto.setDocPoint( entity.getDocPoint() );
        purchaseOrderEvaluationDto.setQualityPoint( entity.getQualityPoint() );
        purchaseOrderEvaluationDto.setCreateBy( entity.getCreateBy() );
        purchaseOrderEvaluationDto.setUpdateBy( entity.getUpdateBy() );

        return purchaseOrderEvaluationDto;
    }

    @Override
    public List<PurchaseOrderEvaluationDto> toDTO(List<PurchaseOrderEvaluationEntity> entities) {
        if ( entities == null ) {
            return null;
        }

        // The list is presized to the input size. A null element yields a null entry, because
        // toDTO(null) returns null, so the result can contain nulls. An empty input gives an empty
        // list.
        List<PurchaseOrderEvaluationDto> list = new ArrayList<PurchaseOrderEvaluationDto>( entities.size() );
        for ( PurchaseOrderEvaluationEntity purchaseOrderEvaluationEntity : entities ) {
            list.add( toDTO( purchaseOrderEvaluationEntity ) );
        }

        return list;
    }

    @Override
    public PurchaseOrderEvaluationVo toVO(PurchaseOrderEvaluationEntity entity) {
        if ( entity == null ) {
            return null;
        }

        PurchaseOrderEvaluationVo purchaseOrderEvaluationVo = new PurchaseOrderEvaluationVo();

        purchaseOrderEvaluationVo.setId( entity.getId() );
        purchaseOrderEvaluationVo.setShippingPoint( entity.getShippingPoint() );
        purchaseOrderEvaluationVo.setDocPoint( entity.getDocPoint() );
        purchaseOrderEvaluationVo.setQualityPoint( entity.getQualityPoint() );

        return purchaseOrderEvaluationVo;
    }

    @Override
    public List<PurchaseOrderEvaluationVo> toVO(List<PurchaseOrderEvaluationEntity> entities) {
        if ( entities == null ) {
            return null;
        }

        List<PurchaseOrderEvaluationVo> list = new ArrayList<PurchaseOrderEvaluationVo>( entities.size() );
        for ( PurchaseOrderEvaluationEntity purchaseOrderEvaluationEntity : entities ) {
            list.add( toVO( purchaseOrderEvaluationEntity ) );
        }

        return list;
    }

    @Override
    public PurchaseOrderEvaluationEntity toEntity(PurchaseOrderEvaluationDto dto) {
        if ( dto == null ) {
            return null;
        }

        PurchaseOrderEvaluationEntity purchaseOrderEvaluationEntity = new PurchaseOrderEvaluationEntity();

        purchaseOrderEvaluationEntity.setId( dto.getId() );
        purchaseOrderEvaluationEntity.setCreateBy( dto.getCreateBy() );
        purchaseOrderEvaluationEntity.setUpdateBy( dto.getUpdateBy() );
        purchaseOrderEvaluationEntity.setReceiptId( dto.getReceiptId() );
        purchaseOrderEvaluationEntity.setVendorId( dto.getVendorId() );
        purchaseOrderEvaluationEntity.setShippingPoint( dto.getShippingPoint() );
        purchaseOrderEvaluationEntity.setDocPoint( dto.getDocPoint() );
        purchaseOrderEvaluationEntity.setQualityPoint( dto.getQualityPoint() );

        return purchaseOrderEvaluationEntity;
    }

    @Override
    public List<PurchaseOrderEvaluationEntity> toEntity(List<PurchaseOrderEvaluationDto> dtos) {
        if ( dtos == null ) {
            return null;
        }

        List<PurchaseOrderEvaluationEntity> list = new ArrayList<PurchaseOrderEvaluationEntity>( dtos.size() );
        for ( PurchaseOrderEvaluationDto purchaseOrderEvaluationDto : dtos ) {
            list.add( toEntity( purchaseOrderEvaluationDto ) );
        }

        return list;
    }
}
