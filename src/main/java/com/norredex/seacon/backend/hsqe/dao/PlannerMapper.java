package com.norredex.seacon.backend.hsqe.dao;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.hsqe.model.entity.PlannerEntity;
import com.norredex.seacon.backend.hsqe.model.query.PlannerQuery;
import com.norredex.seacon.backend.hsqe.model.vo.PlannerVo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 通告（指示计划） Mapper
 *
 */
@Mapper
public interface PlannerMapper extends BaseDao<PlannerEntity> {
    /**
     * 获取当前登录用户所有通告
     */
    List<PlannerVo> selectPlannerWithPermission(@Param("query") PlannerQuery query);

    /**
     * 分页获取当前登录用户所有通告
     */
    IPage<PlannerVo> selectPlannerWithPermission(@Param("page") IPage<PlannerEntity> page,
                                                                           @Param("query") PlannerQuery query);
}
