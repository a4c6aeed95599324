/*
 * Copies tree-node data between TreeEntity, TreeDto and TreeVo. Every field passes through under
 * the same name with no type change or null check, including parent id, level, order number and
 * the parent flag, so a null field stays null on the other side. Each list method loops over its
 * single-object counterpart, keeps the order and turns null elements into null entries. A null
 * argument, whether a single object or a list, yields null.
 */
package com.norredex.seacon.backend.system.mapstruct;

import com.norredex.seacon.backend.system.model.dto.TreeDto;
import com.norredex.seacon.backend.system.model.entity.TreeEntity;
import com.norredex.seacon.backend.system.model.vo.TreeVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class SysTreeConverterImpl implements SysTreeConverter {

    @Override
    public TreeDto toDTO(TreeEntity entity) {
        // A null entity gives null, not an empty DTO, and the list form depends on this for null
        // elements.
        if (entity == null) {
            return null;
        }

        TreeDto treeDto = new TreeDto();

        treeDto.setId(entity.getId());
        treeDto.setParentId(entity.getParentId());
        treeDto.setName(entity.getName());
        treeDto.setNameEn(entity.getNameEn());
        treeDto.setType(entity.getType());
        treeDto.setOrderNum(entity.getOrderNum());
        treeDto.setBusinessKey(entity.getBusinessKey());
        // The parent flag and level are copied as stored. Nothing here derives them from parentId,
        // so they keep whatever the source held even if parentId points elsewhere.
        treeDto.setIsParent(entity.getIsParent());
        treeDto.setStatus(entity.getStatus());
        treeDto.setCreateBy(entity.getCreateBy());
        treeDto.setCreateTime(entity.getCreateTime());
        treeDto.setUpdateBy(entity.getUpdateBy());
        treeDto.setUpdateTime(entity.getUpdateTime());
        treeDto.setIsDeleted(entity.getIsDeleted());
        treeDto.setDescription(entity.getDescription());
        treeDto.setLevel(entity.getLevel());

        return treeDto;
    }

    @Override
    public List<TreeDto> toDTO(List<TreeEntity> entityList) {
        if (entityList == null) {
            return null;
        }

        // The list is presized to the input, and an empty list yields an empty, non-null list.
        List<TreeDto> list = new ArrayList<TreeDto>(entityList.size());
        for (TreeEntity treeEntity : entityList) {
            list.add(toDTO(treeEntity));
        }

        return list;
    }

    @Override
    public TreeVo toVO(TreeEntity entity) {
        if (entity == null) {
            return null;
        }

        // This copies the same field set as toDTO. A field added to the DTO mapping reaches the
        // view only if it is also added here.
        TreeVo treeVo = new TreeVo();

        treeVo.setId(entity.getId());
        treeVo.setParentId(entity.getParentId());
        treeVo.setName(entity.getName());
        treeVo.setNameEn(entity.getNameEn());
        treeVo.setType(entity.getType());
        treeVo.setOrderNum(entity.getOrderNum());
        treeVo.setBusinessKey(entity.getBusinessKey());
        treeVo.setIsParent(entity.getIsParent());
        treeVo.setStatus(entity.getStatus());
        treeVo.setCreateBy(entity.getCreateBy());
        treeVo.setCreateTime(entity.getCreateTime());
        treeVo.setUpdateBy(entity.getUpdateBy());
        treeVo.setUpdateTime(entity.getUpdateTime());
        treeVo.setIsDeleted(entity.getIsDeleted());
        treeVo.setDescription(entity.getDescription());
        treeVo.setLevel(entity.getLevel());

        return treeVo;
    }

    @Override
    public List<TreeVo> toVO(List<TreeEntity> entityList) {
        if (entityList == null) {
            return null;
        }

        List<TreeVo> list = new ArrayList<TreeVo>(entityList.size());
        for (TreeEntity treeEntity : entityList) {
            list.add(toVO(treeEntity));
        }

        return list;
    }

    @Override
    public TreeEntity toEntity(TreeDto dto) {
        if (dto == null) {
            return null;
        }

        // This maps back with the same field set, so going from entity to DTO and back to entity
        // keeps every copied value.
        TreeEntity treeEntity = new TreeEntity();

        treeEntity.setId(dto.getId());
        treeEntity.setParentId(dto.getParentId());
        treeEntity.setName(dto.getName());
        treeEntity.setNameEn(dto.getNameEn());
        treeEntity.setType(dto.getType());
        treeEntity.setOrderNum(dto.getOrderNum());
        treeEntity.setBusinessKey(dto.getBusinessKey());
        treeEntity.setIsParent(dto.getIsParent());
        treeEntity.setStatus(dto.getStatus());
        treeEntity.setCreateBy(dto.getCreateBy());
        treeEntity.setCreateTime(dto.getCreateTime());
        treeEntity.setUpdateBy(dto.getUpdateBy());
        treeEntity.setUpdateTime(dto.getUpdateTime());
        treeEntity.setIsDeleted(dto.getIsDeleted());
        treeEntity.setDescription(dto.getDescription());
        treeEntity.setLevel(dto.getLevel());

        return treeEntity;
    }

    @Override
    public List<TreeEntity> toEntity(List<TreeDto> dtoList) {
        if (dtoList == null) {
            return null;
        }

        // This follows the same loop as the other list methods, so a null DTO in the list becomes
        // a null entity.
        List<TreeEntity> list = new ArrayList<TreeEntity>(dtoList.size());
        for (TreeDto treeDto : dtoList) {
            list.add(toEntity(treeDto));
        }

        return list;
    }
}
