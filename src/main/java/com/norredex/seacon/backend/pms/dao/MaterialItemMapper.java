/*
 * MyBatis mapper for material base items. It offers a batch insert, a paged listing, lookups by id
 * lists, a drop-down list from the same query type, and a code lookup by prefix and ship.
 */
package com.norredex.seacon.backend.pms.dao;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.pms.entity.MaterialItemEntity;
import com.norredex.seacon.backend.pms.query.MaterialItemQuery;
import com.norredex.seacon.backend.pms.vo.MaterialItemVo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 物料基础信息表 Mapper 接口
 * </p>
 */
@Mapper
public interface MaterialItemMapper extends BaseDao<MaterialItemEntity> {

    /**
     * Unlike the list-based writes elsewhere in this package, the entities here are bound as
     * dataList. The Integer is the affected-row count.
     */
    Integer batchInsert(@Param("dataList") List<MaterialItemEntity> dataList);

    /**
     * 分页查询 站方物料基础信息
     */
    IPage<MaterialItemVo> getItemPage(Page<MaterialItemVo> pageVoPage, @Param("query") MaterialItemQuery query);

    /**
     * Two lists are bound, idList and shipIds, while getBatchByIds takes only the id list.
     */
    List<MaterialItemVo> getBatchItem(@Param("idList") List<Long> idList, @Param("shipIds") List<Long> shipIds);

    List<MaterialItemVo> getBatchByIds(@Param("idList") List<Long> idList);

    List<MaterialItemVo> getDropDownList(@Param("query") MaterialItemQuery query);

    /**
     * The itemCode argument reaches the XML as prefix, not itemCode, together with shipId. The
     * result is a list, not a single code.
     */
    List<MaterialItemVo> getLatestCode(@Param("prefix") String itemCode,
                                                   @Param("shipId") Long shipId);
}
