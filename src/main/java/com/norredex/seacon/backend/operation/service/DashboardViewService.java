/*
 * Contract for dashboard views, built on the generic BaseService and using the same DTO-in,
 * view-object-out style as DashboardService, with DashboardQuery for paging. Besides plain CRUD it
 * serves the caller's own dashboard, saves a user's configuration of a view, and resets that
 * configuration to the default.
 */
package com.norredex.seacon.backend.operation.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.norredex.common.core.base.BaseService;
import com.norredex.seacon.backend.operation.model.dto.DashboardViewDto;
import com.norredex.seacon.backend.operation.model.entity.DashboardViewEntity;
import com.norredex.seacon.backend.operation.model.query.DashboardQuery;
import com.norredex.seacon.backend.operation.model.vo.DashboardViewVo;

import java.util.List;

import org.springframework.transaction.annotation.Transactional;

public interface DashboardViewService extends BaseService<DashboardViewEntity> {

    DashboardViewVo getById(Long id);

    Integer save(DashboardViewDto dashboardView);

    Integer update(DashboardViewDto dashboardviewDto);

    String deleteById(Long id);

    IPage<DashboardViewVo> getPage(DashboardQuery query);

    List<DashboardViewVo> getList();

    DashboardViewVo getMyDashboard(DashboardQuery query);

    /**
     * rollbackFor = Exception.class makes checked exceptions roll back too, not only runtime ones,
     * when an implementation runs through a Spring transactional proxy.
     */
    @Transactional(rollbackFor = Exception.class)
    Integer updateUserConfig(DashboardViewDto dashboardviewDto);

    void backToDefault(DashboardViewDto dashboardviewDto);
}
