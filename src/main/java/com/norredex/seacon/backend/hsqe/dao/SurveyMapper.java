/*
 * Data access for surveys: BaseDao supplies CRUD over SurveyEntity, and the custom reads return
 * survey views, unpaged or paged, or a paged survey configuration list.
 */
package com.norredex.seacon.backend.hsqe.dao;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.hsqe.model.dto.SurveyDto;
import com.norredex.seacon.backend.hsqe.model.entity.SurveyEntity;
import com.norredex.seacon.backend.hsqe.model.query.SurveyQuery;
import com.norredex.seacon.backend.hsqe.model.vo.SurveyConfigVo;
import com.norredex.seacon.backend.hsqe.model.vo.SurveyVo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface SurveyMapper extends BaseDao<SurveyEntity> {
    /**
     * Unpaged, so every matching row comes back at once; the DTO is bound as queryMap.
     */
    List<SurveyVo> selectAll(@Param("queryMap")SurveyDto surveyDto);
    IPage<SurveyVo> queryAllByPage(Page<?> page, @Param("queryMap") SurveyQuery surveyQuery);
    /**
     * Here the filter is bound as query, not queryMap, so its SQL must use that name.
     */
    IPage<SurveyConfigVo> querySurveyConfigList(Page<?> page, @Param("query") SurveyQuery surveyQuery);

}
