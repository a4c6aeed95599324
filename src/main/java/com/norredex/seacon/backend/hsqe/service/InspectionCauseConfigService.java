/*
 * Declares operations on the inspection cause-type configuration: lookup by one id or by a set of
 * ids, save, update, delete, two paged queries, grouping results into string-keyed maps, and
 * turning a flat entity list into tree-shaped view objects.
 */
package com.norredex.seacon.backend.hsqe.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.norredex.common.core.base.BaseService;
import com.norredex.seacon.backend.hsqe.model.dto.InspectionCauseConfigDto;
import com.norredex.seacon.backend.hsqe.model.entity.InspectionCauseConfigEntity;
import com.norredex.seacon.backend.hsqe.model.query.InspectionCauseConfigQuery;
import com.norredex.seacon.backend.hsqe.model.vo.InspectionCauseConfigVo;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * getById is overloaded: one form takes a single Long and returns one view object, the other takes
 * a Set of Long ids and returns a list.
 */
public interface InspectionCauseConfigService extends BaseService<InspectionCauseConfigEntity> {


    /**
     * 根据id，获取检查导致类型包含父子id
     * @param id
     * @return
     */
    InspectionCauseConfigVo getById(Long id);

    /**
     * 新增导致类型
     * @param inspectionCauseConfigDto
     * @return
     */
    Integer save(InspectionCauseConfigDto inspectionCauseConfigDto);

    /**
     * 修改导致类型
     * @param inspectionCauseConfigDto
     * @return
     */
    Integer update(InspectionCauseConfigDto inspectionCauseConfigDto);

    /**
     * 根据id删除导致类型
     * @param id
     * @return
     */
    String deleteById(Long id);

    /**
     * 根据多个id获取导致类型
     * @param ids
     * @return
     */
    List<InspectionCauseConfigVo> getById(Set<Long> ids);

    /**
     * Paged query over cause configurations; getChildNodePage below takes the same query type and
     * returns the same page type.
     */
    IPage<InspectionCauseConfigVo> getInspectionCauseConfigPage(InspectionCauseConfigQuery inspectionCauseConfigQuery);

    IPage<InspectionCauseConfigVo> getChildNodePage(InspectionCauseConfigQuery inspectionCauseConfigQuery);

    /**
     * Returns view objects grouped into lists under string keys, filtered by the query;
     * getCauseConfigGroupByType below returns the same map shape with no filter argument.
     */
    Map<String, List<InspectionCauseConfigVo>> getByCauseType(InspectionCauseConfigQuery inspectionCauseConfigQuery);

    Map<String, List<InspectionCauseConfigVo>> getCauseConfigGroupByType();

    /**
     * Converts a flat list of entities into view objects arranged as a tree, so a caller that
     * already holds entity rows can build the structure without a new query.
     */
    List<InspectionCauseConfigVo> buildTreeStructure(List<InspectionCauseConfigEntity> entityList);
}
