/*
 * MyBatis mapper for warehouse location records. Each of its two page queries takes a MyBatis-Plus
 * Page with the page number and size, plus a filter object, and returns a page of view objects.
 */
package com.norredex.seacon.backend.pms.dao;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.pms.entity.WarehouseLocationEntity;
import com.norredex.seacon.backend.pms.query.WarehouseLocationQuery;
import com.norredex.seacon.backend.pms.vo.WarehouseLocationAppVo;
import com.norredex.seacon.backend.pms.vo.WarehouseLocationVo;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface WarehouseLocationMapper  extends BaseDao<WarehouseLocationEntity> {
    /**
     * The filter is bound under the name "query", so the mapped SQL reads its fields as
     * query.field.
     */
    IPage<WarehouseLocationVo> getReqPage(Page<WarehouseLocationVo> page, @Param("query") WarehouseLocationQuery query);
    IPage<WarehouseLocationAppVo> getReqAppPage(Page<WarehouseLocationAppVo> page, @Param("query") WarehouseLocationQuery query);
}
