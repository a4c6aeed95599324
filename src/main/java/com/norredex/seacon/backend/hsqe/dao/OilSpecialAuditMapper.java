package com.norredex.seacon.backend.hsqe.dao;

import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.hsqe.model.dto.OilSpecialAuditDto;
import com.norredex.seacon.backend.hsqe.model.entity.OilSpecialAuditEntity;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 特殊审核 Mapper
 *
 */
@Mapper
public interface OilSpecialAuditMapper extends BaseDao<OilSpecialAuditEntity> {

    /**
     * 根据查询条件分页查询数据
     *
     * @param offset 偏移量
     * @param pageSize 每页大小
     * @param queryMap 查询条件
     * @return List<OilSpecialAuditEntity> 查询结果列表
     */
    List<OilSpecialAuditEntity> selectListByPage(
            @Param("offset") Integer offset,
            @Param("limit") Integer pageSize,
            @Param("queryMap") OilSpecialAuditDto queryMap);

    /**
     * 根据查询条件统计数据总数
     *
     * @param queryMap 查询条件
     * @return Integer 数据总数
     */
    Integer selectListCountByPage(@Param("queryMap") OilSpecialAuditDto queryMap);
}
