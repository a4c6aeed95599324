/*
 * Contract for spare part figures: a page of critical spare part statuses selected by an
 * AlarmCountQuery, and a spare part summary built for a given set of role codes.
 */
package com.norredex.seacon.backend.operation.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.norredex.seacon.backend.operation.model.query.AlarmCountQuery;
import com.norredex.seacon.backend.operation.model.vo.SparePartStatVo;
import com.norredex.seacon.backend.pms.entity.CriticalSparePartStatus;

import java.util.Set;

public interface PmsOperationService {
    IPage<CriticalSparePartStatus> getCriticalSparePartStatus(AlarmCountQuery alarmCountVo);

    SparePartStatVo getSparePartStat(Set<String> roles);
}
