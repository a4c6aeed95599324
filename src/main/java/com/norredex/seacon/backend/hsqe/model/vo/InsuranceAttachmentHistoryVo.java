/*
 * Serializable Lombok @Data history row for an insurance attachment: insurance and attachment ids,
 * file name, path and URL, with creation audit fields.
 */
package com.norredex.seacon.backend.hsqe.model.vo;

import java.io.Serial;
import java.io.Serializable;
import java.time.LocalDateTime;
import lombok.Data;

/**
 * InsuranceAttachmentHistoryVo
 */
@Data
public class InsuranceAttachmentHistoryVo implements Serializable {

    @Serial
    private static final long serialVersionUID = 1L;

    private Long id;

    private Long insuranceId;

    private Long attachmentId;

    private String fileName;

    private String filePath;

    private String fileUrl;

    private LocalDateTime createTime;

    private Long createBy;
}
