/*
 * Declares listing of material units from a MaterialUnitQuery.
 */
package com.norredex.seacon.backend.pms.service;

import com.norredex.common.core.base.BaseService;
import com.norredex.seacon.backend.pms.entity.MaterialUnitEntity;
import com.norredex.seacon.backend.pms.query.MaterialUnitQuery;
import com.norredex.seacon.backend.pms.vo.MaterialUnitVo;

import java.util.List;

public interface MaterialUnitService extends BaseService<MaterialUnitEntity> {

    /**
     * getList and getDbList take the same MaterialUnitQuery and both return MaterialUnitVo lists.
     */
    List<MaterialUnitVo> getList(MaterialUnitQuery req);

    List<MaterialUnitVo> getDbList(MaterialUnitQuery req);

}
