package com.norredex.seacon.backend.pms.dao;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.pms.entity.EquipmentJobPlanEntity;
import com.norredex.seacon.backend.pms.query.EquipmentJobPlanQuery;
import com.norredex.seacon.backend.pms.query.MaintenanceJobPlanQuery;
import com.norredex.seacon.backend.pms.vo.EquipmentJobPlanVo;
import com.norredex.seacon.backend.pms.vo.MaintenanceJobPlanAppCountVo;
import com.norredex.seacon.backend.pms.vo.MaintenanceJobPlanAppVo;
import com.norredex.seacon.backend.pms.vo.MaintenanceJobPlanCountVo;
import com.norredex.seacon.backend.pms.vo.MaintenanceJobPlanPageAppVo;
import com.norredex.seacon.backend.pms.vo.MaintenanceJobPlanPageVo;
import com.norredex.seacon.backend.pms.vo.MaintenanceJobPlanVo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 *
 *  设备工作计划 Dao
 */
@Mapper
public interface EquipmentJobPlanMapper extends BaseDao<EquipmentJobPlanEntity> {

    /**
     * Returns a single object. If the query matches more than one row, MyBatis throws
     * TooManyResultsException, so the filter must identify one plan.
     */
    EquipmentJobPlanVo selectByUnique(@Param("query") EquipmentJobPlanQuery query);

    /**
     * 分页查询
     *
     * @param page  page
     * @param query query
     * @return 分页列表
     */
    Page<EquipmentJobPlanVo> queryPage(Page<EquipmentJobPlanVo> page, @Param("query") EquipmentJobPlanQuery query);

    /**
     * 分页查询维护工作列表
     *
     * @param page  page
     * @param query query
     * @return 分页列表
     */
    com.baomidou.mybatisplus.core.metadata.IPage<MaintenanceJobPlanPageVo> queryMaintenancePage(Page<MaintenanceJobPlanPageVo> page, @Param("query") MaintenanceJobPlanQuery query);

    /**
     * 更新
     *
     * @param updateList updateList
     */
    void updateBatchEntity(@Param("list") List<EquipmentJobPlanEntity> updateList);

    /**
     * 获取请求详情
     *
     * @param planId planId
     * @return q
     */
    MaintenanceJobPlanVo queryByPlanId(@Param("planId") Long planId);

    /**
     * 获取维护清单
     *
     * @param query query
     * @return list
     */
    List<MaintenanceJobPlanVo> queryMaintenanceList(@Param("query") MaintenanceJobPlanQuery query);


    /**
     * 查询统计总数
     *
     * @param query query
     * @return MaintenanceJobPlanCountVo
     */
    MaintenanceJobPlanCountVo queryTotalCount(@Param("query") MaintenanceJobPlanQuery query);

    /**
     * 添加或更新
     *
     * @param list 列表
     * @return i
     */
    int saveOrUpdateBatch(@Param("list") List<EquipmentJobPlanEntity> list);

    /**
     * 工作计划详情
     *
     * @param planId planId
     * @return EquipmentJobPlanVo
     */
    EquipmentJobPlanVo getDetailByPlanId(@Param("planId") Long planId);


    /**
     * app分页查询维护工作列表
     *
     * @param page  page
     * @param query query
     * @return 分页列表
     */
    com.baomidou.mybatisplus.core.metadata.IPage<MaintenanceJobPlanPageAppVo> queryMaintenanceAppPage(Page<MaintenanceJobPlanPageVo> page, @Param("query") MaintenanceJobPlanQuery query, @Param("lang") String lang);

    /**
     * Both planId and lang are handed to the statement. Results differ from queryByPlanId only
     * through this statement.
     */
    MaintenanceJobPlanAppVo queryAppByPlanId(@Param("planId") Long planId, @Param("lang") String lang);

    /**
     * App variant of getDetailByPlanId. It adds lang and returns MaintenanceJobPlanAppVo instead
     * of EquipmentJobPlanVo.
     */
    MaintenanceJobPlanAppVo getDetailByAppPlanId(@Param("planId") Long planId, @Param("lang") String lang);

    /**
     * App counterpart of queryTotalCount. It returns a different count type and takes no lang.
     */
    MaintenanceJobPlanAppCountVo queryTotalAppCount(@Param("query") MaintenanceJobPlanQuery query);
}
