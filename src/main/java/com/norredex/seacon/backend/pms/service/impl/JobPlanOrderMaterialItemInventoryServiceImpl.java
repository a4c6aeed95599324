/*
 * Links job plan order material items to inventory rows with a use quantity. listByMaterial()
 * merges a ship's inventory for one material with the existing links, giving one row per inventory
 * entry. Linked entries carry the link id and quantity, and the rest show id null and quantity 0.
 * addOrUpdate() and deleteById() change one link and then pass the owning material item back
 * through materialItemService.update(), so the item is re-saved after each single-link change. The
 * bulk delete by material item id does not re-save the item. The other methods read links by one
 * item, by a list of item ids, or by job order through the mapper.
 */
package com.norredex.seacon.backend.pms.service.impl;

import cn.hutool.core.collection.CollUtil;

import com.baomidou.mybatisplus.extension.conditions.query.LambdaQueryChainWrapper;
import com.norredex.common.core.base.BaseServiceImpl;
import com.norredex.common.mybatis.config.IdGenerator;
import com.norredex.seacon.backend.pms.dao.JobPlanOrderMaterialItemInventoryMapper;
import com.norredex.seacon.backend.pms.entity.JobPlanOrderMaterialItemEntity;
import com.norredex.seacon.backend.pms.entity.JobPlanOrderMaterialItemInventoryEntity;
import com.norredex.seacon.backend.pms.query.MaterialInventoryDetailsQuery;
import com.norredex.seacon.backend.pms.service.JobPlanOrderMaterialItemInventoryService;
import com.norredex.seacon.backend.pms.service.JobPlanOrderMaterialItemService;
import com.norredex.seacon.backend.pms.service.MaterialInventoryService;
import com.norredex.seacon.backend.pms.vo.JobPlanOrderMaterialItemInventoryVo;
import com.norredex.seacon.backend.pms.vo.MaterialInventoryDetailsPageVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 工作清单物料库存关系(JobPlanOrderMaterialItemInventoryEntity)表服务实现类
 */
@Service
public class JobPlanOrderMaterialItemInventoryServiceImpl extends BaseServiceImpl<JobPlanOrderMaterialItemInventoryMapper,
        JobPlanOrderMaterialItemInventoryEntity> implements JobPlanOrderMaterialItemInventoryService {

    /**
     * Source of the inventory detail rows that listByMaterial() turns into selectable entries.
     */
    @Autowired
    private MaterialInventoryService materialInventoryService;
    /**
     * Owning material item service, re-fetched and updated after a single link changes.
     */
    @Autowired
    private JobPlanOrderMaterialItemService materialItemService;

    /**
     * 根据作业清单物料id获取作业清单物料库存关系信息
     *
     * @param jobPlanOrderMaterialItemId 作业清单物料id
     * @return 结果
     */
    @Override
    public List<JobPlanOrderMaterialItemInventoryEntity> getByJobPlanOrderMaterialItemId(Long jobPlanOrderMaterialItemId) {
        // Returns all links of one material item, or an empty list when it has none.
        return lambdaQuery().eq(JobPlanOrderMaterialItemInventoryEntity::getJobPlanOrderMaterialItemId, jobPlanOrderMaterialItemId).list();
    }

    /**
     * 根据物料获取物料库存信息
     *
     * @param shipId                     船id
     * @param itemId                     物料id
     * @param jobPlanOrderMaterialItemId 作业计划物料id
     * @return 结果
     */
    @Override
    public List<JobPlanOrderMaterialItemInventoryVo> listByMaterial(Long shipId, Long itemId, Long jobPlanOrderMaterialItemId) {
        // 根据id查询作业计划物料与库存的关系
        List<JobPlanOrderMaterialItemInventoryEntity> list = getByJobPlanOrderMaterialItemId(jobPlanOrderMaterialItemId);
        // Result order follows the inventory list, and inventory rows with no link still appear
        // with zero use.
        List<JobPlanOrderMaterialItemInventoryVo> result = new ArrayList<>();
        // 查询物料库存列表，已有关系的带出使用量
        List<MaterialInventoryDetailsPageVo> inventoryDetailsPageVos = getMaterialInventory(shipId, itemId);
        for (MaterialInventoryDetailsPageVo inventoryDetailsPageVo : inventoryDetailsPageVos) {
            JobPlanOrderMaterialItemInventoryVo vo = new JobPlanOrderMaterialItemInventoryVo();
            // Fills the VO from the inventory row and resets its id and use quantity before any
            // link is matched.
            copyValue(inventoryDetailsPageVo, vo);
            vo.setJobPlanOrderMaterialItemId(jobPlanOrderMaterialItemId);
            // Links are matched on inventory id, and the first match wins if several share it. For
            // example, inventory row 7 with a link of id 55 and quantity 3 gives id 55 and
            // useQuantity 3, while unlinked row 8 keeps id null and useQuantity 0.
            JobPlanOrderMaterialItemInventoryEntity materialItemInventory = list.stream().filter(it -> it.getInventoryId().equals(inventoryDetailsPageVo.getId()))
                    .findFirst().orElse(null);
            if (materialItemInventory != null) {
                vo.setId(materialItemInventory.getId());
                vo.setUseQuantity(materialItemInventory.getUseQuantity());
            }
            result.add(vo);
        }
        return result;
    }

    /**
     * 新增或修改作业计划物料与库存关系
     *
     * @param entity (JobPlanOrderMaterialItemInventoryEntity)实体对象
     * @return 结果
     */
    @Override
    @Transactional
    public boolean addOrUpdate(JobPlanOrderMaterialItemInventoryEntity entity) {
        if (entity.getId() == null) {
            // A freshly generated id means saveOrUpdate finds no row with it and inserts. A
            // supplied id updates the existing row.
            entity.setId(IdGenerator.getInstance().nextId());
        }
        boolean result = this.saveOrUpdate(entity);
        // 更新对应的作业计划物料
        JobPlanOrderMaterialItemEntity materialItemEntity = materialItemService.getOne(entity.getJobPlanOrderMaterialItemId());
        if (materialItemEntity != null) {
            materialItemService.update(materialItemEntity);
        }
        return result;
    }

    /**
     * 删除作业计划物料与库存
     *
     * @param id id
     * @return 结果
     */
    @Override
    public boolean deleteById(Long id) {
        // 查询被删除的数据
        JobPlanOrderMaterialItemInventoryEntity entity = this.getById(id);
        // The entity is read before removal because its material item id is still needed once the
        // row is gone.
        boolean result = this.removeById(id);
        // For an unknown id there is no owning item to refresh, so the removal result is returned
        // as is.
        if (entity == null) {
            return result;
        }
        // 更新对应的作业计划物料
        JobPlanOrderMaterialItemEntity materialItemEntity = materialItemService.getOne(entity.getJobPlanOrderMaterialItemId());
        if (materialItemEntity != null) {
            materialItemService.update(materialItemEntity);
        }
        return result;
    }

    /**
     * 根据作业计划物料id删除做作业计划物料库存关系
     *
     * @param jobPlanOrderMaterialItemId 作业计划物料id
     */
    @Override
    public boolean deleteByJobPlanOrderMaterialItemId(Long jobPlanOrderMaterialItemId) {
        // Bulk removal of every link of one item. Unlike deleteById, it leaves the material item
        // untouched.
        return lambdaUpdate().eq(JobPlanOrderMaterialItemInventoryEntity::getJobPlanOrderMaterialItemId,
                jobPlanOrderMaterialItemId).remove();
    }

    /**
     * 根据工单id查询所有的物料库存信息
     *
     * @param jobOrderId 工单id
     * @return 结果
     */
    @Override
    public List<JobPlanOrderMaterialItemInventoryVo> getListByJobOrderId(Long jobOrderId) {
        // The custom mapper query gathers the inventory links of all material items under one job
        // order.
        return baseMapper.getListByJobOrderId(jobOrderId);
    }

    /**
     * 根据作业清单物料id查询库存信息
     *
     * @param materialItemIdList 作业清单物料id列表
     * @return 结果
     */
    @Override
    public List<JobPlanOrderMaterialItemInventoryEntity> listByMaterialItemIds(List<Long> materialItemIdList) {
        // A null or empty id list returns a new empty list without querying, so no empty IN clause
        // is built.
        if (CollUtil.isEmpty(materialItemIdList)) {
            return new ArrayList<>();
        }
        LambdaQueryChainWrapper<JobPlanOrderMaterialItemInventoryEntity> lambdaQueryChainWrapper = lambdaQuery()
                .in(JobPlanOrderMaterialItemInventoryEntity::getJobPlanOrderMaterialItemId, materialItemIdList);
        return lambdaQueryChainWrapper.list();
    }

    /**
     * Asks the inventory service for detail rows filtered by material id and ship id.
     */
    private List<MaterialInventoryDetailsPageVo> getMaterialInventory(Long shipId, Long itemId) {
        MaterialInventoryDetailsQuery query = new MaterialInventoryDetailsQuery();
        query.setMaterialId(itemId);
        query.setShipId(shipId);
        return materialInventoryService.detailsList(query);
    }

    private void copyValue(MaterialInventoryDetailsPageVo inventoryDetailsPageVo, JobPlanOrderMaterialItemInventoryVo vo) {
        // Same-named properties are copied first. The inventory row's own id then moves to
        // inventoryId and id is cleared, so the VO id only ever holds a link id. For example,
        // source id 7 gives inventoryId 7, id null and useQuantity 0.
        BeanUtils.copyProperties(inventoryDetailsPageVo, vo);
        vo.setInventoryId(inventoryDetailsPageVo.getId());
        vo.setId(null);
        vo.setUseQuantity(0L);
    }
}
