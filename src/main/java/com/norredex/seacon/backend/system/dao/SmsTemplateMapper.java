/*
 * Pages through the SMS form template library with a single query that returns view rows filtered
 * by a library query.
 */
package com.norredex.seacon.backend.system.dao;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.system.model.entity.SmsTemplateEntity;
import com.norredex.seacon.backend.system.model.query.SmsTemplateLibraryQuery;
import com.norredex.seacon.backend.system.model.vo.SmsTemplateLibraryVo;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * SMS表单模板Mapper
 *
 */
@Mapper
public interface SmsTemplateMapper extends BaseDao<SmsTemplateEntity> {

    /**
     * The page is typed by entity while the results are view objects. Both parameters are bound by
     * name for the mapping.
     */
    Page<SmsTemplateLibraryVo> queryBaseLatestVersionPage(
            @Param("page") Page<SmsTemplateEntity> page,
            @Param("query")SmsTemplateLibraryQuery query);
}
