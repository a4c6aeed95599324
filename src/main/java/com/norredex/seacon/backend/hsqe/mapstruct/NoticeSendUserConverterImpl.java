/*
 * Converts send-user records among NoticeSendUserEntity, NoticeSendUserDto and NoticeSendUserVo by
 * copying fourteen properties by name. It also wraps a MyBatis-Plus entity page into a Page of
 * VOs. Single-object methods return null for null input. List methods keep order and hand each
 * element to the single-object overload, and toPageVo reuses the VO list method for its records,
 * so a page's entries follow the same rules as a plain list.
 */
package com.norredex.seacon.backend.hsqe.mapstruct;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.seacon.backend.hsqe.model.dto.NoticeSendUserDto;
import com.norredex.seacon.backend.hsqe.model.entity.NoticeSendUserEntity;
import com.norredex.seacon.backend.hsqe.model.vo.NoticeSendUserVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

/**
 * A Spring component, so it can be injected through the NoticeSendUserConverter interface.
 */
@Component
public class NoticeSendUserConverterImpl implements NoticeSendUserConverter {

    @Override
    public NoticeSendUserDto toDTO(NoticeSendUserEntity entity) {
        // A null entity gives null, not an empty DTO.
        if ( entity == null ) {
            return null;
        }

        NoticeSendUserDto noticeSendUserDto = new NoticeSendUserDto();

        // All fourteen properties are copied one to one, including the object company and object
        // names in both languages. A property added to the entity and the DTO must also be added
        // here.
        noticeSendUserDto.setId( entity.getId() );
        noticeSendUserDto.setNoticeInfoId( entity.getNoticeInfoId() );
        noticeSendUserDto.setObjectType( entity.getObjectType() );
        noticeSendUserDto.setObjectId( entity.getObjectId() );
        noticeSendUserDto.setFeedbackNoticeStatus( entity.getFeedbackNoticeStatus() );
        noticeSendUserDto.setCompletionMethod( entity.getCompletionMethod() );
        noticeSendUserDto.setFeedbackComment( entity.getFeedbackComment() );
        noticeSendUserDto.setFeedbackTime( entity.getFeedbackTime() );
        noticeSendUserDto.setFeedbackUserId( entity.getFeedbackUserId() );
        noticeSendUserDto.setIsDeleted( entity.getIsDeleted() );
        noticeSendUserDto.setObjectCompanyName( entity.getObjectCompanyName() );
        noticeSendUserDto.setObjectCompanyNameEn( entity.getObjectCompanyNameEn() );
        noticeSendUserDto.setObjectName( entity.getObjectName() );
        noticeSendUserDto.setObjectNameEn( entity.getObjectNameEn() );

        return noticeSendUserDto;
    }

    @Override
    public List<NoticeSendUserDto> toDTO(List<NoticeSendUserEntity> entities) {
        if ( entities == null ) {
            return null;
        }

        // One entry is added per element, in order. A null element becomes a null entry because
        // toDTO(null) returns null.
        List<NoticeSendUserDto> list = new ArrayList<NoticeSendUserDto>( entities.size() );
        for ( NoticeSendUserEntity noticeSendUserEntity : entities ) {
            list.add( toDTO( noticeSendUserEntity ) );
        }

        return list;
    }

    @Override
    public NoticeSendUserVo toVO(NoticeSendUserEntity entity) {
        if ( entity == null ) {
            return null;
        }

        NoticeSendUserVo noticeSendUserVo = new NoticeSendUserVo();

        // This copies the same fourteen properties as toDTO, only in a different order. Each
        // setter takes its own getter, so the order does not change the result.
        noticeSendUserVo.setId( entity.getId() );
        noticeSendUserVo.setNoticeInfoId( entity.getNoticeInfoId() );
        noticeSendUserVo.setObjectType( entity.getObjectType() );
        noticeSendUserVo.setObjectId( entity.getObjectId() );
        noticeSendUserVo.setFeedbackNoticeStatus( entity.getFeedbackNoticeStatus() );
        noticeSendUserVo.setCompletionMethod( entity.getCompletionMethod() );
        noticeSendUserVo.setFeedbackComment( entity.getFeedbackComment() );
        noticeSendUserVo.setFeedbackTime( entity.getFeedbackTime() );
        noticeSendUserVo.setFeedbackUserId( entity.getFeedbackUserId() );
        noticeSendUserVo.setObjectCompanyName( entity.getObjectCompanyName() );
        noticeSendUserVo.setObjectCompanyNameEn( entity.getObjectCompanyNameEn() );
        noticeSendUserVo.setObjectName( entity.getObjectName() );
        noticeSendUserVo.setObjectNameEn( entity.getObjectNameEn() );
        noticeSendUserVo.setIsDeleted( entity.getIsDeleted() );

        return noticeSendUserVo;
    }

    @Override
    public List<NoticeSendUserVo> toVO(List<NoticeSendUserEntity> entities) {
        if ( entities == null ) {
            return null;
        }

        // This is the same list rule as for DTOs, and toPageVo relies on it for its records.
        List<NoticeSendUserVo> list = new ArrayList<NoticeSendUserVo>( entities.size() );
        for ( NoticeSendUserEntity noticeSendUserEntity : entities ) {
            list.add( toVO( noticeSendUserEntity ) );
        }

        return list;
    }

    @Override
    public NoticeSendUserEntity toEntity(NoticeSendUserDto dto) {
        // Going from DTO to entity, a null DTO gives null. Otherwise all fourteen properties,
        // including id and isDeleted, are passed as the DTO holds them.
        if ( dto == null ) {
            return null;
        }

        NoticeSendUserEntity noticeSendUserEntity = new NoticeSendUserEntity();

        noticeSendUserEntity.setId( dto.getId() );
        noticeSendUserEntity.setNoticeInfoId( dto.getNoticeInfoId() );
        noticeSendUserEntity.setObjectType( dto.getObjectType() );
        // Company and object names are set before objectId here, but each property is set from its
        // own getter, so this order has no effect.
        noticeSendUserEntity.setObjectCompanyName( dto.getObjectCompanyName() );
        noticeSendUserEntity.setObjectCompanyNameEn( dto.getObjectCompanyNameEn() );
        noticeSendUserEntity.setObjectName( dto.getObjectName() );
        noticeSendUserEntity.setObjectNameEn( dto.getObjectNameEn() );
        noticeSendUserEntity.setObjectId( dto.getObjectId() );
        noticeSendUserEntity.setFeedbackNoticeStatus( dto.getFeedbackNoticeStatus() );
        noticeSendUserEntity.setCompletionMethod( dto.getCompletionMethod() );
        noticeSendUserEntity.setFeedbackComment( dto.getFeedbackComment() );
        noticeSendUserEntity.setFeedbackTime( dto.getFeedbackTime() );
        noticeSendUserEntity.setFeedbackUserId( dto.getFeedbackUserId() );
        noticeSendUserEntity.setIsDeleted( dto.getIsDeleted() );

        return noticeSendUserEntity;
    }

    @Override
    public List<NoticeSendUserEntity> toEntity(List<NoticeSendUserDto> dtos) {
        if ( dtos == null ) {
            return null;
        }

        // A null list gives null, and each DTO goes through toEntity(NoticeSendUserDto) in order.
        List<NoticeSendUserEntity> list = new ArrayList<NoticeSendUserEntity>( dtos.size() );
        for ( NoticeSendUserDto noticeSendUserDto : dtos ) {
            list.add( toEntity( noticeSendUserDto ) );
        }

        return list;
    }

    @Override
    public Page<NoticeSendUserVo> toPageVo(IPage<NoticeSendUserEntity> noticeSendUserEntityIPage) {
        // A null page gives null rather than an empty page.
        if ( noticeSendUserEntityIPage == null ) {
            return null;
        }

        // A new Page is built, and only the five properties set below are carried over from the
        // source. Any other setting stays at the new Page's default.
        Page<NoticeSendUserVo> page_ = new Page<NoticeSendUserVo>();

        // pages, total, size and current are copied as they are. For example, a source page with
        // current 2, size 10 and total 35 gives a VO page with current 2, size 10 and total 35.
        page_.setPages( noticeSendUserEntityIPage.getPages() );
        // Records go through the VO list method. A null record list becomes null, and each entity
        // on the page becomes one VO in the same order.
        page_.setRecords( toVO( noticeSendUserEntityIPage.getRecords() ) );
        page_.setTotal( noticeSendUserEntityIPage.getTotal() );
        page_.setSize( noticeSendUserEntityIPage.getSize() );
        page_.setCurrent( noticeSendUserEntityIPage.getCurrent() );

        return page_;
    }
}
