/*
 * Declares the service contract for insurance configuration entities on BaseService: listing,
 * loading and deleting by fShipId, plus insert and update calls that each take and return an
 * InsuranceConfigDto.
 */
package com.norredex.seacon.backend.hsqe.service;

import com.norredex.common.core.base.BaseService;
import com.norredex.seacon.backend.hsqe.model.dto.InsuranceConfigDto;
import com.norredex.seacon.backend.hsqe.model.entity.InsuranceConfigEntity;

import java.util.List;

public interface InsuranceConfigService extends BaseService<InsuranceConfigEntity> {
    List<InsuranceConfigEntity> listAll();

    InsuranceConfigEntity load(Long fShipId);

    InsuranceConfigDto insert(InsuranceConfigDto dto);

    InsuranceConfigDto update(InsuranceConfigDto dto);

    boolean delete(Long fShipId);
}
