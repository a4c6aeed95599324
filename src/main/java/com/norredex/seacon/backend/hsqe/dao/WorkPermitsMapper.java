/*
 * Data access for work permits: BaseDao CRUD over WorkPermitsEntity plus four paged reads, each
 * taking the same WorkPermitsQuery and returning WorkPermitsVo pages.
 */
package com.norredex.seacon.backend.hsqe.dao;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.hsqe.model.entity.WorkPermitsEntity;
import com.norredex.seacon.backend.hsqe.model.query.WorkPermitsQuery;
import com.norredex.seacon.backend.hsqe.model.vo.WorkPermitsVo;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 工作许可证表
 *
 */
@Mapper
public interface WorkPermitsMapper extends BaseDao<WorkPermitsEntity> {

    /**
     * Every paged read binds the query as queryParams and takes a Page typed to WorkPermitsVo,
     * whose number and size drive the paging and which comes back holding the records.
     */
    IPage<WorkPermitsVo> listPage(Page<WorkPermitsVo> page, @Param("queryParams") WorkPermitsQuery queryParams);

    IPage<WorkPermitsVo> listPageUnion(Page<WorkPermitsVo> page, @Param("queryParams") WorkPermitsQuery queryParams);

    IPage<WorkPermitsVo> listPageByRoleCode(Page<WorkPermitsVo> page, @Param("queryParams") WorkPermitsQuery queryParams);

    IPage<WorkPermitsVo> listPagePermitsType(Page<WorkPermitsVo> page, @Param("queryParams") WorkPermitsQuery queryParams);


}
