/*
 * Declares the job plan attachment service on BaseService: lookup by equipment key plus job plan
 * code, single add, update and delete, batch insert, bulk upsert, and following equipment changes
 * through updateModelAndSerialNumber, updateDevice and setUpdateDeviceSate.
 */
package com.norredex.seacon.backend.pms.service;

import com.norredex.common.core.base.BaseService;
import com.norredex.seacon.backend.pms.dto.EquipJobPlanEditDto;
import com.norredex.seacon.backend.pms.dto.EquipmentDetailUpdateDto;
import com.norredex.seacon.backend.pms.entity.EquipmentJobPlanAttachmentEntity;
import com.norredex.seacon.backend.pms.vo.EquipmentJobPlanAttachmentVo;

import java.util.List;

/**
 * 设备作业计划文件附件 Service
 */
public interface EquipmentJobPlanAttachmentService extends BaseService<EquipmentJobPlanAttachmentEntity> {

    /**
     * Adds the job plan code to the four-part equipment key and returns view objects rather than
     * entities.
     */
    List<EquipmentJobPlanAttachmentVo> getByProductCode(Long shipId, String productCode, String operationType, String serialNumber, String code);

    boolean add(EquipmentJobPlanAttachmentEntity basis);

    boolean update(EquipmentJobPlanAttachmentEntity selfEntity);

    /**
     * Takes an entity as the match condition instead of separate key arguments.
     */
    boolean deleteByUniqueKey(EquipmentJobPlanAttachmentEntity condition);

    boolean updateModelAndSerialNumber(EquipmentDetailUpdateDto dto);


    /**
     * Returns a boolean, while setUpdateDeviceSate below takes the same DTO and returns nothing.
     */
    boolean updateDevice(EquipJobPlanEditDto detailUpdateDto);

    /**
     * 立马更新
     *
     * @param detailUpdateDto
     */
    void setUpdateDeviceSate(EquipJobPlanEditDto detailUpdateDto);

    /**
     * Takes no job plan code, so it covers one equipment, and returns entities.
     */
    List<EquipmentJobPlanAttachmentEntity> getByEquipment(Long shipId, String productCode, String operationType, String serialNumber);

    /**
     * 在执行该方法后，只会增加对应idList的数据
     */
    boolean batchAdd(List<EquipmentJobPlanAttachmentEntity> list);

    /**
     * 根据唯一索引进行批量新增，如果已存在则更新
     *
     * @param list 作业工单附件
     */
    int batchAddOrUpdate(List<EquipmentJobPlanAttachmentEntity> list);

}
