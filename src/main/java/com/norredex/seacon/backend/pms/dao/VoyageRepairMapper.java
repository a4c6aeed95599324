package com.norredex.seacon.backend.pms.dao;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.pms.entity.VoyageRepairEntity;
import com.norredex.seacon.backend.pms.query.VoyageRepairQuery;
import com.norredex.seacon.backend.pms.vo.VoyageRepairVo;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 航次维修 Mapper 接口
 */
@Mapper
public interface VoyageRepairMapper extends BaseDao<VoyageRepairEntity> {

    /**
     * 根据缺陷id获取维修
     *
     * @param defectId 缺陷id
     * @return 实体
     */
    VoyageRepairVo selectData(@Param("defectId") Long defectId);

    /**
     * 获取航次维修列表
     *
     * @param page  分页
     * @param query 查询条件
     * @return 航次维修分页
     */
    IPage<VoyageRepairVo> getPage(Page<VoyageRepairVo> page, @Param("query") VoyageRepairQuery query);

}
