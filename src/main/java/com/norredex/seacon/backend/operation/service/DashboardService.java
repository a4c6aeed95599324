/*
 * Contract for dashboard records, built on the generic BaseService, with a getById(Long) that
 * returns a view object instead of the entity. Dashboards are created and updated from a DTO and
 * deleted by id with a String result. They are read singly, by a list of ids, in full, or in pages
 * driven by DashboardQuery.
 */
package com.norredex.seacon.backend.operation.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.norredex.common.core.base.BaseService;
import com.norredex.seacon.backend.operation.model.dto.DashboardDto;
import com.norredex.seacon.backend.operation.model.entity.DashboardEntity;
import com.norredex.seacon.backend.operation.model.query.DashboardQuery;
import com.norredex.seacon.backend.operation.model.vo.DashboardVo;

import java.util.List;

public interface DashboardService extends BaseService<DashboardEntity> {

    DashboardVo getById(Long id);

    Integer save(DashboardDto dashboardDto);

    Integer update(DashboardDto dashboardDto);

    String deleteById(Long id);

    IPage<DashboardVo> getPage(DashboardQuery query);

    List<DashboardVo> getList();

    List<DashboardVo> getByIds(List<Long> ids);
}
