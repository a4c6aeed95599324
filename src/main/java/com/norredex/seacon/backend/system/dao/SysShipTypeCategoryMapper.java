/*
 * Maps a ship type id to its category, either as the bare category value or as the full category
 * entity.
 */
package com.norredex.seacon.backend.system.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.norredex.seacon.backend.system.model.entity.SysShipTypeCategoryEntity;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface SysShipTypeCategoryMapper extends BaseMapper<SysShipTypeCategoryEntity> {
    /**
     * The boxed Integer return allows null when no category row matches the ship type.
     */
    Integer getCategoryByShipTypeId(@Param("shipTypeId")Integer shipTypeId);

    /**
     * 根据船舶类型 ID 获取完整的分类实体信息
     * @param shipTypeId 船舶类型 ID
     * @return SysShipTypeCategoryEntity 实体
     */
    SysShipTypeCategoryEntity getByShipTypeId(@Param("shipTypeId") Integer shipTypeId);
}
