/*
 * MyBatis mapper for JobTitleEntity offering only what BaseDao declares.
 */
package com.norredex.seacon.backend.system.dao;

import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.system.model.entity.JobTitleEntity;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface JobTitleMapper extends BaseDao<JobTitleEntity> {

}
