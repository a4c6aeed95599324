package com.norredex.seacon.backend.finance.mapstruct;

import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.finance.dto.FinanceVictualingGuestDetailDto;
import com.norredex.seacon.backend.finance.entity.FinanceVictualingGuestDetailEntity;
import com.norredex.seacon.backend.finance.vo.FinanceVictualingGuestDetailVo;

import org.mapstruct.Mapper;

/**
 * 伙食费-客人明细 信息表 Converter
 */
@Mapper(componentModel = "spring")
public interface FinanceVictualingGuestDetailConverter extends EntityMapper<FinanceVictualingGuestDetailDto, FinanceVictualingGuestDetailEntity, FinanceVictualingGuestDetailVo> {
}
