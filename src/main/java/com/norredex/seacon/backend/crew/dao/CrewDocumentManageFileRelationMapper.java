package com.norredex.seacon.backend.crew.dao;

import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.crew.model.entity.CrewDocumentManageFileRelation;

import org.apache.ibatis.annotations.Mapper;

/**
 * (CrewDocumentManageFileRelation)表数据库访问层
 *
 */
@Mapper
public interface CrewDocumentManageFileRelationMapper extends BaseDao<CrewDocumentManageFileRelation> {

}
