/*
 * File attached to training, with audit fields, stored and original names under
 * fileOriginalfilename, fileUrl and remark, and no trainingId field, so the training link is held
 * elsewhere.
 */
package com.norredex.seacon.backend.crew.model.vo;

import lombok.Data;

import java.io.Serial;
import java.io.Serializable;
import java.time.LocalDateTime;

/**
 * 船员培训附件 Vo
 */
@Data
public class CrewTrainingFileRelationVo implements Serializable {

    @Serial
    private static final long serialVersionUID = 1L;

    /** 主键 */
    private Long id;

    /** 创建时间 */
    private LocalDateTime createTime;

    /** 创建人 */
    private String createBy;

    /** 更新时间 */
    private LocalDateTime updateTime;

    /** 更新人 */
    private String updateBy;

    /** 是否删除 */
    private Integer isDeleted;

    /** 文件名称 */
    private String fileName;

    /** 原始文件名 */
    private String fileOriginalfilename;

    /** 文件地址 */
    private String fileUrl;

    /** 备注 */
    private String remark;
}
