/*
 * Declares storing and reading NC deficiency photos, with web methods keyed by String ids and app
 * methods using Long ids and app DTOs.
 */
package com.norredex.seacon.backend.hsqe.service;

import com.norredex.seacon.backend.hsqe.app.dto.AppInspectionNcPhotoDto;
import com.norredex.seacon.backend.hsqe.model.dto.InspectionNcDeficiencyPhotoDto;
import com.norredex.seacon.backend.hsqe.model.vo.InspectionNcDeficiencyPhotoVo;

import java.util.List;
import java.util.Map;

public interface InspectionNcDeficiencyPhotoService {

    /**
     * 保存检查不符合项的照片
     * @param photos
     * @return
     */
    boolean save(List<InspectionNcDeficiencyPhotoDto> photos);

    /**
     * 查询检查不符合项的照片
     * @param fileId
     * @return
     */
    Map<String, List<InspectionNcDeficiencyPhotoVo>> queryPhoto(String fileId);


    /**
     * Returns a flat list of app photo DTOs for a Long id, unlike the grouped map from queryPhoto.
     */
    List<AppInspectionNcPhotoDto> load(Long id);

    /**
     * App-side save returns a map of strings to strings rather than a boolean.
     */
    Map<String, String> saveAppPhoto(List<AppInspectionNcPhotoDto> photos);
}
