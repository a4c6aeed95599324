/*
 * Declares operations on equipment letters, extending BaseService for EquipmentLetterEntity. Save,
 * update and delete of a single letter sit beside a paged VO query, a batch insert-or-update, and
 * lookup and removal scoped to equipment.
 */
package com.norredex.seacon.backend.pms.service;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.common.core.base.BaseService;
import com.norredex.seacon.backend.pms.entity.EquipmentDetailEntity;
import com.norredex.seacon.backend.pms.entity.EquipmentLetterEntity;
import com.norredex.seacon.backend.pms.query.EquipmentLetterQuery;
import com.norredex.seacon.backend.pms.vo.EquipmentLetterVo;

import java.util.List;

public interface EquipmentLetterService extends BaseService<EquipmentLetterEntity> {


    boolean saveLetter(EquipmentLetterEntity letterEntity);

    boolean updateLetter(EquipmentLetterEntity letterEntity);

    /**
     * Deletion needs the id together with the category and julian codes, so callers must supply
     * all four values.
     */
    boolean deleteLetter(Long id, String categoryCode, String julianCode, String julianCode1);

    Page<EquipmentLetterVo> getLetterList(EquipmentLetterQuery query);

    int insertOrUpdateBatch(List<EquipmentLetterEntity> equipmentLetterList);

    List<EquipmentLetterEntity> getByEquipment(Long equipmentId, String shipCode, String systemCode);

    /**
     * Takes a list of equipment detail entities, so one call covers several equipment records. The
     * boxed Boolean type permits null, and unboxing a null would throw.
     */
    Boolean deleteByEquipment(List<EquipmentDetailEntity> equipmentEntityList);
}
