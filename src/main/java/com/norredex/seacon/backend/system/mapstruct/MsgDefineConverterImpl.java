/*
 * Maps message definitions between MsgDefineEntity, MsgDefineDto and MsgDefineVo. The list
 * variants loop over the single-object methods, and toPageVo feeds a page's records through the
 * list form of toVO. Each method returns null for a null argument. The single-object copies carry
 * the same eleven fields (ids, module and message codes, category, type, level, both contents,
 * params and the combined flag); only toVO also carries createTime.
 */
package com.norredex.seacon.backend.system.mapstruct;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.seacon.backend.system.model.dto.MsgDefineDto;
import com.norredex.seacon.backend.system.model.entity.MsgDefineEntity;
import com.norredex.seacon.backend.system.model.vo.MsgDefineVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class MsgDefineConverterImpl implements MsgDefineConverter {

    @Override
    public MsgDefineDto toDTO(MsgDefineEntity entity) {
        if ( entity == null ) {
            return null;
        }

        // The DTO gets no createTime, so a round trip through the DTO and back via toEntity cannot
        // carry the creation time.
        MsgDefineDto msgDefineDto = new MsgDefineDto();

        msgDefineDto.setId( entity.getId() );
        msgDefineDto.setModuleId( entity.getModuleId() );
        msgDefineDto.setCategory( entity.getCategory() );
        msgDefineDto.setModuleCode( entity.getModuleCode() );
        msgDefineDto.setMessageCode( entity.getMessageCode() );
        msgDefineDto.setMsgType( entity.getMsgType() );
        msgDefineDto.setMsgLevel( entity.getMsgLevel() );
        msgDefineDto.setContent( entity.getContent() );
        msgDefineDto.setContentEn( entity.getContentEn() );
        msgDefineDto.setParams( entity.getParams() );
        msgDefineDto.setIsCombined( entity.getIsCombined() );

        return msgDefineDto;
    }

    @Override
    public List<MsgDefineDto> toDTO(List<MsgDefineEntity> entities) {
        if ( entities == null ) {
            return null;
        }

        // Output keeps the input's order and size; null elements become null, and an empty list
        // gives an empty list.
        List<MsgDefineDto> list = new ArrayList<MsgDefineDto>( entities.size() );
        for ( MsgDefineEntity msgDefineEntity : entities ) {
            list.add( toDTO( msgDefineEntity ) );
        }

        return list;
    }

    @Override
    public MsgDefineVo toVO(MsgDefineEntity entity) {
        if ( entity == null ) {
            return null;
        }

        MsgDefineVo msgDefineVo = new MsgDefineVo();

        msgDefineVo.setModuleId( entity.getModuleId() );
        msgDefineVo.setId( entity.getId() );
        msgDefineVo.setCategory( entity.getCategory() );
        msgDefineVo.setModuleCode( entity.getModuleCode() );
        msgDefineVo.setMessageCode( entity.getMessageCode() );
        msgDefineVo.setMsgType( entity.getMsgType() );
        msgDefineVo.setMsgLevel( entity.getMsgLevel() );
        msgDefineVo.setContent( entity.getContent() );
        msgDefineVo.setContentEn( entity.getContentEn() );
        msgDefineVo.setParams( entity.getParams() );
        msgDefineVo.setIsCombined( entity.getIsCombined() );
        // createTime is the one field the view gets beyond the DTO's set, so clients can see when
        // a definition was created.
        msgDefineVo.setCreateTime( entity.getCreateTime() );

        return msgDefineVo;
    }

    @Override
    public List<MsgDefineVo> toVO(List<MsgDefineEntity> entities) {
        if ( entities == null ) {
            return null;
        }

        List<MsgDefineVo> list = new ArrayList<MsgDefineVo>( entities.size() );
        for ( MsgDefineEntity msgDefineEntity : entities ) {
            list.add( toVO( msgDefineEntity ) );
        }

        return list;
    }

    @Override
    public MsgDefineEntity toEntity(MsgDefineDto dto) {
        if ( dto == null ) {
            return null;
        }

        // createTime is not set on the new entity, so it keeps whatever a new MsgDefineEntity
        // holds.
        MsgDefineEntity msgDefineEntity = new MsgDefineEntity();

        msgDefineEntity.setId( dto.getId() );
        msgDefineEntity.setModuleId( dto.getModuleId() );
        msgDefineEntity.setModuleCode( dto.getModuleCode() );
        msgDefineEntity.setMessageCode( dto.getMessageCode() );
        msgDefineEntity.setCategory( dto.getCategory() );
        msgDefineEntity.setMsgType( dto.getMsgType() );
        msgDefineEntity.setMsgLevel( dto.getMsgLevel() );
        msgDefineEntity.setContent( dto.getContent() );
        msgDefineEntity.setContentEn( dto.getContentEn() );
        msgDefineEntity.setParams( dto.getParams() );
        msgDefineEntity.setIsCombined( dto.getIsCombined() );

        return msgDefineEntity;
    }

    @Override
    public List<MsgDefineEntity> toEntity(List<MsgDefineDto> dtos) {
        if ( dtos == null ) {
            return null;
        }

        List<MsgDefineEntity> list = new ArrayList<MsgDefineEntity>( dtos.size() );
        for ( MsgDefineDto msgDefineDto : dtos ) {
            // Each DTO goes through toEntity above, so null entries stay null in their place.
            list.add( toEntity( msgDefineDto ) );
        }

        return list;
    }

    @Override
    public Page<MsgDefineVo> toPageVo(IPage<MsgDefineEntity> page) {
        if ( page == null ) {
            return null;
        }

        // Only pages, total, size and current are copied onto a new Page; other Page settings stay
        // at their defaults.
        Page<MsgDefineVo> page1 = new Page<MsgDefineVo>();

        page1.setPages( page.getPages() );
        // A null record list stays null; otherwise each entity becomes a view in the same order.
        // Example: a page of 3 definitions with total 3, size 20 and current 1 comes back as 3
        // views with the same numbers.
        page1.setRecords( toVO( page.getRecords() ) );
        page1.setTotal( page.getTotal() );
        page1.setSize( page.getSize() );
        page1.setCurrent( page.getCurrent() );

        return page1;
    }
}
