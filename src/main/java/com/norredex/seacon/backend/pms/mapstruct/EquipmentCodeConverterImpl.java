/*
 * Maps product code entities to equipment tree view objects by copying code, name and parentCode,
 * and implements the converter's other directions between product codes and equipment details.
 * Each single-object method returns null for null input. Each list method keeps the input's order
 * and size by passing every element to the matching single-object overload.
 */
package com.norredex.seacon.backend.pms.mapstruct;

import com.norredex.seacon.backend.pms.entity.EquipmentDetailEntity;
import com.norredex.seacon.backend.pms.entity.ProductCodeEntity;
import com.norredex.seacon.backend.pms.vo.EquipmentTreeVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class EquipmentCodeConverterImpl implements EquipmentCodeConverter {

    @Override
    public EquipmentDetailEntity toDTO(ProductCodeEntity productCode) {
        if ( productCode == null ) {
            return null;
        }

        EquipmentDetailEntity equipmentDetailEntity = new EquipmentDetailEntity();

        return equipmentDetailEntity;
    }

    @Override
    public List<EquipmentDetailEntity> toDTO(List<ProductCodeEntity> productCodes) {
        if ( productCodes == null ) {
            return null;
        }

        // Each element goes through toDTO, so a null entry in productCodes becomes a null entry
        // here; an empty input gives an empty list.
        List<EquipmentDetailEntity> list = new ArrayList<EquipmentDetailEntity>( productCodes.size() );
        for ( ProductCodeEntity productCodeEntity : productCodes ) {
            list.add( toDTO( productCodeEntity ) );
        }

        return list;
    }

    @Override
    public EquipmentTreeVo toVO(ProductCodeEntity productCode) {
        if ( productCode == null ) {
            return null;
        }

        EquipmentTreeVo equipmentTreeVo = new EquipmentTreeVo();

        // Only code, name and parentCode are set on the view. Any other EquipmentTreeVo properties
        // stay as the no-argument constructor leaves them.
        equipmentTreeVo.setCode( productCode.getCode() );
        equipmentTreeVo.setName( productCode.getName() );
        equipmentTreeVo.setParentCode( productCode.getParentCode() );

        return equipmentTreeVo;
    }

    @Override
    public List<EquipmentTreeVo> toVO(List<ProductCodeEntity> productCodes) {
        if ( productCodes == null ) {
            return null;
        }

        // The list is presized to the input. Three product codes give three views in the same
        // order, each built by toVO.
        List<EquipmentTreeVo> list = new ArrayList<EquipmentTreeVo>( productCodes.size() );
        for ( ProductCodeEntity productCodeEntity : productCodes ) {
            list.add( toVO( productCodeEntity ) );
        }

        return list;
    }

    @Override
    public ProductCodeEntity toEntity(EquipmentDetailEntity equipmentDetail) {
        if ( equipmentDetail == null ) {
            return null;
        }

        ProductCodeEntity productCodeEntity = new ProductCodeEntity();

        return productCodeEntity;
    }

    @Override
    public List<ProductCodeEntity> toEntity(List<EquipmentDetailEntity> equipmentDetails) {
        if ( equipmentDetails == null ) {
            return null;
        }

        // Each element goes through toEntity, the same way as in the other list methods. A null
        // list returns null and an empty one returns an empty list.
        List<ProductCodeEntity> list = new ArrayList<ProductCodeEntity>( equipmentDetails.size() );
        for ( EquipmentDetailEntity equipmentDetailEntity : equipmentDetails ) {
            list.add( toEntity( equipmentDetailEntity ) );
        }

        return list;
    }
}
