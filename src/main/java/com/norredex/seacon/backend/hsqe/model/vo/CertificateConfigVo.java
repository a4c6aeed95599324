/*
 * A serializable view of a certificate configuration: category, type, term type, vessel type,
 * number, names in two languages, validity, flags and audit fields.
 */
package com.norredex.seacon.backend.hsqe.model.vo;

import com.fasterxml.jackson.annotation.JsonFormat;
import java.io.Serial;
import java.io.Serializable;
import java.time.LocalDateTime;
import lombok.Data;

/**
 * View of a certificate configuration.
 */
@Data
public class CertificateConfigVo implements Serializable {

    @Serial
    private static final long serialVersionUID = 1L;

    private Long id;
    private Long category;
    private Integer type;
    private Integer termType;
    private Integer vesselType;
    private String no;
    private String englishName;
    private String chineseName;
    /**
     * validity is a bare count and validityUnit a separate code, and this class does no date
     * arithmetic with them.
     */
    private Integer validity;
    private Integer validityUnit;
    private Integer attachment;
    private Integer active;
    private String remark;
    private Integer status;
    private Long createBy;
    /**
     * The zone setting on these patterns does not shift a LocalDateTime.
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private LocalDateTime createTime;
    private Long updateBy;
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private LocalDateTime updateTime;
}
