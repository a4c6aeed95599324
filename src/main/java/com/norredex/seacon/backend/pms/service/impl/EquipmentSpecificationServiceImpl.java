/*
 * Stores equipment specification rows keyed by product code, model and serial number, with ship id
 * or row id added in some lookups, and mirrors single-row changes into Redis through
 * EquipmentRedisUtil. Every query and write is a MyBatis-Plus lambda wrapper over the inherited
 * service methods. Only add, update and the entity overload of delete push to Redis. The three-key
 * delete, the model rename and the batch upsert touch the database alone.
 */
package com.norredex.seacon.backend.pms.service.impl;

import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.common.core.base.BaseServiceImpl;
import com.norredex.common.mybatis.config.IdGenerator;
import com.norredex.seacon.backend.pms.dao.EquipmentSpecificationMapper;
import com.norredex.seacon.backend.pms.dto.EquipmentDetailUpdateDto;
import com.norredex.seacon.backend.pms.entity.EquipmentSpecificationEntity;
import com.norredex.seacon.backend.pms.query.EquipmentBaseQuery;
import com.norredex.seacon.backend.pms.service.EquipmentSpecificationService;
import com.norredex.seacon.backend.utils.EquipmentRedisUtil;

import java.util.List;

import org.springframework.stereotype.Service;

@Service
public class EquipmentSpecificationServiceImpl extends BaseServiceImpl<EquipmentSpecificationMapper, EquipmentSpecificationEntity> implements EquipmentSpecificationService {

    @Override
    public Page<EquipmentSpecificationEntity> queryPage(EquipmentBaseQuery equipmentBaseQuery) {
        // Page number and size are unboxed with intValue, so a query missing either throws
        // NullPointerException before any SQL runs.
        Page<EquipmentSpecificationEntity> page = new Page<>(equipmentBaseQuery.getPageNum().intValue(), equipmentBaseQuery.getPageSize().intValue());
        // Each eq filter is added whatever its value, so a null product code, model or serial
        // number becomes an equality against NULL and matches no row.
        return lambdaQuery()
                .eq(EquipmentSpecificationEntity::getProductCode, equipmentBaseQuery.getProductCode())
                .eq(EquipmentSpecificationEntity::getModel, equipmentBaseQuery.getModel())
                .eq(EquipmentSpecificationEntity::getSerialNumber, equipmentBaseQuery.getSerialNumber())
                .page(page);
    }

    @Override
    public List<EquipmentSpecificationEntity> list(EquipmentBaseQuery query) {
        return lambdaQuery()
                .eq(EquipmentSpecificationEntity::getProductCode, query.getProductCode())
                .eq(EquipmentSpecificationEntity::getModel, query.getModel())
                .eq(EquipmentSpecificationEntity::getSerialNumber, query.getSerialNumber())
                .list();
    }

    @Override
    public boolean add(EquipmentSpecificationEntity equipmentBaseEntity) {
        // A caller-supplied id is kept and only a missing one is generated, so the Redis payload
        // carries the same id that was saved.
        if(equipmentBaseEntity.getId()==null){
            equipmentBaseEntity.setId(IdGenerator.getInstance().nextId());
        }
        // The Redis push with state 1 below runs whatever save reports, whereas update and delete
        // push only when they succeed.
        boolean result=save(equipmentBaseEntity);
        //发送redis
        EquipmentRedisUtil.setSpecificationState(equipmentBaseEntity, 1);
        return result;

    }

    @Override
    public boolean update(EquipmentSpecificationEntity equipmentBaseEntity) {
        // The row must match all four keys, including the id; if the entity's product code, model
        // or serial number differs from the stored row, nothing is updated and false is returned.
        LambdaUpdateWrapper<EquipmentSpecificationEntity> updateWrapper = new LambdaUpdateWrapper<>();

        updateWrapper
                .eq(EquipmentSpecificationEntity::getProductCode, equipmentBaseEntity.getProductCode())
                .eq(EquipmentSpecificationEntity::getModel,equipmentBaseEntity.getModel())
                .eq(EquipmentSpecificationEntity::getSerialNumber, equipmentBaseEntity.getSerialNumber())
                .eq(EquipmentSpecificationEntity::getId,equipmentBaseEntity.getId())
                ;
        // The entity supplies the SET clause, subject to MyBatis-Plus field update strategy, and
        // the wrapper supplies only the WHERE clause.
        boolean result=update(equipmentBaseEntity,updateWrapper);
        //发送redis
        if(result){
            EquipmentRedisUtil.setSpecificationState(equipmentBaseEntity, 2);
        }
        return result;
    }

    @Override
    public boolean delete(EquipmentSpecificationEntity equipmentBaseEntity) {
        // Uses the same four-key match as update, so a matching id alone does not remove a row
        // whose other keys disagree.
        LambdaUpdateWrapper<EquipmentSpecificationEntity> updateWrapper = new LambdaUpdateWrapper<>();
        updateWrapper
                .eq(EquipmentSpecificationEntity::getProductCode, equipmentBaseEntity.getProductCode())
                .eq(EquipmentSpecificationEntity::getModel,equipmentBaseEntity.getModel())
                .eq(EquipmentSpecificationEntity::getSerialNumber, equipmentBaseEntity.getSerialNumber())
                .eq(EquipmentSpecificationEntity::getId,equipmentBaseEntity.getId())
        ;
        boolean result=remove(updateWrapper);
        //发送redis
        if(result){
            // State 3 is pushed with the caller's entity, not the stored row, so Redis receives
            // only the fields the caller filled in.
            EquipmentRedisUtil.setSpecificationState(equipmentBaseEntity, 3);
        }
        return result;
    }

    @Override
    public boolean delete(String productCode, String model, String serialNumber) {
        // Removes every row for this product code, model and serial number on any ship and with
        // any id, and sends nothing to Redis.
        LambdaUpdateWrapper<EquipmentSpecificationEntity> updateWrapper = new LambdaUpdateWrapper<>();
        updateWrapper
                .eq(EquipmentSpecificationEntity::getProductCode, productCode)
                .eq(EquipmentSpecificationEntity::getModel,model)
                .eq(EquipmentSpecificationEntity::getSerialNumber, serialNumber);
        return remove(updateWrapper);
    }

    @Override
    public boolean updateModelAndSerialNumber(EquipmentDetailUpdateDto equipmentDetailUpdateDto) {
        // Renames an equipment identity on one ship: for example, rows with old model A1 and
        // serial 100 become model A2 and serial 200.
        LambdaUpdateWrapper<EquipmentSpecificationEntity> updateWrapper = new LambdaUpdateWrapper();
        updateWrapper.eq(EquipmentSpecificationEntity::getShipId, equipmentDetailUpdateDto.getShipId())
                .eq(EquipmentSpecificationEntity::getProductCode, equipmentDetailUpdateDto.getProductCode())
                .eq(EquipmentSpecificationEntity::getModel, equipmentDetailUpdateDto.getOldModel())
                .eq(EquipmentSpecificationEntity::getSerialNumber, equipmentDetailUpdateDto.getOldSerialNumber())
                .set(EquipmentSpecificationEntity::getModel, equipmentDetailUpdateDto.getModel())
                .set(EquipmentSpecificationEntity::getSerialNumber, equipmentDetailUpdateDto.getSerialNumber());
        // With no entity, the two set calls form the whole SET clause, and no Redis push follows.
        return this.update(updateWrapper);
    }

    @Override
    public List<EquipmentSpecificationEntity> getByEquipment(Long shipId, String productCode, String productModel, String serialNumber) {
        // Unlike list, this also filters by ship id, so the same equipment on other ships is left
        // out.
        return lambdaQuery()
                .eq(EquipmentSpecificationEntity::getShipId, shipId)
                .eq(EquipmentSpecificationEntity::getProductCode, productCode)
                .eq(EquipmentSpecificationEntity::getModel, productModel)
                .eq(EquipmentSpecificationEntity::getSerialNumber, serialNumber)
                .list();
    }

    @Override
    public Integer insertOrUpdateBatch(List<EquipmentSpecificationEntity> list) {
        // Delegates to the mapper's own batch statement and returns its count; no ids are
        // generated and nothing goes to Redis.
        return baseMapper.insertOrUpdateBatch(list);
    }
}
