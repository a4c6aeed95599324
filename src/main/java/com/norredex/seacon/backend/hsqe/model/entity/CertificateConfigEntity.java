/*
 * MyBatis-Plus row mapping for hsqe_certificate_config with Lombok accessors, chaining setters,
 * and equals/hashCode including inherited fields.
 */
package com.norredex.seacon.backend.hsqe.model.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseAssignIDEntity;
import java.io.Serial;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

/**
 * Row of the hsqe_certificate_config table (certificate configuration).
 */
@TableName("hsqe_certificate_config")
@Data
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
public class CertificateConfigEntity extends BaseAssignIDEntity {

    @Serial
    private static final long serialVersionUID = 1L;

    /**
     * category is a Long while type, termType and vesselType are Integers.
     */
    private Long category;
    private Integer type;
    private Integer termType;
    private Integer vesselType;
    private String no;
    private String englishName;
    private String chineseName;
    /**
     * validity and validityUnit are separate Integers; this class holds them apart and computes no
     * expiry from them.
     */
    private Integer validity;
    private Integer validityUnit;
    private Integer attachment;
    private Integer active;
    private String remark;
    private Integer status;
}
