/*
 * Position-history rows: BaseMapper CRUD plus one list query keyed by a crew id.
 */
package com.norredex.seacon.backend.crew.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.norredex.seacon.backend.crew.model.entity.CrewPromotionExperience;
import com.norredex.seacon.backend.crew.model.vo.CrewPromotionExperienceVo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 职位记录表(CrewPromotionExperience)表数据库访问层
 *
 */
@Mapper
public interface CrewPromotionExperienceMapper extends BaseMapper<CrewPromotionExperience> {

    /**
     * The id reaches the SQL as crewId; no matches give an empty list.
     */
    List<CrewPromotionExperienceVo> getInitExperienceServiceList(@Param("crewId") Long crewId);
}
