/*
 * Declares the Spring-registered MapStruct mapper for ship ledger attachments. It inherits its
 * DTO, entity and VO conversion methods from the shared EntityMapper and adds no
 * attachment-specific mappings.
 */
package com.norredex.seacon.backend.finance.mapstruct;

import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.finance.dto.FinanceShipLedgerAttachmentDto;
import com.norredex.seacon.backend.finance.entity.FinanceShipLedgerAttachmentEntity;
import com.norredex.seacon.backend.finance.vo.FinanceShipLedgerAttachmentVo;

import org.mapstruct.Mapper;

@Mapper(componentModel = "spring")
public interface FinanceShipLedgerAttachmentConverter extends
        EntityMapper<FinanceShipLedgerAttachmentDto, FinanceShipLedgerAttachmentEntity, FinanceShipLedgerAttachmentVo> {
}
