/*
 * Converts provision inventory records among entity, DTO and VO forms, singly or as lists. Each
 * single-object method null-checks its input and then copies fields one by one. Each list method
 * walks its input in order and hands every element to the single-object method of the same name,
 * so an empty list yields an empty list and a null element yields a null entry. Entity and DTO
 * share only the product, price and quantity fields. The VO also carries audit fields, and one of
 * them changes type on the way.
 */
package com.norredex.seacon.backend.finance.mapstruct;

import com.norredex.seacon.backend.finance.dto.FinanceProvisionInventoryDto;
import com.norredex.seacon.backend.finance.entity.FinanceProvisionInventoryEntity;
import com.norredex.seacon.backend.finance.vo.FinanceProvisionInventoryVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class FinanceProvisionInventoryConverterImpl implements FinanceProvisionInventoryConverter {

    @Override
    public FinanceProvisionInventoryDto toDTO(FinanceProvisionInventoryEntity entity) {
        // Null in, null out; callers never get a placeholder object.
        if ( entity == null ) {
            return null;
        }

        FinanceProvisionInventoryDto financeProvisionInventoryDto = new FinanceProvisionInventoryDto();

        // Begin, end and consumed quantities and amounts are copied as they stand. Nothing here
        // recomputes them or checks that they agree with the price or with each other.
        financeProvisionInventoryDto.setId( entity.getId() );
        financeProvisionInventoryDto.setProvisionPortId( entity.getProvisionPortId() );
        financeProvisionInventoryDto.setProductName( entity.getProductName() );
        financeProvisionInventoryDto.setProductNameCn( entity.getProductNameCn() );
        financeProvisionInventoryDto.setCurrency( entity.getCurrency() );
        financeProvisionInventoryDto.setPrice( entity.getPrice() );
        financeProvisionInventoryDto.setUnit( entity.getUnit() );
        financeProvisionInventoryDto.setBeginQuantity( entity.getBeginQuantity() );
        financeProvisionInventoryDto.setBeginTotalAmount( entity.getBeginTotalAmount() );
        financeProvisionInventoryDto.setEndQuantity( entity.getEndQuantity() );
        financeProvisionInventoryDto.setEndTotalAmount( entity.getEndTotalAmount() );
        financeProvisionInventoryDto.setConsumedQuantity( entity.getConsumedQuantity() );
        financeProvisionInventoryDto.setConsumedTotalAmount( entity.getConsumedTotalAmount() );

        return financeProvisionInventoryDto;
    }

    @Override
    public List<FinanceProvisionInventoryDto> toDTO(List<FinanceProvisionInventoryEntity> entities) {
        if ( entities == null ) {
            return null;
        }

        // Presized to the entity count; element order and null elements carry over from the input.
        List<FinanceProvisionInventoryDto> list = new ArrayList<FinanceProvisionInventoryDto>( entities.size() );
        for ( FinanceProvisionInventoryEntity financeProvisionInventoryEntity : entities ) {
            list.add( toDTO( financeProvisionInventoryEntity ) );
        }

        return list;
    }

    @Override
    public FinanceProvisionInventoryVo toVO(FinanceProvisionInventoryEntity entity) {
        if ( entity == null ) {
            return null;
        }

        FinanceProvisionInventoryVo financeProvisionInventoryVo = new FinanceProvisionInventoryVo();

        financeProvisionInventoryVo.setId( entity.getId() );
        financeProvisionInventoryVo.setProvisionPortId( entity.getProvisionPortId() );
        financeProvisionInventoryVo.setProductName( entity.getProductName() );
        financeProvisionInventoryVo.setProductNameCn( entity.getProductNameCn() );
        financeProvisionInventoryVo.setCurrency( entity.getCurrency() );
        financeProvisionInventoryVo.setPrice( entity.getPrice() );
        financeProvisionInventoryVo.setUnit( entity.getUnit() );
        financeProvisionInventoryVo.setBeginQuantity( entity.getBeginQuantity() );
        financeProvisionInventoryVo.setBeginTotalAmount( entity.getBeginTotalAmount() );
        financeProvisionInventoryVo.setEndQuantity( entity.getEndQuantity() );
        financeProvisionInventoryVo.setEndTotalAmount( entity.getEndTotalAmount() );
        financeProvisionInventoryVo.setConsumedQuantity( entity.getConsumedQuantity() );
        financeProvisionInventoryVo.setConsumedTotalAmount( entity.getConsumedTotalAmount() );
        // createBy is a String on the entity but a Long on the VO, so it is parsed here: "42"
        // becomes 42L. A non-numeric value such as "admin" throws NumberFormatException, which
        // also aborts any toVO list call in progress. When createBy is null the setter is skipped
        // and the VO field is left unset.
        if ( entity.getCreateBy() != null ) {
            financeProvisionInventoryVo.setCreateBy( Long.parseLong( entity.getCreateBy() ) );
        }
        financeProvisionInventoryVo.setCreateTime( entity.getCreateTime() );
        // Unlike createBy, updateBy is passed through without parsing, so its type must already
        // match on both classes.
        financeProvisionInventoryVo.setUpdateBy( entity.getUpdateBy() );
        financeProvisionInventoryVo.setUpdateTime( entity.getUpdateTime() );
        // isDeleted is copied as a plain value, so soft-deleted rows still map to a VO; this
        // converter does no filtering.
        financeProvisionInventoryVo.setIsDeleted( entity.getIsDeleted() );

        return financeProvisionInventoryVo;
    }

    @Override
    public List<FinanceProvisionInventoryVo> toVO(List<FinanceProvisionInventoryEntity> entities) {
        if ( entities == null ) {
            return null;
        }

        List<FinanceProvisionInventoryVo> list = new ArrayList<FinanceProvisionInventoryVo>( entities.size() );
        for ( FinanceProvisionInventoryEntity financeProvisionInventoryEntity : entities ) {
            list.add( toVO( financeProvisionInventoryEntity ) );
        }

        return list;
    }

    @Override
    public FinanceProvisionInventoryEntity toEntity(FinanceProvisionInventoryDto dto) {
        if ( dto == null ) {
            return null;
        }

        FinanceProvisionInventoryEntity financeProvisionInventoryEntity = new FinanceProvisionInventoryEntity();

        // Mirrors toDTO field for field, so the new entity's audit fields stay unset.
        financeProvisionInventoryEntity.setId( dto.getId() );
        financeProvisionInventoryEntity.setProvisionPortId( dto.getProvisionPortId() );
        financeProvisionInventoryEntity.setProductName( dto.getProductName() );
        financeProvisionInventoryEntity.setProductNameCn( dto.getProductNameCn() );
        financeProvisionInventoryEntity.setCurrency( dto.getCurrency() );
        financeProvisionInventoryEntity.setPrice( dto.getPrice() );
        financeProvisionInventoryEntity.setUnit( dto.getUnit() );
        financeProvisionInventoryEntity.setBeginQuantity( dto.getBeginQuantity() );
        financeProvisionInventoryEntity.setBeginTotalAmount( dto.getBeginTotalAmount() );
        financeProvisionInventoryEntity.setEndQuantity( dto.getEndQuantity() );
        financeProvisionInventoryEntity.setEndTotalAmount( dto.getEndTotalAmount() );
        financeProvisionInventoryEntity.setConsumedQuantity( dto.getConsumedQuantity() );
        financeProvisionInventoryEntity.setConsumedTotalAmount( dto.getConsumedTotalAmount() );

        return financeProvisionInventoryEntity;
    }

    @Override
    public List<FinanceProvisionInventoryEntity> toEntity(List<FinanceProvisionInventoryDto> dtos) {
        if ( dtos == null ) {
            return null;
        }

        // An empty DTO list gives an empty entity list; order and null elements are kept.
        List<FinanceProvisionInventoryEntity> list = new ArrayList<FinanceProvisionInventoryEntity>( dtos.size() );
        for ( FinanceProvisionInventoryDto financeProvisionInventoryDto : dtos ) {
            list.add( toEntity( financeProvisionInventoryDto ) );
        }

        return list;
    }
}
