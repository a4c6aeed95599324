/*
 * Declares the voyage repair service over VoyageRepairEntity. Beyond read, update, delete and
 * paging, it links a record to a job id and marks completion by job id.
 */
package com.norredex.seacon.backend.pms.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.norredex.common.core.base.BaseService;
import com.norredex.seacon.backend.pms.dto.VoyageRepairDto;
import com.norredex.seacon.backend.pms.entity.VoyageRepairEntity;
import com.norredex.seacon.backend.pms.query.VoyageRepairQuery;
import com.norredex.seacon.backend.pms.vo.VoyageRepairVo;

/**
 * <p>
 * 航修单 服务类
 * </p>
 */
public interface VoyageRepairService extends BaseService<VoyageRepairEntity> {
    /**
     * Takes no arguments and returns a VoyageRepairVo.
     */
    VoyageRepairVo generateReq();

    VoyageRepairVo getById(Long id);

    Integer update(VoyageRepairDto voyageRepairDto);

    String deleteById(Long id);

    IPage<VoyageRepairVo> getPage(VoyageRepairQuery voyageRepairQuery);

    /**
     * setJobId pairs a record id with a jobId, while setDone below is keyed only by jobId.
     */
    void setJobId(Long id,Long jobId);

    void setDone(Long jobId);

    /**
     * Takes the same VoyageRepairQuery type as getPage and returns the same page type.
     */
    IPage<VoyageRepairVo> selectPage(VoyageRepairQuery pageQuery);
}
