/*
 * Serializable Lombok @Data file attached to a notice: notice id, file code, name and URL, an
 * isSendOrFeedback integer flag and an isDeleted marker.
 */
package com.norredex.seacon.backend.hsqe.model.vo;

import java.io.Serial;
import java.io.Serializable;
import lombok.Data;

/**
 * NoticeFileVo
 */
@Data
public class NoticeFileVo implements Serializable {

    @Serial
    private static final long serialVersionUID = 1L;

    private Long id;

    private Long noticeId;

    private String fileCode;

    private Integer isSendOrFeedback;

    private Integer isDeleted;

    private String fileName;

    private String fileUrl;
}
