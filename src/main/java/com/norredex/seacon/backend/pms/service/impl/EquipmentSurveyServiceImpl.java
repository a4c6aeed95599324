/*
 * Manages equipment survey rows keyed by ship, product code, model and serial number, and mirrors
 * single-row changes into Redis through EquipmentRedisUtil. Paging runs a custom mapper query that
 * returns view objects, not entities. add, update and delete each push a state number to Redis,
 * while the model rename and the batch upsert change only the database.
 */
package com.norredex.seacon.backend.pms.service.impl;

import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.common.core.base.BaseServiceImpl;
import com.norredex.common.mybatis.config.IdGenerator;
import com.norredex.seacon.backend.pms.dao.EquipmentSurveyMapper;
import com.norredex.seacon.backend.pms.dto.EquipmentDetailUpdateDto;
import com.norredex.seacon.backend.pms.entity.EquipmentSurveyEntity;
import com.norredex.seacon.backend.pms.query.EquipmentSurveyQuery;
import com.norredex.seacon.backend.pms.service.EquipmentSurveyService;
import com.norredex.seacon.backend.pms.vo.EquipmentSurveyVo;
import com.norredex.seacon.backend.utils.EquipmentRedisUtil;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class EquipmentSurveyServiceImpl extends
        BaseServiceImpl<EquipmentSurveyMapper, EquipmentSurveyEntity> implements
        EquipmentSurveyService {

    private static final Logger log = LoggerFactory.getLogger(EquipmentSurveyServiceImpl.class);

    @Override
    public Page<EquipmentSurveyVo> getSurveyPage(EquipmentSurveyQuery query) {
        // getPageNum and getPageSize are unboxed, so a null value throws NullPointerException
        // before the mapper is called.
        Page<EquipmentSurveyVo> page = new Page<>(query.getPageNum().intValue(), query.getPageSize().intValue());
        // The mapper fills the page directly, and the query object's filters are interpreted in
        // its SQL rather than here.
        return baseDao.getSurveyPage(page, query);
    }

    @Override
    public boolean add(EquipmentSurveyEntity equipmentBaseEntity) {
        // A caller-supplied id is kept; only a missing one is generated, so Redis sees the id that
        // was saved.
        if(equipmentBaseEntity.getId()==null){
            equipmentBaseEntity.setId(IdGenerator.getInstance().nextId());
        }
        // The state 1 push that follows runs whatever save reports; update pushes only on success.
        boolean result=save(equipmentBaseEntity);
        //发送redis
        EquipmentRedisUtil.setSurveyState(equipmentBaseEntity, 1);
        return result;
    }

    @Override
    public boolean update(EquipmentSurveyEntity equipmentBaseEntity) {
        LambdaUpdateWrapper<EquipmentSurveyEntity> updateWrapper = new LambdaUpdateWrapper<>();

        // All five keys, including ship id and row id, must equal the stored row, or nothing is
        // updated and false is returned.
        updateWrapper
                .eq(EquipmentSurveyEntity::getShipId, equipmentBaseEntity.getShipId())
                .eq(EquipmentSurveyEntity::getProductCode, equipmentBaseEntity.getProductCode())
                .eq(EquipmentSurveyEntity::getModel,equipmentBaseEntity.getModel())
                .eq(EquipmentSurveyEntity::getSerialNumber, equipmentBaseEntity.getSerialNumber())
                .eq(EquipmentSurveyEntity::getId,equipmentBaseEntity.getId())
                .set(EquipmentSurveyEntity::getAttachmentCode,equipmentBaseEntity.getAttachmentCode())
        ;
        boolean result=update(equipmentBaseEntity,updateWrapper);
        //发送redis
        if(result){
            // Only a successful update is pushed to Redis, with state 2.
            EquipmentRedisUtil.setSurveyState(equipmentBaseEntity, 2);
        }
        return result;
    }

    @Override
    public boolean delete(Long shipId, String productCode, String model, String serialNumber, Long id) {
        LambdaUpdateWrapper<EquipmentSurveyEntity> updateWrapper = new LambdaUpdateWrapper<>();

        updateWrapper
                .eq(EquipmentSurveyEntity::getShipId, shipId)
                .eq(EquipmentSurveyEntity::getProductCode, productCode)
                .eq(EquipmentSurveyEntity::getModel,model)
                .eq(EquipmentSurveyEntity::getSerialNumber, serialNumber)
                .eq(EquipmentSurveyEntity::getId,id);
        // The row is read before removal so that Redis receives the stored record rather than only
        // the key values passed in. If nothing matches, getOne returns null and that null is what
        // gets passed on.
        EquipmentSurveyEntity equipmentBaseEntity = getOne(updateWrapper);
        // This push happens before remove, so it is sent even if the removal then fails or deletes
        // nothing.
        EquipmentRedisUtil.setSurveyState(equipmentBaseEntity,3);
        return remove(updateWrapper);
    }

    @Override
    public boolean updateModelAndSerialNumber(EquipmentDetailUpdateDto equipmentDetailUpdateDto) {
        LambdaUpdateWrapper<EquipmentSurveyEntity> updateWrapper = new LambdaUpdateWrapper();
        // Matches by ship, product code and the old model and serial number, then writes the new
        // model and serial number to every matching row; no Redis push follows.
        updateWrapper.eq(EquipmentSurveyEntity::getShipId, equipmentDetailUpdateDto.getShipId())
                .eq(EquipmentSurveyEntity::getProductCode, equipmentDetailUpdateDto.getProductCode())
                .eq(EquipmentSurveyEntity::getModel, equipmentDetailUpdateDto.getOldModel())
                .eq(EquipmentSurveyEntity::getSerialNumber, equipmentDetailUpdateDto.getOldSerialNumber())
                .set(EquipmentSurveyEntity::getModel, equipmentDetailUpdateDto.getModel())
                .set(EquipmentSurveyEntity::getSerialNumber, equipmentDetailUpdateDto.getSerialNumber());
        return this.update(updateWrapper);
    }

    @Override
    public List<EquipmentSurveyEntity> getByEquipment(Long shipId, String productCode, String productModel, String serialNumber) {
        // Every filter is added unconditionally, so a null argument compares against NULL and
        // returns an empty list.
        return lambdaQuery()
                .eq(EquipmentSurveyEntity::getShipId, shipId)
                .eq(EquipmentSurveyEntity::getProductCode, productCode)
                .eq(EquipmentSurveyEntity::getModel, productModel)
                .eq(EquipmentSurveyEntity::getSerialNumber, serialNumber)
                .list();
    }

    @Override
    public Integer insertOrUpdateBatch(List<EquipmentSurveyEntity> list) {
        // Delegates to the mapper's batch statement and returns the count it reports, without
        // generating ids or touching Redis.
        return baseDao.insertOrUpdateBatch(list);
    }
}
