/*
 * Manages spare-part rows attached to equipment job plans. Each row is identified by ship id,
 * product code, model, serial number, job code and spare part number. Single and batch inserts
 * first fetch the parent job plan through jobPlanService and copy its belongToModel onto the new
 * rows; they fail with a RuntimeException when no plan matches. After a single or batch insert, an
 * update or a removal, the service records a state through EquipmentRedisUtil: 1 for inserted
 * rows, 2 for updated rows and 3 for removed or superseded rows. Renames, device moves and the
 * list-based batch methods write only to the database.
 */
package com.norredex.seacon.backend.pms.service.impl;

import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.common.core.base.BaseServiceImpl;
import com.norredex.seacon.backend.pms.dao.EquipmentJobPlanSparePartMapper;
import com.norredex.seacon.backend.pms.dto.EquipJobPlanEditDto;
import com.norredex.seacon.backend.pms.dto.EquipmentDetailUpdateDto;
import com.norredex.seacon.backend.pms.dto.EquipmentJobPlanSparePartDto;
import com.norredex.seacon.backend.pms.entity.EquipmentJobPlanSparePartEntity;
import com.norredex.seacon.backend.pms.query.EquipmentJobPlanSarePartQuery;
import com.norredex.seacon.backend.pms.service.EquipmentJobPlanService;
import com.norredex.seacon.backend.pms.service.EquipmentJobPlanSparePartService;
import com.norredex.seacon.backend.pms.vo.EquipmentJobPlanSarePartVo;
import com.norredex.seacon.backend.pms.vo.EquipmentJobPlanVo;
import com.norredex.seacon.backend.utils.EquipmentRedisUtil;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.DuplicateKeyException;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * <p>
 * 设备保养计划备件表 服务实现类
 * </p>
 *
 */
@Service
public class EquipmentJobPlanSparePartServiceImpl
    extends BaseServiceImpl<EquipmentJobPlanSparePartMapper, EquipmentJobPlanSparePartEntity>
    implements EquipmentJobPlanSparePartService {

  private static final Logger log = LoggerFactory.getLogger(
      EquipmentJobPlanSparePartServiceImpl.class);
  /**
   * Parent job-plan lookup used by both insert paths; it decides whether an insert may proceed and
   * supplies the belongToModel value.
   */
  @Autowired
  private EquipmentJobPlanService jobPlanService;

  @Override
  public Page<EquipmentJobPlanSarePartVo> queryPage(EquipmentJobPlanSarePartQuery queryParams) {
    // Page number and size are unwrapped with intValue(), so a query without either throws
    // NullPointerException before the mapper is reached.
    Page<EquipmentJobPlanSarePartVo> page = new Page<>(queryParams.getPageNum().intValue(),
        queryParams.getPageSize().intValue());
    return baseDao.queryPage(page, queryParams);
  }

  @Override
  public EquipmentJobPlanSarePartVo getByUniqueKey(Long shipId, String productCode, String model,
      String serialNumber, String jobCode,
      String sparePartNumber) {
    // Packs the six key fields into a query object so the mapper's single-row query can serve as
    // an exact-key lookup.
    EquipmentJobPlanSarePartQuery queryParams = new EquipmentJobPlanSarePartQuery();
    queryParams.setShipId(shipId);
    queryParams.setProductCode(productCode);
    queryParams.setModel(model);
    queryParams.setSerialNumber(serialNumber);
    queryParams.setJobCode(jobCode);
    queryParams.setSparePartNumber(sparePartNumber);
    return baseDao.queryOne(queryParams);
  }

  /**
   * Not transactional itself. A DuplicateKeyException raised by the parent lookup or the save is
   * turned into a plain RuntimeException that carries only the message "duplicate key".
   */
  @Override
  public boolean add(EquipmentJobPlanSparePartEntity entity) {
    try {
      EquipmentJobPlanVo jobPlan = jobPlanService.getByUniqueKey(entity.getShipId(),
          entity.getProductCode(), entity.getModel(), entity.getSerialNumber(), entity.getJobCode());
      if (jobPlan == null) {
        // The parent is matched on the first five key fields only; when none exists, nothing is
        // written and no state is recorded.
        throw new RuntimeException("job plan not exist");
      }
      // belongToModel always comes from the job plan, overwriting whatever the caller put on the
      // entity.
      entity.setBelongToModel(jobPlan.getBelongToModel());
      boolean result = save(entity);
      if (result) {
        // State 1 is recorded only when save reports success, so a failed insert leaves the Redis
        // side untouched.
        EquipmentRedisUtil.setJobPlanSarePartState(entity, 1);
      }
      return result;
    } catch (DuplicateKeyException e) {
      throw new RuntimeException("duplicate key");
    }
  }

  @Override
  public boolean update(EquipmentJobPlanSparePartEntity entity) {
    // All six key fields form the match condition, so this method cannot change a row's key; it
    // only writes the entity's values onto the matched row.
    LambdaUpdateWrapper<EquipmentJobPlanSparePartEntity> wrapper =
        new LambdaUpdateWrapper<EquipmentJobPlanSparePartEntity>()
            .eq(EquipmentJobPlanSparePartEntity::getShipId, entity.getShipId())
            .eq(EquipmentJobPlanSparePartEntity::getProductCode, entity.getProductCode())
            .eq(EquipmentJobPlanSparePartEntity::getModel, entity.getModel())
            .eq(EquipmentJobPlanSparePartEntity::getSerialNumber, entity.getSerialNumber())
            .eq(EquipmentJobPlanSparePartEntity::getJobCode, entity.getJobCode())
            .eq(EquipmentJobPlanSparePartEntity::getSparePartNumber, entity.getSparePartNumber());
    // Resolves to the inherited two-argument update, not to this one-argument override, so there
    // is no recursion.
    boolean result = this.update(entity, wrapper);
    if (result) {
      EquipmentRedisUtil.setJobPlanSarePartState(entity, 2);
    }
    return result;
  }

  @Override
  public boolean deleteByUniqueKey(String shipId, String productCode, String model,
      String serialNumber, String jobCode,
      String sparePartNumber) {
    // The same wrapper serves both the lookup and the removal, so the rows removed are the ones
    // matched by the read.
    LambdaUpdateWrapper<EquipmentJobPlanSparePartEntity> wrapper = new LambdaUpdateWrapper<EquipmentJobPlanSparePartEntity>()
        .eq(EquipmentJobPlanSparePartEntity::getShipId, shipId)
        .eq(EquipmentJobPlanSparePartEntity::getProductCode, productCode)
        .eq(EquipmentJobPlanSparePartEntity::getModel, model)
        .eq(EquipmentJobPlanSparePartEntity::getSerialNumber, serialNumber)
        .eq(EquipmentJobPlanSparePartEntity::getJobCode, jobCode)
        .eq(EquipmentJobPlanSparePartEntity::getSparePartNumber, sparePartNumber);
    // The row is read before removal because the Redis state is built from the full stored entity,
    // which no longer exists afterwards.
    EquipmentJobPlanSparePartEntity entity = getOne(wrapper);
    if (entity == null) {
      return false;
    }
    // State 3 is recorded before remove runs and regardless of its result, so a removal that
    // reports false still leaves the state written.
    EquipmentRedisUtil.setJobPlanSarePartState(entity, 3);
    return remove(wrapper);
  }

  /**
   * One job-plan lookup covers every part number in the request. The transaction rolls back on any
   * exception, including the RuntimeException substituted for a DuplicateKeyException.
   */
  @Transactional(rollbackFor = Exception.class)
  @Override
  public boolean batchAdd(EquipmentJobPlanSparePartDto dto) {
    try {
      EquipmentJobPlanVo jobPlan = jobPlanService.getByUniqueKey(dto.getShipId(),
          dto.getProductCode(), dto.getModel(), dto.getSerialNumber(), dto.getJobCode());
      if (jobPlan == null) {
        throw new RuntimeException("job plan not exist");
      }
      // belongToModel is stored on the dto so the static helper, which sees only the dto, can copy
      // it onto every row.
      dto.setBelongToModel(jobPlan.getBelongToModel());
      // Example: partNumberList ["A", "B"] yields two rows that share the five plan fields and
      // belongToModel. They differ only in spare part number, and both start with planned quantity
      // 0.
      List<EquipmentJobPlanSparePartEntity> listToSave = getProductJobPlanSarePartEntities(dto);
      boolean result = saveBatch(listToSave);
      // States are recorded for every built entity after saveBatch returns, even when it returns
      // false.
      for (EquipmentJobPlanSparePartEntity entity : listToSave) {
        EquipmentRedisUtil.setJobPlanSarePartState(entity, 1);
      }
      return result;
    } catch (DuplicateKeyException e) {
      throw new RuntimeException("duplicate key");
    }
  }

  /**
   * Expands one request into one entity per part number. A null list throws NullPointerException,
   * an empty list gives an empty result, and repeated part numbers produce rows with identical
   * six-field keys.
   */
  private static List<EquipmentJobPlanSparePartEntity> getProductJobPlanSarePartEntities(
      EquipmentJobPlanSparePartDto dto) {
    List<EquipmentJobPlanSparePartEntity> listToSave = new ArrayList<>();
    for (String partNumber : dto.getPartNumberList()) {
      EquipmentJobPlanSparePartEntity entity = new EquipmentJobPlanSparePartEntity();
      entity.setShipId(dto.getShipId());
      entity.setProductCode(dto.getProductCode());
      entity.setModel(dto.getModel());
      entity.setSerialNumber(dto.getSerialNumber());
      entity.setJobCode(dto.getJobCode());
      entity.setBelongToModel(dto.getBelongToModel());
      entity.setPlannedQuantity(0);
      entity.setSparePartNumber(partNumber);
      listToSave.add(entity);
    }
    return listToSave;
  }

  /**
   * Renames model and serial number on every spare-part row of one equipment item, across all its
   * job codes, matching on the old values; no Redis state is recorded here.
   */
  @Override
  public boolean updateModelAndSerialNumber(EquipmentDetailUpdateDto dto) {
    LambdaUpdateWrapper<EquipmentJobPlanSparePartEntity> updateWrapper = new LambdaUpdateWrapper<EquipmentJobPlanSparePartEntity>()
        .eq(EquipmentJobPlanSparePartEntity::getShipId, dto.getShipId())
        .eq(EquipmentJobPlanSparePartEntity::getProductCode, dto.getProductCode())
        .eq(EquipmentJobPlanSparePartEntity::getModel, dto.getOldModel())
        .eq(EquipmentJobPlanSparePartEntity::getSerialNumber, dto.getOldSerialNumber())
        .set(EquipmentJobPlanSparePartEntity::getModel, dto.getModel())
        .set(EquipmentJobPlanSparePartEntity::getSerialNumber, dto.getSerialNumber());
    return update(updateWrapper);
  }

  /**
   * Moves every row of one job from the old product code, model, serial number and job code to the
   * new ones, with the dto's equipmentCode becoming the new product code. No Redis state is
   * recorded; the returned flag is the update result.
   */
  @Override
  public boolean updateDevice(EquipJobPlanEditDto dto) {
    LambdaUpdateWrapper<EquipmentJobPlanSparePartEntity> updateWrapper = new LambdaUpdateWrapper<EquipmentJobPlanSparePartEntity>()
        .eq(EquipmentJobPlanSparePartEntity::getShipId, dto.getShipId())
        .eq(EquipmentJobPlanSparePartEntity::getProductCode, dto.getOldProductCode())
        .eq(EquipmentJobPlanSparePartEntity::getModel, dto.getOldModel())
        .eq(EquipmentJobPlanSparePartEntity::getSerialNumber, dto.getOldSerialNumber())
        .eq(EquipmentJobPlanSparePartEntity::getJobCode, dto.getOldJobCode())
        .set(EquipmentJobPlanSparePartEntity::getProductCode, dto.getEquipmentCode())
        .set(EquipmentJobPlanSparePartEntity::getModel, dto.getModel())
        .set(EquipmentJobPlanSparePartEntity::getSerialNumber, dto.getSerialNumber())
        .set(EquipmentJobPlanSparePartEntity::getJobCode, dto.getJobCode());
    return update(updateWrapper);
  }

  /**
   * Reads rows by the new key values, so it finds them only after updateDevice has moved them.
   * Each row is then reported as added under its new key and as removed under its old one.
   */
  @Override
  public void setUpdateDeviceSate(EquipJobPlanEditDto dto) {
    List<EquipmentJobPlanSparePartEntity> list = this.lambdaQuery()
        .eq(EquipmentJobPlanSparePartEntity::getShipId, dto.getShipId())
        .eq(EquipmentJobPlanSparePartEntity::getProductCode, dto.getEquipmentCode())
        .eq(EquipmentJobPlanSparePartEntity::getModel, dto.getModel())
        .eq(EquipmentJobPlanSparePartEntity::getSerialNumber, dto.getSerialNumber())
        .eq(EquipmentJobPlanSparePartEntity::getJobCode, dto.getJobCode()).list();
    for (EquipmentJobPlanSparePartEntity jobPlanEntity : list) {
      //  先把新添加的加入修改状态
      EquipmentRedisUtil.setJobPlanSarePartState(jobPlanEntity, 1);
      // These assignments change only the in-memory copy so that the state 3 call sees the old
      // key, and nothing saves them back. They must come after the state 1 call, which has to see
      // the new values on the same object.
      jobPlanEntity.setProductCode(dto.getOldProductCode());
      jobPlanEntity.setModel(dto.getOldModel());
      jobPlanEntity.setSerialNumber(dto.getOldSerialNumber());
      //  再把old的删除
      EquipmentRedisUtil.setJobPlanSarePartState(jobPlanEntity, 3);
    }
  }

  /**
   * Returns all spare-part rows of one equipment item whatever their job code, or an empty list
   * when none match.
   */
  @Override
  public List<EquipmentJobPlanSparePartEntity> getByEquipment(Long shipId,
      String productCode, String model, String serialNumber) {
    return this.lambdaQuery()
        .eq(EquipmentJobPlanSparePartEntity::getShipId, shipId)
        .eq(EquipmentJobPlanSparePartEntity::getProductCode, productCode)
        .eq(EquipmentJobPlanSparePartEntity::getModel, model)
        .eq(EquipmentJobPlanSparePartEntity::getSerialNumber, serialNumber)
        .list();
  }

  /**
   * Unlike the dto-based overload, this saves the entities exactly as given: no job-plan check, no
   * belongToModel copy and no Redis state, and a DuplicateKeyException propagates unchanged.
   */
  @Transactional(rollbackFor = Exception.class)
  @Override
  public boolean batchAdd(List<EquipmentJobPlanSparePartEntity> entityList) {
    return saveBatch(entityList);
  }

  @Override
  public Integer batchInsertOrUpdate(List<EquipmentJobPlanSparePartEntity> entityList) {
    // Delegates to the mapper's batch upsert and returns its count; no Redis state is recorded.
    return baseMapper.insertOrUpdateBatch(entityList);
  }
}
