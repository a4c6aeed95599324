/*
 * Manages records of how much of each spare-parts inventory entry a job plan order spare part
 * uses, as normal and reconditioned quantities. The list read starts from the ship's current
 * inventory for an item and overlays the saved usage quantities, so each returned inventory row
 * appears whether or not it is used. After addOrUpdate or deleteById changes a usage row, the
 * owning spare-part record is re-saved through JobPlanOrderSparePartService.update.
 */
package com.norredex.seacon.backend.pms.service.impl;

import cn.hutool.core.collection.CollUtil;

import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.norredex.common.core.base.BaseServiceImpl;
import com.norredex.common.mybatis.config.IdGenerator;
import com.norredex.seacon.backend.pms.dao.JobPlanOrderSparePartInventoryMapper;
import com.norredex.seacon.backend.pms.entity.JobPlanOrderSparePartEntity;
import com.norredex.seacon.backend.pms.entity.JobPlanOrderSparePartInventoryEntity;
import com.norredex.seacon.backend.pms.query.SparePartsInventoryDetailsQuery;
import com.norredex.seacon.backend.pms.service.JobPlanOrderSparePartInventoryService;
import com.norredex.seacon.backend.pms.service.JobPlanOrderSparePartService;
import com.norredex.seacon.backend.pms.service.SparePartsInventoryService;
import com.norredex.seacon.backend.pms.vo.JobPlanOrderSparePartInventoryVo;
import com.norredex.seacon.backend.pms.vo.SparePartsInventoryDetailsPageVo;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
* 工单计划备件库存服务实现类
*/

@Service
public class JobPlanOrderSparePartInventoryServiceImpl extends BaseServiceImpl<JobPlanOrderSparePartInventoryMapper, JobPlanOrderSparePartInventoryEntity> implements JobPlanOrderSparePartInventoryService {
    private static final Logger log = LoggerFactory.getLogger(JobPlanOrderSparePartInventoryServiceImpl.class);

    @Autowired
    private SparePartsInventoryService inventoryService;

    @Autowired
    private JobPlanOrderSparePartService sparePartService;

    @Override
    public List<JobPlanOrderSparePartInventoryEntity> getByJobPlanOrderSparePartId(Long jobPlanOrderSparePartId) {
        return lambdaQuery()
                .eq(JobPlanOrderSparePartInventoryEntity::getJobPlanOrderSparePartId, jobPlanOrderSparePartId)
                .list();
    }

    @Override
    public List<JobPlanOrderSparePartInventoryVo> listByJobPlanOrderSparePart(Long shipId, Long itemId, Long jobPlanOrderSparePartId) {
        // 查询已设置的库存使用记录
        List<JobPlanOrderSparePartInventoryEntity> list = getByJobPlanOrderSparePartId(jobPlanOrderSparePartId);
        // 获取库存
        List<SparePartsInventoryDetailsPageVo> inventories = getInventories(shipId, itemId);
        List<JobPlanOrderSparePartInventoryVo> result = new ArrayList<>();
        // The result follows the inventory list, not the saved records. A saved record whose
        // inventory row is no longer returned is left out, and an inventory row with no saved
        // record comes back with a null id and zero quantities.
        for (SparePartsInventoryDetailsPageVo inventory : inventories) {
            // A saved record is matched to an inventory row by inventoryId; if two records point
            // at the same inventory, the first one wins.
            JobPlanOrderSparePartInventoryEntity partInventory = list.stream().filter(it -> it.getInventoryId().equals(inventory.getId())).findFirst().orElse(null);
            JobPlanOrderSparePartInventoryVo vo = new JobPlanOrderSparePartInventoryVo();
            copyValue(inventory, vo);
            vo.setJobPlanOrderSparePartId(jobPlanOrderSparePartId);
            // Copying the saved id means a row sent back to addOrUpdate updates that record, while
            // a row with a null id gets a newly generated id.
            if (partInventory != null) {
                vo.setId(partInventory.getId());
                vo.setNormalQuantity(partInventory.getNormalQuantity());
                vo.setReconditionedQuantity(partInventory.getReconditionedQuantity());
            }
            result.add(vo);
        }
        return result;
    }

    @Override
    @Transactional
    public boolean addOrUpdate(JobPlanOrderSparePartInventoryEntity entity) {
        // Because of this step saveOrUpdate always receives an id, and it then inserts when no row
        // has that id and updates otherwise.
        if (entity.getId() == null) {
            entity.setId(IdGenerator.getInstance().nextId());
        }
        boolean result = saveOrUpdate(entity);
        // 重新保存所属备件记录
        JobPlanOrderSparePartEntity jobPlanOrderSparePart = sparePartService.getOne(entity.getJobPlanOrderSparePartId());
        if (jobPlanOrderSparePart != null) {
            sparePartService.update(jobPlanOrderSparePart);
        }
        return result;
    }

    @Override
    public boolean deleteById(Long id) {
        // 加载实体
        JobPlanOrderSparePartInventoryEntity entity = getById(id);
        if (entity == null) {
            return false;
        }
        boolean result = removeById(id);
        // 重新保存所属备件记录
        JobPlanOrderSparePartEntity jobPlanOrderSparePart = sparePartService.getOne(entity.getJobPlanOrderSparePartId());
        if (jobPlanOrderSparePart != null) {
            sparePartService.update(jobPlanOrderSparePart);
        }
        return result;
    }

    @Override
    public boolean deleteByJobPlanOrderSparePartId(Long jobPlanOrderSparePartId) {
        LambdaUpdateWrapper<JobPlanOrderSparePartInventoryEntity> wrapper = new LambdaUpdateWrapper<>();
        wrapper.eq(JobPlanOrderSparePartInventoryEntity::getJobPlanOrderSparePartId, jobPlanOrderSparePartId);
        // Removes all usage rows of one spare part in a single conditional delete.
        return remove(wrapper);
    }

    @Override
    public List<JobPlanOrderSparePartInventoryVo> getListByJobOrderId(Long jobOrderId) {
        return baseMapper.getListByJobOrderId(jobOrderId);
    }

    @Override
    public List<JobPlanOrderSparePartInventoryEntity> listBySparePartIds(List<Long> sparePartIdList) {
        // A null or empty id list returns at once, so no IN condition with an empty list reaches
        // the database.
        if (CollUtil.isEmpty(sparePartIdList)) {
            return new ArrayList<>();
        }
        return lambdaQuery()
                .in(JobPlanOrderSparePartInventoryEntity::getJobPlanOrderSparePartId, sparePartIdList)
                .list();
    }

    private List<SparePartsInventoryDetailsPageVo> getInventories(Long shipId, Long itemId) {
        // 获取库存列表
        SparePartsInventoryDetailsQuery query = new SparePartsInventoryDetailsQuery();
        query.setItemId(itemId);
        query.setShipId(shipId);
        return inventoryService.detailsList(query);
    }

    private void copyValue(SparePartsInventoryDetailsPageVo entity, JobPlanOrderSparePartInventoryVo vo) {
        // copyProperties copies every property with a matching name, including the inventory id
        // into vo.id. That id is moved to inventoryId and vo.id is cleared, so id only ever means
        // a saved usage record, and both quantities start at 0.
        BeanUtils.copyProperties(entity, vo);
        vo.setInventoryId(entity.getId());
        vo.setId(null);
        vo.setNormalQuantity(0L);
        vo.setReconditionedQuantity(0L);
    }
}
