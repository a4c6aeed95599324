package com.norredex.seacon.backend.finance.dao;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.finance.entity.FinanceBondStoreEntity;
import com.norredex.seacon.backend.finance.query.FinanceBondStoreQuery;
import com.norredex.seacon.backend.finance.vo.FinanceBondStoreVo;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 保税库存管理
 */
@Mapper
public interface FinanceBondStoreMapper extends BaseDao<FinanceBondStoreEntity> {

    /**
     * 获取分页数据列表
     *
     * @param page  分页参数
     * @param query 查询参数
     * @return 分页结果
     */
    IPage<FinanceBondStoreVo> pageList(Page<?> page, @Param("param") FinanceBondStoreQuery query);



}
