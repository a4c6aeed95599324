/*
 * Converts guest victualing detail records between entity, DTO and VO forms, as the Spring bean
 * that implements FinanceVictualingGuestDetailConverter. toDTO and toEntity mirror each other over
 * the same eighteen fields, from id through belong. toVO copies those fields and adds the audit
 * fields, parsing updateBy from text. The list overloads keep order, turn a null list into null,
 * and send every element through the single-record method, so a null element stays null at its
 * index. No value is computed. total and the meal standards are copied as stored.
 */
package com.norredex.seacon.backend.finance.mapstruct;

import com.norredex.seacon.backend.finance.dto.FinanceVictualingGuestDetailDto;
import com.norredex.seacon.backend.finance.entity.FinanceVictualingGuestDetailEntity;
import com.norredex.seacon.backend.finance.vo.FinanceVictualingGuestDetailVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class FinanceVictualingGuestDetailConverterImpl implements FinanceVictualingGuestDetailConverter {

    /**
     * Copies the eighteen business fields into a new DTO and reads no audit fields. A DTO made
     * here therefore carries no creator, timestamps or deletion flag.
     */
    @Override
    public FinanceVictualingGuestDetailDto toDTO(FinanceVictualingGuestDetailEntity entity) {
        // Returning null for a null entity lets the list overload keep null elements in place
        // rather than fail.
        if (entity == null) {
            return null;
        }

        FinanceVictualingGuestDetailDto financeVictualingGuestDetailDto = new FinanceVictualingGuestDetailDto();

        financeVictualingGuestDetailDto.setId(entity.getId());
        financeVictualingGuestDetailDto.setShipId(entity.getShipId());
        financeVictualingGuestDetailDto.setYear(entity.getYear());
        financeVictualingGuestDetailDto.setMonth(entity.getMonth());
        // detailDate is copied beside year and month, and nothing here checks that the date falls
        // in that year and month.
        financeVictualingGuestDetailDto.setDetailDate(entity.getDetailDate());
        financeVictualingGuestDetailDto.setPort(entity.getPort());
        financeVictualingGuestDetailDto.setPortId(entity.getPortId());
        financeVictualingGuestDetailDto.setGuest(entity.getGuest());
        financeVictualingGuestDetailDto.setPerson(entity.getPerson());
        financeVictualingGuestDetailDto.setBreakfast(entity.getBreakfast());
        financeVictualingGuestDetailDto.setBreakfastStandard(entity.getBreakfastStandard());
        financeVictualingGuestDetailDto.setLunch(entity.getLunch());
        financeVictualingGuestDetailDto.setLunchStandard(entity.getLunchStandard());
        financeVictualingGuestDetailDto.setDinner(entity.getDinner());
        financeVictualingGuestDetailDto.setDinnerStandard(entity.getDinnerStandard());
        // total is taken from the entity as it is. It is not recomputed from breakfast, lunch or
        // dinner, so changing a meal field through these converters leaves total unchanged.
        financeVictualingGuestDetailDto.setTotal(entity.getTotal());
        financeVictualingGuestDetailDto.setRemark(entity.getRemark());
        financeVictualingGuestDetailDto.setBelong(entity.getBelong());

        return financeVictualingGuestDetailDto;
    }

    /**
     * Converts element by element in input order. A null list gives null, an empty list gives an
     * empty list, and [e1, null, e3] gives [d1, null, d3].
     */
    @Override
    public List<FinanceVictualingGuestDetailDto> toDTO(List<FinanceVictualingGuestDetailEntity> list) {
        if (list == null) {
            return null;
        }

        // The initial capacity equals the input size, because exactly one entry is added per input
        // element.
        List<FinanceVictualingGuestDetailDto> list1 = new ArrayList<FinanceVictualingGuestDetailDto>(list.size());
        for (FinanceVictualingGuestDetailEntity financeVictualingGuestDetailEntity : list) {
            list1.add(toDTO(financeVictualingGuestDetailEntity));
        }

        return list1;
    }

    /**
     * Produces the read model: every business field that toDTO copies, then createBy, createTime,
     * updateBy, updateTime and isDeleted.
     */
    @Override
    public FinanceVictualingGuestDetailVo toVO(FinanceVictualingGuestDetailEntity entity) {
        if (entity == null) {
            return null;
        }

        FinanceVictualingGuestDetailVo financeVictualingGuestDetailVo = new FinanceVictualingGuestDetailVo();

        financeVictualingGuestDetailVo.setId(entity.getId());
        financeVictualingGuestDetailVo.setShipId(entity.getShipId());
        financeVictualingGuestDetailVo.setYear(entity.getYear());
        financeVictualingGuestDetailVo.setMonth(entity.getMonth());
        financeVictualingGuestDetailVo.setDetailDate(entity.getDetailDate());
        financeVictualingGuestDetailVo.setPort(entity.getPort());
        financeVictualingGuestDetailVo.setPortId(entity.getPortId());
        financeVictualingGuestDetailVo.setGuest(entity.getGuest());
        financeVictualingGuestDetailVo.setPerson(entity.getPerson());
        financeVictualingGuestDetailVo.setBreakfast(entity.getBreakfast());
        financeVictualingGuestDetailVo.setBreakfastStandard(entity.getBreakfastStandard());
        financeVictualingGuestDetailVo.setLunch(entity.getLunch());
        financeVictualingGuestDetailVo.setLunchStandard(entity.getLunchStandard());
        financeVictualingGuestDetailVo.setDinner(entity.getDinner());
        financeVictualingGuestDetailVo.setDinnerStandard(entity.getDinnerStandard());
        financeVictualingGuestDetailVo.setTotal(entity.getTotal());
        financeVictualingGuestDetailVo.setRemark(entity.getRemark());
        financeVictualingGuestDetailVo.setBelong(entity.getBelong());
        // createBy is assigned directly, with no parsing step like the one applied to updateBy
        // below.
        financeVictualingGuestDetailVo.setCreateBy(entity.getCreateBy());
        financeVictualingGuestDetailVo.setCreateTime(entity.getCreateTime());
        // The entity holds updateBy as text, and the VO gets it parsed as a long, so "57" becomes
        // 57L. A null value skips the setter and leaves the VO default. Empty, padded or
        // non-numeric text throws NumberFormatException and stops the conversion, including a
        // whole list conversion.
        if (entity.getUpdateBy() != null) {
            financeVictualingGuestDetailVo.setUpdateBy(Long.parseLong(entity.getUpdateBy()));
        }
        financeVictualingGuestDetailVo.setUpdateTime(entity.getUpdateTime());
        financeVictualingGuestDetailVo.setIsDeleted(entity.getIsDeleted());

        return financeVictualingGuestDetailVo;
    }

    /**
     * Delegates each element to toVO, so one element with unparsable updateBy text makes the whole
     * list call throw.
     */
    @Override
    public List<FinanceVictualingGuestDetailVo> toVO(List<FinanceVictualingGuestDetailEntity> list) {
        if (list == null) {
            return null;
        }

        List<FinanceVictualingGuestDetailVo> list1 = new ArrayList<FinanceVictualingGuestDetailVo>(list.size());
        for (FinanceVictualingGuestDetailEntity financeVictualingGuestDetailEntity : list) {
            list1.add(toVO(financeVictualingGuestDetailEntity));
        }

        return list1;
    }

    /**
     * Maps the DTO back to a fresh entity using business fields only. Audit fields keep the
     * entity's defaults, so a caller that needs them sets them afterwards.
     */
    @Override
    public FinanceVictualingGuestDetailEntity toEntity(FinanceVictualingGuestDetailDto dto) {
        if (dto == null) {
            return null;
        }

        FinanceVictualingGuestDetailEntity financeVictualingGuestDetailEntity = new FinanceVictualingGuestDetailEntity();

        financeVictualingGuestDetailEntity.setId(dto.getId());
        financeVictualingGuestDetailEntity.setShipId(dto.getShipId());
        financeVictualingGuestDetailEntity.setYear(dto.getYear());
        financeVictualingGuestDetailEntity.setMonth(dto.getMonth());
        financeVictualingGuestDetailEntity.setDetailDate(dto.getDetailDate());
        financeVictualingGuestDetailEntity.setPort(dto.getPort());
        financeVictualingGuestDetailEntity.setPortId(dto.getPortId());
        financeVictualingGuestDetailEntity.setGuest(dto.getGuest());
        financeVictualingGuestDetailEntity.setPerson(dto.getPerson());
        financeVictualingGuestDetailEntity.setBreakfast(dto.getBreakfast());
        financeVictualingGuestDetailEntity.setBreakfastStandard(dto.getBreakfastStandard());
        financeVictualingGuestDetailEntity.setLunch(dto.getLunch());
        financeVictualingGuestDetailEntity.setLunchStandard(dto.getLunchStandard());
        financeVictualingGuestDetailEntity.setDinner(dto.getDinner());
        financeVictualingGuestDetailEntity.setDinnerStandard(dto.getDinnerStandard());
        // total is stored exactly as the DTO supplies it. Nothing here checks it against the meal
        // fields.
        financeVictualingGuestDetailEntity.setTotal(dto.getTotal());
        financeVictualingGuestDetailEntity.setRemark(dto.getRemark());
        financeVictualingGuestDetailEntity.setBelong(dto.getBelong());

        return financeVictualingGuestDetailEntity;
    }

    /**
     * Uses the same contract as the other list overloads: null gives null, and size, order and
     * null elements are kept.
     */
    @Override
    public List<FinanceVictualingGuestDetailEntity> toEntity(List<FinanceVictualingGuestDetailDto> list) {
        if (list == null) {
            return null;
        }

        List<FinanceVictualingGuestDetailEntity> list1 = new ArrayList<FinanceVictualingGuestDetailEntity>(list.size());
        for (FinanceVictualingGuestDetailDto financeVictualingGuestDetailDto : list) {
            list1.add(toEntity(financeVictualingGuestDetailDto));
        }

        return list1;
    }
}
