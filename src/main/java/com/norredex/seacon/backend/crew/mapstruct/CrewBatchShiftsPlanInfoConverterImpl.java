/*
 * Spring-registered converter that maps batch shift plan header records between entity, DTO and VO
 * forms, field by field. Each list method loops over its single-item counterpart, giving null for
 * null input and a null entry for each null element. The DTO and entity carry the audit fields and
 * scene. The VO leaves out every audit field, including isDeleted, and is the only form that
 * receives submitTime. As a result, submitTime is never set on an entity built from a DTO.
 */
package com.norredex.seacon.backend.crew.mapstruct;

import com.norredex.seacon.backend.crew.model.dto.CrewBatchShiftsPlanInfoDto;
import com.norredex.seacon.backend.crew.model.entity.CrewBatchShiftsPlanInfo;
import com.norredex.seacon.backend.crew.model.vo.CrewBatchShiftsPlanInfoVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class CrewBatchShiftsPlanInfoConverterImpl implements CrewBatchShiftsPlanInfoConverter {

    /**
     * Copies the plan, dispatch, status, audit and scene fields; submitTime is not carried into
     * the DTO.
     */
    @Override
    public CrewBatchShiftsPlanInfoDto toDTO(CrewBatchShiftsPlanInfo entity) {
        // A null entity maps to null, which the list overload passes through as a null element.
        if ( entity == null ) {
            return null;
        }

        CrewBatchShiftsPlanInfoDto crewBatchShiftsPlanInfoDto = new CrewBatchShiftsPlanInfoDto();

        crewBatchShiftsPlanInfoDto.setId( entity.getId() );
        crewBatchShiftsPlanInfoDto.setVesselId( entity.getVesselId() );
        crewBatchShiftsPlanInfoDto.setBatchNo( entity.getBatchNo() );
        crewBatchShiftsPlanInfoDto.setShiftsTypeId( entity.getShiftsTypeId() );
        crewBatchShiftsPlanInfoDto.setChangeDate( entity.getChangeDate() );
        crewBatchShiftsPlanInfoDto.setShiftsUserId( entity.getShiftsUserId() );
        crewBatchShiftsPlanInfoDto.setDispatcher( entity.getDispatcher() );
        crewBatchShiftsPlanInfoDto.setRemark( entity.getRemark() );
        crewBatchShiftsPlanInfoDto.setDiscardReason( entity.getDiscardReason() );
        crewBatchShiftsPlanInfoDto.setStatusFlag( entity.getStatusFlag() );
        crewBatchShiftsPlanInfoDto.setCreateTime( entity.getCreateTime() );
        crewBatchShiftsPlanInfoDto.setCreateBy( entity.getCreateBy() );
        crewBatchShiftsPlanInfoDto.setUpdateTime( entity.getUpdateTime() );
        crewBatchShiftsPlanInfoDto.setUpdateBy( entity.getUpdateBy() );
        crewBatchShiftsPlanInfoDto.setIsDeleted( entity.getIsDeleted() );
        crewBatchShiftsPlanInfoDto.setScene( entity.getScene() );

        return crewBatchShiftsPlanInfoDto;
    }

    /**
     * Result list matches the input size and order; an empty input yields a new empty list.
     */
    @Override
    public List<CrewBatchShiftsPlanInfoDto> toDTO(List<CrewBatchShiftsPlanInfo> entities) {
        if ( entities == null ) {
            return null;
        }

        List<CrewBatchShiftsPlanInfoDto> list = new ArrayList<CrewBatchShiftsPlanInfoDto>( entities.size() );
        for ( CrewBatchShiftsPlanInfo crewBatchShiftsPlanInfo : entities ) {
            list.add( toDTO( crewBatchShiftsPlanInfo ) );
        }

        return list;
    }

    /**
     * Produces the display form with no createTime, createBy, updateTime, updateBy or isDeleted.
     * Callers needing those must read the DTO or the entity.
     */
    @Override
    public CrewBatchShiftsPlanInfoVo toVO(CrewBatchShiftsPlanInfo entity) {
        if ( entity == null ) {
            return null;
        }

        CrewBatchShiftsPlanInfoVo crewBatchShiftsPlanInfoVo = new CrewBatchShiftsPlanInfoVo();

        crewBatchShiftsPlanInfoVo.setId( entity.getId() );
        crewBatchShiftsPlanInfoVo.setVesselId( entity.getVesselId() );
        crewBatchShiftsPlanInfoVo.setBatchNo( entity.getBatchNo() );
        crewBatchShiftsPlanInfoVo.setShiftsTypeId( entity.getShiftsTypeId() );
        crewBatchShiftsPlanInfoVo.setChangeDate( entity.getChangeDate() );
        crewBatchShiftsPlanInfoVo.setShiftsUserId( entity.getShiftsUserId() );
        crewBatchShiftsPlanInfoVo.setDispatcher( entity.getDispatcher() );
        crewBatchShiftsPlanInfoVo.setRemark( entity.getRemark() );
        crewBatchShiftsPlanInfoVo.setDiscardReason( entity.getDiscardReason() );
        crewBatchShiftsPlanInfoVo.setStatusFlag( entity.getStatusFlag() );
        crewBatchShiftsPlanInfoVo.setScene( entity.getScene() );
        // submitTime is the one field that only the VO receives.
        crewBatchShiftsPlanInfoVo.setSubmitTime( entity.getSubmitTime() );

        return crewBatchShiftsPlanInfoVo;
    }

    @Override
    public List<CrewBatchShiftsPlanInfoVo> toVO(List<CrewBatchShiftsPlanInfo> entities) {
        if ( entities == null ) {
            return null;
        }

        List<CrewBatchShiftsPlanInfoVo> list = new ArrayList<CrewBatchShiftsPlanInfoVo>( entities.size() );
        for ( CrewBatchShiftsPlanInfo crewBatchShiftsPlanInfo : entities ) {
            list.add( toVO( crewBatchShiftsPlanInfo ) );
        }

        return list;
    }

    /**
     * Audit fields are copied from the DTO exactly as given, including null. The entity's id is
     * taken directly from the DTO.
     */
    @Override
    public CrewBatchShiftsPlanInfo toEntity(CrewBatchShiftsPlanInfoDto dto) {
        if ( dto == null ) {
            return null;
        }

        CrewBatchShiftsPlanInfo crewBatchShiftsPlanInfo = new CrewBatchShiftsPlanInfo();

        crewBatchShiftsPlanInfo.setId( dto.getId() );
        crewBatchShiftsPlanInfo.setCreateTime( dto.getCreateTime() );
        crewBatchShiftsPlanInfo.setCreateBy( dto.getCreateBy() );
        crewBatchShiftsPlanInfo.setUpdateTime( dto.getUpdateTime() );
        crewBatchShiftsPlanInfo.setUpdateBy( dto.getUpdateBy() );
        crewBatchShiftsPlanInfo.setIsDeleted( dto.getIsDeleted() );
        crewBatchShiftsPlanInfo.setVesselId( dto.getVesselId() );
        crewBatchShiftsPlanInfo.setBatchNo( dto.getBatchNo() );
        crewBatchShiftsPlanInfo.setShiftsTypeId( dto.getShiftsTypeId() );
        crewBatchShiftsPlanInfo.setChangeDate( dto.getChangeDate() );
        crewBatchShiftsPlanInfo.setShiftsUserId( dto.getShiftsUserId() );
        crewBatchShiftsPlanInfo.setDispatcher( dto.getDispatcher() );
        crewBatchShiftsPlanInfo.setRemark( dto.getRemark() );
        crewBatchShiftsPlanInfo.setDiscardReason( dto.getDiscardReason() );
        crewBatchShiftsPlanInfo.setStatusFlag( dto.getStatusFlag() );
        // submitTime is not assigned, so it keeps whatever default the entity gives it.
        crewBatchShiftsPlanInfo.setScene( dto.getScene() );

        return crewBatchShiftsPlanInfo;
    }

    /**
     * Loops over toEntity for each DTO in order; a null list returns null and a null element gives
     * a null entity at the same index.
     */
    @Override
    public List<CrewBatchShiftsPlanInfo> toEntity(List<CrewBatchShiftsPlanInfoDto> dtos) {
        if ( dtos == null ) {
            return null;
        }

        List<CrewBatchShiftsPlanInfo> list = new ArrayList<CrewBatchShiftsPlanInfo>( dtos.size() );
        for ( CrewBatchShiftsPlanInfoDto crewBatchShiftsPlanInfoDto : dtos ) {
            list.add( toEntity( crewBatchShiftsPlanInfoDto ) );
        }

        return list;
    }
}
