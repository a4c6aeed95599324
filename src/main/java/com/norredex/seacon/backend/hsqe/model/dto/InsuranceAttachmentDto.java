/*
 * Serializable Lombok data class holding an insuranceId plus a file name, path and URL.
 */
package com.norredex.seacon.backend.hsqe.model.dto;

import java.io.Serial;
import java.io.Serializable;
import lombok.Data;

/**
 * InsuranceAttachmentDto
 */
@Data
public class InsuranceAttachmentDto implements Serializable {

    @Serial
    private static final long serialVersionUID = 1L;

    private Long id;

    private Long insuranceId;

    private String fileName;

    private String filePath;

    private String fileUrl;
}
