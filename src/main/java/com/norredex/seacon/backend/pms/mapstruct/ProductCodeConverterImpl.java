/*
 * Copies product code records between the entity, the DTO and ProductTreeVo, moving the same three
 * fields (code, name and parentCode) in every direction, and @Component exposes it as a Spring
 * bean. The list methods iterate in input order and pass every element to the matching
 * single-object method, so all of them share the same null rules. A null object or a null list
 * maps to null, and a null element becomes a null entry.
 */
package com.norredex.seacon.backend.pms.mapstruct;

import com.norredex.seacon.backend.pms.dto.ProductCodeDto;
import com.norredex.seacon.backend.pms.entity.ProductCodeEntity;
import com.norredex.seacon.backend.pms.vo.ProductTreeVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class ProductCodeConverterImpl implements ProductCodeConverter {

    @Override
    public ProductCodeDto toDTO(ProductCodeEntity entity) {
        if ( entity == null ) {
            return null;
        }

        ProductCodeDto productCodeDto = new ProductCodeDto();

        productCodeDto.setCode( entity.getCode() );
        productCodeDto.setName( entity.getName() );
        productCodeDto.setParentCode( entity.getParentCode() );

        return productCodeDto;
    }

    @Override
    public List<ProductCodeDto> toDTO(List<ProductCodeEntity> entities) {
        if ( entities == null ) {
            return null;
        }

        List<ProductCodeDto> list = new ArrayList<ProductCodeDto>( entities.size() );
        for ( ProductCodeEntity productCodeEntity : entities ) {
            list.add( toDTO( productCodeEntity ) );
        }

        return list;
    }

    @Override
    public ProductTreeVo toVO(ProductCodeEntity entity) {
        if ( entity == null ) {
            return null;
        }

        ProductTreeVo productTreeVo = new ProductTreeVo();

        productTreeVo.setCode( entity.getCode() );
        productTreeVo.setName( entity.getName() );
        productTreeVo.setParentCode( entity.getParentCode() );

        return productTreeVo;
    }

    @Override
    public List<ProductTreeVo> toVO(List<ProductCodeEntity> entities) {
        if ( entities == null ) {
            return null;
        }

        List<ProductTreeVo> list = new ArrayList<ProductTreeVo>( entities.size() );
        for ( ProductCodeEntity productCodeEntity : entities ) {
            list.add( toVO( productCodeEntity ) );
        }

        return list;
    }

    @Override
    public ProductCodeEntity toEntity(ProductCodeDto dto) {
        if ( dto == null ) {
            return null;
        }

        ProductCodeEntity productCodeEntity = new ProductCodeEntity();

        productCodeEntity.setCode( dto.getCode() );
        productCodeEntity.setName( dto.getName() );
        productCodeEntity.setParentCode( dto.getParentCode() );

        return productCodeEntity;
    }

    @Override
    public List<ProductCodeEntity> toEntity(List<ProductCodeDto> dtos) {
        if ( dtos == null ) {
            return null;
        }

        List<ProductCodeEntity> list = new ArrayList<ProductCodeEntity>( dtos.size() );
        for ( ProductCodeDto productCodeDto : dtos ) {
            list.add( toEntity( productCodeDto ) );
        }

        return list;
    }
}
