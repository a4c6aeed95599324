package com.norredex.seacon.backend.pms.dao;

import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.pms.entity.VoyageRepairSpareEntity;

import org.apache.ibatis.annotations.Mapper;

/**
 * 航次维修-备品 Mapper 接口
 */
@Mapper
public interface VoyageRepairSpareMapper extends BaseDao<VoyageRepairSpareEntity> {

}
