package com.norredex.seacon.backend.pms.dao;

import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.pms.entity.UnplannedConsumptionMaterialDetailEntity;
import com.norredex.seacon.backend.pms.vo.UnplannedConsumptionMaterialDetailInfoVo;
import com.norredex.seacon.backend.pms.vo.UnplannedConsumptionMaterialDetailsLocationVo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 未计划请购-消耗材料地点表 Mapper 接口
 */
@Mapper
public interface UnplannedConsumptionMaterialDetailMapper extends BaseDao<UnplannedConsumptionMaterialDetailEntity> {

    /**
     * 消耗材料地点列表
     *
     * @param pageId 消耗材料id
     * @return -
     */
    List<UnplannedConsumptionMaterialDetailsLocationVo> materialDetaiAll(@Param("materialId") Long pageId);

    /**
     * 消耗材料地点编辑数据
     *
     * @param pageId 消耗材料地点id
     * @return -
     */
    UnplannedConsumptionMaterialDetailInfoVo materiaDetaiInfo(@Param("id") Long pageId);
}
