package com.norredex.seacon.backend.hsqe.dao;

import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.hsqe.model.entity.DocumentOperateHistoryEntity;

import org.apache.ibatis.annotations.Mapper;

/**
* 文件操作历史 mapper
* 
*
*/
@Mapper
public interface DocumentOperateHistoryMapper extends BaseDao<DocumentOperateHistoryEntity> {}
