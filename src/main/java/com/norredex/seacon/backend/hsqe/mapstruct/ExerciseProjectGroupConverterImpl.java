/*
 * Each single-item method builds a new target and copies fields through getters and setters; each
 * list method sizes an ArrayList to the input and calls the single-item method per element, and
 * toPageVo reuses the list toVO for its records. The class has no fields, so one instance can
 * serve every caller at once. toVO also copies createTime and updateTime, which toDTO and toEntity
 * leave out, so an entity taken to a DTO and back loses both timestamps.
 */
package com.norredex.seacon.backend.hsqe.mapstruct;

import com.norredex.seacon.backend.hsqe.model.dto.ExerciseProjectGroupDto;
import com.norredex.seacon.backend.hsqe.model.entity.ExerciseProjectGroupEntity;
import com.norredex.seacon.backend.hsqe.model.vo.ExerciseProjectGroupVo;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

/**
 * Spring bean implementing ExerciseProjectGroupConverter by copying same-named properties of the same type
 * one by one between ExerciseProjectGroupEntity, ExerciseProjectGroupDto and ExerciseProjectGroupVo; toPageVo keeps the paging numbers and converts the records.
 */
@Component
public class ExerciseProjectGroupConverterImpl implements ExerciseProjectGroupConverter {

    @Override
    public ExerciseProjectGroupDto toDTO(ExerciseProjectGroupEntity entity) {
        // A null source yields null rather than an empty DTO, so callers must check the result.
        if ( entity == null ) {
            return null;
        }

        ExerciseProjectGroupDto exerciseProjectGroupDto = new ExerciseProjectGroupDto();

        // Values are assigned by reference; nothing is deep-copied.
        exerciseProjectGroupDto.setId( entity.getId() );
        exerciseProjectGroupDto.setGroupName( entity.getGroupName() );
        exerciseProjectGroupDto.setRemark( entity.getRemark() );

        return exerciseProjectGroupDto;
    }

    @Override
    public List<ExerciseProjectGroupDto> toDTO(List<ExerciseProjectGroupEntity> exerciseProjectGroupEntityList) {
        if ( exerciseProjectGroupEntityList == null ) {
            return null;
        }

        // Capacity matches the input, e.g. 20 entities fill 20 slots without regrowth; an empty
        // input gives an empty list, not null.
        List<ExerciseProjectGroupDto> list = new ArrayList<ExerciseProjectGroupDto>( exerciseProjectGroupEntityList.size() );
        for ( ExerciseProjectGroupEntity exerciseProjectGroupEntity : exerciseProjectGroupEntityList ) {
            // A null element maps to null at the same index: [a, null, b] becomes [dtoA, null,
            // dtoB].
            list.add( toDTO( exerciseProjectGroupEntity ) );
        }

        return list;
    }

    @Override
    public ExerciseProjectGroupVo toVO(ExerciseProjectGroupEntity entity) {
        if ( entity == null ) {
            return null;
        }

        ExerciseProjectGroupVo exerciseProjectGroupVo = new ExerciseProjectGroupVo();

        exerciseProjectGroupVo.setId( entity.getId() );
        exerciseProjectGroupVo.setGroupName( entity.getGroupName() );
        exerciseProjectGroupVo.setRemark( entity.getRemark() );
        exerciseProjectGroupVo.setCreateTime( entity.getCreateTime() );
        exerciseProjectGroupVo.setUpdateTime( entity.getUpdateTime() );

        return exerciseProjectGroupVo;
    }

    @Override
    public List<ExerciseProjectGroupVo> toVO(List<ExerciseProjectGroupEntity> exerciseProjectGroupEntityList) {
        if ( exerciseProjectGroupEntityList == null ) {
            return null;
        }

        List<ExerciseProjectGroupVo> list = new ArrayList<ExerciseProjectGroupVo>( exerciseProjectGroupEntityList.size() );
        for ( ExerciseProjectGroupEntity exerciseProjectGroupEntity : exerciseProjectGroupEntityList ) {
            list.add( toVO( exerciseProjectGroupEntity ) );
        }

        return list;
    }

    @Override
    public ExerciseProjectGroupEntity toEntity(ExerciseProjectGroupDto dto) {
        if ( dto == null ) {
            return null;
        }

        ExerciseProjectGroupEntity exerciseProjectGroupEntity = new ExerciseProjectGroupEntity();

        // id is copied, so an entity built from a DTO keeps the DTO's id, null included.
        exerciseProjectGroupEntity.setId( dto.getId() );
        exerciseProjectGroupEntity.setGroupName( dto.getGroupName() );
        exerciseProjectGroupEntity.setRemark( dto.getRemark() );

        return exerciseProjectGroupEntity;
    }

    @Override
    public List<ExerciseProjectGroupEntity> toEntity(List<ExerciseProjectGroupDto> exerciseProjectGroupDtoList) {
        if ( exerciseProjectGroupDtoList == null ) {
            return null;
        }

        List<ExerciseProjectGroupEntity> list = new ArrayList<ExerciseProjectGroupEntity>( exerciseProjectGroupDtoList.size() );
        for ( ExerciseProjectGroupDto exerciseProjectGroupDto : exerciseProjectGroupDtoList ) {
            list.add( toEntity( exerciseProjectGroupDto ) );
        }

        return list;
    }

    @Override
    public Page<ExerciseProjectGroupVo> toPageVo(IPage<ExerciseProjectGroupEntity> page) {
        if ( page == null ) {
            return null;
        }

        // A fresh Page is filled field by field instead of wrapping the source, so the source page
        // is only read.
        Page<ExerciseProjectGroupVo> page1 = new Page<ExerciseProjectGroupVo>();

        page1.setPages( page.getPages() );
        // Records go through the list toVO, so a null records list stays null and each null record
        // stays null.
        page1.setRecords( toVO( page.getRecords() ) );
        // total, size and current are copied, not recomputed: a source with total 45, size 10 and
        // current 3 gives a VO page with the same three numbers around that page's converted
        // records.
        page1.setTotal( page.getTotal() );
        page1.setSize( page.getSize() );
        page1.setCurrent( page.getCurrent() );

        return page1;
    }
}
