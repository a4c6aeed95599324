/*
 * Declares form-plan operations over BaseService. It offers a lookup by sms id and save and update
 * calls that take a DTO and return an Integer. It can also delete the last publish for an sms id,
 * and it offers a paged query plus list queries by publish id or frequency.
 */
package com.norredex.seacon.backend.system.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.norredex.common.core.base.BaseService;
import com.norredex.seacon.backend.system.model.dto.SmsFormPlanDto;
import com.norredex.seacon.backend.system.model.entity.SmsFormPlanEntity;
import com.norredex.seacon.backend.system.model.query.SmsDatabaseQuery;
import com.norredex.seacon.backend.system.model.vo.SmsFormPlanVo;

import java.util.List;

/**
 * <p>
 * 表单计划
 *
 */
public interface SmsFormPlanService extends BaseService<SmsFormPlanEntity> {

    List<SmsFormPlanEntity> getBySmsId(Long smsId);

    Integer save(SmsFormPlanDto dto);

    Integer update(SmsFormPlanDto dto);

    void deleteLastPublish(Long smsId);

    IPage<SmsFormPlanVo> getPageData(SmsDatabaseQuery query);

    List<SmsFormPlanVo> getByPublishId(Long publishId);

    List<SmsFormPlanVo> getByFrequency(Integer frequency);

    /**
     * Takes no arguments and returns a single Long for the latest publish.
     */
    Long getLatestPublish();
}
