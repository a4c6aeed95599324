/*
 * Declares the equipment job plan service on MyBatis-Plus IService: paging, lookup, add, update
 * and delete of plans keyed by ship, equipment code, model, serial number and job plan code,
 * maintenance views for web and app callers, job code building, and date work for alerts,
 * tolerance and next working days. initJobPlan, setNextWorkDays, setAlertAndToleranceDateDate and
 * setAlarm return void, so their results land on the passed EquipmentJobPlanEntity.
 */
package com.norredex.seacon.backend.pms.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.IService;
import com.norredex.seacon.backend.pms.dto.EquipJobPlanEditDto;
import com.norredex.seacon.backend.pms.dto.EquipmentDetailUpdateDto;
import com.norredex.seacon.backend.pms.entity.EquipmentJobPlanEntity;
import com.norredex.seacon.backend.pms.query.EquipmentJobPlanQuery;
import com.norredex.seacon.backend.pms.query.MaintenanceJobPlanQuery;
import com.norredex.seacon.backend.pms.vo.EquipmentJobPlanVo;
import com.norredex.seacon.backend.pms.vo.MaintenanceJobPlanAppCountVo;
import com.norredex.seacon.backend.pms.vo.MaintenanceJobPlanAppVo;
import com.norredex.seacon.backend.pms.vo.MaintenanceJobPlanCountVo;
import com.norredex.seacon.backend.pms.vo.MaintenanceJobPlanPageAppVo;
import com.norredex.seacon.backend.pms.vo.MaintenanceJobPlanPageVo;
import com.norredex.seacon.backend.pms.vo.MaintenanceJobPlanPrintVo;
import com.norredex.seacon.backend.pms.vo.MaintenanceJobPlanVo;

import java.time.LocalDate;
import java.util.List;

/**
 * 设备作业计划 Service
 */
public interface EquipmentJobPlanService extends IService<EquipmentJobPlanEntity> {

    /**
     * Returns the concrete MyBatis-Plus Page, while the maintenance queries return the IPage
     * interface.
     */
    Page<EquipmentJobPlanVo> queryPage(EquipmentJobPlanQuery query);

    /**
     * Looks up one plan by the five-part key of ship, equipment code, model, serial number and job
     * plan code.
     */
    EquipmentJobPlanVo getByUniqueKey(Long shipId, String code, String model, String serialNumber, String jobPlanCode);

    Boolean add(EquipmentJobPlanEntity equipmentJobPlanEntity);

    /**
     * 在执行该方法后，只会增加对应idList的数据
     */
    boolean batchAdd(List<EquipmentJobPlanEntity> list);

    /**
     * 根据唯一键局部更新
     *
     * @param list 作业工单
     * @return 影响记录数
     */
    int saveOrUpdateBatch(List<EquipmentJobPlanEntity> list);

    /**
     * Single-argument form; the overload below also takes the plans already updated in a batch.
     */
    String getJobCode(EquipmentJobPlanEntity jobPlanUpdate);

    /**
     * 在批量更新过程中，会有很多重复查询，需要使用List缓存
     */
    String getJobCode(EquipmentJobPlanEntity jobPlanUpdate, List<EquipmentJobPlanEntity> updatedList);

    /**
     * Takes the edit DTO, while update and updateDevice take the entity directly.
     */
    Boolean updateAndChangeState(EquipJobPlanEditDto equipmentJobPlanEntity);

    Boolean update(EquipmentJobPlanEntity jobPlan);

    boolean updateDevice(EquipmentJobPlanEntity jobPlanUpdate);

    /**
     * Removes one plan by the five-part key; deleteByEquipment takes only the four-part equipment
     * key.
     */
    Boolean delete(Long shipId, String productCode, String operationType, String serialNumber, String code);

    Boolean deleteByEquipment(Long shipId, String productCode, String operationType, String serialNumber);

    IPage<MaintenanceJobPlanPageVo> queryMaintenancePage(MaintenanceJobPlanQuery maintenanceJobPlanQuery);

    /**
     * Returns the raw entity for a plan id, while getDetailByPlanId returns a view object.
     */
    EquipmentJobPlanEntity getByPlanId(Long planId);

    List<EquipmentJobPlanEntity> getRHrsSeparatelyPlan(Long shipId, String productCode, String model, String serialNumber);

    MaintenanceJobPlanPrintVo getPrintVo(Long planId);

    MaintenanceJobPlanVo queryByPlanId(Long id);

    boolean updateModelAndSerialNumber(EquipmentDetailUpdateDto dto);

    /**
     * Takes the same EquipmentDetailUpdateDto as updateModelAndSerialNumber.
     */
    boolean updateProductName(EquipmentDetailUpdateDto equipmentDetailUpdate);

    List<EquipmentJobPlanEntity> getByEquipment(Long shipId, String code, String model, String serialNumber);

    /**
     * Returns the same MaintenanceJobPlanVo type as queryByPlanId for one id.
     */
    MaintenanceJobPlanVo queryExtensionDetail(Long id);

    List<MaintenanceJobPlanVo> queryMaintenanceList(MaintenanceJobPlanQuery query);

    /**
     * 查询作业计划合计
     *
     * @param query 查询参数
     * @return 合计数据
     */
    MaintenanceJobPlanCountVo queryTotalCount(MaintenanceJobPlanQuery query);

    /**
     * 设置作业计划属性默认值
     *
     * @param jobPlan 作业计划，新增的作业计划
     */
    void initJobPlan(EquipmentJobPlanEntity jobPlan);

    /**
     * 设置ND(工作日)
     *
     * @param jobPlan     作业计划
     * @param currentDate 当前日期
     */
    void setNextWorkDays(EquipmentJobPlanEntity jobPlan, LocalDate currentDate);

    /**
     * 根据到期日期设置提前量和容忍度日期
     *
     * @param jobPlan        作业计划
     * @param expirationDate 到期日期
     */
    void setAlertAndToleranceDateDate(EquipmentJobPlanEntity jobPlan, LocalDate expirationDate);

    /**
     * 根据作业计划id 获取详情数据
     *
     * @param planId 作业计划id
     * @return 详情数据
     */
    EquipmentJobPlanVo getDetailByPlanId(Long planId);

    /**
     * 根据作业计划id，更该对应的details的扩展信息
     *
     * @param planId  作业计划id
     * @param extDate 推迟起始日期
     * @param planNd  推迟的工作天数
     */
    void updateExtensionInfo(Long planId, LocalDate extDate, Integer planNd);

    /**
     * 计算对应作业计划的提前量日期，到期日期，ND，定日期描述
     *
     * @param jobPlan 作业计划
     */
    void setAlarm(EquipmentJobPlanEntity jobPlan);

    /**
     * App variants take the caller's user id as a String, unlike the web queries.
     */
    IPage<MaintenanceJobPlanPageAppVo> queryMaintenanceAppPage(MaintenanceJobPlanQuery query, String userId);

    /**
     * Both app detail lookups return MaintenanceJobPlanAppVo given a plan id and user id.
     */
    MaintenanceJobPlanAppVo queryAppByPlanId(Long id, String userId);

    MaintenanceJobPlanAppVo getDetailByAppPlanId(Long id, String userId);

    /**
     * 查询作业计划合计
     *
     * @param query 查询参数
     * @return 合计数据
     */
    MaintenanceJobPlanAppCountVo queryTotalAppCount(MaintenanceJobPlanQuery query);

}
