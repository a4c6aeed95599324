/*
 * Converts victualing detail records between the persistence entity, a DTO and a VO, as a Spring
 * bean that callers obtain by injection. toDTO and toEntity copy the same eleven business fields
 * in opposite directions, from id through isLastMonthBalance. toVO copies those fields plus the
 * creation, update and deletion audit fields. Each list overload walks its input in order and
 * hands every element to the matching single-record method, so null handling sits in one place. A
 * record taken from entity to DTO and back to entity returns without audit fields, because neither
 * direction carries them.
 */
package com.norredex.seacon.backend.finance.mapstruct;

import com.norredex.seacon.backend.finance.dto.FinanceVictualingDetailDto;
import com.norredex.seacon.backend.finance.entity.FinanceVictualingDetailEntity;
import com.norredex.seacon.backend.finance.vo.FinanceVictualingDetailVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class FinanceVictualingDetailConverterImpl implements FinanceVictualingDetailConverter {

    /**
     * Reads only business fields from the entity. createBy, createTime, updateBy, updateTime and
     * isDeleted are not read here, so they are lost on this path.
     */
    @Override
    public FinanceVictualingDetailDto toDTO(FinanceVictualingDetailEntity entity) {
        // A null entity yields null rather than an empty DTO. The list overload relies on this to
        // keep a null element at its own index.
        if (entity == null) {
            return null;
        }

        FinanceVictualingDetailDto financeVictualingDetailDto = new FinanceVictualingDetailDto();

        financeVictualingDetailDto.setId(entity.getId());
        financeVictualingDetailDto.setShipId(entity.getShipId());
        financeVictualingDetailDto.setDate(entity.getDate());
        financeVictualingDetailDto.setDetails(entity.getDetails());
        financeVictualingDetailDto.setInvoiceNo(entity.getInvoiceNo());
        financeVictualingDetailDto.setConsumed(entity.getConsumed());
        financeVictualingDetailDto.setPurchased(entity.getPurchased());
        financeVictualingDetailDto.setBalance(entity.getBalance());
        financeVictualingDetailDto.setApprover(entity.getApprover());
        financeVictualingDetailDto.setRemark(entity.getRemark());
        financeVictualingDetailDto.setIsLastMonthBalance(entity.getIsLastMonthBalance());

        return financeVictualingDetailDto;
    }

    /**
     * Returns a new list of the same size and order. A null list gives null and an empty list
     * gives an empty list. A null element becomes null in place, so [e1, null] maps to [d1, null].
     */
    @Override
    public List<FinanceVictualingDetailDto> toDTO(List<FinanceVictualingDetailEntity> list) {
        if (list == null) {
            return null;
        }

        // Presized to the input size, so adding each converted element never has to grow the
        // backing array.
        List<FinanceVictualingDetailDto> list1 = new ArrayList<FinanceVictualingDetailDto>(list.size());
        for (FinanceVictualingDetailEntity financeVictualingDetailEntity : list) {
            list1.add(toDTO(financeVictualingDetailEntity));
        }

        return list1;
    }

    /**
     * Builds the read-side view with the same business fields as toDTO plus the five audit fields.
     */
    @Override
    public FinanceVictualingDetailVo toVO(FinanceVictualingDetailEntity entity) {
        if (entity == null) {
            return null;
        }

        FinanceVictualingDetailVo financeVictualingDetailVo = new FinanceVictualingDetailVo();

        financeVictualingDetailVo.setId(entity.getId());
        financeVictualingDetailVo.setShipId(entity.getShipId());
        financeVictualingDetailVo.setDate(entity.getDate());
        financeVictualingDetailVo.setDetails(entity.getDetails());
        financeVictualingDetailVo.setInvoiceNo(entity.getInvoiceNo());
        financeVictualingDetailVo.setConsumed(entity.getConsumed());
        financeVictualingDetailVo.setPurchased(entity.getPurchased());
        financeVictualingDetailVo.setBalance(entity.getBalance());
        financeVictualingDetailVo.setApprover(entity.getApprover());
        financeVictualingDetailVo.setRemark(entity.getRemark());
        financeVictualingDetailVo.setIsLastMonthBalance(entity.getIsLastMonthBalance());
        // createBy passes straight through with no conversion, unlike updateBy two lines below.
        financeVictualingDetailVo.setCreateBy(entity.getCreateBy());
        financeVictualingDetailVo.setCreateTime(entity.getCreateTime());
        // updateBy is text on the entity and is parsed to a long for the VO, so "1024" becomes
        // 1024L. When it is null, the setter is skipped and the VO field keeps its default. Empty,
        // padded or non-numeric text makes Long.parseLong throw NumberFormatException, which ends
        // this call and any list conversion containing the record.
        if (entity.getUpdateBy() != null) {
            financeVictualingDetailVo.setUpdateBy(Long.parseLong(entity.getUpdateBy()));
        }
        financeVictualingDetailVo.setUpdateTime(entity.getUpdateTime());
        financeVictualingDetailVo.setIsDeleted(entity.getIsDeleted());

        return financeVictualingDetailVo;
    }

    @Override
    public List<FinanceVictualingDetailVo> toVO(List<FinanceVictualingDetailEntity> list) {
        if (list == null) {
            return null;
        }

        List<FinanceVictualingDetailVo> list1 = new ArrayList<FinanceVictualingDetailVo>(list.size());
        for (FinanceVictualingDetailEntity financeVictualingDetailEntity : list) {
            list1.add(toVO(financeVictualingDetailEntity));
        }

        return list1;
    }

    /**
     * Builds a new entity from the eleven business fields only. Audit fields stay at the entity's
     * own defaults, so a caller that needs them must set them on the returned object.
     */
    @Override
    public FinanceVictualingDetailEntity toEntity(FinanceVictualingDetailDto dto) {
        if (dto == null) {
            return null;
        }

        FinanceVictualingDetailEntity financeVictualingDetailEntity = new FinanceVictualingDetailEntity();

        financeVictualingDetailEntity.setId(dto.getId());
        financeVictualingDetailEntity.setShipId(dto.getShipId());
        financeVictualingDetailEntity.setDate(dto.getDate());
        financeVictualingDetailEntity.setDetails(dto.getDetails());
        financeVictualingDetailEntity.setInvoiceNo(dto.getInvoiceNo());
        financeVictualingDetailEntity.setConsumed(dto.getConsumed());
        financeVictualingDetailEntity.setPurchased(dto.getPurchased());
        financeVictualingDetailEntity.setBalance(dto.getBalance());
        financeVictualingDetailEntity.setApprover(dto.getApprover());
        financeVictualingDetailEntity.setRemark(dto.getRemark());
        financeVictualingDetailEntity.setIsLastMonthBalance(dto.getIsLastMonthBalance());

        return financeVictualingDetailEntity;
    }

    /**
     * Follows the same rules as the other list overloads: null gives null, and order and null
     * elements are kept.
     */
    @Override
    public List<FinanceVictualingDetailEntity> toEntity(List<FinanceVictualingDetailDto> list) {
        if (list == null) {
            return null;
        }

        List<FinanceVictualingDetailEntity> list1 = new ArrayList<FinanceVictualingDetailEntity>(list.size());
        for (FinanceVictualingDetailDto financeVictualingDetailDto : list) {
            list1.add(toEntity(financeVictualingDetailDto));
        }

        return list1;
    }
}
