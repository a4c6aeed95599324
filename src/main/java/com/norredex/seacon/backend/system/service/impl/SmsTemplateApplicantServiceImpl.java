/*
 * Looks up the roles a template applies to for one template and revision.
 */
package com.norredex.seacon.backend.system.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.norredex.common.core.base.BaseServiceImpl;
import com.norredex.seacon.backend.system.dao.SmsTemplateApplicantMapper;
import com.norredex.seacon.backend.system.model.entity.SmsTemplateApplicantEntity;
import com.norredex.seacon.backend.system.service.SmsTemplateApplicantService;

import java.util.Collections;
import java.util.List;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 模板适用船东 服务实现类
 * </p>
 */
@Service
public class SmsTemplateApplicantServiceImpl extends BaseServiceImpl<SmsTemplateApplicantMapper, SmsTemplateApplicantEntity> implements SmsTemplateApplicantService {

    /**
     * The parameter reversion is compared with the revision column.
     */
    @Override
    public List<SmsTemplateApplicantEntity> listByTemplateIdAndReversion(Long templateId, String reversion) {
        // A null templateId returns empty, so the query is never run without the template filter.
        if (templateId == null) {
            return Collections.emptyList();
        }
        // A null revision matches rows whose revision is null, so both arguments always narrow.
        LambdaQueryWrapper<SmsTemplateApplicantEntity> wrapper = new LambdaQueryWrapper<SmsTemplateApplicantEntity>()
                .eq(SmsTemplateApplicantEntity::getTemplateId, templateId);
        // isNull is needed here because an equality test against null would match no rows.
        if (reversion == null) {
            wrapper.isNull(SmsTemplateApplicantEntity::getRevision);
        } else {
            wrapper.eq(SmsTemplateApplicantEntity::getRevision, reversion);
        }
        return this.list(wrapper);
    }
}
