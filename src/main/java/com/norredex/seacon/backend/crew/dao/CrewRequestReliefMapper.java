/*
 * Relief-request data access: BaseMapper supplies entity CRUD, and each added method binds by name
 * to a mapped SQL statement.
 */
package com.norredex.seacon.backend.crew.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.seacon.backend.crew.model.entity.CrewRequestReliefInfo;
import com.norredex.seacon.backend.crew.model.query.CrewRequestReliefParams;
import com.norredex.seacon.backend.crew.model.vo.CrewRequestReliefViewVo;
import com.norredex.seacon.backend.crew.model.vo.CrewRequestReliefVo;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 替补申请 Mapper 接口
 * </p>
 *
 */
@Mapper
public interface CrewRequestReliefMapper extends BaseMapper<CrewRequestReliefInfo> {

    /**
     * The Page argument drives paging, and the SQL reads filter fields under the params prefix.
     */
    IPage<CrewRequestReliefVo> pageList(Page<Object> page, @Param("params") CrewRequestReliefParams params);

    /**
     * Returns null when no row matches the id.
     */
    CrewRequestReliefViewVo findCrewRequestReliefInfoById(@Param("id") Long id);

    /**
     * Looked up by rank id and null when nothing matches.
     */
    CrewRequestReliefVo findCrewDepartment(@Param("rankId") Long rankId);
}
