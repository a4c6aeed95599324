/*
 * Maps message records between MsgRecordEntity, MsgRecordDto and MsgRecordVo. The list forms loop
 * over the single-object methods, and toPageVo runs a page's records through the list form of
 * toVO. Every method returns null for a null argument. The record key travels differently by
 * direction: toDTO and toEntity copy msgId and never id, while toVO copies id and createTime but
 * never msgId.
 */
package com.norredex.seacon.backend.system.mapstruct;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.seacon.backend.system.model.dto.MsgRecordDto;
import com.norredex.seacon.backend.system.model.entity.MsgRecordEntity;
import com.norredex.seacon.backend.system.model.vo.MsgRecordVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class MsgRecordConverterImpl implements MsgRecordConverter {

    @Override
    public MsgRecordDto toDTO(MsgRecordEntity entity) {
        if ( entity == null ) {
            return null;
        }

        MsgRecordDto msgRecordDto = new MsgRecordDto();

        // msgId is copied and id is not; the other twelve fields pass through unchanged.
        msgRecordDto.setMsgId( entity.getMsgId() );
        msgRecordDto.setReceiverId( entity.getReceiverId() );
        msgRecordDto.setBusId( entity.getBusId() );
        msgRecordDto.setSendToEnd( entity.getSendToEnd() );
        msgRecordDto.setIsRead( entity.getIsRead() );
        msgRecordDto.setSenderId( entity.getSenderId() );
        msgRecordDto.setModuleCode( entity.getModuleCode() );
        msgRecordDto.setSource( entity.getSource() );
        msgRecordDto.setRedirectLink( entity.getRedirectLink() );
        msgRecordDto.setIsHandled( entity.getIsHandled() );
        msgRecordDto.setCount( entity.getCount() );
        msgRecordDto.setParams( entity.getParams() );
        msgRecordDto.setClearTag( entity.getClearTag() );

        return msgRecordDto;
    }

    @Override
    public List<MsgRecordDto> toDTO(List<MsgRecordEntity> entities) {
        if ( entities == null ) {
            return null;
        }

        // Sized to and ordered like the input; a null entry maps to null through toDTO's own
        // check.
        List<MsgRecordDto> list = new ArrayList<MsgRecordDto>( entities.size() );
        for ( MsgRecordEntity msgRecordEntity : entities ) {
            list.add( toDTO( msgRecordEntity ) );
        }

        return list;
    }

    @Override
    public MsgRecordVo toVO(MsgRecordEntity entity) {
        if ( entity == null ) {
            return null;
        }

        MsgRecordVo msgRecordVo = new MsgRecordVo();

        // The view is keyed by id and also gets createTime, but receives no msgId, so a client
        // reading it sees the row id rather than the msgId.
        msgRecordVo.setId( entity.getId() );
        msgRecordVo.setReceiverId( entity.getReceiverId() );
        msgRecordVo.setSendToEnd( entity.getSendToEnd() );
        msgRecordVo.setIsRead( entity.getIsRead() );
        msgRecordVo.setIsHandled( entity.getIsHandled() );
        msgRecordVo.setCount( entity.getCount() );
        msgRecordVo.setParams( entity.getParams() );
        msgRecordVo.setModuleCode( entity.getModuleCode() );
        msgRecordVo.setRedirectLink( entity.getRedirectLink() );
        msgRecordVo.setSource( entity.getSource() );
        msgRecordVo.setCreateTime( entity.getCreateTime() );
        msgRecordVo.setBusId( entity.getBusId() );
        msgRecordVo.setClearTag( entity.getClearTag() );
        msgRecordVo.setSenderId( entity.getSenderId() );

        return msgRecordVo;
    }

    @Override
    public List<MsgRecordVo> toVO(List<MsgRecordEntity> entities) {
        if ( entities == null ) {
            return null;
        }

        List<MsgRecordVo> list = new ArrayList<MsgRecordVo>( entities.size() );
        for ( MsgRecordEntity msgRecordEntity : entities ) {
            list.add( toVO( msgRecordEntity ) );
        }

        return list;
    }

    @Override
    public MsgRecordEntity toEntity(MsgRecordDto dto) {
        if ( dto == null ) {
            return null;
        }

        // Built from msgId and the same twelve fields as toDTO; id and createTime are not set
        // here, so they keep whatever a new MsgRecordEntity holds.
        MsgRecordEntity msgRecordEntity = new MsgRecordEntity();

        msgRecordEntity.setMsgId( dto.getMsgId() );
        msgRecordEntity.setReceiverId( dto.getReceiverId() );
        msgRecordEntity.setBusId( dto.getBusId() );
        msgRecordEntity.setModuleCode( dto.getModuleCode() );
        msgRecordEntity.setRedirectLink( dto.getRedirectLink() );
        msgRecordEntity.setSendToEnd( dto.getSendToEnd() );
        msgRecordEntity.setIsRead( dto.getIsRead() );
        msgRecordEntity.setIsHandled( dto.getIsHandled() );
        // count, isRead and isHandled are copied as plain values; nothing here increments count or
        // changes the read and handled flags.
        msgRecordEntity.setCount( dto.getCount() );
        msgRecordEntity.setSource( dto.getSource() );
        msgRecordEntity.setParams( dto.getParams() );
        msgRecordEntity.setClearTag( dto.getClearTag() );
        msgRecordEntity.setSenderId( dto.getSenderId() );

        return msgRecordEntity;
    }

    @Override
    public List<MsgRecordEntity> toEntity(List<MsgRecordDto> dtos) {
        if ( dtos == null ) {
            return null;
        }

        // An empty DTO list gives an empty entity list, and each entry keeps its position.
        List<MsgRecordEntity> list = new ArrayList<MsgRecordEntity>( dtos.size() );
        for ( MsgRecordDto msgRecordDto : dtos ) {
            list.add( toEntity( msgRecordDto ) );
        }

        return list;
    }

    @Override
    public Page<MsgRecordVo> toPageVo(IPage<MsgRecordEntity> page) {
        if ( page == null ) {
            return null;
        }

        // A new Page takes pages, total, size and current from the source; other Page settings are
        // left at their defaults.
        Page<MsgRecordVo> page1 = new Page<MsgRecordVo>();

        page1.setPages( page.getPages() );
        // Records are converted with toVO, so each view carries id rather than msgId. Example:
        // current 1, size 10, total 4 with four records yields four views and the same three
        // numbers.
        page1.setRecords( toVO( page.getRecords() ) );
        page1.setTotal( page.getTotal() );
        page1.setSize( page.getSize() );
        page1.setCurrent( page.getCurrent() );

        return page1;
    }
}
