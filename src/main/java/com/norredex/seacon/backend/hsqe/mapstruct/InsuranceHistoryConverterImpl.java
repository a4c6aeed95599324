/*
 * Converts insurance history records between entity, transfer object and view object; besides the
 * ship and config ids, these records carry an insuranceId. Single conversions return null on null
 * input and otherwise copy properties into a new target. List conversions presize an ArrayList and
 * delegate per element, so order is kept and null elements map to null entries. The DTO and entity
 * directions carry the same seventeen fields. The view conversion drops status but adds creation
 * and update times.
 */
package com.norredex.seacon.backend.hsqe.mapstruct;

import com.norredex.seacon.backend.hsqe.model.dto.InsuranceHistoryDto;
import com.norredex.seacon.backend.hsqe.model.entity.InsuranceHistoryEntity;
import com.norredex.seacon.backend.hsqe.model.vo.InsuranceHistoryVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

/**
 * A stateless Spring bean, so one instance can be shared by all callers.
 */
@Component
public class InsuranceHistoryConverterImpl implements InsuranceHistoryConverter {

    @Override
    public InsuranceHistoryDto toDTO(InsuranceHistoryEntity entity) {
        // A null entity gives null, never an empty DTO.
        if ( entity == null ) {
            return null;
        }

        InsuranceHistoryDto insuranceHistoryDto = new InsuranceHistoryDto();

        insuranceHistoryDto.setId( entity.getId() );
        insuranceHistoryDto.setShipId( entity.getShipId() );
        insuranceHistoryDto.setInsuranceConfigId( entity.getInsuranceConfigId() );
        // insuranceId is what this mapping has beyond the current-insurance one; it is kept in all
        // three directions.
        insuranceHistoryDto.setInsuranceId( entity.getInsuranceId() );
        insuranceHistoryDto.setInsuranceNo( entity.getInsuranceNo() );
        insuranceHistoryDto.setStatus( entity.getStatus() );
        insuranceHistoryDto.setAuthorityName( entity.getAuthorityName() );
        insuranceHistoryDto.setIssueDate( entity.getIssueDate() );
        insuranceHistoryDto.setExpireDate( entity.getExpireDate() );
        insuranceHistoryDto.setInsuranceFileName( entity.getInsuranceFileName() );
        insuranceHistoryDto.setInsuranceFilePath( entity.getInsuranceFilePath() );
        insuranceHistoryDto.setInsuranceFileUrl( entity.getInsuranceFileUrl() );
        insuranceHistoryDto.setAssured( entity.getAssured() );
        insuranceHistoryDto.setCoAssured( entity.getCoAssured() );
        insuranceHistoryDto.setAssociation( entity.getAssociation() );
        insuranceHistoryDto.setDurationCover( entity.getDurationCover() );
        insuranceHistoryDto.setRemark( entity.getRemark() );

        return insuranceHistoryDto;
    }

    @Override
    public List<InsuranceHistoryDto> toDTO(List<InsuranceHistoryEntity> entities) {
        if ( entities == null ) {
            return null;
        }

        // Presized to the input. Each element goes through toDTO, so a null entity yields a null
        // entry at the same index.
        List<InsuranceHistoryDto> list = new ArrayList<InsuranceHistoryDto>( entities.size() );
        for ( InsuranceHistoryEntity insuranceHistoryEntity : entities ) {
            list.add( toDTO( insuranceHistoryEntity ) );
        }

        return list;
    }

    @Override
    public InsuranceHistoryVo toVO(InsuranceHistoryEntity entity) {
        if ( entity == null ) {
            return null;
        }

        InsuranceHistoryVo insuranceHistoryVo = new InsuranceHistoryVo();

        // The view gets every field the DTO gets except status, plus the two timestamps below;
        // creator and updater are not mapped.
        insuranceHistoryVo.setId( entity.getId() );
        insuranceHistoryVo.setShipId( entity.getShipId() );
        insuranceHistoryVo.setInsuranceConfigId( entity.getInsuranceConfigId() );
        insuranceHistoryVo.setInsuranceId( entity.getInsuranceId() );
        insuranceHistoryVo.setInsuranceNo( entity.getInsuranceNo() );
        insuranceHistoryVo.setAuthorityName( entity.getAuthorityName() );
        insuranceHistoryVo.setIssueDate( entity.getIssueDate() );
        insuranceHistoryVo.setExpireDate( entity.getExpireDate() );
        insuranceHistoryVo.setAssured( entity.getAssured() );
        insuranceHistoryVo.setCoAssured( entity.getCoAssured() );
        insuranceHistoryVo.setAssociation( entity.getAssociation() );
        insuranceHistoryVo.setDurationCover( entity.getDurationCover() );
        insuranceHistoryVo.setRemark( entity.getRemark() );
        insuranceHistoryVo.setInsuranceFileName( entity.getInsuranceFileName() );
        insuranceHistoryVo.setInsuranceFilePath( entity.getInsuranceFilePath() );
        insuranceHistoryVo.setInsuranceFileUrl( entity.getInsuranceFileUrl() );
        // Timestamps pass through as they are. No user ids are parsed here, so unlike the
        // current-insurance view conversion, this one cannot throw NumberFormatException.
        insuranceHistoryVo.setCreateTime( entity.getCreateTime() );
        insuranceHistoryVo.setUpdateTime( entity.getUpdateTime() );

        return insuranceHistoryVo;
    }

    @Override
    public List<InsuranceHistoryVo> toVO(List<InsuranceHistoryEntity> entities) {
        if ( entities == null ) {
            return null;
        }

        List<InsuranceHistoryVo> list = new ArrayList<InsuranceHistoryVo>( entities.size() );
        for ( InsuranceHistoryEntity insuranceHistoryEntity : entities ) {
            list.add( toVO( insuranceHistoryEntity ) );
        }

        return list;
    }

    @Override
    public InsuranceHistoryEntity toEntity(InsuranceHistoryDto dto) {
        if ( dto == null ) {
            return null;
        }

        // Builds the entity from the seventeen DTO fields; creation and update times are not set
        // from the DTO.
        InsuranceHistoryEntity insuranceHistoryEntity = new InsuranceHistoryEntity();

        insuranceHistoryEntity.setId( dto.getId() );
        insuranceHistoryEntity.setShipId( dto.getShipId() );
        insuranceHistoryEntity.setInsuranceConfigId( dto.getInsuranceConfigId() );
        insuranceHistoryEntity.setInsuranceId( dto.getInsuranceId() );
        insuranceHistoryEntity.setInsuranceNo( dto.getInsuranceNo() );
        insuranceHistoryEntity.setStatus( dto.getStatus() );
        insuranceHistoryEntity.setAuthorityName( dto.getAuthorityName() );
        insuranceHistoryEntity.setIssueDate( dto.getIssueDate() );
        insuranceHistoryEntity.setExpireDate( dto.getExpireDate() );
        insuranceHistoryEntity.setInsuranceFileName( dto.getInsuranceFileName() );
        insuranceHistoryEntity.setInsuranceFilePath( dto.getInsuranceFilePath() );
        insuranceHistoryEntity.setInsuranceFileUrl( dto.getInsuranceFileUrl() );
        insuranceHistoryEntity.setAssured( dto.getAssured() );
        insuranceHistoryEntity.setCoAssured( dto.getCoAssured() );
        insuranceHistoryEntity.setAssociation( dto.getAssociation() );
        insuranceHistoryEntity.setDurationCover( dto.getDurationCover() );
        insuranceHistoryEntity.setRemark( dto.getRemark() );

        return insuranceHistoryEntity;
    }

    @Override
    public List<InsuranceHistoryEntity> toEntity(List<InsuranceHistoryDto> dtos) {
        if ( dtos == null ) {
            return null;
        }

        // Null DTOs in the list map to null entities, keeping size and order.
        List<InsuranceHistoryEntity> list = new ArrayList<InsuranceHistoryEntity>( dtos.size() );
        for ( InsuranceHistoryDto insuranceHistoryDto : dtos ) {
            list.add( toEntity( insuranceHistoryDto ) );
        }

        return list;
    }
}
