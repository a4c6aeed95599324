/*
 * Vessel filter for training lists on top of the inherited query parameters. The status count is a
 * String, though its documented codes 0–2 are numbers.
 */
package com.norredex.seacon.backend.hsqe.model.query;

import com.norredex.common.core.base.BaseQueryParams;
import lombok.Data;

@Data
public class TrainingVesselQuery extends BaseQueryParams {

    /**
     * 对应船舶表信息
     */
    private Long id;

    /**
     * 船舶名称
     */
    private String shipName;

    /**
     * 船舶分类
     */
    private Integer shipTypeId;

    /**
     * 状态
     * 0是已完成  1是待完成 2是正在完成
     */
    private String statusCount;

}
