/*
 * Declares the MyBatis mapper for job plan spare parts. It offers a paged query and a single-row
 * query that share one query type, and a batch write. The query and VO types are spelled "Sare"
 * rather than "Spare", unlike the entity type.
 */
package com.norredex.seacon.backend.pms.dao;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.pms.entity.EquipmentJobPlanSparePartEntity;
import com.norredex.seacon.backend.pms.query.EquipmentJobPlanSarePartQuery;
import com.norredex.seacon.backend.pms.vo.EquipmentJobPlanSarePartVo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 *
 *  工作计划备件 Dao
 */
@Mapper
public interface EquipmentJobPlanSparePartMapper extends BaseDao<EquipmentJobPlanSparePartEntity> {
    /**
     * The Page is bound as "page" and filled with EquipmentJobPlanSarePartVo rows by MyBatis-Plus
     * paging; filters come from "query".
     */
    Page<EquipmentJobPlanSarePartVo> queryPage(@Param("page") Page<EquipmentJobPlanSarePartVo> page, @Param("query") EquipmentJobPlanSarePartQuery jobPlanSarePartQuery);

    /**
     * Uses the same query type as the page but returns one VO, so MyBatis raises
     * TooManyResultsException if the filter matches more than one row.
     */
    EquipmentJobPlanSarePartVo queryOne(@Param("query") EquipmentJobPlanSarePartQuery jobPlanSarePartQuery);

    /**
     * The list is bound as "list" for one mapped statement, and the int is its affected-row count.
     */
    int insertOrUpdateBatch(@Param("list") List<EquipmentJobPlanSparePartEntity> list);
}
