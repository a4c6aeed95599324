package com.norredex.seacon.backend.pms.query;

import com.norredex.common.core.base.BaseQueryParams;
import java.util.ArrayList;
import java.util.List;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 物料查询条件
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class MaterialItemQuery extends BaseQueryParams {

    /**
     * 船舶ID
     */
    private Long shipId;

    /**
     * 船舶ID列表
     */
    private List<Long> shipIds = new ArrayList<>();

    /**
     * 分类
     */
    private String category;

    /**
     * 子分类
     */
    private String subCategory;

    /**
     * 区段
     */
    private String section;

    /**
     * 编码或名称
     */
    private String codeOrName;

    /**
     * 关键字
     */
    private String keyword;
}
