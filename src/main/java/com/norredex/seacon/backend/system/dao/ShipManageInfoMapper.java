package com.norredex.seacon.backend.system.dao;

import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.system.model.entity.ShipManageInfoEntity;
import com.norredex.seacon.backend.system.model.vo.ShipManageInfoDetailVo;
import com.norredex.seacon.backend.system.model.vo.ShipManageVo;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 船舶管理信息Mapper
 *
 */
@Mapper
public interface ShipManageInfoMapper extends BaseDao<ShipManageInfoEntity> {

    /**
     * 查询ShipBaseInfoEntity及其关联的ShipManageInfo并填充到VO
     *
     * @param shipId 主键ID
     * @return modelVo实体对象
     */
    ShipManageInfoDetailVo selectManageInfoByShipId(@Param("shipId") String shipId);

    /**
     * 查询单个船舶信息
     *
     * @param shipId 主键ID
     * @return modelVo实体对象
     */
    ShipManageVo selectSingleInfo(@Param("shipId") Long shipId);

}
