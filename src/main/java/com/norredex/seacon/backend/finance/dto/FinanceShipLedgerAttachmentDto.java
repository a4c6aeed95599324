/*
 * Serializable carrier for one ship ledger attachment: stored file path, file name, file type and
 * the businessId it is filed under.
 */
package com.norredex.seacon.backend.finance.dto;

import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;

@Data
@Accessors(chain = true)
public class FinanceShipLedgerAttachmentDto implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;

    private String filePath;

    private String fileName;

    private Long businessId;

    private String fileType;
}
