package com.norredex.seacon.backend.finance.dao;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.finance.entity.FinanceVictualingDetailEntity;
import com.norredex.seacon.backend.finance.query.FinanceVictualingDetailQuery;
import com.norredex.seacon.backend.finance.vo.FinanceVictualingDetailVo;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 伙食费明细
 *
 */
@Mapper
public interface FinanceVictualingDetailMapper extends BaseDao<FinanceVictualingDetailEntity> {

    /**
     * 获取分页列表数据
     *
     * @param page
     * @param query
     * @return
     */
    IPage<FinanceVictualingDetailVo> pageList(Page<?> page, @Param("param") FinanceVictualingDetailQuery query);


}
