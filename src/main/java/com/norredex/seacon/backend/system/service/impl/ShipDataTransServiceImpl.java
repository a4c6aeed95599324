/*
 * Lists the data transfer settings stored for a set of ships, looked up by ship id with an IN
 * query through BaseServiceImpl.
 */
package com.norredex.seacon.backend.system.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.norredex.common.core.base.BaseServiceImpl;
import com.norredex.seacon.backend.system.dao.ShipTransMapper;
import com.norredex.seacon.backend.system.model.entity.ShipTransEntity;
import com.norredex.seacon.backend.system.service.ShipDataTransService;

import java.util.Collections;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.stereotype.Service;

/**
 * 船舶数据传输方式 服务实现类
 */
@Service
public class ShipDataTransServiceImpl extends BaseServiceImpl<ShipTransMapper, ShipTransEntity> implements ShipDataTransService {

    @Override
    public List<ShipTransEntity> getByShips(List<Long> longList) {
        // A null or empty list returns an empty list without querying, so the IN clause always has
        // at least one value.
        if (CollectionUtils.isEmpty(longList)) {
            return Collections.emptyList();
        }
        return this.list(new LambdaQueryWrapper<ShipTransEntity>().in(ShipTransEntity::getShipId, longList));
    }
}
