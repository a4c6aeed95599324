/*
 * Maps dictionary headers between entity, DTO and VO forms by copying id, name, dictCode and
 * status in each direction. Every direction moves the same four fields, so a DTO to entity to VO
 * round trip keeps all of them, and no timestamps are carried. The list methods hand each element
 * to the single-object methods, so a null list gives null and null elements stay null in place.
 */
package com.norredex.seacon.backend.system.mapstruct;

import com.norredex.seacon.backend.system.model.dto.DictDto;
import com.norredex.seacon.backend.system.model.entity.DictEntity;
import com.norredex.seacon.backend.system.model.vo.DictVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class DictConverterImpl implements DictConverter {

    @Override
    public DictDto toDTO(DictEntity entity) {
        // A null entity maps to null rather than to an empty DTO, and the list form of toDTO keeps
        // that null as an element.
        if ( entity == null ) {
            return null;
        }

        DictDto dictDto = new DictDto();

        dictDto.setId( entity.getId() );
        dictDto.setName( entity.getName() );
        dictDto.setDictCode( entity.getDictCode() );
        dictDto.setStatus( entity.getStatus() );

        return dictDto;
    }

    @Override
    public List<DictDto> toDTO(List<DictEntity> entities) {
        if ( entities == null ) {
            return null;
        }

        // Capacity matches the input, so a list of three entities produces exactly three DTOs in
        // the same order without regrowing the array.
        List<DictDto> list = new ArrayList<DictDto>( entities.size() );
        for ( DictEntity dictEntity : entities ) {
            list.add( toDTO( dictEntity ) );
        }

        return list;
    }

    @Override
    public DictVo toVO(DictEntity entity) {
        if ( entity == null ) {
            return null;
        }

        DictVo dictVo = new DictVo();

        dictVo.setId( entity.getId() );
        dictVo.setName( entity.getName() );
        dictVo.setDictCode( entity.getDictCode() );
        dictVo.setStatus( entity.getStatus() );

        return dictVo;
    }

    @Override
    public List<DictVo> toVO(List<DictEntity> entities) {
        if ( entities == null ) {
            return null;
        }

        List<DictVo> list = new ArrayList<DictVo>( entities.size() );
        for ( DictEntity dictEntity : entities ) {
            list.add( toVO( dictEntity ) );
        }

        return list;
    }

    @Override
    public DictEntity toEntity(DictDto dto) {
        if ( dto == null ) {
            return null;
        }

        // The id moves with the other fields, so a DTO without an id produces an entity whose id
        // is null.
        DictEntity dictEntity = new DictEntity();

        dictEntity.setId( dto.getId() );
        dictEntity.setDictCode( dto.getDictCode() );
        dictEntity.setName( dto.getName() );
        dictEntity.setStatus( dto.getStatus() );

        return dictEntity;
    }

    @Override
    public List<DictEntity> toEntity(List<DictDto> dtos) {
        if ( dtos == null ) {
            return null;
        }

        List<DictEntity> list = new ArrayList<DictEntity>( dtos.size() );
        for ( DictDto dictDto : dtos ) {
            list.add( toEntity( dictDto ) );
        }

        return list;
    }
}
