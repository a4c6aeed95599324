package com.norredex.seacon.backend.finance.dao;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.finance.entity.FinanceVictualingEntity;
import com.norredex.seacon.backend.finance.query.FinanceVictualingQuery;
import com.norredex.seacon.backend.finance.vo.FinanceVictualingVo;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 伙食费管理
 *
 */
@Mapper
public interface FinanceVictualingMapper extends BaseDao<FinanceVictualingEntity> {

    /**
     * 获取分页列表数据
     *
     * @param page
     * @param query
     * @return
     */
    IPage<FinanceVictualingVo> pageList(Page<?> page, @Param("param") FinanceVictualingQuery query);


}
