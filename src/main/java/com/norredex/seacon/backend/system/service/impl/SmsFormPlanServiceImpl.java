/*
 * Stores form plans and reads the live ones (isDeleted 0) by sms id or publication, using
 * MyBatis-Plus wrappers, a MapStruct-style converter and mapper queries for paging, frequency and
 * the latest publication. New plans are stored live by default, and deleteLastPublish soft-deletes
 * the live plans of other publications by setting isDeleted to 1. Together these let a fresh
 * publication become the only live set.
 */
package com.norredex.seacon.backend.system.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.common.core.base.BaseServiceImpl;
import com.norredex.seacon.backend.system.dao.SmsFormPlanMapper;
import com.norredex.seacon.backend.system.mapstruct.SmsFormPlanConverter;
import com.norredex.seacon.backend.system.model.dto.SmsFormPlanDto;
import com.norredex.seacon.backend.system.model.entity.SmsFormPlanEntity;
import com.norredex.seacon.backend.system.model.query.SmsDatabaseQuery;
import com.norredex.seacon.backend.system.model.vo.SmsFormPlanVo;
import com.norredex.seacon.backend.system.service.SmsFormPlanService;

import java.util.Collections;
import java.util.List;

import lombok.extern.slf4j.Slf4j;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * <p>
 * 表单计划 服务实现类。Plans arrive from shore as whole publications (publishId); only the
 * newest publication is live (is_deleted 0), older ones are kept soft-deleted.
 * </p>
 */
@Slf4j
@Service
public class SmsFormPlanServiceImpl extends BaseServiceImpl<SmsFormPlanMapper, SmsFormPlanEntity> implements SmsFormPlanService {

    /**
     * Converts between the dto, the entity and the VO shapes in both directions.
     */
    @Autowired
    private SmsFormPlanConverter converter;

    @Override
    public List<SmsFormPlanEntity> getBySmsId(Long smsId) {
        // A null smsId returns an empty list. Only live plans are returned, in ascending id order.
        if (smsId == null) {
            return Collections.emptyList();
        }
        return this.list(new LambdaQueryWrapper<SmsFormPlanEntity>()
                .eq(SmsFormPlanEntity::getSmsId, smsId)
                .eq(SmsFormPlanEntity::getIsDeleted, 0)
                .orderByAsc(SmsFormPlanEntity::getId));
    }

    @Override
    public Integer save(SmsFormPlanDto dto) {
        if (dto == null) {
            // A null dto is logged and gives null instead of an insert count.
            log.info("save data error, dto:{}", dto);
            return null;
        }
        SmsFormPlanEntity entity = converter.toEntity(dto);
        // Defaulting isDeleted to 0 makes a new plan visible to getBySmsId and getByPublishId,
        // which both filter on isDeleted 0.
        if (entity.getIsDeleted() == null) {
            entity.setIsDeleted(0);
        }
        return baseMapper.insert(entity);
    }

    @Override
    public Integer update(SmsFormPlanDto dto) {
        // Both the dto and its id are required; either missing is logged and gives null.
        if (dto == null || dto.getId() == null) {
            log.info("update data error, dto:{}", dto);
            return null;
        }
        return baseMapper.updateById(converter.toEntity(dto));
    }

    /**
     * Retires every live plan of an earlier publication, before the plans of publication
     * publishId (the argument) are saved.
     */
    @Override
    public void deleteLastPublish(Long smsId) {
        // A null argument returns without updating anything, which keeps the unfiltered update
        // below from retiring every live plan.
        if (smsId == null) {
            return;
        }
        // Sets isDeleted to 1 on live plans of every sms whose publishId differs from the argument
        // or is null. With argument 9, plans of publications 7 and 8 and plans with no publication
        // are retired, while plans of 9 stay live.
        this.update(new LambdaUpdateWrapper<SmsFormPlanEntity>()
                .eq(SmsFormPlanEntity::getIsDeleted, 0)
                .and(w -> w.ne(SmsFormPlanEntity::getPublishId, smsId).or().isNull(SmsFormPlanEntity::getPublishId))
                .set(SmsFormPlanEntity::getIsDeleted, 1));
    }

    @Override
    public IPage<SmsFormPlanVo> getPageData(SmsDatabaseQuery query) {
        // query must be non-null; its page number and page size become the MyBatis-Plus Page
        // handed to the mapper.
        Page<SmsFormPlanVo> page = new Page<>(query.getPageNum(), query.getPageSize());
        return baseMapper.getPageData(page, query);
    }

    @Override
    public List<SmsFormPlanVo> getByPublishId(Long publishId) {
        // A null id returns empty. Otherwise the live plans of that publication are converted to
        // VOs in ascending id order.
        if (publishId == null) {
            return Collections.emptyList();
        }
        return converter.toVO(this.list(new LambdaQueryWrapper<SmsFormPlanEntity>()
                .eq(SmsFormPlanEntity::getPublishId, publishId)
                .eq(SmsFormPlanEntity::getIsDeleted, 0)
                .orderByAsc(SmsFormPlanEntity::getId)));
    }

    @Override
    public List<SmsFormPlanVo> getByFrequency(Integer frequency) {
        // A null frequency returns empty without calling the mapper.
        if (frequency == null) {
            return Collections.emptyList();
        }
        return baseMapper.getByFrequency(frequency);
    }

    @Override
    public Long getLatestPublish() {
        return baseMapper.getLatestPublish();
    }
}
