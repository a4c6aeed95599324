/*
 * Document-management data access: BaseDao provides the inherited operations, and one extra query
 * takes a query object and returns file view objects.
 */
package com.norredex.seacon.backend.crew.dao;

import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.crew.model.entity.CrewDocumentManage;
import com.norredex.seacon.backend.crew.model.query.CrewDocumentManageQuery;
import com.norredex.seacon.backend.crew.model.vo.CrewDocumentManageFileVo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * (CrewDocumentManage)表数据库访问层
 *
 */
@Mapper
public interface CrewDocumentManageMapper extends BaseDao<CrewDocumentManage> {

    /**
     * The query object is seen by the SQL as params, so its fields are referenced as params.*.
     */
    List<CrewDocumentManageFileVo> getListByRelationCode(@Param("params")CrewDocumentManageQuery crewDocumentManageQueryParams);
}
