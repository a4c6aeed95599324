/*
 * MyBatis-Plus entity for table finance_ship_ledger_attachment, one stored file with its path,
 * name, type and businessId; equals and hashCode also cover the inherited fields.
 */
package com.norredex.seacon.backend.finance.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseAssignIDEntity;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

@EqualsAndHashCode(callSuper = true)
@Data
@Accessors(chain = true)
@TableName("finance_ship_ledger_attachment")
public class FinanceShipLedgerAttachmentEntity extends BaseAssignIDEntity {

    private static final long serialVersionUID = 1L;

    private String filePath;

    private String fileName;

    private Long businessId;

    private String fileType;
}
