package com.norredex.seacon.backend.hsqe.dao;

import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.hsqe.model.entity.NoticeFileEntity;

import org.apache.ibatis.annotations.Mapper;

/**
 * 通告回执(NoticeFile)表数据库Mapper
 *
 */
@Mapper
public interface NoticeFileMapper extends BaseDao<NoticeFileEntity> {

}
