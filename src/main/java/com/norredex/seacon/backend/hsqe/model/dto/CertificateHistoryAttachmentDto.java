/*
 * Describes one file attached to a certificate history entry, linked by certificateHistoryId, with
 * creator and updater ids and timestamps.
 */
package com.norredex.seacon.backend.hsqe.model.dto;

import com.fasterxml.jackson.annotation.JsonFormat;
import java.io.Serial;
import java.io.Serializable;
import java.time.LocalDateTime;
import java.util.List;
import lombok.Data;

/**
 * Transfer object of a certificate history attachment.
 */
@Data
public class CertificateHistoryAttachmentDto implements Serializable {

    @Serial
    private static final long serialVersionUID = 1L;

    private Long id;
    private Long certificateHistoryId;
    private String fileName;
    private String fileUrl;
    private Long createBy;
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private LocalDateTime createTime;
    private Long updateBy;
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private LocalDateTime updateTime;
    /**
     * A list of history ids carried beside the single certificateHistoryId, not derived from it.
     */
    private List<Long> certificateHistoryIds;
}
