/*
 * Contract for dashboard configuration records, built on the generic BaseService. Configurations
 * are read and deleted per view code, either shared or scoped to one user. They are written from a
 * DTO or inserted in batches as entities, and handed back to callers as view objects.
 */
package com.norredex.seacon.backend.operation.service;

import com.norredex.common.core.base.BaseService;
import com.norredex.seacon.backend.operation.model.dto.DashboardConfigDto;
import com.norredex.seacon.backend.operation.model.entity.DashboardConfigEntity;
import com.norredex.seacon.backend.operation.model.vo.DashboardConfigVo;

import java.util.List;

public interface DashboardConfigService extends BaseService<DashboardConfigEntity> {

    List<DashboardConfigVo> getByViewCode(String viewCode);

    List<DashboardConfigVo> getByUserId(Long gridId, String viewCode);

    Integer save(DashboardConfigDto dashboardConfig);

    Integer update(DashboardConfigDto dashboardConfig);

    void deleteByCode(String viewCode);

    void deleteByUserCode(Long userId, String viewCode);

    void batchInsert(List<DashboardConfigEntity> dashboardConfigs);

    List<DashboardConfigVo> getSelected(String code);
}
