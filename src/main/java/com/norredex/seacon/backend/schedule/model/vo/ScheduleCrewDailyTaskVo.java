/*
 * Output view of a crew daily task on a vessel: its type, code, subtask, colour, active and
 * special-task flags and audit fields, with errorMsg carrying a message back to the caller; Lombok
 * generates chained accessors.
 */
package com.norredex.seacon.backend.schedule.model.vo;

import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.time.LocalDateTime;

@Data
@Accessors(chain = true)
public class ScheduleCrewDailyTaskVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;

    private String type;

    private String code;

    private Long vesselId;

    private String subtask;

    private String colour;

    private Integer active;

    private Integer specialTask;

    private LocalDateTime createTime;

    private String createBy;

    private LocalDateTime updateTime;

    private String updateBy;

    private Integer isDeleted;

    /** 保存失败时的提示信息 */
    private String errorMsg;
}
