/*
 * Export row pairing a crew ID with passport and seaman book numbers, each with a LocalDate
 * validity that carries no time or zone.
 */
package com.norredex.seacon.backend.crew.model.vo;

import lombok.Data;

import java.io.Serial;
import java.io.Serializable;
import java.time.LocalDate;

/**
 * IMO船员名单导出证书信息
 */
@Data
public class CrewCertificateIMOExportVo implements Serializable {

    @Serial
    private static final long serialVersionUID = 1L;

    /** 船员ID */
    private Long crewId;

    /** 护照号 */
    private String passportNo;

    /** 护照有效期 */
    private LocalDate passportExpiryDate;

    /** 海员证号 */
    private String seamanBookNo;

    /** 海员证有效期 */
    private LocalDate seamanBookExpiryDate;
}
