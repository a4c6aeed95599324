package com.norredex.seacon.backend.system.service;

import com.norredex.seacon.backend.system.model.entity.EquipmentRelationEntity;

import java.util.List;

/**
 * Contract for equipment relation rows. It does not extend BaseService, so these methods are all
 * that is available. Rows can be deleted by single id, by ship id, or by a list of entities. The
 * batch insert returns nothing.
 */
public interface EquipmentRelationService {
    /**
     * 批量插入设备关联信息
     *
     * @param equipmentRelations 设备关联实体列表
     */
    void batchInsertEquipmentRelations(List<EquipmentRelationEntity> equipmentRelations);

    /**
     * 根据设备ID查询设备关联信息
     *
     * @param equipmentId 设备ID
     * @return 设备关联实体列表
     */
    List<EquipmentRelationEntity> selectEquipmentRelationsByShipMachineryId(Long equipmentId);


    /**
     * 根据id删除设备关联信息
     *
     * @param id 设备关联ID
     * @return 删除成功则返回true，否则返回false
     */
    boolean deleteEquipmentRelations(Long id);

    /**
     * 根据船舶id删除设备关联信息
     *
     * @param shipId 船舶ID
     * @return 删除成功则返回true，否则返回false
     */
    boolean deleteEquipmentRelationsByShipId(Long shipId);

    /**
     * 批量删除设备关联信息
     *
     * @param equipmentRelations 设备关联实体列表
     * @return 删除成功则返回true，否则返回false
     */
    boolean batchDeleteEquipmentRelations(List<EquipmentRelationEntity> equipmentRelations);
}
