/*
 * Reads SMS form file history as view objects: a general paged query, a work-permit paged query, a
 * single detail, and two lookups keyed by a list of publishing plans.
 */
package com.norredex.seacon.backend.system.dao;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.system.model.entity.SmsFileHistoryEntity;
import com.norredex.seacon.backend.system.model.query.SmsFileHistoryQuery;
import com.norredex.seacon.backend.system.model.vo.SmsFileHistoryVo;
import com.norredex.seacon.backend.system.model.vo.SmsFormPlanVo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * SMS 表单文件记录Mapper
 *
 */
@Mapper
public interface SmsFileHistoryMapper extends BaseDao<SmsFileHistoryEntity> {

    /**
     * The page is bound by name as "page", so the mapping can refer to it alongside "query". The
     * page is typed by entity while the rows come back as view objects.
     */
    Page<SmsFileHistoryVo> queryPage(
            @Param("page") Page<SmsFileHistoryEntity> page,
            @Param("query") SmsFileHistoryQuery query);


    SmsFileHistoryVo detailById(@Param("id") Long id);


    List<SmsFileHistoryVo> listByTemplateId(@Param("planList") List<SmsFormPlanVo> list);

    List<SmsFileHistoryVo> getReportDate(@Param("planList") List<SmsFormPlanVo> list);

    Page<SmsFileHistoryVo> queryWorkPermitPage(
            @Param("page") Page<SmsFileHistoryEntity> page,
            @Param("query") SmsFileHistoryQuery query);
}
