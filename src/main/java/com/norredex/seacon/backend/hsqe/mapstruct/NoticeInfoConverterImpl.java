/*
 * Maps notice records between the persistence entity, the DTO and the VO by copying each of
 * nineteen properties by name, with no conversion or defaulting. Each single-object method returns
 * null for null input and otherwise builds a new target. Each list method walks its input in order
 * and hands every element to its single-object overload, so lists follow the same rules as single
 * elements. toEntity runs the other way, building an entity from a DTO with the same nineteen
 * properties. The class keeps no fields, so one Spring bean can serve all callers.
 */
package com.norredex.seacon.backend.hsqe.mapstruct;

import com.norredex.seacon.backend.hsqe.model.dto.NoticeInfoDto;
import com.norredex.seacon.backend.hsqe.model.entity.NoticeInfoEntity;
import com.norredex.seacon.backend.hsqe.model.vo.NoticeInfoVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

/**
 * Registered as a Spring component so that it can be injected wherever the NoticeInfoConverter
 * interface is requested.
 */
@Component
public class NoticeInfoConverterImpl implements NoticeInfoConverter {

    @Override
    public NoticeInfoDto toDTO(NoticeInfoEntity entity) {
        // A null entity gives null rather than an empty DTO, so callers must null-check the
        // result.
        if ( entity == null ) {
            return null;
        }

        NoticeInfoDto noticeInfoDto = new NoticeInfoDto();

        // Properties are copied one to one by name. A property added to both the entity and the
        // DTO must also be added here, or the DTO keeps its default value for it.
        noticeInfoDto.setId( entity.getId() );
        noticeInfoDto.setNoticeTypeCode( entity.getNoticeTypeCode() );
        noticeInfoDto.setNoticeSubTypeCode( entity.getNoticeSubTypeCode() );
        noticeInfoDto.setIssuingDeptId( entity.getIssuingDeptId() );
        noticeInfoDto.setNoticeSendType( entity.getNoticeSendType() );
        noticeInfoDto.setNoticeSendStatus( entity.getNoticeSendStatus() );
        noticeInfoDto.setNoticeCompletionStatus( entity.getNoticeCompletionStatus() );
        noticeInfoDto.setIsEffective( entity.getIsEffective() );
        noticeInfoDto.setIsFeedback( entity.getIsFeedback() );
        noticeInfoDto.setEndEffectiveTime( entity.getEndEffectiveTime() );
        noticeInfoDto.setNoticeNo( entity.getNoticeNo() );
        noticeInfoDto.setNoticeTitle( entity.getNoticeTitle() );
        noticeInfoDto.setNoticeContent( entity.getNoticeContent() );
        noticeInfoDto.setSubmitTime( entity.getSubmitTime() );
        noticeInfoDto.setCreateTime( entity.getCreateTime() );
        noticeInfoDto.setCreateBy( entity.getCreateBy() );
        noticeInfoDto.setUpdateTime( entity.getUpdateTime() );
        noticeInfoDto.setUpdateBy( entity.getUpdateBy() );
        noticeInfoDto.setIsDeleted( entity.getIsDeleted() );

        return noticeInfoDto;
    }

    @Override
    public List<NoticeInfoDto> toDTO(List<NoticeInfoEntity> entities) {
        // A null list gives null, while an empty list gives an empty list. A null element becomes
        // a null entry, because toDTO(null) returns null, so the output always has as many entries
        // as the input.
        if ( entities == null ) {
            return null;
        }

        // The capacity is set to the input size because exactly one entry is added per element.
        // For example, three entities give a list of three DTOs in the same order.
        List<NoticeInfoDto> list = new ArrayList<NoticeInfoDto>( entities.size() );
        for ( NoticeInfoEntity noticeInfoEntity : entities ) {
            // The loop variable's static type is NoticeInfoEntity, so this call resolves to the
            // single-entity overload and does not recurse into the list method.
            list.add( toDTO( noticeInfoEntity ) );
        }

        return list;
    }

    @Override
    public NoticeInfoVo toVO(NoticeInfoEntity entity) {
        if ( entity == null ) {
            return null;
        }

        NoticeInfoVo noticeInfoVo = new NoticeInfoVo();

        // This mirrors toDTO property for property, with the same null rule. A change to one of
        // these two mappings is not picked up by the other.
        noticeInfoVo.setId( entity.getId() );
        noticeInfoVo.setNoticeTypeCode( entity.getNoticeTypeCode() );
        noticeInfoVo.setNoticeSubTypeCode( entity.getNoticeSubTypeCode() );
        noticeInfoVo.setIssuingDeptId( entity.getIssuingDeptId() );
        noticeInfoVo.setNoticeSendType( entity.getNoticeSendType() );
        noticeInfoVo.setNoticeSendStatus( entity.getNoticeSendStatus() );
        noticeInfoVo.setNoticeCompletionStatus( entity.getNoticeCompletionStatus() );
        noticeInfoVo.setIsEffective( entity.getIsEffective() );
        noticeInfoVo.setIsFeedback( entity.getIsFeedback() );
        noticeInfoVo.setEndEffectiveTime( entity.getEndEffectiveTime() );
        noticeInfoVo.setNoticeNo( entity.getNoticeNo() );
        noticeInfoVo.setNoticeTitle( entity.getNoticeTitle() );
        noticeInfoVo.setNoticeContent( entity.getNoticeContent() );
        noticeInfoVo.setSubmitTime( entity.getSubmitTime() );
        noticeInfoVo.setCreateTime( entity.getCreateTime() );
        noticeInfoVo.setCreateBy( entity.getCreateBy() );
        noticeInfoVo.setUpdateTime( entity.getUpdateTime() );
        noticeInfoVo.setUpdateBy( entity.getUpdateBy() );
        noticeInfoVo.setIsDeleted( entity.getIsDeleted() );

        return noticeInfoVo;
    }

    @Override
    public List<NoticeInfoVo> toVO(List<NoticeInfoEntity> entities) {
        if ( entities == null ) {
            return null;
        }

        // This follows the same rule as the DTO list method: order is kept, and a null element
        // stays a null entry.
        List<NoticeInfoVo> list = new ArrayList<NoticeInfoVo>( entities.size() );
        for ( NoticeInfoEntity noticeInfoEntity : entities ) {
            list.add( toVO( noticeInfoEntity ) );
        }

        return list;
    }

    @Override
    public NoticeInfoEntity toEntity(NoticeInfoDto dto) {
        // This is the reverse mapping. Every DTO property, including id, createBy, createTime and
        // isDeleted, is passed to the new entity as the DTO holds it.
        if ( dto == null ) {
            return null;
        }

        NoticeInfoEntity noticeInfoEntity = new NoticeInfoEntity();

        noticeInfoEntity.setId( dto.getId() );
        noticeInfoEntity.setNoticeTypeCode( dto.getNoticeTypeCode() );
        noticeInfoEntity.setNoticeSubTypeCode( dto.getNoticeSubTypeCode() );
        noticeInfoEntity.setIssuingDeptId( dto.getIssuingDeptId() );
        noticeInfoEntity.setNoticeSendType( dto.getNoticeSendType() );
        noticeInfoEntity.setNoticeSendStatus( dto.getNoticeSendStatus() );
        noticeInfoEntity.setNoticeCompletionStatus( dto.getNoticeCompletionStatus() );
        noticeInfoEntity.setIsEffective( dto.getIsEffective() );
        noticeInfoEntity.setIsFeedback( dto.getIsFeedback() );
        noticeInfoEntity.setEndEffectiveTime( dto.getEndEffectiveTime() );
        noticeInfoEntity.setNoticeNo( dto.getNoticeNo() );
        noticeInfoEntity.setNoticeTitle( dto.getNoticeTitle() );
        noticeInfoEntity.setNoticeContent( dto.getNoticeContent() );
        noticeInfoEntity.setSubmitTime( dto.getSubmitTime() );
        noticeInfoEntity.setCreateTime( dto.getCreateTime() );
        noticeInfoEntity.setCreateBy( dto.getCreateBy() );
        noticeInfoEntity.setUpdateTime( dto.getUpdateTime() );
        noticeInfoEntity.setUpdateBy( dto.getUpdateBy() );
        noticeInfoEntity.setIsDeleted( dto.getIsDeleted() );

        return noticeInfoEntity;
    }

    @Override
    public List<NoticeInfoEntity> toEntity(List<NoticeInfoDto> dtos) {
        if ( dtos == null ) {
            return null;
        }

        // Each DTO goes through toEntity(NoticeInfoDto), so a null list gives null and null
        // elements stay null in the result.
        List<NoticeInfoEntity> list = new ArrayList<NoticeInfoEntity>( dtos.size() );
        for ( NoticeInfoDto noticeInfoDto : dtos ) {
            list.add( toEntity( noticeInfoDto ) );
        }

        return list;
    }
}
