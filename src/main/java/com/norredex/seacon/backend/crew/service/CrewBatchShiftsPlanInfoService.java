/*
 * Declares crew change plan operations on top of MyBatis-Plus IService CRUD: paged plan listing,
 * lookup by id, two downloads keyed by plan id and template code, and a dictionary template lookup
 * returning options.
 */
package com.norredex.seacon.backend.crew.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.service.IService;
import com.norredex.common.core.base.Option;
import com.norredex.seacon.backend.crew.model.entity.CrewBatchShiftsPlanInfo;
import com.norredex.seacon.backend.crew.model.query.PlanQueryParams;
import com.norredex.seacon.backend.crew.model.vo.CrewBatchShiftsPlanInfoVo;
import com.norredex.seacon.backend.crew.model.vo.PlanInfoVo;

import java.util.List;

/**
 * <p>
 * 换人计划相关信息 服务类
 * </p>
 *
 */
public interface CrewBatchShiftsPlanInfoService extends IService<CrewBatchShiftsPlanInfo> {

    IPage<PlanInfoVo> findPlanList(PlanQueryParams queryParams);

    CrewBatchShiftsPlanInfoVo findPlanById(Long id);

    /**
     * Both download methods return a String and declare Exception, so callers must handle any
     * checked failure.
     */
    String download(Long planId, String newTemplateCode) throws Exception;

    String downloadTransferOrder(Long planId, String newTemplateCode) throws Exception;

    List<Option<String>> downloadDictTemplate(String type) throws Exception;
}
