/*
 * Converts dictionary item rows between entity, DTO and VO forms. Each row holds a dictCode,
 * value, label, labelEn, sort, status and tagType. All three forms carry the same eight fields
 * including the id, so a conversion in any direction keeps every field and none adds timestamps.
 * Single-object methods return null for null input. The list methods walk their input in order and
 * hand each element over, so the output has the same length and order as the input.
 */
package com.norredex.seacon.backend.system.mapstruct;

import com.norredex.seacon.backend.system.model.dto.DictDataDto;
import com.norredex.seacon.backend.system.model.entity.DictDataEntity;
import com.norredex.seacon.backend.system.model.vo.DictDataVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class DictDataConverterImpl implements DictDataConverter {

    @Override
    public DictDataDto toDTO(DictDataEntity entity) {
        // Null in, null out. The list overloads send null elements through this check, so a list
        // like [a, null, b] maps to [A, null, B].
        if ( entity == null ) {
            return null;
        }

        DictDataDto dictDataDto = new DictDataDto();

        dictDataDto.setId( entity.getId() );
        dictDataDto.setDictCode( entity.getDictCode() );
        dictDataDto.setValue( entity.getValue() );
        dictDataDto.setLabel( entity.getLabel() );
        dictDataDto.setLabelEn( entity.getLabelEn() );
        dictDataDto.setSort( entity.getSort() );
        dictDataDto.setStatus( entity.getStatus() );
        dictDataDto.setTagType( entity.getTagType() );

        return dictDataDto;
    }

    @Override
    public List<DictDataDto> toDTO(List<DictDataEntity> entities) {
        if ( entities == null ) {
            return null;
        }

        // The list is sized to the input count up front, so the loop only appends. An empty list
        // yields an empty list, which differs from the null result for a null list.
        List<DictDataDto> list = new ArrayList<DictDataDto>( entities.size() );
        for ( DictDataEntity dictDataEntity : entities ) {
            list.add( toDTO( dictDataEntity ) );
        }

        return list;
    }

    @Override
    public DictDataVo toVO(DictDataEntity entity) {
        if ( entity == null ) {
            return null;
        }

        DictDataVo dictDataVo = new DictDataVo();

        dictDataVo.setId( entity.getId() );
        dictDataVo.setDictCode( entity.getDictCode() );
        dictDataVo.setLabel( entity.getLabel() );
        dictDataVo.setValue( entity.getValue() );
        dictDataVo.setLabelEn( entity.getLabelEn() );
        dictDataVo.setSort( entity.getSort() );
        dictDataVo.setStatus( entity.getStatus() );
        dictDataVo.setTagType( entity.getTagType() );

        return dictDataVo;
    }

    @Override
    public List<DictDataVo> toVO(List<DictDataEntity> entities) {
        if ( entities == null ) {
            return null;
        }

        List<DictDataVo> list = new ArrayList<DictDataVo>( entities.size() );
        for ( DictDataEntity dictDataEntity : entities ) {
            list.add( toVO( dictDataEntity ) );
        }

        return list;
    }

    @Override
    public DictDataEntity toEntity(DictDataDto dto) {
        if ( dto == null ) {
            return null;
        }

        DictDataEntity dictDataEntity = new DictDataEntity();

        // dictCode is copied unchanged, so the entity keeps whatever code the DTO names; nothing
        // here checks it against existing dictionaries.
        dictDataEntity.setId( dto.getId() );
        dictDataEntity.setDictCode( dto.getDictCode() );
        dictDataEntity.setLabel( dto.getLabel() );
        dictDataEntity.setLabelEn( dto.getLabelEn() );
        dictDataEntity.setValue( dto.getValue() );
        dictDataEntity.setSort( dto.getSort() );
        dictDataEntity.setStatus( dto.getStatus() );
        dictDataEntity.setTagType( dto.getTagType() );

        return dictDataEntity;
    }

    @Override
    public List<DictDataEntity> toEntity(List<DictDataDto> dtos) {
        if ( dtos == null ) {
            return null;
        }

        List<DictDataEntity> list = new ArrayList<DictDataEntity>( dtos.size() );
        for ( DictDataDto dictDataDto : dtos ) {
            list.add( toEntity( dictDataDto ) );
        }

        return list;
    }
}
