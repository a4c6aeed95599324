package com.norredex.seacon.backend.system.service.impl;

import com.norredex.common.core.base.BaseServiceImpl;
import com.norredex.seacon.backend.system.dao.ShipUpgradeSqlMapper;
import com.norredex.seacon.backend.system.model.entity.ShipUpgradeSqlEntity;
import com.norredex.seacon.backend.system.service.ShipUpgradeSqlService;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 船只升级sql记录 服务实现类
 * </p>
 */
@Service
public class ShipUpgradeSqlServiceImpl extends BaseServiceImpl<ShipUpgradeSqlMapper, ShipUpgradeSqlEntity> implements ShipUpgradeSqlService {

}
