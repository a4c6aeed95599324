/*
 * Carries one ship's port provisioning record for a year and month, together with its attachment
 * and inventory lists and its opening and closing totals in its own currency and in USD. Lombok
 * generates getters, setters that return the object for chaining, and equals, hashCode and
 * toString over all fields.
 */
package com.norredex.seacon.backend.finance.vo;

import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.List;

@Data
@Accessors(chain = true)
public class FinanceProvisionPortVo implements Serializable {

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
     * rate and the four totals are BigDecimal, and the generated equals uses BigDecimal.equals,
     * which counts scale: 1.0 and 1.00 make two otherwise equal objects unequal.
     */
    private BigDecimal rate;

    private Integer isLastMonthBalance;

    private String currency;

    private String fileName;

    private Long createBy;

    private LocalDateTime createTime;

    private Long updateBy;

    private LocalDateTime updateTime;

    private Integer isDeleted;

    /** 附件 */
    private List<FinanceShipLedgerAttachmentVo> fileList;

    /** 库存明细 */
    private List<FinanceProvisionInventoryVo> detailList;

    /** 期初金额 */
    private BigDecimal beginTotalAmount;

    /** 期初金额（美元） */
    private BigDecimal beginTotalAmountUSD;

    /** 期末金额 */
    private BigDecimal endTotalAmount;

    /** 期末金额（美元） */
    private BigDecimal endTotalAmountUSD;
}
