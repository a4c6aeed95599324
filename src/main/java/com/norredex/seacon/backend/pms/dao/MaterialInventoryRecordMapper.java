/*
 * MyBatis mapper for material issue and return records. It offers one paged query filtered by
 * MaterialInventoryRecordQuery.
 */
package com.norredex.seacon.backend.pms.dao;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.pms.entity.MaterialInventoryRecordEntity;
import com.norredex.seacon.backend.pms.query.MaterialInventoryRecordQuery;
import com.norredex.seacon.backend.pms.vo.MaterialInventoryRecordPageVo;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 物料领用/退还记录表 Mapper 接口
 * </p>
 */
@Mapper
public interface MaterialInventoryRecordMapper extends BaseDao<MaterialInventoryRecordEntity> {

    /**
     * The Page is found by type, and the filters are read as query.
     */
    IPage<MaterialInventoryRecordPageVo> getReqPage(Page<MaterialInventoryRecordPageVo> pageVoPage, @Param("query") MaterialInventoryRecordQuery query);

}
