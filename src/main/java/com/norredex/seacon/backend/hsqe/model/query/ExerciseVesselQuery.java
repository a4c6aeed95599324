/*
 * Holds filter fields for querying vessels in an exercise, on top of the inherited base query
 * parameters; Lombok @Data generates the accessors.
 */
package com.norredex.seacon.backend.hsqe.model.query;

import com.norredex.common.core.base.BaseQueryParams;
import lombok.Data;

/**
 * 参加演习船舶查询参数
 */
@Data
public class ExerciseVesselQuery extends BaseQueryParams {

    private Long id;

    /**
     * 船舶名称
     */
    private String shipName;

    /**
     * 船型
     */
    private Integer shipTypeId;

    private String statusCount;

}
