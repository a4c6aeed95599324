/*
 * Declares read-only MyBatis queries behind the equipment operation statistics, with no BaseDao
 * parent and so no entity CRUD. The methods fit together through shared parameter types.
 * getKeyAndProductName returns a List of EquipmentSparePartEntity, which is the same type that the
 * "parts" parameter of selectCriticalSparePartStatus, getPartIds and
 * selectOneShipCriticalSparePartStatus takes. The job plan equipment codes are passed as a Set of
 * strings bound as "codes" to both job plan status queries and to the single-ship spare part
 * query. Multi-ship queries take a Set of ship ids bound as "shipIds". Single-ship queries take
 * one Long bound as "shipId".
 */
package com.norredex.seacon.backend.pms.dao;

import com.norredex.seacon.backend.operation.model.vo.JobPlanBarCharVo;
import com.norredex.seacon.backend.operation.model.vo.JobPlanPieChartVo;
import com.norredex.seacon.backend.pms.entity.CriticalSparePartStatus;
import com.norredex.seacon.backend.pms.entity.CriticalSparePartStatusOneShip;
import com.norredex.seacon.backend.pms.entity.EquipmentSparePartEntity;

import java.util.List;
import java.util.Set;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * No BaseDao parent, so every statement here is declared explicitly and resolved from the mapper's
 * SQL mapping by method name.
 */
@Mapper
public interface EquipOperationMapper {

    /**
     * 查询船舶的关键备件和状态
     * @param shipIds
     * @param equipmentSpareParts
     * @return
     */
    List<CriticalSparePartStatus> selectCriticalSparePartStatus(@Param("shipIds") Set<Long> shipIds,
                                                                @Param("parts") List<EquipmentSparePartEntity> equipmentSpareParts);

    /**
     * Although the parameter is named shipId, it is a Set bound as "shipIds", so one call covers
     * several ships; its result list has the type the "parts" parameters of the other methods
     * take.
     */
    List<EquipmentSparePartEntity> getKeyAndProductName(@Param("shipIds")Set<Long> shipId);

    /**
     * 查询船舶工单状态
     * @param shipIds
     * @param jobPlanEquipCodes
     * @return
     */
    List<JobPlanPieChartVo> selectJobPlanStatus(@Param("shipIds") Set<Long> shipIds,
                                                @Param("codes") Set<String> jobPlanEquipCodes);

    /**
     * 查询工单状态和要求到期的设备
     * @param shipId
     * @param jobPlanEquipCodes
     * @param month
     * @return
     */
    List<JobPlanBarCharVo> selectJobPlanEquipStatus(@Param("shipId") Long shipId,
                                                    @Param("codes") Set<String> jobPlanEquipCodes,
                                                    @Param("dueDays") Integer month);

    /**
     * 查询备件对象对应的ID
     * @param equipmentSpareParts
     * @return
     */
    List<Long> getPartIds(@Param("parts") List<EquipmentSparePartEntity> equipmentSpareParts);

    /**
     * 查询船舶关键备件状态
     * @param shipId
     * @param productCode
     * @param jobPlanEquipCodes
     * @param equipmentSpareParts
     * @return
     */
    List<CriticalSparePartStatusOneShip> selectOneShipCriticalSparePartStatus(@Param("shipId") Long shipId,
                                                                              @Param("parentCode") String productCode,
                                                                              @Param("codes") Set<String> jobPlanEquipCodes,
                                                                              @Param("parts") List<EquipmentSparePartEntity> equipmentSpareParts);
}
