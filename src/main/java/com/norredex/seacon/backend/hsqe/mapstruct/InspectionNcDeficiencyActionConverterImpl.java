/*
 * Converts corrective and preventive action records for inspection nonconformity deficiencies
 * between the entity, the DTO and the VO, and is injected wherever
 * InspectionNcDeficiencyActionConverter is required. Each record is tied to a report and a
 * deficiency by reportId and deficiencyId. It also carries the corrective action type, rectify
 * time, description, disposal situation, review, result and comment, plus preventive action
 * details. toDTO and toEntity copy the same thirteen fields in opposite directions, while toVO
 * fills the display model. Each list method sends every element through its single-object
 * counterpart.
 */
package com.norredex.seacon.backend.hsqe.mapstruct;

import com.norredex.seacon.backend.hsqe.model.dto.InspectionNcDeficiencyActionDto;
import com.norredex.seacon.backend.hsqe.model.entity.InspectionNcDeficiencyActionEntity;
import com.norredex.seacon.backend.hsqe.model.vo.InspectionNcDeficiencyActionVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

/**
 * Registered as a Spring component with no fields, so the single injected instance keeps no state
 * between conversions.
 */
@Component
public class InspectionNcDeficiencyActionConverterImpl implements InspectionNcDeficiencyActionConverter {

    @Override
    public InspectionNcDeficiencyActionDto toDTO(InspectionNcDeficiencyActionEntity entity) {
        if ( entity == null ) {
            return null;
        }

        InspectionNcDeficiencyActionDto inspectionNcDeficiencyActionDto = new InspectionNcDeficiencyActionDto();

        inspectionNcDeficiencyActionDto.setId( entity.getId() );
        inspectionNcDeficiencyActionDto.setReportId( entity.getReportId() );
        inspectionNcDeficiencyActionDto.setDeficiencyId( entity.getDeficiencyId() );
        inspectionNcDeficiencyActionDto.setCorrectActionType( entity.getCorrectActionType() );
        // rectifyTime is assigned directly, with no zone or type conversion, so the entity and DTO
        // time values stay the same.
        inspectionNcDeficiencyActionDto.setRectifyTime( entity.getRectifyTime() );
        inspectionNcDeficiencyActionDto.setCorrectActionDescription( entity.getCorrectActionDescription() );
        inspectionNcDeficiencyActionDto.setDisposalSituation( entity.getDisposalSituation() );
        inspectionNcDeficiencyActionDto.setCorrectActionReview( entity.getCorrectActionReview() );
        inspectionNcDeficiencyActionDto.setCorrectActionResult( entity.getCorrectActionResult() );
        inspectionNcDeficiencyActionDto.setCorrectActionComment( entity.getCorrectActionComment() );
        inspectionNcDeficiencyActionDto.setPreventActionMethod( entity.getPreventActionMethod() );
        inspectionNcDeficiencyActionDto.setPreventActionDescription( entity.getPreventActionDescription() );
        inspectionNcDeficiencyActionDto.setPreventActionType( entity.getPreventActionType() );

        return inspectionNcDeficiencyActionDto;
    }

    @Override
    public List<InspectionNcDeficiencyActionDto> toDTO(List<InspectionNcDeficiencyActionEntity> entities) {
        if ( entities == null ) {
            return null;
        }

        List<InspectionNcDeficiencyActionDto> list = new ArrayList<InspectionNcDeficiencyActionDto>( entities.size() );
        for ( InspectionNcDeficiencyActionEntity inspectionNcDeficiencyActionEntity : entities ) {
            list.add( toDTO( inspectionNcDeficiencyActionEntity ) );
        }

        return list;
    }

    @Override
    public InspectionNcDeficiencyActionVo toVO(InspectionNcDeficiencyActionEntity entity) {
        if ( entity == null ) {
            return null;
        }

        InspectionNcDeficiencyActionVo inspectionNcDeficiencyActionVo = new InspectionNcDeficiencyActionVo();

        inspectionNcDeficiencyActionVo.setId( entity.getId() );
        inspectionNcDeficiencyActionVo.setReportId( entity.getReportId() );
        inspectionNcDeficiencyActionVo.setDeficiencyId( entity.getDeficiencyId() );
        inspectionNcDeficiencyActionVo.setCorrectActionType( entity.getCorrectActionType() );
        // rectifyTime reaches the VO as is, unlike the converters that turn entity times into UTC
        // Date values.
        inspectionNcDeficiencyActionVo.setRectifyTime( entity.getRectifyTime() );
        inspectionNcDeficiencyActionVo.setCorrectActionDescription( entity.getCorrectActionDescription() );
        inspectionNcDeficiencyActionVo.setDisposalSituation( entity.getDisposalSituation() );
        inspectionNcDeficiencyActionVo.setCorrectActionReview( entity.getCorrectActionReview() );
        inspectionNcDeficiencyActionVo.setCorrectActionResult( entity.getCorrectActionResult() );
        inspectionNcDeficiencyActionVo.setCorrectActionComment( entity.getCorrectActionComment() );
        inspectionNcDeficiencyActionVo.setPreventActionMethod( entity.getPreventActionMethod() );
        inspectionNcDeficiencyActionVo.setPreventActionDescription( entity.getPreventActionDescription() );

        return inspectionNcDeficiencyActionVo;
    }

    @Override
    public List<InspectionNcDeficiencyActionVo> toVO(List<InspectionNcDeficiencyActionEntity> entities) {
        if ( entities == null ) {
            return null;
        }

        List<InspectionNcDeficiencyActionVo> list = new ArrayList<InspectionNcDeficiencyActionVo>( entities.size() );
        for ( InspectionNcDeficiencyActionEntity inspectionNcDeficiencyActionEntity : entities ) {
            list.add( toVO( inspectionNcDeficiencyActionEntity ) );
        }

        return list;
    }

    @Override
    public InspectionNcDeficiencyActionEntity toEntity(InspectionNcDeficiencyActionDto dto) {
        if ( dto == null ) {
            return null;
        }

        InspectionNcDeficiencyActionEntity inspectionNcDeficiencyActionEntity = new InspectionNcDeficiencyActionEntity();

        inspectionNcDeficiencyActionEntity.setId( dto.getId() );
        inspectionNcDeficiencyActionEntity.setReportId( dto.getReportId() );
        inspectionNcDeficiencyActionEntity.setDeficiencyId( dto.getDeficiencyId() );
        inspectionNcDeficiencyActionEntity.setCorrectActionType( dto.getCorrectActionType() );
        inspectionNcDeficiencyActionEntity.setRectifyTime( dto.getRectifyTime() );
        inspectionNcDeficiencyActionEntity.setCorrectActionDescription( dto.getCorrectActionDescription() );
        inspectionNcDeficiencyActionEntity.setCorrectActionReview( dto.getCorrectActionReview() );
        inspectionNcDeficiencyActionEntity.setCorrectActionResult( dto.getCorrectActionResult() );
        inspectionNcDeficiencyActionEntity.setCorrectActionComment( dto.getCorrectActionComment() );
        inspectionNcDeficiencyActionEntity.setDisposalSituation( dto.getDisposalSituation() );
        inspectionNcDeficiencyActionEntity.setPreventActionMethod( dto.getPreventActionMethod() );
        inspectionNcDeficiencyActionEntity.setPreventActionDescription( dto.getPreventActionDescription() );
        inspectionNcDeficiencyActionEntity.setPreventActionType( dto.getPreventActionType() );

        return inspectionNcDeficiencyActionEntity;
    }

    @Override
    public List<InspectionNcDeficiencyActionEntity> toEntity(List<InspectionNcDeficiencyActionDto> dtos) {
        if ( dtos == null ) {
            return null;
        }

        List<InspectionNcDeficiencyActionEntity> list = new ArrayList<InspectionNcDeficiencyActionEntity>( dtos.size() );
        for ( InspectionNcDeficiencyActionDto inspectionNcDeficiencyActionDto : dtos ) {
            list.add( toEntity( inspectionNcDeficiencyActionDto ) );
        }

        return list;
    }
}
