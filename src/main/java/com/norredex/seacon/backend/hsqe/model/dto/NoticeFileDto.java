/*
 * Serializable Lombok data class for one notice file row.
 */
package com.norredex.seacon.backend.hsqe.model.dto;

import java.io.Serial;
import java.io.Serializable;
import lombok.Data;

/**
 * NoticeFileDto
 */
@Data
public class NoticeFileDto implements Serializable {

    @Serial
    private static final long serialVersionUID = 1L;

    private Long id;

    private Long noticeId;

    private String fileCode;

    /**
     * Boxed Integers here and below, so null means unset.
     */
    private Integer isSendOrFeedback;

    private Integer isDeleted;
}
