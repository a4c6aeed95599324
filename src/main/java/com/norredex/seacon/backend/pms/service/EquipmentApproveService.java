/*
 * Declares a service for EquipmentApproveEntity with no methods beyond those inherited from
 * BaseService.
 */
package com.norredex.seacon.backend.pms.service;

import com.norredex.common.core.base.BaseService;
import com.norredex.seacon.backend.pms.entity.EquipmentApproveEntity;

public interface EquipmentApproveService extends BaseService<EquipmentApproveEntity> {
}
