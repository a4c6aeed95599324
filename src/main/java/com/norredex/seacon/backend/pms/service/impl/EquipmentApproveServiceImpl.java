/*
 * Spring service for EquipmentApproveEntity records, backed by EquipmentApproveMapper. It adds no
 * methods of its own, so every query and write it offers comes from the generic BaseServiceImpl.
 */
package com.norredex.seacon.backend.pms.service.impl;

import com.norredex.common.core.base.BaseServiceImpl;
import com.norredex.seacon.backend.pms.dao.EquipmentApproveMapper;
import com.norredex.seacon.backend.pms.entity.EquipmentApproveEntity;
import com.norredex.seacon.backend.pms.service.EquipmentApproveService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class EquipmentApproveServiceImpl extends BaseServiceImpl<EquipmentApproveMapper, EquipmentApproveEntity> implements EquipmentApproveService {

    private static final Logger log = LoggerFactory.getLogger(EquipmentApproveServiceImpl.class);
}
