/*
 * Promotion data access with two queries, each offered both paged and unpaged, over BaseMapper
 * CRUD.
 */
package com.norredex.seacon.backend.crew.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.seacon.backend.crew.model.entity.CrewPromotion;
import com.norredex.seacon.backend.crew.model.query.CrewOnBoardPageQuery;
import com.norredex.seacon.backend.crew.model.query.CrewPromotionQuery;
import com.norredex.seacon.backend.crew.model.vo.CrewPromotionPageVo;
import com.norredex.seacon.backend.crew.model.vo.OnboardCrewDropdownListVo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 船员晋升表(CrewPromotion)表数据库访问层
 *
 */
@Mapper
public interface CrewPromotionMapper extends BaseMapper<CrewPromotion> {

    /**
     * Paged form: MyBatis-Plus paging keys off the unannotated Page argument, and the filters are
     * params.*.
     */
    IPage<CrewPromotionPageVo> queryPage(Page<Object> page, @Param("params") CrewPromotionQuery crewPromotionQuery);

    /**
     * Shares its statement id with the paged overload, because MyBatis binds by method name, so
     * the same SQL runs and returns every match.
     */
    List<CrewPromotionPageVo> queryPage(@Param("params") CrewPromotionQuery params);

    IPage<OnboardCrewDropdownListVo> getOnboardCrewNoCZDropdownList(Page<Object> objectPage, @Param("query") CrewOnBoardPageQuery reqDTO);

    /**
     * Unpaged twin of the dropdown query, sharing its mapped statement; here the filters are named
     * query, not params.
     */
    List<OnboardCrewDropdownListVo> getOnboardCrewNoCZDropdownList(@Param("query")CrewOnBoardPageQuery reqDTO);
}
