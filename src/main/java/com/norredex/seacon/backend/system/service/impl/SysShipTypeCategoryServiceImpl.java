/*
 * Looks up the ship category of a ship type through the mapper's own queries. A null type id
 * returns null before any query runs. getShipType reuses getCategoryByShipTypeId and turns the
 * number into text.
 */
package com.norredex.seacon.backend.system.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.norredex.seacon.backend.system.dao.SysShipTypeCategoryMapper;
import com.norredex.seacon.backend.system.model.entity.SysShipTypeCategoryEntity;
import com.norredex.seacon.backend.system.service.SysShipTypeCategoryService;

import org.springframework.stereotype.Service;

/**
 * 船舶类型与船舶大类(1 干货/集装箱, 2 油化)对应关系 服务实现类
 */
@Service
public class SysShipTypeCategoryServiceImpl extends ServiceImpl<SysShipTypeCategoryMapper, SysShipTypeCategoryEntity> implements SysShipTypeCategoryService {

    @Override
    public Integer getCategoryByShipTypeId(Integer shipTypeId) {
        if (shipTypeId == null) {
            return null;
        }
        return baseMapper.getCategoryByShipTypeId(shipTypeId);
    }

    @Override
    public SysShipTypeCategoryEntity getByShipTypeId(Integer shipTypeId) {
        if (shipTypeId == null) {
            return null;
        }
        return baseMapper.getByShipTypeId(shipTypeId);
    }

    /**
     * The category as a String, e.g. "2" for a tanker type; null when the type has no mapping.
     */
    @Override
    public String getShipType(Integer shipTypeId) {
        Integer category = getCategoryByShipTypeId(shipTypeId);
        // The explicit null check matters because String.valueOf on a null Integer resolves to the
        // Object overload and would return the text "null".
        return category == null ? null : String.valueOf(category);
    }
}
