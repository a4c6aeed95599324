/*
 * Converts spare-part rows for voyage repairs between entity, DTO and VO by passing the same ten
 * fields straight through into a new object, so all three shapes carry the same values. The list
 * methods call the single-object methods for each element. toPageVo reuses the list toVO for a
 * page's records and copies its counters. Each method returns null for a null argument.
 */
package com.norredex.seacon.backend.pms.mapstruct;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.seacon.backend.pms.dto.VoyageRepairSpareDto;
import com.norredex.seacon.backend.pms.entity.VoyageRepairSpareEntity;
import com.norredex.seacon.backend.pms.vo.VoyageRepairSpareVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

/**
 * Spring component with no fields; it is the bean injected wherever VoyageRepairSpareConverter is
 * requested.
 */
@Component
public class VoyageRepairSpareConverterImpl implements VoyageRepairSpareConverter {

    /**
     * Copies all ten fields into a new DTO; quantity and rob are passed through unchanged, so no
     * defaulting or range check happens here.
     */
    @Override
    public VoyageRepairSpareDto toDTO(VoyageRepairSpareEntity entity) {
        if ( entity == null ) {
            return null;
        }

        VoyageRepairSpareDto voyageRepairSpareDto = new VoyageRepairSpareDto();

        voyageRepairSpareDto.setId( entity.getId() );
        voyageRepairSpareDto.setDefectId( entity.getDefectId() );
        voyageRepairSpareDto.setItemId( entity.getItemId() );
        voyageRepairSpareDto.setPartNumber( entity.getPartNumber() );
        voyageRepairSpareDto.setDescription( entity.getDescription() );
        voyageRepairSpareDto.setSpecification( entity.getSpecification() );
        voyageRepairSpareDto.setQuantity( entity.getQuantity() );
        voyageRepairSpareDto.setRemark( entity.getRemark() );
        voyageRepairSpareDto.setEquipmentName( entity.getEquipmentName() );
        voyageRepairSpareDto.setRob( entity.getRob() );

        return voyageRepairSpareDto;
    }

    /**
     * A null list gives null; otherwise each element goes through toDTO in order, and a null
     * element becomes a null entry.
     */
    @Override
    public List<VoyageRepairSpareDto> toDTO(List<VoyageRepairSpareEntity> entity) {
        if ( entity == null ) {
            return null;
        }

        List<VoyageRepairSpareDto> list = new ArrayList<VoyageRepairSpareDto>( entity.size() );
        for ( VoyageRepairSpareEntity voyageRepairSpareEntity : entity ) {
            list.add( toDTO( voyageRepairSpareEntity ) );
        }

        return list;
    }

    /**
     * Copies the same field set as toDTO, so a VO and a DTO built from one entity are filled from
     * the same getters.
     */
    @Override
    public VoyageRepairSpareVo toVO(VoyageRepairSpareEntity voyageRepairSpareEntity) {
        if ( voyageRepairSpareEntity == null ) {
            return null;
        }

        VoyageRepairSpareVo voyageRepairSpareVo = new VoyageRepairSpareVo();

        voyageRepairSpareVo.setId( voyageRepairSpareEntity.getId() );
        voyageRepairSpareVo.setDefectId( voyageRepairSpareEntity.getDefectId() );
        voyageRepairSpareVo.setItemId( voyageRepairSpareEntity.getItemId() );
        voyageRepairSpareVo.setPartNumber( voyageRepairSpareEntity.getPartNumber() );
        voyageRepairSpareVo.setDescription( voyageRepairSpareEntity.getDescription() );
        voyageRepairSpareVo.setSpecification( voyageRepairSpareEntity.getSpecification() );
        voyageRepairSpareVo.setQuantity( voyageRepairSpareEntity.getQuantity() );
        voyageRepairSpareVo.setRemark( voyageRepairSpareEntity.getRemark() );
        voyageRepairSpareVo.setEquipmentName( voyageRepairSpareEntity.getEquipmentName() );
        voyageRepairSpareVo.setRob( voyageRepairSpareEntity.getRob() );

        return voyageRepairSpareVo;
    }

    @Override
    public List<VoyageRepairSpareVo> toVO(List<VoyageRepairSpareEntity> entities) {
        if ( entities == null ) {
            return null;
        }

        List<VoyageRepairSpareVo> list = new ArrayList<VoyageRepairSpareVo>( entities.size() );
        for ( VoyageRepairSpareEntity voyageRepairSpareEntity : entities ) {
            list.add( toVO( voyageRepairSpareEntity ) );
        }

        return list;
    }

    /**
     * Reverse mapping into a new entity; the id is copied as given, including null, and defectId
     * keeps the link to the parent record.
     */
    @Override
    public VoyageRepairSpareEntity toEntity(VoyageRepairSpareDto voyageRepairSpareDto) {
        if ( voyageRepairSpareDto == null ) {
            return null;
        }

        VoyageRepairSpareEntity voyageRepairSpareEntity = new VoyageRepairSpareEntity();

        voyageRepairSpareEntity.setId( voyageRepairSpareDto.getId() );
        voyageRepairSpareEntity.setDefectId( voyageRepairSpareDto.getDefectId() );
        voyageRepairSpareEntity.setItemId( voyageRepairSpareDto.getItemId() );
        voyageRepairSpareEntity.setPartNumber( voyageRepairSpareDto.getPartNumber() );
        voyageRepairSpareEntity.setDescription( voyageRepairSpareDto.getDescription() );
        voyageRepairSpareEntity.setSpecification( voyageRepairSpareDto.getSpecification() );
        voyageRepairSpareEntity.setQuantity( voyageRepairSpareDto.getQuantity() );
        voyageRepairSpareEntity.setRemark( voyageRepairSpareDto.getRemark() );
        voyageRepairSpareEntity.setEquipmentName( voyageRepairSpareDto.getEquipmentName() );
        voyageRepairSpareEntity.setRob( voyageRepairSpareDto.getRob() );

        return voyageRepairSpareEntity;
    }

    /**
     * Runs toEntity on each element into a list presized to the input length; an empty input
     * yields an empty list.
     */
    @Override
    public List<VoyageRepairSpareEntity> toEntity(List<VoyageRepairSpareDto> dtos) {
        if ( dtos == null ) {
            return null;
        }

        List<VoyageRepairSpareEntity> list = new ArrayList<VoyageRepairSpareEntity>( dtos.size() );
        for ( VoyageRepairSpareDto voyageRepairSpareDto : dtos ) {
            list.add( toEntity( voyageRepairSpareDto ) );
        }

        return list;
    }

    /**
     * Copies the paging counters straight across rather than recomputing them, so the result
     * reports whatever the source page reported. For example, a source with current 2, size 10 and
     * total 35 yields a Page with the same 2, 10 and 35.
     */
    @Override
    public Page<VoyageRepairSpareVo> toPageVo(IPage<VoyageRepairSpareEntity> IPage) {
        // A null page gives null, not an empty page.
        if ( IPage == null ) {
            return null;
        }

        Page<VoyageRepairSpareVo> page = new Page();

        page.setPages( IPage.getPages() );
        // Records go through the list toVO, so a null record list becomes null records and each
        // entity maps to one VO in the same order.
        page.setRecords( toVO( IPage.getRecords() ) );
        page.setTotal( IPage.getTotal() );
        page.setSize( IPage.getSize() );
        page.setCurrent( IPage.getCurrent() );

        return page;
    }
}
