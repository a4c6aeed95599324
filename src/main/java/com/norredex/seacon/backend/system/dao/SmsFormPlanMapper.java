/*
 * Reads SMS form publishing plans: a paged list, template ids for one role or a list of roles,
 * plans by frequency, and the latest publish value.
 */
package com.norredex.seacon.backend.system.dao;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.system.model.entity.SmsFormPlanEntity;
import com.norredex.seacon.backend.system.model.query.SmsDatabaseQuery;
import com.norredex.seacon.backend.system.model.vo.SmsFormPlanVo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * SMS表单发布计划Mapper
 *
 */
@Mapper
public interface SmsFormPlanMapper extends BaseDao<SmsFormPlanEntity> {

    IPage<SmsFormPlanVo> getPageData(Page<SmsFormPlanVo> page, @Param("query") SmsDatabaseQuery query);

    List<Long> getTemplateByRole(@Param("roleCode") String roleCode);

    List<SmsFormPlanVo> getByFrequency(@Param("frequency") Integer frequency);

    /**
     * List form of getTemplateByRole. The role codes are bound as "roleList" so that one query
     * covers all of them.
     */
    List<Long> getTemplateByRoleList(@Param("roleList") List<String> roleStrList);

    Long getLatestPublish();
}
