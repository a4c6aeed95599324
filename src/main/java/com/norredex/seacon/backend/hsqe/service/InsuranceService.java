/*
 * Declares the service contract for insurance entities on BaseService: a paged VO query and a VO
 * load by fShipId, with insert, update, save and updateVersion each taking an InsuranceDto and
 * returning a Long.
 */
package com.norredex.seacon.backend.hsqe.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.norredex.common.core.base.BaseService;
import com.norredex.seacon.backend.hsqe.model.dto.InsuranceDto;
import com.norredex.seacon.backend.hsqe.model.entity.InsuranceEntity;
import com.norredex.seacon.backend.hsqe.model.query.InsuranceQuery;
import com.norredex.seacon.backend.hsqe.model.vo.InsuranceVo;

public interface InsuranceService extends BaseService<InsuranceEntity> {

    IPage<InsuranceVo> pageList(InsuranceQuery query);

    InsuranceVo load(Long fShipId);

    Long insert(InsuranceDto dto);

    Long update(InsuranceDto dto);

    /**
     * 保存保险数据，有id则更新，没有id则新增
     * @param dto
     */
    Long save(InsuranceDto dto);

    Long updateVersion(InsuranceDto dto);

    boolean delete(Long fShipId);

    /**
     * Takes fShipIds as one String, not a collection, and returns one boolean for the whole batch.
     */
    boolean deleteByIds(String fShipIds);
}
