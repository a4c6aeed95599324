/*
 * Adds one paged port-call query to the BaseDao operations for VoyagePortCallInfoEntity.
 */
package com.norredex.seacon.backend.operation.dao;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.operation.model.entity.VoyagePortCallInfoEntity;
import com.norredex.seacon.backend.operation.model.query.OperationVoyagePortCallQuery;
import com.norredex.seacon.backend.operation.model.vo.VoyagePortCallPageVo;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 港口 Mapper
 * </p>
 */
@Mapper
public interface OperationVoyagePortCallInfoMapper extends BaseDao<VoyagePortCallInfoEntity> {

    /**
     * MyBatis-Plus takes paging from the Page argument, and the statement sees filters through the
     * parameter named query; each row is returned as a VoyagePortCallPageVo inside the IPage.
     */
    IPage<VoyagePortCallPageVo> selectPortCallPage(Page<VoyagePortCallPageVo> page,
                                                   @Param("query") OperationVoyagePortCallQuery query);
}
