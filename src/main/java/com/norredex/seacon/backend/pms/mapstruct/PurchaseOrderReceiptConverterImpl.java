/*
 * Converts purchase-order receipt headers between entity, DTO and VO forms, as the Spring
 * component behind PurchaseOrderReceiptConverter. Single-object methods return null for null input
 * and otherwise fill a fresh target field by field. List methods delegate to the matching
 * single-object overload per element, keeping order and size. The three shapes differ. The DTO
 * carries reqId but no createTime. The VO carries createTime but no reqId, and turns the entity's
 * string createBy/updateBy into Long values. Entity to DTO and DTO to entity copy the same field
 * set apart from createTime.
 */
package com.norredex.seacon.backend.pms.mapstruct;

import com.norredex.seacon.backend.pms.dto.PurchaseOrderReceiptDto;
import com.norredex.seacon.backend.pms.entity.PurchaseOrderReceiptEntity;
import com.norredex.seacon.backend.pms.vo.PurchaseOrderReceiptVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class PurchaseOrderReceiptConverterImpl implements PurchaseOrderReceiptConverter {

    @Override
    public PurchaseOrderReceiptDto toDTO(PurchaseOrderReceiptEntity entity) {
        if ( entity == null ) {
            return null;
        }

        PurchaseOrderReceiptDto purchaseOrderReceiptDto = new PurchaseOrderReceiptDto();

        purchaseOrderReceiptDto.setId( entity.getId() );
        purchaseOrderReceiptDto.setReqId( entity.getReqId() );
        purchaseOrderReceiptDto.setOrderId( entity.getOrderId() );
        purchaseOrderReceiptDto.setCategory( entity.getCategory() );
        purchaseOrderReceiptDto.setReceiptNo( entity.getReceiptNo() );
        purchaseOrderReceiptDto.setReqNo( entity.getReqNo() );
        purchaseOrderReceiptDto.setRfqNo( entity.getRfqNo() );
        purchaseOrderReceiptDto.setOrderNo( entity.getOrderNo() );
        purchaseOrderReceiptDto.setShipId( entity.getShipId() );
        purchaseOrderReceiptDto.setShipName( entity.getShipName() );
        purchaseOrderReceiptDto.setShipNameEn( entity.getShipNameEn() );
        purchaseOrderReceiptDto.setTitle( entity.getTitle() );
        purchaseOrderReceiptDto.setPriority( entity.getPriority() );
        purchaseOrderReceiptDto.setPortId( entity.getPortId() );
        purchaseOrderReceiptDto.setReceivePort( entity.getReceivePort() );
        purchaseOrderReceiptDto.setReceiveDate( entity.getReceiveDate() );
        purchaseOrderReceiptDto.setAgentName( entity.getAgentName() );
        purchaseOrderReceiptDto.setAgentEmail( entity.getAgentEmail() );
        purchaseOrderReceiptDto.setAgentPhone( entity.getAgentPhone() );
        purchaseOrderReceiptDto.setPartialReceive( entity.getPartialReceive() );
        purchaseOrderReceiptDto.setReceivedType( entity.getReceivedType() );
        purchaseOrderReceiptDto.setHandlingMethod( entity.getHandlingMethod() );
        purchaseOrderReceiptDto.setVarianceReceivingReason( entity.getVarianceReceivingReason() );
        purchaseOrderReceiptDto.setVarianceReceivingReasonRemark( entity.getVarianceReceivingReasonRemark() );
        purchaseOrderReceiptDto.setVendorName( entity.getVendorName() );
        purchaseOrderReceiptDto.setVendorEmail( entity.getVendorEmail() );
        purchaseOrderReceiptDto.setVendorPhone( entity.getVendorPhone() );
        purchaseOrderReceiptDto.setReceiptPaperPath( entity.getReceiptPaperPath() );
        purchaseOrderReceiptDto.setRemark( entity.getRemark() );
        purchaseOrderReceiptDto.setSubmitStatus( entity.getSubmitStatus() );
        purchaseOrderReceiptDto.setCreateBy( entity.getCreateBy() );
        purchaseOrderReceiptDto.setUpdateBy( entity.getUpdateBy() );
        purchaseOrderReceiptDto.setDeliveryMethod( entity.getDeliveryMethod() );
        purchaseOrderReceiptDto.setReceiverId( entity.getReceiverId() );

        return purchaseOrderReceiptDto;
    }

    @Override
    public List<PurchaseOrderReceiptDto> toDTO(List<PurchaseOrderReceiptEntity> entities) {
        if ( entities == null ) {
            return null;
        }

        // Presized to the input size. A null element gives a null DTO at the same index, and an
        // empty input gives an empty list.
        List<PurchaseOrderReceiptDto> list = new ArrayList<PurchaseOrderReceiptDto>( entities.size() );
        for ( PurchaseOrderReceiptEntity purchaseOrderReceiptEntity : entities ) {
            list.add( toDTO( purchaseOrderReceiptEntity ) );
        }

        return list;
    }

    @Override
    public PurchaseOrderReceiptVo toVO(PurchaseOrderReceiptEntity entity) {
        if ( entity == null ) {
            return null;
        }

        PurchaseOrderReceiptVo purchaseOrderReceiptVo = new PurchaseOrderReceiptVo();

        purchaseOrderReceiptVo.setId( entity.getId() );
        purchaseOrderReceiptVo.setOrderId( entity.getOrderId() );
        purchaseOrderReceiptVo.setCategory( entity.getCategory() );
        purchaseOrderReceiptVo.setReceiptNo( entity.getReceiptNo() );
        purchaseOrderReceiptVo.setReqNo( entity.getReqNo() );
        purchaseOrderReceiptVo.setRfqNo( entity.getRfqNo() );
        purchaseOrderReceiptVo.setOrderNo( entity.getOrderNo() );
        purchaseOrderReceiptVo.setShipId( entity.getShipId() );
        purchaseOrderReceiptVo.setShipName( entity.getShipName() );
        purchaseOrderReceiptVo.setShipNameEn( entity.getShipNameEn() );
        purchaseOrderReceiptVo.setTitle( entity.getTitle() );
        purchaseOrderReceiptVo.setPriority( entity.getPriority() );
        purchaseOrderReceiptVo.setPortId( entity.getPortId() );
        purchaseOrderReceiptVo.setReceivePort( entity.getReceivePort() );
        purchaseOrderReceiptVo.setReceiveDate( entity.getReceiveDate() );
        purchaseOrderReceiptVo.setAgentName( entity.getAgentName() );
        purchaseOrderReceiptVo.setAgentEmail( entity.getAgentEmail() );
        purchaseOrderReceiptVo.setAgentPhone( entity.getAgentPhone() );
        purchaseOrderReceiptVo.setPartialReceive( entity.getPartialReceive() );
        purchaseOrderReceiptVo.setReceivedType( entity.getReceivedType() );
        purchaseOrderReceiptVo.setHandlingMethod( entity.getHandlingMethod() );
        purchaseOrderReceiptVo.setVarianceReceivingReason( entity.getVarianceReceivingReason() );
        purchaseOrderReceiptVo.setVarianceReceivingReasonRemark( entity.getVarianceReceivingReasonRemark() );
        purchaseOrderReceiptVo.setVendorName( entity.getVendorName() );
        purchaseOrderReceiptVo.setVendorEmail( entity.getVendorEmail() );
        purchaseOrderReceiptVo.setVendorPhone( entity.getVendorPhone() );
        purchaseOrderReceiptVo.setReceiptPaperPath( entity.getReceiptPaperPath() );
        purchaseOrderReceiptVo.setRemark( entity.getRemark() );
        purchaseOrderReceiptVo.setSubmitStatus( entity.getSubmitStatus() );
        purchaseOrderReceiptVo.setCreateTime( entity.getCreateTime() );
        purchaseOrderReceiptVo.setDeliveryMethod( entity.getDeliveryMethod() );
        purchaseOrderReceiptVo.setReceiverId( entity.getReceiverId() );
        // Parsing runs only for a non-null value; null leaves the VO's createBy unset. For
        // example, "1024" becomes 1024L. Non-numeric text or a number outside the long range
        // throws NumberFormatException, which propagates out of toVO.
        if ( entity.getCreateBy() != null ) {
            purchaseOrderReceiptVo.setCreateBy( Long.parseLong( entity.getCreateBy() ) );
        }
        // Same rule as createBy: null is skipped, digits are parsed to Long, and anything else
        // throws before the VO is returned.
        if ( entity.getUpdateBy() != null ) {
            purchaseOrderReceiptVo.setUpdateBy( Long.parseLong( entity.getUpdateBy() ) );
        }

        return purchaseOrderReceiptVo;
    }

    @Override
    public List<PurchaseOrderReceiptVo> toVO(List<PurchaseOrderReceiptEntity> entities) {
        if ( entities == null ) {
            return null;
        }

        List<PurchaseOrderReceiptVo> list = new ArrayList<PurchaseOrderReceiptVo>( entities.size() );
        for ( PurchaseOrderReceiptEntity purchaseOrderReceiptEntity : entities ) {
            list.add( toVO( purchaseOrderReceiptEntity ) );
        }

        return list;
    }

    @Override
    public PurchaseOrderReceiptEntity toEntity(PurchaseOrderReceiptDto dto) {
        if ( dto == null ) {
            return null;
        }

        PurchaseOrderReceiptEntity purchaseOrderReceiptEntity = new PurchaseOrderReceiptEntity();

        purchaseOrderReceiptEntity.setId( dto.getId() );
        purchaseOrderReceiptEntity.setCreateBy( dto.getCreateBy() );
        purchaseOrderReceiptEntity.setUpdateBy( dto.getUpdateBy() );
        purchaseOrderReceiptEntity.setOrderId( dto.getOrderId() );
        purchaseOrderReceiptEntity.setReqId( dto.getReqId() );
        purchaseOrderReceiptEntity.setCategory( dto.getCategory() );
        purchaseOrderReceiptEntity.setReceiptNo( dto.getReceiptNo() );
        purchaseOrderReceiptEntity.setReqNo( dto.getReqNo() );
        purchaseOrderReceiptEntity.setRfqNo( dto.getRfqNo() );
        purchaseOrderReceiptEntity.setOrderNo( dto.getOrderNo() );
        purchaseOrderReceiptEntity.setShipId( dto.getShipId() );
        purchaseOrderReceiptEntity.setShipName( dto.getShipName() );
        purchaseOrderReceiptEntity.setShipNameEn( dto.getShipNameEn() );
        purchaseOrderReceiptEntity.setTitle( dto.getTitle() );
        purchaseOrderReceiptEntity.setPriority( dto.getPriority() );
        purchaseOrderReceiptEntity.setPortId( dto.getPortId() );
        purchaseOrderReceiptEntity.setReceivePort( dto.getReceivePort() );
        purchaseOrderReceiptEntity.setReceiveDate( dto.getReceiveDate() );
        purchaseOrderReceiptEntity.setAgentName( dto.getAgentName() );
        purchaseOrderReceiptEntity.setAgentEmail( dto.getAgentEmail() );
        purchaseOrderReceiptEntity.setAgentPhone( dto.getAgentPhone() );
        purchaseOrderReceiptEntity.setPartialReceive( dto.getPartialReceive() );
        purchaseOrderReceiptEntity.setReceivedType( dto.getReceivedType() );
        purchaseOrderReceiptEntity.setHandlingMethod( dto.getHandlingMethod() );
        purchaseOrderReceiptEntity.setVarianceReceivingReason( dto.getVarianceReceivingReason() );
        purchaseOrderReceiptEntity.setVarianceReceivingReasonRemark( dto.getVarianceReceivingReasonRemark() );
        purchaseOrderReceiptEntity.setVendorName( dto.getVendorName() );
        purchaseOrderReceiptEntity.setVendorEmail( dto.getVendorEmail() );
        purchaseOrderReceiptEntity.setVendorPhone( dto.getVendorPhone() );
        purchaseOrderReceiptEntity.setReceiptPaperPath( dto.getReceiptPaperPath() );
        purchaseOrderReceiptEntity.setRemark( dto.getRemark() );
        purchaseOrderReceiptEntity.setSubmitStatus( dto.getSubmitStatus() );
        purchaseOrderReceiptEntity.setDeliveryMethod( dto.getDeliveryMethod() );
        purchaseOrderReceiptEntity.setReceiverId( dto.getReceiverId() );

        return purchaseOrderReceiptEntity;
    }

    @Override
    public List<PurchaseOrderReceiptEntity> toEntity(List<PurchaseOrderReceiptDto> dtos) {
        if ( dtos == null ) {
            return null;
        }

        // Null input gives null. Otherwise each DTO is converted in order, and null DTOs become
        // null entities at the same positions.
        List<PurchaseOrderReceiptEntity> list = new ArrayList<PurchaseOrderReceiptEntity>( dtos.size() );
        for ( PurchaseOrderReceiptDto purchaseOrderReceiptDto : dtos ) {
            list.add( toEntity( purchaseOrderReceiptDto ) );
        }

        return list;
    }
}
