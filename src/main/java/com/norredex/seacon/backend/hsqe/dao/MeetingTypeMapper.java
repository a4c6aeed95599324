package com.norredex.seacon.backend.hsqe.dao;

import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.hsqe.model.entity.MeetingTypeEntity;

import org.apache.ibatis.annotations.Mapper;

/**
 * 会议类型表 Mapper
 *
 */
@Mapper
public interface MeetingTypeMapper extends BaseDao<MeetingTypeEntity> {
}
