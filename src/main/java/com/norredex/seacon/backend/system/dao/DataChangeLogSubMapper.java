/*
 * Stores and reads change-log detail rows by main log id, built on MyBatis-Plus BaseMapper rather
 * than BaseDao.
 */
package com.norredex.seacon.backend.system.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.norredex.seacon.backend.system.model.entity.DataChangeLogSubEntity;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 修改日志Mapper
 */
@Mapper
public interface DataChangeLogSubMapper extends BaseMapper<DataChangeLogSubEntity> {
    /**
     * Inserts every given row in one call and returns the affected row count.
     */
    int batchInsert(@Param("list") List<DataChangeLogSubEntity> list);

    List<DataChangeLogSubEntity> selectByMainIds(Long[] mainIds);
}
