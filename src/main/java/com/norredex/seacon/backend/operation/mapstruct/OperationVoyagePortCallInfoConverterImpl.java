/*
 * Converts voyage port call records between the entity, DTO and VO shapes declared through
 * EntityMapper, copying 33 properties per object. Each single-object method returns null for null
 * input. Otherwise it creates a fresh target and passes each source getter to the same-named
 * setter. Each list overload walks its input in order and hands every element to the single-object
 * method of the same name. The directions are entity to DTO, entity to VO and DTO to entity, and
 * values pass through as they are, with no time-zone, format or lookup step.
 */
package com.norredex.seacon.backend.operation.mapstruct;

import com.norredex.seacon.backend.operation.model.dto.VoyagePortCallInfoDto;
import com.norredex.seacon.backend.operation.model.entity.VoyagePortCallInfoEntity;
import com.norredex.seacon.backend.operation.model.vo.VoyagePortCallInfoVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

/**
 * Registered as a Spring bean for injection through OperationVoyagePortCallInfoConverter; it has
 * no fields, so calls share no state.
 */
@Component
public class OperationVoyagePortCallInfoConverterImpl implements OperationVoyagePortCallInfoConverter {

    /**
     * Returns null for a null entity instead of an empty DTO, so the result needs a null check
     * before use.
     */
    @Override
    public VoyagePortCallInfoDto toDTO(VoyagePortCallInfoEntity entity) {
        if ( entity == null ) {
            return null;
        }

        VoyagePortCallInfoDto voyagePortCallInfoDto = new VoyagePortCallInfoDto();

        voyagePortCallInfoDto.setId( entity.getId() );
        // voyagePlanId and legId are copied as plain values; nothing here checks that they point
        // at an existing voyage plan or leg.
        voyagePortCallInfoDto.setVoyagePlanId( entity.getVoyagePlanId() );
        voyagePortCallInfoDto.setShipId( entity.getShipId() );
        voyagePortCallInfoDto.setVoyageNo( entity.getVoyageNo() );
        voyagePortCallInfoDto.setLegId( entity.getLegId() );
        voyagePortCallInfoDto.setCallPurpose( entity.getCallPurpose() );
        voyagePortCallInfoDto.setPortId( entity.getPortId() );
        voyagePortCallInfoDto.setPort( entity.getPort() );
        voyagePortCallInfoDto.setPortName( entity.getPortName() );
        voyagePortCallInfoDto.setArrivalCondition( entity.getArrivalCondition() );
        voyagePortCallInfoDto.setSecurityLevel( entity.getSecurityLevel() );
        // The times eta, etb, etc, ata, atb and etd are copied unchanged alongside the
        // timeZone/timeZoneName and timeZoneCurrent/timeZoneNameCurrent pairs. No conversion
        // between the two zone pairs happens here.
        voyagePortCallInfoDto.setEta( entity.getEta() );
        voyagePortCallInfoDto.setEtb( entity.getEtb() );
        voyagePortCallInfoDto.setEtc( entity.getEtc() );
        voyagePortCallInfoDto.setTimeZone( entity.getTimeZone() );
        voyagePortCallInfoDto.setTimeZoneName( entity.getTimeZoneName() );
        voyagePortCallInfoDto.setAta( entity.getAta() );
        voyagePortCallInfoDto.setAtb( entity.getAtb() );
        voyagePortCallInfoDto.setEtd( entity.getEtd() );
        voyagePortCallInfoDto.setTimeZoneCurrent( entity.getTimeZoneCurrent() );
        voyagePortCallInfoDto.setTimeZoneNameCurrent( entity.getTimeZoneNameCurrent() );
        // Port agent contact details, including telephone and email, are copied into the DTO as
        // they are, and toVO copies them the same way.
        voyagePortCallInfoDto.setPortAgent( entity.getPortAgent() );
        voyagePortCallInfoDto.setPortAgentCompany( entity.getPortAgentCompany() );
        voyagePortCallInfoDto.setPortAgentTelephone( entity.getPortAgentTelephone() );
        voyagePortCallInfoDto.setPortAgentEmail( entity.getPortAgentEmail() );
        voyagePortCallInfoDto.setRemarks( entity.getRemarks() );
        voyagePortCallInfoDto.setTransFlag( entity.getTransFlag() );
        voyagePortCallInfoDto.setLegNo( entity.getLegNo() );
        // Audit fields and isDeleted are copied from the entity, so the DTO reflects the stored
        // creator, update times and deletion flag.
        voyagePortCallInfoDto.setCreateBy( entity.getCreateBy() );
        voyagePortCallInfoDto.setCreateTime( entity.getCreateTime() );
        voyagePortCallInfoDto.setUpdateBy( entity.getUpdateBy() );
        voyagePortCallInfoDto.setUpdateTime( entity.getUpdateTime() );
        voyagePortCallInfoDto.setIsDeleted( entity.getIsDeleted() );

        return voyagePortCallInfoDto;
    }

    /**
     * Output has the same size and order as the input: a null list returns null and an empty list
     * returns a new empty list. A null element becomes a null entry, so [a, null] gives [dtoA,
     * null].
     */
    @Override
    public List<VoyagePortCallInfoDto> toDTO(List<VoyagePortCallInfoEntity> entities) {
        if ( entities == null ) {
            return null;
        }

        // Capacity is set to entities.size(), so adding one result per element never resizes; 5
        // entities give capacity 5 and 5 adds.
        List<VoyagePortCallInfoDto> list = new ArrayList<VoyagePortCallInfoDto>( entities.size() );
        for ( VoyagePortCallInfoEntity voyagePortCallInfoEntity : entities ) {
            list.add( toDTO( voyagePortCallInfoEntity ) );
        }

        return list;
    }

    /**
     * The same 33-property copy as toDTO, aimed at the VO. The two lists of setters are kept in
     * step by hand, so a property added to one method needs a line in the other.
     */
    @Override
    public VoyagePortCallInfoVo toVO(VoyagePortCallInfoEntity entity) {
        if ( entity == null ) {
            return null;
        }

        VoyagePortCallInfoVo voyagePortCallInfoVo = new VoyagePortCallInfoVo();

        voyagePortCallInfoVo.setId( entity.getId() );
        voyagePortCallInfoVo.setVoyagePlanId( entity.getVoyagePlanId() );
        voyagePortCallInfoVo.setShipId( entity.getShipId() );
        voyagePortCallInfoVo.setVoyageNo( entity.getVoyageNo() );
        voyagePortCallInfoVo.setLegId( entity.getLegId() );
        voyagePortCallInfoVo.setCallPurpose( entity.getCallPurpose() );
        voyagePortCallInfoVo.setPortId( entity.getPortId() );
        voyagePortCallInfoVo.setPort( entity.getPort() );
        voyagePortCallInfoVo.setPortName( entity.getPortName() );
        voyagePortCallInfoVo.setArrivalCondition( entity.getArrivalCondition() );
        voyagePortCallInfoVo.setSecurityLevel( entity.getSecurityLevel() );
        voyagePortCallInfoVo.setEta( entity.getEta() );
        voyagePortCallInfoVo.setEtb( entity.getEtb() );
        voyagePortCallInfoVo.setEtc( entity.getEtc() );
        voyagePortCallInfoVo.setTimeZone( entity.getTimeZone() );
        voyagePortCallInfoVo.setTimeZoneName( entity.getTimeZoneName() );
        voyagePortCallInfoVo.setAta( entity.getAta() );
        voyagePortCallInfoVo.setAtb( entity.getAtb() );
        voyagePortCallInfoVo.setEtd( entity.getEtd() );
        voyagePortCallInfoVo.setTimeZoneCurrent( entity.getTimeZoneCurrent() );
        voyagePortCallInfoVo.setTimeZoneNameCurrent( entity.getTimeZoneNameCurrent() );
        voyagePortCallInfoVo.setPortAgent( entity.getPortAgent() );
        voyagePortCallInfoVo.setPortAgentCompany( entity.getPortAgentCompany() );
        voyagePortCallInfoVo.setPortAgentTelephone( entity.getPortAgentTelephone() );
        voyagePortCallInfoVo.setPortAgentEmail( entity.getPortAgentEmail() );
        voyagePortCallInfoVo.setRemarks( entity.getRemarks() );
        voyagePortCallInfoVo.setTransFlag( entity.getTransFlag() );
        voyagePortCallInfoVo.setLegNo( entity.getLegNo() );
        voyagePortCallInfoVo.setCreateBy( entity.getCreateBy() );
        voyagePortCallInfoVo.setCreateTime( entity.getCreateTime() );
        voyagePortCallInfoVo.setUpdateBy( entity.getUpdateBy() );
        voyagePortCallInfoVo.setUpdateTime( entity.getUpdateTime() );
        voyagePortCallInfoVo.setIsDeleted( entity.getIsDeleted() );

        return voyagePortCallInfoVo;
    }

    /**
     * Uses the same list rules as the toDTO overload, with each element, null included, passed
     * through toVO.
     */
    @Override
    public List<VoyagePortCallInfoVo> toVO(List<VoyagePortCallInfoEntity> entities) {
        if ( entities == null ) {
            return null;
        }

        List<VoyagePortCallInfoVo> list = new ArrayList<VoyagePortCallInfoVo>( entities.size() );
        for ( VoyagePortCallInfoEntity voyagePortCallInfoEntity : entities ) {
            list.add( toVO( voyagePortCallInfoEntity ) );
        }

        return list;
    }

    /**
     * Builds a new entity from a DTO, copying id, the audit fields and isDeleted along with the
     * call data. Whatever the DTO holds there, null included, is written to the entity, since no
     * defaults are applied here.
     */
    @Override
    public VoyagePortCallInfoEntity toEntity(VoyagePortCallInfoDto dto) {
        if ( dto == null ) {
            return null;
        }

        VoyagePortCallInfoEntity voyagePortCallInfoEntity = new VoyagePortCallInfoEntity();

        voyagePortCallInfoEntity.setId( dto.getId() );
        voyagePortCallInfoEntity.setVoyagePlanId( dto.getVoyagePlanId() );
        voyagePortCallInfoEntity.setShipId( dto.getShipId() );
        voyagePortCallInfoEntity.setVoyageNo( dto.getVoyageNo() );
        voyagePortCallInfoEntity.setLegId( dto.getLegId() );
        voyagePortCallInfoEntity.setCallPurpose( dto.getCallPurpose() );
        voyagePortCallInfoEntity.setPortId( dto.getPortId() );
        voyagePortCallInfoEntity.setPort( dto.getPort() );
        voyagePortCallInfoEntity.setPortName( dto.getPortName() );
        voyagePortCallInfoEntity.setArrivalCondition( dto.getArrivalCondition() );
        voyagePortCallInfoEntity.setSecurityLevel( dto.getSecurityLevel() );
        voyagePortCallInfoEntity.setEta( dto.getEta() );
        voyagePortCallInfoEntity.setEtb( dto.getEtb() );
        voyagePortCallInfoEntity.setEtc( dto.getEtc() );
        voyagePortCallInfoEntity.setTimeZone( dto.getTimeZone() );
        voyagePortCallInfoEntity.setTimeZoneName( dto.getTimeZoneName() );
        voyagePortCallInfoEntity.setAta( dto.getAta() );
        voyagePortCallInfoEntity.setAtb( dto.getAtb() );
        voyagePortCallInfoEntity.setEtd( dto.getEtd() );
        voyagePortCallInfoEntity.setTimeZoneCurrent( dto.getTimeZoneCurrent() );
        voyagePortCallInfoEntity.setTimeZoneNameCurrent( dto.getTimeZoneNameCurrent() );
        voyagePortCallInfoEntity.setPortAgent( dto.getPortAgent() );
        voyagePortCallInfoEntity.setPortAgentCompany( dto.getPortAgentCompany() );
        voyagePortCallInfoEntity.setPortAgentTelephone( dto.getPortAgentTelephone() );
        voyagePortCallInfoEntity.setPortAgentEmail( dto.getPortAgentEmail() );
        voyagePortCallInfoEntity.setRemarks( dto.getRemarks() );
        voyagePortCallInfoEntity.setTransFlag( dto.getTransFlag() );
        voyagePortCallInfoEntity.setLegNo( dto.getLegNo() );
        voyagePortCallInfoEntity.setCreateBy( dto.getCreateBy() );
        voyagePortCallInfoEntity.setCreateTime( dto.getCreateTime() );
        voyagePortCallInfoEntity.setUpdateBy( dto.getUpdateBy() );
        voyagePortCallInfoEntity.setUpdateTime( dto.getUpdateTime() );
        voyagePortCallInfoEntity.setIsDeleted( dto.getIsDeleted() );

        return voyagePortCallInfoEntity;
    }

    /**
     * Converts DTOs in order with the same null rules: a null list returns null, and a null
     * element yields a null entity entry. The list is presized to dtos.size().
     */
    @Override
    public List<VoyagePortCallInfoEntity> toEntity(List<VoyagePortCallInfoDto> dtos) {
        if ( dtos == null ) {
            return null;
        }

        List<VoyagePortCallInfoEntity> list = new ArrayList<VoyagePortCallInfoEntity>( dtos.size() );
        for ( VoyagePortCallInfoDto voyagePortCallInfoDto : dtos ) {
            list.add( toEntity( voyagePortCallInfoDto ) );
        }

        return list;
    }
}
