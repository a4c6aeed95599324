/*
 * Persists and reads attachment rows that belong to an insurance record, on top of the
 * MyBatis-Plus base service. Inserts and updates first turn the DTO into an entity with the
 * injected converter and then write it. Lookups and bulk deletes filter on the insurance id
 * column, which is the only link between an attachment and its insurance.
 */
package com.norredex.seacon.backend.hsqe.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.support.SFunction;
import com.norredex.common.core.base.BaseServiceImpl;
import com.norredex.seacon.backend.hsqe.dao.InsuranceAttachmentMapper;
import com.norredex.seacon.backend.hsqe.mapstruct.InsuranceAttachmentConverter;
import com.norredex.seacon.backend.hsqe.model.dto.InsuranceAttachmentDto;
import com.norredex.seacon.backend.hsqe.model.entity.InsuranceAttachmentEntity;
import com.norredex.seacon.backend.hsqe.service.InsuranceAttachmentService;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class InsuranceAttachmentServiceImpl extends BaseServiceImpl<InsuranceAttachmentMapper, InsuranceAttachmentEntity> implements InsuranceAttachmentService {

    private static final Logger log = LoggerFactory.getLogger(InsuranceAttachmentServiceImpl.class);

    @Autowired
    private InsuranceAttachmentConverter insuranceAttachmentConverter;

    @Override
    public List<InsuranceAttachmentEntity> listByInsuranceId(Long insuranceId) {
        // Returns every attachment of one insurance, oldest first by create time. The list is
        // empty when no row matches.
        LambdaQueryWrapper<InsuranceAttachmentEntity> wrapper = new LambdaQueryWrapper<>();
        wrapper.eq(InsuranceAttachmentEntity::getInsuranceId, insuranceId);
        wrapper.orderByAsc(InsuranceAttachmentEntity::getCreateTime);
        return this.list(wrapper);
    }

    @Override
    public InsuranceAttachmentDto insert(InsuranceAttachmentDto dto) {
        InsuranceAttachmentEntity entity = insuranceAttachmentConverter.toEntity(dto);
        this.save(entity);
        // save fills the generated key into the entity, and it is copied back so the caller's DTO
        // carries the new id.
        dto.setId(entity.getId());
        return dto;
    }

    @Override
    public InsuranceAttachmentDto update(InsuranceAttachmentDto dto) {
        InsuranceAttachmentEntity entity = insuranceAttachmentConverter.toEntity(dto);
        this.updateById(entity);
        // The caller's own DTO is returned, not a row re-read from the table.
        return dto;
    }

    /**
     * 根据保险ID删除所有附件
     */
    @Override
    public boolean deleteByInsuranceId(Long insuranceId) {
        LambdaQueryWrapper<InsuranceAttachmentEntity> wrapper = new LambdaQueryWrapper<>();
        wrapper.eq(InsuranceAttachmentEntity::getInsuranceId, insuranceId);
        // Removes every attachment row of the insurance in one statement. InsuranceServiceImpl
        // calls this before it replaces or deletes an insurance.
        return this.remove(wrapper);
    }

    @Override
    public boolean delete(Long id) {
        return this.removeById(id);
    }
}
