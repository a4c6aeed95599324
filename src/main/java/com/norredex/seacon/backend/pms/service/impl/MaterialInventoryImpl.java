/*
 * Keeps stock rows per material, ship and room, shelf and box, where a null location part matches
 * only a null column. Storage, outbound, freeze and relocation paths lock the material and ship
 * through lockKey and recompute quantities and before/after balances in memory. They then write
 * the rows, followed by history records through recordService, and send the changed rows to the
 * base target through sendUtil. Storage first runs matchMaterialItems, which can repoint a request
 * to another or a newly created material item, so the lock is also taken for the new id. The other
 * methods page, sum, read or directly write rows.
 */
package com.norredex.seacon.backend.pms.service.impl;

import cn.hutool.core.collection.CollUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.norredex.common.core.exception.DataException;
import com.norredex.common.core.utils.SecurityUtil;
import com.norredex.common.redis.service.DistributedLock;
import com.norredex.seacon.backend.pms.constants.InventoryConstants;
import com.norredex.seacon.backend.pms.dao.MaterialInventoryMapper;
import com.norredex.seacon.backend.pms.dao.MaterialInventoryRecordMapper;
import com.norredex.seacon.backend.pms.dto.MaterialInventoryDetailsDto;
import com.norredex.seacon.backend.pms.dto.MaterialInventoryDto;
import com.norredex.seacon.backend.pms.dto.MaterialInventoryListDto;
import com.norredex.seacon.backend.pms.dto.MaterialInventoryOutboundDto;
import com.norredex.seacon.backend.pms.dto.MaterialInventoryRecordDto;
import com.norredex.seacon.backend.pms.dto.MaterialInventoryStorageDto;
import com.norredex.seacon.backend.pms.entity.MaterialInventoryEntity;
import com.norredex.seacon.backend.pms.entity.MaterialInventoryRecordEntity;
import com.norredex.seacon.backend.pms.entity.MaterialItemEntity;
import com.norredex.seacon.backend.pms.mapstruct.MaterialInventoryConverter;
import com.norredex.seacon.backend.pms.mapstruct.MaterialItemConverter;
import com.norredex.seacon.backend.pms.query.MaterialInventoryDetailsQuery;
import com.norredex.seacon.backend.pms.query.MaterialInventoryQuery;
import com.norredex.seacon.backend.pms.service.MaterialInventoryRecordService;
import com.norredex.seacon.backend.pms.service.MaterialInventoryService;
import com.norredex.seacon.backend.pms.service.MaterialItemService;
import com.norredex.seacon.backend.pms.vo.MaterialInventoryAppPageVo;
import com.norredex.seacon.backend.pms.vo.MaterialInventoryDetailsPageVo;
import com.norredex.seacon.backend.pms.vo.MaterialInventoryPageVo;
import com.norredex.seacon.backend.pms.vo.MaterialInventoryVo;
import com.norredex.seacon.backend.system.service.ShipBaseInfoService;
import com.norredex.seacon.backend.system.trans.dto.DataTransDto;
import com.norredex.seacon.backend.system.trans.handler.SendUtil;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * <p>
 * 物资库存 服务实现类
 * </p>
 *
 */
@Service
public class MaterialInventoryImpl extends ServiceImpl<MaterialInventoryMapper, MaterialInventoryEntity> implements MaterialInventoryService {

    private final static Logger log = LoggerFactory.getLogger(MaterialInventoryImpl.class);

    /**
     * Converts between inventory entities, dtos and vos; its toDTO output is the payload of every
     * message built in sendToBase.
     */
    @Autowired
    MaterialInventoryConverter inventoryConverter;

    @Autowired
    MaterialInventoryMapper inventoryMapper;

    /**
     * Stores history records through insertBatchAndSync and insertAndSync, which are called only
     * after the inventory rows have been written in the same transaction.
     */
    @Autowired
    MaterialInventoryRecordService recordService;

    /**
     * Read directly only by freezeOutBound, to copy the balances of an earlier record for the same
     * task.
     */
    @Autowired
    private MaterialInventoryRecordMapper recordMapper;

    /**
     * Lock store shared across calls; every tryLock here passes
     * InventoryConstants.INVENTORY_LOCK_TIME, and each unlock must pass the same client id that
     * took the key.
     */
    @Autowired
    DistributedLock distributedLock;

    @Autowired
    SendUtil sendUtil;

    @Autowired
    ShipBaseInfoService shipBaseInfoService;

    /**
     * Used by the item matching to list, query, save and sync material items before storage reads
     * any stock.
     */
    @Autowired
    MaterialItemService materialItemService;

    /**
     * Default ship filter for getPage and appList; it is parsed with Long.valueOf, so a
     * non-numeric value makes those calls throw NumberFormatException whenever the query carries
     * no ship id.
     */
    @Value("${ship.code}")
    private String shipCode;

    /**
     * Message code for upserted rows, used by sendEntities, materialOutbound and both relocation
     * methods; codeDelete below is sent instead when a row is removed.
     */
    private static String code = "materialInventory";

    private static String codeDelete = "materialInventoryDelete";

    /**
     * Turns item entities into dtos for materialItemService.save and materialItemService.sync in
     * handleDifferentMaterialItems.
     */
    @Autowired
    private MaterialItemConverter itemConverter;

    /**
     * 列表分页
     *
     * @param inventoryQuery
     * @return
     */
    @Override
    public IPage<MaterialInventoryPageVo> getPage(MaterialInventoryQuery inventoryQuery) {
        int pageNum = inventoryQuery.getPageNum();
        int pageSize = inventoryQuery.getPageSize();
        Page<MaterialInventoryPageVo> page = new Page<>(pageNum, pageSize);
        // A null or empty ship list is replaced on the caller's query object itself, so the caller
        // sees the configured ship afterwards.
        if(CollUtil.isEmpty(inventoryQuery.getShipId())){
            inventoryQuery.setShipId(Arrays.asList(Long.valueOf(shipCode)));
        }
        return inventoryMapper.getReqPage(page, inventoryQuery);
    }

    /**
     * 物资入库
     *
     * @param addDto
     * @return
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public boolean materialStorage(MaterialInventoryStorageDto addDto) {
        if (addDto == null){
            log.error("Material Inventory ----> request dto is not right!");
            throw new IllegalArgumentException("Wrong input parameter!");
        }
        // The key is built before matchMaterialItems can repoint the material id, and this lock is
        // held for the whole read-modify-write so storage, outbound and relocation calls for the
        // same material and ship do not interleave.
        String key = lockKey(addDto.getMaterialId(), addDto.getShipId());
        // A fresh client id per call identifies this holder; both the original and any matched key
        // are taken and released with it.
        String clientId = UUID.randomUUID().toString();
        String matchedKey = null;
        List<MaterialInventoryEntity> materialInventoryEntities = new ArrayList<>();
        List<MaterialInventoryRecordDto> materialInventoryRecordDtos = new ArrayList<>();
        try {
            // A failed tryLock throws, which rolls the transaction back; the finally block still
            // calls unLock for this key, and any error from that is only logged.
            if (!distributedLock.tryLock(key, clientId, InventoryConstants.INVENTORY_LOCK_TIME)) {
                log.info("lock failed, file_id:" + clientId);
                throw new RuntimeException("Locking failed!");
            }
            matchMaterialItems(addDto);
            // matchMaterialItems may have set another material id on addDto, so the key is
            // rebuilt; when it differs the second lock is taken and kept in matchedKey for
            // release. Example: item 5 repointed to item 12 on ship 9 holds both material::5:9 and
            // material::12:9.
            String newKey = lockKey(addDto.getMaterialId(), addDto.getShipId());
            if (!newKey.equals(key)) {
                if (!distributedLock.tryLock(newKey, clientId, InventoryConstants.INVENTORY_LOCK_TIME)) {
                    log.info("lock failed, file_id:" + clientId);
                    throw new RuntimeException("Locking failed!");
                }
                matchedKey = newKey;
            }
            // warehousing reads and adds stock under the possibly repointed material id, so
            // quantities land on the matched item's rows.
            List<MaterialInventoryListDto> warehousing = warehousing(addDto);
            warehousing.forEach(item -> {
                MaterialInventoryEntity entity = item.getEntity();
                entity.setFreezeQuantity(BigDecimal.ZERO);
                materialInventoryEntities.add(entity);
                // Storage records carry operation status "0", the line's own quantity and the
                // before/after balances from warehousing; the outbound order number goes into the
                // requisition slot and no task number is set.
                MaterialInventoryRecordDto record = getRecord(entity.getShipId(), entity.getMaterialId(), item.getQuantity(), item.getPoNo(), item.getOutboundOrderNumber(), "0", item.getInboundType(), item.getRemarks(), entity.getRoomNo(), entity.getShelfNo(), entity.getBoxNo(), null, item.getInitialRob(), item.getAfterRob(), item.getSpecification(), item.getUnitPrice(), item.getBrandManufacturer());
                materialInventoryRecordDtos.add(record);
            });
            // Because of the &&, records are inserted only when the row batch succeeded; a false
            // result from either call throws so the whole transaction rolls back.
            boolean success = saveOrUpdateBatch(materialInventoryEntities) && recordService.insertBatchAndSync(materialInventoryRecordDtos);
            if(!success){
                throw new RuntimeException("Failed to change material inventory!");
            }
        } finally {
            // 释放锁
            unLock(key, clientId);
            if (matchedKey != null) {
                unLock(matchedKey, clientId);
            }
        }
        // Reached only when nothing threw; a row touched by several detail lines is listed once
        // per line, so it can be sent more than once.
        sendEntities(materialInventoryEntities);
        return true;
    }

    /**
     * 物资列表入库
     *
     * @param addDto
     * @return
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public boolean materialStorageList(List<MaterialInventoryStorageDto> addDto) {
        // Maps each held key to the client id used to take it, so the finally block releases
        // exactly the locks acquired, even when a later tryLock fails part way through.
        Map<String, String> lockInfo = new HashMap<>();
        List<MaterialInventoryEntity> materialInventoryEntities = new ArrayList<>();
        List<MaterialInventoryRecordDto> materialInventoryRecordDtos = new ArrayList<>();
        // The check comes after the maps are created but before any lock is taken, so a null list
        // throws without entering the try block.
        if (addDto == null){
            log.error("Material Inventory ----> request dto is not right!");
            throw new IllegalArgumentException("Wrong input parameter!");
        }
        try {
            // 一次性收集所有需要的锁（去重）
            Set<String> requiredLocks = addDto.stream()
                    .map(dto -> lockKey(dto.getMaterialId(), dto.getShipId()))
                    .collect(Collectors.toSet());

            // 获取所有锁
            for (String lockKey : requiredLocks) {
                // Each distinct key gets its own client id. Keys come from a HashSet, so the order
                // in which locks are taken is not fixed.
                String clientId = UUID.randomUUID().toString();
                if (!distributedLock.tryLock(lockKey, clientId, InventoryConstants.INVENTORY_LOCK_TIME)) {
                    throw new RuntimeException("无法获取锁: " + lockKey);
                }
                lockInfo.put(lockKey, clientId);
            }
            // Same as the single case. Each dto may have its material id replaced before its stock
            // is looked up, so the replaced ids are locked as well.
            matchMaterialItems(addDto);
            for (MaterialInventoryStorageDto dto : addDto) {
                String lockKey = lockKey(dto.getMaterialId(), dto.getShipId());
                // Keys already held, from the first pass or from an earlier dto in this loop, are
                // skipped, so no key is locked twice by this call.
                if (lockInfo.containsKey(lockKey)) {
                    continue;
                }
                String clientId = UUID.randomUUID().toString();
                if (!distributedLock.tryLock(lockKey, clientId, InventoryConstants.INVENTORY_LOCK_TIME)) {
                    throw new RuntimeException("无法获取锁: " + lockKey);
                }
                lockInfo.put(lockKey, clientId);
            }
            // Rows for all dtos are built first and written in one batch at the end; each dto's
            // warehousing reads the stored rows, not rows built in memory for earlier dtos of this
            // list.
            for (MaterialInventoryStorageDto materialInventoryStorageDto : addDto) {
                List<MaterialInventoryListDto> warehousing = warehousing(materialInventoryStorageDto);
                warehousing.forEach(item -> {
                    MaterialInventoryEntity entity = item.getEntity();
                    entity.setFreezeQuantity(BigDecimal.ZERO);
                    materialInventoryEntities.add(entity);
                    MaterialInventoryRecordDto record = getRecord(entity.getShipId(), entity.getMaterialId(), item.getQuantity(), item.getPoNo(), item.getOutboundOrderNumber(), "0", item.getInboundType(), item.getRemarks(), entity.getRoomNo(), entity.getShelfNo(), entity.getBoxNo(), null, item.getInitialRob(), item.getAfterRob(), item.getSpecification(), item.getUnitPrice(), item.getBrandManufacturer());
                    materialInventoryRecordDtos.add(record);
                });
            }
            boolean success = saveOrUpdateBatch(materialInventoryEntities) && recordService.insertBatchAndSync(materialInventoryRecordDtos);
            if(!success){
                throw new RuntimeException("Failed to change material inventory!");
            }

        } finally {
            // 释放所有已获取的锁
            for (Map.Entry<String, String> entry : lockInfo.entrySet()) {
                unLock(entry.getKey(), entry.getValue());
            }
        }
        // As in the single case, messages go out only after the locks are released and only when
        // no exception was thrown.
        sendEntities(materialInventoryEntities);
        return true;
    }

    /**
     * 物资出库
     *
     * @param outboundDto
     * @return
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public boolean materialOutbound(MaterialInventoryOutboundDto outboundDto) {
        if (outboundDto == null){
            log.error("Material Inventory ----> request dto is not right!");
            throw new IllegalArgumentException("Wrong input parameter!");
        }
        // Outbound does not run matchMaterialItems, so the request's material id is both locked
        // and used as given.
        String key = lockKey(outboundDto.getMaterialId(), outboundDto.getShipId());
        String clientId = UUID.randomUUID().toString();
        try {
            if (!distributedLock.tryLock(key, clientId, InventoryConstants.INVENTORY_LOCK_TIME)) {
                log.info("lock failed, file_id:" + clientId);
                throw new RuntimeException("Locking failed!");
            }
            // outBound throws when no row matches the exact location or the stock is too low;
            // nothing has been written yet at that point.
            MaterialInventoryListDto materialInventoryListDto = outBound(outboundDto);
            MaterialInventoryEntity entity = materialInventoryListDto.getEntity();
            // The record's quantity is the requested amount and its balances come from outBound,
            // which here honours a positive initStock on the request; the list path resets that
            // field to zero first.
            MaterialInventoryRecordDto record = getRecord(entity.getShipId(), entity.getMaterialId(), outboundDto.getQuantity(), "", "", "1", materialInventoryListDto.getInboundType(), materialInventoryListDto.getRemarks(), entity.getRoomNo(), entity.getShelfNo(), entity.getBoxNo(), outboundDto.getTaskNumber(), materialInventoryListDto.getInitialRob(), materialInventoryListDto.getAfterRob(), entity.getSpecification(), entity.getUnitPrice(), entity.getBrandManufacturer());
            boolean success = updateById(entity) && recordService.insertAndSync(record);
            if(!success){
                throw new RuntimeException("Failed to change material inventory!");
            }
            // Unlike the storage paths, this message is sent inside the try, before the lock is
            // released.
            sendToBase(inventoryConverter.toDTO(entity),code);
            return true;
        } finally {
            // 释放锁
            unLock(key, clientId);
        }
    }

    /**
     * 物资列表出库
     *
     * @param outboundDto
     * @return
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public boolean materialOutboundList(List<MaterialInventoryOutboundDto> outboundDto) {
        // Type "1" routes every item through outBound, and the empty freeze type makes each record
        // keep the item's inbound type as its operation type.
        List<MaterialInventoryEntity> materialInventoryEntities = materialOutboundListMethod(outboundDto, "1", "");
        sendEntities(materialInventoryEntities);
        return true;
    }

    /**
     * Type "7" routes every item through freezeOutBound with the given freezeType; the changed
     * rows are sent only after all of them were written.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public boolean freezeMaterialList(List<MaterialInventoryOutboundDto> outboundDto, String freezeType) {
        List<MaterialInventoryEntity> materialInventoryEntities = materialOutboundListMethod(outboundDto, "7", freezeType);
        sendEntities(materialInventoryEntities);
        return true;
    }

    /**
     * 物资列表出库，不发送到base端
     *
     * @param outboundDto
     * @return
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public List<MaterialInventoryEntity> materialOutboundListNoSend(List<MaterialInventoryOutboundDto> outboundDto) {
        // Same stock changes as materialOutboundList, but the rows are returned unsent, so the
        // caller decides when to send them, for example through sendEntities.
        return materialOutboundListMethod(outboundDto, "1", "");
    }

    /**
     * Same freeze changes as freezeMaterialList, with the rows returned unsent to the caller.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public List<MaterialInventoryEntity> freezeMaterialListNoSend(List<MaterialInventoryOutboundDto> outboundDto, String freezeType) {
        return materialOutboundListMethod(outboundDto, "7", freezeType);
    }

    /**
     * Finds the row for a material, ship and exact location, or null when none matches. Each null
     * location part adds IS NULL instead of an equality, so a null box matches only rows with no
     * box. It goes through selectOne, so the query expects at most one row per location.
     */
    public MaterialInventoryEntity selectInventory(Long materialId, Long shipId, Long roomNo, Long shelfNo, Long boxNo) {
        LambdaQueryWrapper<MaterialInventoryEntity> queryWrapper = new LambdaQueryWrapper<MaterialInventoryEntity>()
                                                                    .eq(MaterialInventoryEntity::getMaterialId, materialId)
                                                                    .eq(MaterialInventoryEntity::getShipId, shipId)
                                                                    .eq(roomNo != null, MaterialInventoryEntity::getRoomNo, roomNo)
                                                                    .isNull(roomNo == null, MaterialInventoryEntity::getRoomNo)
                                                                    .eq(shelfNo != null, MaterialInventoryEntity::getShelfNo, shelfNo)
                                                                    .isNull(shelfNo == null, MaterialInventoryEntity::getShelfNo)
                                                                    .eq(boxNo != null, MaterialInventoryEntity::getBoxNo, boxNo)
                                                                    .isNull(boxNo == null, MaterialInventoryEntity::getBoxNo);
        return inventoryMapper.selectOne(queryWrapper);
    }

    /**
     * Same filter as the five-argument selectInventory, but returns every matching row instead of
     * at most one.
     */
    public List<MaterialInventoryEntity> selectInventorys(Long materialId, Long shipId, Long roomNo, Long shelfNo, Long boxNo) {
        LambdaQueryWrapper<MaterialInventoryEntity> queryWrapper = new LambdaQueryWrapper<MaterialInventoryEntity>()
                .eq(MaterialInventoryEntity::getMaterialId, materialId)
                .eq(MaterialInventoryEntity::getShipId, shipId)
                .eq(roomNo != null, MaterialInventoryEntity::getRoomNo, roomNo)
                .isNull(roomNo == null, MaterialInventoryEntity::getRoomNo)
                .eq(shelfNo != null, MaterialInventoryEntity::getShelfNo, shelfNo)
                .isNull(shelfNo == null, MaterialInventoryEntity::getShelfNo)
                .eq(boxNo != null, MaterialInventoryEntity::getBoxNo, boxNo)
                .isNull(boxNo == null, MaterialInventoryEntity::getBoxNo);
        return inventoryMapper.selectList(queryWrapper);
    }

    /**
     * Builds a record dto from its arguments and saves nothing. The fifth argument fills
     * requisitionNo and the fourth poNo; storage passes an outbound order number as requisitionNo,
     * while outbound and relocation pass empty strings for both.
     */
    public MaterialInventoryRecordDto getRecord(Long shipId, Long materialId, BigDecimal quantity, String poNo, String requisitionNo, String operationStatus, String operationType, String remarks, Long roomId, Long shelfId, Long boxId, String taskNumber, BigDecimal initialRob, BigDecimal afterRob, String specification, BigDecimal unitPrice, String brandManufacturer) {
        MaterialInventoryRecordDto materialInventoryRecordDto = new MaterialInventoryRecordDto();
        materialInventoryRecordDto.setShipId(shipId);
        materialInventoryRecordDto.setMaterialId(materialId);
        materialInventoryRecordDto.setQuantity(quantity);
        materialInventoryRecordDto.setRequisitionNo(requisitionNo);
        materialInventoryRecordDto.setPoNo(poNo);
        materialInventoryRecordDto.setRoomNo(roomId);
        materialInventoryRecordDto.setShelfNo(shelfId);
        materialInventoryRecordDto.setBoxNo(boxId);
        materialInventoryRecordDto.setOperationStatus(operationStatus);
        materialInventoryRecordDto.setOperationType(operationType);
        materialInventoryRecordDto.setRemarks(remarks);
        materialInventoryRecordDto.setTaskNumber(taskNumber);
        materialInventoryRecordDto.setInitialRob(initialRob);
        materialInventoryRecordDto.setAfterRob(afterRob);
        materialInventoryRecordDto.setSpecification(specification);
        materialInventoryRecordDto.setUnitPrice(unitPrice);
        materialInventoryRecordDto.setBrandManufacturer(brandManufacturer);
        return materialInventoryRecordDto;
    }

    @Override
    public List<MaterialInventoryVo> select(Long shipId, List<Long> materialId) {
        // Sums quantity per material over all locations of the ship; freeze quantity is not
        // counted. Example: material 3 with rows of 4 and 6 yields one vo with quantity 10.
        // Materials with no rows are absent rather than zero, and the result order follows the
        // grouping map.
        LambdaQueryWrapper<MaterialInventoryEntity> queryWrapper = new LambdaQueryWrapper<MaterialInventoryEntity>().eq(MaterialInventoryEntity::getShipId, shipId).in(MaterialInventoryEntity::getMaterialId, materialId);
        List<MaterialInventoryEntity> inventoryEntityList = inventoryMapper.selectList(queryWrapper);
        return inventoryEntityList.stream()
                .filter(Objects::nonNull)
                .collect(Collectors.groupingBy(
                        MaterialInventoryEntity::getMaterialId,
                        Collectors.reducing(
                                BigDecimal.ZERO,
                                MaterialInventoryEntity::getQuantity,
                                BigDecimal::add
                        )
                ))
                .entrySet().stream()
                .map(entry -> {
                    MaterialInventoryVo vo = new MaterialInventoryVo();
                    vo.setShipId(shipId);
                    vo.setMaterialId(entry.getKey());
                    vo.setQuantity(entry.getValue());
                    return vo;
                })
                .collect(Collectors.toList());
    }

    @Override
    public IPage<MaterialInventoryDetailsPageVo> detailsPage(MaterialInventoryDetailsQuery detailsQuery) {
        // Both ids are required; they scope both the deletion call below and the page query.
        if (detailsQuery.getShipId() == null || detailsQuery.getMaterialId() == null){
            throw new IllegalArgumentException("Wrong input parameter!");
        }
        //删除库存为零的数据
        inventoryMapper.deleteZeroQuantity(detailsQuery.getShipId(), detailsQuery.getMaterialId());
        int pageNum = detailsQuery.getPageNum();
        int pageSize = detailsQuery.getPageSize();
        Page<MaterialInventoryDetailsPageVo> page = new Page<>(pageNum, pageSize);
        return inventoryMapper.detailsPage(page, detailsQuery);
    }

    @Override
    public List<MaterialInventoryDetailsPageVo> detailsList(MaterialInventoryDetailsQuery detailsQuery) {
        if (detailsQuery.getShipId() == null || detailsQuery.getMaterialId() == null){
            throw new IllegalArgumentException("Wrong input parameter!");
        }
        // Unlike detailsPage, this list issues no deletion first.
        return inventoryMapper.listDetails(detailsQuery);
    }

    @Override
    public MaterialInventoryVo selectInventory(MaterialInventoryDto inventoryDto) {
        // Same exact-location matching as the five-argument selectInventory, with the location
        // taken from the dto.
        LambdaQueryWrapper<MaterialInventoryEntity> queryWrapper = new LambdaQueryWrapper<MaterialInventoryEntity>()
                .eq(MaterialInventoryEntity::getMaterialId, inventoryDto.getMaterialId())
                .eq(MaterialInventoryEntity::getShipId, inventoryDto.getShipId())
                .eq(inventoryDto.getRoomNo() != null, MaterialInventoryEntity::getRoomNo, inventoryDto.getRoomNo())
                .isNull(inventoryDto.getRoomNo() == null, MaterialInventoryEntity::getRoomNo)
                .eq(inventoryDto.getShelfNo() != null, MaterialInventoryEntity::getShelfNo, inventoryDto.getShelfNo())
                .isNull(inventoryDto.getShelfNo() == null, MaterialInventoryEntity::getShelfNo)
                .eq(inventoryDto.getBoxNo() != null, MaterialInventoryEntity::getBoxNo, inventoryDto.getBoxNo())
                .isNull(inventoryDto.getBoxNo() == null, MaterialInventoryEntity::getBoxNo);
        MaterialInventoryEntity inventoryEntity = inventoryMapper.selectOne(queryWrapper);
        // With no stored row, a zero-quantity entity is built only for the returned vo; it is
        // neither saved nor given an id.
        if (inventoryEntity == null){
            inventoryEntity = new MaterialInventoryEntity();
            inventoryEntity.setMaterialId(inventoryDto.getMaterialId());
            inventoryEntity.setShipId(inventoryDto.getShipId());
            inventoryEntity.setRoomNo(inventoryDto.getRoomNo());
            inventoryEntity.setShelfNo(inventoryDto.getShelfNo());
            inventoryEntity.setBoxNo(inventoryDto.getBoxNo());
            inventoryEntity.setQuantity(BigDecimal.ZERO);
        }
        return inventoryConverter.toVO(inventoryEntity);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public boolean updateInventory(MaterialInventoryDto inventoryDto) {
        boolean status;
        // Only the id and the target room, shelf and box are taken from the caller; material, ship
        // and quantity are overwritten from the stored row below.
        if (inventoryDto.getId() == null) {
            throw new IllegalArgumentException("Wrong input parameter!");
        }
        // Read before locking only to learn the material and ship that form the lock key; a
        // missing row leaves entity null, so the next line throws NullPointerException.
        MaterialInventoryEntity entity = this.getById(inventoryDto.getId());
        inventoryDto.setMaterialId(entity.getMaterialId());
        inventoryDto.setShipId(entity.getShipId());
        inventoryDto.setQuantity(entity.getQuantity());
        BigDecimal initStock = entity.getQuantity();
        // 检查库位是否发生变化
        boolean isLocationChanged = !Objects.equals(entity.getRoomNo(), inventoryDto.getRoomNo()) ||
                !Objects.equals(entity.getShelfNo(), inventoryDto.getShelfNo()) ||
                !Objects.equals(entity.getBoxNo(), inventoryDto.getBoxNo());

        // This is the same key that storage and outbound take for the same material and ship.
        String lockKey = lockKey(inventoryDto.getMaterialId(), inventoryDto.getShipId());
        String clientId = UUID.randomUUID().toString();
        try {
            if (!distributedLock.tryLock(lockKey, clientId, InventoryConstants.INVENTORY_LOCK_TIME)) {
                log.info("lock failed, file_id:" + clientId);
                throw new RuntimeException("Locking failed!");
            }
            // Re-read under the lock, so the moved quantity and initStock reflect any change made
            // while waiting for it.
            entity = this.getById(inventoryDto.getId());
            inventoryDto.setQuantity(entity.getQuantity());
            initStock = entity.getQuantity();
            // 查找是否存在相同物资、船舶和新库位组合的记录
            MaterialInventoryEntity inventoryEntity = inventoryMapper.selectOne(new LambdaQueryWrapper<MaterialInventoryEntity>()
                    .eq(MaterialInventoryEntity::getMaterialId, inventoryDto.getMaterialId())
                    .eq(MaterialInventoryEntity::getShipId, inventoryDto.getShipId())
                    .eq(inventoryDto.getRoomNo() != null, MaterialInventoryEntity::getRoomNo, inventoryDto.getRoomNo())
                    .isNull(inventoryDto.getRoomNo() == null, MaterialInventoryEntity::getRoomNo)
                    .eq(inventoryDto.getShelfNo() != null, MaterialInventoryEntity::getShelfNo, inventoryDto.getShelfNo())
                    .isNull(inventoryDto.getShelfNo() == null, MaterialInventoryEntity::getShelfNo)
                    .eq(inventoryDto.getBoxNo() != null, MaterialInventoryEntity::getBoxNo, inventoryDto.getBoxNo())
                    .isNull(inventoryDto.getBoxNo() == null, MaterialInventoryEntity::getBoxNo));
            status = false;
            // No row at the new location: the dto, now carrying the stored material, ship and
            // quantity, is converted and written under its own id, so the row moves in place. Its
            // new-location record then reads 0→n, since the row's quantity equals the moved
            // amount.
            if (inventoryEntity == null) {
                inventoryEntity = inventoryConverter.toEntity(inventoryDto);
                status = updateById(inventoryEntity);
            } else {
                // A row already exists at the new location, and the moved quantity is added to it
                // in memory. Example: moving 5 onto a row of 2 gives 7.
                BigDecimal quantity = inventoryEntity.getQuantity();
                inventoryEntity.setQuantity(quantity.add(entity.getQuantity()));
                inventoryEntity.setUpdateBy(SecurityUtil.getUserId());
                inventoryEntity.setUpdateTime(LocalDateTime.now());
                if (isLocationChanged){
                    // 更新现有记录
                    status = this.updateById(inventoryEntity);
                    // A row that still holds frozen quantity is kept with no stock instead of
                    // being deleted.
                    if (Optional.ofNullable(entity.getFreezeQuantity()).orElse(BigDecimal.ZERO).compareTo(BigDecimal.ZERO) > 0) {
                        // A copy is emptied so that entity keeps its quantity, which the records
                        // below still use as the moved amount.
                        MaterialInventoryEntity emptied = new MaterialInventoryEntity();
                        BeanUtils.copyProperties(entity, emptied);
                        emptied.setQuantity(BigDecimal.ZERO);
                        if (this.updateById(emptied)) {
                            sendToBase(inventoryConverter.toDTO(emptied), code);
                        }
                    } else {
                        log.info("库位变化且找到其他记录，删除原记录: ID={}", entity.getId());
                        // A delete message goes out only when removeById reports success; the
                        // merged target row is sent afterwards.
                        boolean deleteStatus = this.removeById(entity);
                        if (deleteStatus){
                            sendToBase(inventoryConverter.toDTO(entity), codeDelete);
                        }
                    }
                } else {
                    // 库位没有变化
                    status = true;
                }
            }
            // Runs for both branches that move stock, the in-place move and the merge, and sends
            // the target row under code.
            if (status && isLocationChanged) {
                // 发送消息到base端
                sendToBase(inventoryConverter.toDTO(inventoryEntity),code);
                // 记录原库位出库和新库位入库
                if (entity.getQuantity().compareTo(BigDecimal.ZERO) > 0) {
                    // initStock equals the moved quantity, so the old location always reads n→0
                    // and the new one goes from its prior quantity to that plus n. Example: 5 moved
                    // onto 2 gives 5→0 out and 2→7 in. Nothing is recorded when the moved quantity
                    // is zero.
                    MaterialInventoryRecordDto record = getRecord(inventoryEntity.getShipId(), inventoryEntity.getMaterialId(), entity.getQuantity(), "", "", "1", "10", "Warehouse location adjustment, original warehouse location materials are released from the warehouse", entity.getRoomNo(), entity.getShelfNo(), entity.getBoxNo(), null, initStock, initStock.subtract(entity.getQuantity()), entity.getSpecification(), entity.getUnitPrice(), entity.getBrandManufacturer());
                    recordService.insertAndSync(record);
                    MaterialInventoryRecordDto recordNew = getRecord(inventoryEntity.getShipId(), inventoryEntity.getMaterialId(), entity.getQuantity(), "", "", "0", "10", "Storage location adjustment, new storage location materials are received into the warehouse", inventoryDto.getRoomNo(), inventoryDto.getShelfNo(), inventoryDto.getBoxNo(), null, inventoryEntity.getQuantity().subtract(entity.getQuantity()), inventoryEntity.getQuantity(), entity.getSpecification(), entity.getUnitPrice(), entity.getBrandManufacturer());
                    recordService.insertAndSync(recordNew);
                }
            }
        } finally {
            // 释放锁
            try {
                // Released directly rather than through unLock, with the same logging of any
                // failure.
                distributedLock.unlock(lockKey, clientId);
            } catch (Exception e) {
                log.error("Failed to release distributed lock, clientId: {}", clientId, e);
            }
        }
        // status is the result of the target row update, or true when the location did not change;
        // failures that throw roll the transaction back instead.
        return status;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public boolean updateInventoryPartial(MaterialInventoryDto dto) {
        if (dto.getId() == null){
            throw new IllegalArgumentException("Wrong input parameter!");
        }

        MaterialInventoryEntity source = getById(dto.getId());
        if (source == null){ throw new IllegalArgumentException("Inventory not found!");}

        // A null or zero move quantity means the whole stock. Example: a move of 0 on a row of 8
        // moves all 8.
        BigDecimal moveQty = Optional.ofNullable(dto.getMoveQuantity()).orElse(BigDecimal.ZERO);
        if (moveQty.compareTo(BigDecimal.ZERO) == 0) moveQty = source.getQuantity();
        // Checked against the row as read before the lock is taken, and again under the lock.
        if (moveQty.compareTo(source.getQuantity()) > 0) throw new DataException("Move quantity exceeds stock!");

        boolean locationChanged = !Objects.equals(source.getRoomNo(), dto.getRoomNo()) ||
                !Objects.equals(source.getShelfNo(), dto.getShelfNo()) ||
                !Objects.equals(source.getBoxNo(), dto.getBoxNo());

        // An unchanged location returns true before any lock, read or write, whatever move
        // quantity was sent.
        if (!locationChanged) return true;

        // The key and the target lookup use the dto's material and ship, not the source row's, so
        // callers must send the same material and ship as the row being moved from.
        String lockKey = lockKey(dto.getMaterialId(), dto.getShipId());
        String clientId = UUID.randomUUID().toString();

        try {
            if (!distributedLock.tryLock(lockKey, clientId, InventoryConstants.INVENTORY_LOCK_TIME)) {
                throw new RuntimeException("Lock failed!");
            }
            source = getById(dto.getId());
            if (source == null){ throw new IllegalArgumentException("Inventory not found!");}
            // A whole-stock move is recomputed from the re-read row; an explicit quantity is kept
            // and checked again on the next line.
            if (Optional.ofNullable(dto.getMoveQuantity()).orElse(BigDecimal.ZERO).compareTo(BigDecimal.ZERO) == 0) moveQty = source.getQuantity();
            if (moveQty.compareTo(source.getQuantity()) > 0) throw new DataException("Move quantity exceeds stock!");
            MaterialInventoryEntity target = inventoryMapper.selectOne(new LambdaQueryWrapper<MaterialInventoryEntity>()
                    .eq(MaterialInventoryEntity::getMaterialId, dto.getMaterialId())
                    .eq(MaterialInventoryEntity::getShipId, dto.getShipId())
                    .eq(dto.getRoomNo() != null, MaterialInventoryEntity::getRoomNo, dto.getRoomNo())
                    .isNull(dto.getRoomNo() == null, MaterialInventoryEntity::getRoomNo)
                    .eq(dto.getShelfNo() != null, MaterialInventoryEntity::getShelfNo, dto.getShelfNo())
                    .isNull(dto.getShelfNo() == null, MaterialInventoryEntity::getShelfNo)
                    .eq(dto.getBoxNo() != null, MaterialInventoryEntity::getBoxNo, dto.getBoxNo())
                    .isNull(dto.getBoxNo() == null, MaterialInventoryEntity::getBoxNo)
            );

            // Example: source 8, move 3, target 2 gives source 8→5 and target 2→5; with no target
            // row the target goes 0→3.
            BigDecimal sourceBefore = source.getQuantity();
            BigDecimal sourceAfter = sourceBefore.subtract(moveQty);
            BigDecimal targetBefore = target == null ? BigDecimal.ZERO : target.getQuantity();
            BigDecimal targetAfter = targetBefore.add(moveQty);

            boolean success;
            // Emptying a source that holds no frozen quantity deletes the row and sends a delete
            // message instead of keeping a zero row.
            if (sourceAfter.compareTo(BigDecimal.ZERO) > 0 || Optional.ofNullable(source.getFreezeQuantity()).orElse(BigDecimal.ZERO).compareTo(BigDecimal.ZERO) > 0) {
                source.setQuantity(sourceAfter);
                success = updateById(source);
            } else {
                // removeById gets only the id; the in-memory source still holds its old quantity
                // when it is sent with codeDelete.
                success = removeById(source.getId());
                if (success){
                    sendToBase(inventoryConverter.toDTO(source), codeDelete);
                }
            }
            if (!success) throw new RuntimeException("Update source failed!");

            // A new target row takes the dto's location and the source's specification, unit price
            // and brand, with a zero freeze quantity.
            if (target == null) {
                target = new MaterialInventoryEntity();
                target.setMaterialId(dto.getMaterialId());
                target.setShipId(dto.getShipId());
                target.setRoomNo(dto.getRoomNo());
                target.setShelfNo(dto.getShelfNo());
                target.setBoxNo(dto.getBoxNo());
                target.setQuantity(targetAfter);
                target.setFreezeQuantity(BigDecimal.ZERO);
                target.setSpecification(source.getSpecification());
                target.setUnitPrice(source.getUnitPrice());
                target.setBrandManufacturer(source.getBrandManufacturer());
                success = save(target);
            } else {
                target.setQuantity(targetAfter);
                success = updateById(target);
            }
            if (!success) throw new RuntimeException("Update target failed!");

            // Sent only after both the source and the target writes succeeded.
            sendToBase(inventoryConverter.toDTO(target), code);

            // Records are inserted one at a time after the rows; both carry the move quantity and
            // the balances computed above, out from the source location and in to the target.
            recordService.insertAndSync(getRecord(source.getShipId(), source.getMaterialId(), moveQty, "", "", "1", "10", "Warehouse location adjustment, original warehouse location materials are released from the warehouse", source.getRoomNo(), source.getShelfNo(), source.getBoxNo(), null, sourceBefore, sourceAfter, source.getSpecification(), source.getUnitPrice(), source.getBrandManufacturer()));
            recordService.insertAndSync(getRecord(source.getShipId(), source.getMaterialId(), moveQty, "", "", "0", "10", "Storage location adjustment, new storage location materials are received into the warehouse", dto.getRoomNo(), dto.getShelfNo(), dto.getBoxNo(), null, targetBefore, targetAfter, source.getSpecification(), source.getUnitPrice(), source.getBrandManufacturer()));

            return true;
        } finally {
            try {
                distributedLock.unlock(lockKey, clientId);
            } catch (Exception e) {
                log.error("Unlock failed: {}", clientId, e);
            }
        }
    }

    private void sendToBase(MaterialInventoryDto materialInventoryDto, String code){
        // A null dto, ship id or row id is logged and skipped without an error, so a row that has
        // no id is never sent.
        if (materialInventoryDto == null || materialInventoryDto.getShipId() == null || materialInventoryDto.getId() == null){
            log.error("itemDto is null, dto:{}", materialInventoryDto);
            return;
        }

        DataTransDto dataTransDto = new DataTransDto();
        dataTransDto.setTargetList(Arrays.asList("base"));
        // The row id becomes the message's business id and code tells the receiver which kind of
        // change it is.
        dataTransDto.setBsId(String.valueOf(materialInventoryDto.getId()));
        dataTransDto.setCode(code);
        dataTransDto.setData(materialInventoryDto);
        sendUtil.sendMsg(dataTransDto);
    }

    public String lockKey(Long materiaId, Long shipId){
        // The format puts the literal "material:" before the two numbers, so material 5 on ship 9
        // gives "material::5:9". %d prints null as "null", so requests with null ids still get a
        // key, which they all share.
        return String.format("%s:%d:%d", "material:", materiaId, shipId);
    }

    public void unLock( String lockKey, String clientId){
        // Any exception is logged and swallowed, so a failed release never replaces the result or
        // exception of the locked work.
        try {
            distributedLock.unlock(lockKey, clientId);
        } catch (Exception e) {
            log.error("Failed to release distributed lock, clientId: {}", clientId, e);
        }
    }

    /**
     * 入库
     *
     * @param addDto
     * @return
     */
    public List<MaterialInventoryListDto> warehousing(MaterialInventoryStorageDto addDto) {
        // Each detail is one quantity for one location of the request's material; a null or empty
        // list throws before any stock is read.
        List<MaterialInventoryDetailsDto> details = addDto.getDetails();
        if (details == null || details.isEmpty()){
            log.error("Material Inventory ----> request dto is not right!");
            throw new IllegalArgumentException("Wrong input parameter!");
        }
        List<MaterialInventoryListDto> list = new ArrayList<>();
        for (int i=0; i<details.size(); i++) {
            MaterialInventoryDetailsDto inventoryDto = details.get(i);
            MaterialInventoryListDto materialInventoryAddListDto = new MaterialInventoryListDto();
            // An earlier line of this request for the same location already holds its row.
            MaterialInventoryEntity inventoryEntity = list.stream().map(MaterialInventoryListDto::getEntity)
                    .filter(e -> Objects.equals(e.getRoomNo(), inventoryDto.getRoomNo()) && Objects.equals(e.getShelfNo(), inventoryDto.getShelfNo())
                            && Objects.equals(e.getBoxNo(), inventoryDto.getBoxNo()))
                    .findFirst().orElse(null);
            // Otherwise the stored row is loaded. A reused entity is the same object, so its
            // quantity keeps accumulating across lines for that location.
            if (inventoryEntity == null) inventoryEntity = selectInventory(addDto.getMaterialId(), addDto.getShipId(), inventoryDto.getRoomNo(), inventoryDto.getShelfNo(), inventoryDto.getBoxNo());
            BigDecimal initStock = BigDecimal.ZERO;
            materialInventoryAddListDto.setInboundType(inventoryDto.getInboundType());
            materialInventoryAddListDto.setRemarks(addDto.getRemarks());
            materialInventoryAddListDto.setPoNo(addDto.getPoNo());
            materialInventoryAddListDto.setRequisitionNo(addDto.getRequisitionNo());
            materialInventoryAddListDto.setQuantity(inventoryDto.getQuantity());
            materialInventoryAddListDto.setSpecification(addDto.getSpecification());
            materialInventoryAddListDto.setUnitPrice(addDto.getUnitPrice());
            materialInventoryAddListDto.setBrandManufacturer(addDto.getBrandManufacturer());
            // No stored row: a new entity holds only the line's quantity, and initStock stays
            // zero, so its record reads 0→q.
            if (inventoryEntity == null){
                MaterialInventoryDto materialInventoryDto = new MaterialInventoryDto();
                materialInventoryDto.setMaterialId(addDto.getMaterialId());
                materialInventoryDto.setShipId(addDto.getShipId());
                materialInventoryDto.setQuantity(inventoryDto.getQuantity());
                materialInventoryDto.setRoomNo(inventoryDto.getRoomNo());
                materialInventoryDto.setBoxNo(inventoryDto.getBoxNo());
                materialInventoryDto.setShelfNo(inventoryDto.getShelfNo());
                materialInventoryDto.setUnitPrice(addDto.getUnitPrice());
                materialInventoryDto.setSpecification(addDto.getSpecification());
                materialInventoryDto.setBrandManufacturer(addDto.getBrandManufacturer());
                inventoryEntity = inventoryConverter.toEntity(materialInventoryDto);
            } else {
                // Stored row: the line's quantity is added, and the previous quantity becomes
                // initStock.
                BigDecimal quantity = inventoryEntity.getQuantity();
                initStock = quantity;
                BigDecimal newQuantity = inventoryDto.getQuantity();
                inventoryEntity.setQuantity(quantity.add(newQuantity));
                inventoryEntity.setUpdateBy(SecurityUtil.getUserId());
                inventoryEntity.setUpdateTime(LocalDateTime.now());
            }
            // 同一批次中相同库位的上一条记录，以其入库后数量作为本次初始数量
            MaterialInventoryListDto lastSameLocalDto = list.stream().filter(
                    inventoryListDto -> Objects.equals(inventoryListDto.getEntity().getRoomNo(), inventoryDto.getRoomNo())
                                        && Objects.equals(inventoryListDto.getEntity().getShelfNo(), inventoryDto.getShelfNo())
                                        && Objects.equals(inventoryListDto.getEntity().getBoxNo(), inventoryDto.getBoxNo())).reduce((first, second) -> second).orElse(null);
            // A repeated location takes the previous line's after balance as its start. Example:
            // stock 4 with lines of 3 and 2 at one location gives 4→7 then 7→9, and the entity,
            // listed twice, ends at 9.
            if (lastSameLocalDto != null){
                initStock = lastSameLocalDto.getAfterRob();
            }

            materialInventoryAddListDto.setInitialRob(initStock);
            // Every detail needs a non-null quantity, which is added to initStock here and to the
            // row above.
            materialInventoryAddListDto.setAfterRob(inventoryDto.getQuantity().add(initStock));

            materialInventoryAddListDto.setEntity(inventoryEntity);
            list.add(materialInventoryAddListDto);
        }
        return list;
    }

    /**
     * 出库常规
     *
     * @param outboundDto
     * @return
     */
    public MaterialInventoryListDto outBound(MaterialInventoryOutboundDto outboundDto) {
        MaterialInventoryListDto materialInventoryListDto = new MaterialInventoryListDto();
        // 查询库存
        MaterialInventoryEntity inventoryEntity = selectInventory(outboundDto.getMaterialId(), outboundDto.getShipId(), outboundDto.getRoomNo(), outboundDto.getShelfNo(), outboundDto.getBoxNo());
        if (inventoryEntity == null){
            log.error("The material does not exist in stock and cannot be shipped out!");
            throw new RuntimeException("The material does not exist in stock and cannot be shipped out!");
        }
        BigDecimal initStock = BigDecimal.ZERO;
        // A positive initStock on the request becomes the record's starting balance; otherwise the
        // stored quantity is used. The list path resets it to zero, so only materialOutbound can
        // pass one through.
        if (!Objects.isNull(outboundDto.getInitStock()) && outboundDto.getInitStock().compareTo(BigDecimal.ZERO)>0){
            initStock = outboundDto.getInitStock();
        } else {
            initStock = inventoryEntity.getQuantity();
        }
        BigDecimal quantity = inventoryEntity.getQuantity();
        BigDecimal outQuantity = outboundDto.getQuantity();
        // Stock may reach exactly zero; the row is then kept with zero quantity, not deleted.
        // Example: stock 10 and outbound 3 gives 7 on the row and 10→7 in the record.
        boolean status = quantity.subtract(outQuantity).compareTo(BigDecimal.ZERO) >= 0;
        if (status){
            inventoryEntity.setQuantity(quantity.subtract(outQuantity));
            inventoryEntity.setUpdateBy(SecurityUtil.getUserId());
            inventoryEntity.setUpdateTime(LocalDateTime.now());
            materialInventoryListDto.setEntity(inventoryEntity);
            materialInventoryListDto.setRemarks(outboundDto.getRemarks());
            materialInventoryListDto.setInboundType(outboundDto.getInboundType());
            materialInventoryListDto.setTaskNumber(outboundDto.getTaskNumber());
            materialInventoryListDto.setInitialRob(initStock);
            // The after balance is derived from initStock, not from the row: a supplied initStock
            // of 12 with stock 10 and outbound 3 records 12→9 while the row holds 7.
            materialInventoryListDto.setAfterRob(initStock.subtract(outboundDto.getQuantity()));
            materialInventoryListDto.setSpecification(inventoryEntity.getSpecification());
            materialInventoryListDto.setUnitPrice(inventoryEntity.getUnitPrice());
            materialInventoryListDto.setBrandManufacturer(inventoryEntity.getBrandManufacturer());
            return materialInventoryListDto;
        } else {
            log.error("The inventory of materials in this warehouse is insufficient for outbound. The current inventory is:{} Outbound inventory is:{}", quantity, outQuantity);
            throw new RuntimeException("The inventory of materials in this warehouse is insufficient for outbound!");
        }
    }

    /**
     * 出入库冻结
     *
     * @param outboundDto
     * @param type
     * @return
     */
    public MaterialInventoryListDto freezeOutBound(MaterialInventoryOutboundDto outboundDto, String type) {
        // type decides how stock and frozen amounts move: "1" shifts from stock to frozen, "2"
        // only lowers frozen, "3" shifts frozen back into stock; any other value changes neither
        // and records an after balance of zero.
        MaterialInventoryListDto materialInventoryListDto = new MaterialInventoryListDto();
        // 查询库存
        MaterialInventoryEntity inventoryEntity = selectInventory(outboundDto.getMaterialId(), outboundDto.getShipId(), outboundDto.getRoomNo(), outboundDto.getShelfNo(), outboundDto.getBoxNo());
        if (inventoryEntity == null){
            log.error("The material does not exist in stock and cannot be shipped out!");
            throw new RuntimeException("The material does not exist in stock and cannot be shipped out!");
        }
        BigDecimal initStock;
        BigDecimal afterStock = BigDecimal.ZERO;
        if (!Objects.isNull(outboundDto.getInitStock()) && outboundDto.getInitStock().compareTo(BigDecimal.ZERO)>0){
            initStock = outboundDto.getInitStock();
        } else {
            initStock = inventoryEntity.getQuantity();
        }
        BigDecimal quantity = inventoryEntity.getQuantity();
        // The stored freeze quantity is used without a null default, so types "1" to "3" need it
        // set on the row; a null request quantity counts as zero.
        BigDecimal freezeQuantityOld = inventoryEntity.getFreezeQuantity();
        BigDecimal freezeQuantity = Optional.ofNullable(outboundDto.getQuantity()).orElse(BigDecimal.ZERO);
        boolean status;
        // Only type "1" checks available stock here; types "2" and "3" check the frozen amount
        // inside their own branches.
        if (type.equals("1")){
            status = quantity.subtract(freezeQuantity).compareTo(BigDecimal.ZERO) >= 0;
        } else {
            status = true;
        }
        if (status){
            // Example: stock 10, frozen 2 and a request of 3 give stock 7, frozen 5, and a record
            // 10→7.
            if (type.equals("1")){
                inventoryEntity.setQuantity(quantity.subtract(freezeQuantity));
                inventoryEntity.setFreezeQuantity(freezeQuantityOld.add(freezeQuantity));
                afterStock = initStock.subtract(freezeQuantity);
            }
            if (type.equals("2")){
                // A shortfall here is logged and rejected.
                boolean freezeOut = freezeQuantityOld.subtract(freezeQuantity).compareTo(BigDecimal.ZERO) >= 0;
                if (!freezeOut){
                    log.error("The inventory of materials in this warehouse is insufficient for outbound. The current inventory is:{} Outbound inventory is:{}", freezeQuantityOld, freezeQuantity);
                    throw new RuntimeException("The inventory of materials in this warehouse is insufficient for outbound!");
                }
                inventoryEntity.setFreezeQuantity(freezeQuantityOld.subtract(freezeQuantity));
                // Balances are copied from one earlier record with the same ship, material, task
                // number and operation type "7", the type that the freezeType "1" branch writes.
                // Null location parts are dropped from this filter, not matched as null. With no
                // match, the balances stay at the stored quantity and zero.
                MaterialInventoryRecordEntity record = recordMapper.selectOne(new LambdaQueryWrapper<MaterialInventoryRecordEntity>()
                                                .eq(MaterialInventoryRecordEntity::getShipId, outboundDto.getShipId())
                                                .eq(MaterialInventoryRecordEntity::getMaterialId, outboundDto.getMaterialId())
                                                .eq(MaterialInventoryRecordEntity::getTaskNumber, outboundDto.getTaskNumber())
                                                .eq(MaterialInventoryRecordEntity::getOperationType, "7")
                                                .eq(outboundDto.getRoomNo() != null, MaterialInventoryRecordEntity::getRoomNo, outboundDto.getRoomNo())
                                                .eq(outboundDto.getShelfNo() != null, MaterialInventoryRecordEntity::getShelfNo, outboundDto.getShelfNo())
                                                .eq(outboundDto.getBoxNo() != null, MaterialInventoryRecordEntity::getBoxNo, outboundDto.getBoxNo())
                                                .last("limit 1")
                );
                if (record != null){
                    initStock = record.getInitialRob();
                    afterStock = record.getAfterRob();
                }
            }
            if (type.equals("3")){
                // Example: stock 7, frozen 5 and a request of 3 give stock 10, frozen 2, and a
                // record 7→10. The quantity is set before the frozen check, but a failed check
                // throws and the transaction rolls back.
                inventoryEntity.setQuantity(quantity.add(freezeQuantity));
                boolean freezeOut = freezeQuantityOld.subtract(freezeQuantity).compareTo(BigDecimal.ZERO) >= 0;
                if (!freezeOut){
                    log.error("The inventory of materials in this warehouse is insufficient for outbound. The current inventory is:{} Outbound inventory is:{}", freezeQuantityOld, freezeQuantity);
                    throw new RuntimeException("The inventory of materials in this warehouse is insufficient for outbound!");
                }
                inventoryEntity.setFreezeQuantity(freezeQuantityOld.subtract(freezeQuantity));
                afterStock = initStock.add(freezeQuantity);
            }
            inventoryEntity.setUpdateBy(SecurityUtil.getUserId());
            inventoryEntity.setUpdateTime(LocalDateTime.now());
            materialInventoryListDto.setEntity(inventoryEntity);
            materialInventoryListDto.setRemarks(outboundDto.getRemarks());
            materialInventoryListDto.setInboundType(outboundDto.getInboundType());
            materialInventoryListDto.setTaskNumber(outboundDto.getTaskNumber());
            materialInventoryListDto.setInitialRob(initStock);
            materialInventoryListDto.setAfterRob(afterStock);
            materialInventoryListDto.setSpecification(inventoryEntity.getSpecification());
            materialInventoryListDto.setUnitPrice(inventoryEntity.getUnitPrice());
            materialInventoryListDto.setBrandManufacturer(inventoryEntity.getBrandManufacturer());
            return materialInventoryListDto;
        } else {
            log.error("The inventory of materials in this warehouse is insufficient for outbound. The current inventory is:{} Outbound inventory is:{}", quantity, freezeQuantity);
            throw new RuntimeException("The inventory of materials in this warehouse is insufficient for outbound!");
        }
    }

    public List<MaterialInventoryEntity> materialOutboundListMethod(List<MaterialInventoryOutboundDto> outboundDto, String type, String freezeType) {
        if (outboundDto == null){
            log.error("Material Inventory ----> request dto is not right!");
            throw new IllegalArgumentException("Wrong input parameter!");
        }
        // Same lock pattern as materialStorageList: one client id per distinct material and ship,
        // and every acquired lock is released in the finally block.
        Map<String, String> lockInfo = new HashMap<>();
        List<MaterialInventoryEntity> materialInventoryEntities = new ArrayList<>();
        List<MaterialInventoryRecordDto> materialInventoryRecordDtos = new ArrayList<>();
        try {
            // 一次性收集所有需要的锁（去重）
            Set<String> requiredLocks = outboundDto.stream()
                    .map(dto -> lockKey(dto.getMaterialId(), dto.getShipId()))
                    .collect(Collectors.toSet());

            // 获取所有锁
            for (String lockKey : requiredLocks) {
                String clientId = UUID.randomUUID().toString();
                if (!distributedLock.tryLock(lockKey, clientId, InventoryConstants.INVENTORY_LOCK_TIME)) {
                    throw new RuntimeException("无法获取锁: " + lockKey);
                }
                lockInfo.put(lockKey, clientId);
            }
            // Any type other than "7" takes the outbound branch, including values that are neither
            // "1" nor "7".
            boolean typeStatus = true;
            if (type.equals("1")){
                typeStatus = true;
            } else if (type.equals("7")){
                typeStatus = false;
            }
            for (int i=0; i<outboundDto.size(); i++) {
                MaterialInventoryOutboundDto dto = outboundDto.get(i);
                // Overwrites whatever initStock the caller set with zero, so each item starts from
                // its stored quantity, which already holds earlier items of this list.
                dto.setInitStock(BigDecimal.ZERO);
                // outBound and freezeOutBound only compute and change the row in memory, throwing
                // when the stock or frozen amount is short; the write happens on the following
                // lines.
                MaterialInventoryListDto materialInventoryListDto = typeStatus ? outBound(dto) : freezeOutBound(dto, freezeType);
                MaterialInventoryEntity entity = materialInventoryListDto.getEntity();
                if (!updateById(entity)) {
                    throw new RuntimeException("Failed to change material inventory!");
                }
                // The same entities are written again by updateBatchById after the loop.
                materialInventoryEntities.add(entity);
                // Each item is written at once, so a later item for the same row reads the updated
                // quantity. Example: stock 10, outbound 3 gives 10→7. If the next item for the same
                // row then goes out 2, it gives 7→5.
                MaterialInventoryRecordDto record = null;
                // An empty freezeType means plain outbound, which keeps the item's inbound type as
                // the operation type; otherwise the freeze type picks the operation type, and
                // unknown freeze types get an empty one.
                if ("".equals(freezeType)){
                    record = getRecord(entity.getShipId(), entity.getMaterialId(), dto.getQuantity(), "", "", "1", materialInventoryListDto.getInboundType(), materialInventoryListDto.getRemarks(), entity.getRoomNo(), entity.getShelfNo(), entity.getBoxNo(), dto.getTaskNumber(), materialInventoryListDto.getInitialRob(), materialInventoryListDto.getAfterRob(), entity.getSpecification(), entity.getUnitPrice(), entity.getBrandManufacturer());
                } else {
                    String status = "";
                    if ("1".equals(freezeType)){
                        status = "7";
                    }
                    if ("2".equals(freezeType)){
                        status = "4";
                    }
                    if ("3".equals(freezeType)){
                        status = "8";
                    }
                    record = getRecord(entity.getShipId(), entity.getMaterialId(), dto.getQuantity(), "", "", "1", status, materialInventoryListDto.getRemarks(), entity.getRoomNo(), entity.getShelfNo(), entity.getBoxNo(), dto.getTaskNumber(), materialInventoryListDto.getInitialRob(), materialInventoryListDto.getAfterRob(), entity.getSpecification(), entity.getUnitPrice(), entity.getBrandManufacturer());
                }
                // Items with a null or non-positive quantity still change their row but leave no
                // record.
                if (record.getQuantity() != null && record.getQuantity().compareTo(BigDecimal.ZERO)>0){
                    materialInventoryRecordDtos.add(record);
                }
            }
            boolean success = updateBatchById(materialInventoryEntities) && recordService.insertBatchAndSync(materialInventoryRecordDtos);
            if(!success){
                throw new RuntimeException("Failed to change material inventory!");
            }
        } finally {
            // 释放所有已获取的锁
            for (Map.Entry<String, String> entry : lockInfo.entrySet()) {
                unLock(entry.getKey(), entry.getValue());
            }
        }
        // Rows are returned once per item, so a row touched by two items appears twice, and
        // sendEntities would then send it twice.
        return materialInventoryEntities;
    }

    @Override
    public void sendEntities(List<MaterialInventoryEntity> materialInventoryEntities) {
        // Sends each entity in list order under code; entities lacking an id or ship id are
        // skipped inside sendToBase.
        materialInventoryEntities.forEach(item -> {
            sendToBase(inventoryConverter.toDTO(item), code);
        });
    }

    @Override
    public MaterialInventoryVo getByid(Long id) {
        // Returns null both for a null id and for an id with no stored row.
        if (id == null) {
            return null;
        }
        MaterialInventoryEntity entity = this.getById(id);
        if (entity == null) {
            return null;
        }
        return inventoryConverter.toVO(entity);
    }
    //修改
    @Override
    public boolean updateByid(MaterialInventoryDto inventoryDto) {
        if (inventoryDto == null) {
            return false;

        }
        // Writes the converted dto directly, without the material lock, history records or a base
        // message.
        return this.updateById(inventoryConverter.toEntity(inventoryDto));
    }
    //新增
    @Override
    public boolean save(MaterialInventoryDto inventoryDto) {
        if (inventoryDto == null) {
            return false;
        }
        // Inserts the converted dto directly, without the material lock, history records or a base
        // message.
        return this.save(inventoryConverter.toEntity(inventoryDto));
    }
    //删除根据ID
    @Override
    public boolean delete(MaterialInventoryDto inventoryDto) {
        if (inventoryDto == null) {
            return false;
        }
        // Removes by id only, with no lock, record or delete message; other dto fields are
        // ignored.
        return this.removeById(inventoryDto.getId());
    }

    @Override
    public IPage<MaterialInventoryAppPageVo> appList(MaterialInventoryQuery inventoryQuery, String language) {
        int pageNum = inventoryQuery.getPageNum();
        int pageSize = inventoryQuery.getPageSize();
        Page<MaterialInventoryAppPageVo> page = new Page<>(pageNum, pageSize);
        // Same ship default as getPage, also written back into the caller's query; language is
        // passed through to the mapper.
        if(CollUtil.isEmpty(inventoryQuery.getShipId())){
            inventoryQuery.setShipId(Arrays.asList(Long.valueOf(shipCode)));
        }
        return inventoryMapper.getAppReqPage(page, inventoryQuery, language);
    }

    @Override
    public MaterialInventoryAppPageVo selectDetailsById(Long id, String language, Long code) {
        // The Long parameter code hides the static message code field inside this method.
        return inventoryMapper.getDetailsById(id, language, code);
    }

    /**
     * 同步修正新增物品信息，与原有库存物品信息相同，则指向同一个物品ID
     * @param addDtos
     */
    private void matchMaterialItems(List<MaterialInventoryStorageDto> addDtos) {
        // Ids without a stored item are not returned by listByIds, so their dtos keep their ids
        // unchanged. A null material id on any dto makes the filter below throw.
        List<Long> itemIds = addDtos.stream()
                .map(MaterialInventoryStorageDto::getMaterialId)
                .collect(Collectors.toList());
        List<MaterialItemEntity> materialItems = materialItemService.listByIds(itemIds);
        for (MaterialItemEntity materialItem : materialItems) {
            // When several dtos share a material id, each one is matched and possibly repointed.
            List<MaterialInventoryStorageDto> dtos = addDtos.stream()
                    .filter(it -> it.getMaterialId().equals(materialItem.getId()))
                    .collect(Collectors.toList());
            for (MaterialInventoryStorageDto dto : dtos) {
                // Each category compares a different set of dto fields with the item; category "1"
                // never repoints, and a null category makes this switch throw
                // NullPointerException.
                switch (materialItem.getCategory()) {
                    case "1":
                        break;
                    case "2":
                    case "3":
                    case "5":
                        handleItemNeedMatchBrandSpecificationUnit(dto, materialItem);
                        break;
                    case "6":
                    case "7":
                    case "9":
                        handleItemNeedMatchSpecification(dto, materialItem);
                        break;
                    case "4":
                        handleItemNeedMatchEdition(dto, materialItem);
                        break;
                    case "8":
                        handleItemNeedMatchBrandSpecification(dto, materialItem);
                        break;
                    default:
                        log.info("materialItem category is not valid,id:{}, category{} ", materialItem.getId(), materialItem.getCategory());
                        break;
                }
            }
        }
    }

    private void matchMaterialItems(MaterialInventoryStorageDto addDto) {
        // Wraps the single dto in a list; matching changes that dto in place, which is how the
        // caller sees a repointed id.
        matchMaterialItems(Collections.singletonList(addDto));
    }

    private void handleItemNeedMatchBrandSpecification(MaterialInventoryStorageDto addDto, MaterialItemEntity materialItem) {
        if (addDto == null || materialItem == null) {
            throw new DataException("addDto or materialItem is not valid");
        }
        // The dto's brandManufacturer is compared with the item's brand, and its specification
        // with the item's specification; unit is not checked here.
        if (!Objects.equals(addDto.getBrandManufacturer(), materialItem.getBrand()) ||
                !Objects.equals(addDto.getSpecification(), materialItem.getSpecification())) {
            log.info("handleLubricantItem not same materialItem,try to find... ");
            handleDifferentMaterialItems(addDto, materialItem);
        }
    }

    private void handleItemNeedMatchEdition(MaterialInventoryStorageDto addDto, MaterialItemEntity materialItem) {
        if (addDto == null || materialItem == null) {
            throw new DataException("addDto or materialItem is not valid");
        }
        // Only edition is compared, while the search in handleDifferentMaterialItems matches
        // brand, specification and unit, not edition.
        if (!Objects.equals(addDto.getEdition(), materialItem.getEdition())) {
            log.info("handleLubricantItem not same materialItem,try to find... ");
            handleDifferentMaterialItems(addDto,materialItem);
        }
    }

    private void handleItemNeedMatchSpecification(MaterialInventoryStorageDto addDto, MaterialItemEntity materialItem) {
        if (addDto == null || materialItem == null) {
            throw new DataException("addDto or materialItem is not valid");
        }
        // Only specification decides whether a different item is looked for.
        if (!Objects.equals(addDto.getSpecification(), materialItem.getSpecification())) {
            log.info("handleLubricantItem not same materialItem,try to find... ");
            handleDifferentMaterialItems(addDto,materialItem);
        }
    }

    private void handleItemNeedMatchBrandSpecificationUnit(MaterialInventoryStorageDto addDto, MaterialItemEntity materialItem) {
        if (addDto == null || materialItem == null) {
            throw new DataException("addDto or materialItem is not valid");
        }
        // Brand, specification and unit must all equal the item's, or a different item is looked
        // for.
        if (!Objects.equals(addDto.getBrandManufacturer(), materialItem.getBrand()) ||
                !Objects.equals(addDto.getSpecification(), materialItem.getSpecification()) ||
                !Objects.equals(addDto.getUnit(), materialItem.getUnit())) {
            log.info("handleLubricantItem not same materialItem,try to find... ");
            handleDifferentMaterialItems(addDto,materialItem);
        }
    }

    private void handleDifferentMaterialItems(MaterialInventoryStorageDto addDto,MaterialItemEntity materialItem){
        // Items whose ship id is 0 are refused with a DataException; a null ship id throws
        // NullPointerException on this line instead.
        if (materialItem.getShipId().equals(0L))        {
            log.warn("materialItem shipId is 0,please check item id:{}", materialItem.getId());
            throw new DataException("materialItem shipId is 0,please check item id:" + materialItem.getId());
        }
        // Candidates share the item's ship, category, subcategory, section and description; a null
        // subcategory or section is matched as IS NULL.
        List<MaterialItemEntity> materialItemsWithSameDes = materialItemService.lambdaQuery()
                .eq(MaterialItemEntity::getShipId, materialItem.getShipId())
                .eq(MaterialItemEntity::getCategory, materialItem.getCategory())
                .isNull(materialItem.getSubCategory() == null,MaterialItemEntity::getSubCategory)
                .eq(materialItem.getSubCategory() != null, MaterialItemEntity::getSubCategory, materialItem.getSubCategory())
                .isNull(materialItem.getSection() == null,MaterialItemEntity::getSection)
                .eq(materialItem.getSection() != null, MaterialItemEntity::getSection, materialItem.getSection())
                .eq(MaterialItemEntity::getDescription, materialItem.getDescription())
                .list();
        // The first candidate with the dto's brand, specification and unit wins, so the query's
        // list order decides among several.
        MaterialItemEntity materialItemWithSameDes = materialItemsWithSameDes
                .stream().filter(it -> Objects.equals(it.getBrand(),addDto.getBrandManufacturer()))
                .filter(it -> Objects.equals(it.getSpecification(), addDto.getSpecification()))
                .filter(it ->Objects.equals(it.getUnit(),addDto.getUnit()))
                .findFirst().orElse(null);
        if (materialItemWithSameDes != null) {
            log.info("find materialItemWithSameDes:{}", materialItemWithSameDes.getId());
            // Only the dto's material id changes; its other fields stay as sent, and no new item
            // is created.
            addDto.setMaterialId(materialItemWithSameDes.getId());
        }else {
            log.info("not find materialItemWithSameDes,try to create one...");
            // A new item copies the original item's properties, then takes the dto's brand,
            // specification, unit and edition.
            MaterialItemEntity entityToSave = new MaterialItemEntity();
            BeanUtils.copyProperties(materialItem, entityToSave);
            entityToSave.setBrand(addDto.getBrandManufacturer());
            entityToSave.setSpecification(addDto.getSpecification());
            entityToSave.setUnit(addDto.getUnit());
            entityToSave.setEdition(addDto.getEdition());
            // The value returned by save replaces entityToSave; that entity is synced, and its id
            // is what the dto is repointed to.
            entityToSave = materialItemService.save(itemConverter.toDTO(entityToSave));
            materialItemService.sync(itemConverter.toDTO(entityToSave));
            log.info("create materialItemWithSameDes:{}", entityToSave);
            addDto.setMaterialId(entityToSave.getId());
        }
    }


}
