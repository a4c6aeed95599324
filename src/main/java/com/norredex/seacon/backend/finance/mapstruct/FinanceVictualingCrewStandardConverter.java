/*
 * Declares the crew-standard mapper by binding EntityMapper to the crew-standard DTO, entity and
 * VO. With componentModel "spring", the implementing class is registered as a Spring bean for
 * injection.
 */
package com.norredex.seacon.backend.finance.mapstruct;

import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.finance.dto.FinanceVictualingCrewStandardDto;
import com.norredex.seacon.backend.finance.entity.FinanceVictualingCrewStandardEntity;
import com.norredex.seacon.backend.finance.vo.FinanceVictualingCrewStandardVo;

import org.mapstruct.Mapper;

@Mapper(componentModel = "spring")
public interface FinanceVictualingCrewStandardConverter extends EntityMapper<FinanceVictualingCrewStandardDto, FinanceVictualingCrewStandardEntity, FinanceVictualingCrewStandardVo> {
}
