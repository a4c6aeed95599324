/*
 * Copies inspection non-conformity deficiency action data field by field between the persistence
 * entity, the app DTO and the view object, without lookups or changes to any value. Each
 * single-object method returns null for null input and otherwise fills a new target object. Each
 * list method calls the matching single-object method once per element, so each direction has only
 * one field mapping to maintain. toDTO and toEntity copy the same eighteen properties, so a
 * DTO-entity round trip carries all of them, while toVO passes on only twelve.
 */
package com.norredex.seacon.backend.hsqe.mapstruct;

import com.norredex.seacon.backend.hsqe.app.dto.AppInspectionNcActionDto;
import com.norredex.seacon.backend.hsqe.model.entity.InspectionNcDeficiencyActionEntity;
import com.norredex.seacon.backend.hsqe.model.vo.InspectionNcDeficiencyActionVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

/**
 * Registered as a Spring component, so callers can be injected with the converter interface and
 * receive this implementation.
 */
@Component
public class AppInspectionNcDeficiencyActionConverterImpl implements AppInspectionNcDeficiencyActionConverter {

    @Override
    public AppInspectionNcActionDto toDTO(InspectionNcDeficiencyActionEntity entity) {
        // A null entity gives a null DTO rather than an empty one, so callers must check the
        // result before using it.
        if ( entity == null ) {
            return null;
        }

        AppInspectionNcActionDto appInspectionNcActionDto = new AppInspectionNcActionDto();

        // Ids, audit fields and the isDeleted flag are copied as they are, so the DTO shows the
        // entity's soft-delete and audit state unchanged.
        appInspectionNcActionDto.setId( entity.getId() );
        appInspectionNcActionDto.setReportId( entity.getReportId() );
        appInspectionNcActionDto.setDeficiencyId( entity.getDeficiencyId() );
        appInspectionNcActionDto.setCorrectActionType( entity.getCorrectActionType() );
        appInspectionNcActionDto.setRectifyTime( entity.getRectifyTime() );
        appInspectionNcActionDto.setCorrectActionDescription( entity.getCorrectActionDescription() );
        appInspectionNcActionDto.setCorrectActionReview( entity.getCorrectActionReview() );
        appInspectionNcActionDto.setCorrectActionResult( entity.getCorrectActionResult() );
        appInspectionNcActionDto.setCorrectActionComment( entity.getCorrectActionComment() );
        appInspectionNcActionDto.setDisposalSituation( entity.getDisposalSituation() );
        appInspectionNcActionDto.setPreventActionMethod( entity.getPreventActionMethod() );
        appInspectionNcActionDto.setPreventActionDescription( entity.getPreventActionDescription() );
        appInspectionNcActionDto.setPreventActionType( entity.getPreventActionType() );
        appInspectionNcActionDto.setCreateTime( entity.getCreateTime() );
        appInspectionNcActionDto.setCreateBy( entity.getCreateBy() );
        appInspectionNcActionDto.setUpdateTime( entity.getUpdateTime() );
        appInspectionNcActionDto.setUpdateBy( entity.getUpdateBy() );
        appInspectionNcActionDto.setIsDeleted( entity.getIsDeleted() );

        return appInspectionNcActionDto;
    }

    @Override
    public List<AppInspectionNcActionDto> toDTO(List<InspectionNcDeficiencyActionEntity> entities) {
        if ( entities == null ) {
            return null;
        }

        // Sized to the input up front. A null element becomes a null entry at the same index, so
        // the output always matches the input in size and order; for example, [a, null, b] becomes
        // [dto(a), null, dto(b)]. An empty input gives an empty list, not null.
        List<AppInspectionNcActionDto> list = new ArrayList<AppInspectionNcActionDto>( entities.size() );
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

        // Unlike toDTO, the view object does not receive preventActionType, createTime, createBy,
        // updateTime, updateBy or isDeleted. A property added to the VO stays at its default until
        // a setter call for it is added here.
        InspectionNcDeficiencyActionVo inspectionNcDeficiencyActionVo = new InspectionNcDeficiencyActionVo();

        inspectionNcDeficiencyActionVo.setId( entity.getId() );
        inspectionNcDeficiencyActionVo.setReportId( entity.getReportId() );
        inspectionNcDeficiencyActionVo.setDeficiencyId( entity.getDeficiencyId() );
        inspectionNcDeficiencyActionVo.setCorrectActionType( entity.getCorrectActionType() );
        inspectionNcDeficiencyActionVo.setRectifyTime( entity.getRectifyTime() );
        inspectionNcDeficiencyActionVo.setCorrectActionDescription( entity.getCorrectActionDescription() );
        // The setters are called in a different order than in toDTO. Each setter writes one
        // independent property, so the order does not change the result.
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

        // Same contract as the DTO list method: a null list gives null, and each element,
        // including a null one, passes through toVO at its own index.
        List<InspectionNcDeficiencyActionVo> list = new ArrayList<InspectionNcDeficiencyActionVo>( entities.size() );
        for ( InspectionNcDeficiencyActionEntity inspectionNcDeficiencyActionEntity : entities ) {
            list.add( toVO( inspectionNcDeficiencyActionEntity ) );
        }

        return list;
    }

    @Override
    public InspectionNcDeficiencyActionEntity toEntity(AppInspectionNcActionDto dto) {
        if ( dto == null ) {
            return null;
        }

        // Every property, including id, createTime, createBy and isDeleted, is taken from the DTO.
        // Whatever the DTO holds for these values ends up in the entity. Any defaulting of ids or
        // audit fields must be done by the caller after this conversion.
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
        inspectionNcDeficiencyActionEntity.setCreateTime( dto.getCreateTime() );
        inspectionNcDeficiencyActionEntity.setCreateBy( dto.getCreateBy() );
        inspectionNcDeficiencyActionEntity.setUpdateTime( dto.getUpdateTime() );
        inspectionNcDeficiencyActionEntity.setUpdateBy( dto.getUpdateBy() );
        inspectionNcDeficiencyActionEntity.setIsDeleted( dto.getIsDeleted() );

        return inspectionNcDeficiencyActionEntity;
    }

    @Override
    public List<InspectionNcDeficiencyActionEntity> toEntity(List<AppInspectionNcActionDto> dto) {
        if ( dto == null ) {
            return null;
        }

        List<InspectionNcDeficiencyActionEntity> list = new ArrayList<InspectionNcDeficiencyActionEntity>( dto.size() );
        for ( AppInspectionNcActionDto appInspectionNcActionDto : dto ) {
            // Each element goes through the single-object toEntity, so both methods always produce
            // the same field mapping.
            list.add( toEntity( appInspectionNcActionDto ) );
        }

        return list;
    }
}
