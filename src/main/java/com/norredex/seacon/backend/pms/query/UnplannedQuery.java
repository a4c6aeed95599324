package com.norredex.seacon.backend.pms.query;

import com.norredex.common.core.base.BaseQueryParams;
import java.util.ArrayList;
import java.util.List;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 非计划工作查询条件
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class UnplannedQuery extends BaseQueryParams {

    /**
     * 船舶ID
     */
    private List<Long> shipId = new ArrayList<>();

    /**
     * 当前用户ID
     */
    private String user;

    /**
     * 工作编码
     */
    private String jobCode;

    /**
     * 状态
     */
    private String status;
}
