/*
 * Serializable Lombok @Data view of an exercise project group: id, name, remark, and creation and
 * update times.
 */
package com.norredex.seacon.backend.hsqe.model.vo;

import com.fasterxml.jackson.annotation.JsonFormat;
import java.io.Serial;
import java.io.Serializable;
import java.time.LocalDateTime;
import lombok.Data;

/**
 * View of an exercise project group.
 */
@Data
public class ExerciseProjectGroupVo implements Serializable {

    @Serial
    private static final long serialVersionUID = 1L;

    private Long id;
    private String groupName;
    private String remark;
    /**
     * Both timestamps are written as yyyy-MM-dd HH:mm:ss, so sub-second parts are dropped from the
     * JSON.
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private LocalDateTime createTime;
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private LocalDateTime updateTime;
}
