/*
 * Serializable holder linking an RFQ and vendor to contact details, quote time, purchase order id
 * and status; Lombok generates accessors whose setters return this for chaining.
 */
package com.norredex.seacon.backend.pms.vo;

import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.time.LocalDateTime;

@Data
@Accessors(chain = true)
public class PurchaseCreatePOVo implements Serializable {
    private Long rfqId;
    private Long vendorId;
    private String vendorName;
    private String email;
    /**
     * Jackson reads and writes this field as text in this pattern instead of its default ISO form.
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private LocalDateTime quotedDate;
    private Long poId;
    private Integer status;
}
