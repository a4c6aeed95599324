/*
 * MyBatis mapper for job plan approvals. It offers a paged list filtered by JobPlanApprovalQuery
 * and a single detail lookup by id.
 */
package com.norredex.seacon.backend.pms.dao;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.pms.entity.JobPlanApprovalEntity;
import com.norredex.seacon.backend.pms.query.JobPlanApprovalQuery;
import com.norredex.seacon.backend.pms.vo.JobPlanApprovalVo;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface JobPlanApprovalMapper extends BaseDao<JobPlanApprovalEntity> {

    IPage<JobPlanApprovalVo> queryPage(@Param("page") Page<JobPlanApprovalVo> page,
                                       @Param("query") JobPlanApprovalQuery query);

    JobPlanApprovalVo getDetailById(Long id);
}
