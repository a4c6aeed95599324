/*
 * Converts vendor collection records between the persistence entity, the DTO and the VO by copying
 * the same ten fields into a newly created object. The source is only read through its getters and
 * is never changed. Each single-object method returns null for null input. Each list method calls
 * the single-object method of the same name for every element, so each field list is written once
 * per direction. The class keeps no state, so the one Spring-managed instance can be shared by all
 * callers.
 */
package com.norredex.seacon.backend.pms.mapstruct;

import com.norredex.seacon.backend.pms.dto.VendorCollectionDto;
import com.norredex.seacon.backend.pms.entity.VendorCollectionEntity;
import com.norredex.seacon.backend.pms.vo.VendorCollectionVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class VendorCollectionConverterImpl implements VendorCollectionConverter {
    /**
     * Copies id, vendorId, bankAccount, bankName, bankAddress, payee, payeeSwift, remark, status
     * and payeeRemark as the entity getters return them, with no conversion or defaulting, so null
     * fields stay null.
     */
    @Override
    public VendorCollectionDto toDTO(VendorCollectionEntity entity) {
        if (entity == null) {
            return null;
        }
        VendorCollectionDto vendorCollectionDto = new VendorCollectionDto();
        vendorCollectionDto.setId(entity.getId());
        vendorCollectionDto.setVendorId(entity.getVendorId());
        vendorCollectionDto.setBankAccount(entity.getBankAccount());
        vendorCollectionDto.setBankName(entity.getBankName());
        vendorCollectionDto.setBankAddress(entity.getBankAddress());
        vendorCollectionDto.setPayee(entity.getPayee());
        vendorCollectionDto.setPayeeSwift(entity.getPayeeSwift());
        vendorCollectionDto.setRemark(entity.getRemark());
        vendorCollectionDto.setStatus(entity.getStatus());
        vendorCollectionDto.setPayeeRemark(entity.getPayeeRemark());
        return vendorCollectionDto;
    }

    /**
     * A null list gives null and an empty list gives an empty list. Order is kept, and a null
     * element maps to a null entry, so [a, null, b] becomes [dtoA, null, dtoB]. The capacity is
     * set to the input size, so the backing array never has to grow.
     */
    @Override
    public List<VendorCollectionDto> toDTO(List<VendorCollectionEntity> entityList) {
        if (entityList == null) {
            return null;
        }
        List<VendorCollectionDto> list = new ArrayList<VendorCollectionDto>(entityList.size());
        for (VendorCollectionEntity vendorCollectionEntity : entityList) {
            list.add(toDTO(vendorCollectionEntity));
        }
        return list;
    }

    /**
     * Fills the VO with the same ten fields as toDTO, so the VO and the DTO carry identical values
     * for a given entity.
     */
    @Override
    public VendorCollectionVo toVO(VendorCollectionEntity entity) {
        if (entity == null) {
            return null;
        }
        VendorCollectionVo vendorCollectionVo = new VendorCollectionVo();
        vendorCollectionVo.setId(entity.getId());
        vendorCollectionVo.setVendorId(entity.getVendorId());
        vendorCollectionVo.setBankAccount(entity.getBankAccount());
        vendorCollectionVo.setBankName(entity.getBankName());
        vendorCollectionVo.setBankAddress(entity.getBankAddress());
        vendorCollectionVo.setPayee(entity.getPayee());
        vendorCollectionVo.setPayeeSwift(entity.getPayeeSwift());
        vendorCollectionVo.setRemark(entity.getRemark());
        vendorCollectionVo.setStatus(entity.getStatus());
        vendorCollectionVo.setPayeeRemark(entity.getPayeeRemark());
        return vendorCollectionVo;
    }

    @Override
    public List<VendorCollectionVo> toVO(List<VendorCollectionEntity> entityList) {
        if (entityList == null) {
            return null;
        }
        List<VendorCollectionVo> list = new ArrayList<VendorCollectionVo>(entityList.size());
        for (VendorCollectionEntity vendorCollectionEntity : entityList) {
            list.add(toVO(vendorCollectionEntity));
        }
        return list;
    }

    /**
     * Mirrors toDTO in the other direction over the same ten fields, id included, so a DTO with a
     * null id yields an entity with a null id.
     */
    @Override
    public VendorCollectionEntity toEntity(VendorCollectionDto dto) {
        if (dto == null) {
            return null;
        }
        VendorCollectionEntity vendorCollectionEntity = new VendorCollectionEntity();
        vendorCollectionEntity.setId(dto.getId());
        vendorCollectionEntity.setVendorId(dto.getVendorId());
        vendorCollectionEntity.setBankAccount(dto.getBankAccount());
        vendorCollectionEntity.setBankName(dto.getBankName());
        vendorCollectionEntity.setBankAddress(dto.getBankAddress());
        vendorCollectionEntity.setPayee(dto.getPayee());
        vendorCollectionEntity.setPayeeSwift(dto.getPayeeSwift());
        vendorCollectionEntity.setRemark(dto.getRemark());
        vendorCollectionEntity.setStatus(dto.getStatus());
        vendorCollectionEntity.setPayeeRemark(dto.getPayeeRemark());
        return vendorCollectionEntity;
    }

    /**
     * Follows the same null, empty and ordering rules as the entity-to-DTO list method, applied
     * through toEntity.
     */
    @Override
    public List<VendorCollectionEntity> toEntity(List<VendorCollectionDto> dtoList) {
        if (dtoList == null) {
            return null;
        }
        List<VendorCollectionEntity> list = new ArrayList<VendorCollectionEntity>(dtoList.size());
        for (VendorCollectionDto vendorCollectionDto : dtoList) {
            list.add(toEntity(vendorCollectionDto));
        }
        return list;
    }
}
