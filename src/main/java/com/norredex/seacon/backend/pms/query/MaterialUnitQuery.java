package com.norredex.seacon.backend.pms.query;

import lombok.Data;

/**
 * 物料单位查询条件
 */
@Data
public class MaterialUnitQuery {

    /**
     * 分类
     */
    private String category;

    /**
     * 名称关键字
     */
    private String keyword;
}
