/*
 * Converts notice file links between entity, transfer object and view object. All three directions
 * copy the same five fields: id, notice id, file code, the send-or-feedback flag and the deletion
 * flag. A round trip from entity to DTO and back therefore keeps every mapped value. Single
 * conversions return null for null input. List conversions presize an ArrayList and delegate per
 * element, so null elements become null entries in place.
 */
package com.norredex.seacon.backend.hsqe.mapstruct;

import com.norredex.seacon.backend.hsqe.model.dto.NoticeFileDto;
import com.norredex.seacon.backend.hsqe.model.entity.NoticeFileEntity;
import com.norredex.seacon.backend.hsqe.model.vo.NoticeFileVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

/**
 * A stateless bean, registered with Spring for injection through NoticeFileConverter.
 */
@Component
public class NoticeFileConverterImpl implements NoticeFileConverter {

    @Override
    public NoticeFileDto toDTO(NoticeFileEntity entity) {
        if ( entity == null ) {
            return null;
        }

        NoticeFileDto noticeFileDto = new NoticeFileDto();

        noticeFileDto.setId( entity.getId() );
        noticeFileDto.setNoticeId( entity.getNoticeId() );
        noticeFileDto.setFileCode( entity.getFileCode() );
        // Flag values pass through unchanged; no interpretation or defaulting happens here, so a
        // null flag stays null.
        noticeFileDto.setIsSendOrFeedback( entity.getIsSendOrFeedback() );
        noticeFileDto.setIsDeleted( entity.getIsDeleted() );

        return noticeFileDto;
    }

    @Override
    public List<NoticeFileDto> toDTO(List<NoticeFileEntity> entities) {
        if ( entities == null ) {
            return null;
        }

        List<NoticeFileDto> list = new ArrayList<NoticeFileDto>( entities.size() );
        for ( NoticeFileEntity noticeFileEntity : entities ) {
            list.add( toDTO( noticeFileEntity ) );
        }

        return list;
    }

    @Override
    public NoticeFileVo toVO(NoticeFileEntity entity) {
        if ( entity == null ) {
            return null;
        }

        NoticeFileVo noticeFileVo = new NoticeFileVo();

        noticeFileVo.setId( entity.getId() );
        noticeFileVo.setNoticeId( entity.getNoticeId() );
        noticeFileVo.setFileCode( entity.getFileCode() );
        noticeFileVo.setIsSendOrFeedback( entity.getIsSendOrFeedback() );
        // The deletion flag is copied to the view like any other field, so rows flagged as deleted
        // still convert normally; any filtering on the flag is up to the caller.
        noticeFileVo.setIsDeleted( entity.getIsDeleted() );

        return noticeFileVo;
    }

    @Override
    public List<NoticeFileVo> toVO(List<NoticeFileEntity> entities) {
        if ( entities == null ) {
            return null;
        }

        List<NoticeFileVo> list = new ArrayList<NoticeFileVo>( entities.size() );
        for ( NoticeFileEntity noticeFileEntity : entities ) {
            list.add( toVO( noticeFileEntity ) );
        }

        return list;
    }

    @Override
    public NoticeFileEntity toEntity(NoticeFileDto dto) {
        if ( dto == null ) {
            return null;
        }

        NoticeFileEntity noticeFileEntity = new NoticeFileEntity();

        noticeFileEntity.setId( dto.getId() );
        noticeFileEntity.setNoticeId( dto.getNoticeId() );
        noticeFileEntity.setFileCode( dto.getFileCode() );
        noticeFileEntity.setIsSendOrFeedback( dto.getIsSendOrFeedback() );
        noticeFileEntity.setIsDeleted( dto.getIsDeleted() );

        return noticeFileEntity;
    }

    @Override
    public List<NoticeFileEntity> toEntity(List<NoticeFileDto> dtos) {
        if ( dtos == null ) {
            return null;
        }

        // An empty input gives an empty list, and a null input gives null.
        List<NoticeFileEntity> list = new ArrayList<NoticeFileEntity>( dtos.size() );
        for ( NoticeFileDto noticeFileDto : dtos ) {
            list.add( toEntity( noticeFileDto ) );
        }

        return list;
    }
}
