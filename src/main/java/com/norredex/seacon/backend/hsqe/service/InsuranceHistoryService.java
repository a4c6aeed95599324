/*
 * Declares the service contract for insurance history records on BaseService: a paged query that
 * turns an InsuranceHistoryQuery into InsuranceHistoryVo rows, and a load by id that returns a DTO
 * rather than the entity.
 */
package com.norredex.seacon.backend.hsqe.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.norredex.common.core.base.BaseService;
import com.norredex.seacon.backend.hsqe.model.dto.InsuranceHistoryDto;
import com.norredex.seacon.backend.hsqe.model.entity.InsuranceHistoryEntity;
import com.norredex.seacon.backend.hsqe.model.query.InsuranceHistoryQuery;
import com.norredex.seacon.backend.hsqe.model.vo.InsuranceHistoryVo;

public interface InsuranceHistoryService extends BaseService<InsuranceHistoryEntity> {
    IPage<InsuranceHistoryVo> pageList(InsuranceHistoryQuery query);

    InsuranceHistoryDto load(Long id);
}
