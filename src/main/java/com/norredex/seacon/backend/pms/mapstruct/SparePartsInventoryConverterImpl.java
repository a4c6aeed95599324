/*
 * Converts spare-parts inventory data between the entity, the DTO and the VO by copying fields one
 * by one, with no value transformed on the way. The entity is the hub: DTOs and VOs are built from
 * it, and only DTOs can be turned back into entities. Each list overload hands every element to
 * the matching single-item method and collects the results in a new list. The class has no fields,
 * so every call depends only on its argument.
 */
package com.norredex.seacon.backend.pms.mapstruct;

import com.norredex.seacon.backend.pms.dto.SparePartsInventoryDto;
import com.norredex.seacon.backend.pms.entity.SparePartsInventoryEntity;
import com.norredex.seacon.backend.pms.vo.SparePartsInventoryVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

/**
 * Registered as a Spring component, so services can inject it through the
 * SparePartsInventoryConverter interface.
 */
@Component
public class SparePartsInventoryConverterImpl implements SparePartsInventoryConverter {

    @Override
    public SparePartsInventoryDto toDTO(SparePartsInventoryEntity entity) {
        // A null entity gives a null DTO rather than an empty one, so callers that read fields
        // from the result must check it first.
        if (entity == null) {
            return null;
        }

        SparePartsInventoryDto sparePartsInventoryDto = new SparePartsInventoryDto();

        // All thirteen fields are copied one to one; rob and the four stock counters, frozen ones
        // included, are set independently, and none is derived from another.
        sparePartsInventoryDto.setId(entity.getId());
        sparePartsInventoryDto.setItemId(entity.getItemId());
        sparePartsInventoryDto.setShipId(entity.getShipId());
        sparePartsInventoryDto.setRob(entity.getRob());
        sparePartsInventoryDto.setNormalStock(entity.getNormalStock());
        sparePartsInventoryDto.setReconditionedStock(entity.getReconditionedStock());
        sparePartsInventoryDto.setFreezeNormalStock(entity.getFreezeNormalStock());
        sparePartsInventoryDto.setFreezeReconditionedStock(entity.getFreezeReconditionedStock());
        sparePartsInventoryDto.setRoomNo(entity.getRoomNo());
        sparePartsInventoryDto.setShelfNo(entity.getShelfNo());
        sparePartsInventoryDto.setBoxNo(entity.getBoxNo());
        sparePartsInventoryDto.setSpecification(entity.getSpecification());
        sparePartsInventoryDto.setQuality(entity.getQuality());

        return sparePartsInventoryDto;
    }

    @Override
    public List<SparePartsInventoryDto> toDTO(List<SparePartsInventoryEntity> entities) {
        // A null list gives null, while an empty list gives a new empty list.
        if (entities == null) {
            return null;
        }

        // Sizing the list to the input avoids regrowth; the output keeps the input's order and
        // length, and a null element becomes a null slot, so [a, null, b] becomes [dtoA, null,
        // dtoB].
        List<SparePartsInventoryDto> list = new ArrayList<SparePartsInventoryDto>(entities.size());
        for (SparePartsInventoryEntity sparePartsInventoryEntity : entities) {
            list.add(toDTO(sparePartsInventoryEntity));
        }

        return list;
    }

    @Override
    public SparePartsInventoryVo toVO(SparePartsInventoryEntity entity) {
        // As in toDTO, null in gives null out.
        if (entity == null) {
            return null;
        }

        SparePartsInventoryVo sparePartsInventoryVo = new SparePartsInventoryVo();

        // Only eleven fields reach the VO: specification and quality are not copied, so a VO built
        // here never carries them from the entity.
        sparePartsInventoryVo.setId(entity.getId());
        sparePartsInventoryVo.setItemId(entity.getItemId());
        sparePartsInventoryVo.setShipId(entity.getShipId());
        sparePartsInventoryVo.setRob(entity.getRob());
        sparePartsInventoryVo.setNormalStock(entity.getNormalStock());
        sparePartsInventoryVo.setReconditionedStock(entity.getReconditionedStock());
        sparePartsInventoryVo.setFreezeNormalStock(entity.getFreezeNormalStock());
        sparePartsInventoryVo.setFreezeReconditionedStock(entity.getFreezeReconditionedStock());
        sparePartsInventoryVo.setRoomNo(entity.getRoomNo());
        sparePartsInventoryVo.setShelfNo(entity.getShelfNo());
        sparePartsInventoryVo.setBoxNo(entity.getBoxNo());

        return sparePartsInventoryVo;
    }

    @Override
    public List<SparePartsInventoryVo> toVO(List<SparePartsInventoryEntity> entities) {
        if (entities == null) {
            return null;
        }

        // Follows the same rules as the DTO list overload: null list to null, empty to empty, null
        // elements kept as null entries in place.
        List<SparePartsInventoryVo> list = new ArrayList<SparePartsInventoryVo>(entities.size());
        for (SparePartsInventoryEntity sparePartsInventoryEntity : entities) {
            list.add(toVO(sparePartsInventoryEntity));
        }

        return list;
    }

    @Override
    public SparePartsInventoryEntity toEntity(SparePartsInventoryDto dto) {
        // Null handling matches the other single-item methods.
        if (dto == null) {
            return null;
        }

        SparePartsInventoryEntity sparePartsInventoryEntity = new SparePartsInventoryEntity();

        // The same thirteen fields go back, id included, so the entity carries whatever id the DTO
        // held, null or not; toEntity(toDTO(e)) reproduces every field of e.
        sparePartsInventoryEntity.setId(dto.getId());
        sparePartsInventoryEntity.setItemId(dto.getItemId());
        sparePartsInventoryEntity.setShipId(dto.getShipId());
        sparePartsInventoryEntity.setRob(dto.getRob());
        sparePartsInventoryEntity.setNormalStock(dto.getNormalStock());
        sparePartsInventoryEntity.setReconditionedStock(dto.getReconditionedStock());
        sparePartsInventoryEntity.setFreezeNormalStock(dto.getFreezeNormalStock());
        sparePartsInventoryEntity.setFreezeReconditionedStock(dto.getFreezeReconditionedStock());
        sparePartsInventoryEntity.setRoomNo(dto.getRoomNo());
        sparePartsInventoryEntity.setShelfNo(dto.getShelfNo());
        sparePartsInventoryEntity.setBoxNo(dto.getBoxNo());
        sparePartsInventoryEntity.setSpecification(dto.getSpecification());
        sparePartsInventoryEntity.setQuality(dto.getQuality());

        return sparePartsInventoryEntity;
    }

    @Override
    public List<SparePartsInventoryEntity> toEntity(List<SparePartsInventoryDto> dtos) {
        if (dtos == null) {
            return null;
        }

        // Null DTOs in the input become null entities at the same positions in the returned list.
        List<SparePartsInventoryEntity> list = new ArrayList<SparePartsInventoryEntity>(dtos.size());
        for (SparePartsInventoryDto sparePartsInventoryDto : dtos) {
            list.add(toEntity(sparePartsInventoryDto));
        }

        return list;
    }
}
