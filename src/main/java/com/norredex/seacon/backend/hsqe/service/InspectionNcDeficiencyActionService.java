/*
 * Declares corrective-action operations for NC deficiencies, with a web path using DTOs, view
 * objects and String ids and an app path using the app DTO and Long ids.
 */
package com.norredex.seacon.backend.hsqe.service;

import com.norredex.seacon.backend.hsqe.app.dto.AppInspectionNcActionDto;
import com.norredex.seacon.backend.hsqe.model.dto.InspectionNcDeficiencyActionDto;
import com.norredex.seacon.backend.hsqe.model.vo.InspectionNcDeficiencyActionVo;

public interface InspectionNcDeficiencyActionService {
    /**
     * 新增不符合项改善措施
     * @param action
     * @return
     */
    boolean insert(InspectionNcDeficiencyActionDto action);

    /**
     * 修改不符合项改善措施
     * @param action
     * @return
     */
    boolean update(InspectionNcDeficiencyActionDto action);

    /**
     * 获取某个不符合项改善措施
     * @param id
     * @return
     */
    InspectionNcDeficiencyActionVo load(String id);


    /**
     * Returns a Long rather than the boolean returned by insert above.
     */
    Long insertAppAction(AppInspectionNcActionDto action);

    /**
     * Overloads load: a Long id returns the app DTO, while a String id returns the web view
     * object.
     */
    AppInspectionNcActionDto load(Long id);
}
