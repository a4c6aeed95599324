package com.norredex.seacon.backend.finance.dao;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.finance.entity.FinanceBondStoreDetailsEntity;
import com.norredex.seacon.backend.finance.query.FinanceBondStoreDetailsQuery;
import com.norredex.seacon.backend.finance.vo.FinanceBondStoreDetailsVo;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 保税库存明细
 *
 */
@Mapper
public interface FinanceBondStoreDetailsMapper extends BaseDao<FinanceBondStoreDetailsEntity> {

    /**
     * 获取分页数据列表
     *
     * @param page 分页参数
     * @param query 查询参数
     * @return 分页结果
     */
    IPage<FinanceBondStoreDetailsVo> pageList(Page<?> page, @Param("param") FinanceBondStoreDetailsQuery query);

}
