/*
 * Contract that gives alarm types the generic BaseService operations and adds nothing of its own.
 */
package com.norredex.seacon.backend.operation.service;

import com.norredex.common.core.base.BaseService;
import com.norredex.seacon.backend.operation.model.entity.AlarmTypeEntity;

public interface AlarmTypeService extends BaseService<AlarmTypeEntity> {
}
