/*
 * Converts roles between entity, DTO, view-object, option and page shapes by copying fields one at
 * a time. Each single-item method returns null for null input. The list and page methods reuse
 * those single-item methods, so a null element yields a null entry in the result. The DTO and the
 * view object take different field sets: dataScope travels only between entity and DTO, while
 * createTime and updateTime reach only the view object. toPageVo builds on toVO(List), so any
 * change to the view mapping also changes paged results.
 */
package com.norredex.seacon.backend.system.mapstruct;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.common.core.base.Option;
import com.norredex.seacon.backend.system.model.dto.RoleDto;
import com.norredex.seacon.backend.system.model.entity.RoleEntity;
import com.norredex.seacon.backend.system.model.vo.RoleVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class RoleConverterImpl implements RoleConverter {

    /**
     * Copies ten fields including dataScope; createTime and updateTime are not carried and stay at
     * their defaults on the DTO.
     */
    public RoleDto toDTO(RoleEntity entity) {
        if (entity == null) {
            return null;
        } else {
            RoleDto roleDto = new RoleDto();
            roleDto.setId(entity.getId());
            roleDto.setName(entity.getName());
            roleDto.setNameEn(entity.getNameEn());
            roleDto.setCode(entity.getCode());
            roleDto.setSort(entity.getSort());
            roleDto.setStatus(entity.getStatus());
            roleDto.setDataScope(entity.getDataScope());
            roleDto.setRoleType(entity.getRoleType());
            roleDto.setRoleCategory(entity.getRoleCategory());
            roleDto.setShortNameEn(entity.getShortNameEn());

            return roleDto;
        }
    }

    public List<RoleDto> toDTO(List<RoleEntity> entities) {
        if (entities == null) {
            return null;
        } else {
            // The output has one entry per input element in iteration order, and an empty input
            // gives an empty list.
            List<RoleDto> list = new ArrayList(entities.size());
            for (RoleEntity roleEntity : entities) {
                list.add(this.toDTO(roleEntity));
            }
            return list;
        }
    }

    /**
     * Unlike toDTO, this includes createTime and updateTime but omits dataScope, so a view object
     * built here never exposes the data scope.
     */
    public RoleVo toVO(RoleEntity entity) {
        if (entity == null) {
            return null;
        } else {
            RoleVo roleVo = new RoleVo();
            roleVo.setId(entity.getId());
            roleVo.setName(entity.getName());
            roleVo.setNameEn(entity.getNameEn());
            roleVo.setCode(entity.getCode());
            roleVo.setStatus(entity.getStatus());
            roleVo.setSort(entity.getSort());
            roleVo.setRoleType(entity.getRoleType());
            roleVo.setRoleCategory(entity.getRoleCategory());
            roleVo.setCreateTime(entity.getCreateTime());
            roleVo.setUpdateTime(entity.getUpdateTime());
            roleVo.setShortNameEn(entity.getShortNameEn());
            return roleVo;
        }
    }

    public List<RoleVo> toVO(List<RoleEntity> entities) {
        if (entities == null) {
            return null;
        } else {
            List<RoleVo> list = new ArrayList(entities.size());
            for (RoleEntity roleEntity : entities) {
                list.add(this.toVO(roleEntity));
            }
            return list;
        }
    }

    /**
     * Copies the same ten fields as toDTO, so those fields survive an entity-DTO-entity trip;
     * timestamps are not set here and stay at their defaults.
     */
    public RoleEntity toEntity(RoleDto dto) {
        if (dto == null) {
            return null;
        } else {
            RoleEntity roleEntity = new RoleEntity();
            roleEntity.setId(dto.getId());
            roleEntity.setName(dto.getName());
            roleEntity.setNameEn(dto.getNameEn());
            roleEntity.setCode(dto.getCode());
            roleEntity.setSort(dto.getSort());
            roleEntity.setStatus(dto.getStatus());
            roleEntity.setDataScope(dto.getDataScope());
            roleEntity.setRoleType(dto.getRoleType());
            roleEntity.setRoleCategory(dto.getRoleCategory());
            roleEntity.setShortNameEn(dto.getShortNameEn());
            return roleEntity;
        }
    }

    public List<RoleEntity> toEntity(List<RoleDto> dtos) {
        if (dtos == null) {
            return null;
        } else {
            List<RoleEntity> list = new ArrayList(dtos.size());
            for (RoleDto roleDto : dtos) {
                list.add(this.toEntity(roleDto));
            }
            return list;
        }
    }

    /**
     * Builds a value/label pair from id and name; for example, a role with id 7 and name Admin
     * becomes value 7, label Admin.
     */
    public Option<Long> entity2Option(RoleEntity role) {
        if (role == null) {
            return null;
        } else {
            Option<Long> option = new Option();
            option.setValue(role.getId());
            option.setLabel(role.getName());
            return option;
        }
    }

    /**
     * Each role maps through entity2Option, so a null role produces a null option at the same
     * position.
     */
    public List<Option<Long>> entities2Options(List<RoleEntity> roles) {
        if (roles == null) {
            return null;
        } else {
            List<Option<Long>> list = new ArrayList(roles.size());
            for (RoleEntity roleEntity : roles) {
                list.add(this.entity2Option(roleEntity));
            }
            return list;
        }
    }


    /**
     * Copies the page metadata (pages, total, size, current) unchanged and converts only the
     * records through toVO(List); if getRecords() returns null, the new page's records are set to
     * null.
     */
    public Page<RoleVo> toPageVo(IPage<RoleEntity> page) {
        if (page == null) {
            return null;
        } else {
            Page<RoleVo> pageVo = new Page();
            pageVo.setPages(page.getPages());
            pageVo.setRecords(this.toVO(page.getRecords()));
            pageVo.setTotal(page.getTotal());
            pageVo.setSize(page.getSize());
            pageVo.setCurrent(page.getCurrent());
            return pageVo;
        }
    }
}
