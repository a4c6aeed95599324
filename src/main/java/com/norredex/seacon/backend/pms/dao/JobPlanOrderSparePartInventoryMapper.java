/*
 * MyBatis mapper for inventory rows tied to job order spare parts. It offers one lookup by job
 * order id.
 */
package com.norredex.seacon.backend.pms.dao;

import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.pms.entity.JobPlanOrderSparePartInventoryEntity;
import com.norredex.seacon.backend.pms.vo.JobPlanOrderSparePartInventoryVo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface JobPlanOrderSparePartInventoryMapper extends BaseDao<JobPlanOrderSparePartInventoryEntity> {
    /**
     * With this single unannotated parameter, MyBatis lets the XML refer to the id by any name.
     */
    List<JobPlanOrderSparePartInventoryVo> getListByJobOrderId(Long jobOrderId);
}
