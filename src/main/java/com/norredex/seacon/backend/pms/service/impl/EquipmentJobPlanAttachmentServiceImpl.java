/*
 * Stores the job-plan attachment rows of individual equipment and mirrors each single-row change
 * into Redis through EquipmentRedisUtil.setJobPlanAttachState. That call receives 1 after an add,
 * 2 after an update and 3 after a delete. A row is identified by six columns: ship id, product
 * code, model, serial number, job code and file code. getUpdateWrapper builds that key, and both
 * update and deleteByUniqueKey use it. The bulk renames and batch inserts change rows without
 * touching Redis. setUpdateDeviceSate queries by the new key values, so it finds rows only after
 * updateDevice has moved them.
 */
package com.norredex.seacon.backend.pms.service.impl;

import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.norredex.common.core.base.BaseServiceImpl;
import com.norredex.seacon.backend.pms.dao.EquipmentJobPlanAttachmentMapper;
import com.norredex.seacon.backend.pms.dto.EquipJobPlanEditDto;
import com.norredex.seacon.backend.pms.dto.EquipmentDetailUpdateDto;
import com.norredex.seacon.backend.pms.entity.EquipmentJobPlanAttachmentEntity;
import com.norredex.seacon.backend.pms.entity.ProductJobPlanAttachmentEntity;
import com.norredex.seacon.backend.pms.service.EquipmentJobPlanAttachmentService;
import com.norredex.seacon.backend.pms.vo.EquipmentJobPlanAttachmentVo;
import com.norredex.seacon.backend.utils.EquipmentRedisUtil;

import java.util.List;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class EquipmentJobPlanAttachmentServiceImpl extends BaseServiceImpl<EquipmentJobPlanAttachmentMapper, EquipmentJobPlanAttachmentEntity>
                                                   implements EquipmentJobPlanAttachmentService {

    @Override
    public List<EquipmentJobPlanAttachmentVo> getByProductCode(Long shipId, String productCode, String productModel, String serialNumber, String jobPlanCode) {
        // Filtering is done by the mapper query on ship, product code, model, serial number and
        // job plan code.
        return baseDao.getByProductCode(shipId, productCode, productModel, serialNumber, jobPlanCode);
    }

    @Override
    public boolean add(EquipmentJobPlanAttachmentEntity equipmentJobPlanAttachment) {
        // Redis is written only when the insert reports success, so a failed save leaves the
        // cached state unchanged.
        boolean result = save(equipmentJobPlanAttachment);
        if (result) {
            // 设置redis中的状态
            EquipmentRedisUtil.setJobPlanAttachState(equipmentJobPlanAttachment, 1);
        }
        return result;
    }

    @Override
    public boolean update(EquipmentJobPlanAttachmentEntity equipmentJobPlanAttachment) {
        // 更新数据库
        LambdaUpdateWrapper<EquipmentJobPlanAttachmentEntity> wrapper = getUpdateWrapper(equipmentJobPlanAttachment);
        // The target is chosen by the six-column key, not by primary key, so every row matching
        // the key receives the entity's values.
        boolean result = update(equipmentJobPlanAttachment, wrapper);
        if (result) {
            // 设置状态
            EquipmentRedisUtil.setJobPlanAttachState(equipmentJobPlanAttachment, 2);
        }
        return result;
    }

    public LambdaUpdateWrapper<EquipmentJobPlanAttachmentEntity> getUpdateWrapper(EquipmentJobPlanAttachmentEntity equipmentJobPlanAttachment) {
        // The key mixes getters from ProductJobPlanAttachmentEntity and this entity, which
        // compiles only because this entity is a subtype of it. All six values must match for a
        // row to be selected.
        return new LambdaUpdateWrapper<EquipmentJobPlanAttachmentEntity>()
                .eq(EquipmentJobPlanAttachmentEntity::getShipId, equipmentJobPlanAttachment.getShipId())
                .eq(ProductJobPlanAttachmentEntity::getProductCode, equipmentJobPlanAttachment.getProductCode())
                .eq(ProductJobPlanAttachmentEntity::getModel, equipmentJobPlanAttachment.getModel())
                .eq(EquipmentJobPlanAttachmentEntity::getSerialNumber, equipmentJobPlanAttachment.getSerialNumber())
                .eq(ProductJobPlanAttachmentEntity::getJobCode, equipmentJobPlanAttachment.getJobCode())
                .eq(ProductJobPlanAttachmentEntity::getFileCode, equipmentJobPlanAttachment.getFileCode());
    }

    @Override
    public boolean deleteByUniqueKey(EquipmentJobPlanAttachmentEntity entity) {
        LambdaUpdateWrapper<EquipmentJobPlanAttachmentEntity> wrapper = getUpdateWrapper(entity);
        // Every row that matches the key is deleted, and state 3 is recorded only when the removal
        // reports success.
        boolean result = remove(wrapper);
        if (result) {
            EquipmentRedisUtil.setJobPlanAttachState(entity, 3);
        }
        return result;
    }

    @Override
    public boolean updateModelAndSerialNumber(EquipmentDetailUpdateDto dto) {

        // All attachments of one equipment are moved from the old model and serial number to the
        // new ones. Ship, product code, job code and file code stay the same, and Redis is not
        // updated here.
        LambdaUpdateWrapper<EquipmentJobPlanAttachmentEntity> updateWrapper = new LambdaUpdateWrapper<EquipmentJobPlanAttachmentEntity>()
                .eq(EquipmentJobPlanAttachmentEntity::getShipId, dto.getShipId())
                .eq(ProductJobPlanAttachmentEntity::getProductCode, dto.getProductCode())
                .eq(ProductJobPlanAttachmentEntity::getModel, dto.getOldModel())
                .eq(EquipmentJobPlanAttachmentEntity::getSerialNumber, dto.getOldSerialNumber())
                .set(ProductJobPlanAttachmentEntity::getModel, dto.getModel())
                .set(EquipmentJobPlanAttachmentEntity::getSerialNumber, dto.getSerialNumber());

        return update(updateWrapper);
    }

    @Override
    public boolean updateDevice(EquipJobPlanEditDto dto) {
        // The old job code is also matched, and product code, model, serial number and job code
        // are rewritten. The new product code is taken from equipmentCode.
        LambdaUpdateWrapper<EquipmentJobPlanAttachmentEntity> updateWrapper = new LambdaUpdateWrapper<EquipmentJobPlanAttachmentEntity>()
                .eq(EquipmentJobPlanAttachmentEntity::getShipId, dto.getShipId())
                .eq(ProductJobPlanAttachmentEntity::getProductCode, dto.getOldProductCode())
                .eq(ProductJobPlanAttachmentEntity::getModel, dto.getOldModel())
                .eq(EquipmentJobPlanAttachmentEntity::getSerialNumber, dto.getOldSerialNumber())
                .eq(ProductJobPlanAttachmentEntity::getJobCode, dto.getOldJobCode())
                .set(ProductJobPlanAttachmentEntity::getProductCode, dto.getEquipmentCode())
                .set(ProductJobPlanAttachmentEntity::getModel, dto.getModel())
                .set(EquipmentJobPlanAttachmentEntity::getSerialNumber, dto.getSerialNumber())
                .set(ProductJobPlanAttachmentEntity::getJobCode, dto.getJobCode());

        return update(updateWrapper);
    }

    @Override
    public void setUpdateDeviceSate(EquipJobPlanEditDto dto) {
        // Rows are looked up under the new values, so this must run after updateDevice or it finds
        // nothing.
        List<EquipmentJobPlanAttachmentEntity> list = this.lambdaQuery()
                .eq(EquipmentJobPlanAttachmentEntity::getShipId, dto.getShipId())
                .eq(ProductJobPlanAttachmentEntity::getProductCode, dto.getEquipmentCode())
                .eq(ProductJobPlanAttachmentEntity::getModel, dto.getModel())
                .eq(EquipmentJobPlanAttachmentEntity::getSerialNumber, dto.getSerialNumber())
                .eq(ProductJobPlanAttachmentEntity::getJobCode, dto.getJobCode())
                .list();
        for (EquipmentJobPlanAttachmentEntity jobPlanEntity : list) {
            // Each row is recorded as added under its new key, then its in-memory copy is reset to
            // the old key and recorded as deleted. For example, moving job code A to B leaves
            // Redis with B as 1 and A as 3. Nothing is saved to the database here.
            EquipmentRedisUtil.setJobPlanAttachState(jobPlanEntity, 1);
            jobPlanEntity.setProductCode(dto.getOldProductCode());
            jobPlanEntity.setModel(dto.getOldModel());
            jobPlanEntity.setSerialNumber(dto.getOldSerialNumber());
            jobPlanEntity.setJobCode(dto.getOldJobCode());
            EquipmentRedisUtil.setJobPlanAttachState(jobPlanEntity, 3);
        }
    }

    @Override
    public List<EquipmentJobPlanAttachmentEntity> getByEquipment(Long shipId, String productCode, String productModel, String serialNumber) {
        // Job code and file code are left unfiltered, so this returns every attachment of the
        // equipment across all job plans.
        return this.lambdaQuery()
                .eq(EquipmentJobPlanAttachmentEntity::getShipId, shipId)
                .eq(ProductJobPlanAttachmentEntity::getProductCode, productCode)
                .eq(ProductJobPlanAttachmentEntity::getModel, productModel)
                .eq(EquipmentJobPlanAttachmentEntity::getSerialNumber, serialNumber)
                .list();
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public boolean batchAdd(List<EquipmentJobPlanAttachmentEntity> list) {
        // The transaction rolls back on any exception, so a failing batch inserts nothing. No
        // Redis state is written for these rows.
        return saveBatch(list);
    }

    @Override
    public int batchAddOrUpdate(List<EquipmentJobPlanAttachmentEntity> list) {
       // The mapper's batch upsert returns its row count, and it writes no Redis state.
       return baseDao.insertOrUpdateBatch(list);
    }


}
