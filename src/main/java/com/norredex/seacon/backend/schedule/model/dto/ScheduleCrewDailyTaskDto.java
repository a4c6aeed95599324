/*
 * Holds a crew daily task setting (type, code, vessel, follow-up task, colour, active and
 * special-task flags, plus audit fields) as a plain serializable bean. Lombok generates its
 * getters and setters, and the class has no logic of its own.
 */
package com.norredex.seacon.backend.schedule.model.dto;

import java.io.Serializable;
import java.time.LocalDateTime;

import lombok.Getter;
import lombok.Setter;

/**
 * 每日任务设置(ScheduleCrewDailyTask)数据传输对象
  */
@Getter
@Setter
public class ScheduleCrewDailyTaskDto implements Serializable {

    /**
     * A fixed version id keeps Java serialization matching across edits to the fields; changing it
     * makes earlier serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 494661403406765422L;

    /**
     * 主键
     */
    private Long id;

    /**
     * 类型
     */
    private String type;

    /**
     * 任务代码
     */
    private String code;

    /**
     * 船舶ID
     */
    private Long vesselId;

    /**
     * 后续任务
     */
    private String subtask;

    /**
     * 颜色
     */
    private String colour;

    /**
     * 激活
     */
    private Integer active;

    /**
     * 特殊任务
     */
    private Integer specialTask;

    /**
     * 创建时间
     */
    private LocalDateTime createTime;

    /**
     * 创建人
     */
    private String createBy;

    /**
     * 更新时间
     */
    private LocalDateTime updateTime;

    /**
     * 更新人
     */
    private String updateBy;

    /**
     * 是否删除
     */
    private Integer isDeleted;


}
