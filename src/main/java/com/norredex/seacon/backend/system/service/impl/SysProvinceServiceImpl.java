/*
 * Lists provinces through MyBatis-Plus. The list method builds a condition chain from an optional
 * dto, runs it with the inherited list(wrapper) and maps the entities to view objects with the
 * injected converter. The isDeleted = 0 condition and the sort-then-id ordering are added whether
 * or not a dto is given.
 */
package com.norredex.seacon.backend.system.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.norredex.seacon.backend.system.dao.SysProvinceMapper;
import com.norredex.seacon.backend.system.mapstruct.SysProvinceConverter;
import com.norredex.seacon.backend.system.model.dto.SysProvinceDto;
import com.norredex.seacon.backend.system.model.entity.SysProvince;
import com.norredex.seacon.backend.system.model.vo.SysProvinceVo;
import com.norredex.seacon.backend.system.service.SysProvinceService;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * <p>
 * 省份表 服务实现类
 * </p>
 */
@Service
public class SysProvinceServiceImpl extends ServiceImpl<SysProvinceMapper, SysProvince> implements SysProvinceService {

    @Autowired
    private SysProvinceConverter converter;

    /**
     * Filters on the given dto's country, code and names (names match in part); a null dto lists
     * every province. Deleted rows are left out.
     */
    @Override
    public List<SysProvinceVo> list(SysProvinceDto dto) {
        LambdaQueryWrapper<SysProvince> wrapper = new LambdaQueryWrapper<SysProvince>()
                .eq(SysProvince::getIsDeleted, 0);
        if (dto != null) {
            // Each condition is added only when its flag is true, so a blank code or name adds
            // nothing; e.g. a dto holding only countryId 3 yields isDeleted = 0 AND countryId = 3.
            // A non-null id also filters, by exact match.
            wrapper.eq(dto.getId() != null, SysProvince::getId, dto.getId())
                    .eq(dto.getCountryId() != null, SysProvince::getCountryId, dto.getCountryId())
                    .eq(StringUtils.isNotBlank(dto.getCode()), SysProvince::getCode, dto.getCode())
                    .like(StringUtils.isNotBlank(dto.getName()), SysProvince::getName, dto.getName())
                    .like(StringUtils.isNotBlank(dto.getNameEn()), SysProvince::getNameEn, dto.getNameEn());
        }
        // id as the second key gives a fixed order when several provinces share one sort value.
        wrapper.orderByAsc(SysProvince::getSort).orderByAsc(SysProvince::getId);
        // this.list here is the inherited ServiceImpl overload that takes a wrapper, not a
        // recursive call to list(dto).
        return converter.toVO(this.list(wrapper));
    }
}
