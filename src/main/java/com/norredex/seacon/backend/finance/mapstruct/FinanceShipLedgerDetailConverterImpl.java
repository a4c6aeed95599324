/*
 * Converts ship income and expense detail entries between the persisted entity, the DTO and the
 * view object, singly or as lists. Each entry carries the ship, date, type, expense type and
 * details, amount, and a foreign-currency flag with currency, rate and exchanged amount. It also
 * holds the invoice number, offshore-approval flag, approver, belong, remark and an attachment
 * path. The field sets differ by direction: the DTO and entity share the attachment path, while
 * only the view receives audit fields, approval time and status, and the sub-module code, and it
 * does not receive the attachment path. List methods pass each element to the single-record
 * methods, so null handling is the same everywhere.
 */
package com.norredex.seacon.backend.finance.mapstruct;

import com.norredex.seacon.backend.finance.dto.FinanceShipLedgerDetailDto;
import com.norredex.seacon.backend.finance.entity.FinanceShipLedgerDetailEntity;
import com.norredex.seacon.backend.finance.vo.FinanceShipLedgerDetailVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class FinanceShipLedgerDetailConverterImpl implements FinanceShipLedgerDetailConverter {

    @Override
    public FinanceShipLedgerDetailDto toDTO(FinanceShipLedgerDetailEntity entity) {
        // Returns null for a null entity rather than an empty DTO, so null list elements map to
        // null entries.
        if ( entity == null ) {
            return null;
        }

        FinanceShipLedgerDetailDto financeShipLedgerDetailDto = new FinanceShipLedgerDetailDto();

        // Eighteen fields are copied, ending with the attachment path. Approval time, approval
        // status, sub-module code and the audit fields stay behind on the entity.
        financeShipLedgerDetailDto.setId( entity.getId() );
        financeShipLedgerDetailDto.setShipName( entity.getShipName() );
        financeShipLedgerDetailDto.setShipId( entity.getShipId() );
        financeShipLedgerDetailDto.setDate( entity.getDate() );
        financeShipLedgerDetailDto.setType( entity.getType() );
        financeShipLedgerDetailDto.setExpenseType( entity.getExpenseType() );
        financeShipLedgerDetailDto.setExpenseDetails( entity.getExpenseDetails() );
        // Amount, rate and exchanged amount are copied as three separate values. Nothing here
        // recomputes the exchanged amount from the amount and the rate, so a changed rate leaves
        // the exchanged amount as it was.
        financeShipLedgerDetailDto.setAmount( entity.getAmount() );
        financeShipLedgerDetailDto.setIsForeignCurrency( entity.getIsForeignCurrency() );
        financeShipLedgerDetailDto.setCurrency( entity.getCurrency() );
        financeShipLedgerDetailDto.setRate( entity.getRate() );
        financeShipLedgerDetailDto.setExchangedAmount( entity.getExchangedAmount() );
        financeShipLedgerDetailDto.setInvoiceNo( entity.getInvoiceNo() );
        financeShipLedgerDetailDto.setIsOffshoreApproval( entity.getIsOffshoreApproval() );
        financeShipLedgerDetailDto.setApprover( entity.getApprover() );
        financeShipLedgerDetailDto.setBelong( entity.getBelong() );
        financeShipLedgerDetailDto.setRemark( entity.getRemark() );
        financeShipLedgerDetailDto.setAttachPath( entity.getAttachPath() );

        return financeShipLedgerDetailDto;
    }

    @Override
    public List<FinanceShipLedgerDetailDto> toDTO(List<FinanceShipLedgerDetailEntity> entities) {
        if ( entities == null ) {
            return null;
        }

        // An input of four entries gives four DTOs in the same order, and a null entry gives a
        // null element because the single-record method returns null for it.
        List<FinanceShipLedgerDetailDto> list = new ArrayList<FinanceShipLedgerDetailDto>( entities.size() );
        for ( FinanceShipLedgerDetailEntity financeShipLedgerDetailEntity : entities ) {
            list.add( toDTO( financeShipLedgerDetailEntity ) );
        }

        return list;
    }

    @Override
    public FinanceShipLedgerDetailVo toVO(FinanceShipLedgerDetailEntity entity) {
        if ( entity == null ) {
            return null;
        }

        FinanceShipLedgerDetailVo financeShipLedgerDetailVo = new FinanceShipLedgerDetailVo();

        // The view receives seventeen shared fields, which is everything the DTO gets except the
        // attachment path, and then the audit, approval and sub-module fields.
        financeShipLedgerDetailVo.setId( entity.getId() );
        financeShipLedgerDetailVo.setShipName( entity.getShipName() );
        financeShipLedgerDetailVo.setShipId( entity.getShipId() );
        financeShipLedgerDetailVo.setDate( entity.getDate() );
        financeShipLedgerDetailVo.setType( entity.getType() );
        financeShipLedgerDetailVo.setExpenseType( entity.getExpenseType() );
        financeShipLedgerDetailVo.setExpenseDetails( entity.getExpenseDetails() );
        financeShipLedgerDetailVo.setAmount( entity.getAmount() );
        financeShipLedgerDetailVo.setIsForeignCurrency( entity.getIsForeignCurrency() );
        financeShipLedgerDetailVo.setCurrency( entity.getCurrency() );
        financeShipLedgerDetailVo.setRate( entity.getRate() );
        financeShipLedgerDetailVo.setExchangedAmount( entity.getExchangedAmount() );
        financeShipLedgerDetailVo.setInvoiceNo( entity.getInvoiceNo() );
        financeShipLedgerDetailVo.setIsOffshoreApproval( entity.getIsOffshoreApproval() );
        financeShipLedgerDetailVo.setApprover( entity.getApprover() );
        financeShipLedgerDetailVo.setBelong( entity.getBelong() );
        financeShipLedgerDetailVo.setRemark( entity.getRemark() );
        // These eight fields reach only the view. Callers that need them must convert from the
        // entity, because a DTO cannot supply them.
        financeShipLedgerDetailVo.setCreateBy( entity.getCreateBy() );
        financeShipLedgerDetailVo.setCreateTime( entity.getCreateTime() );
        financeShipLedgerDetailVo.setUpdateBy( entity.getUpdateBy() );
        financeShipLedgerDetailVo.setUpdateTime( entity.getUpdateTime() );
        financeShipLedgerDetailVo.setIsDeleted( entity.getIsDeleted() );
        financeShipLedgerDetailVo.setApproveTime( entity.getApproveTime() );
        financeShipLedgerDetailVo.setApproveStatus( entity.getApproveStatus() );
        financeShipLedgerDetailVo.setSubModuleCode( entity.getSubModuleCode() );

        return financeShipLedgerDetailVo;
    }

    @Override
    public List<FinanceShipLedgerDetailVo> toVO(List<FinanceShipLedgerDetailEntity> entities) {
        if ( entities == null ) {
            return null;
        }

        // The list is sized to the input and filled in order. An empty list gives an empty list,
        // and a null list gives null.
        List<FinanceShipLedgerDetailVo> list = new ArrayList<FinanceShipLedgerDetailVo>( entities.size() );
        for ( FinanceShipLedgerDetailEntity financeShipLedgerDetailEntity : entities ) {
            list.add( toVO( financeShipLedgerDetailEntity ) );
        }

        return list;
    }

    @Override
    public FinanceShipLedgerDetailEntity toEntity(FinanceShipLedgerDetailDto dto) {
        if ( dto == null ) {
            return null;
        }

        // A new entity gets the same eighteen fields the DTO carries, so approval time, approval
        // status, sub-module code and audit fields keep a new entity's starting values.
        // toEntity(toDTO(e)) therefore drops those values from e.
        FinanceShipLedgerDetailEntity financeShipLedgerDetailEntity = new FinanceShipLedgerDetailEntity();

        financeShipLedgerDetailEntity.setId( dto.getId() );
        financeShipLedgerDetailEntity.setShipName( dto.getShipName() );
        financeShipLedgerDetailEntity.setShipId( dto.getShipId() );
        financeShipLedgerDetailEntity.setDate( dto.getDate() );
        financeShipLedgerDetailEntity.setType( dto.getType() );
        financeShipLedgerDetailEntity.setExpenseType( dto.getExpenseType() );
        financeShipLedgerDetailEntity.setExpenseDetails( dto.getExpenseDetails() );
        financeShipLedgerDetailEntity.setAmount( dto.getAmount() );
        financeShipLedgerDetailEntity.setIsForeignCurrency( dto.getIsForeignCurrency() );
        financeShipLedgerDetailEntity.setCurrency( dto.getCurrency() );
        financeShipLedgerDetailEntity.setRate( dto.getRate() );
        financeShipLedgerDetailEntity.setExchangedAmount( dto.getExchangedAmount() );
        financeShipLedgerDetailEntity.setInvoiceNo( dto.getInvoiceNo() );
        financeShipLedgerDetailEntity.setIsOffshoreApproval( dto.getIsOffshoreApproval() );
        financeShipLedgerDetailEntity.setApprover( dto.getApprover() );
        financeShipLedgerDetailEntity.setBelong( dto.getBelong() );
        financeShipLedgerDetailEntity.setRemark( dto.getRemark() );
        financeShipLedgerDetailEntity.setAttachPath( dto.getAttachPath() );

        return financeShipLedgerDetailEntity;
    }

    @Override
    public List<FinanceShipLedgerDetailEntity> toEntity(List<FinanceShipLedgerDetailDto> dtos) {
        if ( dtos == null ) {
            return null;
        }

        // Follows the same pattern as the other list methods: null gives null, otherwise one
        // entity per DTO in input order.
        List<FinanceShipLedgerDetailEntity> list = new ArrayList<FinanceShipLedgerDetailEntity>( dtos.size() );
        for ( FinanceShipLedgerDetailDto financeShipLedgerDetailDto : dtos ) {
            list.add( toEntity( financeShipLedgerDetailDto ) );
        }

        return list;
    }
}
