/*
 * Declares the service contract for spare-part rows tied to equipment job plans, on top of the
 * BaseService operations for EquipmentJobPlanSparePartEntity. Callers page and look up rows as
 * EquipmentJobPlanSarePartVo views, write rows singly or in batches as entities, and pass
 * equipment-level edits in through EquipmentDetailUpdateDto and EquipJobPlanEditDto.
 */
package com.norredex.seacon.backend.pms.service;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.common.core.base.BaseService;
import com.norredex.seacon.backend.pms.dto.EquipJobPlanEditDto;
import com.norredex.seacon.backend.pms.dto.EquipmentDetailUpdateDto;
import com.norredex.seacon.backend.pms.dto.EquipmentJobPlanSparePartDto;
import com.norredex.seacon.backend.pms.entity.EquipmentJobPlanSparePartEntity;
import com.norredex.seacon.backend.pms.query.EquipmentJobPlanSarePartQuery;
import com.norredex.seacon.backend.pms.vo.EquipmentJobPlanSarePartVo;

import java.util.List;

public interface EquipmentJobPlanSparePartService extends BaseService<EquipmentJobPlanSparePartEntity> {
    Page<EquipmentJobPlanSarePartVo> queryPage(EquipmentJobPlanSarePartQuery query);

    /**
     * The lookup key is the numeric id together with five string codes, and the result is the view
     * object rather than the entity.
     */
    EquipmentJobPlanSarePartVo getByUniqueKey(Long id, String shipCode, String systemCode, String equipmentCode, String jobCode, String jobItemNumber);

    boolean add(EquipmentJobPlanSparePartEntity entity);

    boolean update(EquipmentJobPlanSparePartEntity entity);

    boolean deleteByUniqueKey(String categoryCode, String julianCode, String julianCode1, String equipmentCode, String jobCode, String jobItemNumber);

    boolean batchAdd(EquipmentJobPlanSparePartDto packageDto);

    boolean updateModelAndSerialNumber(EquipmentDetailUpdateDto dto);

    boolean updateDevice(EquipJobPlanEditDto dto);

    void setUpdateDeviceSate(EquipJobPlanEditDto dto);

    List<EquipmentJobPlanSparePartEntity> getByEquipment(Long equipmentId, String categoryCode, String julianCode, String julianCode1);

    /**
     * This batchAdd overloads the DTO form above. A bare null argument would match both overloads,
     * and neither is more specific, so such a call fails to compile unless the argument is cast.
     */
    boolean batchAdd(List<EquipmentJobPlanSparePartEntity> sparePartList);

    Integer batchInsertOrUpdate(List<EquipmentJobPlanSparePartEntity> jobPlanSparePartList);
}
