package com.norredex.seacon.backend.finance.dao;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.finance.entity.FinanceBondStoreInventoryEntity;
import com.norredex.seacon.backend.finance.query.FinanceBondStoreInventoryQuery;
import com.norredex.seacon.backend.finance.vo.FinanceBondStoreInventoryVo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 保税库存
 *
 */
@Mapper
public interface FinanceBondStoreInventoryMapper extends BaseDao<FinanceBondStoreInventoryEntity> {

    /**
     * 获取分页数据列表
     *
     * @param page  分页参数
     * @param query 查询参数
     * @return 分页结果
     */
    IPage<FinanceBondStoreInventoryVo> pageList(Page<?> page, @Param("param") FinanceBondStoreInventoryQuery query);

    /**
     * 根据ids删除
     *
     * @param ids
     */
    void deleteByIds(List<Long> ids);

    /**
     * 批量插入
     *
     * @param inventoryList
     */
    void batchInsert(@Param("list") List<FinanceBondStoreInventoryEntity> inventoryList);

}
