/*
 * Converts inspection cause config records between the persistence entity, the DTO and the VO, and
 * turns a paged entity query result into a page of VOs. Each single-object method copies twelve
 * same-named fields one by one. Each list method loops over its input and calls the matching
 * single-object method, so null handling and field choice sit in one place per direction. toPageVo
 * builds on the list form of toVO. The class keeps no state, so the one Spring component instance
 * can serve every caller.
 */
package com.norredex.seacon.backend.hsqe.mapstruct;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.seacon.backend.hsqe.model.dto.InspectionCauseConfigDto;
import com.norredex.seacon.backend.hsqe.model.entity.InspectionCauseConfigEntity;
import com.norredex.seacon.backend.hsqe.model.vo.InspectionCauseConfigVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class InspectionCauseConfigConverterImpl implements InspectionCauseConfigConverter {

    /**
     * Copies all twelve fields, including the audit fields and the isDeleted flag, by passing each
     * entity getter's result straight to the matching DTO setter with no conversion or defaulting.
     */
    @Override
    public InspectionCauseConfigDto toDTO(InspectionCauseConfigEntity entity) {
        // A null entity yields null rather than an empty DTO. The list version relies on this, so
        // a null element becomes a null entry.
        if ( entity == null ) {
            return null;
        }

        InspectionCauseConfigDto inspectionCauseConfigDto = new InspectionCauseConfigDto();

        inspectionCauseConfigDto.setId( entity.getId() );
        inspectionCauseConfigDto.setName( entity.getName() );
        inspectionCauseConfigDto.setNameEn( entity.getNameEn() );
        inspectionCauseConfigDto.setCauseLevel( entity.getCauseLevel() );
        inspectionCauseConfigDto.setCauseType( entity.getCauseType() );
        inspectionCauseConfigDto.setParentId( entity.getParentId() );
        inspectionCauseConfigDto.setSort( entity.getSort() );
        inspectionCauseConfigDto.setCreateBy( entity.getCreateBy() );
        inspectionCauseConfigDto.setCreateTime( entity.getCreateTime() );
        inspectionCauseConfigDto.setUpdateBy( entity.getUpdateBy() );
        inspectionCauseConfigDto.setUpdateTime( entity.getUpdateTime() );
        inspectionCauseConfigDto.setIsDeleted( entity.getIsDeleted() );

        return inspectionCauseConfigDto;
    }

    @Override
    public List<InspectionCauseConfigDto> toDTO(List<InspectionCauseConfigEntity> entities) {
        if ( entities == null ) {
            return null;
        }

        // Sized to the input, so the result holds exactly one entry per element in the same order.
        // An empty input gives an empty, non-null list, while a null input has already returned
        // null above.
        List<InspectionCauseConfigDto> list = new ArrayList<InspectionCauseConfigDto>( entities.size() );
        for ( InspectionCauseConfigEntity inspectionCauseConfigEntity : entities ) {
            list.add( toDTO( inspectionCauseConfigEntity ) );
        }

        return list;
    }

    /**
     * Copies the same twelve fields as toDTO, so a DTO and a VO built from the same entity carry
     * equal values.
     */
    @Override
    public InspectionCauseConfigVo toVO(InspectionCauseConfigEntity entity) {
        if ( entity == null ) {
            return null;
        }

        InspectionCauseConfigVo inspectionCauseConfigVo = new InspectionCauseConfigVo();

        inspectionCauseConfigVo.setId( entity.getId() );
        inspectionCauseConfigVo.setName( entity.getName() );
        inspectionCauseConfigVo.setNameEn( entity.getNameEn() );
        inspectionCauseConfigVo.setCauseLevel( entity.getCauseLevel() );
        inspectionCauseConfigVo.setCauseType( entity.getCauseType() );
        inspectionCauseConfigVo.setParentId( entity.getParentId() );
        inspectionCauseConfigVo.setSort( entity.getSort() );
        inspectionCauseConfigVo.setCreateBy( entity.getCreateBy() );
        inspectionCauseConfigVo.setCreateTime( entity.getCreateTime() );
        inspectionCauseConfigVo.setUpdateBy( entity.getUpdateBy() );
        inspectionCauseConfigVo.setUpdateTime( entity.getUpdateTime() );
        inspectionCauseConfigVo.setIsDeleted( entity.getIsDeleted() );

        return inspectionCauseConfigVo;
    }

    @Override
    public List<InspectionCauseConfigVo> toVO(List<InspectionCauseConfigEntity> entities) {
        if ( entities == null ) {
            return null;
        }

        List<InspectionCauseConfigVo> list = new ArrayList<InspectionCauseConfigVo>( entities.size() );
        for ( InspectionCauseConfigEntity inspectionCauseConfigEntity : entities ) {
            list.add( toVO( inspectionCauseConfigEntity ) );
        }

        return list;
    }

    /**
     * Reverse of toDTO over the same twelve fields, so an entity taken to a DTO and back has equal
     * field values, id and audit fields included. Whatever the DTO holds, such as a null id, is
     * carried over unchanged.
     */
    @Override
    public InspectionCauseConfigEntity toEntity(InspectionCauseConfigDto dto) {
        if ( dto == null ) {
            return null;
        }

        InspectionCauseConfigEntity inspectionCauseConfigEntity = new InspectionCauseConfigEntity();

        inspectionCauseConfigEntity.setId( dto.getId() );
        inspectionCauseConfigEntity.setName( dto.getName() );
        inspectionCauseConfigEntity.setNameEn( dto.getNameEn() );
        inspectionCauseConfigEntity.setCauseLevel( dto.getCauseLevel() );
        inspectionCauseConfigEntity.setCauseType( dto.getCauseType() );
        inspectionCauseConfigEntity.setParentId( dto.getParentId() );
        inspectionCauseConfigEntity.setSort( dto.getSort() );
        inspectionCauseConfigEntity.setCreateBy( dto.getCreateBy() );
        inspectionCauseConfigEntity.setCreateTime( dto.getCreateTime() );
        inspectionCauseConfigEntity.setUpdateBy( dto.getUpdateBy() );
        inspectionCauseConfigEntity.setUpdateTime( dto.getUpdateTime() );
        inspectionCauseConfigEntity.setIsDeleted( dto.getIsDeleted() );

        return inspectionCauseConfigEntity;
    }

    @Override
    public List<InspectionCauseConfigEntity> toEntity(List<InspectionCauseConfigDto> dtos) {
        if ( dtos == null ) {
            return null;
        }

        List<InspectionCauseConfigEntity> list = new ArrayList<InspectionCauseConfigEntity>( dtos.size() );
        for ( InspectionCauseConfigDto inspectionCauseConfigDto : dtos ) {
            list.add( toEntity( inspectionCauseConfigDto ) );
        }

        return list;
    }

    /**
     * Returns null for a null page. Otherwise it builds a new Page whose records are the source
     * records run through the list toVO, with the paging numbers copied across.
     */
    @Override
    public Page<InspectionCauseConfigVo> toPageVo(IPage<InspectionCauseConfigEntity> page) {
        if ( page == null ) {
            return null;
        }

        Page<InspectionCauseConfigVo> page1 = new Page<InspectionCauseConfigVo>();

        page1.setPages( page.getPages() );
        // Goes through the list toVO, so a null records list stays null and each record is mapped
        // in order. For a source page with current 2, size 10 and total 25, the result has the
        // same three numbers and up to 10 VOs.
        page1.setRecords( toVO( page.getRecords() ) );
        page1.setTotal( page.getTotal() );
        page1.setSize( page.getSize() );
        // Only pages, records, total, size and current are set. Any other setting of the new Page,
        // such as ordering, stays at the default of a freshly built Page.
        page1.setCurrent( page.getCurrent() );

        return page1;
    }
}
