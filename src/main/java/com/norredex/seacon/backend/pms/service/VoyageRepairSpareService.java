/*
 * Declares CRUD and paging for VoyageRepairSpareEntity on BaseService. Paging reuses
 * VoyageRepairQuery, the query type of VoyageRepairService.
 */
package com.norredex.seacon.backend.pms.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.norredex.common.core.base.BaseService;
import com.norredex.seacon.backend.pms.dto.VoyageRepairSpareDto;
import com.norredex.seacon.backend.pms.entity.VoyageRepairSpareEntity;
import com.norredex.seacon.backend.pms.query.VoyageRepairQuery;
import com.norredex.seacon.backend.pms.vo.VoyageRepairSpareVo;

/**
 * <p>
 * 预计修理的备件 服务类
 * </p>
 */
public interface VoyageRepairSpareService extends BaseService<VoyageRepairSpareEntity> {
    IPage<VoyageRepairSpareVo> getPage(VoyageRepairQuery voyageRepairQuery);

    VoyageRepairSpareVo getById(Long id);

    /**
     * save and update return Integer and deleteById returns a String.
     */
    Integer save(VoyageRepairSpareDto voyageRepairSpareDto);

    Integer update(VoyageRepairSpareDto voyageRepairSpareDto);

    String deleteById(Long id);
}
