/*
 * Declares the crew-detail mapper by binding EntityMapper to the crew-detail DTO, entity and VO
 * types. With componentModel "spring", MapStruct exposes its implementation as an injectable
 * Spring bean.
 */
package com.norredex.seacon.backend.finance.mapstruct;

import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.finance.dto.FinanceVictualingCrewDetailDto;
import com.norredex.seacon.backend.finance.entity.FinanceVictualingCrewDetailEntity;
import com.norredex.seacon.backend.finance.vo.FinanceVictualingCrewDetailVo;

import org.mapstruct.Mapper;

@Mapper(componentModel = "spring")
public interface FinanceVictualingCrewDetailConverter extends EntityMapper<FinanceVictualingCrewDetailDto, FinanceVictualingCrewDetailEntity, FinanceVictualingCrewDetailVo> {
}
