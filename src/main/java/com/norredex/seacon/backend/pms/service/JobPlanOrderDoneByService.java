/*
 * Declares done-by records for job plan orders on IService. There are two batch adds, one taking
 * entities and one taking VOs, plus lookup and deletion by order id.
 */
package com.norredex.seacon.backend.pms.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.norredex.seacon.backend.pms.entity.JobPlanOrderDoneByEntity;
import com.norredex.seacon.backend.pms.vo.JobPlanOrderDoneByVo;

import java.util.List;

public interface JobPlanOrderDoneByService extends IService<JobPlanOrderDoneByEntity> {


    Boolean add(List<JobPlanOrderDoneByEntity> jobPlanOrderDoneByList);

    Boolean addByVo(List<JobPlanOrderDoneByVo> jobPlanOrderDoneByList);

    Boolean deleteByOrderId(Long jobOrderId);

    List<JobPlanOrderDoneByEntity> getByOrderId(Long jobOrderId);
}
