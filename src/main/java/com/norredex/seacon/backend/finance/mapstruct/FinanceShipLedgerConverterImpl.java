/*
 * Converts monthly ship ledger records between the persisted entity, the DTO and the view object.
 * A record holds the ship, year, month, date range, opening balance, income, payout, month-end
 * cash balance and status. The interface it implements extends EntityMapper with those three
 * types, and the @Component annotation registers this class as a Spring bean. Single-record
 * methods copy fields one by one and return null for null input, and list methods call them per
 * element in input order. No value is computed: the month-end balance is carried over as stored,
 * not derived from the opening balance, income and payout.
 */
package com.norredex.seacon.backend.finance.mapstruct;

import com.norredex.seacon.backend.finance.dto.FinanceShipLedgerDto;
import com.norredex.seacon.backend.finance.entity.FinanceShipLedgerEntity;
import com.norredex.seacon.backend.finance.vo.FinanceShipLedgerVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class FinanceShipLedgerConverterImpl implements FinanceShipLedgerConverter {

    @Override
    public FinanceShipLedgerDto toDTO(FinanceShipLedgerEntity entity) {
        // Null in gives null out, which lets the list method map null elements to null entries
        // instead of failing.
        if ( entity == null ) {
            return null;
        }

        FinanceShipLedgerDto financeShipLedgerDto = new FinanceShipLedgerDto();

        // Twelve ledger fields are copied, and the entity's creation, update and deletion fields
        // are left out of the DTO.
        financeShipLedgerDto.setId( entity.getId() );
        financeShipLedgerDto.setShipName( entity.getShipName() );
        financeShipLedgerDto.setShipId( entity.getShipId() );
        financeShipLedgerDto.setYear( entity.getYear() );
        financeShipLedgerDto.setMonth( entity.getMonth() );
        financeShipLedgerDto.setStartDate( entity.getStartDate() );
        financeShipLedgerDto.setEndDate( entity.getEndDate() );
        financeShipLedgerDto.setBalanceFromLastMonth( entity.getBalanceFromLastMonth() );
        financeShipLedgerDto.setIncome( entity.getIncome() );
        financeShipLedgerDto.setPayout( entity.getPayout() );
        financeShipLedgerDto.setCashBalanceEom( entity.getCashBalanceEom() );
        financeShipLedgerDto.setStatus( entity.getStatus() );

        return financeShipLedgerDto;
    }

    @Override
    public List<FinanceShipLedgerDto> toDTO(List<FinanceShipLedgerEntity> entities) {
        if ( entities == null ) {
            return null;
        }

        // The list is sized to the input. For example, entities for January and February give two
        // DTOs in that same order, and an empty list gives an empty list.
        List<FinanceShipLedgerDto> list = new ArrayList<FinanceShipLedgerDto>( entities.size() );
        for ( FinanceShipLedgerEntity financeShipLedgerEntity : entities ) {
            list.add( toDTO( financeShipLedgerEntity ) );
        }

        return list;
    }

    @Override
    public FinanceShipLedgerVo toVO(FinanceShipLedgerEntity entity) {
        if ( entity == null ) {
            return null;
        }

        FinanceShipLedgerVo financeShipLedgerVo = new FinanceShipLedgerVo();

        financeShipLedgerVo.setId( entity.getId() );
        financeShipLedgerVo.setShipName( entity.getShipName() );
        financeShipLedgerVo.setShipId( entity.getShipId() );
        financeShipLedgerVo.setYear( entity.getYear() );
        financeShipLedgerVo.setMonth( entity.getMonth() );
        financeShipLedgerVo.setStartDate( entity.getStartDate() );
        financeShipLedgerVo.setEndDate( entity.getEndDate() );
        financeShipLedgerVo.setBalanceFromLastMonth( entity.getBalanceFromLastMonth() );
        financeShipLedgerVo.setIncome( entity.getIncome() );
        financeShipLedgerVo.setPayout( entity.getPayout() );
        financeShipLedgerVo.setCashBalanceEom( entity.getCashBalanceEom() );
        financeShipLedgerVo.setStatus( entity.getStatus() );
        // Beyond the twelve ledger fields, the view also gets the five audit fields (creator,
        // creation time, updater, update time, deletion flag), which only this path copies.
        financeShipLedgerVo.setCreateBy( entity.getCreateBy() );
        financeShipLedgerVo.setCreateTime( entity.getCreateTime() );
        financeShipLedgerVo.setUpdateBy( entity.getUpdateBy() );
        financeShipLedgerVo.setUpdateTime( entity.getUpdateTime() );
        financeShipLedgerVo.setIsDeleted( entity.getIsDeleted() );

        return financeShipLedgerVo;
    }

    @Override
    public List<FinanceShipLedgerVo> toVO(List<FinanceShipLedgerEntity> entities) {
        if ( entities == null ) {
            return null;
        }

        List<FinanceShipLedgerVo> list = new ArrayList<FinanceShipLedgerVo>( entities.size() );
        for ( FinanceShipLedgerEntity financeShipLedgerEntity : entities ) {
            list.add( toVO( financeShipLedgerEntity ) );
        }

        return list;
    }

    @Override
    public FinanceShipLedgerEntity toEntity(FinanceShipLedgerDto dto) {
        if ( dto == null ) {
            return null;
        }

        // Each call creates a new entity from the DTO's twelve fields. Its audit fields therefore
        // hold whatever a new entity starts with, not the values of any stored row with the same
        // id.
        FinanceShipLedgerEntity financeShipLedgerEntity = new FinanceShipLedgerEntity();

        financeShipLedgerEntity.setId( dto.getId() );
        financeShipLedgerEntity.setShipName( dto.getShipName() );
        financeShipLedgerEntity.setShipId( dto.getShipId() );
        financeShipLedgerEntity.setYear( dto.getYear() );
        financeShipLedgerEntity.setMonth( dto.getMonth() );
        financeShipLedgerEntity.setStartDate( dto.getStartDate() );
        financeShipLedgerEntity.setEndDate( dto.getEndDate() );
        financeShipLedgerEntity.setBalanceFromLastMonth( dto.getBalanceFromLastMonth() );
        financeShipLedgerEntity.setIncome( dto.getIncome() );
        financeShipLedgerEntity.setPayout( dto.getPayout() );
        financeShipLedgerEntity.setCashBalanceEom( dto.getCashBalanceEom() );
        financeShipLedgerEntity.setStatus( dto.getStatus() );

        return financeShipLedgerEntity;
    }

    @Override
    public List<FinanceShipLedgerEntity> toEntity(List<FinanceShipLedgerDto> dtos) {
        if ( dtos == null ) {
            return null;
        }

        // A null list gives null. Otherwise the result has one entity per DTO, in order, and null
        // DTOs become null entries.
        List<FinanceShipLedgerEntity> list = new ArrayList<FinanceShipLedgerEntity>( dtos.size() );
        for ( FinanceShipLedgerDto financeShipLedgerDto : dtos ) {
            list.add( toEntity( financeShipLedgerDto ) );
        }

        return list;
    }
}
