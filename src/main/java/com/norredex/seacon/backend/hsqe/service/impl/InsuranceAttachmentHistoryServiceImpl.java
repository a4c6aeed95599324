/*
 * Reads the attachment history rows of one insurance record through the base service's list query,
 * ordered by creation time.
 */
package com.norredex.seacon.backend.hsqe.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.norredex.common.core.base.BaseServiceImpl;
import com.norredex.seacon.backend.hsqe.dao.InsuranceAttachmentHistoryMapper;
import com.norredex.seacon.backend.hsqe.mapstruct.InsuranceAttachmentHistoryConverter;
import com.norredex.seacon.backend.hsqe.model.entity.InsuranceAttachmentHistoryEntity;
import com.norredex.seacon.backend.hsqe.service.InsuranceAttachmentHistoryService;

import java.util.List;

import lombok.extern.slf4j.Slf4j;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Slf4j
@Service
public class InsuranceAttachmentHistoryServiceImpl extends BaseServiceImpl<InsuranceAttachmentHistoryMapper, InsuranceAttachmentHistoryEntity>
        implements InsuranceAttachmentHistoryService {

    @Autowired
    private InsuranceAttachmentHistoryConverter insuranceAttachmentHistoryConverter;
    @Override
    public List<InsuranceAttachmentHistoryEntity> listByInsuranceId(Long insuranceId) {
        LambdaQueryWrapper<InsuranceAttachmentHistoryEntity> wrapper = new LambdaQueryWrapper<>();
        // The insurance id is the only filter, so the result holds all history rows of that
        // insurance which the base list query returns.
        wrapper.eq(InsuranceAttachmentHistoryEntity::getInsuranceId, insuranceId);
        // Rows come back oldest first; rows with the same creation time have no fixed order among
        // themselves.
        wrapper.orderByAsc(InsuranceAttachmentHistoryEntity::getCreateTime);
        return list(wrapper);
    }
}
