/*
 * Maps modules between the stored ModuleEntity, the ModuleDto and the ModuleVo shown to clients.
 * The single-object methods copy the same ten fields (id, both names, code, description, category
 * and four links) in each direction. The list methods loop over those, and toPageVo reuses the
 * list form of toVO for a page's records. Every method returns null for a null argument, and the
 * bean keeps no state between calls.
 */
package com.norredex.seacon.backend.system.mapstruct;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.seacon.backend.system.model.dto.ModuleDto;
import com.norredex.seacon.backend.system.model.entity.ModuleEntity;
import com.norredex.seacon.backend.system.model.vo.ModuleVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class ModuleConverterImpl implements ModuleConverter {

    /**
     * Fills the same ten fields as toVO below; nothing is derived or defaulted.
     */
    @Override
    public ModuleDto toDTO(ModuleEntity entity) {
        if ( entity == null ) {
            return null;
        }

        ModuleDto moduleDto = new ModuleDto();

        moduleDto.setId( entity.getId() );
        moduleDto.setName( entity.getName() );
        moduleDto.setNameEn( entity.getNameEn() );
        moduleDto.setCode( entity.getCode() );
        moduleDto.setDescription( entity.getDescription() );
        moduleDto.setRedirectLink( entity.getRedirectLink() );
        moduleDto.setCategory( entity.getCategory() );
        moduleDto.setViewLink( entity.getViewLink() );
        moduleDto.setEditLink( entity.getEditLink() );
        moduleDto.setAppLink( entity.getAppLink() );

        return moduleDto;
    }

    @Override
    public List<ModuleDto> toDTO(List<ModuleEntity> entities) {
        if ( entities == null ) {
            return null;
        }

        // The result is sized to the input and keeps its order; an empty input gives an empty
        // list, not null.
        List<ModuleDto> list = new ArrayList<ModuleDto>( entities.size() );
        for ( ModuleEntity moduleEntity : entities ) {
            // A null element maps to a null element through toDTO's own check, so the output
            // length always equals the input length.
            list.add( toDTO( moduleEntity ) );
        }

        return list;
    }

    @Override
    public ModuleVo toVO(ModuleEntity entity) {
        if ( entity == null ) {
            return null;
        }

        ModuleVo moduleVo = new ModuleVo();

        moduleVo.setId( entity.getId() );
        moduleVo.setName( entity.getName() );
        moduleVo.setNameEn( entity.getNameEn() );
        moduleVo.setCode( entity.getCode() );
        moduleVo.setDescription( entity.getDescription() );
        moduleVo.setRedirectLink( entity.getRedirectLink() );
        moduleVo.setCategory( entity.getCategory() );
        moduleVo.setViewLink( entity.getViewLink() );
        moduleVo.setEditLink( entity.getEditLink() );
        moduleVo.setAppLink( entity.getAppLink() );

        return moduleVo;
    }

    @Override
    public List<ModuleVo> toVO(List<ModuleEntity> entities) {
        if ( entities == null ) {
            return null;
        }

        List<ModuleVo> list = new ArrayList<ModuleVo>( entities.size() );
        for ( ModuleEntity moduleEntity : entities ) {
            list.add( toVO( moduleEntity ) );
        }

        return list;
    }

    @Override
    public ModuleEntity toEntity(ModuleDto dto) {
        // id is copied like any other field; nothing here assigns or clears it.
        if ( dto == null ) {
            return null;
        }

        ModuleEntity moduleEntity = new ModuleEntity();

        moduleEntity.setId( dto.getId() );
        moduleEntity.setName( dto.getName() );
        moduleEntity.setNameEn( dto.getNameEn() );
        moduleEntity.setCode( dto.getCode() );
        moduleEntity.setDescription( dto.getDescription() );
        moduleEntity.setRedirectLink( dto.getRedirectLink() );
        moduleEntity.setCategory( dto.getCategory() );
        moduleEntity.setViewLink( dto.getViewLink() );
        moduleEntity.setEditLink( dto.getEditLink() );
        moduleEntity.setAppLink( dto.getAppLink() );

        return moduleEntity;
    }

    @Override
    public List<ModuleEntity> toEntity(List<ModuleDto> dtos) {
        if ( dtos == null ) {
            return null;
        }

        List<ModuleEntity> list = new ArrayList<ModuleEntity>( dtos.size() );
        for ( ModuleDto moduleDto : dtos ) {
            list.add( toEntity( moduleDto ) );
        }

        return list;
    }

    @Override
    public Page<ModuleVo> toPageVo(IPage<ModuleEntity> page) {
        if ( page == null ) {
            return null;
        }

        // A fresh Page receives the numbers of the source page; other Page settings, such as sort
        // orders, stay at Page's defaults.
        Page<ModuleVo> page1 = new Page<ModuleVo>();

        page1.setPages( page.getPages() );
        // Records go through the list form of toVO, so a null record list stays null and each
        // entity becomes a ModuleVo in the same position. Example: current 2, size 10, total 35
        // with ten entities gives a Page<ModuleVo> with current 2, size 10, total 35 and ten
        // views.
        page1.setRecords( toVO( page.getRecords() ) );
        page1.setTotal( page.getTotal() );
        page1.setSize( page.getSize() );
        page1.setCurrent( page.getCurrent() );

        return page1;
    }
}
