/*
 * A serializable view of one certificate history record, with its dates, number, issuer and
 * attachment list; attachmentSize is a separate field and is not derived from that list here.
 */
package com.norredex.seacon.backend.hsqe.model.vo;

import com.fasterxml.jackson.annotation.JsonFormat;
import java.io.Serial;
import java.io.Serializable;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.List;
import lombok.Data;

/**
 * View of a certificate history record.
 */
@Data
public class CertificateHistoryVo implements Serializable {

    @Serial
    private static final long serialVersionUID = 1L;

    private Long id;
    private Long certificateId;
    private Integer attachmentSize;
    /**
     * LocalDate fields use the yyyy-MM-dd pattern, while the two timestamps use yyyy-MM-dd
     * HH:mm:ss.
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private LocalDate expireDate;
    private String remark;
    private String comment;
    private String certificateNo;
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private LocalDate lastEndorse;
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private LocalDateTime createTime;
    /**
     * createBy and updateBy are Strings here, unlike the Long ids in the attachment view.
     */
    private String createBy;
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private LocalDateTime updateTime;
    private String updateBy;
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private LocalDate issuedDate;
    private String issuedBy;
    private List<CertificateHistoryAttachmentVo> historyAttachmentList;
}
