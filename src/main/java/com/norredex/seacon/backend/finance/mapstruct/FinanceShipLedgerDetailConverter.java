package com.norredex.seacon.backend.finance.mapstruct;

import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.finance.dto.FinanceShipLedgerDetailDto;
import com.norredex.seacon.backend.finance.entity.FinanceShipLedgerDetailEntity;
import com.norredex.seacon.backend.finance.vo.FinanceShipLedgerDetailVo;

import org.mapstruct.Mapper;

/**
 * <p>
 * 收支明细表
 * </p>
 *
 */
@Mapper(componentModel = "spring")
public interface FinanceShipLedgerDetailConverter extends EntityMapper<FinanceShipLedgerDetailDto, FinanceShipLedgerDetailEntity, FinanceShipLedgerDetailVo> {

}
