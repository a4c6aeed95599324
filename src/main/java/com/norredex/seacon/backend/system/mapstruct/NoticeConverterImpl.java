/*
 * Converts notices between NoticeEntity, which keeps target users in one comma-joined string, and
 * NoticeVo and NoticeDto, which hold them as a collection. toVO splits that string and toEntity
 * joins the collection; the other fields are copied unchanged, and null input returns null.
 */
package com.norredex.seacon.backend.system.mapstruct;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.StrUtil;

import com.norredex.seacon.backend.system.model.dto.NoticeDto;
import com.norredex.seacon.backend.system.model.entity.NoticeEntity;
import com.norredex.seacon.backend.system.model.vo.NoticeVo;

import org.springframework.stereotype.Component;

@Component
public class NoticeConverterImpl implements NoticeConverter {

    @Override
    public NoticeVo toVO(NoticeEntity entity) {
        if ( entity == null ) {
            return null;
        }

        NoticeVo noticeVo = new NoticeVo();

        noticeVo.setId( entity.getId() );
        noticeVo.setTitle( entity.getTitle() );
        noticeVo.setContent( entity.getContent() );
        noticeVo.setPublishStatus( entity.getPublishStatus() );
        noticeVo.setType( entity.getType() );
        noticeVo.setLevel( entity.getLevel() );
        noticeVo.setPublishTime( entity.getPublishTime() );
        noticeVo.setTargetType( entity.getTargetType() );
        noticeVo.setCreateTime( entity.getCreateTime() );
        noticeVo.setRevokeTime( entity.getRevokeTime() );
        // Example: "3,7,12" becomes the strings "3", "7" and "12"; the ids are not parsed as
        // numbers here.
        noticeVo.setTargetUserIds( StrUtil.split(entity.getTargetUserIds(), ",") );

        return noticeVo;
    }

    @Override
    public NoticeEntity toEntity(NoticeDto formData) {
        if ( formData == null ) {
            return null;
        }

        // publishStatus, createTime and revokeTime are not taken from the form, so the new entity
        // keeps whatever a new NoticeEntity holds for them.
        NoticeEntity noticeEntity = new NoticeEntity();

        noticeEntity.setId( formData.getId() );
        noticeEntity.setTitle( formData.getTitle() );
        noticeEntity.setContent( formData.getContent() );
        noticeEntity.setType( formData.getType() );
        noticeEntity.setLevel( formData.getLevel() );
        noticeEntity.setTargetType( formData.getTargetType() );
        noticeEntity.setPublishTime( formData.getPublishTime() );
        // Joins in the collection's order, so the list 3, 7, 12 is stored as "3,7,12", the same
        // string toVO splits back.
        noticeEntity.setTargetUserIds( CollUtil.join(formData.getTargetUserIds(), ",") );

        return noticeEntity;
    }
}
