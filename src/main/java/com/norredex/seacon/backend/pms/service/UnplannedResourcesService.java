/*
 * Declares the resources service, with list-based insert and update of UnplannedResourcesDto,
 * single and bulk deletes by id, and lookups by basicId.
 */
package com.norredex.seacon.backend.pms.service;

import com.norredex.seacon.backend.pms.dto.UnplannedResourcesDto;
import com.norredex.seacon.backend.pms.vo.UnplannedResourcesVo;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 非计划任务明细三：投入资源 服务类
 * </p>
 */
public interface UnplannedResourcesService {

    boolean insert(List<UnplannedResourcesDto> dataDto);

    boolean update(List<UnplannedResourcesDto> dataDto);

    boolean delete(Long id);

    /**
     * Bulk delete by a list of ids, alongside delete, which takes one id.
     */
    boolean resourcesDelete(List<Long> longList);

    /**
     * Lists resources as VOs by basicId; listDto below takes the same key and returns DTOs.
     */
    List<UnplannedResourcesVo> list(@Param("basicId") Long basicId);

    List<UnplannedResourcesDto> listDto(@Param("basicId") Long basicId);
}
