/*
 * Keeps the procedure rows of a ship's equipment job plan in the database and mirrors each change
 * into a redis state through EquipmentRedisUtil.setJobPlanProcedureState. Rows are keyed by ship
 * id, product code, model, serial number and job code, and the id narrows them to a single row.
 * Adding records state 1, updating and renumbering record state 2, and deleting records state 3.
 * Moving rows to another device or job takes two calls: updateDevice rewrites the keys in the
 * table, and setUpdateDeviceState must run after it, because it looks rows up under the new keys
 * to record their states.
 */
package com.norredex.seacon.backend.pms.service.impl;

import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.extension.conditions.query.LambdaQueryChainWrapper;
import com.norredex.common.core.base.BaseServiceImpl;
import com.norredex.common.mybatis.config.IdGenerator;
import com.norredex.seacon.backend.pms.dao.EquipmentJobPlanProcedureMapper;
import com.norredex.seacon.backend.pms.dto.EquipJobPlanEditDto;
import com.norredex.seacon.backend.pms.dto.EquipmentDetailUpdateDto;
import com.norredex.seacon.backend.pms.entity.EquipmentJobPlanProcedureEntity;
import com.norredex.seacon.backend.pms.service.EquipmentJobPlanProcedureService;
import com.norredex.seacon.backend.utils.EquipmentRedisUtil;

import java.util.List;

import org.springframework.stereotype.Service;

/**
 * 程序卡和步骤
 * <p>
 * 程序卡和步骤
 *
 * 程序卡和步骤支持三态，通过 redis 记录
 */
@Service
public class EquipmentJobPlanProcedureServiceImpl extends BaseServiceImpl<EquipmentJobPlanProcedureMapper, EquipmentJobPlanProcedureEntity> implements EquipmentJobPlanProcedureService {

    @Override
    public List<EquipmentJobPlanProcedureEntity> listByJobPlanId(Long shipId, String productCode, String model, String serialNumber, String jobCode) {
        // Returns every procedure that matches all five keys. No ordering is set, so rows come
        // back in whatever order the database gives.
        LambdaQueryChainWrapper<EquipmentJobPlanProcedureEntity> query = this.lambdaQuery();
        return query.eq(EquipmentJobPlanProcedureEntity::getShipId, shipId)
                .eq(EquipmentJobPlanProcedureEntity::getProductCode, productCode)
                .eq(EquipmentJobPlanProcedureEntity::getModel, model)
                .eq(EquipmentJobPlanProcedureEntity::getSerialNumber, serialNumber)
                .eq(EquipmentJobPlanProcedureEntity::getJobCode, jobCode)
                .list();
    }

    @Override
    public boolean update(EquipmentJobPlanProcedureEntity entity) {
        LambdaUpdateWrapper<EquipmentJobPlanProcedureEntity> wrapper = new LambdaUpdateWrapper<>();
        // The id alone would pick the row, but all five keys must match too. If the stored keys
        // differ from the entity's, no row is changed and the update call returns false.
        wrapper.eq(EquipmentJobPlanProcedureEntity::getShipId, entity.getShipId())
                .eq(EquipmentJobPlanProcedureEntity::getProductCode, entity.getProductCode())
                .eq(EquipmentJobPlanProcedureEntity::getModel, entity.getModel())
                .eq(EquipmentJobPlanProcedureEntity::getSerialNumber, entity.getSerialNumber())
                .eq(EquipmentJobPlanProcedureEntity::getJobCode, entity.getJobCode())
                .eq(EquipmentJobPlanProcedureEntity::getId, entity.getId());
        boolean result = this.update(entity, wrapper);
        // State 2 is recorded after the update call, using the entity as it was passed in.
        EquipmentRedisUtil.setJobPlanProcedureState(entity, 2);
        return result;
    }

    @Override
    public boolean add(EquipmentJobPlanProcedureEntity entity) {
        // A caller may supply its own id. Otherwise the shared IdGenerator assigns one, so the
        // entity carries an id into both the insert and the redis state.
        if (entity.getId() == null) {
            entity.setId(IdGenerator.getInstance().nextId());
        }
        // An explicit number is kept. Without one, the new row is placed after the rows already
        // under the same five keys. For example, with 3 such rows, count is 3 and the new number
        // is 4.
        if (entity.getNumber() == null) {
            // 获取下一个序号
            int count = this.lambdaQuery()
                    .eq(EquipmentJobPlanProcedureEntity::getShipId, entity.getShipId())
                    .eq(EquipmentJobPlanProcedureEntity::getProductCode, entity.getProductCode())
                    .eq(EquipmentJobPlanProcedureEntity::getModel, entity.getModel())
                    .eq(EquipmentJobPlanProcedureEntity::getSerialNumber, entity.getSerialNumber())
                    .eq(EquipmentJobPlanProcedureEntity::getJobCode, entity.getJobCode())
                    .count().intValue();
            entity.setNumber(count + 1);
        }
        // State 1 is recorded after save, with the id and number just filled in.
        boolean result = this.save(entity);
        EquipmentRedisUtil.setJobPlanProcedureState(entity, 1);
        return result;
    }

    @Override
    public boolean delete(Long shipId, String productCode, String model, String serialNumber, String jobCode, Long id) {
        LambdaUpdateWrapper<EquipmentJobPlanProcedureEntity> wrapper = new LambdaUpdateWrapper<>();
        wrapper.eq(EquipmentJobPlanProcedureEntity::getShipId, shipId)
                .eq(EquipmentJobPlanProcedureEntity::getProductCode, productCode)
                .eq(EquipmentJobPlanProcedureEntity::getModel, model)
                .eq(EquipmentJobPlanProcedureEntity::getSerialNumber, serialNumber)
                .eq(EquipmentJobPlanProcedureEntity::getJobCode, jobCode)
                .eq(EquipmentJobPlanProcedureEntity::getId, id);

        // The row is read before removal because the redis state needs the full entity, and the
        // row cannot be read once it is gone. If nothing matches the keys and id, false is
        // returned, no state is recorded and nothing is removed.
        EquipmentJobPlanProcedureEntity entity = this.getOne(wrapper);
        if (entity == null) {
            return false;
        }
        EquipmentRedisUtil.setJobPlanProcedureState(entity, 3);
        return this.remove(wrapper);
    }

    @Override
    public boolean updateNum(List<EquipmentJobPlanProcedureEntity> list) {
        // The mapper writes the new numbers for the whole list in one call, and then each entity
        // records state 2. True is returned regardless of how many rows changed.
        baseDao.updateNumber(list);
        for (EquipmentJobPlanProcedureEntity entity : list) {
            EquipmentRedisUtil.setJobPlanProcedureState(entity, 2);
        }
        return true;
    }

    @Override
    public boolean updateModelAndSerialNumber(EquipmentDetailUpdateDto dto) {
        // Job code is not matched, so every row of the device moves from the old model and serial
        // number to the new ones, across all its job codes. No redis state is recorded here.
        LambdaUpdateWrapper<EquipmentJobPlanProcedureEntity> updateWrapper = new LambdaUpdateWrapper<EquipmentJobPlanProcedureEntity>()
                .eq(EquipmentJobPlanProcedureEntity::getShipId, dto.getShipId())
                .eq(EquipmentJobPlanProcedureEntity::getProductCode, dto.getProductCode())
                .eq(EquipmentJobPlanProcedureEntity::getModel, dto.getOldModel())
                .eq(EquipmentJobPlanProcedureEntity::getSerialNumber, dto.getOldSerialNumber())
                .set(EquipmentJobPlanProcedureEntity::getModel, dto.getModel())
                .set(EquipmentJobPlanProcedureEntity::getSerialNumber, dto.getSerialNumber());

        return this.update(updateWrapper);
    }

    @Override
    public boolean updateDevice(EquipJobPlanEditDto dto) {
        // Re-keys all procedure rows of one job plan from the old product code, model, serial
        // number and job code to the new ones. The new product code is taken from
        // getEquipmentCode. States are recorded separately by setUpdateDeviceState.
        LambdaUpdateWrapper<EquipmentJobPlanProcedureEntity> updateWrapper = new LambdaUpdateWrapper<EquipmentJobPlanProcedureEntity>()
                .eq(EquipmentJobPlanProcedureEntity::getShipId, dto.getShipId())
                .eq(EquipmentJobPlanProcedureEntity::getProductCode, dto.getOldProductCode())
                .eq(EquipmentJobPlanProcedureEntity::getModel, dto.getOldModel())
                .eq(EquipmentJobPlanProcedureEntity::getSerialNumber, dto.getOldSerialNumber())
                .eq(EquipmentJobPlanProcedureEntity::getJobCode, dto.getOldJobCode())
                .set(EquipmentJobPlanProcedureEntity::getProductCode, dto.getEquipmentCode())
                .set(EquipmentJobPlanProcedureEntity::getModel, dto.getModel())
                .set(EquipmentJobPlanProcedureEntity::getSerialNumber, dto.getSerialNumber())
                .set(EquipmentJobPlanProcedureEntity::getJobCode, dto.getJobCode());

        return this.update(updateWrapper);
    }

    @Override
    public void setUpdateDeviceState(EquipJobPlanEditDto dto) {
        // The lookup uses the new keys, so it finds rows only after updateDevice has moved them.
        List<EquipmentJobPlanProcedureEntity> list = this.lambdaQuery()
                .eq(EquipmentJobPlanProcedureEntity::getShipId, dto.getShipId())
                .eq(EquipmentJobPlanProcedureEntity::getProductCode, dto.getEquipmentCode())
                .eq(EquipmentJobPlanProcedureEntity::getModel, dto.getModel())
                .eq(EquipmentJobPlanProcedureEntity::getSerialNumber, dto.getSerialNumber())
                .eq(EquipmentJobPlanProcedureEntity::getJobCode, dto.getJobCode())
                .list();
        // Each row first records state 1 under its new keys. Its in-memory copy is then switched
        // back to the old keys to record state 3. The copy is never saved, so the table keeps the
        // new keys.
        for (EquipmentJobPlanProcedureEntity entity : list) {
            EquipmentRedisUtil.setJobPlanProcedureState(entity, 1);
            entity.setProductCode(dto.getOldProductCode());
            entity.setModel(dto.getOldModel());
            entity.setSerialNumber(dto.getOldSerialNumber());
            entity.setJobCode(dto.getOldJobCode());
            EquipmentRedisUtil.setJobPlanProcedureState(entity, 3);
        }
    }

    @Override
    public List<EquipmentJobPlanProcedureEntity> getByEquipment(Long shipId, String productCode, String productModel, String serialNumber) {
        // There is no job code filter, so this returns the procedures of every job plan on the
        // device.
        return this.lambdaQuery()
                .eq(EquipmentJobPlanProcedureEntity::getShipId, shipId)
                .eq(EquipmentJobPlanProcedureEntity::getProductCode, productCode)
                .eq(EquipmentJobPlanProcedureEntity::getModel, productModel)
                .eq(EquipmentJobPlanProcedureEntity::getSerialNumber, serialNumber)
                .list();
    }

    @Override
    public Integer insertOrUpdateBatch(List<EquipmentJobPlanProcedureEntity> list) {
        // Delegates the whole batch to the mapper and returns its count. Unlike add and update, no
        // redis state is recorded.
        return baseDao.insertOrUpdateBatch(list);
    }
}
