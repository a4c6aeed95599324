/*
 * Declares the service contract for SMS templates, which are stored as FormTemplateEntity rows
 * through BaseService. Reads take an SmsTemplateQuery and return either one page or a full list of
 * SmsTemplateVo, while writes take a FormTemplateDto.
 */
package com.norredex.seacon.backend.hsqe.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.norredex.common.core.base.BaseService;
import com.norredex.seacon.backend.hsqe.model.dto.FormTemplateDto;
import com.norredex.seacon.backend.hsqe.model.entity.FormTemplateEntity;
import com.norredex.seacon.backend.hsqe.model.query.FormTemplateQuery;
import com.norredex.seacon.backend.hsqe.model.query.SmsTemplateQuery;
import com.norredex.seacon.backend.hsqe.model.vo.SmsTemplateVo;
import com.norredex.seacon.backend.system.model.vo.TreeObj;

import java.util.List;

public interface SmsTemplateService extends BaseService<FormTemplateEntity> {

    /**
     * Builds String-keyed option trees from a form template query, not an SMS one.
     */
    List<TreeObj<String>> getFormOptions(FormTemplateQuery queryParams);

    IPage<SmsTemplateVo> queryPage(SmsTemplateQuery queryParams);

    List<SmsTemplateVo> queryList(SmsTemplateQuery queryParams);

    void add(FormTemplateDto dto);

    void update(FormTemplateDto dto);

    /**
     * Resolves the query to a single plain String rather than an SmsTemplateVo.
     */
    String getByCode(SmsTemplateQuery queryParams);
}
