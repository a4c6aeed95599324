/*
 * Spring-registered converter that maps batch shift plan detail records between entity, DTO and VO
 * forms, field by field. Each list method loops over its single-item counterpart. A null input
 * gives null, an empty list gives an empty list, and a null element gives a null entry in the same
 * position. The three forms do not carry the same fields. The VO drops createBy, updateTime and
 * updateBy, gains currentStatusOff and currentStatusOn, and receives promotionDutyId widened with
 * longValue(). The DTO-to-entity path never sets the two current-status fields.
 */
package com.norredex.seacon.backend.crew.mapstruct;

import com.norredex.seacon.backend.crew.model.dto.CrewBatchShiftsPlanDetailDto;
import com.norredex.seacon.backend.crew.model.entity.CrewBatchShiftsPlanDetail;
import com.norredex.seacon.backend.crew.model.vo.CrewBatchShiftsPlanDetailVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class CrewBatchShiftsPlanDetailConverterImpl implements CrewBatchShiftsPlanDetailConverter {

    /**
     * Copies all plan, seafarer, embarkation, disembarkation and audit fields, but not
     * currentStatusOff and currentStatusOn, so those values are lost on the DTO path.
     */
    @Override
    public CrewBatchShiftsPlanDetailDto toDTO(CrewBatchShiftsPlanDetail entity) {
        // A null entity yields null rather than an empty DTO; the list overload relies on this to
        // keep null elements.
        if ( entity == null ) {
            return null;
        }

        CrewBatchShiftsPlanDetailDto crewBatchShiftsPlanDetailDto = new CrewBatchShiftsPlanDetailDto();

        crewBatchShiftsPlanDetailDto.setId( entity.getId() );
        crewBatchShiftsPlanDetailDto.setPlanId( entity.getPlanId() );
        crewBatchShiftsPlanDetailDto.setBatchNo( entity.getBatchNo() );
        crewBatchShiftsPlanDetailDto.setBatchNoLine( entity.getBatchNoLine() );
        crewBatchShiftsPlanDetailDto.setDutyIdOn( entity.getDutyIdOn() );
        crewBatchShiftsPlanDetailDto.setSeafarerIdDown( entity.getSeafarerIdDown() );
        crewBatchShiftsPlanDetailDto.setDownReasonId( entity.getDownReasonId() );
        crewBatchShiftsPlanDetailDto.setDisembarkationDate( entity.getDisembarkationDate() );
        crewBatchShiftsPlanDetailDto.setDisembarkationPlace( entity.getDisembarkationPlace() );
        crewBatchShiftsPlanDetailDto.setDisembarkationPlaceEn( entity.getDisembarkationPlaceEn() );
        crewBatchShiftsPlanDetailDto.setSeafarerIdOn( entity.getSeafarerIdOn() );
        crewBatchShiftsPlanDetailDto.setEmbarkationDate( entity.getEmbarkationDate() );
        crewBatchShiftsPlanDetailDto.setEmbarkationPlace( entity.getEmbarkationPlace() );
        crewBatchShiftsPlanDetailDto.setEmbarkationPlaceEn( entity.getEmbarkationPlaceEn() );
        crewBatchShiftsPlanDetailDto.setContractIdOn( entity.getContractIdOn() );
        crewBatchShiftsPlanDetailDto.setRemarks( entity.getRemarks() );
        crewBatchShiftsPlanDetailDto.setPromotionDutyId( entity.getPromotionDutyId() );
        crewBatchShiftsPlanDetailDto.setSerialNumber( entity.getSerialNumber() );
        crewBatchShiftsPlanDetailDto.setCreateTime( entity.getCreateTime() );
        crewBatchShiftsPlanDetailDto.setCreateBy( entity.getCreateBy() );
        crewBatchShiftsPlanDetailDto.setUpdateTime( entity.getUpdateTime() );
        crewBatchShiftsPlanDetailDto.setUpdateBy( entity.getUpdateBy() );
        crewBatchShiftsPlanDetailDto.setIsDeleted( entity.getIsDeleted() );

        return crewBatchShiftsPlanDetailDto;
    }

    /**
     * The output has the same size and order as the input, so index i of the result always
     * corresponds to index i of entities.
     */
    @Override
    public List<CrewBatchShiftsPlanDetailDto> toDTO(List<CrewBatchShiftsPlanDetail> entities) {
        if ( entities == null ) {
            return null;
        }

        // Pre-sizing to the input size avoids regrowth; an empty input returns a new empty list,
        // not null.
        List<CrewBatchShiftsPlanDetailDto> list = new ArrayList<CrewBatchShiftsPlanDetailDto>( entities.size() );
        for ( CrewBatchShiftsPlanDetail crewBatchShiftsPlanDetail : entities ) {
            list.add( toDTO( crewBatchShiftsPlanDetail ) );
        }

        return list;
    }

    /**
     * Builds the display form. Compared with toDTO, it omits createBy, updateTime and updateBy and
     * adds the two current-status fields.
     */
    @Override
    public CrewBatchShiftsPlanDetailVo toVO(CrewBatchShiftsPlanDetail entity) {
        if ( entity == null ) {
            return null;
        }

        CrewBatchShiftsPlanDetailVo crewBatchShiftsPlanDetailVo = new CrewBatchShiftsPlanDetailVo();

        crewBatchShiftsPlanDetailVo.setId( entity.getId() );
        crewBatchShiftsPlanDetailVo.setPlanId( entity.getPlanId() );
        crewBatchShiftsPlanDetailVo.setBatchNo( entity.getBatchNo() );
        crewBatchShiftsPlanDetailVo.setBatchNoLine( entity.getBatchNoLine() );
        crewBatchShiftsPlanDetailVo.setDutyIdOn( entity.getDutyIdOn() );
        crewBatchShiftsPlanDetailVo.setSeafarerIdDown( entity.getSeafarerIdDown() );
        crewBatchShiftsPlanDetailVo.setDownReasonId( entity.getDownReasonId() );
        crewBatchShiftsPlanDetailVo.setDisembarkationDate( entity.getDisembarkationDate() );
        crewBatchShiftsPlanDetailVo.setDisembarkationPlace( entity.getDisembarkationPlace() );
        crewBatchShiftsPlanDetailVo.setDisembarkationPlaceEn( entity.getDisembarkationPlaceEn() );
        crewBatchShiftsPlanDetailVo.setSeafarerIdOn( entity.getSeafarerIdOn() );
        crewBatchShiftsPlanDetailVo.setEmbarkationDate( entity.getEmbarkationDate() );
        crewBatchShiftsPlanDetailVo.setEmbarkationPlace( entity.getEmbarkationPlace() );
        crewBatchShiftsPlanDetailVo.setEmbarkationPlaceEn( entity.getEmbarkationPlaceEn() );
        crewBatchShiftsPlanDetailVo.setContractIdOn( entity.getContractIdOn() );
        crewBatchShiftsPlanDetailVo.setRemarks( entity.getRemarks() );
        // The guard stops an unboxing NullPointerException; a null promotion duty leaves the VO
        // field at its default instead of failing. A non-null value such as 5 becomes 5L.
        if ( entity.getPromotionDutyId() != null ) {
            crewBatchShiftsPlanDetailVo.setPromotionDutyId( entity.getPromotionDutyId().longValue() );
        }
        crewBatchShiftsPlanDetailVo.setSerialNumber( entity.getSerialNumber() );
        // These two status fields are populated only on this path. Neither toDTO nor toEntity
        // touches them.
        crewBatchShiftsPlanDetailVo.setCurrentStatusOff( entity.getCurrentStatusOff() );
        crewBatchShiftsPlanDetailVo.setCurrentStatusOn( entity.getCurrentStatusOn() );
        crewBatchShiftsPlanDetailVo.setCreateTime( entity.getCreateTime() );
        crewBatchShiftsPlanDetailVo.setIsDeleted( entity.getIsDeleted() );

        return crewBatchShiftsPlanDetailVo;
    }

    @Override
    public List<CrewBatchShiftsPlanDetailVo> toVO(List<CrewBatchShiftsPlanDetail> entities) {
        if ( entities == null ) {
            return null;
        }

        List<CrewBatchShiftsPlanDetailVo> list = new ArrayList<CrewBatchShiftsPlanDetailVo>( entities.size() );
        for ( CrewBatchShiftsPlanDetail crewBatchShiftsPlanDetail : entities ) {
            list.add( toVO( crewBatchShiftsPlanDetail ) );
        }

        return list;
    }

    /**
     * Builds a new entity from the DTO. The id is copied as given, so a DTO carrying an id
     * produces an entity with that id, and a null id stays null.
     */
    @Override
    public CrewBatchShiftsPlanDetail toEntity(CrewBatchShiftsPlanDetailDto dto) {
        if ( dto == null ) {
            return null;
        }

        CrewBatchShiftsPlanDetail crewBatchShiftsPlanDetail = new CrewBatchShiftsPlanDetail();

        crewBatchShiftsPlanDetail.setId( dto.getId() );
        crewBatchShiftsPlanDetail.setCreateTime( dto.getCreateTime() );
        crewBatchShiftsPlanDetail.setCreateBy( dto.getCreateBy() );
        crewBatchShiftsPlanDetail.setUpdateTime( dto.getUpdateTime() );
        crewBatchShiftsPlanDetail.setUpdateBy( dto.getUpdateBy() );
        crewBatchShiftsPlanDetail.setIsDeleted( dto.getIsDeleted() );
        crewBatchShiftsPlanDetail.setPlanId( dto.getPlanId() );
        crewBatchShiftsPlanDetail.setBatchNo( dto.getBatchNo() );
        crewBatchShiftsPlanDetail.setBatchNoLine( dto.getBatchNoLine() );
        crewBatchShiftsPlanDetail.setDutyIdOn( dto.getDutyIdOn() );
        crewBatchShiftsPlanDetail.setSeafarerIdDown( dto.getSeafarerIdDown() );
        crewBatchShiftsPlanDetail.setDownReasonId( dto.getDownReasonId() );
        crewBatchShiftsPlanDetail.setDisembarkationDate( dto.getDisembarkationDate() );
        crewBatchShiftsPlanDetail.setDisembarkationPlace( dto.getDisembarkationPlace() );
        crewBatchShiftsPlanDetail.setDisembarkationPlaceEn( dto.getDisembarkationPlaceEn() );
        crewBatchShiftsPlanDetail.setSeafarerIdOn( dto.getSeafarerIdOn() );
        crewBatchShiftsPlanDetail.setEmbarkationDate( dto.getEmbarkationDate() );
        crewBatchShiftsPlanDetail.setEmbarkationPlace( dto.getEmbarkationPlace() );
        crewBatchShiftsPlanDetail.setEmbarkationPlaceEn( dto.getEmbarkationPlaceEn() );
        crewBatchShiftsPlanDetail.setContractIdOn( dto.getContractIdOn() );
        crewBatchShiftsPlanDetail.setRemarks( dto.getRemarks() );
        // promotionDutyId is assigned directly, with no conversion. Only the VO side widens it.
        crewBatchShiftsPlanDetail.setPromotionDutyId( dto.getPromotionDutyId() );
        crewBatchShiftsPlanDetail.setSerialNumber( dto.getSerialNumber() );

        return crewBatchShiftsPlanDetail;
    }

    /**
     * Same order-preserving loop as the other list overloads; a null element in dtos becomes a
     * null entity.
     */
    @Override
    public List<CrewBatchShiftsPlanDetail> toEntity(List<CrewBatchShiftsPlanDetailDto> dtos) {
        if ( dtos == null ) {
            return null;
        }

        List<CrewBatchShiftsPlanDetail> list = new ArrayList<CrewBatchShiftsPlanDetail>( dtos.size() );
        for ( CrewBatchShiftsPlanDetailDto crewBatchShiftsPlanDetailDto : dtos ) {
            list.add( toEntity( crewBatchShiftsPlanDetailDto ) );
        }

        return list;
    }
}
