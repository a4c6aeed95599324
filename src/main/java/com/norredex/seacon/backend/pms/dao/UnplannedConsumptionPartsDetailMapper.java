package com.norredex.seacon.backend.pms.dao;

import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.pms.entity.UnplannedConsumptionPartsDetailEntity;
import com.norredex.seacon.backend.pms.vo.UnplannedConsumptionPartsDetailsInfoVo;
import com.norredex.seacon.backend.pms.vo.UnplannedConsumptionPartsDetailsLocationVo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 未计划请购-消耗部件地点表 Mapper 接口
 */
@Mapper
public interface UnplannedConsumptionPartsDetailMapper extends BaseDao<UnplannedConsumptionPartsDetailEntity> {

    /**
     * 部件地点列表
     *
     * @param pageId 部件id
     * @return -
     */
    List<UnplannedConsumptionPartsDetailsLocationVo> partsDetaiAll(@Param("partsId") Long pageId);

    /**
     * 部件地点编辑数据
     *
     * @param pageId 部件地点id
     * @return -
     */
    UnplannedConsumptionPartsDetailsInfoVo partsDetaiInfo(@Param("id") Long pageId);
}
