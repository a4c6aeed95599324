package com.norredex.seacon.backend.pms.dao;

import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.pms.entity.UnplannedConsumptionPartsEntity;
import com.norredex.seacon.backend.pms.vo.UnplannedConsumptionPartsInfoVo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 未计划请购-消耗部件表 Mapper 接口
 */
@Mapper
public interface UnplannedConsumptionPartsMapper extends BaseDao<UnplannedConsumptionPartsEntity> {

    /**
     * 部件列表
     *
     * @param pageId 请购ID
     * @return -
     */
    List<UnplannedConsumptionPartsInfoVo> partsAll(@Param("basicId") Long pageId);
}
