/*
 * Copies inspection deficiency cause records between entity, DTO and VO shapes. toDTO and toEntity
 * carry the same nine properties in both directions, so an entity survives a round trip through a
 * DTO on those fields. toVO keeps only five of them: deficiency id, cause id, sub-cause id, remark
 * and cause type. Every list overload returns null for a null list and otherwise maps each element
 * in order through its single-record overload.
 */
package com.norredex.seacon.backend.hsqe.mapstruct;

import com.norredex.seacon.backend.hsqe.model.dto.InspectionDeficiencyCauseDto;
import com.norredex.seacon.backend.hsqe.model.entity.InspectionDeficiencyCauseEntity;
import com.norredex.seacon.backend.hsqe.model.vo.InspectionDeficiencyCauseVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

/**
 * Spring bean implementing InspectionDeficiencyCauseConverter; it declares no fields, so one
 * instance can serve every caller without carrying state between calls.
 */
@Component
public class InspectionDeficiencyCauseConverterImpl implements InspectionDeficiencyCauseConverter {

    /**
     * Builds a new DTO holding all nine cause properties, including the cause and sub-cause values
     * alongside their ids.
     */
    @Override
    public InspectionDeficiencyCauseDto toDTO(InspectionDeficiencyCauseEntity entity) {
        // Null in gives null out; the list overload relies on this to keep a null slot for a null
        // element.
        if ( entity == null ) {
            return null;
        }

        InspectionDeficiencyCauseDto inspectionDeficiencyCauseDto = new InspectionDeficiencyCauseDto();

        inspectionDeficiencyCauseDto.setId( entity.getId() );
        inspectionDeficiencyCauseDto.setReportId( entity.getReportId() );
        inspectionDeficiencyCauseDto.setDeficiencyId( entity.getDeficiencyId() );
        inspectionDeficiencyCauseDto.setCause( entity.getCause() );
        inspectionDeficiencyCauseDto.setSubCause( entity.getSubCause() );
        inspectionDeficiencyCauseDto.setCauseId( entity.getCauseId() );
        inspectionDeficiencyCauseDto.setSubCauseId( entity.getSubCauseId() );
        inspectionDeficiencyCauseDto.setRemark( entity.getRemark() );
        inspectionDeficiencyCauseDto.setCauseType( entity.getCauseType() );

        return inspectionDeficiencyCauseDto;
    }

    @Override
    public List<InspectionDeficiencyCauseDto> toDTO(List<InspectionDeficiencyCauseEntity> entities) {
        if ( entities == null ) {
            return null;
        }

        // Capacity matches the source, and the loop preserves order. For example, a three-element
        // list with a null in the middle yields a three-element list with null in the middle.
        List<InspectionDeficiencyCauseDto> list = new ArrayList<InspectionDeficiencyCauseDto>( entities.size() );
        for ( InspectionDeficiencyCauseEntity inspectionDeficiencyCauseEntity : entities ) {
            list.add( toDTO( inspectionDeficiencyCauseEntity ) );
        }

        return list;
    }

    /**
     * The VO omits id, report id and the cause and sub-cause values, keeping only the deficiency
     * link, the two ids, the remark and the cause type.
     */
    @Override
    public InspectionDeficiencyCauseVo toVO(InspectionDeficiencyCauseEntity entity) {
        // A null entity gives a null VO, so toVO on a list keeps null entries in place.
        if ( entity == null ) {
            return null;
        }

        InspectionDeficiencyCauseVo inspectionDeficiencyCauseVo = new InspectionDeficiencyCauseVo();

        inspectionDeficiencyCauseVo.setDeficiencyId( entity.getDeficiencyId() );
        inspectionDeficiencyCauseVo.setCauseId( entity.getCauseId() );
        inspectionDeficiencyCauseVo.setSubCauseId( entity.getSubCauseId() );
        inspectionDeficiencyCauseVo.setRemark( entity.getRemark() );
        inspectionDeficiencyCauseVo.setCauseType( entity.getCauseType() );

        return inspectionDeficiencyCauseVo;
    }

    @Override
    public List<InspectionDeficiencyCauseVo> toVO(List<InspectionDeficiencyCauseEntity> entities) {
        // A null list gives null; otherwise the result mirrors the input element for element
        // through toVO.
        if ( entities == null ) {
            return null;
        }

        List<InspectionDeficiencyCauseVo> list = new ArrayList<InspectionDeficiencyCauseVo>( entities.size() );
        for ( InspectionDeficiencyCauseEntity inspectionDeficiencyCauseEntity : entities ) {
            list.add( toVO( inspectionDeficiencyCauseEntity ) );
        }

        return list;
    }

    /**
     * Mirrors toDTO over the same nine properties, so toEntity(toDTO(e)) matches e on each of
     * them.
     */
    @Override
    public InspectionDeficiencyCauseEntity toEntity(InspectionDeficiencyCauseDto dto) {
        if ( dto == null ) {
            return null;
        }

        InspectionDeficiencyCauseEntity inspectionDeficiencyCauseEntity = new InspectionDeficiencyCauseEntity();

        inspectionDeficiencyCauseEntity.setId( dto.getId() );
        inspectionDeficiencyCauseEntity.setReportId( dto.getReportId() );
        inspectionDeficiencyCauseEntity.setDeficiencyId( dto.getDeficiencyId() );
        inspectionDeficiencyCauseEntity.setCause( dto.getCause() );
        inspectionDeficiencyCauseEntity.setSubCause( dto.getSubCause() );
        inspectionDeficiencyCauseEntity.setCauseId( dto.getCauseId() );
        inspectionDeficiencyCauseEntity.setSubCauseId( dto.getSubCauseId() );
        inspectionDeficiencyCauseEntity.setRemark( dto.getRemark() );
        inspectionDeficiencyCauseEntity.setCauseType( dto.getCauseType() );

        return inspectionDeficiencyCauseEntity;
    }

    /**
     * A null list gives null; otherwise each DTO goes through toEntity, and a null DTO becomes a
     * null entry.
     */
    @Override
    public List<InspectionDeficiencyCauseEntity> toEntity(List<InspectionDeficiencyCauseDto> dtos) {
        if ( dtos == null ) {
            return null;
        }

        List<InspectionDeficiencyCauseEntity> list = new ArrayList<InspectionDeficiencyCauseEntity>( dtos.size() );
        for ( InspectionDeficiencyCauseDto inspectionDeficiencyCauseDto : dtos ) {
            list.add( toEntity( inspectionDeficiencyCauseDto ) );
        }

        return list;
    }
}
