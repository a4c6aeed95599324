package com.norredex.seacon.backend.finance.mapstruct;

import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.finance.dto.FinanceShipLedgerDto;
import com.norredex.seacon.backend.finance.entity.FinanceShipLedgerEntity;
import com.norredex.seacon.backend.finance.vo.FinanceShipLedgerVo;

import org.mapstruct.Mapper;

/**
 * <p>
 * 船舶收支台账
 * </p>
 *
 */
@Mapper(componentModel = "spring")
public interface FinanceShipLedgerConverter extends EntityMapper<FinanceShipLedgerDto, FinanceShipLedgerEntity, FinanceShipLedgerVo> {
}
