package com.norredex.seacon.backend.hsqe.dao;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.hsqe.model.entity.InsuranceHistoryEntity;
import com.norredex.seacon.backend.hsqe.model.query.InsuranceHistoryQuery;
import com.norredex.seacon.backend.hsqe.model.vo.InsuranceHistoryVo;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 保险历史表 Mapper
 *
 */
@Mapper
public interface InsuranceHistoryMapper extends BaseDao<InsuranceHistoryEntity> {

    /**
     * 保险历史表分页查询
     *
     * @param page       分页
     * @param queryParam 查询条件
     * @return 分页结果
     */
    IPage<InsuranceHistoryVo> pageList(Page<InsuranceHistoryVo> page, @Param("query") InsuranceHistoryQuery queryParam);
}
