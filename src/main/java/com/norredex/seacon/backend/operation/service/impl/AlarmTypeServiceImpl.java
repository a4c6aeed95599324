/*
 * Spring service bean that binds alarm types to AlarmTypeMapper and offers only the generic
 * operations inherited from BaseServiceImpl, adding no methods of its own.
 */
package com.norredex.seacon.backend.operation.service.impl;

import com.norredex.common.core.base.BaseServiceImpl;
import com.norredex.seacon.backend.operation.dao.AlarmTypeMapper;
import com.norredex.seacon.backend.operation.model.entity.AlarmTypeEntity;
import com.norredex.seacon.backend.operation.service.AlarmTypeService;

import org.springframework.stereotype.Service;

@Service
public class AlarmTypeServiceImpl extends BaseServiceImpl<AlarmTypeMapper, AlarmTypeEntity> implements AlarmTypeService {

}
