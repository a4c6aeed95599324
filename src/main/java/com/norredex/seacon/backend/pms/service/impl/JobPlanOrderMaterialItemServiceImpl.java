/*
 * Reads and maintains the material lines of a job plan order. Each line is enriched with catalogue
 * data from MaterialItemService and, for single reads, with on-hand stock from
 * MaterialInventoryService. List and single reads both go through copyValue, which picks the
 * localized category names to fill from the request origin and language. Writes replace a line's
 * quantity with the sum of its inventory usage records before saving. Deleting a line also removes
 * those usage records in the same transaction.
 */
package com.norredex.seacon.backend.pms.service.impl;

import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.norredex.common.core.base.BaseServiceImpl;
import com.norredex.seacon.backend.pms.dao.JobOrderMaterialItemMapper;
import com.norredex.seacon.backend.pms.entity.JobPlanOrderEntity;
import com.norredex.seacon.backend.pms.entity.JobPlanOrderMaterialItemEntity;
import com.norredex.seacon.backend.pms.entity.JobPlanOrderMaterialItemInventoryEntity;
import com.norredex.seacon.backend.pms.service.JobPlanOrderMaterialItemInventoryService;
import com.norredex.seacon.backend.pms.service.JobPlanOrderMaterialItemService;
import com.norredex.seacon.backend.pms.service.JobPlanOrderService;
import com.norredex.seacon.backend.pms.service.MaterialInventoryService;
import com.norredex.seacon.backend.pms.service.MaterialItemService;
import com.norredex.seacon.backend.pms.vo.JobPlanOrderMaterialItemVo;
import com.norredex.seacon.backend.pms.vo.MaterialInventoryVo;
import com.norredex.seacon.backend.pms.vo.MaterialItemVo;
import com.norredex.seacon.backend.utils.ContextUtil;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
* 工单计划材料清单服务实现类
*/
@Service
public class JobPlanOrderMaterialItemServiceImpl extends BaseServiceImpl<JobOrderMaterialItemMapper, JobPlanOrderMaterialItemEntity> implements JobPlanOrderMaterialItemService {

    @Autowired
    private MaterialItemService materialItemService;
    @Autowired
    private MaterialInventoryService materialInventoryService;
    @Autowired
    private JobPlanOrderMaterialItemInventoryService jobPlanOrderMaterialItemInventoryService;

    @Autowired
    private JobPlanOrderService jobPlanOrderService;

    @Override
    public List<JobPlanOrderMaterialItemVo> getByJobOrderId(Long jobOrderId) {
        // The order is loaded first because its ship id is needed to resolve material items for
        // that ship; an unknown order id fails here instead of returning an empty list.
        JobPlanOrderEntity jobPlanOrder = jobPlanOrderService.getEntityById(jobOrderId);
        if (jobPlanOrder == null) {
            throw new RuntimeException("job plan order not exist");
        }

        Long shipId = jobPlanOrder.getShipId();

        List<JobPlanOrderMaterialItemVo> list = baseDao.getByJobOrderId(jobOrderId);
        if (list.isEmpty()) {
            return list;
        }

        // Resolves every referenced material item in one batch call instead of one lookup per
        // line.
        List<MaterialItemVo> items = this.materialItemService.getBatchItemByIds(
                list.stream().map(JobPlanOrderMaterialItemEntity::getMaterialItemId).collect(Collectors.toList()),
                shipId
        );

        for (JobPlanOrderMaterialItemVo jobOrderMaterialItemVo : list) {
            // Matches by id with a linear scan for each line and takes the first hit; a line whose
            // material item is not found skips copyValue and keeps its own fields.
            MaterialItemVo materialItemVo = items.stream().filter(item -> item.getId().equals(jobOrderMaterialItemVo.getMaterialItemId())).findFirst().orElse(null);
            if (materialItemVo != null) {
                copyValue(jobOrderMaterialItemVo, materialItemVo);
            }
            // App requests keep only one language's outbound type name: English requests drop the
            // non-English name, and other app requests drop the English one. Non-app requests
            // receive both.
            if (ContextUtil.isAppRequest()) {
                if (ContextUtil.isEnglish()) {
                    jobOrderMaterialItemVo.setOutboundTypeName(null);
                } else {
                    jobOrderMaterialItemVo.setOutboundTypeNameEn(null);
                }
            }
        }
        return list;
    }

    @Override
    public JobPlanOrderMaterialItemVo getById(Long id) {
        JobPlanOrderMaterialItemVo vo = baseDao.getById(id);
        if (vo == null) {
            throw new RuntimeException("job plan order material item not exist");
        }
        // copyValue sets rob to null, so the stock lookup below must run after it for the figure
        // to survive.
        MaterialItemVo materialItemVo = this.materialItemService.getVoById(vo.getMaterialItemId(), vo.getShipId());
        this.copyValue(vo, materialItemVo);

        // 查询rob
        List<MaterialInventoryVo> materialInventoryVos = this.materialInventoryService.select(materialItemVo.getShipId(), Collections.singletonList(vo.getMaterialItemId()));
        // 判断物品是不是存在
        MaterialInventoryVo materialInventoryVo = materialInventoryVos.stream().filter(item -> item.getMaterialId().equals(vo.getMaterialItemId())).findFirst().orElse(null);
        // Without a matching inventory row the remaining-on-board value is 0; otherwise the
        // inventory quantity is converted with longValue().
        vo.setRob(materialInventoryVo == null ? 0L : materialInventoryVo.getQuantity().longValue());
        return vo;
    }

    @Override
    public JobPlanOrderMaterialItemEntity getOne(Long id) {
        return lambdaQuery()
                .eq(JobPlanOrderMaterialItemEntity::getId, id)
                .one();
    }

    @Override
    public Boolean add(JobPlanOrderMaterialItemEntity entity) {
        // The quantity sent by the caller is discarded and replaced by the sum of usage records
        // keyed by this line's id, so a line with no usage records is saved with 0.
        entity.setQuantity(completeQuantity(entity.getId()));
        return save(entity);
    }

    @Override
    public Boolean update(JobPlanOrderMaterialItemEntity entity) {
        // Same recomputation as add, so the stored quantity matches the usage records present at
        // the time of each update.
        entity.setQuantity(completeQuantity(entity.getId()));
        return updateById(entity);
    }

    @Override
    @Transactional
    public Boolean delete(Long id) {
        // 删除对应的使用记录
        jobPlanOrderMaterialItemInventoryService.deleteByJobPlanOrderMaterialItemId(id);

        // Usage records go first, then the line. Both deletes share one transaction, so a runtime
        // failure in either rolls back both.
        return removeById(id);
    }

    /**
     * Sums useQuantity over every usage record of the line. Example: records of 2, 3 and 5 give
     * 10, and no records give 0.
     */
    private Long completeQuantity(Long itemId) {
        // 获取对应的使用记录
        List<JobPlanOrderMaterialItemInventoryEntity> itemInventoryEntities = jobPlanOrderMaterialItemInventoryService.getByJobPlanOrderMaterialItemId(itemId);
        // 计算数量
        Long quantity = 0L;
        for (JobPlanOrderMaterialItemInventoryEntity entity : itemInventoryEntities) {
            quantity += entity.getUseQuantity();
        }
        return quantity;
    }

    private void copyValue(JobPlanOrderMaterialItemVo jobOrderMaterialItemVo, MaterialItemVo materialItemVo) {
        // App requests get category names only in their own language; every other caller gets both
        // languages.
        if (ContextUtil.isAppRequest()) {
            if (ContextUtil.isEnglish()) {
                jobOrderMaterialItemVo.setCategoryNameEn(materialItemVo.getCategoryNameEn());
                jobOrderMaterialItemVo.setSubCategoryNameEn(materialItemVo.getSubCategoryNameEn());
            } else {
                jobOrderMaterialItemVo.setCategoryName(materialItemVo.getCategoryName());
                jobOrderMaterialItemVo.setSubCategoryName(materialItemVo.getSubCategoryName());
            }
        } else {
            jobOrderMaterialItemVo.setCategoryName(materialItemVo.getCategoryName());
            jobOrderMaterialItemVo.setCategoryNameEn(materialItemVo.getCategoryNameEn());
            jobOrderMaterialItemVo.setSubCategoryName(materialItemVo.getSubCategoryName());
            jobOrderMaterialItemVo.setSubCategoryNameEn(materialItemVo.getSubCategoryNameEn());
        }

        jobOrderMaterialItemVo.setSection(materialItemVo.getSection());
        jobOrderMaterialItemVo.setItemCode(materialItemVo.getCode());
        jobOrderMaterialItemVo.setItemDescription(materialItemVo.getDescription());
        jobOrderMaterialItemVo.setSpecification(materialItemVo.getSpecification());
        jobOrderMaterialItemVo.setBrand(materialItemVo.getBrand());
        jobOrderMaterialItemVo.setUnitName(materialItemVo.getUnitName());
        jobOrderMaterialItemVo.setCategory(materialItemVo.getCategory());
        jobOrderMaterialItemVo.setSubCategory(materialItemVo.getSubCategory());
        // Clears rob so list reads carry no stock figure; getById sets it again afterwards.
        jobOrderMaterialItemVo.setRob(null);
    }

    @Override
    public boolean deleteByOrderId(Long orderId) {
        // Deletes every material line with this job order id in one conditional delete.
        LambdaUpdateWrapper<JobPlanOrderMaterialItemEntity> wrapper = new LambdaUpdateWrapper<>();
        wrapper.eq(JobPlanOrderMaterialItemEntity::getJobOrderId, orderId);
        return remove(wrapper);
    }
}
