/*
 * Form template queries in paged and unpaged forms that take the same query object and category id
 * list.
 */
package com.norredex.seacon.backend.hsqe.dao;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.hsqe.model.entity.FormTemplateEntity;
import com.norredex.seacon.backend.hsqe.model.query.SmsTemplateQuery;
import com.norredex.seacon.backend.hsqe.model.vo.SmsTemplateVo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 *SMS模板 mapper
 * 
 *
 */
@Mapper
public interface FormTemplateMapper extends BaseDao<FormTemplateEntity> {
    Page<SmsTemplateVo> queryPage(@Param("page") Page<FormTemplateEntity> page, @Param("query") SmsTemplateQuery query, @Param("categoryIdList") List<Long> categoryIdList);
    
    /**
     * The same filters without paging, returning every match.
     */
    List<SmsTemplateVo> queryList(@Param("query") SmsTemplateQuery query, @Param("categoryIdList") List<Long> categoryIdList);
}
