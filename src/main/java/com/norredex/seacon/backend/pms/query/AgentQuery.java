package com.norredex.seacon.backend.pms.query;

import com.norredex.common.core.base.BaseQueryParams;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 船代分页查询条件
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class AgentQuery extends BaseQueryParams {

    /**
     * 名称
     */
    private String name;

    /**
     * 公司
     */
    private String company;

    /**
     * 代理类型
     */
    private Integer agentType;

    /**
     * 区号
     */
    private Long areaCodeId;

    /**
     * 船舶
     */
    private Long shipId;
}
