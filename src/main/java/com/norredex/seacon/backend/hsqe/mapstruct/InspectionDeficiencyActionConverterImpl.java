/*
 * Converts deficiency action records between the persistence entity, the DTO and the VO. Entity
 * and DTO exchange the same twelve fields in both directions, while the VO receives only ten and
 * leaves id and reportId unset. Each list method loops over its input and delegates to the
 * matching single-object method, so null handling and field choice live in the single-object
 * methods alone. No state is kept, so one Spring-managed instance serves all callers.
 */
package com.norredex.seacon.backend.hsqe.mapstruct;

import com.norredex.seacon.backend.hsqe.model.dto.InspectionDeficiencyActionDto;
import com.norredex.seacon.backend.hsqe.model.entity.InspectionDeficiencyActionEntity;
import com.norredex.seacon.backend.hsqe.model.vo.InspectionDeficiencyActionVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class InspectionDeficiencyActionConverterImpl implements InspectionDeficiencyActionConverter {

    /**
     * Passes each of the twelve entity getter results straight to the matching DTO setter, with no
     * conversion or defaulting. A null entity gives null.
     */
    @Override
    public InspectionDeficiencyActionDto toDTO(InspectionDeficiencyActionEntity entity) {
        if ( entity == null ) {
            return null;
        }

        InspectionDeficiencyActionDto inspectionDeficiencyActionDto = new InspectionDeficiencyActionDto();

        inspectionDeficiencyActionDto.setId( entity.getId() );
        inspectionDeficiencyActionDto.setReportId( entity.getReportId() );
        inspectionDeficiencyActionDto.setDeficiencyId( entity.getDeficiencyId() );
        inspectionDeficiencyActionDto.setCorrectActionType( entity.getCorrectActionType() );
        inspectionDeficiencyActionDto.setRectifyTime( entity.getRectifyTime() );
        inspectionDeficiencyActionDto.setCorrectActionDescription( entity.getCorrectActionDescription() );
        inspectionDeficiencyActionDto.setDisposalSituation( entity.getDisposalSituation() );
        inspectionDeficiencyActionDto.setCorrectActionReview( entity.getCorrectActionReview() );
        inspectionDeficiencyActionDto.setCorrectActionResult( entity.getCorrectActionResult() );
        inspectionDeficiencyActionDto.setCorrectActionComment( entity.getCorrectActionComment() );
        inspectionDeficiencyActionDto.setPreventActionMethod( entity.getPreventActionMethod() );
        inspectionDeficiencyActionDto.setPreventActionDescription( entity.getPreventActionDescription() );

        return inspectionDeficiencyActionDto;
    }

    /**
     * Produces one DTO per element, in input order, and a null element becomes a null entry
     * through toDTO. A null input list returns null, not an empty list.
     */
    @Override
    public List<InspectionDeficiencyActionDto> toDTO(List<InspectionDeficiencyActionEntity> entities) {
        if ( entities == null ) {
            return null;
        }

        List<InspectionDeficiencyActionDto> list = new ArrayList<InspectionDeficiencyActionDto>( entities.size() );
        for ( InspectionDeficiencyActionEntity inspectionDeficiencyActionEntity : entities ) {
            list.add( toDTO( inspectionDeficiencyActionEntity ) );
        }

        return list;
    }

    /**
     * Unlike toDTO, this sets neither id nor reportId, so those VO fields keep whatever a freshly
     * constructed VO holds. A null entity still gives null.
     */
    @Override
    public InspectionDeficiencyActionVo toVO(InspectionDeficiencyActionEntity entity) {
        if ( entity == null ) {
            return null;
        }

        InspectionDeficiencyActionVo inspectionDeficiencyActionVo = new InspectionDeficiencyActionVo();

        // Ten fields are copied here, listed in a different order from toDTO, with
        // disposalSituation placed after the correct action fields. A field added to the entity
        // has to be added separately to each single-object method that should carry it.
        inspectionDeficiencyActionVo.setDeficiencyId( entity.getDeficiencyId() );
        inspectionDeficiencyActionVo.setCorrectActionType( entity.getCorrectActionType() );
        inspectionDeficiencyActionVo.setRectifyTime( entity.getRectifyTime() );
        inspectionDeficiencyActionVo.setCorrectActionDescription( entity.getCorrectActionDescription() );
        inspectionDeficiencyActionVo.setCorrectActionReview( entity.getCorrectActionReview() );
        inspectionDeficiencyActionVo.setCorrectActionResult( entity.getCorrectActionResult() );
        inspectionDeficiencyActionVo.setCorrectActionComment( entity.getCorrectActionComment() );
        inspectionDeficiencyActionVo.setDisposalSituation( entity.getDisposalSituation() );
        inspectionDeficiencyActionVo.setPreventActionMethod( entity.getPreventActionMethod() );
        inspectionDeficiencyActionVo.setPreventActionDescription( entity.getPreventActionDescription() );

        return inspectionDeficiencyActionVo;
    }

    /**
     * Uses the same loop as the DTO list version, so every VO in the result also lacks id and
     * reportId, and a null element stays null.
     */
    @Override
    public List<InspectionDeficiencyActionVo> toVO(List<InspectionDeficiencyActionEntity> entities) {
        if ( entities == null ) {
            return null;
        }

        List<InspectionDeficiencyActionVo> list = new ArrayList<InspectionDeficiencyActionVo>( entities.size() );
        for ( InspectionDeficiencyActionEntity inspectionDeficiencyActionEntity : entities ) {
            list.add( toVO( inspectionDeficiencyActionEntity ) );
        }

        return list;
    }

    /**
     * Mirrors toDTO over the same twelve fields, so an entity converted to a DTO and back keeps
     * id, reportId and all action fields. A null DTO gives null.
     */
    @Override
    public InspectionDeficiencyActionEntity toEntity(InspectionDeficiencyActionDto dto) {
        if ( dto == null ) {
            return null;
        }

        InspectionDeficiencyActionEntity inspectionDeficiencyActionEntity = new InspectionDeficiencyActionEntity();

        inspectionDeficiencyActionEntity.setId( dto.getId() );
        inspectionDeficiencyActionEntity.setReportId( dto.getReportId() );
        inspectionDeficiencyActionEntity.setDeficiencyId( dto.getDeficiencyId() );
        inspectionDeficiencyActionEntity.setCorrectActionType( dto.getCorrectActionType() );
        inspectionDeficiencyActionEntity.setRectifyTime( dto.getRectifyTime() );
        inspectionDeficiencyActionEntity.setCorrectActionDescription( dto.getCorrectActionDescription() );
        inspectionDeficiencyActionEntity.setDisposalSituation( dto.getDisposalSituation() );
        inspectionDeficiencyActionEntity.setCorrectActionReview( dto.getCorrectActionReview() );
        inspectionDeficiencyActionEntity.setCorrectActionResult( dto.getCorrectActionResult() );
        inspectionDeficiencyActionEntity.setCorrectActionComment( dto.getCorrectActionComment() );
        inspectionDeficiencyActionEntity.setPreventActionMethod( dto.getPreventActionMethod() );
        inspectionDeficiencyActionEntity.setPreventActionDescription( dto.getPreventActionDescription() );

        return inspectionDeficiencyActionEntity;
    }

    /**
     * A null list gives null and an empty list gives an empty list. Each element maps through
     * toEntity in order, so a null element becomes a null entry.
     */
    @Override
    public List<InspectionDeficiencyActionEntity> toEntity(List<InspectionDeficiencyActionDto> dtos) {
        if ( dtos == null ) {
            return null;
        }

        List<InspectionDeficiencyActionEntity> list = new ArrayList<InspectionDeficiencyActionEntity>( dtos.size() );
        for ( InspectionDeficiencyActionDto inspectionDeficiencyActionDto : dtos ) {
            list.add( toEntity( inspectionDeficiencyActionDto ) );
        }

        return list;
    }
}
