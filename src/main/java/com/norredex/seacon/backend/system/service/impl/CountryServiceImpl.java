/*
 * Country records are created, deleted, updated, loaded by id and searched through the inherited
 * MyBatis-Plus service methods. The injected converter turns form dtos into entities and entities
 * into view objects. Ids arrive as text and are trimmed and parsed to Long before use. A blank id
 * makes delete return false and load return null without a database call. Searches keep only rows
 * whose isDeleted is 0 and add a filter for each dto field that is filled in.
 */
package com.norredex.seacon.backend.system.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.norredex.common.core.base.BaseServiceImpl;
import com.norredex.seacon.backend.system.dao.CountryMapper;
import com.norredex.seacon.backend.system.mapstruct.CountryConverter;
import com.norredex.seacon.backend.system.model.dto.CountryDto;
import com.norredex.seacon.backend.system.model.entity.CountryEntity;
import com.norredex.seacon.backend.system.model.vo.CountryVo;
import com.norredex.seacon.backend.system.service.CountryService;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * <p>
 * 国家服务实现类
 * </p>
 */
@Service
public class CountryServiceImpl extends BaseServiceImpl<CountryMapper, CountryEntity> implements CountryService {

    /**
     * Shared by every method: dto to entity on the write paths, entity or entity list to view
     * objects on the read paths.
     */
    @Autowired
    private CountryConverter converter;

    @Override
    public boolean insert(CountryDto dto) {
        CountryEntity entity = converter.toEntity(dto);
        // The id is assigned on insert, never taken from the form.
        entity.setId(null);
        return this.save(entity);
    }

    @Override
    public boolean delete(String id) {
        if (StringUtils.isBlank(id)) {
            return false;
        }
        // Trimming lets " 12 " resolve to id 12, while non-numeric text such as "abc" makes
        // Long.valueOf throw NumberFormatException instead of returning false.
        return this.removeById(Long.valueOf(id.trim()));
    }

    @Override
    public boolean update(CountryDto dto) {
        // Without an id there is no row for updateById to match, so the call is refused with
        // false.
        if (dto == null || dto.getId() == null) {
            return false;
        }
        return this.updateById(converter.toEntity(dto));
    }

    @Override
    public CountryVo load(String id) {
        if (StringUtils.isBlank(id)) {
            return null;
        }
        return converter.toVO(this.getById(Long.valueOf(id.trim())));
    }

    /**
     * Code and abbreviation match exactly, names in part; a null dto lists every country. Ordered
     * by sort, then id.
     */
    @Override
    public List<CountryVo> list(CountryDto dto) {
        // The isDeleted filter is added before the null check, so even a null dto lists only rows
        // whose isDeleted is 0.
        LambdaQueryWrapper<CountryEntity> wrapper = new LambdaQueryWrapper<CountryEntity>()
                .eq(CountryEntity::getIsDeleted, 0);
        if (dto != null) {
            // Each boolean decides whether its clause is added at all; a dto with code "CN" and an
            // empty name adds only code = 'CN', and like clauses match the text anywhere in the
            // column.
            wrapper.eq(dto.getId() != null, CountryEntity::getId, dto.getId())
                    .eq(StringUtils.isNotBlank(dto.getCode()), CountryEntity::getCode, dto.getCode())
                    .eq(StringUtils.isNotBlank(dto.getAbbreviation()), CountryEntity::getAbbreviation, dto.getAbbreviation())
                    .like(StringUtils.isNotBlank(dto.getName()), CountryEntity::getName, dto.getName())
                    .like(StringUtils.isNotBlank(dto.getNameEn()), CountryEntity::getNameEn, dto.getNameEn());
        }
        // Id breaks ties between rows with equal sort values, so their order stays stable between
        // calls.
        wrapper.orderByAsc(CountryEntity::getSort).orderByAsc(CountryEntity::getId);
        return converter.toVO(this.list(wrapper));
    }
}
