/*
 * MyBatis mapper for job approvals. It has a paged approval list filtered by JobApprovalQuery and
 * three lookups that each take a list of ids. All three lookups return the same JobApprovalVo
 * shape.
 */
package com.norredex.seacon.backend.pms.dao;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.pms.entity.JobApprovalEntity;
import com.norredex.seacon.backend.pms.query.JobApprovalQuery;
import com.norredex.seacon.backend.pms.vo.JobApprovalVo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface JobApprovalMapper extends BaseDao<JobApprovalEntity> {

    IPage<JobApprovalVo> queryPage(@Param("page") Page<JobApprovalVo> page, @Param("query") JobApprovalQuery query);

    /**
     * Each id lookup binds its list as ids and returns JobApprovalVo rows. Their results therefore
     * share one type and can be combined by the caller.
     */
    List<JobApprovalVo> queryJobPlanExtensionList(@Param("ids") List<Long> ids);


    List<JobApprovalVo> queryJobOrderList(@Param("ids") List<Long> ids);


    List<JobApprovalVo> queryUnplannedJobList(@Param("ids") List<Long> ids);
}
