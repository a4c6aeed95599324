/*
 * Bundles job orders sent down from shore with their completers and history as three separate
 * entity lists. Nothing in this class links an entry in one list to another.
 */
package com.norredex.seacon.backend.pms.dto;

import com.norredex.seacon.backend.pms.entity.JobPlanOrderDoneByEntity;
import com.norredex.seacon.backend.pms.entity.JobPlanOrderEntity;
import com.norredex.seacon.backend.pms.entity.JobPlanOrderHisEntity;
import java.io.Serial;
import java.io.Serializable;
import java.util.List;
import lombok.Data;

/**
 * 岸端下发的历史工作清单
 */
@Data
public class JobOrderTransDto implements Serializable {

    /**
     * Fixed so serialized copies stay compatible.
     */
    @Serial
    private static final long serialVersionUID = 1L;

    /**
     * 工作清单
     */
    private List<JobPlanOrderEntity> orderList;

    /**
     * 完成人
     */
    private List<JobPlanOrderDoneByEntity> doneByList;

    /**
     * 历史
     */
    private List<JobPlanOrderHisEntity> hisList;
}
