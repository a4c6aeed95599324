/*
 * Pages through check standard item details with the MyBatis BaseDao mapper.
 */
package com.norredex.seacon.backend.hsqe.dao;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.hsqe.model.dto.CheckConfigItemDetailDto;
import com.norredex.seacon.backend.hsqe.model.entity.CheckConfigItemDetailEntity;
import com.norredex.seacon.backend.hsqe.model.query.CheckConfigItemDetailQuery;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 *检查标准项详情
 *
 */
@Mapper
public interface CheckConfigItemDetailMapper extends BaseDao<CheckConfigItemDetailEntity> {


    /**
     * The page is typed to the entity while the rows come back as DTOs, and the filter is referred
     * to as query.
     */
    IPage<CheckConfigItemDetailDto> checkConfigItemDetail(Page<CheckConfigItemDetailEntity> page,@Param("query") CheckConfigItemDetailQuery query);
}
