/*
 * Converts ship insurance records between entity, transfer object and view object. Single-object
 * methods return null for null input and otherwise copy properties onto a new target. List methods
 * presize an ArrayList and call the single-object overload for each element, keeping order and
 * turning null elements into null entries. The DTO and entity directions copy the same sixteen
 * business fields and no audit data. The view conversion carries more: validity days, creation and
 * update times, and creator and updater ids parsed from text into numbers.
 */
package com.norredex.seacon.backend.hsqe.mapstruct;

import com.norredex.seacon.backend.hsqe.model.dto.InsuranceDto;
import com.norredex.seacon.backend.hsqe.model.entity.InsuranceEntity;
import com.norredex.seacon.backend.hsqe.model.vo.InsuranceVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

/**
 * A stateless bean, injected wherever an InsuranceConverter is requested.
 */
@Component
public class InsuranceConverterImpl implements InsuranceConverter {

    @Override
    public InsuranceDto toDTO(InsuranceEntity entity) {
        // Null in gives null out; no empty object is produced.
        if ( entity == null ) {
            return null;
        }

        InsuranceDto insuranceDto = new InsuranceDto();

        // Validity days are not copied into the DTO, so they reach callers only through the view
        // conversion.
        insuranceDto.setId( entity.getId() );
        insuranceDto.setShipId( entity.getShipId() );
        insuranceDto.setInsuranceConfigId( entity.getInsuranceConfigId() );
        insuranceDto.setInsuranceNo( entity.getInsuranceNo() );
        insuranceDto.setStatus( entity.getStatus() );
        insuranceDto.setAuthorityName( entity.getAuthorityName() );
        insuranceDto.setIssueDate( entity.getIssueDate() );
        insuranceDto.setExpireDate( entity.getExpireDate() );
        insuranceDto.setInsuranceFileName( entity.getInsuranceFileName() );
        insuranceDto.setInsuranceFilePath( entity.getInsuranceFilePath() );
        insuranceDto.setInsuranceFileUrl( entity.getInsuranceFileUrl() );
        insuranceDto.setAssured( entity.getAssured() );
        insuranceDto.setCoAssured( entity.getCoAssured() );
        insuranceDto.setAssociation( entity.getAssociation() );
        insuranceDto.setDurationCover( entity.getDurationCover() );
        insuranceDto.setRemark( entity.getRemark() );

        return insuranceDto;
    }

    @Override
    public List<InsuranceDto> toDTO(List<InsuranceEntity> entities) {
        if ( entities == null ) {
            return null;
        }

        // Capacity equals the input size, so the list does not regrow while filling. A null entity
        // yields a null entry at its index.
        List<InsuranceDto> list = new ArrayList<InsuranceDto>( entities.size() );
        for ( InsuranceEntity insuranceEntity : entities ) {
            list.add( toDTO( insuranceEntity ) );
        }

        return list;
    }

    @Override
    public InsuranceVo toVO(InsuranceEntity entity) {
        if ( entity == null ) {
            return null;
        }

        InsuranceVo insuranceVo = new InsuranceVo();

        insuranceVo.setId( entity.getId() );
        insuranceVo.setAuthorityName( entity.getAuthorityName() );
        insuranceVo.setIssueDate( entity.getIssueDate() );
        insuranceVo.setExpireDate( entity.getExpireDate() );
        // Validity days come straight from the entity; the DTO conversion does not carry them.
        insuranceVo.setValidityDays( entity.getValidityDays() );
        insuranceVo.setStatus( entity.getStatus() );
        insuranceVo.setInsuranceConfigId( entity.getInsuranceConfigId() );
        insuranceVo.setShipId( entity.getShipId() );
        insuranceVo.setInsuranceNo( entity.getInsuranceNo() );
        insuranceVo.setAssured( entity.getAssured() );
        insuranceVo.setCoAssured( entity.getCoAssured() );
        insuranceVo.setAssociation( entity.getAssociation() );
        insuranceVo.setDurationCover( entity.getDurationCover() );
        insuranceVo.setRemark( entity.getRemark() );
        insuranceVo.setInsuranceFileName( entity.getInsuranceFileName() );
        insuranceVo.setInsuranceFilePath( entity.getInsuranceFilePath() );
        insuranceVo.setInsuranceFileUrl( entity.getInsuranceFileUrl() );
        insuranceVo.setCreateTime( entity.getCreateTime() );
        // The entity holds the creator as a string, while the view takes a Long. Long.parseLong
        // turns "42" into 42L and throws NumberFormatException for text such as "admin", which
        // fails this conversion and any list conversion in progress. A null creator skips the call
        // and leaves createBy unset on the view.
        if ( entity.getCreateBy() != null ) {
            insuranceVo.setCreateBy( Long.parseLong( entity.getCreateBy() ) );
        }
        insuranceVo.setUpdateTime( entity.getUpdateTime() );
        // The updater follows the same rule: null leaves updateBy unset, and non-numeric text
        // throws NumberFormatException.
        if ( entity.getUpdateBy() != null ) {
            insuranceVo.setUpdateBy( Long.parseLong( entity.getUpdateBy() ) );
        }

        return insuranceVo;
    }

    @Override
    public List<InsuranceVo> toVO(List<InsuranceEntity> entities) {
        if ( entities == null ) {
            return null;
        }

        List<InsuranceVo> list = new ArrayList<InsuranceVo>( entities.size() );
        for ( InsuranceEntity insuranceEntity : entities ) {
            list.add( toVO( insuranceEntity ) );
        }

        return list;
    }

    @Override
    public InsuranceEntity toEntity(InsuranceDto dto) {
        if ( dto == null ) {
            return null;
        }

        // The entity is built from the sixteen business fields only; validity days, timestamps and
        // user ids are not set from the DTO.
        InsuranceEntity insuranceEntity = new InsuranceEntity();

        insuranceEntity.setId( dto.getId() );
        insuranceEntity.setShipId( dto.getShipId() );
        insuranceEntity.setInsuranceConfigId( dto.getInsuranceConfigId() );
        insuranceEntity.setInsuranceNo( dto.getInsuranceNo() );
        insuranceEntity.setStatus( dto.getStatus() );
        insuranceEntity.setAuthorityName( dto.getAuthorityName() );
        insuranceEntity.setIssueDate( dto.getIssueDate() );
        insuranceEntity.setExpireDate( dto.getExpireDate() );
        insuranceEntity.setInsuranceFileName( dto.getInsuranceFileName() );
        insuranceEntity.setInsuranceFilePath( dto.getInsuranceFilePath() );
        insuranceEntity.setInsuranceFileUrl( dto.getInsuranceFileUrl() );
        insuranceEntity.setAssured( dto.getAssured() );
        insuranceEntity.setCoAssured( dto.getCoAssured() );
        insuranceEntity.setAssociation( dto.getAssociation() );
        insuranceEntity.setDurationCover( dto.getDurationCover() );
        insuranceEntity.setRemark( dto.getRemark() );

        return insuranceEntity;
    }

    @Override
    public List<InsuranceEntity> toEntity(List<InsuranceDto> dtos) {
        if ( dtos == null ) {
            return null;
        }

        // A null DTO in the list becomes a null entity at the same index, so the output size
        // always matches the input.
        List<InsuranceEntity> list = new ArrayList<InsuranceEntity>( dtos.size() );
        for ( InsuranceDto insuranceDto : dtos ) {
            list.add( toEntity( insuranceDto ) );
        }

        return list;
    }
}
