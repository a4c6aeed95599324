package com.norredex.seacon.backend.system.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.norredex.common.core.base.BaseService;
import com.norredex.seacon.backend.system.model.entity.ShipBaseInfoEntity;
import com.norredex.seacon.backend.system.model.query.ShipQueryParams;
import com.norredex.seacon.backend.system.model.vo.ShipBaseInfoDetailVo;
import com.norredex.seacon.backend.system.model.vo.ShipBaseInfoVo;
import com.norredex.seacon.backend.system.model.vo.ShipFullInfoVo;

import java.util.List;

/**
 * Ship base information. getById here returns ShipBaseInfoVo, while the BaseService type is
 * ShipBaseInfoEntity. getShipByIds and getShipByImos return entities, whereas getInShipId returns
 * Vo objects for a list of ids. searchShips returns an unpaged list for the same ShipQueryParams
 * that getShipPage pages.
 */
public interface ShipBaseInfoService extends BaseService<ShipBaseInfoEntity> {

    /**
     * 根据查询参数查询船舶基础信息和关联港口信息
     * @param queryParams 查询参数对象
     * @return ShipFullInfoVo列表
     */
    List<ShipFullInfoVo> searchShips(ShipQueryParams queryParams);

    /**
     * 分页查询船舶信息
     *
     * @param queryParams 分页参数
     * @return 船舶信息列表
     */
    IPage<ShipFullInfoVo> getShipPage(ShipQueryParams queryParams);

    /**
     * 根据船舶ID列表查询船舶信息
     *
     * @param ids 船舶ID列表
     * @return 船舶信息列表
     */
    List<ShipBaseInfoEntity> getShipByIds(List<Long> ids);

    /**
     * 根据IMO编号列表查询船舶信息
     *
     * @param imos IMO编号列表
     * @return 船舶信息列表
     */
    List<ShipBaseInfoEntity> getShipByImos(List<String> imos);

    /**
     * 添加船舶信息
     *
     * @param shipBaseInfoEntity 船舶实体
     * @return 添加成功则返回true，否则返回false
     */
    boolean addShip(ShipBaseInfoEntity shipBaseInfoEntity);

    /**
     * 更新船舶信息
     *
     * @param shipBaseInfoEntity 船舶实体
     * @return 更新成功则返回true，否则返回false
     */
    boolean updateShip(ShipBaseInfoEntity shipBaseInfoEntity);

    /**
     * 删除船舶信息
     *
     * @param id 船舶ID
     * @return 删除成功则返回true，否则返回false
     */
    boolean deleteShip(Long id);

    /**
     * 根据船舶ID获取船舶信息
     *
     * @param id 船舶ID
     * @return 船舶信息
     */
    ShipBaseInfoVo getById(Long id);

    /**
     * 获取船舶详细信息
     *
     * @param id 船舶ID
     * @return 船舶详细信息
     */
    ShipBaseInfoDetailVo getShipDetailById(Long id);

    /**
     * 获取所有船舶
     * @return 所有船舶
     */
    List<ShipBaseInfoEntity> getAllShips();

    /**
     * 根据船舶ID获取船舶信息
     * @param inShipId id集合
     * @return 船舶信息
     */
    List<ShipBaseInfoVo> getInShipId(List<Long> inShipId);

    /**
     * 获取船舶类型
     * @param shipId 船舶id
     * @return 船舶类型
     */
    String getShipType(Long shipId);
}
