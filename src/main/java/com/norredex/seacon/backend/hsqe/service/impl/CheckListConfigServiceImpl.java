/*
 * Serves the checklist configuration screens by building a three-level tree of checklist nodes
 * from the mapper, and by creating, reading, paging and deleting configuration items and their
 * detail rows through the item and detail services. Deletes never remove rows: they set isDeleted
 * to 1 and stamp the current user and time, and the reads here filter on isDeleted = 0, so that
 * flag is the state all methods share. Deleting an item also deletes its details inside one
 * transaction. Item codes must be unique among non-deleted items, and lookup by tree type ties
 * items to the first tree node found, optionally attaching their details.
 */
package com.norredex.seacon.backend.hsqe.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.support.SFunction;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.common.core.base.BaseAssignIDEntity;
import com.norredex.common.core.utils.SecurityUtil;
import com.norredex.seacon.backend.hsqe.dao.CheckListConfigMapper;
import com.norredex.seacon.backend.hsqe.mapstruct.CheckConfigItemConverter;
import com.norredex.seacon.backend.hsqe.mapstruct.CheckConfigItemDetailConverter;
import com.norredex.seacon.backend.hsqe.model.dto.CheckConfigItemDetailDto;
import com.norredex.seacon.backend.hsqe.model.dto.CheckConfigItemDto;
import com.norredex.seacon.backend.hsqe.model.dto.CheckListConfigDto;
import com.norredex.seacon.backend.hsqe.model.entity.CheckConfigItemDetailEntity;
import com.norredex.seacon.backend.hsqe.model.entity.CheckConfigItemEntity;
import com.norredex.seacon.backend.hsqe.model.query.CheckConfigItemDetailQuery;
import com.norredex.seacon.backend.hsqe.model.query.CheckConfigItemQuery;
import com.norredex.seacon.backend.hsqe.service.CheckConfigItemDetailService;
import com.norredex.seacon.backend.hsqe.service.CheckConfigItemService;
import com.norredex.seacon.backend.hsqe.service.CheckListConfigService;

import java.io.Serializable;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * @description : 检查清单配置项树节点
 */
@Service
public class CheckListConfigServiceImpl implements CheckListConfigService {

    private static final Logger log = LoggerFactory.getLogger(CheckListConfigServiceImpl.class);

    /**
     * 检查项树节点类型
     */
    public static final String CHECK_FLAG = "checkListConfig";

    @Autowired
    private CheckConfigItemConverter configItemConverter;

    @Autowired
    private CheckListConfigMapper configMapper;

    @Autowired
    private CheckConfigItemService configItemService;

    @Autowired
    private CheckConfigItemDetailService configItemDetailService;

    /**
     * Detail converter used by the detail reads, configItemDetailInfo and getItemDetailByTreeType.
     */
    @Autowired
    private CheckConfigItemDetailConverter configItemDetailConverter;

    /**
     * Same converter type as the field above; only checkConfigItemDetailSave uses this one.
     */
    @Autowired
    private CheckConfigItemDetailConverter checkConfigItemDetailConverter;

    /**
     * Builds the tree with three mapper calls: roots under parent 0, called with 1 as the second
     * argument, then the children of the first root only, then the children of those children.
     * Nothing deeper than the third level is loaded. For example, second-level ids 10 and 11 with
     * third-level rows (parent 10, orderNum 2), (parent 10, orderNum 1) and (parent 11, orderNum
     * 5) give node 10 the children [orderNum 1, orderNum 2] and node 11 the child [orderNum 5].
     */
    @Override
    public List<CheckListConfigDto> checkListConfigs() {
        // 一级数据
        List<CheckListConfigDto> parents = configMapper.checkListConfigs(Collections.singletonList(0L), 1,
                CHECK_FLAG);
        // With no root there is nothing to expand, so an empty immutable list is returned.
        if (CollectionUtils.isEmpty(parents)) {
            return Collections.emptyList();
        }

        // 二级数据
        List<CheckListConfigDto> mainList = configMapper.checkListConfigs(Collections.singletonList(parents.get(0)
                .getId()), 0, CHECK_FLAG);
        // Returns the mapper's own empty or null-checked list, so no third-level query runs.
        if (CollectionUtils.isEmpty(mainList)) {
            return mainList;
        }

        // 三级数据
        List<Long> ids = mainList.stream().map(CheckListConfigDto::getId).filter(Objects::nonNull).collect(Collectors
                .toList());
        // Null ids are dropped first, so the third query only receives real parent ids.
        List<CheckListConfigDto> details = configMapper.checkListConfigs(ids, 0, CHECK_FLAG);

        // 合并数据
        if (CollectionUtils.isEmpty(details)) {
            // Second-level nodes are returned as loaded, with no children attached.
            return mainList;
        }
        // Groups third-level rows by parent id and sorts each group ascending by orderNum, so
        // every parent receives its children already ordered.
        Map<Long, List<CheckListConfigDto>> map = details.stream().collect(Collectors.groupingBy(CheckListConfigDto
                        ::getParentId,
                Collectors.collectingAndThen(Collectors.toList(), list -> list.stream().sorted(Comparator.comparingInt
                                (CheckListConfigDto::getOrderNum))
                        .collect(Collectors.toList()))));
        // Nodes with no matching group keep the children value the mapper gave them.
        for (CheckListConfigDto m : mainList) {
            if (map.containsKey(m.getId())) {
                m.setChildren(map.get(m.getId()));
            }
        }
        return mainList;
    }

    /**
     * 通过树节点ID查询检查项
     *
     * @param query 查询条件
     * @return 检查项列表
     */
    @Override
    public IPage<CheckConfigItemDto> checkListConfigItems(CheckConfigItemQuery query) {
        // 不存在树节点，返回空
        if (query.getTreeId() == null) {
            // Without a tree node there is nothing to page, so an empty default Page is returned
            // and the item service is never called.
            return new Page<>();
        }

        return configItemService.checkListConfigItems(query);
    }

    /**
     * Converts the DTO, rejects a duplicate code, then lets saveOrUpdate insert or update based on
     * the entity id. The DTO is built from the saved entity, so it carries the id set during the
     * save.
     */
    @Override
    public CheckConfigItemDto checkConfigItemSave(CheckConfigItemDto checkConfigItemDto) {
        CheckConfigItemEntity itemEntity = configItemConverter.toEntity(checkConfigItemDto);
        // 编码重复验证
        LambdaQueryWrapper<CheckConfigItemEntity> itemQuery = new LambdaQueryWrapper<>();
        itemQuery.eq(BaseAssignIDEntity::getIsDeleted, 0);
        itemQuery.eq(CheckConfigItemEntity::getCode, itemEntity.getCode());
        // The exclusion of the item's own id applies only when an id is present; for a new item,
        // every non-deleted item with the same code counts.
        itemQuery.ne(itemEntity.getId() != null, BaseAssignIDEntity::getId, itemEntity.getId());
        long count = configItemService.count(itemQuery);
        // Any other non-deleted item already holding this code rejects the save, whether it would
        // insert or update; an edited item keeping its own code is no duplicate.
        if (count > 0) {
            throw new RuntimeException("编码重复");
        }

        // 保存数据
        configItemService.saveOrUpdate(itemEntity);

        return configItemConverter.toDTO(itemEntity);
    }

    /**
     * Returns only a non-deleted item; an unknown or deleted id gives getOne no row.
     */
    @Override
    public CheckConfigItemDto configItemInfo(Long id) {
        LambdaQueryWrapper<CheckConfigItemEntity> itemQuery = new LambdaQueryWrapper<>();
        itemQuery.eq(BaseAssignIDEntity::getIsDeleted, 0);
        itemQuery.eq(BaseAssignIDEntity::getId, id);
        CheckConfigItemEntity item = configItemService.getOne(itemQuery);

        return configItemConverter.toDTO(item);
    }

    /**
     * 配置项删除
     *
     * @param itemId 配置项id
     * @return 数据id
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public Long checkConfigItemDelete(Long itemId) {
        // getById does not filter on isDeleted, so an already deleted item has to be rejected
        // explicitly here.
        CheckConfigItemEntity item = configItemService.getById(itemId);
        if (item == null || 1 == item.getIsDeleted()) {
            throw new RuntimeException("【hsqe】【config】选中配置已被删除");
        }

        // 删除配置项
        LambdaUpdateWrapper<CheckConfigItemEntity> itemUpdate = new LambdaUpdateWrapper<>();
        itemUpdate.eq(BaseAssignIDEntity::getId, itemId);
        // Matching on isDeleted = 0 means an item deleted in the meantime is not stamped again
        // with a new user and time.
        itemUpdate.eq(BaseAssignIDEntity::getIsDeleted, 0);
        itemUpdate.set(BaseAssignIDEntity::getIsDeleted, 1);
        itemUpdate.set(BaseAssignIDEntity::getUpdateBy, SecurityUtil.getUserId());
        itemUpdate.set(BaseAssignIDEntity::getUpdateTime, LocalDateTime.now());
        configItemService.update(itemUpdate);

        // 删除明细
        LambdaQueryWrapper<CheckConfigItemDetailEntity> detailQuery = new LambdaQueryWrapper<>();
        detailQuery.eq(BaseAssignIDEntity::getIsDeleted, 0);
        detailQuery.eq(CheckConfigItemDetailEntity::getItemId, itemId);
        // The details are counted first so the detail update runs only when live details exist.
        long detailCount = configItemDetailService.count(detailQuery);
        if (detailCount > 0) {
            LambdaUpdateWrapper<CheckConfigItemDetailEntity> detailUpdate = new LambdaUpdateWrapper<>();
            detailUpdate.eq(BaseAssignIDEntity::getIsDeleted, 0);
            detailUpdate.eq(CheckConfigItemDetailEntity::getItemId, itemId);
            detailUpdate.set(BaseAssignIDEntity::getIsDeleted, 1);
            detailUpdate.set(BaseAssignIDEntity::getUpdateBy, SecurityUtil.getUserId());
            detailUpdate.set(BaseAssignIDEntity::getUpdateTime, LocalDateTime.now());
            configItemDetailService.update(detailUpdate);
        }

        // Returns the id of the row loaded before the update, which equals itemId.
        return item.getId();
    }

    /**
     * 根据父节点id获取明细(分页)
     *
     * @param query 查询条件
     * @return 明细
     */
    @Override
    public IPage<CheckConfigItemDetailDto> checkConfigItemDetail(CheckConfigItemDetailQuery query) {
        if (query.getItemId() == null) {
            // Without an item id the details cannot be scoped, so an empty page is returned
            // without calling the detail service.
            return new Page<>();
        }

        return configItemDetailService.checkConfigItemDetail(query);
    }

    /**
     * Unlike item saves, detail saves run no duplicate check; saveOrUpdate chooses insert or
     * update based on the id.
     */
    @Override
    public CheckConfigItemDetailDto checkConfigItemDetailSave(CheckConfigItemDetailDto checkConfigItemDetailDto) {
        CheckConfigItemDetailEntity itemDetailEntity = checkConfigItemDetailConverter.toEntity(checkConfigItemDetailDto);

        // 保存数据
        configItemDetailService.saveOrUpdate(itemDetailEntity);

        return checkConfigItemDetailConverter.toDTO(itemDetailEntity);
    }

    @Override
    public CheckConfigItemDetailDto configItemDetailInfo(Long id) {
        // Both conditions are needed because a detail that has been deleted must read as absent.
        LambdaQueryWrapper<CheckConfigItemDetailEntity> detailQuery = new LambdaQueryWrapper<>();
        detailQuery.eq(BaseAssignIDEntity::getId, id);
        detailQuery.eq(BaseAssignIDEntity::getIsDeleted, 0);
        CheckConfigItemDetailEntity detail = configItemDetailService.getOne(detailQuery);

        return configItemDetailConverter.toDTO(detail);
    }

    /**
     * 配置项明细删除
     *
     * @param id 配置项明细id
     * @return 明细id
     */
    @Override
    public Long checkConfigItemDetailDelete(Long id) {
        // Uses the same checks as item deletion, but here only the one detail row is flagged, and
        // no item row changes.
        CheckConfigItemDetailEntity detail = configItemDetailService.getById(id);
        if (detail == null || 1 == detail.getIsDeleted()) {
            throw new RuntimeException("【hsqe】【config】选中配置明细已被删除");
        }

        LambdaUpdateWrapper<CheckConfigItemDetailEntity> detailUpdate = new LambdaUpdateWrapper<>();
        detailUpdate.eq(BaseAssignIDEntity::getIsDeleted, 0);
        detailUpdate.eq(BaseAssignIDEntity::getId, id);
        detailUpdate.set(BaseAssignIDEntity::getIsDeleted, 1);
        detailUpdate.set(BaseAssignIDEntity::getUpdateBy, SecurityUtil.getUserId());
        detailUpdate.set(BaseAssignIDEntity::getUpdateTime, LocalDateTime.now());
        configItemDetailService.update(detailUpdate);

        return detail.getId();
    }

    /**
     * Resolves the tree node for treeType and lists its non-deleted items ordered by sortId,
     * optionally narrowed to one code. When detailFlag is 1, each item's details are attached in
     * sortId order.
     */
    @Override
    public List<CheckConfigItemDto> getItemDetailByTreeType(String treeType, String itemCode, Integer detailFlag) {
        // 通过treeType获取树节点信息
        List<CheckListConfigDto> treeInfos = configMapper.selectSysTreeByBusKey(treeType);
        if (CollectionUtils.isEmpty(treeInfos)) {
            return new ArrayList<>();
        }

        // 获取配置项
        LambdaQueryWrapper<CheckConfigItemEntity> itemQuery = new LambdaQueryWrapper<>();
        itemQuery.eq(BaseAssignIDEntity::getIsDeleted, 0);
        // Only the first node returned for the tree type is used, so items under any further nodes
        // are ignored.
        itemQuery.eq(CheckConfigItemEntity::getTreeId, treeInfos.get(0).getId());
        // An empty or null itemCode adds no code condition and returns all items of the node.
        itemQuery.eq(StringUtils.isNotEmpty(itemCode), CheckConfigItemEntity::getCode, itemCode);
        itemQuery.orderByAsc(CheckConfigItemEntity::getSortId);
        List<CheckConfigItemEntity> items = configItemService.list(itemQuery);
        if (CollectionUtils.isEmpty(items)) {
            return new ArrayList<>();
        }
        List<CheckConfigItemDto> itemList = configItemConverter.toDTO(items);

        // Any detailFlag other than 1, null included, returns the items without loading their
        // details.
        if (!Objects.equals(1, detailFlag)) {
            return itemList;
        }

        // 获取配置项明细（每个配置项单独构建查询条件）
        for (CheckConfigItemDto item : itemList) {
            LambdaQueryWrapper<CheckConfigItemDetailEntity> itemDetailQuery = new LambdaQueryWrapper<>();
            itemDetailQuery.eq(BaseAssignIDEntity::getIsDeleted, 0);
            itemDetailQuery.orderByAsc(CheckConfigItemDetailEntity::getSortId);
            itemDetailQuery.eq(CheckConfigItemDetailEntity::getItemId, item.getId());
            List<CheckConfigItemDetailEntity> itemDetails = configItemDetailService.list(itemDetailQuery);
            // Items without live details keep whatever itemDetails value the converter produced.
            if (CollectionUtils.isNotEmpty(itemDetails)) {
                item.setItemDetails(configItemDetailConverter.toDTO(itemDetails));
            }
        }
        return itemList;
    }

}
