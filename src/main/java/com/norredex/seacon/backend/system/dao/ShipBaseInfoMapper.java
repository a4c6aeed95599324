/*
 * Reads ship records as view objects: full-info lists with or without paging, detail or base info
 * by id, the code by id, a batch lookup by ids, and all ships as entities.
 */
package com.norredex.seacon.backend.system.dao;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.system.model.entity.ShipBaseInfoEntity;
import com.norredex.seacon.backend.system.model.vo.ShipBaseInfoDetailVo;
import com.norredex.seacon.backend.system.model.vo.ShipBaseInfoVo;
import com.norredex.seacon.backend.system.model.vo.ShipFullInfoVo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 船舶Mapper
 *
 */
@Mapper
public interface ShipBaseInfoMapper extends BaseDao<ShipBaseInfoEntity> {

    /**
     * Overloaded with the paged variant below. MyBatis keys statements by method name, so both
     * bind to one mapped query and only the Page argument differs.
     */
    List<ShipFullInfoVo> selectShipBaseInfo(@Param("ship") ShipFullInfoVo queryParam);

    Page<ShipFullInfoVo> selectShipBaseInfo(Page<ShipFullInfoVo> page, @Param("ship") ShipFullInfoVo queryParam);

    /**
     * 根据船舶ID获取详细信息
     * @param shipId 船舶基本信息表ID
     * @return ShipBaseInfoDetailVo 船舶详细信息
     */
    ShipBaseInfoDetailVo getShipDetailById(@Param("shipId") Long shipId);

    ShipBaseInfoVo getByShipId(@Param("shipId") Long shipId);

    String selectShipCode(@Param("shipId") Long shipId);
    /**
     * The id list is bound as "shipIds" for the mapping to expand.
     */
    List<ShipBaseInfoVo> getInShipId(@Param("shipIds") List<Long> shipIds);
    List<ShipBaseInfoEntity> getAllShips();
}
