/*
 * Extends BaseService for template entities but returns library view objects. It offers a detail
 * by id and a paged query, and listIdsByStatus returns the ids that match an Integer status.
 */
package com.norredex.seacon.backend.system.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.norredex.common.core.base.BaseService;
import com.norredex.seacon.backend.system.model.entity.SmsTemplateEntity;
import com.norredex.seacon.backend.system.model.query.SmsTemplateLibraryQuery;
import com.norredex.seacon.backend.system.model.vo.SmsTemplateLibraryVo;

import java.util.List;

/**
 * <p>
 * 模板库 服务类
 * </p>
 *
 */
public interface SmsTemplateLibraryService extends BaseService<SmsTemplateEntity> {

    SmsTemplateLibraryVo detail(Long id);

    IPage<SmsTemplateLibraryVo> queryBaseLatestVersionPage(SmsTemplateLibraryQuery query);

    List<Long> listIdsByStatus(Integer status);
}
