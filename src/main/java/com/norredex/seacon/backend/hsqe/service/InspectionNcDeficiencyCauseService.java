/*
 * Declares saving and reading cause records for NC deficiencies in a web form and an app form;
 * both reads take a report id and return lists grouped in a string-keyed map.
 */
package com.norredex.seacon.backend.hsqe.service;

import com.norredex.seacon.backend.hsqe.app.dto.AppInspectionNcCauseDto;
import com.norredex.seacon.backend.hsqe.model.dto.InspectionNcDeficiencyCauseDto;
import com.norredex.seacon.backend.hsqe.model.vo.InspectionNcDeficiencyCauseVo;

import java.util.List;
import java.util.Map;

public interface InspectionNcDeficiencyCauseService {
    /**
     * 保存检查不符合项的导致类型
     * @param causes
     * @return
     */
    boolean save(List<InspectionNcDeficiencyCauseDto> causes);

    /**
     * 查询检查不符合项的导致类型
     * @param reportId
     * @return
     */
    Map<String, List<InspectionNcDeficiencyCauseVo>> queryCause(String reportId);


    /**
     * App-side save returns a Long instead of the boolean the web save returns.
     */
    Long insertAppCauses(List<AppInspectionNcCauseDto> causes);

    /**
     * App counterpart of queryCause with the same map shape, holding app DTOs.
     */
    Map<String, List<AppInspectionNcCauseDto>> appList(String reportId);
}
