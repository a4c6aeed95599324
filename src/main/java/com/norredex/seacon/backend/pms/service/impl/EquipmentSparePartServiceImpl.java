/*
 * Keeps spare-part records for a ship's equipment. Each record is keyed by ship id, product code,
 * model and part number, and the single-record lookup by that key backs the duplicate check on
 * add, the existence check on update and the fetch before delete. Queries go through the mapper,
 * and some first widen the filter to child equipment. Purchase queries add each item's on-board
 * stock from the inventory service. After a successful update or delete, the changed record is
 * pushed to Redis with a state code and the serial number of the first equipment row that matches
 * its product code and model.
 */
package com.norredex.seacon.backend.pms.service.impl;

import cn.hutool.core.lang.Snowflake;
import cn.hutool.core.util.IdUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.common.core.base.BaseServiceImpl;
import com.norredex.common.mybatis.config.IdGenerator;
import com.norredex.seacon.backend.pms.dao.EquipmentSparePartMapper;
import com.norredex.seacon.backend.pms.dto.EquipmentDetailUpdateDto;
import com.norredex.seacon.backend.pms.entity.EquipmentDetailEntity;
import com.norredex.seacon.backend.pms.entity.EquipmentSparePartEntity;
import com.norredex.seacon.backend.pms.entity.ProductSparePartEntity;
import com.norredex.seacon.backend.pms.query.EquipmentSparePartQuery;
import com.norredex.seacon.backend.pms.service.EquipmentDetailService;
import com.norredex.seacon.backend.pms.service.EquipmentSparePartService;
import com.norredex.seacon.backend.pms.service.SparePartsInventoryService;
import com.norredex.seacon.backend.pms.vo.EquipmentSparePartVo;
import com.norredex.seacon.backend.pms.vo.SparePartsInventoryVo;
import com.norredex.seacon.backend.utils.EquipmentRedisUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.DuplicateKeyException;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class EquipmentSparePartServiceImpl extends BaseServiceImpl<EquipmentSparePartMapper, EquipmentSparePartEntity> implements EquipmentSparePartService {
    /**
     * Supplies stock rows by ship id and item ids; only the purchase queries use it.
     */
    @Autowired
    private SparePartsInventoryService inventoryService;
    /**
     * Supplies equipment rows: the child equipment list for tree queries, and the serial number
     * that update and delete pass to Redis.
     */
    @Autowired
    private EquipmentDetailService detailService;

    /**
     * 根据查询参数设置需要查询的设备列表
     * 用于支持设备树查询功能，如果查询参数中指定了展示子节点标志，
     * 则查询所有子设备，并将结果设置到查询参数中
     *
     * @param queryParams 备件查询对象，包含查询条件和是否展示子设备的标志
     */
    private void  setSubEquipments(EquipmentSparePartQuery queryParams) {
        // 检查查询参数中是否需要展示子设备
        if (queryParams.getShowSub() == null || !queryParams.getShowSub()) {
            // A null flag counts as false, so the equipment list on the query is left as the
            // caller set it.
            return;
        }

        // 调用设备详情服务，查询所有子设备
        queryParams.setEquipmentList(detailService.getAllChildrenForQuery(queryParams.getShipId(),queryParams.getProductCode(),queryParams.getModel(), queryParams.getSerialNumber()));
    }

    /**
     * Ship id is required. When the query asks for sub-equipment, the child list is set before the
     * mapper runs, so the page covers the whole equipment subtree.
     */
    @Override
    public Page<EquipmentSparePartVo> getSparePart(EquipmentSparePartQuery query) {
        if (query.getShipId() == null) {
            throw new RuntimeException("shipId cannot be empty");
        }
        setSubEquipments(query);
        // The page's number and size come straight from the query; the mapper fills the records
        // and the total.
        Page<EquipmentSparePartVo> page = new Page<>(query.getPageNum(), query.getPageSize());
        return baseDao.getProductSparePartPage(page, query);
    }

    /**
     * Same check and subtree widening as the paged query, but every match is returned with no
     * paging.
     */
    @Override
    public List<EquipmentSparePartVo> listSparePart(EquipmentSparePartQuery query) {
        if (query.getShipId() == null) {
            throw new RuntimeException("shipId cannot be empty");
        }
        setSubEquipments(query);
        return baseDao.getProductSparePartList(query);
    }

    /**
     * Matches on all four key columns. With the default getOne, more than one matching row raises
     * an exception instead of picking one; no match returns null.
     */
    @Override
    public EquipmentSparePartEntity getSparePart(Long shipId, String productCode, String model, String partNumber) {
        return getOne(
                new LambdaQueryWrapper<EquipmentSparePartEntity>()
                        .eq(EquipmentSparePartEntity::getShipId, shipId)
                        .eq(ProductSparePartEntity::getProductCode, productCode)
                        .eq(ProductSparePartEntity::getModel, model)
                        .eq(ProductSparePartEntity::getPartNumber, partNumber)
        );
    }

    /**
     * Runs in one transaction, so any exception, including the duplicate check, rolls back the
     * insert.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public boolean addSparePart(EquipmentSparePartEntity sparePart) {
        if (StringUtils.isAnyBlank(sparePart.getProductCode(), sparePart.getModel(), sparePart.getPartNumber())) {
            throw new RuntimeException("Mandatory fields (productCode, model, partNumber) cannot be empty");
        }
        // The duplicate check uses the ship id as given, even when it is null, and compares it by
        // equality with the other three key fields.
        if (getSparePart(sparePart.getShipId(), sparePart.getProductCode(), sparePart.getModel(), sparePart.getPartNumber()) != null) {
            throw new RuntimeException("Spare part already exists - duplicate entry prevented");
        }
        // Defaults fill only null fields, so values the caller supplies are kept.
        if (sparePart.getActive() == null) {
            sparePart.setActive(true);
        }
        // The numeric item id comes from the shared IdGenerator, and the item code is a separate
        // Hutool snowflake id turned into a string.
        if (sparePart.getItemId() == null) {
            sparePart.setItemId(IdGenerator.getInstance().nextId());
        }
        if (sparePart.getItemCode() == null) {
            Snowflake snowflake = IdUtil.getSnowflake();
            sparePart.setItemCode(snowflake.nextIdStr());
        }
        return save(sparePart);
    }

    /**
     * Unlike add, update also needs a non-null ship id, because the equipment lookup and the
     * update filter both use it.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public boolean updateSparePart(EquipmentSparePartEntity sparePart) {
        if (sparePart.getShipId() == null || StringUtils.isAnyBlank(sparePart.getProductCode(), sparePart.getModel(), sparePart.getPartNumber())) {
            throw new RuntimeException("Mandatory fields (productCode, model, partNumber) cannot be empty");
        }
        // Equipment must exist for the ship, product code and model. The first row's serial number
        // is the one used for every Redis write in this call.
        final List<EquipmentDetailEntity> equipmentDetailEntities = detailService.getByModel(sparePart.getShipId(), sparePart.getProductCode(), sparePart.getModel());
        if(equipmentDetailEntities.isEmpty()){
            throw new RuntimeException("equipment not exist");
        }

        // The stored record is read before the update, so its plate drawing number and old drawing
        // can be compared with the incoming values.
        EquipmentSparePartEntity dbSparePart = getSparePart(sparePart.getShipId(), sparePart.getProductCode(), sparePart.getModel(), sparePart.getPartNumber());
        if (dbSparePart == null) {
            throw new RuntimeException("spare part not exist");
        }
        // The four key fields form the filter, so the update touches only the record found above.
        LambdaUpdateWrapper<EquipmentSparePartEntity> wrapper = new LambdaUpdateWrapper<EquipmentSparePartEntity>()
                .eq(EquipmentSparePartEntity::getShipId, sparePart.getShipId())
                .eq(ProductSparePartEntity::getProductCode, sparePart.getProductCode())
                .eq(ProductSparePartEntity::getModel, sparePart.getModel())
                .eq(ProductSparePartEntity::getPartNumber, sparePart.getPartNumber());
        boolean result = update(sparePart, wrapper);
        if (result) {
            // Sibling parts are synced only when the stored record has a plate drawing number and
            // the drawing changed. For example, if P1, P2 and P3 share plate drawing D and P1's
            // drawing changes, P2 and P3 receive the new drawing too.
            if (StringUtils.isNotEmpty(dbSparePart.getPlateDrawingNumber()) && !Objects.equals(sparePart.getDrawing(), dbSparePart.getDrawing())) {
                updateSparePartDrawing(sparePart, equipmentDetailEntities.get(0).getSerialNumber());
            }
            // State code 2 is pushed for the edited part on every successful update, whether or
            // not siblings were synced.
            EquipmentRedisUtil.setEquipmentSparePartState(sparePart, equipmentDetailEntities.get(0).getSerialNumber(), 2);
        }
        return result;
    }

    /**
     * Finds the other parts under the same ship, product code and model whose plate drawing number
     * equals the incoming one. The edited part number is excluded because the main update already
     * saved it.
     */
    private void updateSparePartDrawing(EquipmentSparePartEntity sparePart, String serialNumber) {
        List<EquipmentSparePartEntity> bro = lambdaQuery()
                .eq(EquipmentSparePartEntity::getShipId, sparePart.getShipId())
                .eq(ProductSparePartEntity::getProductCode, sparePart.getProductCode())
                .eq(ProductSparePartEntity::getModel, sparePart.getModel())
                .eq(ProductSparePartEntity::getPlateDrawingNumber, sparePart.getPlateDrawingNumber())
                .ne(ProductSparePartEntity::getPartNumber, sparePart.getPartNumber())
                .list();
        // With no siblings, nothing is written to the database or to Redis.
        if (bro.isEmpty()) {
            return;
        }
        // Each sibling gets the new drawing and a state-2 Redis push before the batch write. The
        // Redis entries are written even if the later batch write fails.
        for (EquipmentSparePartEntity entity : bro) {
            entity.setDrawing(sparePart.getDrawing());
            EquipmentRedisUtil.setEquipmentSparePartState(entity, serialNumber, 2);
        }
        // Writes the changed siblings through the mapper's insert-or-update batch, which is the
        // same call the public batch method uses.
        insertOrUpdateBatch(bro);
    }

    /**
     * Renames the product on every part of the ship's product code and model at once. No fields
     * are checked, and the result is the update's boolean.
     */
    @Override
    public boolean updateProductName(Long shipId, String productCode, String model, String productName) {
        LambdaUpdateWrapper<EquipmentSparePartEntity> wrapper = new LambdaUpdateWrapper<EquipmentSparePartEntity>()
                .eq(EquipmentSparePartEntity::getShipId, shipId)
                .eq(ProductSparePartEntity::getProductCode, productCode)
                .eq(ProductSparePartEntity::getModel, model)
                .set(ProductSparePartEntity::getProductName, productName);
        return update(wrapper);
    }

    /**
     * Not transactional. Blank key fields throw an exception, while a missing record returns false
     * without deleting anything.
     */
    @Override
    public boolean deleteSparePart(Long shipId, String productCode, String model, String partNumber) {
        if (StringUtils.isAnyBlank(productCode, model, partNumber)) {
            throw new RuntimeException("Delete parameters (productCode, model, partNumber) cannot be empty");
        }
        // The full record is loaded before removal so that Redis can receive the deleted part's
        // fields with state 3.
        EquipmentSparePartEntity entity = getSparePart(shipId, productCode, model, partNumber);
        if (entity == null) {
            return false;
        }
        boolean result = remove(new LambdaQueryWrapper<EquipmentSparePartEntity>()
                .eq(EquipmentSparePartEntity::getShipId, shipId)
                .eq(ProductSparePartEntity::getProductCode, productCode)
                .eq(ProductSparePartEntity::getModel, model)
                .eq(ProductSparePartEntity::getPartNumber, partNumber));
        if (result) {
            List<EquipmentDetailEntity> equipmentDetailEntities = detailService.getByModel(shipId, productCode, model);
            // If the equipment is already gone, only an error is logged and the method still
            // returns true, because the database delete did succeed.
            if (equipmentDetailEntities.isEmpty()) {
                log.error("equipment not exist");
            } else {
                EquipmentRedisUtil.setEquipmentSparePartState(entity, equipmentDetailEntities.get(0).getSerialNumber(), 3);
            }
        }
        return result;
    }

    /**
     * Product code is matched as a prefix through likeRight, so code AB also removes parts under
     * AB01 and AB-X that have the same ship and belongToModel. Redis is not updated.
     */
    @Override
    public boolean deleteSparePart(Long shipId, String productCode, String belongToModel) {
        return remove(new LambdaQueryWrapper<EquipmentSparePartEntity>()
                .eq(EquipmentSparePartEntity::getShipId, shipId)
                .likeRight(ProductSparePartEntity::getProductCode, productCode)
                .eq(ProductSparePartEntity::getBelongToModel, belongToModel));
    }

    /**
     * Fills the same defaults as single add but skips the duplicate pre-check and relies on the
     * database key instead. A duplicate throws DuplicateKeyException, which is turned into a plain
     * RuntimeException, and the transaction rolls back the whole batch.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Boolean batchInsert(List<EquipmentSparePartEntity> list) {
        try {
            // One snowflake instance serves the whole loop, so the item codes in a batch come from
            // a single generator.
            Snowflake snowflake = IdUtil.getSnowflake();
            for (EquipmentSparePartEntity sparePart : list) {
                if (sparePart.getActive() == null) {
                    sparePart.setActive(true);
                }
                if (sparePart.getItemId() == null) {
                    sparePart.setItemId(IdGenerator.getInstance().nextId());
                }
                if (sparePart.getItemCode() == null) {
                    sparePart.setItemCode(snowflake.nextIdStr());
                }
            }
            return saveBatch(list);
        } catch (DuplicateKeyException e) {
            throw new RuntimeException("duplicate key");
        }
    }

    /**
     * The mapper returns purchase rows joined with equipment information. On-board stock is then
     * fetched once for all item ids on the page and matched per record by ship id and item id.
     */
    @Override
    public Page<EquipmentSparePartVo> getForPurchaseWithEquip(EquipmentSparePartQuery query) {
        if (query.getShipId() == null) {
            throw new RuntimeException("shipId cannot be empty");
        }
        Page<EquipmentSparePartVo> page = new Page<>(query.getPageNum(), query.getPageSize());
        Page<EquipmentSparePartVo> result = baseDao.getForPurchaseWithEquipInfo(page, query);
        List<EquipmentSparePartVo> records = result.getRecords();
        if(!CollectionUtils.isEmpty(records)){
            List<Long> itemId = records.stream().map(EquipmentSparePartVo::getItemId).collect(Collectors.toList());
            // One inventory call per page, not per record. Each record then scans the returned
            // list linearly.
            List<SparePartsInventoryVo> sparePartsInventoryVos = inventoryService.selectOne(query.getShipId(), itemId);
            for (EquipmentSparePartVo record : records) {
                final SparePartsInventoryVo sparePartsInventoryVo = sparePartsInventoryVos.stream().filter(sp -> record.getShipId().equals(sp.getShipId()) && record.getItemId().equals(sp.getItemId())).findFirst().orElse(null);
                //如果没有零件库存，默认是0
                record.setROB(sparePartsInventoryVo == null ? 0L : sparePartsInventoryVo.getRob().longValue());
            }
        }
        return result;
    }

    /**
     * The same stock enrichment as the variant with equipment information, applied to the mapper's
     * plain purchase query. With 20 records and stock rows for only 15 item ids, the other 5 show
     * 0.
     */
    @Override
    public Page<EquipmentSparePartVo> getForPurchase(EquipmentSparePartQuery query) {
        if (query.getShipId() == null) {
            throw new RuntimeException("shipId cannot be empty");
        }
        Page<EquipmentSparePartVo> page = new Page<>(query.getPageNum(), query.getPageSize());
        Page<EquipmentSparePartVo> result = baseDao.getForPurchase(page, query);
        List<EquipmentSparePartVo> records = result.getRecords();
        if(!CollectionUtils.isEmpty(records)){
            List<Long> itemId = records.stream().map(EquipmentSparePartVo::getItemId).collect(Collectors.toList());
            List<SparePartsInventoryVo> sparePartsInventoryVos = inventoryService.selectOne(query.getShipId(), itemId);
            for (EquipmentSparePartVo record : records) {
                final SparePartsInventoryVo sparePartsInventoryVo = sparePartsInventoryVos.stream().filter(sp -> record.getShipId().equals(sp.getShipId()) && record.getItemId().equals(sp.getItemId())).findFirst().orElse(null);
                //如果没有零件库存，默认是0
                record.setROB(sparePartsInventoryVo == null ? 0L : sparePartsInventoryVo.getRob().longValue());
            }
        }
        return result;
    }

    /**
     * Returns null for an empty id list or a missing ship id, but an empty map when nothing is
     * found, so callers must handle both.
     */
    @Override
    public Map<Long, EquipmentSparePartVo> getBatchItem(List<Long> ids, Long shipId) {
        if(CollectionUtils.isEmpty(ids) || shipId == null){
            return null;
        }
        EquipmentSparePartQuery query = new EquipmentSparePartQuery();
        query.setItemIds(ids);
        query.setShipId(shipId);
        // The page size equals the number of ids, so one page can hold every requested item.
        query.setPageSize(ids.size());
        Page<EquipmentSparePartVo>  retPage = getForPurchase(query);
        if (retPage == null || CollectionUtils.isEmpty(retPage.getRecords())) {
            log.error("can not find spare part");
            return new HashMap<>();
        }
        List<EquipmentSparePartVo> itemVoList = retPage.getRecords();
        // Keyed by item id. Two records with the same item id would make toMap throw
        // IllegalStateException.
        return itemVoList.stream().collect(java.util.stream.Collectors.toMap(EquipmentSparePartEntity::getItemId,it->it));
    }

    /**
     * 根据设备信息删除零备件信息
     * @param list 设备信息列表
     * @return 删除是否成功
     */
    @Override
    public Boolean deleteByEquipment(List<EquipmentDetailEntity> list) {
        // Hands the whole equipment list to the mapper in one call and returns its result
        // unchanged.
        return baseDao.deleteByEquipment(list);
    }

    /**
     * 根据设备信息查询设备下的零备件
     * @param shipId 船舶ID
     * @param productCode 产品代码
     * @param productModel 产品型号
     * @return 零备件列表
     */
    @Override
    public List<EquipmentSparePartEntity> getByEquipment(Long shipId, String productCode, String productModel) {
        // Matches on ship id, product code and model only, so every part number under that
        // equipment is returned.
        return lambdaQuery()
                .eq(EquipmentSparePartEntity::getShipId,shipId)
                .eq(ProductSparePartEntity::getProductCode,productCode)
                .eq(ProductSparePartEntity::getModel,productModel)
                .list();
    }

    /**
     * Used by the drawing sync above as well as by outside callers, and returns the mapper's
     * count.
     */
    @Override
    public Integer insertOrUpdateBatch(List<EquipmentSparePartEntity> list) {
        return baseDao.insertOrUpdateBatch(list);
    }

    /**
     * No ship filter: the match is on item id alone, which may span ships.
     */
    @Override
    public List<EquipmentSparePartEntity> getBatchByItemIds(List<Long> itemIds) {
        return lambdaQuery().in(EquipmentSparePartEntity::getItemId, itemIds).list();
    }

    /**
     * Moves every part of the ship and product code from the old model to the new one with a
     * single update statement. Redis is not touched.
     */
    @Override
    public boolean updateModel(EquipmentDetailUpdateDto dto) {
        LambdaUpdateWrapper<EquipmentSparePartEntity> updateWrapper = new LambdaUpdateWrapper<EquipmentSparePartEntity>()
                .eq(EquipmentSparePartEntity::getShipId, dto.getShipId())
                .eq(ProductSparePartEntity::getProductCode, dto.getProductCode())
                .eq(ProductSparePartEntity::getModel, dto.getOldModel())
                .set(ProductSparePartEntity::getModel, dto.getModel());
        return update(updateWrapper);
    }
}
