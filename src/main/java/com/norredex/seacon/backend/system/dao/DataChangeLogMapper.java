package com.norredex.seacon.backend.system.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.norredex.seacon.backend.system.model.entity.DataChangeLogEntity;

import org.apache.ibatis.annotations.Mapper;

/**
 *列表修改日志Mapper接口
 */
@Mapper
public interface DataChangeLogMapper extends BaseMapper<DataChangeLogEntity> {

}
