/*
 * Declares saving a list of cause records for deficiencies and reading them back for a report as a
 * map from string keys to lists of cause view objects.
 */
package com.norredex.seacon.backend.hsqe.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.norredex.seacon.backend.hsqe.model.dto.InspectionDeficiencyCauseDto;
import com.norredex.seacon.backend.hsqe.model.entity.InspectionDeficiencyCauseEntity;
import com.norredex.seacon.backend.hsqe.model.vo.InspectionDeficiencyCauseVo;

import java.util.List;
import java.util.Map;

/**
 * Extends MyBatis-Plus IService, so its generic save and batch methods sit beside the list-taking
 * save declared below.
 */
public interface InspectionDeficiencyCauseService extends IService<InspectionDeficiencyCauseEntity> {

    /**
     * 保存检查不符合项的导致类型
     * @param causes
     * @return
     */
    boolean save(List<InspectionDeficiencyCauseDto> causes);

    /**
     * 查询检查不符合项的导致类型
     * @param reportId
     * @return
     */
    Map<String, List<InspectionDeficiencyCauseVo>> queryCause(String reportId);
}
