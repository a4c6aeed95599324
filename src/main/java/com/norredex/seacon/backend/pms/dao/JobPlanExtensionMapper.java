/*
 * MyBatis mapper for job plan extensions. It adds one paged query over extension history to the
 * inherited BaseDao operations.
 */
package com.norredex.seacon.backend.pms.dao;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.pms.entity.JobPlanExtensionEntity;
import com.norredex.seacon.backend.pms.query.JobPlanQuery;
import com.norredex.seacon.backend.pms.vo.JobPlanExtensionVo;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface JobPlanExtensionMapper extends BaseDao<JobPlanExtensionEntity> {

    /**
     * The filters come as a JobPlanQuery bound as query, and the Page is bound as page.
     */
    IPage<JobPlanExtensionVo> queryExtensionHistoryPage(@Param("page") Page<JobPlanExtensionVo> page,
                                                         @Param("query") JobPlanQuery query);
}
