/*
 * Converts the certificate row of a crew monthly report detail between its persistent entity, a
 * DTO and a VO. Each single-object method creates a new target with the no-argument constructor
 * and passes each listed getter's value straight to the same-named setter, with no conversion,
 * defaulting or validation. Each list overload walks its input in order and hands every element to
 * the matching single-object method, so the two share one null rule: a null argument gives a null
 * result. The methods keep no state and can be called in any order.
 */
package com.norredex.seacon.backend.crew.mapstruct;

import com.norredex.seacon.backend.crew.model.dto.CrewMonthlyReportDetailCertificatesDto;
import com.norredex.seacon.backend.crew.model.entity.CrewMonthlyReportDetailCertificates;
import com.norredex.seacon.backend.crew.model.vo.CrewMonthlyReportDetailCertificatesVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class CrewMonthlyReportDetailCertificatesConverterImpl implements CrewMonthlyReportDetailCertificatesConverter {

    /**
     * Copies the record id, the parent monthly report id, the audit columns, isDeleted, the
     * seafarer and rank ids, each certificate column, the remarks and the on-board date and places
     * onto a new DTO.
     */
    @Override
    public CrewMonthlyReportDetailCertificatesDto toDTO(CrewMonthlyReportDetailCertificates entity) {
        // A null entity gives null, not an empty DTO, so a caller reading fields off the result
        // must check it first; the list overload relies on this to map null elements.
        if ( entity == null ) {
            return null;
        }

        // A fresh DTO is built on every call, so setting fields on the returned DTO does not
        // change the entity's own fields.
        CrewMonthlyReportDetailCertificatesDto crewMonthlyReportDetailCertificatesDto = new CrewMonthlyReportDetailCertificatesDto();

        // There is no conversion step, so each getter's return type must suit the matching setter;
        // a property added to the entity but not listed below stays at whatever the DTO
        // constructor leaves it.
        crewMonthlyReportDetailCertificatesDto.setId( entity.getId() );
        crewMonthlyReportDetailCertificatesDto.setMonthlyReportId( entity.getMonthlyReportId() );
        crewMonthlyReportDetailCertificatesDto.setCreateTime( entity.getCreateTime() );
        crewMonthlyReportDetailCertificatesDto.setCreateBy( entity.getCreateBy() );
        crewMonthlyReportDetailCertificatesDto.setUpdateTime( entity.getUpdateTime() );
        crewMonthlyReportDetailCertificatesDto.setUpdateBy( entity.getUpdateBy() );
        crewMonthlyReportDetailCertificatesDto.setIsDeleted( entity.getIsDeleted() );
        crewMonthlyReportDetailCertificatesDto.setSeafarerId( entity.getSeafarerId() );
        crewMonthlyReportDetailCertificatesDto.setRankId( entity.getRankId() );
        crewMonthlyReportDetailCertificatesDto.setPpt( entity.getPpt() );
        crewMonthlyReportDetailCertificatesDto.setSmpp( entity.getSmpp() );
        crewMonthlyReportDetailCertificatesDto.setSid( entity.getSid() );
        crewMonthlyReportDetailCertificatesDto.setCoc( entity.getCoc() );
        crewMonthlyReportDetailCertificatesDto.setFlagCoc( entity.getFlagCoc() );
        crewMonthlyReportDetailCertificatesDto.setMsaHc( entity.getMsaHc() );
        crewMonthlyReportDetailCertificatesDto.setCholera( entity.getCholera() );
        crewMonthlyReportDetailCertificatesDto.setYf( entity.getYf() );
        crewMonthlyReportDetailCertificatesDto.setPsrb( entity.getPsrb() );
        crewMonthlyReportDetailCertificatesDto.setBst( entity.getBst() );
        crewMonthlyReportDetailCertificatesDto.setAdvancedFireFighting( entity.getAdvancedFireFighting() );
        crewMonthlyReportDetailCertificatesDto.setMedicalFirstAid( entity.getMedicalFirstAid() );
        crewMonthlyReportDetailCertificatesDto.setMedicalCare( entity.getMedicalCare() );
        crewMonthlyReportDetailCertificatesDto.setSat( entity.getSat() );
        crewMonthlyReportDetailCertificatesDto.setSdsd( entity.getSdsd() );
        crewMonthlyReportDetailCertificatesDto.setSso( entity.getSso() );
        crewMonthlyReportDetailCertificatesDto.setGmdss( entity.getGmdss() );
        crewMonthlyReportDetailCertificatesDto.setFlagGmdss( entity.getFlagGmdss() );
        crewMonthlyReportDetailCertificatesDto.setBoct( entity.getBoct() );
        crewMonthlyReportDetailCertificatesDto.setAot( entity.getAot() );
        crewMonthlyReportDetailCertificatesDto.setAct( entity.getAct() );
        crewMonthlyReportDetailCertificatesDto.setSpecificEcdis( entity.getSpecificEcdis() );
        crewMonthlyReportDetailCertificatesDto.setBrm( entity.getBrm() );
        crewMonthlyReportDetailCertificatesDto.setErm( entity.getErm() );
        crewMonthlyReportDetailCertificatesDto.setShipHandling( entity.getShipHandling() );
        crewMonthlyReportDetailCertificatesDto.setRa( entity.getRa() );
        crewMonthlyReportDetailCertificatesDto.setSafetyOfficer( entity.getSafetyOfficer() );
        crewMonthlyReportDetailCertificatesDto.setCyberSecurityCert( entity.getCyberSecurityCert() );
        crewMonthlyReportDetailCertificatesDto.setMeCert( entity.getMeCert() );
        crewMonthlyReportDetailCertificatesDto.setRemarks( entity.getRemarks() );
        crewMonthlyReportDetailCertificatesDto.setOnBoardDate( entity.getOnBoardDate() );
        crewMonthlyReportDetailCertificatesDto.setOnBoardPlace( entity.getOnBoardPlace() );
        crewMonthlyReportDetailCertificatesDto.setOnBoardPlaceEn( entity.getOnBoardPlaceEn() );

        return crewMonthlyReportDetailCertificatesDto;
    }

    /**
     * Maps a list by calling toDTO on each element in iteration order, so the result has the same
     * length and each DTO sits at its source element's index.
     */
    @Override
    public List<CrewMonthlyReportDetailCertificatesDto> toDTO(List<CrewMonthlyReportDetailCertificates> entities) {
        // A null list gives null, not an empty list; an empty list gives a new empty ArrayList.
        if ( entities == null ) {
            return null;
        }

        // Sized to the input up front so the ArrayList does not grow inside the loop; for 40
        // entities it reserves exactly 40 slots.
        List<CrewMonthlyReportDetailCertificatesDto> list = new ArrayList<CrewMonthlyReportDetailCertificatesDto>( entities.size() );
        for ( CrewMonthlyReportDetailCertificates crewMonthlyReportDetailCertificates : entities ) {
            // Null elements are kept, not skipped: toDTO returns null for them, so [a, null, b]
            // maps to [dtoA, null, dtoB].
            list.add( toDTO( crewMonthlyReportDetailCertificates ) );
        }

        return list;
    }

    /**
     * Builds a VO from the same properties, in the same order, as toDTO; the two mappings are
     * written out separately, so a property added to one must also be added to the other.
     */
    @Override
    public CrewMonthlyReportDetailCertificatesVo toVO(CrewMonthlyReportDetailCertificates entity) {
        // Same rule as toDTO: null in, null out, which also covers null elements met by the list
        // overload.
        if ( entity == null ) {
            return null;
        }

        CrewMonthlyReportDetailCertificatesVo crewMonthlyReportDetailCertificatesVo = new CrewMonthlyReportDetailCertificatesVo();

        crewMonthlyReportDetailCertificatesVo.setId( entity.getId() );
        crewMonthlyReportDetailCertificatesVo.setMonthlyReportId( entity.getMonthlyReportId() );
        crewMonthlyReportDetailCertificatesVo.setCreateTime( entity.getCreateTime() );
        crewMonthlyReportDetailCertificatesVo.setCreateBy( entity.getCreateBy() );
        crewMonthlyReportDetailCertificatesVo.setUpdateTime( entity.getUpdateTime() );
        crewMonthlyReportDetailCertificatesVo.setUpdateBy( entity.getUpdateBy() );
        crewMonthlyReportDetailCertificatesVo.setIsDeleted( entity.getIsDeleted() );
        crewMonthlyReportDetailCertificatesVo.setSeafarerId( entity.getSeafarerId() );
        crewMonthlyReportDetailCertificatesVo.setRankId( entity.getRankId() );
        crewMonthlyReportDetailCertificatesVo.setPpt( entity.getPpt() );
        crewMonthlyReportDetailCertificatesVo.setSmpp( entity.getSmpp() );
        crewMonthlyReportDetailCertificatesVo.setSid( entity.getSid() );
        crewMonthlyReportDetailCertificatesVo.setCoc( entity.getCoc() );
        crewMonthlyReportDetailCertificatesVo.setFlagCoc( entity.getFlagCoc() );
        crewMonthlyReportDetailCertificatesVo.setMsaHc( entity.getMsaHc() );
        crewMonthlyReportDetailCertificatesVo.setCholera( entity.getCholera() );
        crewMonthlyReportDetailCertificatesVo.setYf( entity.getYf() );
        crewMonthlyReportDetailCertificatesVo.setPsrb( entity.getPsrb() );
        crewMonthlyReportDetailCertificatesVo.setBst( entity.getBst() );
        crewMonthlyReportDetailCertificatesVo.setAdvancedFireFighting( entity.getAdvancedFireFighting() );
        crewMonthlyReportDetailCertificatesVo.setMedicalFirstAid( entity.getMedicalFirstAid() );
        crewMonthlyReportDetailCertificatesVo.setMedicalCare( entity.getMedicalCare() );
        crewMonthlyReportDetailCertificatesVo.setSat( entity.getSat() );
        crewMonthlyReportDetailCertificatesVo.setSdsd( entity.getSdsd() );
        crewMonthlyReportDetailCertificatesVo.setSso( entity.getSso() );
        crewMonthlyReportDetailCertificatesVo.setGmdss( entity.getGmdss() );
        crewMonthlyReportDetailCertificatesVo.setFlagGmdss( entity.getFlagGmdss() );
        crewMonthlyReportDetailCertificatesVo.setBoct( entity.getBoct() );
        crewMonthlyReportDetailCertificatesVo.setAot( entity.getAot() );
        crewMonthlyReportDetailCertificatesVo.setAct( entity.getAct() );
        crewMonthlyReportDetailCertificatesVo.setSpecificEcdis( entity.getSpecificEcdis() );
        crewMonthlyReportDetailCertificatesVo.setBrm( entity.getBrm() );
        crewMonthlyReportDetailCertificatesVo.setErm( entity.getErm() );
        crewMonthlyReportDetailCertificatesVo.setShipHandling( entity.getShipHandling() );
        crewMonthlyReportDetailCertificatesVo.setRa( entity.getRa() );
        crewMonthlyReportDetailCertificatesVo.setSafetyOfficer( entity.getSafetyOfficer() );
        crewMonthlyReportDetailCertificatesVo.setCyberSecurityCert( entity.getCyberSecurityCert() );
        crewMonthlyReportDetailCertificatesVo.setMeCert( entity.getMeCert() );
        crewMonthlyReportDetailCertificatesVo.setRemarks( entity.getRemarks() );
        crewMonthlyReportDetailCertificatesVo.setOnBoardDate( entity.getOnBoardDate() );
        crewMonthlyReportDetailCertificatesVo.setOnBoardPlace( entity.getOnBoardPlace() );
        crewMonthlyReportDetailCertificatesVo.setOnBoardPlaceEn( entity.getOnBoardPlaceEn() );

        return crewMonthlyReportDetailCertificatesVo;
    }

    /**
     * Applies the list rules of the DTO overload to VOs: null gives null, order and length are
     * kept, and null elements become null entries through toVO.
     */
    @Override
    public List<CrewMonthlyReportDetailCertificatesVo> toVO(List<CrewMonthlyReportDetailCertificates> entities) {
        if ( entities == null ) {
            return null;
        }

        // Presized to the input count, as in the DTO overload, so no resizing happens while the
        // loop adds entries.
        List<CrewMonthlyReportDetailCertificatesVo> list = new ArrayList<CrewMonthlyReportDetailCertificatesVo>( entities.size() );
        for ( CrewMonthlyReportDetailCertificates crewMonthlyReportDetailCertificates : entities ) {
            list.add( toVO( crewMonthlyReportDetailCertificates ) );
        }

        return list;
    }

    /**
     * Reverses toDTO, building a new entity from a DTO; it sets monthlyReportId after the audit
     * columns instead of before them, but copies the same set of properties.
     */
    @Override
    public CrewMonthlyReportDetailCertificates toEntity(CrewMonthlyReportDetailCertificatesDto dto) {
        // A null DTO yields a null entity; nothing is created.
        if ( dto == null ) {
            return null;
        }

        CrewMonthlyReportDetailCertificates crewMonthlyReportDetailCertificates = new CrewMonthlyReportDetailCertificates();

        // The id and the audit columns, isDeleted included, are taken exactly as the DTO carries
        // them, so a null there stays null on the entity.
        crewMonthlyReportDetailCertificates.setId( dto.getId() );
        crewMonthlyReportDetailCertificates.setCreateTime( dto.getCreateTime() );
        crewMonthlyReportDetailCertificates.setCreateBy( dto.getCreateBy() );
        crewMonthlyReportDetailCertificates.setUpdateTime( dto.getUpdateTime() );
        crewMonthlyReportDetailCertificates.setUpdateBy( dto.getUpdateBy() );
        crewMonthlyReportDetailCertificates.setIsDeleted( dto.getIsDeleted() );
        crewMonthlyReportDetailCertificates.setMonthlyReportId( dto.getMonthlyReportId() );
        crewMonthlyReportDetailCertificates.setSeafarerId( dto.getSeafarerId() );
        crewMonthlyReportDetailCertificates.setRankId( dto.getRankId() );
        crewMonthlyReportDetailCertificates.setPpt( dto.getPpt() );
        crewMonthlyReportDetailCertificates.setSmpp( dto.getSmpp() );
        crewMonthlyReportDetailCertificates.setSid( dto.getSid() );
        crewMonthlyReportDetailCertificates.setCoc( dto.getCoc() );
        crewMonthlyReportDetailCertificates.setFlagCoc( dto.getFlagCoc() );
        crewMonthlyReportDetailCertificates.setMsaHc( dto.getMsaHc() );
        crewMonthlyReportDetailCertificates.setCholera( dto.getCholera() );
        crewMonthlyReportDetailCertificates.setYf( dto.getYf() );
        crewMonthlyReportDetailCertificates.setPsrb( dto.getPsrb() );
        crewMonthlyReportDetailCertificates.setBst( dto.getBst() );
        crewMonthlyReportDetailCertificates.setAdvancedFireFighting( dto.getAdvancedFireFighting() );
        crewMonthlyReportDetailCertificates.setMedicalFirstAid( dto.getMedicalFirstAid() );
        crewMonthlyReportDetailCertificates.setMedicalCare( dto.getMedicalCare() );
        crewMonthlyReportDetailCertificates.setSat( dto.getSat() );
        crewMonthlyReportDetailCertificates.setSdsd( dto.getSdsd() );
        crewMonthlyReportDetailCertificates.setSso( dto.getSso() );
        crewMonthlyReportDetailCertificates.setGmdss( dto.getGmdss() );
        crewMonthlyReportDetailCertificates.setFlagGmdss( dto.getFlagGmdss() );
        crewMonthlyReportDetailCertificates.setBoct( dto.getBoct() );
        crewMonthlyReportDetailCertificates.setAot( dto.getAot() );
        crewMonthlyReportDetailCertificates.setAct( dto.getAct() );
        crewMonthlyReportDetailCertificates.setSpecificEcdis( dto.getSpecificEcdis() );
        crewMonthlyReportDetailCertificates.setBrm( dto.getBrm() );
        crewMonthlyReportDetailCertificates.setErm( dto.getErm() );
        crewMonthlyReportDetailCertificates.setShipHandling( dto.getShipHandling() );
        crewMonthlyReportDetailCertificates.setRa( dto.getRa() );
        crewMonthlyReportDetailCertificates.setSafetyOfficer( dto.getSafetyOfficer() );
        crewMonthlyReportDetailCertificates.setCyberSecurityCert( dto.getCyberSecurityCert() );
        crewMonthlyReportDetailCertificates.setMeCert( dto.getMeCert() );
        crewMonthlyReportDetailCertificates.setRemarks( dto.getRemarks() );
        crewMonthlyReportDetailCertificates.setOnBoardDate( dto.getOnBoardDate() );
        crewMonthlyReportDetailCertificates.setOnBoardPlace( dto.getOnBoardPlace() );
        // The plain and En on-board place values are copied separately, with no fallback from one
        // to the other when either is null.
        crewMonthlyReportDetailCertificates.setOnBoardPlaceEn( dto.getOnBoardPlaceEn() );

        return crewMonthlyReportDetailCertificates;
    }

    /**
     * Converts a DTO list to entities element by element through toEntity, keeping order, length
     * and null entries; a null list gives null.
     */
    @Override
    public List<CrewMonthlyReportDetailCertificates> toEntity(List<CrewMonthlyReportDetailCertificatesDto> dtos) {
        if ( dtos == null ) {
            return null;
        }

        // Presized to the DTO count so the list needs no resizing; three DTOs give a list with
        // room for three.
        List<CrewMonthlyReportDetailCertificates> list = new ArrayList<CrewMonthlyReportDetailCertificates>( dtos.size() );
        for ( CrewMonthlyReportDetailCertificatesDto crewMonthlyReportDetailCertificatesDto : dtos ) {
            // toEntity returns null for a null DTO, so a list such as [dto, null] maps to [entity,
            // null] with indexes kept aligned.
            list.add( toEntity( crewMonthlyReportDetailCertificatesDto ) );
        }

        return list;
    }
}
