package com.norredex.seacon.backend.finance.mapstruct;

import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.finance.dto.FinanceVictualingDto;
import com.norredex.seacon.backend.finance.entity.FinanceVictualingEntity;
import com.norredex.seacon.backend.finance.vo.FinanceVictualingVo;

import org.mapstruct.Mapper;

/**
 * <p>
 * 财务伙食费结算与申请表
 * </p>
 *
 */
@Mapper(componentModel = "spring")
public interface FinanceVictualingConverter extends EntityMapper<FinanceVictualingDto, FinanceVictualingEntity, FinanceVictualingVo> {

}
