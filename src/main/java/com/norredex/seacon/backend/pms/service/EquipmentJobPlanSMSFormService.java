/*
 * Declares the job plan SMS form service on BaseService: paged and unpaged queries, batch add from
 * a DTO or an entity list, update, delete by a unique key, bulk upsert, lookup by equipment, and
 * following equipment changes.
 */
package com.norredex.seacon.backend.pms.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.norredex.common.core.base.BaseService;
import com.norredex.seacon.backend.pms.dto.EquipJobPlanEditDto;
import com.norredex.seacon.backend.pms.dto.EquipmentDetailUpdateDto;
import com.norredex.seacon.backend.pms.dto.EquipmentJobPlanSMSFormDto;
import com.norredex.seacon.backend.pms.entity.EquipmentJobPlanSMSFormEntity;
import com.norredex.seacon.backend.pms.query.EquipmentJobPlanSMSFormQuery;
import com.norredex.seacon.backend.pms.vo.EquipmentJobPlanSMSFormVo;

import java.util.List;

/**
 * 作业计划SMS表格 Service
 */
public interface EquipmentJobPlanSMSFormService extends BaseService<EquipmentJobPlanSMSFormEntity> {

    IPage<EquipmentJobPlanSMSFormVo> queryPage(EquipmentJobPlanSMSFormQuery query);

    /**
     * Overloaded by the List-based batchAdd below; this form takes one EquipmentJobPlanSMSFormDto.
     */
    boolean batchAdd(EquipmentJobPlanSMSFormDto smsFormDto);

    boolean update(EquipmentJobPlanSMSFormEntity updateSMSForm);

    /**
     * Takes shipId as a String, unlike the other job plan services, and adds a number after the
     * job plan code in the key.
     */
    boolean deleteByUniqueKey(String shipId, String productCode, String operationType, String serialNumber, String code, String number);

    /**
     * Takes the same query as queryPage but returns all matches as a list.
     */
    List<EquipmentJobPlanSMSFormVo> queryList(EquipmentJobPlanSMSFormQuery query);

    boolean updateModelAndSerialNumber(EquipmentDetailUpdateDto dto);

    boolean updateDevice(EquipJobPlanEditDto detailUpdateDto);

    /**
     * 立马更新
     *
     * @param smsFormDto
     */
    void setUpdateDeviceState(EquipJobPlanEditDto smsFormDto);

    List<EquipmentJobPlanSMSFormEntity> getByEquipment(Long shipId, String code, String model, String serialNumber);

    /**
     * 在执行该方法后，只会增加对应idList的数据
     */
    boolean batchAdd(List<EquipmentJobPlanSMSFormEntity> list);

    /**
     * 根据唯一索引进行批量新增，如果已存在则更新
     *
     * @param list 作业工单SMS
     */
    int insertOrUpdateBatch(List<EquipmentJobPlanSMSFormEntity> list);
}
