/*
 * Maps periodical review office records between entity, DTO and view object by copying fields one
 * at a time. The DTO and entity directions carry fourteen fields, while toVO copies twelve and
 * leaves out location and auditor. List methods hand each element to the single-object method, so
 * null elements become null entries and order is kept.
 */
package com.norredex.seacon.backend.hsqe.mapstruct;

import com.norredex.seacon.backend.hsqe.model.dto.PeriodicalReviewOfficeDto;
import com.norredex.seacon.backend.hsqe.model.entity.PeriodicalReviewOfficeEntity;
import com.norredex.seacon.backend.hsqe.model.vo.PeriodicalReviewOfficeVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

/**
 * Registered as a Spring bean, and it holds no fields, so one instance can be shared.
 */
@Component
public class PeriodicalReviewOfficeConverterImpl implements PeriodicalReviewOfficeConverter {

    @Override
    public PeriodicalReviewOfficeDto toDTO(PeriodicalReviewOfficeEntity entity) {
        // A null entity gives null rather than an empty DTO.
        if ( entity == null ) {
            return null;
        }

        PeriodicalReviewOfficeDto periodicalReviewOfficeDto = new PeriodicalReviewOfficeDto();

        periodicalReviewOfficeDto.setId( entity.getId() );
        periodicalReviewOfficeDto.setReportNo( entity.getReportNo() );
        periodicalReviewOfficeDto.setVessel( entity.getVessel() );
        periodicalReviewOfficeDto.setStatus( entity.getStatus() );
        periodicalReviewOfficeDto.setCompletedOn( entity.getCompletedOn() );
        periodicalReviewOfficeDto.setCreateBy( entity.getCreateBy() );
        periodicalReviewOfficeDto.setCreateTime( entity.getCreateTime() );
        periodicalReviewOfficeDto.setUpdateBy( entity.getUpdateBy() );
        periodicalReviewOfficeDto.setUpdateTime( entity.getUpdateTime() );
        // isDeleted, uuid and shipId pass through unchanged in every direction.
        periodicalReviewOfficeDto.setIsDeleted( entity.getIsDeleted() );
        periodicalReviewOfficeDto.setUuid( entity.getUuid() );
        periodicalReviewOfficeDto.setShipId( entity.getShipId() );
        // Location and auditor reach the DTO here and return in toEntity, but toVO never copies
        // them.
        periodicalReviewOfficeDto.setLocation( entity.getLocation() );
        periodicalReviewOfficeDto.setAuditor( entity.getAuditor() );

        return periodicalReviewOfficeDto;
    }

    @Override
    public List<PeriodicalReviewOfficeDto> toDTO(List<PeriodicalReviewOfficeEntity> entity) {
        if ( entity == null ) {
            return null;
        }

        // The list is presized to the input, and an empty input gives an empty list. A null
        // element maps to a null entry.
        List<PeriodicalReviewOfficeDto> list = new ArrayList<PeriodicalReviewOfficeDto>( entity.size() );
        for ( PeriodicalReviewOfficeEntity periodicalReviewOfficeEntity : entity ) {
            list.add( toDTO( periodicalReviewOfficeEntity ) );
        }

        return list;
    }

    @Override
    public PeriodicalReviewOfficeVo toVO(PeriodicalReviewOfficeEntity entity) {
        if ( entity == null ) {
            return null;
        }

        // Only twelve fields are set here, and location and auditor are not copied from the
        // entity.
        PeriodicalReviewOfficeVo periodicalReviewOfficeVo = new PeriodicalReviewOfficeVo();

        periodicalReviewOfficeVo.setId( entity.getId() );
        periodicalReviewOfficeVo.setReportNo( entity.getReportNo() );
        periodicalReviewOfficeVo.setVessel( entity.getVessel() );
        periodicalReviewOfficeVo.setStatus( entity.getStatus() );
        periodicalReviewOfficeVo.setCompletedOn( entity.getCompletedOn() );
        periodicalReviewOfficeVo.setCreateBy( entity.getCreateBy() );
        periodicalReviewOfficeVo.setCreateTime( entity.getCreateTime() );
        periodicalReviewOfficeVo.setUpdateBy( entity.getUpdateBy() );
        periodicalReviewOfficeVo.setUpdateTime( entity.getUpdateTime() );
        periodicalReviewOfficeVo.setIsDeleted( entity.getIsDeleted() );
        periodicalReviewOfficeVo.setUuid( entity.getUuid() );
        periodicalReviewOfficeVo.setShipId( entity.getShipId() );

        return periodicalReviewOfficeVo;
    }

    @Override
    public List<PeriodicalReviewOfficeVo> toVO(List<PeriodicalReviewOfficeEntity> entity) {
        if ( entity == null ) {
            return null;
        }

        // Each entity becomes one view object in the same position, and a null input list gives
        // null.
        List<PeriodicalReviewOfficeVo> list = new ArrayList<PeriodicalReviewOfficeVo>( entity.size() );
        for ( PeriodicalReviewOfficeEntity periodicalReviewOfficeEntity : entity ) {
            list.add( toVO( periodicalReviewOfficeEntity ) );
        }

        return list;
    }

    @Override
    public PeriodicalReviewOfficeEntity toEntity(PeriodicalReviewOfficeDto dto) {
        if ( dto == null ) {
            return null;
        }

        // A null DTO was already turned into null above, so this entity is always filled from a
        // real DTO.
        PeriodicalReviewOfficeEntity periodicalReviewOfficeEntity = new PeriodicalReviewOfficeEntity();

        periodicalReviewOfficeEntity.setId( dto.getId() );
        periodicalReviewOfficeEntity.setReportNo( dto.getReportNo() );
        periodicalReviewOfficeEntity.setVessel( dto.getVessel() );
        periodicalReviewOfficeEntity.setStatus( dto.getStatus() );
        periodicalReviewOfficeEntity.setCompletedOn( dto.getCompletedOn() );
        periodicalReviewOfficeEntity.setCreateBy( dto.getCreateBy() );
        periodicalReviewOfficeEntity.setCreateTime( dto.getCreateTime() );
        periodicalReviewOfficeEntity.setUpdateBy( dto.getUpdateBy() );
        periodicalReviewOfficeEntity.setUpdateTime( dto.getUpdateTime() );
        periodicalReviewOfficeEntity.setIsDeleted( dto.getIsDeleted() );
        periodicalReviewOfficeEntity.setUuid( dto.getUuid() );
        periodicalReviewOfficeEntity.setShipId( dto.getShipId() );
        // Writing location and auditor back mirrors toDTO, so an entity to DTO to entity round
        // trip keeps all fourteen fields.
        periodicalReviewOfficeEntity.setLocation( dto.getLocation() );
        periodicalReviewOfficeEntity.setAuditor( dto.getAuditor() );

        return periodicalReviewOfficeEntity;
    }

    @Override
    public List<PeriodicalReviewOfficeEntity> toEntity(List<PeriodicalReviewOfficeDto> dto) {
        if ( dto == null ) {
            return null;
        }

        // The loop keeps order and length, and null DTO elements become null entity slots.
        List<PeriodicalReviewOfficeEntity> list = new ArrayList<PeriodicalReviewOfficeEntity>( dto.size() );
        for ( PeriodicalReviewOfficeDto periodicalReviewOfficeDto : dto ) {
            list.add( toEntity( periodicalReviewOfficeDto ) );
        }

        return list;
    }
}
