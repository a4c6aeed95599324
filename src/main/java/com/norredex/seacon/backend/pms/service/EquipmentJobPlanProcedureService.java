/*
 * Declares the job plan procedure service on BaseService: listing procedures of one job plan keyed
 * by ship, product code, operation type, serial number and job plan code, single add, update and
 * delete, renumbering a list, bulk upsert, and following equipment changes.
 */
package com.norredex.seacon.backend.pms.service;

import com.norredex.common.core.base.BaseService;
import com.norredex.seacon.backend.pms.dto.EquipJobPlanEditDto;
import com.norredex.seacon.backend.pms.dto.EquipmentDetailUpdateDto;
import com.norredex.seacon.backend.pms.entity.EquipmentJobPlanProcedureEntity;

import java.util.List;

/**
 * 作业计划详情 Service
 */
public interface EquipmentJobPlanProcedureService extends BaseService<EquipmentJobPlanProcedureEntity> {

    List<EquipmentJobPlanProcedureEntity> listByJobPlanId(Long shipId, String productCode, String operationType, String serialNumber, String code);

    boolean update(EquipmentJobPlanProcedureEntity updateProcedure);

    boolean add(EquipmentJobPlanProcedureEntity insertProcedure);

    /**
     * Delete needs the same five-part key as listByJobPlanId plus the procedure id.
     */
    boolean delete(Long shipId, String productCode, String operationType, String serialNumber, String code, Long id);

    /**
     * Takes a list of procedures and reports one boolean for the whole batch.
     */
    boolean updateNum(List<EquipmentJobPlanProcedureEntity> procedureList);

    boolean updateModelAndSerialNumber(EquipmentDetailUpdateDto dto);

    boolean updateDevice(EquipJobPlanEditDto detailUpdateDto);

    /**
     * 立马更新
     *
     * @param equipJobPlanEditDto
     */
    void setUpdateDeviceState(EquipJobPlanEditDto equipJobPlanEditDto);

    /**
     * Drops the job plan code, so it spans every job plan of one equipment.
     */
    List<EquipmentJobPlanProcedureEntity> getByEquipment(Long shipId, String productCode, String operationType, String serialNumber);

    /**
     * 根据唯一索引进行批量新增，如果已存在则更新
     *
     * @param list 新增的列表
     * @return 影响记录数
     */
    Integer insertOrUpdateBatch(List<EquipmentJobPlanProcedureEntity> list);
}
