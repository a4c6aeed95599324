/*
 * Data access for survey history rows, adding to BaseDao's CRUD one paged query that returns
 * SurveyHistoryVo views filtered by a SurveyHistoryQuery.
 */
package com.norredex.seacon.backend.hsqe.dao;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.hsqe.model.entity.SurveyHistoryEntity;
import com.norredex.seacon.backend.hsqe.model.query.SurveyHistoryQuery;
import com.norredex.seacon.backend.hsqe.model.vo.SurveyHistoryVo;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface SurveyHistoryMapper extends BaseDao<SurveyHistoryEntity> {
    /**
     * The Page argument supplies page number and size; the filter is exposed to the SQL as
     * queryMap.
     */
    IPage<SurveyHistoryVo> selectListByPage(Page<?> page, @Param("queryMap") SurveyHistoryQuery query);
}
