/*
 * Declares the spare-part service for equipment, extending BaseService for
 * EquipmentSparePartEntity. Reads return pages, lists, a single entity or a map keyed by Long.
 * Writes cover single rows, batches and removal by equipment. Two write methods carry Spring's
 * @Transactional with rollbackFor set to Exception, and the other methods declare no transaction
 * on this interface.
 */
package com.norredex.seacon.backend.pms.service;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.common.core.base.BaseService;
import com.norredex.seacon.backend.pms.dto.EquipmentDetailUpdateDto;
import com.norredex.seacon.backend.pms.entity.EquipmentDetailEntity;
import com.norredex.seacon.backend.pms.entity.EquipmentSparePartEntity;
import com.norredex.seacon.backend.pms.query.EquipmentSparePartQuery;
import com.norredex.seacon.backend.pms.vo.EquipmentSparePartVo;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;
import org.springframework.transaction.annotation.Transactional;

public interface EquipmentSparePartService extends BaseService<EquipmentSparePartEntity> {
    Page<EquipmentSparePartVo> getSparePart(EquipmentSparePartQuery query);

    List<EquipmentSparePartVo> listSparePart(EquipmentSparePartQuery query);

    /**
     * This overloads getSparePart. The query form returns a page of VOs, and this four-argument
     * form returns one entity.
     */
    EquipmentSparePartEntity getSparePart(Long id, String categoryCode, String julianCode, String julianCode1);

    /**
     * rollbackFor = Exception.class makes the transaction roll back on checked exceptions as well,
     * not only on unchecked ones.
     */
    @Transactional(rollbackFor = Exception.class)
    boolean addSparePart(EquipmentSparePartEntity entity);

    @Transactional(rollbackFor = Exception.class)
    boolean updateSparePart(EquipmentSparePartEntity entity);

    boolean updateProductName(Long id, String categoryCode, String julianCode, String julianCode1);

    boolean deleteSparePart(Long id, String categoryCode, String julianCode, String julianCode1);

    /**
     * The two deleteSparePart overloads differ in arity. The four-argument form takes category and
     * julian codes, and this three-argument form takes ship and system codes with the equipment
     * id.
     */
    boolean deleteSparePart(Long equipmentId, String shipCode, String systemCode);

    Boolean batchInsert(List<EquipmentSparePartEntity> sparePartList);

    Page<EquipmentSparePartVo> getForPurchaseWithEquip(EquipmentSparePartQuery query);

    Page<EquipmentSparePartVo> getForPurchase(EquipmentSparePartQuery query);

    /**
     * The result follows the Map contract, so get on a key with no entry yields null.
     */
    Map<Long, EquipmentSparePartVo> getBatchItem(List<Long> equipmentIdList, Long shipId);

    Boolean deleteByEquipment(@Param("list") List<EquipmentDetailEntity> equipmentEntityList);

    List<EquipmentSparePartEntity> getByEquipment(Long equipmentId, String shipCode, String systemCode);

    Integer insertOrUpdateBatch(List<EquipmentSparePartEntity> equipmentSparePartList);

    List<EquipmentSparePartEntity> getBatchByItemIds(List<Long> itemIdList);

    boolean updateModel(EquipmentDetailUpdateDto dto);
}
