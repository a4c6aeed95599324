/*
 * Ties one file code to a notice through noticeId and an Integer isSendOrFeedback value. Setters
 * are plain, and equality includes the inherited fields.
 */
package com.norredex.seacon.backend.hsqe.model.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseAssignIDEntity;
import java.io.Serial;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * NoticeFile row of table hsqe_notice_file.
 */
@TableName("hsqe_notice_file")
@Data
@EqualsAndHashCode(callSuper = true)
public class NoticeFileEntity extends BaseAssignIDEntity {

    @Serial
    private static final long serialVersionUID = 1L;

    private Long noticeId;

    private String fileCode;

    private Integer isSendOrFeedback;
}
