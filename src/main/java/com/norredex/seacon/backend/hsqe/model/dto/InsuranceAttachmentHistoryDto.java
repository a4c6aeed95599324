/*
 * Serializable Lombok data class with the same file fields as InsuranceAttachmentDto.
 */
package com.norredex.seacon.backend.hsqe.model.dto;

import java.io.Serial;
import java.io.Serializable;
import lombok.Data;

/**
 * InsuranceAttachmentHistoryDto
 */
@Data
public class InsuranceAttachmentHistoryDto implements Serializable {

    @Serial
    private static final long serialVersionUID = 1L;

    private Long id;

    private Long insuranceId;

    /**
     * The extra Long that InsuranceAttachmentDto lacks.
     */
    private Long attachmentId;

    private String fileName;

    private String filePath;

    private String fileUrl;
}
