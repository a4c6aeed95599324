package com.norredex.seacon.backend.pms.dao;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.pms.entity.UnplannedBasicEntity;
import com.norredex.seacon.backend.pms.query.UnplannedQuery;
import com.norredex.seacon.backend.pms.vo.UnplannedBasicVo;
import com.norredex.seacon.backend.pms.vo.UnplannedPageVo;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 维修Mapper 接口
 * </p>
 */
@Mapper
public interface UnplannedBasicMapper extends BaseDao<UnplannedBasicEntity> {

    /**
     * 获取未计划请购分页
     *
     * @param unplannedPage 未计划请购性能分页
     * @param query         查询参数
     * @return 未计划请购性分页
     */
    IPage<UnplannedPageVo> getReqPage(Page<UnplannedBasicVo> unplannedPage, @Param("query") UnplannedQuery query);

    /**
     * 获取数据主键名字
     * @param shipId  数据主键id
     * @return -
     */
    String shipName(@Param("shipId") Long shipId);

    /**
     * 获取用户类型
     * @param userId 用户id
     * @return -
     */
    String userType(@Param("userId") String userId);
}
