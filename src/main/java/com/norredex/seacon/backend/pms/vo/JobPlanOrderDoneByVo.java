/*
 * Adds a rank name to the job order done-by entity for display; equality and hashing include the
 * inherited entity fields through callSuper = true.
 */
package com.norredex.seacon.backend.pms.vo;

import com.norredex.seacon.backend.pms.entity.JobPlanOrderDoneByEntity;
import java.io.Serial;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 工作清单完成人展示对象
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class JobPlanOrderDoneByVo extends JobPlanOrderDoneByEntity {

    @Serial
    private static final long serialVersionUID = 1L;

    /**
     * 职务名称
     */
    private String rankName;
}
