/*
 * Maps one row of hsqe_accident_action through MyBatis-Plus; Lombok adds accessors, chaining
 * setters, and equals/hashCode that also compare the fields inherited from BaseAssignIDEntity.
 */
package com.norredex.seacon.backend.hsqe.model.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseAssignIDEntity;
import java.io.Serial;
import java.time.LocalDateTime;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

/**
 * Row of the hsqe_accident_action table (accident preventive action).
 */
@TableName("hsqe_accident_action")
@Data
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
public class AccidentActionEntity extends BaseAssignIDEntity {

    @Serial
    private static final long serialVersionUID = 1L;

    /**
     * accidentId is a plain Long column; MyBatis-Plus loads no related row for it.
     */
    private Long accidentId;
    private String preventativeAction;
    private LocalDateTime planFinishDate;
    private Integer sort;
    private String pic;
}
