/*
 * Declares the MyBatis mapper for agent records, inheriting BaseDao's entity operations and adding
 * one paged query that returns view objects.
 */
package com.norredex.seacon.backend.pms.dao;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.pms.entity.AgentEntity;
import com.norredex.seacon.backend.pms.query.AgentQuery;
import com.norredex.seacon.backend.pms.vo.AgentVo;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 *
 *  船代Dao
 */
@Mapper
public interface AgentMapper extends BaseDao<AgentEntity> {

    /**
     * MyBatis-Plus takes the Page argument as the paging parameter and returns it filled with
     * AgentVo rows; the query object is referenced in the mapped SQL as "query".
     */
    Page<AgentVo> getPage(Page<AgentEntity> page, @Param("query") AgentQuery query);
}
