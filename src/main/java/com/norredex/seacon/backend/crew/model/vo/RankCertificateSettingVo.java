/*
 * Serializable value object that pairs a rank, a ship type and a certificate, with the required
 * certificates held as text; Lombok @Data generates its accessors, equals and hashCode.
 */
package com.norredex.seacon.backend.crew.model.vo;

import lombok.Data;

import java.io.Serial;
import java.io.Serializable;

/**
 * 职务证书配置
 */
@Data
public class RankCertificateSettingVo implements Serializable {

    @Serial
    private static final long serialVersionUID = 1L;

    /** 主键 */
    private Long id;

    /** 职务ID */
    private Long rankId;

    /** 船舶类型ID */
    private String shipTypeId;

    /** 证书ID */
    private Long certificateId;

    /** 必需证书 */
    private String requiredCertificates;
}
