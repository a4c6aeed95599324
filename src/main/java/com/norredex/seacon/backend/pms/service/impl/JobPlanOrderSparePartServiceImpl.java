/*
 * Manages spare-part lines of job plan orders. It reads lines through the mapper, returns the
 * previous order's lines for the same plan, and adds on-board stock (ROB) to a single line. On add
 * and update it sets each line's quantity to the sum of its linked inventory allocation rows.
 * Deleting one line removes its allocation rows first, while removal by order id deletes only the
 * lines. The ship list is built from the configured ship code and name rather than from a query.
 */
package com.norredex.seacon.backend.pms.service.impl;

import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.norredex.common.core.base.BaseServiceImpl;
import com.norredex.common.mybatis.config.IdGenerator;
import com.norredex.seacon.backend.pms.dao.JobPlanOrderSparePartMapper;
import com.norredex.seacon.backend.pms.entity.JobPlanOrderEntity;
import com.norredex.seacon.backend.pms.entity.JobPlanOrderSparePartEntity;
import com.norredex.seacon.backend.pms.entity.JobPlanOrderSparePartInventoryEntity;
import com.norredex.seacon.backend.pms.service.JobPlanOrderService;
import com.norredex.seacon.backend.pms.service.JobPlanOrderSparePartInventoryService;
import com.norredex.seacon.backend.pms.service.JobPlanOrderSparePartService;
import com.norredex.seacon.backend.pms.service.SparePartsInventoryService;
import com.norredex.seacon.backend.pms.vo.JobPlanOrderSparePartAppVo;
import com.norredex.seacon.backend.pms.vo.JobPlanOrderSparePartVo;
import com.norredex.seacon.backend.pms.vo.SparePartsInventoryVo;
import com.norredex.seacon.backend.system.model.entity.ShipBaseInfoEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

/**
 * JobPlanOrderSparePartService 实现类
 */
@Service
public class JobPlanOrderSparePartServiceImpl extends BaseServiceImpl<JobPlanOrderSparePartMapper, JobPlanOrderSparePartEntity>
        implements JobPlanOrderSparePartService {

    private static final Logger log = LoggerFactory.getLogger(JobPlanOrderSparePartServiceImpl.class);

    @Autowired
    private SparePartsInventoryService inventoryService;

    @Autowired
    private JobPlanOrderSparePartInventoryService jobPlanOrderSparePartInventoryService;
    
    @Autowired
    private JobPlanOrderService jobPlanOrderService;

    /**
     * Configured ship code; getShipsByUserRole parses it with Long.parseLong and uses it as the
     * ship id, so a non-numeric value makes that call throw NumberFormatException.
     */
    @Value("${ship.code}")
    private String shipCode;

    @Value("${ship.name}")
    private String shipName;

    @Override
    public List<JobPlanOrderSparePartVo> getJobOrderSparePart(Long jobOrderId) {
        return this.baseDao.getJobOrderSparePart(jobOrderId);
    }

    @Override
    public List<JobPlanOrderSparePartVo> getLastJobOrderSparePart(Long jobOrderId) {
        // Loads the given order to learn its plan, then asks the order service for the order
        // preceding it in that plan; if either lookup yields null the result is an empty mutable
        // list rather than null.
        JobPlanOrderEntity jobPlanOrder = jobPlanOrderService.getEntityById(jobOrderId);
        if (jobPlanOrder != null) {
            JobPlanOrderEntity lastJobPlanOrder = jobPlanOrderService.getLastJobPlanOrder(jobPlanOrder.getPlanId(), jobPlanOrder.getId());
            if (lastJobPlanOrder != null) {
                return this.baseDao.getJobOrderSparePart(lastJobPlanOrder.getId());
            }
        }
        return new ArrayList<>();
    }

    @Override
    public JobPlanOrderSparePartVo getById(Long id) {
        JobPlanOrderSparePartVo jobPlanOrderSparePartVo = this.baseDao.getById(id);

        // Inventory is queried by the line's ship and a one-item list holding its item, and the
        // stream below re-checks both ids so only a row for this exact ship/item pair supplies the
        // ROB.
        List<SparePartsInventoryVo> sparePartsInventoryVos = this.inventoryService.selectOne(
                jobPlanOrderSparePartVo.getShipId(),
                Collections.singletonList(jobPlanOrderSparePartVo.getItemId()));

        SparePartsInventoryVo sparePartsInventoryVo = sparePartsInventoryVos.stream()
                .filter(sp -> jobPlanOrderSparePartVo.getShipId().equals(sp.getShipId()) &&
                        jobPlanOrderSparePartVo.getItemId().equals(sp.getItemId()))
                .findFirst()
                .orElse(null);

        // With no matching inventory row ROB becomes 0; otherwise the row's rob is converted with
        // longValue().
        jobPlanOrderSparePartVo.setROB(sparePartsInventoryVo == null ? 0L : sparePartsInventoryVo.getRob().longValue());

        return jobPlanOrderSparePartVo;
    }

    @Override
    public JobPlanOrderSparePartEntity getOne(Long id) {
        return this.lambdaQuery()
                .eq(JobPlanOrderSparePartEntity::getId, id)
                .one();
    }

    @Override
    public boolean add(JobPlanOrderSparePartEntity entity) {
        // An id is assigned before the quantity is computed because completeQuantity looks up
        // allocation rows by this id; an id supplied by the caller is kept.
        if (entity.getId() == null) {
            entity.setId(IdGenerator.getInstance().nextId());
        }
        // Any quantity set by the caller is overwritten by the allocation sum, so a line with no
        // linked allocation rows is saved with quantity 0.
        entity.setQuantity(completeQuantity(entity.getId()));
        return this.save(entity);
    }

    @Override
    public boolean update(JobPlanOrderSparePartEntity entity) {
        // As in add, the stored quantity is recomputed from the allocation rows and the incoming
        // value is ignored.
        entity.setQuantity(completeQuantity(entity.getId()));
        return this.updateById(entity);
    }

    @Override
    public boolean delete(Long id) {
        // Allocation rows for this line are removed before the line itself; the returned boolean
        // reflects only the removal of the line.
        this.jobPlanOrderSparePartInventoryService.deleteByJobPlanOrderSparePartId(id);

        return this.removeById(id);
    }

    @Override
    public boolean deleteByOrderId(Long orderId) {
        // Removes every line whose job order id matches; unlike delete, this does not call the
        // allocation service.
        LambdaUpdateWrapper<JobPlanOrderSparePartEntity> wrapper = new LambdaUpdateWrapper<JobPlanOrderSparePartEntity>()
                .eq(JobPlanOrderSparePartEntity::getJobOrderId, orderId);
        return this.remove(wrapper);
    }

    /**
     * Adds normal plus reconditioned quantity over all allocation rows of the line; for example,
     * rows (3, 1) and (2, 0) give 6, and no rows give 0.
     */
    private Long completeQuantity(Long partId) {
        List<JobPlanOrderSparePartInventoryEntity> jobPlanOrderSparePartInventoryEntities = jobPlanOrderSparePartInventoryService.getByJobPlanOrderSparePartId(partId);

        Long quantity = Long.valueOf(0);
        for (JobPlanOrderSparePartInventoryEntity jobPlanOrderSparePartInventoryEntity : jobPlanOrderSparePartInventoryEntities) {
            quantity += jobPlanOrderSparePartInventoryEntity.getNormalQuantity();
            quantity += jobPlanOrderSparePartInventoryEntity.getReconditionedQuantity();
        }

        return quantity;
    }

    @Override
    public List<JobPlanOrderSparePartAppVo> getJobOrderSparePartApp(Long jobOrderId, String language) {
        return this.baseDao.getJobOrderSparePartApp(jobOrderId, language);
    }

    @Override
    public List<ShipBaseInfoEntity> getShipsByUserRole() {
        // Returns a one-element list built only from configuration; no user or role is consulted.
        List<ShipBaseInfoEntity> ships = new ArrayList<>();
        ShipBaseInfoEntity infoEntity = new ShipBaseInfoEntity();
        infoEntity.setId(Long.parseLong(shipCode));
        infoEntity.setShipName(shipName);
        ships.add(infoEntity);
        return ships;
    }
}
