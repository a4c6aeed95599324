/*
 * Converts provision port records among entity, DTO and VO forms, singly or as lists.
 * Single-object methods return null for null input and otherwise copy fields one at a time. List
 * methods keep input order and delegate each element, so null elements stay null. Only the VO
 * receives audit fields, and both user identifiers among them are parsed from text to numbers.
 */
package com.norredex.seacon.backend.finance.mapstruct;

import com.norredex.seacon.backend.finance.dto.FinanceProvisionPortDto;
import com.norredex.seacon.backend.finance.entity.FinanceProvisionPortEntity;
import com.norredex.seacon.backend.finance.vo.FinanceProvisionPortVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class FinanceProvisionPortConverterImpl implements FinanceProvisionPortConverter {

    @Override
    public FinanceProvisionPortDto toDTO(FinanceProvisionPortEntity entity) {
        if ( entity == null ) {
            return null;
        }

        FinanceProvisionPortDto financeProvisionPortDto = new FinanceProvisionPortDto();

        // Port, purchase date, rate, currency and file name are copied as they stand; the audit
        // fields are not carried into the DTO.
        financeProvisionPortDto.setId( entity.getId() );
        financeProvisionPortDto.setShipId( entity.getShipId() );
        financeProvisionPortDto.setYear( entity.getYear() );
        financeProvisionPortDto.setMonth( entity.getMonth() );
        financeProvisionPortDto.setPortId( entity.getPortId() );
        financeProvisionPortDto.setPortName( entity.getPortName() );
        financeProvisionPortDto.setPurchaseDate( entity.getPurchaseDate() );
        financeProvisionPortDto.setRate( entity.getRate() );
        financeProvisionPortDto.setIsLastMonthBalance( entity.getIsLastMonthBalance() );
        financeProvisionPortDto.setCurrency( entity.getCurrency() );
        financeProvisionPortDto.setFileName( entity.getFileName() );

        return financeProvisionPortDto;
    }

    @Override
    public List<FinanceProvisionPortDto> toDTO(List<FinanceProvisionPortEntity> entities) {
        if ( entities == null ) {
            return null;
        }

        // Presized to the input size; an empty input gives an empty list.
        List<FinanceProvisionPortDto> list = new ArrayList<FinanceProvisionPortDto>( entities.size() );
        for ( FinanceProvisionPortEntity financeProvisionPortEntity : entities ) {
            list.add( toDTO( financeProvisionPortEntity ) );
        }

        return list;
    }

    @Override
    public FinanceProvisionPortVo toVO(FinanceProvisionPortEntity entity) {
        if ( entity == null ) {
            return null;
        }

        FinanceProvisionPortVo financeProvisionPortVo = new FinanceProvisionPortVo();

        financeProvisionPortVo.setId( entity.getId() );
        financeProvisionPortVo.setShipId( entity.getShipId() );
        financeProvisionPortVo.setYear( entity.getYear() );
        financeProvisionPortVo.setMonth( entity.getMonth() );
        financeProvisionPortVo.setPortId( entity.getPortId() );
        financeProvisionPortVo.setPortName( entity.getPortName() );
        financeProvisionPortVo.setPurchaseDate( entity.getPurchaseDate() );
        financeProvisionPortVo.setRate( entity.getRate() );
        financeProvisionPortVo.setIsLastMonthBalance( entity.getIsLastMonthBalance() );
        financeProvisionPortVo.setCurrency( entity.getCurrency() );
        financeProvisionPortVo.setFileName( entity.getFileName() );
        // createBy and updateBy are Strings on the entity and Longs on the VO: "7" becomes 7L and
        // a null value skips the setter. A non-numeric value throws NumberFormatException out of
        // toVO and out of any list conversion calling it.
        if ( entity.getCreateBy() != null ) {
            financeProvisionPortVo.setCreateBy( Long.parseLong( entity.getCreateBy() ) );
        }
        financeProvisionPortVo.setCreateTime( entity.getCreateTime() );
        // updateBy is parsed independently of createBy, so either one can be null while the other
        // is set.
        if ( entity.getUpdateBy() != null ) {
            financeProvisionPortVo.setUpdateBy( Long.parseLong( entity.getUpdateBy() ) );
        }
        financeProvisionPortVo.setUpdateTime( entity.getUpdateTime() );
        // Soft-deleted rows are not filtered out here; the flag is simply copied onto the VO.
        financeProvisionPortVo.setIsDeleted( entity.getIsDeleted() );

        return financeProvisionPortVo;
    }

    @Override
    public List<FinanceProvisionPortVo> toVO(List<FinanceProvisionPortEntity> entities) {
        if ( entities == null ) {
            return null;
        }

        List<FinanceProvisionPortVo> list = new ArrayList<FinanceProvisionPortVo>( entities.size() );
        for ( FinanceProvisionPortEntity financeProvisionPortEntity : entities ) {
            list.add( toVO( financeProvisionPortEntity ) );
        }

        return list;
    }

    @Override
    public FinanceProvisionPortEntity toEntity(FinanceProvisionPortDto dto) {
        if ( dto == null ) {
            return null;
        }

        FinanceProvisionPortEntity financeProvisionPortEntity = new FinanceProvisionPortEntity();

        // Reverse of toDTO with the same fields; the entity's audit fields are left unset.
        financeProvisionPortEntity.setId( dto.getId() );
        financeProvisionPortEntity.setShipId( dto.getShipId() );
        financeProvisionPortEntity.setYear( dto.getYear() );
        financeProvisionPortEntity.setMonth( dto.getMonth() );
        financeProvisionPortEntity.setPortId( dto.getPortId() );
        financeProvisionPortEntity.setPortName( dto.getPortName() );
        financeProvisionPortEntity.setPurchaseDate( dto.getPurchaseDate() );
        financeProvisionPortEntity.setRate( dto.getRate() );
        financeProvisionPortEntity.setIsLastMonthBalance( dto.getIsLastMonthBalance() );
        financeProvisionPortEntity.setCurrency( dto.getCurrency() );
        financeProvisionPortEntity.setFileName( dto.getFileName() );

        return financeProvisionPortEntity;
    }

    @Override
    public List<FinanceProvisionPortEntity> toEntity(List<FinanceProvisionPortDto> dtos) {
        if ( dtos == null ) {
            return null;
        }

        // Presized to the DTO count; an empty input list gives an empty result.
        List<FinanceProvisionPortEntity> list = new ArrayList<FinanceProvisionPortEntity>( dtos.size() );
        for ( FinanceProvisionPortDto financeProvisionPortDto : dtos ) {
            list.add( toEntity( financeProvisionPortDto ) );
        }

        return list;
    }
}
