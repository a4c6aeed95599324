/*
 * Converts purchase request detail lines between the entity, the DTO and the VO, and also turns a
 * paged entity query result into a page of VOs; @Component registers it as a Spring bean. The
 * three single-object methods copy largely the same detail fields, but they differ at the edges.
 * toVO copies rob and does not copy the audit users. toDTO and toEntity copy the audit users and
 * do not copy rob. Each list method iterates in order and delegates to its single-object overload.
 * toPageVo reuses the list form of toVO for the page records, so both share the same null
 * handling.
 */
package com.norredex.seacon.backend.pms.mapstruct;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.seacon.backend.pms.dto.PurchaseDetailDto;
import com.norredex.seacon.backend.pms.entity.PurchaseDetailEntity;
import com.norredex.seacon.backend.pms.vo.PurchaseDetailVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class PurchaseDetailConverterImpl implements PurchaseDetailConverter {

    @Override
    public PurchaseDetailDto toDTO(PurchaseDetailEntity entity) {
        if ( entity == null ) {
            return null;
        }

        PurchaseDetailDto purchaseDetailDto = new PurchaseDetailDto();

        purchaseDetailDto.setId( entity.getId() );
        purchaseDetailDto.setReqId( entity.getReqId() );
        purchaseDetailDto.setItemId( entity.getItemId() );
        purchaseDetailDto.setItemCode( entity.getItemCode() );
        purchaseDetailDto.setReqQuantity( entity.getReqQuantity() );
        purchaseDetailDto.setApproveQuantity( entity.getApproveQuantity() );
        purchaseDetailDto.setPackingUmo( entity.getPackingUmo() );
        purchaseDetailDto.setMdRequired( entity.getMdRequired() );
        purchaseDetailDto.setSdocRequired( entity.getSdocRequired() );
        purchaseDetailDto.setRemarkToOffice( entity.getRemarkToOffice() );
        purchaseDetailDto.setRemarkToVendor( entity.getRemarkToVendor() );
        purchaseDetailDto.setAttachPath( entity.getAttachPath() );
        purchaseDetailDto.setReqEdition( entity.getReqEdition() );
        purchaseDetailDto.setReqQuality( entity.getReqQuality() );
        purchaseDetailDto.setCreateBy( entity.getCreateBy() );
        purchaseDetailDto.setUpdateBy( entity.getUpdateBy() );
        purchaseDetailDto.setIndexNo( entity.getIndexNo() );
        purchaseDetailDto.setSpecification( entity.getSpecification() );
        purchaseDetailDto.setSubCategory( entity.getSubCategory() );
        purchaseDetailDto.setSection( entity.getSection() );
        purchaseDetailDto.setBrandManufacturer( entity.getBrandManufacturer() );
        purchaseDetailDto.setUmo( entity.getUmo() );
        purchaseDetailDto.setSerialNumber( entity.getSerialNumber() );
        purchaseDetailDto.setAppendType( entity.getAppendType() );

        return purchaseDetailDto;
    }

    @Override
    public List<PurchaseDetailDto> toDTO(List<PurchaseDetailEntity> entities) {
        if ( entities == null ) {
            return null;
        }

        List<PurchaseDetailDto> list = new ArrayList<PurchaseDetailDto>( entities.size() );
        for ( PurchaseDetailEntity purchaseDetailEntity : entities ) {
            list.add( toDTO( purchaseDetailEntity ) );
        }

        return list;
    }

    @Override
    public PurchaseDetailVo toVO(PurchaseDetailEntity entity) {
        if ( entity == null ) {
            return null;
        }

        PurchaseDetailVo purchaseDetailVo = new PurchaseDetailVo();

        purchaseDetailVo.setId( entity.getId() );
        purchaseDetailVo.setReqId( entity.getReqId() );
        purchaseDetailVo.setItemId( entity.getItemId() );
        purchaseDetailVo.setItemCode( entity.getItemCode() );
        purchaseDetailVo.setReqQuantity( entity.getReqQuantity() );
        purchaseDetailVo.setApproveQuantity( entity.getApproveQuantity() );
        purchaseDetailVo.setPackingUmo( entity.getPackingUmo() );
        purchaseDetailVo.setMdRequired( entity.getMdRequired() );
        purchaseDetailVo.setSdocRequired( entity.getSdocRequired() );
        purchaseDetailVo.setRemarkToOffice( entity.getRemarkToOffice() );
        purchaseDetailVo.setRemarkToVendor( entity.getRemarkToVendor() );
        purchaseDetailVo.setAttachPath( entity.getAttachPath() );
        purchaseDetailVo.setRob( entity.getRob() );
        purchaseDetailVo.setReqEdition( entity.getReqEdition() );
        purchaseDetailVo.setReqQuality( entity.getReqQuality() );
        purchaseDetailVo.setIndexNo( entity.getIndexNo() );
        purchaseDetailVo.setSpecification( entity.getSpecification() );
        purchaseDetailVo.setSubCategory( entity.getSubCategory() );
        purchaseDetailVo.setSection( entity.getSection() );
        purchaseDetailVo.setBrandManufacturer( entity.getBrandManufacturer() );
        purchaseDetailVo.setUmo( entity.getUmo() );
        purchaseDetailVo.setSerialNumber( entity.getSerialNumber() );
        purchaseDetailVo.setAppendType( entity.getAppendType() );

        return purchaseDetailVo;
    }

    @Override
    public List<PurchaseDetailVo> toVO(List<PurchaseDetailEntity> entities) {
        if ( entities == null ) {
            return null;
        }

        List<PurchaseDetailVo> list = new ArrayList<PurchaseDetailVo>( entities.size() );
        for ( PurchaseDetailEntity purchaseDetailEntity : entities ) {
            list.add( toVO( purchaseDetailEntity ) );
        }

        return list;
    }

    @Override
    public PurchaseDetailEntity toEntity(PurchaseDetailDto dto) {
        if ( dto == null ) {
            return null;
        }

        PurchaseDetailEntity purchaseDetailEntity = new PurchaseDetailEntity();

        purchaseDetailEntity.setId( dto.getId() );
        purchaseDetailEntity.setCreateBy( dto.getCreateBy() );
        purchaseDetailEntity.setUpdateBy( dto.getUpdateBy() );
        purchaseDetailEntity.setReqId( dto.getReqId() );
        purchaseDetailEntity.setItemId( dto.getItemId() );
        purchaseDetailEntity.setItemCode( dto.getItemCode() );
        purchaseDetailEntity.setReqQuantity( dto.getReqQuantity() );
        purchaseDetailEntity.setApproveQuantity( dto.getApproveQuantity() );
        purchaseDetailEntity.setPackingUmo( dto.getPackingUmo() );
        purchaseDetailEntity.setMdRequired( dto.getMdRequired() );
        purchaseDetailEntity.setSdocRequired( dto.getSdocRequired() );
        purchaseDetailEntity.setRemarkToOffice( dto.getRemarkToOffice() );
        purchaseDetailEntity.setRemarkToVendor( dto.getRemarkToVendor() );
        purchaseDetailEntity.setAttachPath( dto.getAttachPath() );
        purchaseDetailEntity.setReqEdition( dto.getReqEdition() );
        purchaseDetailEntity.setReqQuality( dto.getReqQuality() );
        purchaseDetailEntity.setIndexNo( dto.getIndexNo() );
        purchaseDetailEntity.setSpecification( dto.getSpecification() );
        purchaseDetailEntity.setSubCategory( dto.getSubCategory() );
        purchaseDetailEntity.setSection( dto.getSection() );
        purchaseDetailEntity.setBrandManufacturer( dto.getBrandManufacturer() );
        purchaseDetailEntity.setUmo( dto.getUmo() );
        purchaseDetailEntity.setSerialNumber( dto.getSerialNumber() );
        purchaseDetailEntity.setAppendType( dto.getAppendType() );

        return purchaseDetailEntity;
    }

    @Override
    public List<PurchaseDetailEntity> toEntity(List<PurchaseDetailDto> dtos) {
        if ( dtos == null ) {
            return null;
        }

        List<PurchaseDetailEntity> list = new ArrayList<PurchaseDetailEntity>( dtos.size() );
        for ( PurchaseDetailDto purchaseDetailDto : dtos ) {
            list.add( toEntity( purchaseDetailDto ) );
        }

        return list;
    }

    @Override
    public Page<PurchaseDetailVo> toPageVo(IPage<PurchaseDetailEntity> page) {
        if ( page == null ) {
            return null;
        }

        // A new Page is built and filled with setters, so the result shares no page object with
        // the input. Its records list is the new list returned by toVO, not the entity list.
        Page<PurchaseDetailVo> page1 = new Page<PurchaseDetailVo>();

        page1.setPages( page.getPages() );
        // Records go through the list form of toVO, so null records stay null and each null record
        // becomes a null entry in the VO page.
        page1.setRecords( toVO( page.getRecords() ) );
        page1.setTotal( page.getTotal() );
        page1.setSize( page.getSize() );
        page1.setCurrent( page.getCurrent() );

        return page1;
    }
}
