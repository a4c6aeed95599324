/*
 * Declares change-request operations for job plans over EquipmentJobPlanChangeEntity. Upsert and
 * submit take the same DTO type, and detail lookup and deletion are both keyed by plan id.
 */
package com.norredex.seacon.backend.pms.service;

import com.norredex.common.core.base.BaseService;
import com.norredex.seacon.backend.pms.dto.JobPlanChangeDto;
import com.norredex.seacon.backend.pms.entity.EquipmentJobPlanChangeEntity;
import com.norredex.seacon.backend.pms.vo.JobPlanChangeVo;

public interface JobPlanChangeService extends BaseService<EquipmentJobPlanChangeEntity> {

    void upsert(JobPlanChangeDto dto);

    JobPlanChangeVo submit(JobPlanChangeDto dto);

    JobPlanChangeVo queryDetailByPlanId(Long id);

    void deleteByPlanId(Long id);
}
