/*
 * MyBatis mapper that reads job orders as view objects. It offers a paged list, a single lookup,
 * history in paged and unpaged form, and a print detail. Its app variants take an extra lang
 * value. Filters always arrive bound as query, and ids as id.
 */
package com.norredex.seacon.backend.pms.dao;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.pms.entity.JobPlanOrderEntity;
import com.norredex.seacon.backend.pms.query.JobPlanOrderQuery;
import com.norredex.seacon.backend.pms.vo.JobPlanOrderAppVo;
import com.norredex.seacon.backend.pms.vo.JobPlanOrderPrintVo;
import com.norredex.seacon.backend.pms.vo.JobPlanOrderVo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 作业工单 Mapper 接口
 * </p>
 */
@Mapper
public interface JobPlanOrderMapper extends BaseDao<JobPlanOrderEntity> {

    IPage<JobPlanOrderVo> getJobPlanOrderList(Page<JobPlanOrderVo> page, @Param("query") JobPlanOrderQuery query);

    JobPlanOrderVo getJobPlanOrderById(@Param("id") Long id);

    /**
     * Both getJobPlanOrderHistoryList overloads resolve to one mapped statement, because MyBatis
     * keys statements by method name. The call with a Page is paginated, and this one returns
     * every matching row.
     */
    List<JobPlanOrderVo> getJobPlanOrderHistoryList(@Param("query") JobPlanOrderQuery query);

    IPage<JobPlanOrderVo> getJobPlanOrderHistoryList(Page<JobPlanOrderVo> page, @Param("query") JobPlanOrderQuery query);

    JobPlanOrderPrintVo getPrintDetail(@Param("id") Long id);

    /**
     * lang reaches the XML as its own parameter, separate from the query fields. The same holds
     * for the single app lookup below.
     */
    IPage<JobPlanOrderAppVo> getJobPlanOrderAppList(Page<JobPlanOrderVo> page,@Param("query") JobPlanOrderQuery query, @Param("lang") String lang);

    JobPlanOrderVo getJobPlanOrderAppById(@Param("id") Long id,  @Param("lang") String lang);
}
