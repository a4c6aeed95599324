/*
 * Derives data from an Integer ship type id over IService: its category as an Integer, the full
 * category entity, or a String type.
 */
package com.norredex.seacon.backend.system.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.norredex.seacon.backend.system.model.entity.SysShipTypeCategoryEntity;

public interface SysShipTypeCategoryService  extends IService<SysShipTypeCategoryEntity> {

    Integer getCategoryByShipTypeId(Integer shipTypeId);
    SysShipTypeCategoryEntity getByShipTypeId(Integer shipTypeId);
    String getShipType(Integer shipTypeId);
}
