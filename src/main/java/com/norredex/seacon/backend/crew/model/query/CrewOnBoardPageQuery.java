/*
 * Paged query with one vessel filter; Lombok generates the accessors, and chain = true makes
 * setters return this.
 */
package com.norredex.seacon.backend.crew.model.query;

import com.norredex.common.core.base.BaseQueryParams;
import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 在船详情分页查询请求模型
 *
 */
@Data
@Accessors(chain = true)
public class CrewOnBoardPageQuery extends BaseQueryParams {

    private Long vesselId;

}
