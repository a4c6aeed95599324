/*
 * MyBatis mapper for ship ledgers, adding one paged list query to the shared base DAO.
 */
package com.norredex.seacon.backend.finance.dao;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.finance.entity.FinanceShipLedgerEntity;
import com.norredex.seacon.backend.finance.query.FinanceShipLedgerQuery;
import com.norredex.seacon.backend.finance.vo.FinanceShipLedgerVo;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * As in the ledger detail mapper, pageList binds its filter as query, not param, so the mapped
 * statement must refer to query.
 */
@Mapper
public interface FinanceShipLedgerMapper extends BaseDao<FinanceShipLedgerEntity> {

    /**
     * 查询分页列表
     *
     * @param page
     * @param query
     * @return
     */
    IPage<FinanceShipLedgerVo> pageList(Page<?> page, @Param("query") FinanceShipLedgerQuery query);

}
