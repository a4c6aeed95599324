/*
 * Describes one attachment of a training record: its stored name, original upload name, URL and
 * remark, plus audit fields. Lombok generates a getter and setter for each instance field, and
 * Serializable allows Java serialization.
 */
package com.norredex.seacon.backend.crew.model.dto;

import java.io.Serializable;
import java.time.LocalDateTime;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class CrewTrainingFileRelationDto implements Serializable {
    private static final long serialVersionUID = 1L;
    private Long id;
    /**
     * 创建时间
     */
    private java.time.LocalDateTime createTime;

    /**
     * 创建人
     */
    private String createBy;

    /**
     * 更新时间
     */
    private java.time.LocalDateTime updateTime;

    /**
     * 更新人
     */
    private String updateBy;

    /**
     * 是否逻辑删除
     */
    private Integer isDeleted;

    /**
     * The only link to the training; nothing here requires it to be set.
     */
    private Long trainingId;
    /**
     * 附件名称
     */
    private String fileName;

    /**
     * 附件原生名
     */
    private String fileOriginalfilename;

    /**
     * 附件url
     */
    private String fileUrl;

    /**
     * 文件备注
     */
    private String remark;

}
