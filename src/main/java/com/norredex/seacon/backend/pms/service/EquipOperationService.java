/*
 * Declares dashboard queries over ships and equipment product codes: a paged spare-part inventory
 * view, critical spare-part status across ships or for one ship and model, a part drop-down, and
 * job plan status as a yearly bar chart for one ship or pie chart data across ships and models.
 */
package com.norredex.seacon.backend.pms.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.norredex.seacon.backend.operation.model.vo.JobPlanBarCharShowVo;
import com.norredex.seacon.backend.operation.model.vo.JobPlanPieChartVo;
import com.norredex.seacon.backend.operation.model.vo.SparePartStatusBarShowVo;
import com.norredex.seacon.backend.pms.entity.CriticalSparePartStatus;
import com.norredex.seacon.backend.pms.vo.SparePartsInventoryPageVo;

import java.util.List;
import java.util.Map;
import java.util.Set;

public interface EquipOperationService {


    /**
     * Takes ship ids as a List, while the other multi-ship queries here take a Set.
     */
    IPage<SparePartsInventoryPageVo> getPage(List<Long> shipIds, Set<String> productCodes, Integer pageNo, Integer pageSize);

    List<CriticalSparePartStatus> getCriticalSparePartStatus(Set<Long> shipIds, Set<String> productCodes);

    SparePartStatusBarShowVo getCriticalSparePartStatusOneShip(Long shipId, String model, Set<String> productCodes);

    /**
     * Each result row is a String-to-String map whose keys this interface does not fix.
     */
    List<Map<String, String>> getPartDropDown(Set<Long> shipIds);

    JobPlanBarCharShowVo getJobBarPlanStatus(Long shipId, String model, Integer year);

    List<JobPlanPieChartVo> getJobPlanStatus(Set<Long> shipIds, Set<String> models);

}
