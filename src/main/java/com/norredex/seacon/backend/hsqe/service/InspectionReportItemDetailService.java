/*
 * Declares creation and querying of the inspection items attached to a report: building items from
 * a report id and type, reading them grouped or flat, listing by user and project, deleting, batch
 * updating and updating an inspection result by Long id.
 */
package com.norredex.seacon.backend.hsqe.service;

import com.norredex.seacon.backend.hsqe.model.dto.InspectionReportItemDetailDto;
import com.norredex.seacon.backend.hsqe.model.entity.InspectionReportItemDetailEntity;
import com.norredex.seacon.backend.hsqe.model.vo.InspectionReportItemDetailVo;

import java.util.List;
import java.util.Map;

public interface InspectionReportItemDetailService {

    /**
     * 根据检查单id和检查类型，创建检查单的检查项目
     * @param reportId
     * @param reportType
     * @return
     */
    boolean createReportItem(String reportId, String reportType);


    /**
     * 根据检查单id，查询每个组对应的检查项目
     * @param reportId
     * @param inspectionObj
     * @return
     */
    Map<String, List<InspectionReportItemDetailVo>> queryReportItem(String reportId, String inspectionObj);

    /**
     * Flat list for a user and report, whereas queryReportItem groups the items into a map keyed
     * by string.
     */
    List<InspectionReportItemDetailVo> queryReportItemList(String userId, String reportId);


    List<InspectionReportItemDetailVo> listReportItem(String userId, String projectId);

    boolean deleteReportItem(String id);

    boolean updateReportItemBatch(List<InspectionReportItemDetailDto> items);

    /**
     * Batch creation takes entities directly, while batch update takes DTOs; this one returns a
     * boxed Boolean.
     */
    Boolean createReportItemList(List<InspectionReportItemDetailEntity> items);

    /**
     * Takes a Long id, while deleteReportItem takes its id as a String.
     */
    Boolean updateInspectionResult(Long id);
}
