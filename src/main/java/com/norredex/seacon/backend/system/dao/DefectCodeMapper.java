/*
 * Defect codes: lists every code for one mouId in code order, and updates a batch.
 */
package com.norredex.seacon.backend.system.dao;

import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.system.model.entity.DefectCodeEntity;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;

/**
 * <p>
 * 缺陷代码表 Mapper 接口
 * </p>
 */
@Mapper
public interface DefectCodeMapper extends BaseDao<DefectCodeEntity> {
    /**
     * Returns every column of the matching rows, sorted by code in ascending order; a mouId with
     * no rows gives an empty list.
     */
    @Select("SELECT * FROM sys_defect_code WHERE mou_id = #{mouId} ORDER BY code ASC")
    List<DefectCodeEntity> selectAllByMouId(int mouId);

    void updateBatch(@Param("list") List<DefectCodeEntity> list);
}
