/*
 * Manages letters attached to equipment, each identified by ship id, product code, model and
 * letter name. Saving, updating and deleting a letter write to the database and then record a
 * state (1, 2 or 3) through EquipmentRedisUtil. Each state call needs a serial number, so
 * setRedisState first looks up an equipment detail with the same ship, product code and model.
 * Listing, lookup and batch methods work only on the database.
 */
package com.norredex.seacon.backend.pms.service.impl;

import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.common.core.base.BaseServiceImpl;
import com.norredex.seacon.backend.pms.dao.EquipmentLetterMapper;
import com.norredex.seacon.backend.pms.entity.EquipmentDetailEntity;
import com.norredex.seacon.backend.pms.entity.EquipmentLetterEntity;
import com.norredex.seacon.backend.pms.entity.ServiceLetterEntity;
import com.norredex.seacon.backend.pms.query.EquipmentLetterQuery;
import com.norredex.seacon.backend.pms.service.EquipmentDetailService;
import com.norredex.seacon.backend.pms.service.EquipmentLetterService;
import com.norredex.seacon.backend.pms.vo.EquipmentLetterVo;
import com.norredex.seacon.backend.utils.EquipmentRedisUtil;

import java.time.LocalDate;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 设备信函服务实现
 */
@Service
public class EquipmentLetterServiceImpl extends
    BaseServiceImpl<EquipmentLetterMapper, EquipmentLetterEntity> implements
    EquipmentLetterService {

  private static final Logger log = LoggerFactory.getLogger(EquipmentLetterServiceImpl.class);
  /**
   * Supplies the equipment detail rows whose serial number each Redis state call needs.
   */
  @Autowired
  private EquipmentDetailService detailService;

  @Override
  public boolean saveLetter(EquipmentLetterEntity letter) {
    // A missing creation date defaults to today's date from the server clock; a caller-supplied
    // date is kept.
    if (letter.getCreateDate() == null) {
      letter.setCreateDate(LocalDate.now());
    }
    boolean result = save(letter);
    if (result) {
      setRedisState(letter, 1);
    }
    return result;
  }

  @Override
  public boolean updateLetter(EquipmentLetterEntity letter) {
    // The key has no serial number, so one letter row covers every serial of a model. The product
    // code, model and letter name getters are referenced through ServiceLetterEntity, which
    // EquipmentLetterEntity must extend for this to compile.
    LambdaUpdateWrapper<EquipmentLetterEntity> wrapper = new LambdaUpdateWrapper<EquipmentLetterEntity>()
        .eq(EquipmentLetterEntity::getShipId, letter.getShipId())
        .eq(ServiceLetterEntity::getProductCode, letter.getProductCode())
        .eq(ServiceLetterEntity::getModel, letter.getModel())
        .eq(ServiceLetterEntity::getLetterName, letter.getLetterName());
    // Calls the inherited two-argument update, so the letter's fields are written to the row
    // matched by the key.
    boolean result = this.update(letter, wrapper);
    if (result) {
      setRedisState(letter, 2);
    }
    return result;
  }

  @Override
  public boolean deleteLetter(Long shipId, String productCode, String model, String letterName) {
    LambdaUpdateWrapper<EquipmentLetterEntity> wrapper = new LambdaUpdateWrapper<EquipmentLetterEntity>()
        .eq(EquipmentLetterEntity::getShipId, shipId)
        .eq(ServiceLetterEntity::getProductCode, productCode)
        .eq(ServiceLetterEntity::getModel, model)
        .eq(ServiceLetterEntity::getLetterName, letterName);
    // Read first because the Redis state needs the stored entity. Unlike spare-part deletion,
    // state 3 here is recorded only when remove reports success.
    EquipmentLetterEntity letter = this.getOne(wrapper);
    if (letter == null) {
      return false;
    }
    boolean result = this.remove(wrapper);
    if (result) {
      setRedisState(letter, 3);
    }
    return result;
  }

  /**
   * A failed equipment lookup is only logged: no exception is raised, and the calling method still
   * returns true. When several details share the model, the first one returned supplies the
   * serial; with details "S1" and "S2" in that order, the state is recorded under "S1".
   */
  private void setRedisState(EquipmentLetterEntity letter, int state) {
    List<EquipmentDetailEntity> equipmentDetailEntities = detailService.getByModel(
        letter.getShipId(), letter.getProductCode(),
        letter.getModel());
    if (equipmentDetailEntities.isEmpty()) {
      log.error(
          "Equipment not found, shipId: {}, productCode: {}, model: {}", letter.getShipId(),
          letter.getProductCode(), letter.getModel());
    } else {
      EquipmentRedisUtil.setEquipmentLetterState(letter,
          equipmentDetailEntities.get(0).getSerialNumber(), state);
    }
  }

  @Override
  public Page<EquipmentLetterVo> getLetterList(EquipmentLetterQuery query) {
    // pageNum and pageSize are unwrapped with intValue(), so either being null throws
    // NullPointerException.
    Page<EquipmentLetterVo> page = new Page<>(query.getPageNum().intValue(),
        query.getPageSize().intValue());
    return baseDao.selectLetter(page, query);
  }

  @Override
  public int insertOrUpdateBatch(List<EquipmentLetterEntity> list) {
    // Batch upsert through the mapper with no Redis state recorded.
    return baseDao.insertOrUpdateBatch(list);
  }

  @Override
  public List<EquipmentLetterEntity> getByEquipment(Long shipId, String productCode, String model) {
    // Returns every letter of one product code and model on the ship; serial numbers play no part.
    return lambdaQuery()
        .eq(EquipmentLetterEntity::getShipId, shipId)
        .eq(ServiceLetterEntity::getProductCode, productCode)
        .eq(ServiceLetterEntity::getModel, model)
        .list();
  }


  @Override
  public Boolean deleteByEquipment(List<EquipmentDetailEntity> list) {
    // Deletion for the given equipment rows is delegated to the mapper; no Redis state is
    // recorded.
    return baseDao.deleteByEquipment(list);
  }
}
