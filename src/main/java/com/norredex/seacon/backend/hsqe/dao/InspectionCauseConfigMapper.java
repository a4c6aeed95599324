/*
 * Inspection cause configuration access: a filtered, paged query that returns view objects, and a
 * complete list of entities.
 */
package com.norredex.seacon.backend.hsqe.dao;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.hsqe.model.entity.InspectionCauseConfigEntity;
import com.norredex.seacon.backend.hsqe.model.query.InspectionCauseConfigQuery;
import com.norredex.seacon.backend.hsqe.model.vo.InspectionCauseConfigVo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 检查原因配置表 mapper
 * 
 *
 */
@Mapper
public interface InspectionCauseConfigMapper extends BaseDao<InspectionCauseConfigEntity> {
    /**
     * The filters bind as queryParams; the page is typed on the same InspectionCauseConfigVo as
     * the result.
     */
    IPage<InspectionCauseConfigVo> getInspectionCauseConfigPage(Page<InspectionCauseConfigVo> page,
                                                                @Param("queryParams") InspectionCauseConfigQuery queryParams);

    /** 查所有未删除的 cause，不带任何筛选 */
    List<InspectionCauseConfigEntity> selectAllValidCauseConfigs();
}
