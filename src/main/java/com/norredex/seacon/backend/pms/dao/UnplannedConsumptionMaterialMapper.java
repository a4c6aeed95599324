package com.norredex.seacon.backend.pms.dao;

import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.pms.entity.UnplannedConsumptionMaterialEntity;
import com.norredex.seacon.backend.pms.vo.UnplannedConsumptionMaterialInfoVo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 未计划请购-消耗材料表 Mapper 接口
 */
@Mapper
public interface UnplannedConsumptionMaterialMapper extends BaseDao<UnplannedConsumptionMaterialEntity> {

    /**
     * 消耗材料列表
     *
     * @param pageId 请购ID
     * @return -
     */
    List<UnplannedConsumptionMaterialInfoVo> materialAll(@Param("basicId") Long pageId);
}
