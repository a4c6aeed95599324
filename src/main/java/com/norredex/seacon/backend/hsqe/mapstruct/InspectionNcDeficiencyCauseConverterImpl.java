/*
 * Converts deficiency cause records between the entity, the DTO and the VO, as the Spring bean
 * that implements the cause converter interface. Each single-object method builds a new target
 * with getter-to-setter assignments and returns null for null input. Each list method calls its
 * single-object twin for every element. The DTO and entity directions share the cause properties,
 * including causeId and subCauseId. The VO direction drops those two ids and adds the creator and
 * creation time.
 */
package com.norredex.seacon.backend.hsqe.mapstruct;

import com.norredex.seacon.backend.hsqe.model.dto.InspectionNcDeficiencyCauseDto;
import com.norredex.seacon.backend.hsqe.model.entity.InspectionNcDeficiencyCauseEntity;
import com.norredex.seacon.backend.hsqe.model.vo.InspectionNcDeficiencyCauseVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

/**
 * @Description 缺陷原因转换器实现类
 */
@Component
public class InspectionNcDeficiencyCauseConverterImpl implements InspectionNcDeficiencyCauseConverter {

    /**
     * Copies nine properties from the entity into a new DTO. Creator and creation time are not
     * part of this mapping, so the DTO leaves them unset.
     */
    @Override
    public InspectionNcDeficiencyCauseDto toDTO(InspectionNcDeficiencyCauseEntity entity) {
        if ( entity == null ) {
            return null;
        }

        InspectionNcDeficiencyCauseDto inspectionNcDeficiencyCauseDto = new InspectionNcDeficiencyCauseDto();

        inspectionNcDeficiencyCauseDto.setId( entity.getId() );
        inspectionNcDeficiencyCauseDto.setReportId( entity.getReportId() );
        inspectionNcDeficiencyCauseDto.setDeficiencyId( entity.getDeficiencyId() );
        inspectionNcDeficiencyCauseDto.setCause( entity.getCause() );
        inspectionNcDeficiencyCauseDto.setSubCause( entity.getSubCause() );
        inspectionNcDeficiencyCauseDto.setCauseId( entity.getCauseId() );
        inspectionNcDeficiencyCauseDto.setSubCauseId( entity.getSubCauseId() );
        inspectionNcDeficiencyCauseDto.setRemark( entity.getRemark() );
        inspectionNcDeficiencyCauseDto.setCauseType( entity.getCauseType() );

        return inspectionNcDeficiencyCauseDto;
    }

    /**
     * Maps entities one by one with the single-entity toDTO, keeping order and size. Null elements
     * become null entries, and a null list gives null.
     */
    @Override
    public List<InspectionNcDeficiencyCauseDto> toDTO(List<InspectionNcDeficiencyCauseEntity> entities) {
        if ( entities == null ) {
            return null;
        }

        List<InspectionNcDeficiencyCauseDto> list = new ArrayList<InspectionNcDeficiencyCauseDto>( entities.size() );
        for ( InspectionNcDeficiencyCauseEntity inspectionNcDeficiencyCauseEntity : entities ) {
            list.add( toDTO( inspectionNcDeficiencyCauseEntity ) );
        }

        return list;
    }

    /**
     * Builds a VO without causeId and subCauseId, so a caller that needs those ids has to use the
     * DTO mapping instead.
     */
    @Override
    public InspectionNcDeficiencyCauseVo toVO(InspectionNcDeficiencyCauseEntity entity) {
        if ( entity == null ) {
            return null;
        }

        InspectionNcDeficiencyCauseVo inspectionNcDeficiencyCauseVo = new InspectionNcDeficiencyCauseVo();

        inspectionNcDeficiencyCauseVo.setId( entity.getId() );
        inspectionNcDeficiencyCauseVo.setReportId( entity.getReportId() );
        inspectionNcDeficiencyCauseVo.setDeficiencyId( entity.getDeficiencyId() );
        inspectionNcDeficiencyCauseVo.setCause( entity.getCause() );
        inspectionNcDeficiencyCauseVo.setSubCause( entity.getSubCause() );
        inspectionNcDeficiencyCauseVo.setRemark( entity.getRemark() );
        inspectionNcDeficiencyCauseVo.setCauseType( entity.getCauseType() );
        // createBy is parsed from text into a Long. For example, "77" becomes 77L. A null creator
        // is skipped, and text that is not a valid long throws NumberFormatException, so no VO is
        // returned.
        if ( entity.getCreateBy() != null ) {
            inspectionNcDeficiencyCauseVo.setCreateBy( Long.parseLong( entity.getCreateBy() ) );
        }
        inspectionNcDeficiencyCauseVo.setCreateTime( entity.getCreateTime() );

        return inspectionNcDeficiencyCauseVo;
    }

    /**
     * Maps entities with the single-entity toVO in order. A parse failure on any element ends the
     * whole call.
     */
    @Override
    public List<InspectionNcDeficiencyCauseVo> toVO(List<InspectionNcDeficiencyCauseEntity> entities) {
        if ( entities == null ) {
            return null;
        }

        List<InspectionNcDeficiencyCauseVo> list = new ArrayList<InspectionNcDeficiencyCauseVo>( entities.size() );
        for ( InspectionNcDeficiencyCauseEntity inspectionNcDeficiencyCauseEntity : entities ) {
            list.add( toVO( inspectionNcDeficiencyCauseEntity ) );
        }

        return list;
    }

    /**
     * Builds an entity from a DTO with the same nine properties that toDTO writes. The entity's
     * creator and creation time are not set here, because the DTO carries neither.
     */
    @Override
    public InspectionNcDeficiencyCauseEntity toEntity(InspectionNcDeficiencyCauseDto dto) {
        if ( dto == null ) {
            return null;
        }

        InspectionNcDeficiencyCauseEntity inspectionNcDeficiencyCauseEntity = new InspectionNcDeficiencyCauseEntity();

        inspectionNcDeficiencyCauseEntity.setId( dto.getId() );
        inspectionNcDeficiencyCauseEntity.setReportId( dto.getReportId() );
        inspectionNcDeficiencyCauseEntity.setDeficiencyId( dto.getDeficiencyId() );
        inspectionNcDeficiencyCauseEntity.setCause( dto.getCause() );
        inspectionNcDeficiencyCauseEntity.setSubCause( dto.getSubCause() );
        inspectionNcDeficiencyCauseEntity.setRemark( dto.getRemark() );
        inspectionNcDeficiencyCauseEntity.setCauseType( dto.getCauseType() );
        inspectionNcDeficiencyCauseEntity.setCauseId( dto.getCauseId() );
        inspectionNcDeficiencyCauseEntity.setSubCauseId( dto.getSubCauseId() );

        return inspectionNcDeficiencyCauseEntity;
    }

    /**
     * Maps DTOs one by one with the single-DTO toEntity, keeping order and size. A null list gives
     * null, and null elements become null entries.
     */
    @Override
    public List<InspectionNcDeficiencyCauseEntity> toEntity(List<InspectionNcDeficiencyCauseDto> dtos) {
        if ( dtos == null ) {
            return null;
        }

        List<InspectionNcDeficiencyCauseEntity> list = new ArrayList<InspectionNcDeficiencyCauseEntity>( dtos.size() );
        for ( InspectionNcDeficiencyCauseDto inspectionNcDeficiencyCauseDto : dtos ) {
            list.add( toEntity( inspectionNcDeficiencyCauseDto ) );
        }

        return list;
    }
}
