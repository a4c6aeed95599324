package com.norredex.seacon.backend.system.dao;

import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.system.model.entity.PhotoMessageEntity;

import org.apache.ibatis.annotations.Mapper;

/**
 * 拍照通知表Mapper
 *
 */
@Mapper
public interface PhotoMessageMapper extends BaseDao<PhotoMessageEntity> {

}
