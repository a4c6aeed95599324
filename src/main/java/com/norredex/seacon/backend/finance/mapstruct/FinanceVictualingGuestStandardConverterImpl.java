/*
 * Converts guest meal-standard records, keyed by ship, year and month, between entity, DTO and VO
 * forms, as a Spring bean implementing FinanceVictualingGuestStandardConverter. toDTO and toEntity
 * copy the same seven fields: id, shipId, year, month, breakfast, lunch and dinner. toVO adds the
 * audit fields, and unlike the detail converters it parses both createBy and updateBy from text.
 * The list overloads keep order, map a null list to null, and pass each element to the
 * single-record method.
 */
package com.norredex.seacon.backend.finance.mapstruct;

import com.norredex.seacon.backend.finance.dto.FinanceVictualingGuestStandardDto;
import com.norredex.seacon.backend.finance.entity.FinanceVictualingGuestStandardEntity;
import com.norredex.seacon.backend.finance.vo.FinanceVictualingGuestStandardVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class FinanceVictualingGuestStandardConverterImpl implements FinanceVictualingGuestStandardConverter {

    /**
     * Copies the seven standard fields into a new DTO. No audit field is read from the entity.
     */
    @Override
    public FinanceVictualingGuestStandardDto toDTO(FinanceVictualingGuestStandardEntity entity) {
        // A null entity returns null, which lets the list overload keep null elements at their
        // positions.
        if (entity == null) {
            return null;
        }

        FinanceVictualingGuestStandardDto financeVictualingGuestStandardDto = new FinanceVictualingGuestStandardDto();

        financeVictualingGuestStandardDto.setId(entity.getId());
        financeVictualingGuestStandardDto.setShipId(entity.getShipId());
        // year and month are copied as separate values and are not checked against any range here.
        financeVictualingGuestStandardDto.setYear(entity.getYear());
        financeVictualingGuestStandardDto.setMonth(entity.getMonth());
        financeVictualingGuestStandardDto.setBreakfast(entity.getBreakfast());
        financeVictualingGuestStandardDto.setLunch(entity.getLunch());
        financeVictualingGuestStandardDto.setDinner(entity.getDinner());

        return financeVictualingGuestStandardDto;
    }

    /**
     * Returns a new list with one DTO per input element in the same order. A null list gives null
     * and an empty list gives an empty list.
     */
    @Override
    public List<FinanceVictualingGuestStandardDto> toDTO(List<FinanceVictualingGuestStandardEntity> list) {
        if (list == null) {
            return null;
        }

        List<FinanceVictualingGuestStandardDto> list1 = new ArrayList<FinanceVictualingGuestStandardDto>(list.size());
        for (FinanceVictualingGuestStandardEntity financeVictualingGuestStandardEntity : list) {
            list1.add(toDTO(financeVictualingGuestStandardEntity));
        }

        return list1;
    }

    /**
     * Builds the VO from the seven standard fields plus createBy, createTime, updateBy, updateTime
     * and isDeleted.
     */
    @Override
    public FinanceVictualingGuestStandardVo toVO(FinanceVictualingGuestStandardEntity entity) {
        if (entity == null) {
            return null;
        }

        FinanceVictualingGuestStandardVo financeVictualingGuestStandardVo = new FinanceVictualingGuestStandardVo();

        financeVictualingGuestStandardVo.setId(entity.getId());
        financeVictualingGuestStandardVo.setShipId(entity.getShipId());
        financeVictualingGuestStandardVo.setYear(entity.getYear());
        financeVictualingGuestStandardVo.setMonth(entity.getMonth());
        financeVictualingGuestStandardVo.setBreakfast(entity.getBreakfast());
        financeVictualingGuestStandardVo.setLunch(entity.getLunch());
        financeVictualingGuestStandardVo.setDinner(entity.getDinner());
        // In this converter createBy is text on the entity and a long on the VO, so "300" becomes
        // 300L. A null value skips the setter. Empty or non-numeric text makes Long.parseLong
        // throw NumberFormatException before any later field is set.
        if (entity.getCreateBy() != null) {
            financeVictualingGuestStandardVo.setCreateBy(Long.parseLong(entity.getCreateBy()));
        }
        financeVictualingGuestStandardVo.setCreateTime(entity.getCreateTime());
        // updateBy follows the same rule as createBy. It is parsed when present and skipped when
        // null, and invalid text throws NumberFormatException.
        if (entity.getUpdateBy() != null) {
            financeVictualingGuestStandardVo.setUpdateBy(Long.parseLong(entity.getUpdateBy()));
        }
        financeVictualingGuestStandardVo.setUpdateTime(entity.getUpdateTime());
        financeVictualingGuestStandardVo.setIsDeleted(entity.getIsDeleted());

        return financeVictualingGuestStandardVo;
    }

    /**
     * Every element goes through toVO, so one record with unparsable createBy or updateBy text
     * makes the whole list call throw.
     */
    @Override
    public List<FinanceVictualingGuestStandardVo> toVO(List<FinanceVictualingGuestStandardEntity> list) {
        if (list == null) {
            return null;
        }

        List<FinanceVictualingGuestStandardVo> list1 = new ArrayList<FinanceVictualingGuestStandardVo>(list.size());
        for (FinanceVictualingGuestStandardEntity financeVictualingGuestStandardEntity : list) {
            list1.add(toVO(financeVictualingGuestStandardEntity));
        }

        return list1;
    }

    /**
     * Builds a new entity from the seven standard fields. Audit fields stay at the entity
     * defaults, so the caller must supply them if they are needed.
     */
    @Override
    public FinanceVictualingGuestStandardEntity toEntity(FinanceVictualingGuestStandardDto dto) {
        if (dto == null) {
            return null;
        }

        FinanceVictualingGuestStandardEntity financeVictualingGuestStandardEntity = new FinanceVictualingGuestStandardEntity();

        financeVictualingGuestStandardEntity.setId(dto.getId());
        financeVictualingGuestStandardEntity.setShipId(dto.getShipId());
        financeVictualingGuestStandardEntity.setYear(dto.getYear());
        financeVictualingGuestStandardEntity.setMonth(dto.getMonth());
        financeVictualingGuestStandardEntity.setBreakfast(dto.getBreakfast());
        financeVictualingGuestStandardEntity.setLunch(dto.getLunch());
        financeVictualingGuestStandardEntity.setDinner(dto.getDinner());

        return financeVictualingGuestStandardEntity;
    }

    /**
     * Follows the same contract as the other list overloads: null gives null, and order and null
     * elements are kept.
     */
    @Override
    public List<FinanceVictualingGuestStandardEntity> toEntity(List<FinanceVictualingGuestStandardDto> list) {
        if (list == null) {
            return null;
        }

        List<FinanceVictualingGuestStandardEntity> list1 = new ArrayList<FinanceVictualingGuestStandardEntity>(list.size());
        for (FinanceVictualingGuestStandardDto financeVictualingGuestStandardDto : list) {
            list1.add(toEntity(financeVictualingGuestStandardDto));
        }

        return list1;
    }
}
