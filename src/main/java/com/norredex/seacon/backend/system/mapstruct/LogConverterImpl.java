/*
 * Converts operation log records between entity, DTO and VO forms. It copies request details such
 * as module, title, user, remote address, URI, class and method, params, time, browser, OS, and
 * the exception code and message. The id is the one field that changes type: it becomes a string
 * in the DTO and VO and is parsed back to a number for the entity. Only the VO carries createTime,
 * so an entity built from a DTO has none set. List methods hand each element to the single-object
 * methods, keeping order and null elements.
 */
package com.norredex.seacon.backend.system.mapstruct;

import com.norredex.seacon.backend.system.model.dto.LogDto;
import com.norredex.seacon.backend.system.model.entity.LogEntity;
import com.norredex.seacon.backend.system.model.vo.LogVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class LogConverterImpl implements LogConverter {

    @Override
    public LogDto toDTO(LogEntity entity) {
        if ( entity == null ) {
            return null;
        }

        LogDto logDto = new LogDto();

        // The check matters because String.valueOf on a null object returns the text "null"
        // instead of leaving the id unset. With the check, id 1024 becomes "1024" and a null id
        // stays unset.
        if ( entity.getId() != null ) {
            logDto.setId( String.valueOf( entity.getId() ) );
        }
        logDto.setModule( entity.getModule() );
        logDto.setTitle( entity.getTitle() );
        logDto.setUserId( entity.getUserId() );
        logDto.setUserName( entity.getUserName() );
        logDto.setRemoteAddr( entity.getRemoteAddr() );
        logDto.setRequestUri( entity.getRequestUri() );
        logDto.setClassName( entity.getClassName() );
        logDto.setMethodName( entity.getMethodName() );
        logDto.setParams( entity.getParams() );
        logDto.setTime( entity.getTime() );
        logDto.setBrowser( entity.getBrowser() );
        logDto.setOs( entity.getOs() );
        logDto.setExCode( entity.getExCode() );
        logDto.setExMsg( entity.getExMsg() );

        return logDto;
    }

    @Override
    public List<LogDto> toDTO(List<LogEntity> entities) {
        if ( entities == null ) {
            return null;
        }

        List<LogDto> list = new ArrayList<LogDto>( entities.size() );
        for ( LogEntity logEntity : entities ) {
            list.add( toDTO( logEntity ) );
        }

        return list;
    }

    @Override
    public LogVo toVO(LogEntity entity) {
        if ( entity == null ) {
            return null;
        }

        LogVo logVo = new LogVo();

        // This is the same string conversion as in toDTO, and the same guard keeps a null id
        // unset.
        if ( entity.getId() != null ) {
            logVo.setId( String.valueOf( entity.getId() ) );
        }
        logVo.setModule( entity.getModule() );
        logVo.setTitle( entity.getTitle() );
        logVo.setUserId( entity.getUserId() );
        logVo.setUserName( entity.getUserName() );
        logVo.setRemoteAddr( entity.getRemoteAddr() );
        logVo.setRequestUri( entity.getRequestUri() );
        logVo.setClassName( entity.getClassName() );
        logVo.setMethodName( entity.getMethodName() );
        logVo.setParams( entity.getParams() );
        logVo.setTime( entity.getTime() );
        logVo.setBrowser( entity.getBrowser() );
        logVo.setOs( entity.getOs() );
        logVo.setExCode( entity.getExCode() );
        logVo.setExMsg( entity.getExMsg() );
        // createTime is copied only into the VO; neither toDTO nor toEntity handles it.
        logVo.setCreateTime( entity.getCreateTime() );

        return logVo;
    }

    @Override
    public List<LogVo> toVO(List<LogEntity> entities) {
        if ( entities == null ) {
            return null;
        }

        List<LogVo> list = new ArrayList<LogVo>( entities.size() );
        for ( LogEntity logEntity : entities ) {
            list.add( toVO( logEntity ) );
        }

        return list;
    }

    @Override
    public LogEntity toEntity(LogDto dto) {
        if ( dto == null ) {
            return null;
        }

        LogEntity logEntity = new LogEntity();

        // Long.parseLong throws NumberFormatException for text that is not a decimal long, such as
        // "abc" or a value above Long.MAX_VALUE. One bad id fails this conversion, and in the list
        // form it fails the whole list.
        if ( dto.getId() != null ) {
            logEntity.setId( Long.parseLong( dto.getId() ) );
        }
        logEntity.setModule( dto.getModule() );
        logEntity.setTitle( dto.getTitle() );
        logEntity.setUserId( dto.getUserId() );
        logEntity.setUserName( dto.getUserName() );
        logEntity.setRemoteAddr( dto.getRemoteAddr() );
        logEntity.setRequestUri( dto.getRequestUri() );
        logEntity.setClassName( dto.getClassName() );
        logEntity.setMethodName( dto.getMethodName() );
        logEntity.setParams( dto.getParams() );
        logEntity.setTime( dto.getTime() );
        logEntity.setBrowser( dto.getBrowser() );
        logEntity.setOs( dto.getOs() );
        logEntity.setExCode( dto.getExCode() );
        logEntity.setExMsg( dto.getExMsg() );

        return logEntity;
    }

    @Override
    public List<LogEntity> toEntity(List<LogDto> dtos) {
        if ( dtos == null ) {
            return null;
        }

        List<LogEntity> list = new ArrayList<LogEntity>( dtos.size() );
        for ( LogDto logDto : dtos ) {
            list.add( toEntity( logDto ) );
        }

        return list;
    }
}
