package com.norredex.seacon.backend.system.dao;

import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.system.model.entity.ShipMachineryInfoEntity;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 船舶设备信息Mapper
 *
 */
@Mapper
public interface ShipMachineryInfoMapper extends BaseDao<ShipMachineryInfoEntity> {

    /**
     * 根据ID查询详情
     */
    ShipMachineryInfoEntity selectShipMachineryInfoById(@Param("id") Long id);

    /**
     * 新建
     */
    int insertShipMachineryInfo(ShipMachineryInfoEntity entity);

    /**
     * 修改
     */
    int updateShipMachineryInfo(ShipMachineryInfoEntity entity);

    /**
     * 删除
     */
    int deleteShipMachineryInfo(@Param("id") Long id);

    /**
     * 删除关联表
     */
    int deleteEquipmentRelations(@Param("shipMachineryId") Long shipMachineryId);
}
