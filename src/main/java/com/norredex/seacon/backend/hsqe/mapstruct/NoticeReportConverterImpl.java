/*
 * Converts notice report records among NoticeReportEntity, NoticeReportDto and NoticeReportVo. It
 * copies six properties by name: id, noticeUserId, reportId, reportName, reportTypeId and
 * isDeleted. Single-object methods return null for null input, and list methods keep order and
 * hand each element to the matching single-object overload.
 */
package com.norredex.seacon.backend.hsqe.mapstruct;

import com.norredex.seacon.backend.hsqe.model.dto.NoticeReportDto;
import com.norredex.seacon.backend.hsqe.model.entity.NoticeReportEntity;
import com.norredex.seacon.backend.hsqe.model.vo.NoticeReportVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

/**
 * A Spring component, so it can be injected through the NoticeReportConverter interface.
 */
@Component
public class NoticeReportConverterImpl implements NoticeReportConverter {

    @Override
    public NoticeReportDto toDTO(NoticeReportEntity entity) {
        // A null entity gives null, not an empty DTO.
        if ( entity == null ) {
            return null;
        }

        NoticeReportDto noticeReportDto = new NoticeReportDto();

        noticeReportDto.setId( entity.getId() );
        noticeReportDto.setNoticeUserId( entity.getNoticeUserId() );
        noticeReportDto.setReportId( entity.getReportId() );
        noticeReportDto.setReportName( entity.getReportName() );
        noticeReportDto.setReportTypeId( entity.getReportTypeId() );
        noticeReportDto.setIsDeleted( entity.getIsDeleted() );

        return noticeReportDto;
    }

    @Override
    public List<NoticeReportDto> toDTO(List<NoticeReportEntity> entities) {
        if ( entities == null ) {
            return null;
        }

        // One entry is added per element, so an entity list of size n becomes a DTO list of size n
        // in the same order. Null elements become null entries.
        List<NoticeReportDto> list = new ArrayList<NoticeReportDto>( entities.size() );
        for ( NoticeReportEntity noticeReportEntity : entities ) {
            list.add( toDTO( noticeReportEntity ) );
        }

        return list;
    }

    @Override
    public NoticeReportVo toVO(NoticeReportEntity entity) {
        if ( entity == null ) {
            return null;
        }

        NoticeReportVo noticeReportVo = new NoticeReportVo();

        // This copies the same six properties as toDTO. A property added to the VO must be listed
        // here, or it stays unset.
        noticeReportVo.setId( entity.getId() );
        noticeReportVo.setNoticeUserId( entity.getNoticeUserId() );
        noticeReportVo.setReportId( entity.getReportId() );
        noticeReportVo.setReportName( entity.getReportName() );
        noticeReportVo.setReportTypeId( entity.getReportTypeId() );
        noticeReportVo.setIsDeleted( entity.getIsDeleted() );

        return noticeReportVo;
    }

    @Override
    public List<NoticeReportVo> toVO(List<NoticeReportEntity> entities) {
        if ( entities == null ) {
            return null;
        }

        List<NoticeReportVo> list = new ArrayList<NoticeReportVo>( entities.size() );
        for ( NoticeReportEntity noticeReportEntity : entities ) {
            list.add( toVO( noticeReportEntity ) );
        }

        return list;
    }

    @Override
    public NoticeReportEntity toEntity(NoticeReportDto dto) {
        if ( dto == null ) {
            return null;
        }

        // Going from DTO to entity, id and isDeleted are taken as the DTO holds them, so the
        // caller decides both before this entity is used.
        NoticeReportEntity noticeReportEntity = new NoticeReportEntity();

        noticeReportEntity.setId( dto.getId() );
        noticeReportEntity.setNoticeUserId( dto.getNoticeUserId() );
        noticeReportEntity.setReportId( dto.getReportId() );
        noticeReportEntity.setReportName( dto.getReportName() );
        noticeReportEntity.setReportTypeId( dto.getReportTypeId() );
        noticeReportEntity.setIsDeleted( dto.getIsDeleted() );

        return noticeReportEntity;
    }

    @Override
    public List<NoticeReportEntity> toEntity(List<NoticeReportDto> dtos) {
        if ( dtos == null ) {
            return null;
        }

        // A null list gives null, and each element goes through toEntity(NoticeReportDto) in
        // order.
        List<NoticeReportEntity> list = new ArrayList<NoticeReportEntity>( dtos.size() );
        for ( NoticeReportDto noticeReportDto : dtos ) {
            list.add( toEntity( noticeReportDto ) );
        }

        return list;
    }
}
