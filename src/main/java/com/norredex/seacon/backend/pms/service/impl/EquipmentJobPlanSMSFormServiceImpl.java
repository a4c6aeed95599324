/*
 * Keeps the SMS form rows of a ship's equipment job plan, one row per SMS code under a ship id,
 * product code, model, serial number and job code. Changes are mirrored into redis through
 * EquipmentRedisUtil.setJobPlanSMSState. Adding a batch from a dto records state 1 per row,
 * updating records state 2, and deleting records state 3. Paging and listing pass the query
 * straight to mapper methods. As with the procedure rows, updateDevice re-keys rows in the table,
 * and setUpdateDeviceState must follow it because it searches under the new keys to record the
 * states.
 */
package com.norredex.seacon.backend.pms.service.impl;

import cn.hutool.core.collection.CollUtil;

import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.common.core.base.BaseServiceImpl;
import com.norredex.seacon.backend.pms.dao.EquipmentJobPlanSMSFormMapper;
import com.norredex.seacon.backend.pms.dto.EquipJobPlanEditDto;
import com.norredex.seacon.backend.pms.dto.EquipmentDetailUpdateDto;
import com.norredex.seacon.backend.pms.dto.EquipmentJobPlanSMSFormDto;
import com.norredex.seacon.backend.pms.entity.EquipmentJobPlanSMSFormEntity;
import com.norredex.seacon.backend.pms.entity.ProductJobPlanSMSFormEntity;
import com.norredex.seacon.backend.pms.query.EquipmentJobPlanSMSFormQuery;
import com.norredex.seacon.backend.pms.service.EquipmentJobPlanSMSFormService;
import com.norredex.seacon.backend.pms.vo.EquipmentJobPlanSMSFormVo;
import com.norredex.seacon.backend.utils.EquipmentRedisUtil;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 安规表
 * <p>
 * 安规表
 * <p>
 */
@Service
public class EquipmentJobPlanSMSFormServiceImpl extends BaseServiceImpl<EquipmentJobPlanSMSFormMapper, EquipmentJobPlanSMSFormEntity>
    implements EquipmentJobPlanSMSFormService {

    @Override
    public IPage<EquipmentJobPlanSMSFormVo> queryPage(EquipmentJobPlanSMSFormQuery queryParams) {
        // The page comes straight from the query's page number and size. For example, pageNum 2
        // with pageSize 10 asks the mapper for the second page of 10 rows, and the mapper's result
        // is returned as is.
        Page<EquipmentJobPlanSMSFormVo> page = new Page<>(queryParams.getPageNum(), queryParams.getPageSize());
        return baseDao.queryPage(page, queryParams);
    }

    /**
     * With rollbackFor set to Exception, a checked exception during the insert also rolls the
     * batch back, not only a runtime one.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public boolean batchAdd(EquipmentJobPlanSMSFormDto dto) {
        // A null or empty code list returns false before any entity is built or any state is
        // recorded.
        if (CollUtil.isEmpty(dto.getSmsCodeList())) {
            return false;
        }
        List<EquipmentJobPlanSMSFormEntity> list = new ArrayList<>();
        // Each code gets its own entity that shares the dto's five keys. State 1 is recorded for
        // it as it is built, before saveBatch inserts the whole list.
        for (String smsCode : dto.getSmsCodeList()) {
            EquipmentJobPlanSMSFormEntity entity = new EquipmentJobPlanSMSFormEntity();
            entity.setShipId(dto.getShipId());
            entity.setProductCode(dto.getProductCode());
            entity.setModel(dto.getModel());
            entity.setSerialNumber(dto.getSerialNumber());
            entity.setJobCode(dto.getJobCode());
            entity.setSmsCode(smsCode);
            list.add(entity);
            EquipmentRedisUtil.setJobPlanSMSState(entity, 1);
        }
        return this.saveBatch(list);
    }

    @Override
    public boolean update(EquipmentJobPlanSMSFormEntity entity) {
        // 插入 redis
        EquipmentRedisUtil.setJobPlanSMSState(entity, 2);

        // The six keys, ending with the SMS code, pick the row to update. State 2 has already been
        // recorded before this update runs, whatever the update matches.
        LambdaUpdateWrapper<EquipmentJobPlanSMSFormEntity> wrapper = new LambdaUpdateWrapper<>();
        wrapper.eq(EquipmentJobPlanSMSFormEntity::getShipId, entity.getShipId())
                .eq(ProductJobPlanSMSFormEntity::getProductCode, entity.getProductCode())
                .eq(ProductJobPlanSMSFormEntity::getModel, entity.getModel())
                .eq(EquipmentJobPlanSMSFormEntity::getSerialNumber, entity.getSerialNumber())
                .eq(ProductJobPlanSMSFormEntity::getJobCode, entity.getJobCode())
                .eq(ProductJobPlanSMSFormEntity::getSmsCode, entity.getSmsCode());
        return this.update(entity, wrapper);
    }

    @Override
    public boolean deleteByUniqueKey(String shipId, String productCode, String model, String serialNumber, String jobCode, String smsCode) {
        // Matches one row by all six keys, with the ship id given as a string.
        LambdaUpdateWrapper<EquipmentJobPlanSMSFormEntity> wrapper = new LambdaUpdateWrapper<>();
        wrapper.eq(EquipmentJobPlanSMSFormEntity::getShipId, shipId)
                .eq(ProductJobPlanSMSFormEntity::getProductCode, productCode)
                .eq(ProductJobPlanSMSFormEntity::getModel, model)
                .eq(EquipmentJobPlanSMSFormEntity::getSerialNumber, serialNumber)
                .eq(ProductJobPlanSMSFormEntity::getJobCode, jobCode)
                .eq(ProductJobPlanSMSFormEntity::getSmsCode, smsCode);

        // 插入 redis
        EquipmentJobPlanSMSFormEntity entity = this.getOne(wrapper);
        // getOne and remove use the same wrapper, so the state 3 record and the deletion refer to
        // the same row, which must be read before it is removed.
        EquipmentRedisUtil.setJobPlanSMSState(entity, 3);

        return this.remove(wrapper);
    }

    @Override
    public List<EquipmentJobPlanSMSFormVo> queryList(EquipmentJobPlanSMSFormQuery queryParams) {
        // Passes the query to the mapper without paging.
        return baseDao.queryList(queryParams);
    }

    @Override
    public boolean updateModelAndSerialNumber(EquipmentDetailUpdateDto dto) {
        // Only ship, product code and the old model and serial number are matched. Rows of every
        // job code on the device therefore move to the new model and serial number. No redis state
        // is recorded.
        LambdaUpdateWrapper<EquipmentJobPlanSMSFormEntity> updateWrapper = new LambdaUpdateWrapper<EquipmentJobPlanSMSFormEntity>()
                .eq(EquipmentJobPlanSMSFormEntity::getShipId, dto.getShipId())
                .eq(ProductJobPlanSMSFormEntity::getProductCode, dto.getProductCode())
                .eq(ProductJobPlanSMSFormEntity::getModel, dto.getOldModel())
                .eq(EquipmentJobPlanSMSFormEntity::getSerialNumber, dto.getOldSerialNumber())
                .set(ProductJobPlanSMSFormEntity::getModel, dto.getModel())
                .set(EquipmentJobPlanSMSFormEntity::getSerialNumber, dto.getSerialNumber());
        return this.update(updateWrapper);
    }

    @Override
    public boolean updateDevice(EquipJobPlanEditDto dto) {
        // Re-keys all rows of one job plan from the old product code, model, serial number and job
        // code to the new ones, taking the new product code from getEquipmentCode. States are left
        // to setUpdateDeviceState.
        LambdaUpdateWrapper<EquipmentJobPlanSMSFormEntity> updateWrapper = new LambdaUpdateWrapper<EquipmentJobPlanSMSFormEntity>()
                .eq(EquipmentJobPlanSMSFormEntity::getShipId, dto.getShipId())
                .eq(ProductJobPlanSMSFormEntity::getProductCode, dto.getOldProductCode())
                .eq(ProductJobPlanSMSFormEntity::getModel, dto.getOldModel())
                .eq(EquipmentJobPlanSMSFormEntity::getSerialNumber, dto.getOldSerialNumber())
                .eq(ProductJobPlanSMSFormEntity::getJobCode, dto.getOldJobCode())
                .set(ProductJobPlanSMSFormEntity::getProductCode, dto.getEquipmentCode())
                .set(ProductJobPlanSMSFormEntity::getModel, dto.getModel())
                .set(EquipmentJobPlanSMSFormEntity::getSerialNumber, dto.getSerialNumber())
                .set(ProductJobPlanSMSFormEntity::getJobCode, dto.getJobCode());

        return this.update(updateWrapper);
    }

    @Override
    public void setUpdateDeviceState(EquipJobPlanEditDto dto) {
        // Searching by the new keys means rows are found only after updateDevice has written them.
        List<EquipmentJobPlanSMSFormEntity> list = this.lambdaQuery()
                .eq(EquipmentJobPlanSMSFormEntity::getShipId, dto.getShipId())
                .eq(ProductJobPlanSMSFormEntity::getProductCode, dto.getEquipmentCode())
                .eq(ProductJobPlanSMSFormEntity::getModel, dto.getModel())
                .eq(EquipmentJobPlanSMSFormEntity::getSerialNumber, dto.getSerialNumber())
                .eq(ProductJobPlanSMSFormEntity::getJobCode, dto.getJobCode())
                .list();
        // Each row records state 1 under its new keys. Its in-memory copy is then reset to the old
        // keys to record state 3. The copy is not saved, so the table keeps the new keys.
        for (EquipmentJobPlanSMSFormEntity entity : list) {
            EquipmentRedisUtil.setJobPlanSMSState(entity, 1);
            entity.setProductCode(dto.getOldProductCode());
            entity.setModel(dto.getOldModel());
            entity.setSerialNumber(dto.getOldSerialNumber());
            entity.setJobCode(dto.getOldJobCode());
            EquipmentRedisUtil.setJobPlanSMSState(entity, 3);
        }
    }

    @Override
    public List<EquipmentJobPlanSMSFormEntity> getByEquipment(Long shipId, String productCode, String productModel, String serialNumber) {
        // There is no job code filter, so this returns the rows of every job plan on the device.
        return this.lambdaQuery()
                .eq(EquipmentJobPlanSMSFormEntity::getShipId, shipId)
                .eq(ProductJobPlanSMSFormEntity::getProductCode, productCode)
                .eq(ProductJobPlanSMSFormEntity::getModel, productModel)
                .eq(EquipmentJobPlanSMSFormEntity::getSerialNumber, serialNumber)
                .list();
    }

    /**
     * Inserts already built entities in one transaction. Unlike the dto overload, it records no
     * state and does not check for an empty list.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public boolean batchAdd(List<EquipmentJobPlanSMSFormEntity> list) {
        return this.saveBatch(list);
    }

    @Override
    public int insertOrUpdateBatch(List<EquipmentJobPlanSMSFormEntity> list) {
        // Delegates to the mapper and returns its count without recording any redis state.
        return baseDao.insertOrUpdateBatch(list);
    }
}
