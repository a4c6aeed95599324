/*
 * MyBatis mapper for inventory rows tied to job order material items. It offers one lookup by job
 * order id.
 */
package com.norredex.seacon.backend.pms.dao;

import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.pms.entity.JobPlanOrderMaterialItemInventoryEntity;
import com.norredex.seacon.backend.pms.vo.JobPlanOrderMaterialItemInventoryVo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface JobPlanOrderMaterialItemInventoryMapper extends BaseDao<JobPlanOrderMaterialItemInventoryEntity> {
    /**
     * With this single unannotated parameter, MyBatis lets the XML refer to the id by any name.
     */
    List<JobPlanOrderMaterialItemInventoryVo> getListByJobOrderId(Long jobOrderId);
}
