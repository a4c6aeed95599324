/*
 * Maps material item master data between entity, DTO and view object by direct field copies, and
 * also builds a paged view result and an entity from an import row. Single-record methods return
 * null for null input, list methods delegate per element and keep order and null entries, and
 * toPageVo reuses the list form of toVO for its records. toDTO and toEntity carry the same 37
 * fields. toVO drops createBy, updateBy, isDeleted and dataSource, and importDtoToEntity fills
 * only 15 descriptive fields, turning the three prices into BigDecimal.
 */
package com.norredex.seacon.backend.pms.mapstruct;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.seacon.backend.pms.dto.MaterialItemDto;
import com.norredex.seacon.backend.pms.dto.MaterialItemImportDto;
import com.norredex.seacon.backend.pms.entity.MaterialItemEntity;
import com.norredex.seacon.backend.pms.vo.MaterialItemVo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

/**
 * Spring registers this class as a bean, so injecting MaterialItemConverter yields this
 * implementation.
 */
@Component
public class MaterialItemConverterImpl implements MaterialItemConverter {

    /**
     * Copies 37 fields one to one with no conversion, so nulls pass through; the set matches
     * toEntity exactly, so entity to DTO and back keeps every copied value.
     */
    @Override
    public MaterialItemDto toDTO(MaterialItemEntity entity) {
        if ( entity == null ) {
            return null;
        }

        MaterialItemDto materialItemDto = new MaterialItemDto();

        materialItemDto.setId( entity.getId() );
        materialItemDto.setShipId( entity.getShipId() );
        materialItemDto.setCategory( entity.getCategory() );
        materialItemDto.setSubCategory( entity.getSubCategory() );
        materialItemDto.setSection( entity.getSection() );
        materialItemDto.setCode( entity.getCode() );
        materialItemDto.setIssaNo( entity.getIssaNo() );
        materialItemDto.setUnit( entity.getUnit() );
        materialItemDto.setPackingUmo( entity.getPackingUmo() );
        materialItemDto.setDescription( entity.getDescription() );
        materialItemDto.setSpecification( entity.getSpecification() );
        materialItemDto.setMdRequired( entity.getMdRequired() );
        materialItemDto.setSdocRequired( entity.getSdocRequired() );
        materialItemDto.setOriginCountry( entity.getOriginCountry() );
        materialItemDto.setWeight( entity.getWeight() );
        materialItemDto.setIsCritical( entity.getIsCritical() );
        materialItemDto.setIsPerishable( entity.getIsPerishable() );
        materialItemDto.setAttachRequired( entity.getAttachRequired() );
        materialItemDto.setTbn( entity.getTbn() );
        materialItemDto.setDensity( entity.getDensity() );
        materialItemDto.setVendorId( entity.getVendorId() );
        materialItemDto.setLeadTime( entity.getLeadTime() );
        materialItemDto.setMinStock( entity.getMinStock() );
        materialItemDto.setMaxStock( entity.getMaxStock() );
        materialItemDto.setLastPrice( entity.getLastPrice() );
        materialItemDto.setLowestPrice( entity.getLowestPrice() );
        materialItemDto.setHighestPrice( entity.getHighestPrice() );
        materialItemDto.setBrand( entity.getBrand() );
        materialItemDto.setEdition( entity.getEdition() );
        materialItemDto.setIsActive( entity.getIsActive() );
        materialItemDto.setViscosity( entity.getViscosity() );
        // createBy, updateBy, isDeleted and dataSource reach the DTO here, but toVO leaves them
        // out.
        materialItemDto.setCreateBy( entity.getCreateBy() );
        materialItemDto.setUpdateBy( entity.getUpdateBy() );
        materialItemDto.setIsDeleted( entity.getIsDeleted() );
        materialItemDto.setPublicationCode( entity.getPublicationCode() );
        materialItemDto.setIsSync( entity.getIsSync() );
        materialItemDto.setDataSource( entity.getDataSource() );

        return materialItemDto;
    }

    /**
     * List overload: null gives null, empty gives empty, order is kept and each null element maps
     * to null through the single-entity toDTO.
     */
    @Override
    public List<MaterialItemDto> toDTO(List<MaterialItemEntity> entities) {
        if ( entities == null ) {
            return null;
        }

        // Capacity preset to the input size.
        List<MaterialItemDto> list = new ArrayList<MaterialItemDto>( entities.size() );
        for ( MaterialItemEntity materialItemEntity : entities ) {
            list.add( toDTO( materialItemEntity ) );
        }

        return list;
    }

    /**
     * Copies 33 of the 37 DTO fields, leaving createBy, updateBy, isDeleted and dataSource as a
     * new view object leaves them. A field added to the view object needs its own setter call
     * here.
     */
    @Override
    public MaterialItemVo toVO(MaterialItemEntity entity) {
        if ( entity == null ) {
            return null;
        }

        MaterialItemVo materialItemVo = new MaterialItemVo();

        materialItemVo.setId( entity.getId() );
        materialItemVo.setShipId( entity.getShipId() );
        materialItemVo.setCategory( entity.getCategory() );
        materialItemVo.setSubCategory( entity.getSubCategory() );
        materialItemVo.setSection( entity.getSection() );
        materialItemVo.setCode( entity.getCode() );
        materialItemVo.setIssaNo( entity.getIssaNo() );
        materialItemVo.setUnit( entity.getUnit() );
        materialItemVo.setPackingUmo( entity.getPackingUmo() );
        materialItemVo.setDescription( entity.getDescription() );
        materialItemVo.setSpecification( entity.getSpecification() );
        materialItemVo.setMdRequired( entity.getMdRequired() );
        materialItemVo.setSdocRequired( entity.getSdocRequired() );
        materialItemVo.setOriginCountry( entity.getOriginCountry() );
        materialItemVo.setWeight( entity.getWeight() );
        materialItemVo.setIsCritical( entity.getIsCritical() );
        materialItemVo.setIsPerishable( entity.getIsPerishable() );
        materialItemVo.setAttachRequired( entity.getAttachRequired() );
        materialItemVo.setTbn( entity.getTbn() );
        materialItemVo.setDensity( entity.getDensity() );
        materialItemVo.setVendorId( entity.getVendorId() );
        materialItemVo.setLeadTime( entity.getLeadTime() );
        materialItemVo.setMinStock( entity.getMinStock() );
        materialItemVo.setMaxStock( entity.getMaxStock() );
        materialItemVo.setLastPrice( entity.getLastPrice() );
        materialItemVo.setLowestPrice( entity.getLowestPrice() );
        materialItemVo.setHighestPrice( entity.getHighestPrice() );
        materialItemVo.setBrand( entity.getBrand() );
        materialItemVo.setEdition( entity.getEdition() );
        materialItemVo.setIsActive( entity.getIsActive() );
        materialItemVo.setViscosity( entity.getViscosity() );
        materialItemVo.setPublicationCode( entity.getPublicationCode() );
        materialItemVo.setIsSync( entity.getIsSync() );

        return materialItemVo;
    }

    /**
     * Used by toPageVo for page records, so it decides both the null case and the per-row mapping
     * of paged results.
     */
    @Override
    public List<MaterialItemVo> toVO(List<MaterialItemEntity> entities) {
        if ( entities == null ) {
            return null;
        }

        List<MaterialItemVo> list = new ArrayList<MaterialItemVo>( entities.size() );
        for ( MaterialItemEntity materialItemEntity : entities ) {
            list.add( toVO( materialItemEntity ) );
        }

        return list;
    }

    /**
     * Copies id as well, so the entity takes the DTO's id even when it is null; the 37 fields are
     * the same ones toDTO writes.
     */
    @Override
    public MaterialItemEntity toEntity(MaterialItemDto dto) {
        if ( dto == null ) {
            return null;
        }

        MaterialItemEntity materialItemEntity = new MaterialItemEntity();

        materialItemEntity.setId( dto.getId() );
        materialItemEntity.setCreateBy( dto.getCreateBy() );
        materialItemEntity.setUpdateBy( dto.getUpdateBy() );
        materialItemEntity.setIsDeleted( dto.getIsDeleted() );
        materialItemEntity.setShipId( dto.getShipId() );
        materialItemEntity.setCategory( dto.getCategory() );
        materialItemEntity.setSubCategory( dto.getSubCategory() );
        materialItemEntity.setSection( dto.getSection() );
        materialItemEntity.setCode( dto.getCode() );
        materialItemEntity.setIssaNo( dto.getIssaNo() );
        materialItemEntity.setUnit( dto.getUnit() );
        materialItemEntity.setPackingUmo( dto.getPackingUmo() );
        materialItemEntity.setDescription( dto.getDescription() );
        materialItemEntity.setSpecification( dto.getSpecification() );
        materialItemEntity.setMdRequired( dto.getMdRequired() );
        materialItemEntity.setSdocRequired( dto.getSdocRequired() );
        materialItemEntity.setOriginCountry( dto.getOriginCountry() );
        materialItemEntity.setWeight( dto.getWeight() );
        materialItemEntity.setIsCritical( dto.getIsCritical() );
        materialItemEntity.setIsPerishable( dto.getIsPerishable() );
        materialItemEntity.setAttachRequired( dto.getAttachRequired() );
        materialItemEntity.setTbn( dto.getTbn() );
        materialItemEntity.setDensity( dto.getDensity() );
        materialItemEntity.setVendorId( dto.getVendorId() );
        materialItemEntity.setLeadTime( dto.getLeadTime() );
        materialItemEntity.setMinStock( dto.getMinStock() );
        materialItemEntity.setMaxStock( dto.getMaxStock() );
        materialItemEntity.setLastPrice( dto.getLastPrice() );
        materialItemEntity.setLowestPrice( dto.getLowestPrice() );
        materialItemEntity.setHighestPrice( dto.getHighestPrice() );
        materialItemEntity.setBrand( dto.getBrand() );
        materialItemEntity.setEdition( dto.getEdition() );
        materialItemEntity.setIsActive( dto.getIsActive() );
        materialItemEntity.setViscosity( dto.getViscosity() );
        materialItemEntity.setPublicationCode( dto.getPublicationCode() );
        materialItemEntity.setIsSync( dto.getIsSync() );
        materialItemEntity.setDataSource( dto.getDataSource() );

        return materialItemEntity;
    }

    /**
     * Same list pattern: sized to the input, order kept, null elements stay null.
     */
    @Override
    public List<MaterialItemEntity> toEntity(List<MaterialItemDto> dtos) {
        if ( dtos == null ) {
            return null;
        }

        List<MaterialItemEntity> list = new ArrayList<MaterialItemEntity>( dtos.size() );
        for ( MaterialItemDto materialItemDto : dtos ) {
            list.add( toEntity( materialItemDto ) );
        }

        return list;
    }

    /**
     * Builds a new page rather than changing the input: the page metadata is copied as is and the
     * records go through toVO.
     */
    @Override
    public Page<MaterialItemVo> toPageVo(IPage<MaterialItemEntity> records) {
        // A null page yields null, not an empty page.
        if ( records == null ) {
            return null;
        }

        Page<MaterialItemVo> page = new Page<MaterialItemVo>();

        page.setPages( records.getPages() );
        // If the source page holds a null record list, toVO returns null and the new page gets
        // null records; an empty list stays empty. Each row goes through the same field set as
        // toVO.
        page.setRecords( toVO( records.getRecords() ) );
        // total, size and current are copied unchanged, so a page with current 2, size 10 and
        // total 35 keeps those three numbers alongside its mapped rows.
        page.setTotal( records.getTotal() );
        page.setSize( records.getSize() );
        page.setCurrent( records.getCurrent() );

        return page;
    }

    /**
     * Fills only 15 descriptive fields; id, shipId, category, subCategory, code, issaNo, unit,
     * packingUmo, the flag fields, vendorId, viscosity, publicationCode, isSync, dataSource and
     * the audit fields are never set, so any value they need must be assigned after this call.
     */
    @Override
    public MaterialItemEntity importDtoToEntity(MaterialItemImportDto item) {
        if ( item == null ) {
            return null;
        }

        MaterialItemEntity materialItemEntity = new MaterialItemEntity();

        materialItemEntity.setSection( item.getSection() );
        materialItemEntity.setDescription( item.getDescription() );
        materialItemEntity.setSpecification( item.getSpecification() );
        materialItemEntity.setOriginCountry( item.getOriginCountry() );
        materialItemEntity.setWeight( item.getWeight() );
        materialItemEntity.setTbn( item.getTbn() );
        materialItemEntity.setDensity( item.getDensity() );
        materialItemEntity.setLeadTime( item.getLeadTime() );
        materialItemEntity.setMinStock( item.getMinStock() );
        materialItemEntity.setMaxStock( item.getMaxStock() );
        // Each price is only converted when present: a null keeps the entity's price as the new
        // entity left it instead of reaching the BigDecimal constructor, and a non-null value is
        // passed to that constructor unchanged.
        if ( item.getLastPrice() != null ) {
            materialItemEntity.setLastPrice( new BigDecimal( item.getLastPrice() ) );
        }
        if ( item.getLowestPrice() != null ) {
            materialItemEntity.setLowestPrice( new BigDecimal( item.getLowestPrice() ) );
        }
        if ( item.getHighestPrice() != null ) {
            materialItemEntity.setHighestPrice( new BigDecimal( item.getHighestPrice() ) );
        }
        // Brand and edition are copied straight across with no conversion, nulls included.
        materialItemEntity.setBrand( item.getBrand() );
        materialItemEntity.setEdition( item.getEdition() );

        return materialItemEntity;
    }
}
