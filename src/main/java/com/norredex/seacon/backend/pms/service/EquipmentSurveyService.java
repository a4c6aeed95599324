/*
 * Declares survey record operations for equipment, extending BaseService for
 * EquipmentSurveyEntity. It offers a paged VO query, single add, update and delete, an update
 * driven by an equipment detail DTO, lookup by equipment and a batch insert-or-update.
 */
package com.norredex.seacon.backend.pms.service;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.common.core.base.BaseService;
import com.norredex.seacon.backend.pms.dto.EquipmentDetailUpdateDto;
import com.norredex.seacon.backend.pms.entity.EquipmentSurveyEntity;
import com.norredex.seacon.backend.pms.query.EquipmentSurveyQuery;
import com.norredex.seacon.backend.pms.vo.EquipmentSurveyVo;

import java.util.List;

public interface EquipmentSurveyService extends BaseService<EquipmentSurveyEntity> {
    Page<EquipmentSurveyVo> getSurveyPage(EquipmentSurveyQuery query);

    boolean add(EquipmentSurveyEntity entity);

    boolean update(EquipmentSurveyEntity entity);

    /**
     * Unlike the letter and spare-part deletes, this key ends with a Long surveyRecordLabel
     * instead of julian codes.
     */
    boolean delete(Long id, String systemCode, String equipmentCode, String categoryCode, Long surveyRecordLabel);

    boolean updateModelAndSerialNumber(EquipmentDetailUpdateDto dto);

    List<EquipmentSurveyEntity> getByEquipment(Long equipmentId, String shipCode, String systemCode, String equipmentCode);

    Integer insertOrUpdateBatch(List<EquipmentSurveyEntity> equipmentSurveyList);
}
