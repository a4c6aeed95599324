/*
 * Converts department records between the entity, DTO and VO forms, either one object or a whole
 * list at a time. Each list method loops over its input and hands every element to the matching
 * single-object method, so null handling is defined once per direction. The VO direction also
 * carries createTime and updateTime. The DTO and entity directions copy the same eight fields and
 * drop the timestamps.
 */
package com.norredex.seacon.backend.system.mapstruct;

import com.norredex.seacon.backend.system.model.dto.DeptDto;
import com.norredex.seacon.backend.system.model.entity.DeptEntity;
import com.norredex.seacon.backend.system.model.vo.DeptVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class DeptConverterImpl implements DeptConverter {

    @Override
    public DeptDto toDTO(DeptEntity entity) {
        // A null entity maps to null, not to an empty DTO, and the list version relies on this to
        // keep null slots in place.
        if ( entity == null ) {
            return null;
        }

        DeptDto deptDto = new DeptDto();

        deptDto.setId( entity.getId() );
        deptDto.setName( entity.getName() );
        deptDto.setNameEn( entity.getNameEn() );
        deptDto.setCode( entity.getCode() );
        deptDto.setParentId( entity.getParentId() );
        deptDto.setCompanyId( entity.getCompanyId() );
        deptDto.setStatus( entity.getStatus() );
        deptDto.setSort( entity.getSort() );

        return deptDto;
    }

    @Override
    public List<DeptDto> toDTO(List<DeptEntity> entities) {
        if ( entities == null ) {
            return null;
        }

        // The list is presized to the input size, so the loop only appends. An empty input gives
        // an empty list, and a null element becomes a null entry.
        List<DeptDto> list = new ArrayList<DeptDto>( entities.size() );
        for ( DeptEntity deptEntity : entities ) {
            list.add( toDTO( deptEntity ) );
        }

        return list;
    }

    @Override
    public DeptVo toVO(DeptEntity entity) {
        if ( entity == null ) {
            return null;
        }

        DeptVo deptVo = new DeptVo();

        deptVo.setId( entity.getId() );
        deptVo.setParentId( entity.getParentId() );
        deptVo.setCompanyId( entity.getCompanyId() );
        deptVo.setName( entity.getName() );
        deptVo.setNameEn( entity.getNameEn() );
        deptVo.setCode( entity.getCode() );
        deptVo.setSort( entity.getSort() );
        deptVo.setStatus( entity.getStatus() );
        // Timestamps appear only in the VO, so views built from toVO show them while a DTO round
        // trip loses them.
        deptVo.setCreateTime( entity.getCreateTime() );
        deptVo.setUpdateTime( entity.getUpdateTime() );

        return deptVo;
    }

    @Override
    public List<DeptVo> toVO(List<DeptEntity> entities) {
        if ( entities == null ) {
            return null;
        }

        List<DeptVo> list = new ArrayList<DeptVo>( entities.size() );
        for ( DeptEntity deptEntity : entities ) {
            list.add( toVO( deptEntity ) );
        }

        return list;
    }

    @Override
    public DeptEntity toEntity(DeptDto dto) {
        if ( dto == null ) {
            return null;
        }

        DeptEntity deptEntity = new DeptEntity();

        // The entity built here has no createTime or updateTime set, because the DTO carries
        // neither.
        deptEntity.setId( dto.getId() );
        deptEntity.setName( dto.getName() );
        deptEntity.setNameEn( dto.getNameEn() );
        deptEntity.setCode( dto.getCode() );
        deptEntity.setParentId( dto.getParentId() );
        deptEntity.setCompanyId( dto.getCompanyId() );
        deptEntity.setSort( dto.getSort() );
        deptEntity.setStatus( dto.getStatus() );

        return deptEntity;
    }

    @Override
    public List<DeptEntity> toEntity(List<DeptDto> dtos) {
        if ( dtos == null ) {
            return null;
        }

        List<DeptEntity> list = new ArrayList<DeptEntity>( dtos.size() );
        for ( DeptDto deptDto : dtos ) {
            list.add( toEntity( deptDto ) );
        }

        return list;
    }
}
