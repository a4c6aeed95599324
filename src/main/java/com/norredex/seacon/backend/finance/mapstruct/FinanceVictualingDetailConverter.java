/*
 * Declares the victualing-detail mapper by binding EntityMapper to the detail DTO, entity and VO.
 * With componentModel "spring", Spring injects its implementation wherever this interface is
 * required.
 */
package com.norredex.seacon.backend.finance.mapstruct;

import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.finance.dto.FinanceVictualingDetailDto;
import com.norredex.seacon.backend.finance.entity.FinanceVictualingDetailEntity;
import com.norredex.seacon.backend.finance.vo.FinanceVictualingDetailVo;

import org.mapstruct.Mapper;

@Mapper(componentModel = "spring")
public interface FinanceVictualingDetailConverter extends EntityMapper<FinanceVictualingDetailDto, FinanceVictualingDetailEntity, FinanceVictualingDetailVo> {
}
