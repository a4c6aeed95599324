/*
 * MyBatis mapper for equipment surveys. It pairs a paged read that returns view objects with a
 * batch write of survey entities bound as list.
 */
package com.norredex.seacon.backend.pms.dao;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.pms.entity.EquipmentSurveyEntity;
import com.norredex.seacon.backend.pms.query.EquipmentSurveyQuery;
import com.norredex.seacon.backend.pms.vo.EquipmentSurveyVo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * Survey Mapper 接口
 * </p>
 */
@Mapper
public interface EquipmentSurveyMapper extends BaseDao<EquipmentSurveyEntity> {
    /**
     * The Page carries page number and size in, and MyBatis-Plus fills its records and total on
     * the way out. Filters are read in the XML as query.
     */
    Page<EquipmentSurveyVo> getSurveyPage(Page<EquipmentSurveyVo> page, @Param("query") EquipmentSurveyQuery query);

    int insertOrUpdateBatch(@Param("list") List<EquipmentSurveyEntity> list);
}
