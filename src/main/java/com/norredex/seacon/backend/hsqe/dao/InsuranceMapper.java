package com.norredex.seacon.backend.hsqe.dao;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.hsqe.model.entity.InsuranceEntity;
import com.norredex.seacon.backend.hsqe.model.query.InsuranceQuery;
import com.norredex.seacon.backend.hsqe.model.vo.InsuranceVo;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 保险表 Mapper
 *
 */
@Mapper
public interface InsuranceMapper extends BaseDao<InsuranceEntity> {

    /**
     * 保险表分页查询
     *
     * @param page       分页
     * @param queryParam 查询条件
     * @return 分页结果
     */
    IPage<InsuranceVo> pageList(Page<InsuranceVo> page, @Param("query") InsuranceQuery queryParam);
}
