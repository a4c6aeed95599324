/*
 * Provides CRUD for insurance configuration rows through the MyBatis-Plus base service. Writes
 * convert the DTO to an entity with the injected converter. insert copies the generated id back
 * onto the DTO, while update returns the DTO as it was given. InsuranceServiceImpl reads these
 * rows directly through the mapper to fill in insurance names and categories.
 */
package com.norredex.seacon.backend.hsqe.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.norredex.common.core.base.BaseServiceImpl;
import com.norredex.seacon.backend.hsqe.dao.InsuranceConfigMapper;
import com.norredex.seacon.backend.hsqe.mapstruct.InsuranceConfigConverter;
import com.norredex.seacon.backend.hsqe.model.dto.InsuranceConfigDto;
import com.norredex.seacon.backend.hsqe.model.entity.InsuranceConfigEntity;
import com.norredex.seacon.backend.hsqe.service.InsuranceConfigService;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class InsuranceConfigServiceImpl extends BaseServiceImpl<InsuranceConfigMapper, InsuranceConfigEntity> implements InsuranceConfigService {

    private static final Logger log = LoggerFactory.getLogger(InsuranceConfigServiceImpl.class);

    @Autowired
    private InsuranceConfigConverter insuranceConfigConverter;

    /**
     * 列出所有保险配置
     */
    @Override
    public List<InsuranceConfigEntity> listAll() {
        // A wrapper with no conditions matches every row, so all configs are returned, in no
        // stated order.
        LambdaQueryWrapper<InsuranceConfigEntity> wrapper = new LambdaQueryWrapper<>();
        return this.list(wrapper);
    }

    @Override
    public InsuranceConfigEntity load(Long id) {
        return this.getById(id);
    }

    @Override
    public InsuranceConfigDto insert(InsuranceConfigDto dto) {
        InsuranceConfigEntity entity = insuranceConfigConverter.toEntity(dto);
        this.save(entity);
        // The key generated on save is copied back so the returned DTO has its id.
        dto.setId(entity.getId());
        return dto;
    }

    @Override
    public InsuranceConfigDto update(InsuranceConfigDto dto) {
        InsuranceConfigEntity entity = insuranceConfigConverter.toEntity(dto);
        // The input DTO is returned as given, not re-read from the table.
        this.updateById(entity);
        return dto;
    }

    @Override
    public boolean delete(Long id) {
        return this.removeById(id);
    }
}
