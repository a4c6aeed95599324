/*
 * Promotion-to-file links: BaseMapper CRUD plus a query that lists a promotion's files as view
 * objects.
 */
package com.norredex.seacon.backend.crew.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.norredex.seacon.backend.crew.model.entity.CrewPromotionFileRelation;
import com.norredex.seacon.backend.crew.model.vo.CrewPromotionFileListVo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 晋升文件关联表(CrewPromotionFileRelation)表数据库访问层
 *
 */
@Mapper
public interface CrewPromotionFileRelationMapper extends BaseMapper<CrewPromotionFileRelation> {

    /**
     * The SQL sees the argument as promotionId; no matches give an empty list.
     */
    List<CrewPromotionFileListVo> getFileUrlListByPromotionId(@Param("promotionId") Long promotionId);
}
