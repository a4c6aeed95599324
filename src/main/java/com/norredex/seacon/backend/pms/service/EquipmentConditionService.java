/*
 * Declares the equipment condition service on BaseService: paged query, single add, update and
 * delete, bulk upsert, lookup by equipment, and rewriting records when an equipment's model and
 * serial number change.
 */
package com.norredex.seacon.backend.pms.service;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.common.core.base.BaseService;
import com.norredex.seacon.backend.pms.dto.EquipmentDetailUpdateDto;
import com.norredex.seacon.backend.pms.entity.EquipmentConditionEntity;
import com.norredex.seacon.backend.pms.query.EquipmentConditionQuery;
import com.norredex.seacon.backend.pms.vo.EquipmentConditionVo;

import java.util.List;

/**
 * 设备监测信息 Service
 */
public interface EquipmentConditionService extends BaseService<EquipmentConditionEntity> {

    Page<EquipmentConditionVo> getConditionPage(EquipmentConditionQuery query);

    Boolean add(EquipmentConditionEntity equipmentCondition);

    Boolean update(EquipmentConditionEntity equipmentCondition);

    /**
     * Delete needs the full equipment key of ship, product code, operation type and serial number
     * as well as the record id.
     */
    Boolean delete(Long shipId, String productCode, String operationType, String serialNumber, Long id);

    boolean updateModelAndSerialNumber(EquipmentDetailUpdateDto dto);

    /**
     * 根据唯一索引进行批量新增，如果已存在则更新
     *
     * @param conditions 设备工况信息
     */
    int insertOrUpdateBatch(List<EquipmentConditionEntity> conditions);

    /**
     * Matches on the same four equipment key parts as delete, with the third one named model here.
     */
    List<EquipmentConditionEntity> getByEquipment(Long shipId, String productCode, String model, String serialNumber);

}
