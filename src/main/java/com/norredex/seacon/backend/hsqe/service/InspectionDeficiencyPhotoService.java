/*
 * Declares storing deficiency photos and reading them for a report either grouped into a
 * string-keyed map or as one flat list, plus fetching the photos of one deficiency filtered by a
 * type string.
 */
package com.norredex.seacon.backend.hsqe.service;

import com.norredex.common.core.base.BaseService;
import com.norredex.seacon.backend.hsqe.model.dto.InspectionDeficiencyPhotoDto;
import com.norredex.seacon.backend.hsqe.model.entity.InspectionDeficiencyPhotoEntity;
import com.norredex.seacon.backend.hsqe.model.vo.InspectionDeficiencyPhotoVo;

import java.util.List;
import java.util.Map;

/**
 * Extends the project's BaseService over the photo entity; the save method here takes DTOs rather
 * than entities.
 */
public interface InspectionDeficiencyPhotoService extends BaseService<InspectionDeficiencyPhotoEntity> {

    /**
     * 保存检查不符合项的照片
     * @param photos
     * @return
     */
    boolean save(List<InspectionDeficiencyPhotoDto> photos);

    /**
     * 查询检查不符合项的照片
     * @param reportId
     * @return
     */
    Map<String, List<InspectionDeficiencyPhotoVo>> queryPhoto(String reportId);

    /**
     * 查询检查不符合项的照片-一维数组
     * @param reportId
     * @return
     */
    List<InspectionDeficiencyPhotoVo> queryPhotoByReportId(String reportId);

    /**
     * 根据不符合项ID，查询对应类型的照片
     * @param id
     * @param type
     * @return
     */
    List<InspectionDeficiencyPhotoEntity> queryPhotoByType(String id,String type);
}
