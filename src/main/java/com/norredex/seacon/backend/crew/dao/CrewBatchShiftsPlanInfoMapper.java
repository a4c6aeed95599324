/*
 * Data access for shift-plan header rows, alongside the detail mapper: a paged list query, a
 * single-plan lookup, an update by id and a batch write. Each binds by method name to mapped SQL,
 * and BaseMapper adds the stock single-row CRUD.
 */
package com.norredex.seacon.backend.crew.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.seacon.backend.crew.model.entity.CrewBatchShiftsPlanInfo;
import com.norredex.seacon.backend.crew.model.query.PlanQueryParams;
import com.norredex.seacon.backend.crew.model.vo.CrewBatchShiftsPlanInfoVo;
import com.norredex.seacon.backend.crew.model.vo.PlanInfoVo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface CrewBatchShiftsPlanInfoMapper extends BaseMapper<CrewBatchShiftsPlanInfo> {

    /**
     * 查询计划列表
     */
    IPage<PlanInfoVo> findPlanList(Page<Object> page, @Param("params") PlanQueryParams params);

    /**
     * 查询复杂计划记录
     */
    CrewBatchShiftsPlanInfoVo findPlanById(@Param("id") Long id);

    /**
     * 修改计划信息
     *
     * @param planInfo
     */
    int updateNullById(@Param("params") CrewBatchShiftsPlanInfo planInfo);

    /**
     * Takes the whole list under the name list, so many plan rows are written in one mapper call
     * rather than one call per row.
     */
    Integer batchSaveOrUpdate(@Param("list") List<CrewBatchShiftsPlanInfo> planInfoList);
}
