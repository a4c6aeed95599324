/*
 * Document table access: the inherited operations for DocumentEntity plus one paged search that
 * returns DocumentVo rows.
 */
package com.norredex.seacon.backend.hsqe.dao;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.hsqe.model.entity.DocumentEntity;
import com.norredex.seacon.backend.hsqe.model.query.DocumentQuery;
import com.norredex.seacon.backend.hsqe.model.vo.DocumentVo;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 文件 mapper
 *
 */
@Mapper
public interface DocumentMapper extends BaseDao<DocumentEntity> {

    /**
     * The filter object is exposed to the mapped SQL as queryMap; the page argument is
     * wildcard-typed.
     */
    IPage<DocumentVo> selectByPage(Page<?> page, @Param("queryMap") DocumentQuery documentQuery);
}
