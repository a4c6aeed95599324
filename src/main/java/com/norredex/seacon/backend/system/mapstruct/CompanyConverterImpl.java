/*
 * Converts company records between entity, DTO and view-object forms. The DTO and entity
 * directions copy the same seven fields (id, name, nameEn, code, parentId, status, sort), so the
 * values toDTO reads are the ones toEntity writes back. Only the view object also receives
 * createTime and updateTime from the entity. List methods delegate each element to the
 * single-object method of the same name and return null for a null list.
 */
package com.norredex.seacon.backend.system.mapstruct;

import com.norredex.seacon.backend.system.model.dto.CompanyDto;
import com.norredex.seacon.backend.system.model.entity.CompanyEntity;
import com.norredex.seacon.backend.system.model.vo.CompanyVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class CompanyConverterImpl implements CompanyConverter {

    @Override
    public CompanyDto toDTO(CompanyEntity entity) {
        if ( entity == null ) {
            return null;
        }

        CompanyDto companyDto = new CompanyDto();

        // createTime and updateTime are not copied here, so a DTO built by this method carries
        // neither.
        companyDto.setId( entity.getId() );
        companyDto.setName( entity.getName() );
        companyDto.setNameEn( entity.getNameEn() );
        companyDto.setCode( entity.getCode() );
        companyDto.setParentId( entity.getParentId() );
        companyDto.setStatus( entity.getStatus() );
        companyDto.setSort( entity.getSort() );

        return companyDto;
    }

    @Override
    public List<CompanyDto> toDTO(List<CompanyEntity> entities) {
        if ( entities == null ) {
            return null;
        }

        // The output is the same size and order as the input, with a null entity giving a null
        // entry.
        List<CompanyDto> list = new ArrayList<CompanyDto>( entities.size() );
        for ( CompanyEntity companyEntity : entities ) {
            list.add( toDTO( companyEntity ) );
        }

        return list;
    }

    @Override
    public CompanyVo toVO(CompanyEntity entity) {
        if ( entity == null ) {
            return null;
        }

        CompanyVo companyVo = new CompanyVo();

        companyVo.setId( entity.getId() );
        companyVo.setParentId( entity.getParentId() );
        companyVo.setName( entity.getName() );
        companyVo.setNameEn( entity.getNameEn() );
        companyVo.setCode( entity.getCode() );
        companyVo.setSort( entity.getSort() );
        companyVo.setStatus( entity.getStatus() );
        // Only this direction copies the timestamps, so the view object is the one form produced
        // here that carries them.
        companyVo.setCreateTime( entity.getCreateTime() );
        companyVo.setUpdateTime( entity.getUpdateTime() );

        return companyVo;
    }

    @Override
    public List<CompanyVo> toVO(List<CompanyEntity> entities) {
        if ( entities == null ) {
            return null;
        }

        List<CompanyVo> list = new ArrayList<CompanyVo>( entities.size() );
        for ( CompanyEntity companyEntity : entities ) {
            list.add( toVO( companyEntity ) );
        }

        return list;
    }

    @Override
    public CompanyEntity toEntity(CompanyDto dto) {
        if ( dto == null ) {
            return null;
        }

        // The new entity's createTime and updateTime are not assigned here; they keep whatever the
        // entity's no-argument constructor leaves.
        CompanyEntity companyEntity = new CompanyEntity();

        companyEntity.setId( dto.getId() );
        companyEntity.setName( dto.getName() );
        companyEntity.setNameEn( dto.getNameEn() );
        companyEntity.setCode( dto.getCode() );
        companyEntity.setParentId( dto.getParentId() );
        companyEntity.setSort( dto.getSort() );
        companyEntity.setStatus( dto.getStatus() );

        return companyEntity;
    }

    @Override
    public List<CompanyEntity> toEntity(List<CompanyDto> dtos) {
        if ( dtos == null ) {
            return null;
        }

        List<CompanyEntity> list = new ArrayList<CompanyEntity>( dtos.size() );
        // Each DTO maps through toEntity(CompanyDto), and a null DTO becomes a null entry instead
        // of being skipped.
        for ( CompanyDto companyDto : dtos ) {
            list.add( toEntity( companyDto ) );
        }

        return list;
    }
}
