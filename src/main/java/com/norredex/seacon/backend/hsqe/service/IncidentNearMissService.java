/*
 * Declares the service contract for near-miss incident records: saving a form, loading one record
 * by numeric id, returning boolean flags for one record's buttons, paging a filtered list,
 * deleting, exporting one record as a report file and reading a category tree for a given type
 * string.
 */
package com.norredex.seacon.backend.hsqe.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.service.IService;
import com.norredex.common.core.base.Option;
import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.hsqe.model.dto.IncidentNearMissDto;
import com.norredex.seacon.backend.hsqe.model.dto.IncidentNearMissFullDto;
import com.norredex.seacon.backend.hsqe.model.entity.IncidentNearMissBasicEntity;
import com.norredex.seacon.backend.hsqe.model.query.IncidentNearMissQuery;
import com.norredex.seacon.backend.system.model.dto.FileDto;

import java.util.List;
import java.util.Map;

/**
 * Extends MyBatis-Plus IService over the basic near-miss entity, so generic single and batch CRUD
 * on that entity is available next to the methods below.
 */
public interface IncidentNearMissService extends IService<IncidentNearMissBasicEntity> {

    ResponseEntity saveForm(IncidentNearMissDto incidentNearMissDto);

    IncidentNearMissDto getInfo(Long id);

    Map<String, Boolean> checkButton(Long id);

    IPage<IncidentNearMissFullDto> nearMissList(IncidentNearMissQuery incidentNearMissQuery);

    String delete(Long id);

    /**
     * 导出未遂事故报告功能
     * @param id
     * @return
     */
    FileDto downloadNearMissExport(Long id);

    /**
     * 获取事故类型树
     * @param type
     * @return
     */
    List<Option<String>> getCategoryTree(String type);
}
