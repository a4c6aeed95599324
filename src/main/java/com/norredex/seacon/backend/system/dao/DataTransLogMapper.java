/*
 * Data transfer log access: a paged view query and a lookup of stored entries that match a batch
 * of entities, alongside BaseDao operations.
 */
package com.norredex.seacon.backend.system.dao;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.system.model.entity.DataTransLogEntity;
import com.norredex.seacon.backend.system.model.query.DataTransLogQuery;
import com.norredex.seacon.backend.system.model.vo.DataTransLogVo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 数据传输记录日志 Mapper 接口
 * </p>
 */
@Mapper
public interface DataTransLogMapper extends BaseDao<DataTransLogEntity> {

    /**
     * 获取数据传输记录日志的分页列表
     * @param page
     * @param query
     */
    IPage<DataTransLogVo> getPageList(Page<DataTransLogVo> page, @Param("query") DataTransLogQuery query);

    /**
     * Binds the entity list under the name query, not list, so the statement must refer to it as
     * query, and returns the matching stored entries.
     */
    List<DataTransLogEntity> getByUnique(@Param("query") List<DataTransLogEntity> dataTransLogEntities);
}
