/*
 * Copies victualing records field by field between the persistence entity, the DTO and the VO, and
 * is registered as a Spring component for injection wherever FinanceVictualingConverter is
 * required. The entity is the hub: toDTO and toVO read from it and toEntity builds one, so this
 * class has no direct DTO-to-VO path. Only toVO carries the audit fields (createBy, createTime,
 * updateBy, updateTime, isDeleted), so an entity built by toEntity keeps its initial values for
 * them. Each list overload hands its elements, one at a time, to its single-object counterpart,
 * and every method returns null for a null argument.
 */
package com.norredex.seacon.backend.finance.mapstruct;

import com.norredex.seacon.backend.finance.dto.FinanceVictualingDto;
import com.norredex.seacon.backend.finance.entity.FinanceVictualingEntity;
import com.norredex.seacon.backend.finance.vo.FinanceVictualingVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class FinanceVictualingConverterImpl implements FinanceVictualingConverter {

    /**
     * Copies the thirteen business fields, from id through status, and leaves out the audit
     * fields. A new entity field must be added here, in toVO and in toEntity, or it is dropped in
     * that direction.
     */
    @Override
    public FinanceVictualingDto toDTO(FinanceVictualingEntity entity) {
        if ( entity == null ) {
            return null;
        }

        FinanceVictualingDto financeVictualingDto = new FinanceVictualingDto();

        financeVictualingDto.setId( entity.getId() );
        financeVictualingDto.setShipName( entity.getShipName() );
        financeVictualingDto.setShipId( entity.getShipId() );
        financeVictualingDto.setYear( entity.getYear() );
        financeVictualingDto.setMonth( entity.getMonth() );
        financeVictualingDto.setStartDate( entity.getStartDate() );
        financeVictualingDto.setEndDate( entity.getEndDate() );
        financeVictualingDto.setBalanceFromLastMonth( entity.getBalanceFromLastMonth() );
        financeVictualingDto.setPurchased( entity.getPurchased() );
        financeVictualingDto.setConsumed( entity.getConsumed() );
        financeVictualingDto.setCashBalanceEom( entity.getCashBalanceEom() );
        financeVictualingDto.setRemark( entity.getRemark() );
        financeVictualingDto.setStatus( entity.getStatus() );

        return financeVictualingDto;
    }

    /**
     * The result is sized to the input and keeps its order. A null element maps to a null element
     * through the single-object toDTO, so [a, null, b] gives [dtoA, null, dtoB]. An empty input
     * yields a new empty list, not null.
     */
    @Override
    public List<FinanceVictualingDto> toDTO(List<FinanceVictualingEntity> entities) {
        if ( entities == null ) {
            return null;
        }

        List<FinanceVictualingDto> list = new ArrayList<FinanceVictualingDto>( entities.size() );
        for ( FinanceVictualingEntity financeVictualingEntity : entities ) {
            list.add( toDTO( financeVictualingEntity ) );
        }

        return list;
    }

    /**
     * Copies the same business fields as toDTO plus the audit fields. createBy and createTime pass
     * straight through, while updateBy needs a String-to-Long conversion.
     */
    @Override
    public FinanceVictualingVo toVO(FinanceVictualingEntity entity) {
        if ( entity == null ) {
            return null;
        }

        FinanceVictualingVo financeVictualingVo = new FinanceVictualingVo();

        financeVictualingVo.setId( entity.getId() );
        financeVictualingVo.setShipName( entity.getShipName() );
        financeVictualingVo.setShipId( entity.getShipId() );
        financeVictualingVo.setYear( entity.getYear() );
        financeVictualingVo.setMonth( entity.getMonth() );
        financeVictualingVo.setStartDate( entity.getStartDate() );
        financeVictualingVo.setEndDate( entity.getEndDate() );
        financeVictualingVo.setBalanceFromLastMonth( entity.getBalanceFromLastMonth() );
        financeVictualingVo.setPurchased( entity.getPurchased() );
        financeVictualingVo.setConsumed( entity.getConsumed() );
        financeVictualingVo.setCashBalanceEom( entity.getCashBalanceEom() );
        financeVictualingVo.setRemark( entity.getRemark() );
        financeVictualingVo.setStatus( entity.getStatus() );
        financeVictualingVo.setCreateBy( entity.getCreateBy() );
        financeVictualingVo.setCreateTime( entity.getCreateTime() );
        // The null check keeps a null updater away from Long.parseLong, which would throw
        // NumberFormatException, and the VO's updateBy then stays at its default. A stored "42"
        // becomes 42L. A blank or non-numeric string still throws and aborts the whole conversion,
        // including any list being mapped.
        if ( entity.getUpdateBy() != null ) {
            financeVictualingVo.setUpdateBy( Long.parseLong( entity.getUpdateBy() ) );
        }
        financeVictualingVo.setUpdateTime( entity.getUpdateTime() );
        financeVictualingVo.setIsDeleted( entity.getIsDeleted() );

        return financeVictualingVo;
    }

    @Override
    public List<FinanceVictualingVo> toVO(List<FinanceVictualingEntity> entities) {
        if ( entities == null ) {
            return null;
        }

        List<FinanceVictualingVo> list = new ArrayList<FinanceVictualingVo>( entities.size() );
        for ( FinanceVictualingEntity financeVictualingEntity : entities ) {
            list.add( toVO( financeVictualingEntity ) );
        }

        return list;
    }

    /**
     * Reverses toDTO over the same thirteen fields. The audit fields and isDeleted are not set, so
     * the new entity keeps its initial values for them.
     */
    @Override
    public FinanceVictualingEntity toEntity(FinanceVictualingDto dto) {
        if ( dto == null ) {
            return null;
        }

        FinanceVictualingEntity financeVictualingEntity = new FinanceVictualingEntity();

        financeVictualingEntity.setId( dto.getId() );
        financeVictualingEntity.setShipName( dto.getShipName() );
        financeVictualingEntity.setShipId( dto.getShipId() );
        financeVictualingEntity.setYear( dto.getYear() );
        financeVictualingEntity.setMonth( dto.getMonth() );
        financeVictualingEntity.setStartDate( dto.getStartDate() );
        financeVictualingEntity.setEndDate( dto.getEndDate() );
        financeVictualingEntity.setBalanceFromLastMonth( dto.getBalanceFromLastMonth() );
        financeVictualingEntity.setPurchased( dto.getPurchased() );
        financeVictualingEntity.setConsumed( dto.getConsumed() );
        financeVictualingEntity.setCashBalanceEom( dto.getCashBalanceEom() );
        financeVictualingEntity.setRemark( dto.getRemark() );
        financeVictualingEntity.setStatus( dto.getStatus() );

        return financeVictualingEntity;
    }

    /**
     * Follows the same null, ordering and sizing rules as the list toDTO, calling toEntity on each
     * element.
     */
    @Override
    public List<FinanceVictualingEntity> toEntity(List<FinanceVictualingDto> dtos) {
        if ( dtos == null ) {
            return null;
        }

        List<FinanceVictualingEntity> list = new ArrayList<FinanceVictualingEntity>( dtos.size() );
        for ( FinanceVictualingDto financeVictualingDto : dtos ) {
            list.add( toEntity( financeVictualingDto ) );
        }

        return list;
    }
}
