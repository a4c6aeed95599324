/*
 * Extends BaseService for template applicant records with one list query filtered by both a Long
 * template id and a String reversion.
 */
package com.norredex.seacon.backend.system.service;

import com.norredex.common.core.base.BaseService;
import com.norredex.seacon.backend.system.model.entity.SmsTemplateApplicantEntity;

import java.util.List;

/**
 * <p>
 * 模板适用船东 服务类
 * </p>
 *
 */
public interface SmsTemplateApplicantService extends BaseService<SmsTemplateApplicantEntity> {

    List<SmsTemplateApplicantEntity> listByTemplateIdAndReversion(Long templateId, String reversion);
}
