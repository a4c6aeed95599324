/*
 * Copies CheckConfigItem records between entity, DTO and view object, and is registered as the
 * Spring component behind CheckConfigItemConverter. All three directions carry the same thirteen
 * fields: the id, the four audit fields, isDeleted, treeId, name, nameEn, code, type, remark and
 * sortId. As a result, an entity sent to a DTO and back has every one of those fields set from the
 * original values. Single-object methods return null for null input and otherwise build a new
 * target. List methods keep input order and delegate each element to the single-object method of
 * the same direction.
 */
package com.norredex.seacon.backend.hsqe.mapstruct;

import com.norredex.seacon.backend.hsqe.model.dto.CheckConfigItemDto;
import com.norredex.seacon.backend.hsqe.model.entity.CheckConfigItemEntity;
import com.norredex.seacon.backend.hsqe.model.vo.CheckConfigItemVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class CheckConfigItemConverterImpl implements CheckConfigItemConverter {
    @Override
    public CheckConfigItemDto toDTO(CheckConfigItemEntity entity) {
        // A null entity maps to null rather than to an empty DTO, so callers have to null-check
        // the result.
        if (entity == null) {
            return null;
        }
        CheckConfigItemDto checkConfigItemDto = new CheckConfigItemDto();
        checkConfigItemDto.setId(entity.getId());
        checkConfigItemDto.setCreateTime(entity.getCreateTime());
        checkConfigItemDto.setCreateBy(entity.getCreateBy());
        checkConfigItemDto.setUpdateTime(entity.getUpdateTime());
        checkConfigItemDto.setUpdateBy(entity.getUpdateBy());
        checkConfigItemDto.setIsDeleted(entity.getIsDeleted());
        checkConfigItemDto.setTreeId(entity.getTreeId());
        checkConfigItemDto.setName(entity.getName());
        checkConfigItemDto.setNameEn(entity.getNameEn());
        checkConfigItemDto.setCode(entity.getCode());
        checkConfigItemDto.setType(entity.getType());
        checkConfigItemDto.setRemark(entity.getRemark());
        checkConfigItemDto.setSortId(entity.getSortId());
        return checkConfigItemDto;
    }

    @Override
    public List<CheckConfigItemDto> toDTO(List<CheckConfigItemEntity> entities) {
        // A null list yields null. Otherwise the result holds one entry per input element in the
        // same order, with a null entry wherever the input held null.
        if (entities == null) {
            return null;
        }
        List<CheckConfigItemDto> list = new ArrayList<CheckConfigItemDto>(entities.size());
        for (CheckConfigItemEntity checkConfigItemEntity : entities) {
            list.add(toDTO(checkConfigItemEntity));
        }
        return list;
    }

    @Override
    public CheckConfigItemVo toVO(CheckConfigItemEntity entity) {
        if (entity == null) {
            return null;
        }
        CheckConfigItemVo checkConfigItemVo = new CheckConfigItemVo();
        checkConfigItemVo.setId(entity.getId());
        checkConfigItemVo.setCreateTime(entity.getCreateTime());
        checkConfigItemVo.setCreateBy(entity.getCreateBy());
        checkConfigItemVo.setUpdateTime(entity.getUpdateTime());
        checkConfigItemVo.setUpdateBy(entity.getUpdateBy());
        checkConfigItemVo.setIsDeleted(entity.getIsDeleted());
        checkConfigItemVo.setTreeId(entity.getTreeId());
        checkConfigItemVo.setName(entity.getName());
        checkConfigItemVo.setNameEn(entity.getNameEn());
        checkConfigItemVo.setCode(entity.getCode());
        checkConfigItemVo.setType(entity.getType());
        checkConfigItemVo.setRemark(entity.getRemark());
        checkConfigItemVo.setSortId(entity.getSortId());
        return checkConfigItemVo;
    }

    @Override
    public List<CheckConfigItemVo> toVO(List<CheckConfigItemEntity> entities) {
        if (entities == null) {
            return null;
        }
        List<CheckConfigItemVo> list = new ArrayList<CheckConfigItemVo>(entities.size());
        for (CheckConfigItemEntity checkConfigItemEntity : entities) {
            list.add(toVO(checkConfigItemEntity));
        }
        return list;
    }

    @Override
    public CheckConfigItemEntity toEntity(CheckConfigItemDto dto) {
        if (dto == null) {
            return null;
        }
        CheckConfigItemEntity checkConfigItemEntity = new CheckConfigItemEntity();
        checkConfigItemEntity.setId(dto.getId());
        checkConfigItemEntity.setCreateTime(dto.getCreateTime());
        checkConfigItemEntity.setCreateBy(dto.getCreateBy());
        checkConfigItemEntity.setUpdateTime(dto.getUpdateTime());
        checkConfigItemEntity.setUpdateBy(dto.getUpdateBy());
        checkConfigItemEntity.setIsDeleted(dto.getIsDeleted());
        checkConfigItemEntity.setTreeId(dto.getTreeId());
        checkConfigItemEntity.setName(dto.getName());
        checkConfigItemEntity.setNameEn(dto.getNameEn());
        checkConfigItemEntity.setCode(dto.getCode());
        checkConfigItemEntity.setType(dto.getType());
        checkConfigItemEntity.setRemark(dto.getRemark());
        checkConfigItemEntity.setSortId(dto.getSortId());
        return checkConfigItemEntity;
    }

    @Override
    public List<CheckConfigItemEntity> toEntity(List<CheckConfigItemDto> dtos) {
        if (dtos == null) {
            return null;
        }
        List<CheckConfigItemEntity> list = new ArrayList<CheckConfigItemEntity>(dtos.size());
        for (CheckConfigItemDto checkConfigItemDto : dtos) {
            list.add(toEntity(checkConfigItemDto));
        }
        return list;
    }
}
