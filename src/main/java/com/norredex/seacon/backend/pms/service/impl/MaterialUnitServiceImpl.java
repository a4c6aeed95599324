/*
 * Lists material units through a MyBatis-Plus query with an optional category filter and an
 * optional keyword filter on the name. getDbList returns the converted database rows. getList adds
 * localisation by copying the English name into the name field when the request context is
 * English.
 */
package com.norredex.seacon.backend.pms.service.impl;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.norredex.common.core.utils.RequestContextUtil;
import com.norredex.seacon.backend.pms.dao.MaterialUnitMapper;
import com.norredex.seacon.backend.pms.entity.MaterialUnitEntity;
import com.norredex.seacon.backend.pms.mapstruct.MaterialUnitConverter;
import com.norredex.seacon.backend.pms.query.MaterialUnitQuery;
import com.norredex.seacon.backend.pms.service.MaterialUnitService;
import com.norredex.seacon.backend.pms.vo.MaterialUnitVo;

import java.util.Collections;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class MaterialUnitServiceImpl extends ServiceImpl<MaterialUnitMapper, MaterialUnitEntity> implements MaterialUnitService {
    @Autowired
    private MaterialUnitMapper materialUnitMapper;

    @Autowired
    private MaterialUnitConverter converter;

    @Override
    public List<MaterialUnitVo> getList(MaterialUnitQuery query) {
        // An empty result is the list from Collections.emptyList, and forEach on it does nothing.
        List<MaterialUnitVo> retList = getDbList(query);
        // name is overwritten with nameEn, so a unit with no English name ends up with a null
        // name.
        if (RequestContextUtil.isEnglish()) {
            retList.forEach(it -> it.setName(it.getNameEn()));
        }
        return retList;
    }

    @Override
    public List<MaterialUnitVo> getDbList(MaterialUnitQuery query) {
        // The boolean first argument adds a clause only when it is true. The value argument is
        // still evaluated, so it needs its own null guard. A null query returns all rows. A query
        // with category null and keyword "kg" filters only by name LIKE '%kg%'.
        List<MaterialUnitEntity> entityList = list(new LambdaQueryWrapper<MaterialUnitEntity>()
                .eq(query != null && query.getCategory() != null, MaterialUnitEntity::getCategory, query != null ? query.getCategory() : null)
                .like(query != null && StrUtil.isNotBlank(query.getKeyword()), MaterialUnitEntity::getName, query != null ? query.getKeyword() : null));
        // No rows gives an immutable empty list rather than a converter result.
        if (CollectionUtil.isEmpty(entityList)) {
            return Collections.emptyList();
        }
        return converter.toVO(entityList);
    }
}
