/*
 * Service contract for relief-request records, adding a paged listing, a lookup by id and a save
 * to the generic MyBatis-Plus CRUD operations on CrewRequestReliefInfo.
 */
package com.norredex.seacon.backend.crew.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.service.IService;
import com.norredex.seacon.backend.crew.model.dto.CrewRequestReliefDto;
import com.norredex.seacon.backend.crew.model.entity.CrewRequestReliefInfo;
import com.norredex.seacon.backend.crew.model.query.CrewRequestReliefParams;
import com.norredex.seacon.backend.crew.model.vo.CrewRequestReliefViewVo;
import com.norredex.seacon.backend.crew.model.vo.CrewRequestReliefVo;

public interface CrewRequestReliefService extends IService<CrewRequestReliefInfo> {

    /**
     * Returns one MyBatis-Plus page of list view objects, selected by params.
     */
    IPage<CrewRequestReliefVo> pageList(CrewRequestReliefParams params);

    CrewRequestReliefViewVo findCrewRequestReliefInfoById(Long id);

    /**
     * Takes a DTO rather than the entity and answers with the same view type as the lookup by id.
     */
    CrewRequestReliefViewVo saveCrewRequestRelief(CrewRequestReliefDto crewRequestReliefDto);
}
