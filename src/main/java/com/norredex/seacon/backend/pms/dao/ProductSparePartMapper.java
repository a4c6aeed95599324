/*
 * Gives MyBatis access to product spare-part records through one filter object, named queryParams
 * in the SQL, which serves both a paged result and an unpaged list.
 */
package com.norredex.seacon.backend.pms.dao;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.pms.entity.ProductSparePartEntity;
import com.norredex.seacon.backend.pms.query.ProductSparePartQuery;
import com.norredex.seacon.backend.pms.vo.ProductSparePartVo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * getProductSparePartPage is sized and offset by its Page argument, while getProductSparePartList
 * takes no paging argument and returns a plain List.
 */
@Mapper
public interface ProductSparePartMapper extends BaseDao<ProductSparePartEntity> {

    /**
     * 获取产品备件分页
     *
     * @param page
     * @param queryParams
     * @return
     */
    Page<ProductSparePartVo> getProductSparePartPage(Page<ProductSparePartVo> page, @Param("queryParams") ProductSparePartQuery queryParams);

    /**
     * 获取产品备件列表
     *
     * @param queryParams
     * @return
     */
    List<ProductSparePartVo> getProductSparePartList(@Param("queryParams") ProductSparePartQuery queryParams);

}
