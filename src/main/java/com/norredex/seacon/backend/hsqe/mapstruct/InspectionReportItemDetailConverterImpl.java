/*
 * Converts inspection report item detail records between entity, DTO and VO, as a Spring bean
 * implementing InspectionReportItemDetailConverter with no state of its own. Single-object methods
 * return null for null input and otherwise copy fields setter by setter into a new object. The
 * list methods loop over their input and call the single-object version for each element. The DTO
 * and entity share eight fields. toVO reads twenty fields from the entity, adding bilingual
 * content and type names, result level, remark flag, type, deficiency id and the four audit
 * fields. The creator is copied as is, with no parsing.
 */
package com.norredex.seacon.backend.hsqe.mapstruct;

import com.norredex.seacon.backend.hsqe.model.dto.InspectionReportItemDetailDto;
import com.norredex.seacon.backend.hsqe.model.entity.InspectionReportItemDetailEntity;
import com.norredex.seacon.backend.hsqe.model.vo.InspectionReportItemDetailVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class InspectionReportItemDetailConverterImpl implements InspectionReportItemDetailConverter {

    /**
     * Copies id, config id, report id, serial number, property, result, remark and inspection
     * type. The display and audit columns held on the entity are not read, so a DTO built here
     * lacks them.
     */
    @Override
    public InspectionReportItemDetailDto toDTO(final InspectionReportItemDetailEntity entity) {
        // Null in, null out. Because of this, the list variants map null elements to null entries
        // instead of failing.
        if ( entity == null ) {
            return null;
        }

        final InspectionReportItemDetailDto inspectionReportItemDetailDto = new InspectionReportItemDetailDto();

        inspectionReportItemDetailDto.setId( entity.getId() );
        inspectionReportItemDetailDto.setConfigId( entity.getConfigId() );
        inspectionReportItemDetailDto.setReportId( entity.getReportId() );
        inspectionReportItemDetailDto.setSerialNo( entity.getSerialNo() );
        inspectionReportItemDetailDto.setInspectionProperty( entity.getInspectionProperty() );
        inspectionReportItemDetailDto.setInspectionResult( entity.getInspectionResult() );
        inspectionReportItemDetailDto.setRemark( entity.getRemark() );
        inspectionReportItemDetailDto.setInspectionType( entity.getInspectionType() );

        return inspectionReportItemDetailDto;
    }

    @Override
    public List<InspectionReportItemDetailDto> toDTO(final List<InspectionReportItemDetailEntity> entitys) {
        if ( entitys == null ) {
            return null;
        }

        // The list is pre-sized to the input length and keeps input order. Empty input gives an
        // empty list, and a null input list returns null rather than an empty one.
        final List<InspectionReportItemDetailDto> list = new ArrayList<InspectionReportItemDetailDto>( entitys.size() );
        for ( final InspectionReportItemDetailEntity inspectionReportItemDetailEntity : entitys ) {
            list.add( toDTO( inspectionReportItemDetailEntity ) );
        }

        return list;
    }

    /**
     * Builds the read-side view. Besides the eight DTO fields, it copies the Chinese and English
     * content and inspection type names, result level, remark flag, type and deficiency id, plus
     * creator, creation time, updater and update time.
     */
    @Override
    public InspectionReportItemDetailVo toVO(final InspectionReportItemDetailEntity entity) {
        if ( entity == null ) {
            return null;
        }

        final InspectionReportItemDetailVo inspectionReportItemDetailVo = new InspectionReportItemDetailVo();

        inspectionReportItemDetailVo.setId( entity.getId() );
        inspectionReportItemDetailVo.setSerialNo( entity.getSerialNo() );
        inspectionReportItemDetailVo.setInspectionResult( entity.getInspectionResult() );
        inspectionReportItemDetailVo.setRemark( entity.getRemark() );
        inspectionReportItemDetailVo.setType( entity.getType() );
        inspectionReportItemDetailVo.setInspectionContentZh( entity.getInspectionContentZh() );
        inspectionReportItemDetailVo.setInspectionContentEn( entity.getInspectionContentEn() );
        inspectionReportItemDetailVo.setResultLevel( entity.getResultLevel() );
        inspectionReportItemDetailVo.setRemarkFlag( entity.getRemarkFlag() );
        inspectionReportItemDetailVo.setInspectionType( entity.getInspectionType() );
        inspectionReportItemDetailVo.setInspectionTypeZh( entity.getInspectionTypeZh() );
        inspectionReportItemDetailVo.setInspectionTypeEn( entity.getInspectionTypeEn() );
        inspectionReportItemDetailVo.setConfigId( entity.getConfigId() );
        inspectionReportItemDetailVo.setDeficiencyId( entity.getDeficiencyId() );
        inspectionReportItemDetailVo.setReportId( entity.getReportId() );
        inspectionReportItemDetailVo.setInspectionProperty( entity.getInspectionProperty() );
        inspectionReportItemDetailVo.setCreateTime( entity.getCreateTime() );
        // Creator and updater are assigned directly with no parsing step. Unlike the
        // String-to-Long conversion in the photo and attachment VOs, this mapping cannot throw on
        // their content.
        inspectionReportItemDetailVo.setCreateBy( entity.getCreateBy() );
        inspectionReportItemDetailVo.setUpdateTime( entity.getUpdateTime() );
        inspectionReportItemDetailVo.setUpdateBy( entity.getUpdateBy() );

        return inspectionReportItemDetailVo;
    }

    @Override
    public List<InspectionReportItemDetailVo> toVO(final List<InspectionReportItemDetailEntity> entities) {
        if ( entities == null ) {
            return null;
        }

        final List<InspectionReportItemDetailVo> list = new ArrayList<InspectionReportItemDetailVo>( entities.size() );
        for ( final InspectionReportItemDetailEntity inspectionReportItemDetailEntity : entities ) {
            list.add( toVO( inspectionReportItemDetailEntity ) );
        }

        return list;
    }

    /**
     * Inverse of toDTO over the same eight fields. The display fields and audit fields are not set
     * here, because the DTO does not carry them.
     */
    @Override
    public InspectionReportItemDetailEntity toEntity(final InspectionReportItemDetailDto dto) {
        if ( dto == null ) {
            return null;
        }

        final InspectionReportItemDetailEntity inspectionReportItemDetailEntity = new InspectionReportItemDetailEntity();

        inspectionReportItemDetailEntity.setId( dto.getId() );
        inspectionReportItemDetailEntity.setConfigId( dto.getConfigId() );
        inspectionReportItemDetailEntity.setReportId( dto.getReportId() );
        inspectionReportItemDetailEntity.setSerialNo( dto.getSerialNo() );
        inspectionReportItemDetailEntity.setInspectionProperty( dto.getInspectionProperty() );
        inspectionReportItemDetailEntity.setInspectionResult( dto.getInspectionResult() );
        inspectionReportItemDetailEntity.setRemark( dto.getRemark() );
        inspectionReportItemDetailEntity.setInspectionType( dto.getInspectionType() );

        return inspectionReportItemDetailEntity;
    }

    @Override
    public List<InspectionReportItemDetailEntity> toEntity(final List<InspectionReportItemDetailDto> dtos) {
        if ( dtos == null ) {
            return null;
        }

        // Each element goes through toEntity, so a null DTO in the input becomes a null entity at
        // the same index.
        final List<InspectionReportItemDetailEntity> list = new ArrayList<InspectionReportItemDetailEntity>( dtos.size() );
        for ( final InspectionReportItemDetailDto inspectionReportItemDetailDto : dtos ) {
            list.add( toEntity( inspectionReportItemDetailDto ) );
        }

        return list;
    }
}
