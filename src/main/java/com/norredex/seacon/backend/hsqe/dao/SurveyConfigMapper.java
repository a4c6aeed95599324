/*
 * Data access for survey configuration rows: generic CRUD is inherited from BaseDao over
 * SurveyConfigEntity, and one paged query returns SurveyConfigVo views.
 */
package com.norredex.seacon.backend.hsqe.dao;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.hsqe.model.entity.SurveyConfigEntity;
import com.norredex.seacon.backend.hsqe.model.query.SurveyConfigQuery;
import com.norredex.seacon.backend.hsqe.model.vo.SurveyConfigVo;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * (SurveyConfig)表数据库访问层
 *
 */
@Mapper
public interface SurveyConfigMapper extends BaseDao<SurveyConfigEntity> {


    /**
     * The filter is bound as queryMap, so the mapped SQL reads its fields through that name.
     */
    IPage<SurveyConfigVo> queryAllByPage(Page<?> page, @Param("queryMap") SurveyConfigQuery query);

}
