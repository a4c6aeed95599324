/*
 * A serializable view of a file attached to a certificate, with the Long user ids and times of its
 * creation and last update.
 */
package com.norredex.seacon.backend.hsqe.model.vo;

import com.fasterxml.jackson.annotation.JsonFormat;
import java.io.Serial;
import java.io.Serializable;
import java.time.LocalDateTime;
import lombok.Data;

/**
 * View of a certificate attachment.
 */
@Data
public class CertificateAttachmentVo implements Serializable {

    @Serial
    private static final long serialVersionUID = 1L;

    private Long id;
    private Long certificateId;
    private String fileName;
    private String fileUrl;
    private Long createBy;
    /**
     * Jackson writes this as yyyy-MM-dd HH:mm:ss, and the zone setting does not shift a
     * LocalDateTime.
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private LocalDateTime createTime;
    private Long updateBy;
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private LocalDateTime updateTime;
}
