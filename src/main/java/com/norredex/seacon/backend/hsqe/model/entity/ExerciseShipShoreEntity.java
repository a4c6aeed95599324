package com.norredex.seacon.backend.hsqe.model.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.norredex.common.core.base.BaseEntity;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.time.LocalDate;
import java.time.YearMonth;

/**
 * 船岸联合组织的应急演练关键信息实体类
 * 对应数据库表 exercise_ship_shore
 */
@Data // 自动生成 getter, setter, toString, equals, hashCode 方法
@EqualsAndHashCode(callSuper = false) // equals 和 hashCode 只比较当前类的字段，不包括 BaseEntity 的字段
@TableName("exercise_ship_shore") // 指定此实体类对应的数据库表名
public class ExerciseShipShoreEntity extends BaseEntity { // 继承 BaseEntity 获取通用字段

    private static final long serialVersionUID = 1L;

    /**
     * Leave id null when inserting, or the database will not generate one; MyBatis-Plus writes the
     * generated key back after the insert.
     */
    @TableId(type = IdType.AUTO) // @TableId: 指定主键。IdType.AUTO 表示由数据库自增生成ID。
    private Long id;                      // 主键ID

    private Long exerciseId;              // 演练ID

    private Long exerciseVesselId;        // 演练船舶ID

    /**
     * Only year and month are read, so a full yyyy-MM-dd string fails to parse here.
     */
    @JsonFormat(pattern = "yyyy-MM", timezone = "GMT+8")
    private YearMonth exercisePlanTime;   // 演练计划年月（格式：yyyy-MM）

    private Long exerciseProjectId;       // 演练项目ID

    private Long exerciseDeptId;          // 演练部门ID

    private String exerciseShipPosition;  // 演练船位信息

    /**
     * Start and stop have no time of day, so a one-day exercise has equal start and stop dates.
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private LocalDate exerciseStartTime;  // 演练开始时间（格式：yyyy-MM-dd）

    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private LocalDate exerciseStopTime;   // 演练停止时间（格式：yyyy-MM-dd）

    private String drillLocation;         // 演习地点

    private String weatherSeaCondition;   // 天气与海况信息的描述

    private String relatedTrainingReport; // 相关培训上报

    private String exerciseContents;      // 演练内容描述

    private String emergencySituation;    // 演练中的紧急情况

    private String actionsFileName;       // 演练中使用的处置卡的文件名

    private String vesselParticipants;    // 船上参与的演练人员

    private String officeParticipants;    // 岸基参与的演练人员

    private String evaluationImprovement; // 评估与改进信息

    private String reviewResponse;        // 审核反馈

    /**
     * Returns this class's own id field, so code working through a BaseEntity reference gets this
     * table's auto-increment key.
     */
    @Override
    public Long getId() {
        return this.id;
    }

    private Integer approvalStatus;  // 批准状态

    private String status;  // 状态
}
