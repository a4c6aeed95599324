/*
 * Converts certificate configuration records between the stored entity and two outward forms, a
 * DTO and a VO, and from the DTO back to an entity. Single-object methods copy each field by hand
 * into a new object and switch the creator and updater ids between the entity's text form and the
 * Long form of the DTO and VO. List methods run the matching single-object method on each element
 * in order. No state is kept between calls, so one instance can serve all callers.
 */
package com.norredex.seacon.backend.hsqe.mapstruct;

import com.norredex.seacon.backend.hsqe.model.dto.CertificateConfigDto;
import com.norredex.seacon.backend.hsqe.model.entity.CertificateConfigEntity;
import com.norredex.seacon.backend.hsqe.model.vo.CertificateConfigVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

/**
 * Registered as a Spring bean, so code that asks for a CertificateConfigConverter is given this
 * implementation.
 */
@Component
public class CertificateConfigConverterImpl implements CertificateConfigConverter {

    /**
     * A null entity gives null rather than an empty DTO, so callers must check the result. Every
     * field keeps its value except createBy and updateBy, which change type.
     */
    @Override
    public CertificateConfigDto toDTO(CertificateConfigEntity entity) {
        if ( entity == null ) {
            return null;
        }

        CertificateConfigDto certificateConfigDto = new CertificateConfigDto();

        certificateConfigDto.setId( entity.getId() );
        certificateConfigDto.setCategory( entity.getCategory() );
        certificateConfigDto.setType( entity.getType() );
        certificateConfigDto.setTermType( entity.getTermType() );
        certificateConfigDto.setVesselType( entity.getVesselType() );
        certificateConfigDto.setNo( entity.getNo() );
        certificateConfigDto.setEnglishName( entity.getEnglishName() );
        certificateConfigDto.setChineseName( entity.getChineseName() );
        certificateConfigDto.setValidity( entity.getValidity() );
        certificateConfigDto.setValidityUnit( entity.getValidityUnit() );
        certificateConfigDto.setAttachment( entity.getAttachment() );
        certificateConfigDto.setActive( entity.getActive() );
        certificateConfigDto.setRemark( entity.getRemark() );
        certificateConfigDto.setStatus( entity.getStatus() );
        // The creator id is text on the entity and is parsed to a Long, so "1024" becomes 1024L.
        // Text that is not a decimal long, or is out of range, makes Long.parseLong throw
        // NumberFormatException and ends the whole conversion. A null creator is skipped, and the
        // DTO field keeps its default.
        if ( entity.getCreateBy() != null ) {
            certificateConfigDto.setCreateBy( Long.parseLong( entity.getCreateBy() ) );
        }
        certificateConfigDto.setCreateTime( entity.getCreateTime() );
        // The same parse rule applies to the last updater id.
        if ( entity.getUpdateBy() != null ) {
            certificateConfigDto.setUpdateBy( Long.parseLong( entity.getUpdateBy() ) );
        }
        certificateConfigDto.setUpdateTime( entity.getUpdateTime() );

        return certificateConfigDto;
    }

    /**
     * A null list gives null and an empty list gives an empty one. The result is presized to the
     * input and keeps its order, and a null element becomes a null entry because the single-object
     * toDTO returns null for it.
     */
    @Override
    public List<CertificateConfigDto> toDTO(List<CertificateConfigEntity> entities) {
        if ( entities == null ) {
            return null;
        }

        List<CertificateConfigDto> list = new ArrayList<CertificateConfigDto>( entities.size() );
        for ( CertificateConfigEntity certificateConfigEntity : entities ) {
            list.add( toDTO( certificateConfigEntity ) );
        }

        return list;
    }

    /**
     * Copies the same fields as toDTO, including the text-to-Long parse of both audit ids, but
     * fills a CertificateConfigVo.
     */
    @Override
    public CertificateConfigVo toVO(CertificateConfigEntity entity) {
        if ( entity == null ) {
            return null;
        }

        CertificateConfigVo certificateConfigVo = new CertificateConfigVo();

        certificateConfigVo.setId( entity.getId() );
        certificateConfigVo.setCategory( entity.getCategory() );
        certificateConfigVo.setType( entity.getType() );
        certificateConfigVo.setTermType( entity.getTermType() );
        certificateConfigVo.setVesselType( entity.getVesselType() );
        certificateConfigVo.setNo( entity.getNo() );
        certificateConfigVo.setEnglishName( entity.getEnglishName() );
        certificateConfigVo.setChineseName( entity.getChineseName() );
        certificateConfigVo.setValidity( entity.getValidity() );
        certificateConfigVo.setValidityUnit( entity.getValidityUnit() );
        certificateConfigVo.setAttachment( entity.getAttachment() );
        certificateConfigVo.setActive( entity.getActive() );
        certificateConfigVo.setRemark( entity.getRemark() );
        certificateConfigVo.setStatus( entity.getStatus() );
        // As in toDTO, a non-numeric creator id throws NumberFormatException here, and a null one
        // leaves the VO field unset.
        if ( entity.getCreateBy() != null ) {
            certificateConfigVo.setCreateBy( Long.parseLong( entity.getCreateBy() ) );
        }
        certificateConfigVo.setCreateTime( entity.getCreateTime() );
        if ( entity.getUpdateBy() != null ) {
            certificateConfigVo.setUpdateBy( Long.parseLong( entity.getUpdateBy() ) );
        }
        certificateConfigVo.setUpdateTime( entity.getUpdateTime() );

        return certificateConfigVo;
    }

    /**
     * Handles null, empty, ordering and null elements the same way as the list form of toDTO.
     */
    @Override
    public List<CertificateConfigVo> toVO(List<CertificateConfigEntity> entities) {
        if ( entities == null ) {
            return null;
        }

        List<CertificateConfigVo> list = new ArrayList<CertificateConfigVo>( entities.size() );
        for ( CertificateConfigEntity certificateConfigEntity : entities ) {
            list.add( toVO( certificateConfigEntity ) );
        }

        return list;
    }

    /**
     * Works in the reverse direction: the DTO's Long audit ids are written back as decimal text
     * with String.valueOf, so 1024L becomes "1024". Text such as "007" read through toDTO comes
     * back as "7" after a round trip.
     */
    @Override
    public CertificateConfigEntity toEntity(CertificateConfigDto dto) {
        if ( dto == null ) {
            return null;
        }

        CertificateConfigEntity certificateConfigEntity = new CertificateConfigEntity();

        certificateConfigEntity.setCreateTime( dto.getCreateTime() );
        // A null creator id is not turned into the string "null". The entity field is simply left
        // unset.
        if ( dto.getCreateBy() != null ) {
            certificateConfigEntity.setCreateBy( String.valueOf( dto.getCreateBy() ) );
        }
        certificateConfigEntity.setUpdateTime( dto.getUpdateTime() );
        if ( dto.getUpdateBy() != null ) {
            certificateConfigEntity.setUpdateBy( String.valueOf( dto.getUpdateBy() ) );
        }
        certificateConfigEntity.setId( dto.getId() );
        certificateConfigEntity.setCategory( dto.getCategory() );
        certificateConfigEntity.setType( dto.getType() );
        certificateConfigEntity.setTermType( dto.getTermType() );
        certificateConfigEntity.setVesselType( dto.getVesselType() );
        certificateConfigEntity.setNo( dto.getNo() );
        certificateConfigEntity.setEnglishName( dto.getEnglishName() );
        certificateConfigEntity.setChineseName( dto.getChineseName() );
        certificateConfigEntity.setValidity( dto.getValidity() );
        certificateConfigEntity.setValidityUnit( dto.getValidityUnit() );
        certificateConfigEntity.setAttachment( dto.getAttachment() );
        certificateConfigEntity.setActive( dto.getActive() );
        certificateConfigEntity.setRemark( dto.getRemark() );
        certificateConfigEntity.setStatus( dto.getStatus() );

        return certificateConfigEntity;
    }

    /**
     * A null list gives null and an empty one gives empty. Each element goes through the
     * single-object toEntity in order.
     */
    @Override
    public List<CertificateConfigEntity> toEntity(List<CertificateConfigDto> dtos) {
        if ( dtos == null ) {
            return null;
        }

        List<CertificateConfigEntity> list = new ArrayList<CertificateConfigEntity>( dtos.size() );
        for ( CertificateConfigDto certificateConfigDto : dtos ) {
            list.add( toEntity( certificateConfigDto ) );
        }

        return list;
    }
}
