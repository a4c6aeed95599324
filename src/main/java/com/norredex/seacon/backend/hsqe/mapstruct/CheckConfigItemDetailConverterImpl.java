/*
 * Copies CheckConfigItemDetail records between entity, DTO and view object as the Spring component
 * behind CheckConfigItemDetailConverter. Every direction moves the same eleven fields: the id, the
 * four audit fields, isDeleted, itemId, name, nameEn, type and sortId. The DTO and the view
 * therefore hold equal values when built from one entity. Single-object methods turn null into
 * null and otherwise create a new target. List methods preserve order and route each element
 * through the single-object method of the same direction.
 */
package com.norredex.seacon.backend.hsqe.mapstruct;

import com.norredex.seacon.backend.hsqe.model.dto.CheckConfigItemDetailDto;
import com.norredex.seacon.backend.hsqe.model.entity.CheckConfigItemDetailEntity;
import com.norredex.seacon.backend.hsqe.model.vo.CheckConfigItemDetailVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class CheckConfigItemDetailConverterImpl implements CheckConfigItemDetailConverter {
    /**
     * itemId is copied as a plain value; no related object is loaded or checked here.
     */
    @Override
    public CheckConfigItemDetailDto toDTO(CheckConfigItemDetailEntity entity) {
        // A null entity yields null, which the list methods rely on to place null entries without
        // failing.
        if (entity == null) {
            return null;
        }
        CheckConfigItemDetailDto checkConfigItemDetailDto = new CheckConfigItemDetailDto();
        checkConfigItemDetailDto.setId(entity.getId());
        checkConfigItemDetailDto.setCreateTime(entity.getCreateTime());
        checkConfigItemDetailDto.setCreateBy(entity.getCreateBy());
        checkConfigItemDetailDto.setUpdateTime(entity.getUpdateTime());
        checkConfigItemDetailDto.setUpdateBy(entity.getUpdateBy());
        checkConfigItemDetailDto.setIsDeleted(entity.getIsDeleted());
        checkConfigItemDetailDto.setItemId(entity.getItemId());
        checkConfigItemDetailDto.setName(entity.getName());
        checkConfigItemDetailDto.setNameEn(entity.getNameEn());
        checkConfigItemDetailDto.setType(entity.getType());
        checkConfigItemDetailDto.setSortId(entity.getSortId());
        return checkConfigItemDetailDto;
    }

    @Override
    public List<CheckConfigItemDetailDto> toDTO(List<CheckConfigItemDetailEntity> entities) {
        // A null list yields null rather than an empty list. Otherwise the result has exactly one
        // entry per input element, in input order.
        if (entities == null) {
            return null;
        }
        List<CheckConfigItemDetailDto> list = new ArrayList<CheckConfigItemDetailDto>(entities.size());
        for (CheckConfigItemDetailEntity checkConfigItemDetailEntity : entities) {
            list.add(toDTO(checkConfigItemDetailEntity));
        }
        return list;
    }

    @Override
    public CheckConfigItemDetailVo toVO(CheckConfigItemDetailEntity entity) {
        if (entity == null) {
            return null;
        }
        CheckConfigItemDetailVo checkConfigItemDetailVo = new CheckConfigItemDetailVo();
        checkConfigItemDetailVo.setId(entity.getId());
        checkConfigItemDetailVo.setCreateTime(entity.getCreateTime());
        checkConfigItemDetailVo.setCreateBy(entity.getCreateBy());
        checkConfigItemDetailVo.setUpdateTime(entity.getUpdateTime());
        checkConfigItemDetailVo.setUpdateBy(entity.getUpdateBy());
        checkConfigItemDetailVo.setIsDeleted(entity.getIsDeleted());
        checkConfigItemDetailVo.setItemId(entity.getItemId());
        checkConfigItemDetailVo.setName(entity.getName());
        checkConfigItemDetailVo.setNameEn(entity.getNameEn());
        checkConfigItemDetailVo.setType(entity.getType());
        checkConfigItemDetailVo.setSortId(entity.getSortId());
        return checkConfigItemDetailVo;
    }

    @Override
    public List<CheckConfigItemDetailVo> toVO(List<CheckConfigItemDetailEntity> entities) {
        // Same rule as the DTO list method: null for null, otherwise a same-size list in the same
        // order.
        if (entities == null) {
            return null;
        }
        List<CheckConfigItemDetailVo> list = new ArrayList<CheckConfigItemDetailVo>(entities.size());
        for (CheckConfigItemDetailEntity checkConfigItemDetailEntity : entities) {
            list.add(toVO(checkConfigItemDetailEntity));
        }
        return list;
    }

    @Override
    public CheckConfigItemDetailEntity toEntity(CheckConfigItemDetailDto dto) {
        if (dto == null) {
            return null;
        }
        CheckConfigItemDetailEntity checkConfigItemDetailEntity = new CheckConfigItemDetailEntity();
        checkConfigItemDetailEntity.setId(dto.getId());
        checkConfigItemDetailEntity.setCreateTime(dto.getCreateTime());
        checkConfigItemDetailEntity.setCreateBy(dto.getCreateBy());
        checkConfigItemDetailEntity.setUpdateTime(dto.getUpdateTime());
        checkConfigItemDetailEntity.setUpdateBy(dto.getUpdateBy());
        checkConfigItemDetailEntity.setIsDeleted(dto.getIsDeleted());
        checkConfigItemDetailEntity.setItemId(dto.getItemId());
        checkConfigItemDetailEntity.setName(dto.getName());
        checkConfigItemDetailEntity.setNameEn(dto.getNameEn());
        checkConfigItemDetailEntity.setType(dto.getType());
        checkConfigItemDetailEntity.setSortId(dto.getSortId());
        return checkConfigItemDetailEntity;
    }

    @Override
    public List<CheckConfigItemDetailEntity> toEntity(List<CheckConfigItemDetailDto> dtos) {
        // A null list gives null; otherwise every element, null or not, goes through toEntity into
        // the same position.
        if (dtos == null) {
            return null;
        }
        List<CheckConfigItemDetailEntity> list = new ArrayList<CheckConfigItemDetailEntity>(dtos.size());
        for (CheckConfigItemDetailDto checkConfigItemDetailDto : dtos) {
            list.add(toEntity(checkConfigItemDetailDto));
        }
        return list;
    }
}
