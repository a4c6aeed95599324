/*
 * Reads and writes batch shift-plan detail rows. MyBatis-Plus BaseMapper supplies single-row CRUD,
 * and each declared method binds by name to a mapped SQL statement that sees its arguments under
 * their @Param names.
 */
package com.norredex.seacon.backend.crew.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.norredex.seacon.backend.crew.model.entity.CrewBatchShiftsPlanDetail;
import com.norredex.seacon.backend.crew.model.vo.CrewBatchShiftsPlanDetailVo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface CrewBatchShiftsPlanDetailMapper extends BaseMapper<CrewBatchShiftsPlanDetail> {

    /**
     * 根据计划ID查询详细信息列表
     */
    List<CrewBatchShiftsPlanDetailVo> findDetailByPlanId(@Param("id") Long id);

    /**
     * 修改详情计划
     *
     * @param list
     * @param crewId
     */
    int batchUpdateDetailPlan(@Param("params") List<CrewBatchShiftsPlanDetail> list,
                              @Param("updateBy") String crewId);

    /**
     * The whole list reaches the SQL as list, and the Integer carries the affected-row count
     * MyBatis reports for the statement.
     */
    Integer batchSaveOrUpdate(@Param("list") List<CrewBatchShiftsPlanDetail> detailList);
}
