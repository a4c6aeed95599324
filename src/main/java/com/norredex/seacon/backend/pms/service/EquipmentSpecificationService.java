/*
 * Declares specification record operations for equipment, extending BaseService for
 * EquipmentSpecificationEntity. Paged and plain listing share the EquipmentBaseQuery type. Rows
 * can be written singly or in a batch, or updated from an equipment detail DTO.
 */
package com.norredex.seacon.backend.pms.service;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.common.core.base.BaseService;
import com.norredex.seacon.backend.pms.dto.EquipmentDetailUpdateDto;
import com.norredex.seacon.backend.pms.entity.EquipmentSpecificationEntity;
import com.norredex.seacon.backend.pms.query.EquipmentBaseQuery;

import java.util.List;

public interface EquipmentSpecificationService extends BaseService<EquipmentSpecificationEntity> {

    Page<EquipmentSpecificationEntity> queryPage(EquipmentBaseQuery query);

    List<EquipmentSpecificationEntity> list(EquipmentBaseQuery query);

    boolean add(EquipmentSpecificationEntity entity);

    boolean update(EquipmentSpecificationEntity entity);

    boolean delete(EquipmentSpecificationEntity entity);

    /**
     * This overloads delete. One form takes an entity, and this form takes a ship, system and
     * equipment code triple.
     */
    boolean delete(String shipCode, String systemCode, String equipmentCode);

    boolean updateModelAndSerialNumber(EquipmentDetailUpdateDto dto);

    List<EquipmentSpecificationEntity> getByEquipment(Long equipmentId, String shipCode, String systemCode, String equipmentCode);

    Integer insertOrUpdateBatch(List<EquipmentSpecificationEntity> equipmentSpecificationList);
}
