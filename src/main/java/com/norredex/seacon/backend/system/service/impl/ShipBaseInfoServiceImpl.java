/*
 * Reads and writes ship base records; mapper queries return joined views (full info, detail and
 * base VOs) for search, paging and lookup. Adding or deleting a ship also touches its management
 * rows in ShipManageInfoMapper inside a transaction, so the base row and those rows are written or
 * removed together. A ship's category is resolved from its type id through
 * SysShipTypeCategoryService.
 */
package com.norredex.seacon.backend.system.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.common.core.base.BaseServiceImpl;
import com.norredex.seacon.backend.system.dao.ShipBaseInfoMapper;
import com.norredex.seacon.backend.system.dao.ShipManageInfoMapper;
import com.norredex.seacon.backend.system.model.entity.ShipBaseInfoEntity;
import com.norredex.seacon.backend.system.model.entity.ShipManageInfoEntity;
import com.norredex.seacon.backend.system.model.query.ShipQueryParams;
import com.norredex.seacon.backend.system.model.vo.ShipBaseInfoDetailVo;
import com.norredex.seacon.backend.system.model.vo.ShipBaseInfoVo;
import com.norredex.seacon.backend.system.model.vo.ShipFullInfoVo;
import com.norredex.seacon.backend.system.service.ShipBaseInfoService;
import com.norredex.seacon.backend.system.service.SysShipTypeCategoryService;

import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 船舶基础信息 服务实现类
 */
@Service
public class ShipBaseInfoServiceImpl extends BaseServiceImpl<ShipBaseInfoMapper, ShipBaseInfoEntity> implements ShipBaseInfoService {

    @Autowired
    private ShipManageInfoMapper shipManageInfoMapper;

    @Autowired
    private SysShipTypeCategoryService sysShipTypeCategoryService;

    @Override
    public List<ShipFullInfoVo> searchShips(ShipQueryParams queryParams) {
        // A null query becomes a fresh ShipQueryParams, so the mapper always receives a non-null
        // params object.
        return baseMapper.selectShipBaseInfo(queryParams == null ? new ShipQueryParams() : queryParams);
    }

    @Override
    public IPage<ShipFullInfoVo> getShipPage(ShipQueryParams queryParams) {
        ShipQueryParams params = queryParams == null ? new ShipQueryParams() : queryParams;
        // Page number and size come from params, and the mapper fills the page with records and a
        // total.
        Page<ShipFullInfoVo> page = new Page<>(params.getPageNum(), params.getPageSize());
        return baseMapper.selectShipBaseInfo(page, params);
    }

    @Override
    public List<ShipBaseInfoEntity> getShipByIds(List<Long> ids) {
        if (CollectionUtils.isEmpty(ids)) {
            return Collections.emptyList();
        }
        // An empty list returns early instead of building an IN with no values; ids with no
        // matching row are left out of the result.
        return baseMapper.selectBatchIds(ids);
    }

    @Override
    public List<ShipBaseInfoEntity> getShipByImos(List<String> imos) {
        if (CollectionUtils.isEmpty(imos)) {
            return Collections.emptyList();
        }
        // Ships whose IMOs are not in the table are simply absent from the result.
        return this.list(new LambdaQueryWrapper<ShipBaseInfoEntity>().in(ShipBaseInfoEntity::getImo, imos));
    }

    /**
     * When the ship comes as full info (as the add endpoint sends it), its management fields
     * (DOC, management start, current status, attributes) are saved as the ship's management
     * record in the same transaction.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public boolean addShip(ShipBaseInfoEntity shipBaseInfoEntity) {
        boolean saved = this.save(shipBaseInfoEntity);
        // Only a ShipFullInfoVo carries management fields; a plain entity saves the base row
        // alone.
        if (saved && shipBaseInfoEntity instanceof ShipFullInfoVo) {
            ShipFullInfoVo full = (ShipFullInfoVo) shipBaseInfoEntity;
            // At least one of the four fields must be set; when all are null, no management row is
            // written.
            if (full.getDocId() != null || full.getManagementStartDate() != null
                    || full.getCurrentStatus() != null || full.getShipAttributes() != null) {
                ShipManageInfoEntity manage = new ShipManageInfoEntity();
                // The id comes from the save above, which fills the generated id into the entity.
                manage.setShipId(shipBaseInfoEntity.getId());
                // docId is converted with longValue, and null stays null.
                manage.setDocId(full.getDocId() == null ? null : full.getDocId().longValue());
                manage.setManagementStartDate(full.getManagementStartDate());
                manage.setCurrentStatus(full.getCurrentStatus());
                manage.setShipAttributes(full.getShipAttributes());
                // If this insert throws, the transaction also rolls back the ship saved above.
                shipManageInfoMapper.insert(manage);
            }
        }
        return saved;
    }

    @Override
    public boolean updateShip(ShipBaseInfoEntity shipBaseInfoEntity) {
        // Returns false when no row has the entity's id.
        return this.updateById(shipBaseInfoEntity);
    }

    /**
     * Deletes the ship with its management records.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public boolean deleteShip(Long id) {
        if (id == null) {
            return false;
        }
        // The management rows are removed first, then the ship; a failure in either step rolls
        // back both.
        shipManageInfoMapper.delete(new LambdaQueryWrapper<ShipManageInfoEntity>().eq(ShipManageInfoEntity::getShipId, id));
        return this.removeById(id);
    }

    /**
     * This Long overload returns a VO from the mapper. A call with a Long argument picks it over
     * the inherited entity lookup, which takes a Serializable.
     */
    @Override
    public ShipBaseInfoVo getById(Long id) {
        if (id == null) {
            return null;
        }
        return baseMapper.getByShipId(id);
    }

    @Override
    public ShipBaseInfoDetailVo getShipDetailById(Long id) {
        if (id == null) {
            return null;
        }
        return baseMapper.getShipDetailById(id);
    }

    @Override
    public List<ShipBaseInfoEntity> getAllShips() {
        // Returns all rows as the mapper gives them, with no filtering here.
        return baseMapper.getAllShips();
    }

    @Override
    public List<ShipBaseInfoVo> getInShipId(List<Long> inShipId) {
        if (CollectionUtils.isEmpty(inShipId)) {
            return Collections.emptyList();
        }
        // Nulls and repeats are removed, so [4, null, 4, 9] becomes [4, 9]; if nothing is left,
        // the query is skipped.
        List<Long> ids = inShipId.stream().filter(Objects::nonNull).distinct().collect(Collectors.toList());
        return ids.isEmpty() ? Collections.emptyList() : baseMapper.getInShipId(ids);
    }

    /**
     * The ship's category ("1" dry cargo/container, "2" tanker) from its ship type; null when the
     * ship or its type is unknown.
     */
    @Override
    public String getShipType(Long shipId) {
        if (shipId == null) {
            return null;
        }
        // The lookup has two steps: read the ship row for its type id, then look up the category.
        // A missing ship or type id gives null without the second call.
        ShipBaseInfoEntity ship = baseMapper.selectById(shipId);
        if (ship == null || ship.getShipTypeId() == null) {
            return null;
        }
        return sysShipTypeCategoryService.getShipType(ship.getShipTypeId());
    }
}
