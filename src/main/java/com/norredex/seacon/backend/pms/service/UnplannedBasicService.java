/*
 * Declares the main unplanned-task service on MyBatis-Plus IService over UnplannedBasicEntity.
 * Writes take UnplannedDto, reads return UnplannedVo or a page of UnplannedPageVo, and status
 * changes use the narrower UnplannedBasicDto.
 */
package com.norredex.seacon.backend.pms.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.service.IService;
import com.norredex.seacon.backend.pms.dto.UnplannedBasicDto;
import com.norredex.seacon.backend.pms.dto.UnplannedDto;
import com.norredex.seacon.backend.pms.entity.UnplannedBasicEntity;
import com.norredex.seacon.backend.pms.query.UnplannedQuery;
import com.norredex.seacon.backend.pms.vo.UnplannedPageVo;
import com.norredex.seacon.backend.pms.vo.UnplannedVo;

import java.util.Map;

/**
 * <p>
 * 非计划修船任务主表 服务类
 * </p>
 */
public interface UnplannedBasicService extends IService<UnplannedBasicEntity> {

    /**
     * insert returns a Map<String, Object> rather than a boolean, and this declaration does not
     * fix its keys.
     */
    Map<String, Object> insert(UnplannedDto dataDto);

    boolean update(UnplannedDto dataDto);

    boolean delete(Long id);

    UnplannedVo selectOne(Long id);

    IPage<UnplannedPageVo> getPage(UnplannedQuery unplannedQuery);

    /**
     * The status update takes UnplannedBasicDto, not the full UnplannedDto used by insert and
     * update.
     */
    boolean updateStatus(UnplannedBasicDto data);
}
