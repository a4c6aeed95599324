/*
 * Describes one file attached to a leave record through reliefId, with stored and original names,
 * type, URL and audit fields; Lombok generates getters and setters only.
 */
package com.norredex.seacon.backend.crew.model.vo;

import java.io.Serializable;
import java.time.LocalDateTime;

import lombok.Getter;
import lombok.Setter;

/**
 * 假務附件 Vo
 */
@Getter
@Setter
public class CrewRequestReliefFileRelationVo implements Serializable {

    private static final long serialVersionUID = 1L;
    private Long id;
    private Long reliefId;
    private String fileName;
    private String fileType;
    private String fileOriginalName;
    private LocalDateTime createTime;
    private String createBy;
    private LocalDateTime updateTime;
    private String updateBy;
    /**
     * An Integer, not a Boolean, so it may also be null.
     */
    private Integer isDeleted;
    private String fileUrl;

}
