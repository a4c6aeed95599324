/*
 * Serializable carrier for one provision purchase at a port in a given ship year and month, with
 * exchange rate, currency and file name, plus a list of attachment DTOs that
 * FinanceProvisionPortEntity has no field for.
 */
package com.norredex.seacon.backend.finance.dto;

import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.List;

@Data
@Accessors(chain = true)
public class FinanceProvisionPortDto implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;

    private Long shipId;

    private Integer year;

    private Integer month;

    private Long portId;

    private String portName;

    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private LocalDate purchaseDate;

    /**
     * Held as BigDecimal, so the exchange rate keeps its exact decimal digits.
     */
    private BigDecimal rate;

    private Integer isLastMonthBalance;

    private String currency;

    private String fileName;

    /** 附件 */
    private List<FinanceShipLedgerAttachmentDto> fileList;
}
