/*
 * Maps a file attached to a job plan order to pms_job_plan_order_attachment. The row links to its
 * order by jobPlanOrderId and holds the file's name and code, a remark, and its own creator and
 * creation time fields.
 */
package com.norredex.seacon.backend.pms.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import java.io.Serial;
import java.io.Serializable;
import java.time.LocalDateTime;
import lombok.Data;

/**
 * 工作清单附件
 */
@Data
@TableName("pms_job_plan_order_attachment")
public class JobPlanOrderAttachmentEntity implements Serializable {

    @Serial
    private static final long serialVersionUID = 1L;

    /**
     * ASSIGN_ID: when this field is null at insert, MyBatis-Plus fills it with an id from its
     * identifier generator.
     */
    @TableId(value = "id", type = IdType.ASSIGN_ID)
    /**
     * 主键
     */
    private Long id;

    /**
     * 工作清单ID
     */
    private Long jobPlanOrderId;

    /**
     * 文件名称
     */
    private String fileName;

    /**
     * 文件编码
     */
    private String fileCode;

    /**
     * 备注
     */
    private String remark;

    /**
     * 创建人
     */
    private String createBy;

    /**
     * 创建时间
     */
    private LocalDateTime createTime;
}
