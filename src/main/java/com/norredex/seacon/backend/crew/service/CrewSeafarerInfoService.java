/*
 * Service contract for seafarer records: a batch save-or-update plus list queries that return
 * either inner-API view objects or ordinary view objects.
 */
package com.norredex.seacon.backend.crew.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.norredex.seacon.backend.crew.model.entity.CrewSeafarerInfo;
import com.norredex.seacon.backend.crew.model.query.CrewSeafarerInfoQuery;
import com.norredex.seacon.backend.crew.model.vo.CrewSeafarerInfoInnerApiVo;
import com.norredex.seacon.backend.crew.model.vo.CrewSeafarerInfoVo;

import java.util.List;

public interface CrewSeafarerInfoService extends IService<CrewSeafarerInfo> {

    /**
     * Accepts a whole list in one call, so callers hand over a batch rather than saving records
     * one by one.
     */
    void saveOrUpdateSeafarerInfo(List<CrewSeafarerInfo> infoList);

    /**
     * Shares its parameter and result types with queryOperatorInfo.
     */
    List<CrewSeafarerInfoInnerApiVo> queryVictimInformation(CrewSeafarerInfoQuery query);

    List<CrewSeafarerInfoInnerApiVo> queryOperatorInfo(CrewSeafarerInfoQuery query);

    /**
     * Looks seafarers up by a list of ids and returns view objects rather than entities.
     */
    List<CrewSeafarerInfoVo> selectCrewByIds(List<Long> ids);
}
