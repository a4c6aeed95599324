/*
 * Maintains condition records, each tied to one equipment instance by ship, product code, model
 * and serial number, plus its own id. add, update and delete write to the database and also record
 * a state through EquipmentRedisUtil.setConditionState, passing 1, 2 or 3 respectively. Paging and
 * the batch upsert go straight to the mapper. updateModelAndSerialNumber renames the model and
 * serial number on existing rows and does not touch Redis.
 */
package com.norredex.seacon.backend.pms.service.impl;

import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.common.core.base.BaseServiceImpl;
import com.norredex.common.mybatis.config.IdGenerator;
import com.norredex.seacon.backend.pms.dao.EquipmentConditionMapper;
import com.norredex.seacon.backend.pms.dto.EquipmentDetailUpdateDto;
import com.norredex.seacon.backend.pms.entity.EquipmentConditionEntity;
import com.norredex.seacon.backend.pms.query.EquipmentConditionQuery;
import com.norredex.seacon.backend.pms.service.EquipmentConditionService;
import com.norredex.seacon.backend.pms.vo.EquipmentConditionVo;
import com.norredex.seacon.backend.utils.EquipmentRedisUtil;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class EquipmentConditionServiceImpl extends BaseServiceImpl<EquipmentConditionMapper, EquipmentConditionEntity> implements EquipmentConditionService {
    private static final Logger log = LoggerFactory.getLogger(EquipmentConditionServiceImpl.class);

    @Override
    public Page<EquipmentConditionVo> getConditionPage(EquipmentConditionQuery query) {
        // The Long page number and size are narrowed with intValue, so both must be non-null.
        Page<EquipmentConditionVo> page = new Page<>(query.getPageNum().intValue(), query.getPageSize().intValue());
        return baseMapper.getConditionPage(page, query);
    }

    @Override
    public Boolean add(EquipmentConditionEntity entity) {
        // An id is generated only when none is supplied, so a caller-chosen id is kept.
        if(entity.getId() == null) entity.setId(IdGenerator.getInstance().nextId());
        boolean result = save(entity);
        // State 1 is recorded whatever save returned.
        EquipmentRedisUtil.setConditionState(entity,1);
        return result;
    }

    @Override
    public Boolean update(EquipmentConditionEntity entity) {
        // Matching on the id plus the full equipment key keeps a row that belongs to other
        // equipment from being changed. update(entity, wrapper) takes the entity's fields as the
        // SET values, and the explicit set() also writes attachmentCode, so that field is written
        // even when null.
        LambdaUpdateWrapper<EquipmentConditionEntity> wrapper = new LambdaUpdateWrapper<>();
        wrapper
                .eq(EquipmentConditionEntity::getId, entity.getId())
                .eq(EquipmentConditionEntity::getShipId,entity.getShipId())
                .eq(EquipmentConditionEntity::getProductCode,entity.getProductCode())
                .eq(EquipmentConditionEntity::getModel,entity.getModel())
                .eq(EquipmentConditionEntity::getSerialNumber,entity.getSerialNumber())
                .set(EquipmentConditionEntity::getAttachmentCode, entity.getAttachmentCode());

        boolean result = update(entity,wrapper);
        // State 2 is recorded even when no row matched.
        EquipmentRedisUtil.setConditionState(entity,2);
        return result;
    }

    @Override
    public Boolean delete(Long shipId, String productCode, String model, String serialNumber, Long id) {
        LambdaUpdateWrapper<EquipmentConditionEntity> wrapper = new LambdaUpdateWrapper<>();
        wrapper
                .eq(EquipmentConditionEntity::getShipId,shipId)
                .eq(EquipmentConditionEntity::getProductCode,productCode)
                .eq(EquipmentConditionEntity::getModel,model)
                .eq(EquipmentConditionEntity::getSerialNumber,serialNumber)
                .eq(EquipmentConditionEntity::getId,id);
        // The row is loaded first so the state call gets the stored entity. When nothing matches,
        // the method returns false and Redis is left alone.
        EquipmentConditionEntity entity = getOne(wrapper);
        if(entity==null){
            return false;
        }else {
            // State 3 is recorded before the row is removed.
            EquipmentRedisUtil.setConditionState(entity,3);
        }
        return remove(wrapper);
    }
    @Override
    public boolean updateModelAndSerialNumber(EquipmentDetailUpdateDto dto) {
            // Rows are matched by the old model and serial number, so the dto must carry both the
            // old and the new pair. For example, oldModel M1 with oldSerialNumber S1 and new
            // values M2 and S2 moves every condition row of that ship and product from M1/S1 to
            // M2/S2.
            LambdaUpdateWrapper<EquipmentConditionEntity> updateWrapper = new LambdaUpdateWrapper<EquipmentConditionEntity>()
            .eq(EquipmentConditionEntity::getShipId, dto.getShipId())
            .eq(EquipmentConditionEntity::getProductCode, dto.getProductCode())
            .eq(EquipmentConditionEntity::getModel, dto.getOldModel())
            .eq(EquipmentConditionEntity::getSerialNumber, dto.getOldSerialNumber())
            .set(EquipmentConditionEntity::getModel, dto.getModel())
            .set(EquipmentConditionEntity::getSerialNumber, dto.getSerialNumber());
        return this.update(updateWrapper);
    }
    
    @Override
    public int insertOrUpdateBatch(List<EquipmentConditionEntity> list) {
        // Returns the row count reported by the mapper's batch insert-or-update.
        return baseMapper.insertOrUpdateBatch(list);
    }

    @Override
    public List<EquipmentConditionEntity> getByEquipment(Long shipId, String productCode, String productModel, String serialNumber) {
        // Matches all four equipment key fields exactly and applies no ordering.
        return lambdaQuery()
                .eq(EquipmentConditionEntity::getShipId,shipId)
                .eq(EquipmentConditionEntity::getProductCode,productCode)
                .eq(EquipmentConditionEntity::getModel,productModel)
                .eq(EquipmentConditionEntity::getSerialNumber,serialNumber)
                .list();
    }


}
