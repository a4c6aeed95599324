package com.norredex.seacon.backend.finance.dao;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.finance.entity.FinanceShipLedgerDetailEntity;
import com.norredex.seacon.backend.finance.query.FinanceShipLedgerDetailQuery;
import com.norredex.seacon.backend.finance.vo.FinanceShipLedgerDetailVo;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 船舶分账单明细
 *
 */
@Mapper
public interface FinanceShipLedgerDetailMapper extends BaseDao<FinanceShipLedgerDetailEntity> {

    /**
     * 获取分页数据列表
     *
     * @param page  分页参数
     * @param query 查询参数
     * @return 分页结果
     */
    IPage<FinanceShipLedgerDetailVo> pageList(Page<?> page, @Param("query") FinanceShipLedgerDetailQuery query);

    /**
     * 获取详情
     *
     * @param id 明细ID
     * @return 返回详情
     */
    FinanceShipLedgerDetailVo getDetail(@Param("id") Long id);

}
