/*
 * Holds one meeting type row. parentId refers to another row, and the children list, left out of
 * SQL, lets code build a tree in memory. Lombok's equals and hashCode include children, so
 * comparing large trees walks them in full.
 */
package com.norredex.seacon.backend.hsqe.model.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseAssignIDEntity;
import java.io.Serial;
import java.util.List;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * MeetingType row of table hsqe_meeting_type.
 */
@TableName("hsqe_meeting_type")
@Data
@EqualsAndHashCode(callSuper = true)
public class MeetingTypeEntity extends BaseAssignIDEntity {

    @Serial
    private static final long serialVersionUID = 1L;

    private Long parentId;

    private Integer meetingType;

    @TableField(exist = false)
    private List<MeetingTypeEntity> children;
}
