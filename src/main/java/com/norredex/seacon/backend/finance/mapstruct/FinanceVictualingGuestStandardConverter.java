package com.norredex.seacon.backend.finance.mapstruct;

import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.finance.dto.FinanceVictualingGuestStandardDto;
import com.norredex.seacon.backend.finance.entity.FinanceVictualingGuestStandardEntity;
import com.norredex.seacon.backend.finance.vo.FinanceVictualingGuestStandardVo;

import org.mapstruct.Mapper;

/**
 * 伙食费-餐饮标准 信息表 Converter
 */
@Mapper(componentModel = "spring")
public interface FinanceVictualingGuestStandardConverter extends EntityMapper<FinanceVictualingGuestStandardDto, FinanceVictualingGuestStandardEntity, FinanceVictualingGuestStandardVo> {
}
