/*
 * Adds a display file URL and the uploader's name to a job order attachment entity; equals and
 * hashCode also compare inherited entity fields because callSuper is true.
 */
package com.norredex.seacon.backend.pms.vo;

import com.norredex.seacon.backend.pms.entity.JobPlanOrderAttachmentEntity;
import java.io.Serial;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 工作清单附件展示对象
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class JobPlanOrderAttachmentVo extends JobPlanOrderAttachmentEntity {

    @Serial
    private static final long serialVersionUID = 1L;

    /**
     * 文件地址
     */
    private String fileUrl;

    /**
     * 上传人姓名
     */
    private String createName;
}
