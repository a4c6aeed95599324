/*
 * Implements FinanceVictualingCrewDetailConverter as a Spring component that copies per-crew
 * victualing rows, holding ship, period, crew, rank, dates and cost figures, between entity, DTO
 * and VO. Data moves only through the entity: toDTO and toVO read it, toEntity builds it, and the
 * three list overloads loop over their single-object counterparts. Crew and rank names come both
 * as a plain and as an En variant, and the two are carried together. Audit information reaches the
 * VO only, where the updater is converted from text to a number and createBy passes through
 * unchanged. A null argument yields null rather than an empty object.
 */
package com.norredex.seacon.backend.finance.mapstruct;

import com.norredex.seacon.backend.finance.dto.FinanceVictualingCrewDetailDto;
import com.norredex.seacon.backend.finance.entity.FinanceVictualingCrewDetailEntity;
import com.norredex.seacon.backend.finance.vo.FinanceVictualingCrewDetailVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class FinanceVictualingCrewDetailConverterImpl implements FinanceVictualingCrewDetailConverter {

    /**
     * Maps the sixteen business fields, from id to remark, and leaves out the audit fields. A new
     * entity field must be added here, in toVO and in toEntity, or it silently disappears in that
     * direction.
     */
    @Override
    public FinanceVictualingCrewDetailDto toDTO(FinanceVictualingCrewDetailEntity entity) {
        if ( entity == null ) {
            return null;
        }

        FinanceVictualingCrewDetailDto financeVictualingCrewDetailDto = new FinanceVictualingCrewDetailDto();

        financeVictualingCrewDetailDto.setId( entity.getId() );
        financeVictualingCrewDetailDto.setShipId( entity.getShipId() );
        financeVictualingCrewDetailDto.setYear( entity.getYear() );
        financeVictualingCrewDetailDto.setMonth( entity.getMonth() );
        financeVictualingCrewDetailDto.setCrewId( entity.getCrewId() );
        financeVictualingCrewDetailDto.setCrewName( entity.getCrewName() );
        financeVictualingCrewDetailDto.setCrewNameEn( entity.getCrewNameEn() );
        financeVictualingCrewDetailDto.setRankId( entity.getRankId() );
        financeVictualingCrewDetailDto.setRankName( entity.getRankName() );
        financeVictualingCrewDetailDto.setRankNameEn( entity.getRankNameEn() );
        financeVictualingCrewDetailDto.setStartDate( entity.getStartDate() );
        financeVictualingCrewDetailDto.setEndDate( entity.getEndDate() );
        // days, standard and monthlyCost are copied as stored. Nothing is recomputed here, so if
        // the three disagree on the entity, they disagree on the DTO too.
        financeVictualingCrewDetailDto.setDays( entity.getDays() );
        financeVictualingCrewDetailDto.setStandard( entity.getStandard() );
        financeVictualingCrewDetailDto.setMonthlyCost( entity.getMonthlyCost() );
        financeVictualingCrewDetailDto.setRemark( entity.getRemark() );

        return financeVictualingCrewDetailDto;
    }

    /**
     * The result list is pre-sized to the input and keeps its order. A null element becomes a null
     * element, and an empty input gives a new empty list rather than null.
     */
    @Override
    public List<FinanceVictualingCrewDetailDto> toDTO(List<FinanceVictualingCrewDetailEntity> entities) {
        if ( entities == null ) {
            return null;
        }

        List<FinanceVictualingCrewDetailDto> list = new ArrayList<FinanceVictualingCrewDetailDto>( entities.size() );
        for ( FinanceVictualingCrewDetailEntity financeVictualingCrewDetailEntity : entities ) {
            list.add( toDTO( financeVictualingCrewDetailEntity ) );
        }

        return list;
    }

    /**
     * Adds createBy, createTime, updateBy, updateTime and isDeleted to the business fields of
     * toDTO, so the VO holds the full record including the isDeleted flag.
     */
    @Override
    public FinanceVictualingCrewDetailVo toVO(FinanceVictualingCrewDetailEntity entity) {
        if ( entity == null ) {
            return null;
        }

        FinanceVictualingCrewDetailVo financeVictualingCrewDetailVo = new FinanceVictualingCrewDetailVo();

        financeVictualingCrewDetailVo.setId( entity.getId() );
        financeVictualingCrewDetailVo.setShipId( entity.getShipId() );
        financeVictualingCrewDetailVo.setYear( entity.getYear() );
        financeVictualingCrewDetailVo.setMonth( entity.getMonth() );
        financeVictualingCrewDetailVo.setCrewId( entity.getCrewId() );
        financeVictualingCrewDetailVo.setCrewName( entity.getCrewName() );
        financeVictualingCrewDetailVo.setCrewNameEn( entity.getCrewNameEn() );
        financeVictualingCrewDetailVo.setRankId( entity.getRankId() );
        financeVictualingCrewDetailVo.setRankName( entity.getRankName() );
        financeVictualingCrewDetailVo.setRankNameEn( entity.getRankNameEn() );
        financeVictualingCrewDetailVo.setStartDate( entity.getStartDate() );
        financeVictualingCrewDetailVo.setEndDate( entity.getEndDate() );
        financeVictualingCrewDetailVo.setDays( entity.getDays() );
        financeVictualingCrewDetailVo.setStandard( entity.getStandard() );
        financeVictualingCrewDetailVo.setMonthlyCost( entity.getMonthlyCost() );
        financeVictualingCrewDetailVo.setRemark( entity.getRemark() );
        financeVictualingCrewDetailVo.setCreateBy( entity.getCreateBy() );
        financeVictualingCrewDetailVo.setCreateTime( entity.getCreateTime() );
        // The null check keeps a null updater away from Long.parseLong, which would throw
        // NumberFormatException; the VO's updateBy then stays at its default. A stored "1001"
        // becomes 1001L. An unparsable string still throws, which aborts this record and, through
        // toVO on a list, the whole list.
        if ( entity.getUpdateBy() != null ) {
            financeVictualingCrewDetailVo.setUpdateBy( Long.parseLong( entity.getUpdateBy() ) );
        }
        financeVictualingCrewDetailVo.setUpdateTime( entity.getUpdateTime() );
        financeVictualingCrewDetailVo.setIsDeleted( entity.getIsDeleted() );

        return financeVictualingCrewDetailVo;
    }

    @Override
    public List<FinanceVictualingCrewDetailVo> toVO(List<FinanceVictualingCrewDetailEntity> entities) {
        if ( entities == null ) {
            return null;
        }

        List<FinanceVictualingCrewDetailVo> list = new ArrayList<FinanceVictualingCrewDetailVo>( entities.size() );
        for ( FinanceVictualingCrewDetailEntity financeVictualingCrewDetailEntity : entities ) {
            list.add( toVO( financeVictualingCrewDetailEntity ) );
        }

        return list;
    }

    /**
     * Rebuilds the entity from the same sixteen business fields that toDTO produces. The audit
     * fields and isDeleted are not touched, so a DTO-to-entity-to-DTO round trip keeps the
     * business data but nothing about who changed the record.
     */
    @Override
    public FinanceVictualingCrewDetailEntity toEntity(FinanceVictualingCrewDetailDto dto) {
        if ( dto == null ) {
            return null;
        }

        FinanceVictualingCrewDetailEntity financeVictualingCrewDetailEntity = new FinanceVictualingCrewDetailEntity();

        financeVictualingCrewDetailEntity.setId( dto.getId() );
        financeVictualingCrewDetailEntity.setShipId( dto.getShipId() );
        financeVictualingCrewDetailEntity.setYear( dto.getYear() );
        financeVictualingCrewDetailEntity.setMonth( dto.getMonth() );
        financeVictualingCrewDetailEntity.setCrewId( dto.getCrewId() );
        financeVictualingCrewDetailEntity.setCrewName( dto.getCrewName() );
        financeVictualingCrewDetailEntity.setCrewNameEn( dto.getCrewNameEn() );
        financeVictualingCrewDetailEntity.setRankId( dto.getRankId() );
        financeVictualingCrewDetailEntity.setRankName( dto.getRankName() );
        financeVictualingCrewDetailEntity.setRankNameEn( dto.getRankNameEn() );
        financeVictualingCrewDetailEntity.setStartDate( dto.getStartDate() );
        financeVictualingCrewDetailEntity.setEndDate( dto.getEndDate() );
        financeVictualingCrewDetailEntity.setDays( dto.getDays() );
        financeVictualingCrewDetailEntity.setStandard( dto.getStandard() );
        financeVictualingCrewDetailEntity.setMonthlyCost( dto.getMonthlyCost() );
        financeVictualingCrewDetailEntity.setRemark( dto.getRemark() );

        return financeVictualingCrewDetailEntity;
    }

    /**
     * Uses the same rules as the other list overloads: null in gives null out, a null element
     * stays null, and order and size are preserved.
     */
    @Override
    public List<FinanceVictualingCrewDetailEntity> toEntity(List<FinanceVictualingCrewDetailDto> dtos) {
        if ( dtos == null ) {
            return null;
        }

        List<FinanceVictualingCrewDetailEntity> list = new ArrayList<FinanceVictualingCrewDetailEntity>( dtos.size() );
        for ( FinanceVictualingCrewDetailDto financeVictualingCrewDetailDto : dtos ) {
            list.add( toEntity( financeVictualingCrewDetailDto ) );
        }

        return list;
    }
}
