/*
 * Converts change-log records between entity, DTO and view-object forms. The fourteen scalar
 * fields from id through entityId are copied in all three directions. The list of
 * DataChangeLogSubEntity children moves only between entity and DTO, and each time it is placed in
 * a new ArrayList, so the two objects never share one list instance. The view object receives no
 * children from this converter. List methods delegate each element to the single-object method of
 * the same name and return null for a null list.
 */
package com.norredex.seacon.backend.system.mapstruct;

import com.norredex.seacon.backend.system.model.dto.DataChangeLogDto;
import com.norredex.seacon.backend.system.model.entity.DataChangeLogEntity;
import com.norredex.seacon.backend.system.model.entity.DataChangeLogSubEntity;
import com.norredex.seacon.backend.system.model.vo.DataChangeLogVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

/**
 * Spring registers this class as a bean so it can be injected as DataChangeLogConverter. It keeps
 * no fields, so concurrent or repeated calls do not affect one another.
 */
@Component
public class DataChangeLogConverterImpl implements DataChangeLogConverter {

    @Override
    public DataChangeLogDto toDTO(DataChangeLogEntity entity) {
        if ( entity == null ) {
            return null;
        }

        DataChangeLogDto dataChangeLogDto = new DataChangeLogDto();

        // Scalar values pass through unchanged, including null old or new values, with no
        // formatting or type conversion.
        dataChangeLogDto.setId( entity.getId() );
        dataChangeLogDto.setBusinessType( entity.getBusinessType() );
        dataChangeLogDto.setDescription( entity.getDescription() );
        dataChangeLogDto.setDescriptionEn( entity.getDescriptionEn() );
        dataChangeLogDto.setTableName( entity.getTableName() );
        dataChangeLogDto.setFieldName( entity.getFieldName() );
        dataChangeLogDto.setOldValue( entity.getOldValue() );
        dataChangeLogDto.setNewValue( entity.getNewValue() );
        dataChangeLogDto.setOperatorId( entity.getOperatorId() );
        dataChangeLogDto.setOperatorName( entity.getOperatorName() );
        dataChangeLogDto.setOperateTime( entity.getOperateTime() );
        dataChangeLogDto.setMethod( entity.getMethod() );
        dataChangeLogDto.setMethodType( entity.getMethodType() );
        dataChangeLogDto.setEntityId( entity.getEntityId() );
        List<DataChangeLogSubEntity> list = entity.getDataChangeLogSubEntities();
        // When the entity's child list is null, the DTO's list is left as the DTO constructor set
        // it instead of becoming an empty list.
        if ( list != null ) {
            // The new ArrayList means adding or removing children on the DTO does not change the
            // entity's list. The child objects are the same instances, so editing a child's
            // contents shows through both.
            dataChangeLogDto.setDataChangeLogSubEntities( new ArrayList<DataChangeLogSubEntity>( list ) );
        }

        return dataChangeLogDto;
    }

    @Override
    public List<DataChangeLogDto> toDTO(List<DataChangeLogEntity> entities) {
        if ( entities == null ) {
            return null;
        }

        // The output has the input's size and order, with a null entity giving a null entry.
        List<DataChangeLogDto> list = new ArrayList<DataChangeLogDto>( entities.size() );
        for ( DataChangeLogEntity dataChangeLogEntity : entities ) {
            list.add( toDTO( dataChangeLogEntity ) );
        }

        return list;
    }

    @Override
    public DataChangeLogVo toVO(DataChangeLogEntity entity) {
        if ( entity == null ) {
            return null;
        }

        DataChangeLogVo dataChangeLogVo = new DataChangeLogVo();

        // These are the same fourteen scalar fields as toDTO. Children are not mapped here, so a
        // view built from an entity with three sub-entities gets none of them from this method.
        dataChangeLogVo.setId( entity.getId() );
        dataChangeLogVo.setBusinessType( entity.getBusinessType() );
        dataChangeLogVo.setDescription( entity.getDescription() );
        dataChangeLogVo.setDescriptionEn( entity.getDescriptionEn() );
        dataChangeLogVo.setTableName( entity.getTableName() );
        dataChangeLogVo.setFieldName( entity.getFieldName() );
        dataChangeLogVo.setOldValue( entity.getOldValue() );
        dataChangeLogVo.setNewValue( entity.getNewValue() );
        dataChangeLogVo.setOperatorId( entity.getOperatorId() );
        dataChangeLogVo.setOperatorName( entity.getOperatorName() );
        dataChangeLogVo.setOperateTime( entity.getOperateTime() );
        dataChangeLogVo.setMethod( entity.getMethod() );
        dataChangeLogVo.setMethodType( entity.getMethodType() );
        dataChangeLogVo.setEntityId( entity.getEntityId() );

        return dataChangeLogVo;
    }

    @Override
    public List<DataChangeLogVo> toVO(List<DataChangeLogEntity> entities) {
        if ( entities == null ) {
            return null;
        }

        // Each element goes through toVO(DataChangeLogEntity), so no view in the result carries
        // children.
        List<DataChangeLogVo> list = new ArrayList<DataChangeLogVo>( entities.size() );
        for ( DataChangeLogEntity dataChangeLogEntity : entities ) {
            list.add( toVO( dataChangeLogEntity ) );
        }

        return list;
    }

    @Override
    public DataChangeLogEntity toEntity(DataChangeLogDto dto) {
        if ( dto == null ) {
            return null;
        }

        DataChangeLogEntity dataChangeLogEntity = new DataChangeLogEntity();

        // This reverses toDTO field for field, so the scalar values of a record converted to DTO
        // and back are the ones that were read.
        dataChangeLogEntity.setId( dto.getId() );
        dataChangeLogEntity.setBusinessType( dto.getBusinessType() );
        dataChangeLogEntity.setDescription( dto.getDescription() );
        dataChangeLogEntity.setDescriptionEn( dto.getDescriptionEn() );
        dataChangeLogEntity.setTableName( dto.getTableName() );
        dataChangeLogEntity.setFieldName( dto.getFieldName() );
        dataChangeLogEntity.setOldValue( dto.getOldValue() );
        dataChangeLogEntity.setNewValue( dto.getNewValue() );
        dataChangeLogEntity.setOperatorId( dto.getOperatorId() );
        dataChangeLogEntity.setOperatorName( dto.getOperatorName() );
        dataChangeLogEntity.setOperateTime( dto.getOperateTime() );
        dataChangeLogEntity.setMethod( dto.getMethod() );
        dataChangeLogEntity.setMethodType( dto.getMethodType() );
        dataChangeLogEntity.setEntityId( dto.getEntityId() );
        // The DTO's child list is read once and, if present, copied into a fresh ArrayList for the
        // entity. Changes to list membership on either side then stay separate, and a null list
        // leaves the entity's list unset.
        List<DataChangeLogSubEntity> list = dto.getDataChangeLogSubEntities();
        if ( list != null ) {
            dataChangeLogEntity.setDataChangeLogSubEntities( new ArrayList<DataChangeLogSubEntity>( list ) );
        }

        return dataChangeLogEntity;
    }

    @Override
    public List<DataChangeLogEntity> toEntity(List<DataChangeLogDto> dtos) {
        if ( dtos == null ) {
            return null;
        }

        // Null DTOs become null entities rather than being dropped, so index i of the result
        // matches index i of the input.
        List<DataChangeLogEntity> list = new ArrayList<DataChangeLogEntity>( dtos.size() );
        for ( DataChangeLogDto dataChangeLogDto : dtos ) {
            list.add( toEntity( dataChangeLogDto ) );
        }

        return list;
    }
}
