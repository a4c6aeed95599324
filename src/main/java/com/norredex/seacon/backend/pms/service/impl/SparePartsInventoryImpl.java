/*
 * Keeps spare-part stock rows, one per ship, item, room, shelf, box, specification and quality. It
 * handles storage, outbound, freeze and unfreeze, relocation, paging and low-stock alarms on these
 * rows. Each mutating flow takes a distributed lock per item and ship and re-reads rows under that
 * lock. It then computes new normal, reconditioned, frozen and rob quantities and persists them
 * with an alarm check. It writes movement records carrying before and after values and pushes
 * changed rows to the "base" target through sendUtil. Locks are released after the surrounding
 * transaction completes when one is active, and immediately otherwise. App paging narrows results
 * to ships the current user holds a role on.
 */
package com.norredex.seacon.backend.pms.service.impl;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.norredex.common.core.exception.DataException;
import com.norredex.common.core.utils.SecurityUtil;
import com.norredex.common.redis.service.DistributedLock;
import com.norredex.seacon.backend.operation.model.dto.AlarmDto;
import com.norredex.seacon.backend.operation.model.entity.AlarmEntity;
import com.norredex.seacon.backend.operation.service.AlarmService;
import com.norredex.seacon.backend.pms.constants.InventoryConstants;
import com.norredex.seacon.backend.pms.dao.SparePartsInventoryMapper;
import com.norredex.seacon.backend.pms.dao.SparePartsInventoryRecordMapper;
import com.norredex.seacon.backend.pms.dto.SparePartsInventoryDetailsDto;
import com.norredex.seacon.backend.pms.dto.SparePartsInventoryDto;
import com.norredex.seacon.backend.pms.dto.SparePartsInventoryListDto;
import com.norredex.seacon.backend.pms.dto.SparePartsInventoryOutboundDto;
import com.norredex.seacon.backend.pms.dto.SparePartsInventoryRecordDto;
import com.norredex.seacon.backend.pms.dto.SparePartsInventoryStorageDto;
import com.norredex.seacon.backend.pms.entity.EquipmentSparePartEntity;
import com.norredex.seacon.backend.pms.entity.SparePartsInventoryEntity;
import com.norredex.seacon.backend.pms.entity.SparePartsInventoryRecordEntity;
import com.norredex.seacon.backend.pms.mapstruct.SparePartsInventoryConverter;
import com.norredex.seacon.backend.pms.query.SparePartsInventoryDetailsQuery;
import com.norredex.seacon.backend.pms.query.SparePartsInventoryQuery;
import com.norredex.seacon.backend.pms.service.EquipmentSparePartService;
import com.norredex.seacon.backend.pms.service.SparePartsInventoryRecordService;
import com.norredex.seacon.backend.pms.service.SparePartsInventoryService;
import com.norredex.seacon.backend.pms.vo.SparePartsInventoryAppPageVo;
import com.norredex.seacon.backend.pms.vo.SparePartsInventoryDetailsPageVo;
import com.norredex.seacon.backend.pms.vo.SparePartsInventoryPageVo;
import com.norredex.seacon.backend.pms.vo.SparePartsInventoryVo;
import com.norredex.seacon.backend.system.model.entity.ShipBaseInfoEntity;
import com.norredex.seacon.backend.system.service.UserVesselRolesService;
import com.norredex.seacon.backend.system.trans.dto.DataTransDto;
import com.norredex.seacon.backend.system.trans.handler.SendUtil;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.support.TransactionSynchronization;
import org.springframework.transaction.support.TransactionSynchronizationManager;

/**
 * Extending MyBatis-Plus ServiceImpl makes this.save, updateById, removeById, getById,
 * saveOrUpdateBatch and updateBatchById work on the inventory table through
 * SparePartsInventoryMapper. The separately injected inventoryMapper serves the custom queries:
 * paging, details and zero-row deletion.
 */
@Service
public class SparePartsInventoryImpl extends ServiceImpl<SparePartsInventoryMapper, SparePartsInventoryEntity> implements SparePartsInventoryService {


    private static final Logger log = LoggerFactory.getLogger(SparePartsInventoryImpl.class);

    @Autowired
    SparePartsInventoryConverter inventoryConverter;

    @Autowired
    SparePartsInventoryMapper inventoryMapper;

    @Autowired
    DistributedLock distributedLock;

    @Autowired
    SparePartsInventoryRecordService recordService;

    @Autowired
    private SparePartsInventoryRecordMapper recordMapper;

    @Autowired
    private UserVesselRolesService userVesselRolesService;

    @Autowired
    SendUtil sendUtil;

    @Autowired
    AlarmService alarmService;

    /**
     * Read from the ship.code property; getPage parses it with Long.valueOf when a query names no
     * ship, so it must be a numeric ship id there.
     */
    @Value("${ship.code}")
    private String shipCode;

    @Autowired
    EquipmentSparePartService sparePartService;

    /**
     * Message code that sendToBase attaches to rows that were inserted or updated; codeDelete
     * below is used instead when a row has been removed.
     */
    private static String code = "sparePartsInventory";

    private static String codeDelete = "sparePartsInventoryDelete";


    /**
     * 备件入库
     *
     * @param addDto
     * @return
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public boolean sparePartsStorage(SparePartsInventoryStorageDto addDto) {
        // A null request fails before any lock is taken, so nothing has to be released.
        if (addDto == null) {
            log.error("Spare Parts Inventory ----> request dto is not right!");
            throw new IllegalArgumentException("Wrong input parameter!");
        }
        // All detail lines of one storage request share the request's item and ship, so a single
        // lock covers every slot it touches.
        String key = lockKey(addDto.getItemId(), addDto.getShipId());
        // The same random clientId is passed to tryLock and to the later unlock, so each call
        // names its own hold on the key.
        String clientId = UUID.randomUUID().toString();
        List<SparePartsInventoryEntity> sparePartsInventoryEntities = new ArrayList<>();
        List<SparePartsInventoryRecordDto> sparePartsInventoryRecordDtos = new ArrayList<>();
        try {
            // A failed tryLock throws inside the try, so the finally block still schedules an
            // unlock with this clientId.
            if (!distributedLock.tryLock(key, clientId, InventoryConstants.INVENTORY_LOCK_TIME)) {
                log.info("lock failed, file_id:" + clientId);
                throw new RuntimeException("Locking failed!");
            }
            // warehousing returns entries in reverse detail order, and an entity can appear more
            // than once when two details target the same slot.
            List<SparePartsInventoryListDto> warehousing = warehousing(addDto);
            warehousing.forEach(item -> {
                SparePartsInventoryEntity entity = item.getEntity();
                // Rows built or loaded without frozen amounts get zero here, so later freeze
                // arithmetic in freezeOutBound can add to and subtract from them.
                if (entity.getFreezeNormalStock() == null) entity.setFreezeNormalStock(BigDecimal.ZERO);
                if (entity.getFreezeReconditionedStock() == null) entity.setFreezeReconditionedStock(BigDecimal.ZERO);
                sparePartsInventoryEntities.add(entity);
                // Storage records always carry operation status "0". The detail's operation type,
                // the row's location, specification and quality, and the before/after values
                // computed by warehousing come along with it.
                SparePartsInventoryRecordDto record = getRecord(entity.getShipId(), entity.getItemId(), item.getItemType(), item.getQuantity(), "0", item.getPoNo(), item.getOutboundOrderNumber(), item.getInboundType(), entity.getRoomNo(), entity.getShelfNo(), entity.getBoxNo(), item.getRemarks(), null, item.getInitialRob(), item.getAfterRob(), entity.getSpecification(), entity.getQuality());
                // The unit price comes from the request header and is the same for every record of
                // this request.
                record.setUnitPrice(addDto.getUnitPrice());
                sparePartsInventoryRecordDtos.add(record);
            });
            // saveOrUpdateBatch inserts entities without an id and updates those with one. Because
            // of the && short-circuit, records are inserted only after the stock rows were saved.
            boolean success = saveOrUpdateBatchAndCreateAlarm(sparePartsInventoryEntities)
                    && recordService.insertBatch(sparePartsInventoryRecordDtos);
            // Throwing instead of returning false lets @Transactional roll back any rows or
            // records already written.
            if (!success) {
                throw new RuntimeException("Failed to add Spare Parts material inventory!");
            }
        } finally {
            // When a transaction is active, the release is only registered here and happens after
            // commit or rollback.
            unLockAfterCompletion(key, clientId);
        }
        // Sync messages go out only when no exception was thrown; the lock is released once the
        // transaction has completed.
        sendEntities(sparePartsInventoryEntities);
        // This point is reached only when nothing threw, so sync messages are never sent for a
        // failed storage.
        return true;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public boolean sparePartsStorageList(List<SparePartsInventoryStorageDto> addDto) {
        // A null list fails at once; an empty list takes no locks, saves an empty batch and sends
        // nothing.
        if (addDto == null) {
            log.error("Spare Parts Inventory ----> request dto is not right!");
            throw new IllegalArgumentException("Wrong input parameter!");
        }
        Map<String, String> lockInfo = new HashMap<>();
        List<SparePartsInventoryEntity> sparePartsInventoryEntities = new ArrayList<>();
        List<SparePartsInventoryRecordDto> sparePartsInventoryRecordDtos = new ArrayList<>();
        try {
            // Collecting the keys into a set means a ship/item pair shared by several requests is
            // locked once.
            Set<String> requiredLocks = addDto.stream()
                    .map(dto -> lockKey(dto.getItemId(), dto.getShipId()))
                    .collect(Collectors.toSet());

            // If a later key cannot be locked, the exception leaves earlier keys in lockInfo, and
            // the finally block releases exactly those.
            for (String lockKey : requiredLocks) {
                String clientId = UUID.randomUUID().toString();
                if (distributedLock.tryLock(lockKey, clientId, InventoryConstants.INVENTORY_LOCK_TIME)) {
                    // lockInfo maps each key to the clientId that holds it, which the release step
                    // needs.
                    lockInfo.put(lockKey, clientId);
                } else {
                    throw new RuntimeException("无法获取锁: " + lockKey);
                }
            }
            for (int i = 0; i < addDto.size(); i++) {
                SparePartsInventoryStorageDto dto = addDto.get(i);
                // Each request is expanded on its own, with its own header values for remarks,
                // requisition number and unit price.
                List<SparePartsInventoryListDto> warehousing = warehousing(dto);
                warehousing.forEach(item -> {
                    SparePartsInventoryEntity entity = item.getEntity();
                    if (entity.getFreezeNormalStock() == null) entity.setFreezeNormalStock(BigDecimal.ZERO);
                    if (entity.getFreezeReconditionedStock() == null) entity.setFreezeReconditionedStock(BigDecimal.ZERO);
                    sparePartsInventoryEntities.add(entity);
                    SparePartsInventoryRecordDto record = getRecord(entity.getShipId(), entity.getItemId(), item.getItemType(), item.getQuantity(), "0", item.getPoNo(), item.getOutboundOrderNumber(), item.getInboundType(), entity.getRoomNo(), entity.getShelfNo(), entity.getBoxNo(), item.getRemarks(), null, item.getInitialRob(), item.getAfterRob(), entity.getSpecification(), entity.getQuality());
                    // The unit price is taken from the request that produced the entry, not from
                    // the first request in the list.
                    record.setUnitPrice(dto.getUnitPrice());
                    sparePartsInventoryRecordDtos.add(record);
                });
            }
            // One batch save and one batch record insert cover every request, so alarms are
            // evaluated once for all touched rows.
            boolean success = saveOrUpdateBatchAndCreateAlarm(sparePartsInventoryEntities)
                    && recordService.insertBatch(sparePartsInventoryRecordDtos);
            if (!success) {
                throw new RuntimeException("Failed to add Spare Parts material inventory!");
            }
        } finally {
            // Every acquired key is released, on success or failure, through the same
            // after-completion rule as the single storage.
            for (Map.Entry<String, String> entry : lockInfo.entrySet()) {
                unLockAfterCompletion(entry.getKey(), entry.getValue());
            }
        }
        // Sync messages go out for each saved entity only after the try block finished without an
        // exception.
        sendEntities(sparePartsInventoryEntities);
        return true;
    }


    /**
     * 备件出库
     *
     * @param outboundDto
     * @return
     */
    @Override
    public boolean sparePartsOutbound(SparePartsInventoryOutboundDto outboundDto) {
        // A null request fails before locking.
        if (outboundDto == null) {
            log.error("Spare Parts Inventory ----> request dto is not right!");
            throw new IllegalArgumentException("Wrong input parameter!");
        }
        // The lock covers the request's item and ship only; the slot itself is chosen inside
        // outBound.
        String key = lockKey(outboundDto.getItemId(), outboundDto.getShipId());
        String clientId = UUID.randomUUID().toString();
        try {
            if (!distributedLock.tryLock(key, clientId, InventoryConstants.INVENTORY_LOCK_TIME)) {
                log.info("lock failed, file_id:" + clientId);
                throw new RuntimeException("Locking failed!");
            }
            // outBound loads the row matching all seven location fields, subtracts the quantity
            // from the chosen stock type and throws when the row is missing or the stock is short.
            SparePartsInventoryListDto item = outBound(outboundDto);
            SparePartsInventoryEntity entity = item.getEntity();
            // Outbound records use operation status "1", empty PO and requisition numbers, and the
            // request's task number. The operation type is the request's inboundType, copied
            // through the list dto.
            SparePartsInventoryRecordDto record = getRecord(entity.getShipId(), entity.getItemId(),item.getItemType(), item.getQuantity(), "1", "", "", item.getInboundType()
                    , entity.getRoomNo(), entity.getShelfNo(), entity.getBoxNo(), item.getRemarks(),outboundDto.getTaskNumber(),item.getInitialRob(),item.getAfterRob(), entity.getSpecification(), entity.getQuality());
            // The record is written only if the row update succeeded; either false result turns
            // into an exception.
            boolean success = updateByIdAndCreateAlarm(entity) && recordService.insertAndSync(record);
            if (!success) {
                throw new RuntimeException("Outbound spare parts inventory failed!");
            }
            // The synced DTO is built from the already-updated entity, so the base target receives
            // the new quantities.
            sendToBase(inventoryConverter.toDTO(entity), code);
        } finally {
            // This path releases the lock directly with unLock instead of waiting for a
            // transaction to complete.
            unLock(key, clientId);
        }
        return true;
    }

    /**
     * 批量出库
     *
     * @param outboundDto
     * @return
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public boolean sparePartsOutboundList(List<SparePartsInventoryOutboundDto> outboundDto) {
        // Type "1" with an empty freezeType makes the shared method call outBound for each entry
        // and record each entry's own inboundType.
        List<SparePartsInventoryEntity> sparePartsInventoryEntities = sparePartsOutboundListMethod(outboundDto, "1", "");
        sendEntities(sparePartsInventoryEntities);
        return true;
    }

    /**
     * 批量冻结出库
     *
     * @param outboundDto
     * @return
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public boolean freezeSparePartsOutboundList(List<SparePartsInventoryOutboundDto> outboundDto,String freezeType) {
        // Type "7" routes each entry through freezeOutBound with the given freezeType, and the
        // records get operation types mapped from that freezeType.
        List<SparePartsInventoryEntity> sparePartsInventoryEntities = sparePartsOutboundListMethod(outboundDto, "7", freezeType);
        sendEntities(sparePartsInventoryEntities);
        return true;
    }

    //出库但不发送同步数据
    @Override
    @Transactional(rollbackFor = Exception.class)
    public List<SparePartsInventoryEntity> sparePartsOutboundListNoSend(List<SparePartsInventoryOutboundDto> outboundDto) {
        // Returns the written rows unsent; the caller is expected to pass them to sendEntities
        // after its own work succeeds.
        return sparePartsOutboundListMethod(outboundDto, "1", "");
    }
    //冻结出库但不发送同步数据
    @Override
    @Transactional(rollbackFor = Exception.class)
    public List<SparePartsInventoryEntity> freezeSparePartsOutboundListNoSend(List<SparePartsInventoryOutboundDto> outboundDto,String freezeType) {
        // Same as freezeSparePartsOutboundList but hands the rows back instead of syncing them.
        return sparePartsOutboundListMethod(outboundDto, "7", freezeType);
    }

    /**
     * 根据库位信息查询备件库位表
     *
     * @param shipId
     * @param itemId
     * @param shelfId
     * @param boxId
     * @return
     */
    public SparePartsInventoryEntity selectSparePartsInventory(Long shipId, Long itemId, Long roomId, Long shelfId, Long boxId, String specification, String quality) {
        // For room, shelf, box, specification and quality, a non-null argument adds an equality
        // test and a null one adds IS NULL. A null therefore never matches a row that has a value:
        // a lookup with box null finds only rows whose box is also null.
        LambdaQueryWrapper<SparePartsInventoryEntity> queryWrapper = new LambdaQueryWrapper<SparePartsInventoryEntity>()
                .eq(SparePartsInventoryEntity::getShipId, shipId)
                .eq(SparePartsInventoryEntity::getItemId, itemId)
                .eq(roomId != null, SparePartsInventoryEntity::getRoomNo, roomId)
                .isNull(roomId == null, SparePartsInventoryEntity::getRoomNo)
                .eq(shelfId != null, SparePartsInventoryEntity::getShelfNo, shelfId)
                .isNull(shelfId == null, SparePartsInventoryEntity::getShelfNo)
                .eq(boxId != null, SparePartsInventoryEntity::getBoxNo, boxId)
                .isNull(boxId == null, SparePartsInventoryEntity::getBoxNo)
                .eq(specification != null, SparePartsInventoryEntity::getSpecification, specification)
                .isNull(specification == null, SparePartsInventoryEntity::getSpecification)
                .eq(quality != null, SparePartsInventoryEntity::getQuality, quality)
                .isNull(quality == null, SparePartsInventoryEntity::getQuality);
        // MyBatis-Plus selectOne expects at most one matching row and fails if several match, so
        // the seven fields are treated as a unique slot.
        return inventoryMapper.selectOne(queryWrapper);
    }

    /**
     * 封装SparePartsInventoryRecordDto
     *
     * @param shipId
     * @param itemId
     * @param quantity
     * @param operationType
     * @param boxId
     * @param shelfId
     * @return
     */
    public SparePartsInventoryRecordDto getRecord(Long shipId, Long itemId, String itemType, BigDecimal quantity,
                                                  String operationStatus,
                                                  String poNo,
                                                  String requisitionNo,
                                                  String operationType, Long roomId, Long shelfId, Long boxId, String remarks,
                                                  String taskNumber,
                                                  BigDecimal initialRob,
                                                  BigDecimal afterRob,
                                                  String specification, String quality) {
        // Only copies arguments into a new DTO. Several adjacent parameters are Strings (itemType,
        // operationStatus, poNo, requisitionNo, operationType), so callers must keep this order
        // exactly.
        SparePartsInventoryRecordDto sparePartsInventoryRecordDto = new SparePartsInventoryRecordDto();
        sparePartsInventoryRecordDto.setShipId(shipId);
        sparePartsInventoryRecordDto.setItemId(itemId);
        sparePartsInventoryRecordDto.setItemType(itemType);
        sparePartsInventoryRecordDto.setQuantity(quantity);
        sparePartsInventoryRecordDto.setRequisitionNo(requisitionNo);
        sparePartsInventoryRecordDto.setPoNo(poNo);
        sparePartsInventoryRecordDto.setOperationStatus(operationStatus);
        sparePartsInventoryRecordDto.setOperationType(operationType);
        sparePartsInventoryRecordDto.setRoomNo(roomId);
        sparePartsInventoryRecordDto.setShelfNo(shelfId);
        sparePartsInventoryRecordDto.setBoxNo(boxId);
        sparePartsInventoryRecordDto.setRemarks(remarks);
        sparePartsInventoryRecordDto.setTaskNumber(taskNumber);
        sparePartsInventoryRecordDto.setInitialRob(initialRob);
        sparePartsInventoryRecordDto.setAfterRob(afterRob);
        sparePartsInventoryRecordDto.setSpecification(specification);
        sparePartsInventoryRecordDto.setQuality(quality);
        return sparePartsInventoryRecordDto;
    }


    /**
     * 通过多个备件ID查询备件库存，并聚合计算每个备件的总在库数、普通库存和维修后库存。
     *
     * @param shipId 船舶ID
     * @param itemId 备件ID集合
     * @return 备件库存信息列表
     */
    @Override
    public List<SparePartsInventoryVo> selectOne(Long shipId, List<Long> itemId) {
        // 构建查询条件并查询库存数据
        LambdaQueryWrapper<SparePartsInventoryEntity> queryWrapper = new LambdaQueryWrapper<SparePartsInventoryEntity>()
                .eq(SparePartsInventoryEntity::getShipId, shipId)
                .in(SparePartsInventoryEntity::getItemId, itemId);
        // Loads every location row of the listed items on this ship, before they are grouped by
        // item id.
        List<SparePartsInventoryEntity> sparePartsInventoryEntities = inventoryMapper.selectList(queryWrapper);

        // 按备件ID分组，并聚合计算各类库存数量
        Map<Long, List<SparePartsInventoryEntity>> groupedByItemId = sparePartsInventoryEntities
                .stream()
                .filter(Objects::nonNull)
                .collect(Collectors.groupingBy(SparePartsInventoryEntity::getItemId));

        // Each group becomes one VO with sums over all of that item's locations. Rows of item 5
        // with rob 3 and 4, normal 2 and 4, reconditioned 1 and 0 give rob 7, normal 6,
        // reconditioned 1. An item with no rows produces no VO at all.
        return groupedByItemId.entrySet().stream().map(entry -> {
            Long itemId1 = entry.getKey();
            List<SparePartsInventoryEntity> itemList = entry.getValue();

            // BigDecimal.add rejects null, so every row must carry non-null rob, normal and
            // reconditioned values for these sums.
            BigDecimal totalRob = itemList.stream().map(SparePartsInventoryEntity::getRob).reduce(BigDecimal.ZERO, BigDecimal::add);
            BigDecimal totalNormalStock = itemList.stream().map(SparePartsInventoryEntity::getNormalStock).reduce(BigDecimal.ZERO, BigDecimal::add);
            BigDecimal totalReconditionedStock = itemList.stream().map(SparePartsInventoryEntity::getReconditionedStock).reduce(BigDecimal.ZERO, BigDecimal::add);

            // Only ship, item and the three summed quantities are set; frozen amounts and location
            // fields stay unset.
            SparePartsInventoryVo vo = new SparePartsInventoryVo();
            vo.setShipId(shipId);
            vo.setItemId(itemId1);
            vo.setRob(totalRob);
            vo.setNormalStock(totalNormalStock);
            vo.setReconditionedStock(totalReconditionedStock);
            return vo;
        }).collect(Collectors.toList());
    }

    @Override
    public IPage<SparePartsInventoryPageVo> getPage(SparePartsInventoryQuery inventoryQuery) {
        // Page numbers go straight from the query into the MyBatis-Plus Page object.
        int pageNum = inventoryQuery.getPageNum();
        int pageSize = inventoryQuery.getPageSize();
        Page<SparePartsInventoryPageVo> page = new Page<>(pageNum, pageSize);
        // getShipId must be non-null because isEmpty is called on it; an empty list falls back to
        // this instance's configured ship.
        if (inventoryQuery.getShipId().isEmpty()) {
            inventoryQuery.setShipId(Arrays.asList(Long.valueOf(shipCode)));
        }
        // getIsAlert is unboxed, so a null flag throws here; when true, the query is narrowed to
        // items that currently have stock alarms.
        if (inventoryQuery.getIsAlert()) {
            setAlertItems(inventoryQuery);
        }
        // The mapper's getReqPage uses the query as adjusted above.
        return inventoryMapper.getReqPage(page, inventoryQuery);
    }

    private void setAlertItems(SparePartsInventoryQuery inventoryQuery) {
        // The item filter is set only when ship ids are present; with none, the query is left
        // unchanged.
        if (!CollectionUtils.isEmpty(inventoryQuery.getShipId())) {
            // Several ships are still handled, but the case is logged with the whole query as
            // JSON.
            if (inventoryQuery.getShipId().size() > 1) {
                log.warn("shipId size > 1 ,query:" + JSON.toJSONString(inventoryQuery));
            }

            // Alarm business ids from every queried ship are merged into one set, so an item
            // alarmed on any of them is included.
            Set<String> alarmItems = new HashSet<>();
            for (Long shipId : inventoryQuery.getShipId()) {
                alarmItems.addAll(getAlarmItems(shipId));
            }
            // Each business id is parsed with Long.valueOf, so any non-numeric id throws.
            inventoryQuery.setItemIds(alarmItems.stream().map(Long::valueOf).collect(Collectors.toList()));
        }
    }

    private Set<String> getAlarmItems(Long shipId) {
        // Asks the alarm service for business ids of the ship's alarms under the code
        // "SparePartsStockWarning".
        Set<String> bsIds = alarmService.getBsIdByCode(shipId, "SparePartsStockWarning");
        log.info("getAlarmItems shipId:{} ,alarmItems:{}", shipId, JSON.toJSONString(bsIds));
        return bsIds;
    }

    @Override
    public IPage<SparePartsInventoryDetailsPageVo> detailsPage(SparePartsInventoryDetailsQuery detailsQuery) {
        // Deletes the ship and item's zero-quantity rows before paging, so this read also writes,
        // and totals and page contents reflect the rows left after the delete.
        inventoryMapper.deleteZeroQuantity(detailsQuery.getShipId(), detailsQuery.getItemId());
        int pageNum = detailsQuery.getPageNum();
        int pageSize = detailsQuery.getPageSize();
        // The page is built only after the cleanup, so it cannot point at rows removed a moment
        // earlier.
        Page<SparePartsInventoryDetailsPageVo> page = new Page<>(pageNum, pageSize);
        return inventoryMapper.detailsPage(page, detailsQuery);
    }

    @Override
    public List<SparePartsInventoryDetailsPageVo> detailsList(SparePartsInventoryDetailsQuery detailsQuery) {
        // Unlike detailsPage, this list runs no zero-quantity cleanup, so zero rows can appear
        // here.
        return inventoryMapper.listDetails(detailsQuery);
    }

    @Override
    public SparePartsInventoryVo selectInventory(SparePartsInventoryDto inventoryDto) {
        // Matches ship, item and room, shelf and box, with IS NULL for null location fields.
        // Specification and quality take no part in the match.
        LambdaQueryWrapper<SparePartsInventoryEntity> queryWrapper = new LambdaQueryWrapper<SparePartsInventoryEntity>()
                .eq(SparePartsInventoryEntity::getShipId, inventoryDto.getShipId())
                .eq(SparePartsInventoryEntity::getItemId, inventoryDto.getItemId())
                .eq(inventoryDto.getRoomNo()!= null,SparePartsInventoryEntity::getRoomNo, inventoryDto.getRoomNo())
                .isNull(inventoryDto.getRoomNo() == null,SparePartsInventoryEntity::getRoomNo)
                .eq(inventoryDto.getShelfNo()!= null, SparePartsInventoryEntity::getShelfNo, inventoryDto.getShelfNo())
                .isNull(inventoryDto.getShelfNo() == null, SparePartsInventoryEntity::getShelfNo)
                .eq(inventoryDto.getBoxNo()!= null,SparePartsInventoryEntity::getBoxNo, inventoryDto.getBoxNo())
                .isNull(inventoryDto.getBoxNo() == null,SparePartsInventoryEntity::getBoxNo);
        SparePartsInventoryEntity sparePartsInventoryEntity = inventoryMapper.selectOne(queryWrapper);
        // When no row matches, an unsaved VO with zero stock and the requested location is
        // returned; it has no id.
        if (sparePartsInventoryEntity == null) {
            sparePartsInventoryEntity = new SparePartsInventoryEntity();
            sparePartsInventoryEntity.setShipId(inventoryDto.getShipId());
            sparePartsInventoryEntity.setItemId(inventoryDto.getItemId());
            sparePartsInventoryEntity.setRoomNo(inventoryDto.getRoomNo());  //初始化时也把房间号补充上，以避免不修改房间号也保存不上的情况
            sparePartsInventoryEntity.setShelfNo(inventoryDto.getShelfNo());  //初始化时也把货架号补充上，以避免不修改货架号也保存不上的情况
            sparePartsInventoryEntity.setBoxNo(inventoryDto.getBoxNo());  //初始化时也把盒号补充上，以避免不修改盒号也保存不上的情况
            sparePartsInventoryEntity.setRob(BigDecimal.ZERO);
            sparePartsInventoryEntity.setNormalStock(BigDecimal.ZERO);
            sparePartsInventoryEntity.setReconditionedStock(BigDecimal.ZERO);
        }
        return inventoryConverter.toVO(sparePartsInventoryEntity);
    }

    /**
     * 更新备件库存，包括分布式加锁、库存转移及记录变详细记录的功能。
     * <p>
     * 1. 检查输入的 ID 是否有效，如果为空则抛出异常
     * 2. 查询旧的库位库存信息
     * 3. 检查库位信息是否变化
     * 4. 使用分布式锁来确保并发安全
     * 5. 检查新库位是否存在，如果存在则更新新库位的库存，并设置更新信息
     * 6. 如果库位变化且操作成功，删除旧库位的记录
     * 7. 如果所有操作成功且仓库位置已改变，发送相关记录到下游系统，记录库存变更日志
     * 8. 返回操作成功与否的状态
     *
     * @param paramInventory 需要更新的库存信息，包含 ID、备件 ID、数量等信息
     * @return 返回是否更新成功
     * @throws IllegalArgumentException 如果输入的 ID 为空
     * @throws RuntimeException         在获取锁失败或数据库操作异常时抛出运行时异常
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public boolean updateInventory(SparePartsInventoryDto paramInventory) {
        // Only the id is checked up front; a missing row for the id is not checked before its
        // fields are read.
        if (paramInventory.getId() == null) {
            throw new IllegalArgumentException("Wrong input parameter!");
        }

        // This first read, taken before locking, supplies the item and ship for the lock key and
        // the location for isLocationChanged.
        SparePartsInventoryEntity oldLocationInventory = this.getById(paramInventory.getId());

        // 强制设置为系统计算值，防止前端修改
        paramInventory.setItemId(oldLocationInventory.getItemId());
        paramInventory.setShipId(oldLocationInventory.getShipId());
        paramInventory.setRob(oldLocationInventory.getRob());
        paramInventory.setNormalStock(oldLocationInventory.getNormalStock());
        paramInventory.setReconditionedStock(oldLocationInventory.getReconditionedStock());
        paramInventory.setSpecification(oldLocationInventory.getSpecification());

        // 标记：操作是否成功
        boolean status;
        BigDecimal initStock = oldLocationInventory.getRob();
        // 标记：是否需要进行库位合并或删除操作
        boolean isLocationChanged = !Objects.equals(oldLocationInventory.getRoomNo(), paramInventory.getRoomNo()) ||
                !Objects.equals(oldLocationInventory.getShelfNo(), paramInventory.getShelfNo()) ||
                !Objects.equals(oldLocationInventory.getBoxNo(), paramInventory.getBoxNo());

        // With item 5 and ship 3 the key is "spareParts::5:3". The prefix already ends in a
        // colon, which produces the double colon.
        String lockKey = lockKey(paramInventory.getItemId(), paramInventory.getShipId());
        String clientId = UUID.randomUUID().toString();

        try {
            // A failed lock throws; the finally block still registers an unlock for this clientId.
            if (!distributedLock.tryLock(lockKey, clientId, InventoryConstants.INVENTORY_LOCK_TIME)) {
                log.info("lock failed, file_id:" + clientId);
                throw new RuntimeException("Locking failed!");
            }
            // Re-reading under the lock picks up stock changed by another holder since the first
            // read; the location flag is still based on the first read.
            oldLocationInventory = this.getById(paramInventory.getId());
            paramInventory.setRob(oldLocationInventory.getRob());
            paramInventory.setNormalStock(oldLocationInventory.getNormalStock());
            paramInventory.setReconditionedStock(oldLocationInventory.getReconditionedStock());
            initStock = oldLocationInventory.getRob();

            // 查询新库位上的备件库存
            SparePartsInventoryEntity newLocationInventory = selectSparePartsInventory(
                    paramInventory.getShipId(), paramInventory.getItemId(),
                    paramInventory.getRoomNo(), paramInventory.getShelfNo(),
                    paramInventory.getBoxNo(), paramInventory.getSpecification(), paramInventory.getQuality());

            status = false;
            // With no row at the target, or when the target is this very row, the request is
            // converted and written by id, which moves the row in place. Moving a row from box 4
            // to empty box 9 just rewrites its box to 9 and keeps its stock.
            if (newLocationInventory == null || Objects.equals(newLocationInventory.getId(), oldLocationInventory.getId())) {
                // 情况1：新库位为空或即为原记录
                newLocationInventory = inventoryConverter.toEntity(paramInventory);
                status = updateByIdAndCreateAlarm(newLocationInventory);
            } else {
                // 情况2：新库位已有其他备件库存记录
                BigDecimal rob = newLocationInventory.getRob();
                BigDecimal normalStock = newLocationInventory.getNormalStock();
                BigDecimal reconditionedStock = newLocationInventory.getReconditionedStock();
                // Stock is merged into the existing target: target rob 4 plus source rob 6 gives
                // 10, and normal and reconditioned are added the same way. The source's frozen
                // amounts are not carried over.
                newLocationInventory.setRob(rob.add(oldLocationInventory.getRob()));
                newLocationInventory.setNormalStock(normalStock.add(oldLocationInventory.getNormalStock()));
                newLocationInventory.setReconditionedStock(reconditionedStock.add(oldLocationInventory.getReconditionedStock()));

                // The merge stamps the current user and time on the target row.
                newLocationInventory.setUpdateBy(SecurityUtil.getUserId());
                newLocationInventory.setUpdateTime(LocalDateTime.now());
                status = updateByIdAndCreateAlarm(newLocationInventory);

                if (status && isLocationChanged) {
                    // A row that still holds frozen stock is kept with no available stock instead
                    // of being deleted.
                    if (holdsFrozenStock(oldLocationInventory)) {
                        // A copy is emptied so oldLocationInventory keeps its original quantities,
                        // which the movement records below still read.
                        SparePartsInventoryEntity emptied = new SparePartsInventoryEntity();
                        BeanUtils.copyProperties(oldLocationInventory, emptied);
                        emptied.setRob(BigDecimal.ZERO);
                        emptied.setNormalStock(BigDecimal.ZERO);
                        emptied.setReconditionedStock(BigDecimal.ZERO);
                        // The emptied row is written with plain updateById, so no alarm check runs
                        // for it; a sync message goes out only if the update succeeded.
                        if (updateById(emptied)) {
                            sendToBase(inventoryConverter.toDTO(emptied), code);
                        }
                    } else {
                        log.info("库位变化且找到其他记录，删除原记录: ID={}", oldLocationInventory.getId());
                        // Deleting by the entity uses its id; a delete message is sent only when a
                        // row was actually removed.
                        boolean deleteStatus = removeById(oldLocationInventory);
                        if (deleteStatus) {
                            sendToBase(inventoryConverter.toDTO(oldLocationInventory),codeDelete);
                        }
                    }
                } else if (!status) {
                    // 合并更新未成功时，保留失败状态
                    log.error("Failed to merge inventory into target location: ID={}", newLocationInventory.getId());
                }
            }

            // The target is synced and movement records are written only when the write succeeded
            // and the location really changed.
            if (status && isLocationChanged) {
                sendToBase(inventoryConverter.toDTO(newLocationInventory), code);
                // 记录变化已经操作成功，且仓库位置已改变，发送记录
                if (oldLocationInventory.getRob().compareTo(BigDecimal.ZERO) > 0) {

                    // A normal-stock move writes an out record at the old slot and an in record at
                    // the new one. Both use the source's total rob as their reference: with rob 10
                    // and normal 6, out reads 10 to 4 and in reads 4 to 10.
                    if (oldLocationInventory.getNormalStock().compareTo(BigDecimal.ZERO) > 0) {
                        // 原始仓库普通出库
                        SparePartsInventoryRecordDto record = getRecord(oldLocationInventory.getShipId(),
                                oldLocationInventory.getItemId(),
                                "0",
                                oldLocationInventory.getNormalStock(),
                                "1",
                                "",
                                "",
                                "10",
                                oldLocationInventory.getRoomNo(),
                                oldLocationInventory.getShelfNo(),
                                oldLocationInventory.getBoxNo(),
                                "Storage location adjustment, normal spare parts are being released from the original storage location",
                                null,
                                initStock,
                                initStock.subtract(oldLocationInventory.getNormalStock()),
                                oldLocationInventory.getSpecification(),
                                oldLocationInventory.getQuality());
                        // Each record is inserted and synced on its own call inside the same
                        // transaction.
                        recordService.insertAndSync(record);


                        // The in record uses the request's new room, shelf and box but the old
                        // row's specification and quality.
                        SparePartsInventoryRecordDto recordNew = getRecord(oldLocationInventory.getShipId(),
                                oldLocationInventory.getItemId(),
                                "0",
                                oldLocationInventory.getNormalStock(),
                                "0",
                                "",
                                "",
                                "10",
                                paramInventory.getRoomNo(),
                                paramInventory.getShelfNo(),
                                paramInventory.getBoxNo(),
                                "Storage location adjustment, new storage location with normal spare parts in stock",
                                null,
                                initStock.subtract(oldLocationInventory.getNormalStock()),
                                initStock,
                                oldLocationInventory.getSpecification(),
                                oldLocationInventory.getQuality());
                        recordService.insertAndSync(recordNew);
                    }
                    // Reconditioned stock is logged the same way with item type "1": with rob 10
                    // and reconditioned 4, out reads 10 to 6 and in reads 6 to 10.
                    if (oldLocationInventory.getReconditionedStock().compareTo(BigDecimal.ZERO) > 0) {
                        //原仓库维修品出库
                        SparePartsInventoryRecordDto record = getRecord(oldLocationInventory.getShipId(),
                                oldLocationInventory.getItemId(),
                                "1",
                                oldLocationInventory.getReconditionedStock(),
                                "1",
                                "",
                                "",
                                "10",
                                oldLocationInventory.getRoomNo(),
                                oldLocationInventory.getShelfNo(),
                                oldLocationInventory.getBoxNo(),
                                "Warehouse location adjustment, refurbished spare parts from the original warehouse location are shipped out", null,
                                initStock,
                                initStock.subtract(oldLocationInventory.getReconditionedStock()),
                                oldLocationInventory.getSpecification(),
                                oldLocationInventory.getQuality());
                        recordService.insertAndSync(record);

                        SparePartsInventoryRecordDto recordNew = getRecord(oldLocationInventory.getShipId(),
                                oldLocationInventory.getItemId(),
                                "1",
                                oldLocationInventory.getReconditionedStock(),
                                "0",
                                "",
                                "",
                                "10",
                                paramInventory.getRoomNo(),
                                paramInventory.getShelfNo(),
                                paramInventory.getBoxNo(),
                                "Warehouse location adjustment, refurbished spare parts stored in the new warehouse location",
                                null,
                                initStock.subtract(oldLocationInventory.getReconditionedStock()),
                                initStock,
                                oldLocationInventory.getSpecification(), oldLocationInventory.getQuality());
                        recordService.insertAndSync(recordNew);
                    }
                }
            }
        } finally {
            // 确保分布式锁的释放
            try {
                // Unlock errors are logged and not rethrown, so the status computed above is still
                // returned. The lock is released once the transaction has completed.
                unLockAfterCompletion(lockKey, clientId);
            } catch (Exception e) {
                // Unlock failures are only logged here.
                log.error("Failed to release distributed lock, clientId: {}", clientId, e);
            }
        }

        // A failed write comes back as false rather than an exception, so callers must check the
        // result.
        return status;
    }

    /**
     * 更新Inventory信息：
     * - 检查库存不足的情况。
     * - 如果移动的普通库存数量和维修后库存数量之和为0，则设置移动的普通库存和维修后库存为原库存。
     * - 如果移动的普通库存数量和维修后库存数量超出原库存，则抛出异常。
     * - 分布式锁定对应的库存记录，防止并发操作。
     * - 更新旧库存和新库存的记录，并处理相关的库存变化。
     * - 根据移动操作类型（普通或维修后）发送通知和记录变动。
     *
     * @param dto 包含可能的库存更新信息，如新的普通库存移动数量和维修后库存移动数量。
     * @return 操作结果，成功或失败。
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public boolean updateInventoryPartial(SparePartsInventoryDto dto) {
        // Only the id is required up front; location and item come from the request.
        if (dto.getId() == null) {
            throw new IllegalArgumentException("Wrong input parameter!");
        }

        // 根据id获取原始库存
        SparePartsInventoryEntity source = this.getById(dto.getId());
        if (source == null) {
            throw new IllegalArgumentException("Inventory not found!");
        }

        // 校验移动数量
        BigDecimal moveNormal = Optional.ofNullable(dto.getMoveNormalStock()).orElse(BigDecimal.ZERO);
        BigDecimal moveRecond = Optional.ofNullable(dto.getMoveReconditionedStock()).orElse(BigDecimal.ZERO);
        // Zero for both means move everything: a source with normal 5 and reconditioned 2 and no
        // amounts moves 5 and 2.
        if (moveNormal.add(moveRecond).compareTo(BigDecimal.ZERO) == 0) {
            moveNormal = source.getNormalStock();
            moveRecond = source.getReconditionedStock();
        }
        // Each amount is checked against its own stock type, so moving 3 normal from a row with
        // normal 2 throws even if reconditioned stock is larger.
        if (moveNormal.compareTo(source.getNormalStock()) > 0
                || moveRecond.compareTo(source.getReconditionedStock()) > 0) {
            throw new DataException("Move quantity exceeds stock!");
        }

        // 判断货位是否改变
        boolean changed = !Objects.equals(source.getRoomNo(), dto.getRoomNo())
                || !Objects.equals(source.getShelfNo(), dto.getShelfNo())
                || !Objects.equals(source.getBoxNo(), dto.getBoxNo());

        // When the location is unchanged, the call returns true without locking or writing, even
        // if move amounts were given.
        if (!changed) return true;

        // The key is built as item id then ship id, so item 5 and ship 3 give "spareParts::5:3".
        // Both ids come from the request, not from the source row.
        String lockKey = lockKey(dto.getItemId(), dto.getShipId());
        // A fresh clientId ties this call's lock to its own unlock.
        String clientId = UUID.randomUUID().toString();

        try {
            // A lock failure throws; the finally block still schedules a release.
            if (!distributedLock.tryLock(lockKey, clientId, InventoryConstants.INVENTORY_LOCK_TIME)) {
                throw new RuntimeException("Lock failed!");
            }
            // Re-reading under the lock sees stock written by any earlier holder of the key.
            source = this.getById(dto.getId());
            if (source == null) throw new IllegalArgumentException("Inventory not found!");
            // The move-everything default is applied again against the fresh stock; amounts the
            // caller did give keep their earlier values.
            if (Optional.ofNullable(dto.getMoveNormalStock()).orElse(BigDecimal.ZERO).add(Optional.ofNullable(dto.getMoveReconditionedStock()).orElse(BigDecimal.ZERO)).compareTo(BigDecimal.ZERO) == 0) {
                moveNormal = source.getNormalStock();
                moveRecond = source.getReconditionedStock();
            }
            // The bounds are checked again because the stock may have dropped between the first
            // read and the lock.
            if (moveNormal.compareTo(source.getNormalStock()) > 0
                    || moveRecond.compareTo(source.getReconditionedStock()) > 0) {
                throw new DataException("Move quantity exceeds stock!");
            }

            // The target lookup matches ship, item, location and the source's specification and
            // quality; null fields match IS NULL.
            SparePartsInventoryEntity target = inventoryMapper.selectOne(
                    new LambdaQueryWrapper<SparePartsInventoryEntity>()
                            .eq(SparePartsInventoryEntity::getShipId, dto.getShipId())
                            .eq(SparePartsInventoryEntity::getItemId, dto.getItemId())
                            .eq(dto.getRoomNo() != null, SparePartsInventoryEntity::getRoomNo, dto.getRoomNo())
                            .isNull(dto.getRoomNo() == null, SparePartsInventoryEntity::getRoomNo)
                            .eq(dto.getShelfNo() != null, SparePartsInventoryEntity::getShelfNo, dto.getShelfNo())
                            .isNull(dto.getShelfNo() == null, SparePartsInventoryEntity::getShelfNo)
                            .eq(dto.getBoxNo() != null, SparePartsInventoryEntity::getBoxNo, dto.getBoxNo())
                            .isNull(dto.getBoxNo() == null, SparePartsInventoryEntity::getBoxNo)
                            .eq(source.getSpecification() != null, SparePartsInventoryEntity::getSpecification, source.getSpecification())
                            .isNull(source.getSpecification() == null, SparePartsInventoryEntity::getSpecification)
                            .eq(source.getQuality() != null, SparePartsInventoryEntity::getQuality, source.getQuality())
                            .isNull(source.getQuality() == null, SparePartsInventoryEntity::getQuality)
            );

            // 记录变更前后的库存
            BigDecimal srcNormalBefore = source.getNormalStock();
            // Source and target before/after values are computed per stock type. Source normal 5
            // with a move of 3 goes 5 to 2; a missing target starts at 0 and goes to 3.
            BigDecimal srcNormalAfter = srcNormalBefore.subtract(moveNormal);
            BigDecimal srcRecondBefore = source.getReconditionedStock();
            BigDecimal srcRecondAfter = srcRecondBefore.subtract(moveRecond);

            BigDecimal tgtNormalBefore = (target == null) ? BigDecimal.ZERO : target.getNormalStock();
            BigDecimal tgtNormalAfter = tgtNormalBefore.add(moveNormal);
            BigDecimal tgtRecondBefore = (target == null) ? BigDecimal.ZERO : target.getReconditionedStock();
            BigDecimal tgtRecondAfter = tgtRecondBefore.add(moveRecond);

            // 更新原始库存
            BigDecimal srcRobAfter = srcNormalAfter.add(srcRecondAfter);
            boolean success;
            // A source left with no normal, reconditioned or frozen stock is deleted, and a delete
            // message is sent, instead of being kept as an empty row.
            if (srcRobAfter.compareTo(BigDecimal.ZERO) > 0
                    || holdsFrozenStock(source)) {
                // A source that keeps stock, or still holds frozen stock, is updated in place with
                // the reduced amounts.
                source.setNormalStock(srcNormalAfter);
                source.setReconditionedStock(srcRecondAfter);
                source.setRob(srcRobAfter);
                success = updateByIdAndCreateAlarm(source);
            } else {
                // The row is removed by id, and a delete message goes out only if the removal
                // succeeded.
                success = removeById(source.getId());
                if (success) sendToBase(inventoryConverter.toDTO(source), codeDelete);
            }
            // Throwing here rolls back everything written so far in this transaction.
            if (!success) throw new RuntimeException("Update source failed!");

            // 更新或新增目标库存
            BigDecimal tgtRobAfter = tgtNormalAfter.add(tgtRecondAfter);
            if (target == null) {
                // A new target copies the source's specification and quality and starts with zero
                // frozen stock.
                target = new SparePartsInventoryEntity();
                target.setItemId(dto.getItemId());
                target.setShipId(dto.getShipId());
                target.setRoomNo(dto.getRoomNo());
                target.setShelfNo(dto.getShelfNo());
                target.setBoxNo(dto.getBoxNo());
                target.setSpecification(source.getSpecification());
                target.setQuality(source.getQuality());
                target.setNormalStock(tgtNormalAfter);
                target.setReconditionedStock(tgtRecondAfter);
                target.setRob(tgtRobAfter);
                target.setFreezeNormalStock(BigDecimal.ZERO);
                target.setFreezeReconditionedStock(BigDecimal.ZERO);
                // sendToBase skips a DTO without an id, so the new target is synced only if the
                // insert leaves its id set.
                success = saveAndCreateAlarm(target);
            } else {
                // An existing target gets the summed amounts; its frozen fields are untouched.
                target.setNormalStock(tgtNormalAfter);
                target.setReconditionedStock(tgtRecondAfter);
                target.setRob(tgtRobAfter);
                success = updateByIdAndCreateAlarm(target);
            }
            if (!success) throw new RuntimeException("Update target failed!");

            // The target is synced after its write; the source was already synced or deleted
            // above.
            sendToBase(inventoryConverter.toDTO(target), code);

            // 记录普通库存的变动详情
            if (moveNormal.compareTo(BigDecimal.ZERO) > 0) {
                // The records carry the request's specification and quality, while the target
                // lookup used the source's.
                recordService.insertAndSync(getRecord(source.getShipId(), source.getItemId(),
                        "0", moveNormal,
                        "1", "", "", "10",
                        source.getRoomNo(), source.getShelfNo(), source.getBoxNo(),
                        "Storage location adjustment, normal spare parts are being released from the original storage location",
                        null, srcNormalBefore, srcNormalAfter, dto.getSpecification(), dto.getQuality()));
                recordService.insertAndSync(getRecord(source.getShipId(), source.getItemId(),
                        "0", moveNormal,
                        "0", "", "", "10",
                        dto.getRoomNo(), dto.getShelfNo(), dto.getBoxNo(),
                        "Storage location adjustment, new storage location with normal spare parts in stock",
                        null, tgtNormalBefore, tgtNormalAfter, dto.getSpecification(), dto.getQuality()));
            }

            // 记录维修后库存的变动详情
            if (moveRecond.compareTo(BigDecimal.ZERO) > 0) {
                // Reconditioned moves write the same out/in pair with item type "1" and the
                // reconditioned before/after values.
                recordService.insertAndSync(getRecord(source.getShipId(), source.getItemId(),
                        "1", moveRecond,
                        "1", "", "", "10",
                        source.getRoomNo(), source.getShelfNo(), source.getBoxNo(),
                        "Warehouse location adjustment, refurbished spare parts from the original warehouse location are shipped out",
                        null, srcRecondBefore, srcRecondAfter, dto.getSpecification(), dto.getQuality()));
                recordService.insertAndSync(getRecord(source.getShipId(), source.getItemId(),
                        "1", moveRecond,
                        "0", "", "", "10",
                        dto.getRoomNo(), dto.getShelfNo(), dto.getBoxNo(),
                        "Warehouse location adjustment, refurbished spare parts stored in the new warehouse location",
                        null, tgtRecondBefore, tgtRecondAfter, dto.getSpecification(), dto.getQuality()));
            }

            // Reaching this line means every write above succeeded; any failure has already
            // thrown.
            return true;
        } finally {
            // A failure to release is logged, so it neither masks an exception thrown above nor
            // hides the true result.
            try {
                unLockAfterCompletion(lockKey, clientId);
            } catch (Exception e) {
                log.error("Unlock failed: {}", clientId, e);
            }
        }
    }

    public void sendToBase(SparePartsInventoryDto sparePartsInventoryDto, String code) {
        // A DTO without ship or id is logged and dropped silently, so the sync never receives a
        // message it cannot key.
        if (sparePartsInventoryDto == null || sparePartsInventoryDto.getShipId() == null || sparePartsInventoryDto.getId() == null) {
            log.error("sparePartsInventoryDto is null, dto:{}", sparePartsInventoryDto);
            return;
        }
        DataTransDto dataTransDto = new DataTransDto();
        // Every inventory message is addressed to the single target "base".
        dataTransDto.setTargetList(Arrays.asList("base"));
        // bsId 使用库存记录的id
        dataTransDto.setBsId(String.valueOf(sparePartsInventoryDto.getId()));
        // The caller's code tells the receiver whether the row is an upsert (code) or a removal
        // (codeDelete).
        dataTransDto.setCode(code);
        dataTransDto.setData(sparePartsInventoryDto);
        // sendUtil delivers the message; nothing here checks whether delivery succeeded.
        sendUtil.sendMsg(dataTransDto);

    }

    public String lockKey(Long itemId, Long shipId) {
        // Item id comes first and ship id second. Every mutating flow builds its key here, so
        // storage, outbound and relocation of the same item on one ship contend for one lock.
        return String.format("%s:%d:%d", "spareParts:", itemId, shipId);
    }


    private static boolean holdsFrozenStock(SparePartsInventoryEntity entity) {
        // Null frozen amounts count as zero; the result is true when either frozen normal or
        // frozen reconditioned stock is positive, for example 0 and 1.
        return Optional.ofNullable(entity.getFreezeNormalStock()).orElse(BigDecimal.ZERO).compareTo(BigDecimal.ZERO) > 0
                || Optional.ofNullable(entity.getFreezeReconditionedStock()).orElse(BigDecimal.ZERO).compareTo(BigDecimal.ZERO) > 0;
    }

    private void unLockAfterCompletion(String lockKey, String clientId) {
        // Without Spring transaction synchronization, such as a call outside a managed
        // transaction, the lock is released at once.
        if (!TransactionSynchronizationManager.isSynchronizationActive()) {
            unLock(lockKey, clientId);
            return;
        }
        // afterCompletion runs after commit or rollback, so no other request can take the lock and
        // read the rows before this transaction's writes are final.
        TransactionSynchronizationManager.registerSynchronization(new TransactionSynchronization() {
            @Override public void afterCompletion(int status) { unLock(lockKey, clientId); }
        });
    }

    public void unLock(String lockKey, String clientId) {
        // Unlock errors are caught and logged, so a release inside a finally block never replaces
        // the exception that ended the operation.
        try {
            distributedLock.unlock(lockKey, clientId);
        } catch (Exception e) {
            log.error("Failed to release distributed lock, clientId: {}", clientId, e);
        }
    }

    public List<SparePartsInventoryListDto> warehousing(SparePartsInventoryStorageDto addDto) {
        // Null details throw; an empty list yields an empty result.
        List<SparePartsInventoryDetailsDto> details = addDto.getDetails();
        if (details == null) {
            log.error("Spare Parts Inventory ----> request dto is not right!");
            throw new IllegalArgumentException("Wrong input parameter!");
        }
        List<SparePartsInventoryListDto> sparePartsInventoryListDtos = new ArrayList<>();
        // Details are handled in request order, so each one can see the entries produced by
        // earlier details.
        for (int i = 0; i < details.size(); i++) {

            SparePartsInventoryDetailsDto detailsDto = details.get(i);
            // Details with null or zero quantity are skipped and produce neither a row change nor
            // a record.
            if (detailsDto.getQuantity() == null || detailsDto.getQuantity().compareTo(BigDecimal.ZERO) == 0) {
                log.info("stock is zero,skip it");
                continue;
            }
            // An earlier line of this request for the same slot already holds its row.
            SparePartsInventoryEntity sparePartsInventoryEntity = sparePartsInventoryListDtos.stream().map(SparePartsInventoryListDto::getEntity)
                    .filter(e -> Objects.equals(e.getRoomNo(), detailsDto.getRoomNo()) && Objects.equals(e.getShelfNo(), detailsDto.getShelfNo())
                            && Objects.equals(e.getBoxNo(), detailsDto.getBoxNo()) && Objects.equals(e.getSpecification(), detailsDto.getSpecification())
                            && Objects.equals(e.getQuality(), detailsDto.getQuality()))
                    .findFirst().orElse(null);
            // Only when no earlier detail touched this slot is the stored row looked up with all
            // seven fields.
            if (sparePartsInventoryEntity == null) sparePartsInventoryEntity = selectSparePartsInventory(
                    addDto.getShipId(),
                    addDto.getItemId(),
                    detailsDto.getRoomNo(),
                    detailsDto.getShelfNo(),
                    detailsDto.getBoxNo(), detailsDto.getSpecification(), detailsDto.getQuality());
            // A new slot starts its record history at zero.
            BigDecimal initStock = BigDecimal.ZERO;
            SparePartsInventoryListDto sparePartsInventoryListDto = new SparePartsInventoryListDto();
            sparePartsInventoryListDto.setQuantity(detailsDto.getQuantity());
            sparePartsInventoryListDto.setInboundType(detailsDto.getOperationType());
            // Remarks come from the request header; both PO number and requisition number are
            // filled from the header's requisition number.
            sparePartsInventoryListDto.setRemarks(addDto.getRemarks());
            sparePartsInventoryListDto.setItemType(detailsDto.getItemType());
            sparePartsInventoryListDto.setPoNo(addDto.getRequisitionNo());
            sparePartsInventoryListDto.setRequisitionNo(addDto.getRequisitionNo());
            // A new row gets rob equal to the quantity. Item type "0" fills normal stock and "1"
            // fills reconditioned stock; itemType must be non-null, because equals is called on
            // it.
            if (sparePartsInventoryEntity == null) {
                SparePartsInventoryDto sparePartsInventoryDto = new SparePartsInventoryDto();
                sparePartsInventoryDto.setShipId(addDto.getShipId());
                sparePartsInventoryDto.setItemId(addDto.getItemId());
                sparePartsInventoryDto.setRob(detailsDto.getQuantity());
                sparePartsInventoryDto.setRoomNo(detailsDto.getRoomNo());
                sparePartsInventoryDto.setShelfNo(detailsDto.getShelfNo());
                sparePartsInventoryDto.setBoxNo(detailsDto.getBoxNo());
                sparePartsInventoryDto.setSpecification(detailsDto.getSpecification());
                sparePartsInventoryDto.setQuality(detailsDto.getQuality());
                if (detailsDto.getItemType().equals("0")) {
                    sparePartsInventoryDto.setNormalStock(detailsDto.getQuantity());
                    sparePartsInventoryDto.setReconditionedStock(BigDecimal.ZERO);
                } else if (detailsDto.getItemType().equals("1")) {
                    sparePartsInventoryDto.setReconditionedStock(detailsDto.getQuantity());
                    sparePartsInventoryDto.setNormalStock(BigDecimal.ZERO);
                }
                // The converted entity has no id, so the later batch save inserts it.
                sparePartsInventoryEntity = inventoryConverter.toEntity(sparePartsInventoryDto);
            } else {
                // For an existing row, the before value starts at its current rob; for a row
                // already raised by an earlier detail, the lookup below replaces it.
                BigDecimal rob = sparePartsInventoryEntity.getRob();
                initStock = rob;
                BigDecimal normalStock = sparePartsInventoryEntity.getNormalStock();
                BigDecimal reconditionedStock = sparePartsInventoryEntity.getReconditionedStock();
                if (detailsDto.getItemType().equals("0")) {
                    sparePartsInventoryEntity.setNormalStock(normalStock.add(detailsDto.getQuantity()));
                } else if (detailsDto.getItemType().equals("1")) {
                    sparePartsInventoryEntity.setReconditionedStock(reconditionedStock.add(detailsDto.getQuantity()));
                }
                // Rob grows by the full quantity, whichever stock type was raised.
                sparePartsInventoryEntity.setRob(rob.add(detailsDto.getQuantity()));
                sparePartsInventoryEntity.setUpdateBy(SecurityUtil.getUserId());
                sparePartsInventoryEntity.setUpdateTime(LocalDateTime.now());
            }
            // If an earlier detail in this request targets the same room, shelf, box, specification
            // and quality, its after
            // value becomes this detail's before value, so the records read as one sequence. With
            // a stored rob of 10 and details of +3 then +2 at one slot, the records read 10 to 13
            // and then 13 to 15.
            SparePartsInventoryListDto lastSameLocalDto = sparePartsInventoryListDtos.stream()
                    .filter(item -> Objects.equals(item.getEntity().getRoomNo(), detailsDto.getRoomNo()) &&
                            Objects.equals(item.getEntity().getShelfNo(), detailsDto.getShelfNo()) &&
                            Objects.equals(item.getEntity().getBoxNo(), detailsDto.getBoxNo()) &&
                            Objects.equals(item.getEntity().getSpecification(), detailsDto.getSpecification()) &&
                            Objects.equals(item.getEntity().getQuality(), detailsDto.getQuality()))
                    .reduce((prev, next) -> next) // 获取最后一个
                    .orElse(null);
            // This overrides the before value taken from the entity, since that entity may already
            // include earlier details of this request.
            if (lastSameLocalDto != null) {
                initStock = lastSameLocalDto.getAfterRob();
            }
            sparePartsInventoryListDto.setEntity(sparePartsInventoryEntity);
            sparePartsInventoryListDto.setInitialRob(initStock);
            // The after value is the before value plus this detail's quantity: 13 plus 2 gives 15.
            sparePartsInventoryListDto.setAfterRob(detailsDto.getQuantity().add(initStock));
            sparePartsInventoryListDtos.add(sparePartsInventoryListDto);
        }
        //反转list
        Collections.reverse(sparePartsInventoryListDtos);
        return sparePartsInventoryListDtos;
    }

    public SparePartsInventoryListDto outBound(SparePartsInventoryOutboundDto outboundDto) {
        // A null request fails before any lookup.
        if (outboundDto == null) {
            log.error("Spare Parts Inventory ----> request dto is not right!");
            throw new IllegalArgumentException("Wrong input parameter!");
        }
        SparePartsInventoryListDto sparePartsInventoryListDto = new SparePartsInventoryListDto();
        // The slot must match all seven fields exactly, with null matching only null.
        SparePartsInventoryEntity sparePartsInventoryEntity = selectSparePartsInventory(
                outboundDto.getShipId(),
                outboundDto.getItemId(),
                outboundDto.getRoomNo(),
                outboundDto.getShelfNo(),
                outboundDto.getBoxNo(), outboundDto.getSpecification(), outboundDto.getQuality());
        // A missing slot throws, which rolls back a surrounding batch.
        if (sparePartsInventoryEntity == null) {
            log.error("The spare parts does not exist in stock and cannot be shipped out!");
            throw new RuntimeException("The  spare parts does not exist in stock and cannot be shipped out!");
        }
        // A positive initStock from the caller is used as the record's before value; batch runs
        // pass 0. Otherwise the row's current rob is used.
        BigDecimal initStock;
        if(!Objects.isNull(outboundDto.getInitStock()) && outboundDto.getInitStock().compareTo(BigDecimal.ZERO) > 0){
            initStock = outboundDto.getInitStock();
        } else {
            initStock = sparePartsInventoryEntity.getRob();
        }
        BigDecimal rob = sparePartsInventoryEntity.getRob();
        BigDecimal normalStock = sparePartsInventoryEntity.getNormalStock();
        BigDecimal reconditionedStock = sparePartsInventoryEntity.getReconditionedStock();
        // Item type "0" draws from normal stock and "1" from reconditioned stock; any other value
        // leaves status false and throws as insufficient.
        String itemType = outboundDto.getItemType();
        boolean status = false;
        // Normal 5 minus 3 leaves 2 and passes; minus 6 would give -1 and throw. The quantity must
        // be non-null for subtract.
        if ("0".equals(itemType)) {
            status = normalStock.subtract(outboundDto.getQuantity()).compareTo(BigDecimal.ZERO) >= 0;
            sparePartsInventoryEntity.setNormalStock(normalStock.subtract(outboundDto.getQuantity()));
        } else if ("1".equals(itemType)) {
            status = reconditionedStock.subtract(outboundDto.getQuantity()).compareTo(BigDecimal.ZERO) >= 0;
            sparePartsInventoryEntity.setReconditionedStock(reconditionedStock.subtract(outboundDto.getQuantity()));
        }
        if (status) {
            // Rob falls by the same quantity only after the check passed.
            sparePartsInventoryEntity.setRob(rob.subtract(outboundDto.getQuantity()));
            sparePartsInventoryEntity.setUpdateBy(SecurityUtil.getUserId());
            sparePartsInventoryEntity.setUpdateTime(LocalDateTime.now());
            sparePartsInventoryListDto.setEntity(sparePartsInventoryEntity);
            sparePartsInventoryListDto.setTaskNumber(outboundDto.getTaskNumber());
            sparePartsInventoryListDto.setRemarks(outboundDto.getRemarks());
            sparePartsInventoryListDto.setQuantity(outboundDto.getQuantity());
            sparePartsInventoryListDto.setItemType(itemType);
            sparePartsInventoryListDto.setInboundType(outboundDto.getInboundType());
            sparePartsInventoryListDto.setInitialRob(initStock);
            // The record runs from initStock down by the quantity: rob 10 with 3 taken gives 10 to
            // 7.
            sparePartsInventoryListDto.setAfterRob(initStock.subtract(outboundDto.getQuantity()));
        } else {
            log.error("The inventory of spare parts  in this warehouse is insufficient for outbound");
            throw new RuntimeException("The inventory of  spare parts in this warehouse is insufficient for outbound!");
        }
        return sparePartsInventoryListDto;
    }

    public SparePartsInventoryListDto freezeOutBound(SparePartsInventoryOutboundDto outboundDto,String freezeType) {
        // Same slot lookup and null handling as outBound.
        if (outboundDto == null) {
            log.error("Spare Parts Inventory ----> request dto is not right!");
            throw new IllegalArgumentException("Wrong input parameter!");
        }
        SparePartsInventoryListDto sparePartsInventoryListDto = new SparePartsInventoryListDto();
        SparePartsInventoryEntity sparePartsInventoryEntity = selectSparePartsInventory(
                outboundDto.getShipId(),
                outboundDto.getItemId(),
                outboundDto.getRoomNo(),
                outboundDto.getShelfNo(),
                outboundDto.getBoxNo(), outboundDto.getSpecification(), outboundDto.getQuality());
        if (sparePartsInventoryEntity == null) {
            log.error("The spare parts does not exist in stock and cannot be shipped out!");
            throw new RuntimeException("The  spare parts does not exist in stock and cannot be shipped out!");
        }
        // With an explicit positive initStock the after value starts at zero and is set by the
        // freezeType branch below.
        BigDecimal initStock;
        BigDecimal afterStock = BigDecimal.ZERO;
        if(!Objects.isNull(outboundDto.getInitStock()) && outboundDto.getInitStock().compareTo(BigDecimal.ZERO) > 0){
            initStock = outboundDto.getInitStock();
        } else {
            // 未传入前值时以当前rob为前值
            initStock = sparePartsInventoryEntity.getRob();
            afterStock = initStock.subtract(Optional.ofNullable(outboundDto.getQuantity()).orElse(BigDecimal.ZERO));
        }
        BigDecimal rob = sparePartsInventoryEntity.getRob();
        BigDecimal normalStock = sparePartsInventoryEntity.getNormalStock();
        BigDecimal reconditionedStock = sparePartsInventoryEntity.getReconditionedStock();
        // The frozen amounts must be non-null for the arithmetic below; storage paths default them
        // to zero.
        BigDecimal freezeNormalStock = sparePartsInventoryEntity.getFreezeNormalStock();
        BigDecimal freezeReconditionedStock = sparePartsInventoryEntity.getFreezeReconditionedStock();
        String itemType = outboundDto.getItemType();
        boolean status = false;
        if ("0".equals(itemType)) {
            // freezeType "1" moves normal stock into frozen stock, and rob is reduced later in the
            // status block. Normal 5, frozen 0 and rob 8 with 2 frozen give normal 3, frozen 2 and
            // rob 6, with a record from 8 to 6.
            if(freezeType.equals("1")){
                // 普通库存转入冻结库存
                status = normalStock.subtract(outboundDto.getQuantity()).compareTo(BigDecimal.ZERO) >= 0;
                sparePartsInventoryEntity.setNormalStock(normalStock.subtract(outboundDto.getQuantity()));
                sparePartsInventoryEntity.setFreezeNormalStock(freezeNormalStock.add(outboundDto.getQuantity()));
            }
            // freezeType "2" only lowers frozen stock; rob stays as it is because the freeze
            // already reduced it.
            if(freezeType.equals("2")){
                status = freezeNormalStock.subtract(outboundDto.getQuantity()).compareTo(BigDecimal.ZERO) >= 0;
                sparePartsInventoryEntity.setFreezeNormalStock(freezeNormalStock.subtract(outboundDto.getQuantity()));
                //解冻时，要对前后值做调整，需要更详细的信息
                SparePartsInventoryRecordEntity record = getRecord(outboundDto);
                if(record != null){
                    initStock = record.getInitialRob();
                    afterStock = record.getAfterRob();
                }
            }
            // freezeType "3" returns frozen stock to normal stock and raises rob: rob 6 with 2
            // returned becomes 8, with a record from 6 to 8.
            if(freezeType.equals("3")){
                // 冻结库存退回普通库存
                status = freezeNormalStock.subtract(outboundDto.getQuantity()).compareTo(BigDecimal.ZERO) >= 0;
                sparePartsInventoryEntity.setFreezeNormalStock(freezeNormalStock.subtract(outboundDto.getQuantity()));
                sparePartsInventoryEntity.setNormalStock(normalStock.add(outboundDto.getQuantity()));
                sparePartsInventoryEntity.setRob(rob.add(outboundDto.getQuantity()));
            }
        } else if ("1".equals(itemType)) {
            // Reconditioned stock follows the same three freeze types, using the frozen
            // reconditioned amount.
            if(freezeType.equals("1")){
                // 维修后库存转入冻结库存
                status = reconditionedStock.subtract(outboundDto.getQuantity()).compareTo(BigDecimal.ZERO) >= 0;
                sparePartsInventoryEntity.setReconditionedStock(reconditionedStock.subtract(outboundDto.getQuantity()));
                sparePartsInventoryEntity.setFreezeReconditionedStock(freezeReconditionedStock.add(outboundDto.getQuantity()));

            }
            if(freezeType.equals("2")){
                status = freezeReconditionedStock.subtract(outboundDto.getQuantity()).compareTo(BigDecimal.ZERO) >= 0;
                sparePartsInventoryEntity.setFreezeReconditionedStock(freezeReconditionedStock.subtract(outboundDto.getQuantity()));
                //解冻时，要对前后值做调整，需要更详细的信息
                SparePartsInventoryRecordEntity record = getRecord(outboundDto);
                if(record != null){
                    initStock = record.getInitialRob();
                    afterStock = record.getAfterRob();
                }
            }
            if(freezeType.equals("3")){
                // 冻结库存退回维修后库存
                status = freezeReconditionedStock.subtract(outboundDto.getQuantity()).compareTo(BigDecimal.ZERO) >= 0;
                sparePartsInventoryEntity.setFreezeReconditionedStock(freezeReconditionedStock.subtract(outboundDto.getQuantity()));
                sparePartsInventoryEntity.setReconditionedStock(reconditionedStock.add(outboundDto.getQuantity()));
                sparePartsInventoryEntity.setRob(rob.add(outboundDto.getQuantity()));
            }
        }
        // An unknown freezeType matches no branch, leaves status false and throws. A null
        // freezeType already throws at equals.
        if (status) {
            if(freezeType.equals("1")){
                // Rob is lowered here for freeze type "1", after the frozen amount was raised.
                sparePartsInventoryEntity.setRob(rob.subtract(outboundDto.getQuantity()));
                afterStock = initStock.subtract(outboundDto.getQuantity());
            }
            if(freezeType.equals("3")){
                // For type "3" the record's after value is before plus quantity, matching the rob
                // raised above.
                afterStock = initStock.add(outboundDto.getQuantity());
            }
            sparePartsInventoryEntity.setUpdateBy(SecurityUtil.getUserId());
            sparePartsInventoryEntity.setUpdateTime(LocalDateTime.now());
            sparePartsInventoryListDto.setEntity(sparePartsInventoryEntity);
            sparePartsInventoryListDto.setTaskNumber(outboundDto.getTaskNumber());
            sparePartsInventoryListDto.setRemarks(outboundDto.getRemarks());
            sparePartsInventoryListDto.setQuantity(outboundDto.getQuantity());
            sparePartsInventoryListDto.setItemType(itemType);
            sparePartsInventoryListDto.setInboundType(outboundDto.getInboundType());
            sparePartsInventoryListDto.setInitialRob(initStock);
            sparePartsInventoryListDto.setAfterRob(afterStock);
        } else {
            log.error("The inventory of spare parts  in this warehouse is insufficient for outbound");
            throw new RuntimeException("The inventory of  spare parts in this warehouse is insufficient for outbound!");
        }
        return sparePartsInventoryListDto;
    }

    private SparePartsInventoryRecordEntity getRecord(SparePartsInventoryOutboundDto outboundDto ){
        // Finds a record with operation type "7", which the batch freeze writes for freezeType
        // "1", by ship, item and task number. Room, shelf and box narrow the match only when
        // given, with no IS NULL test, and limit 1 keeps whichever matching row the database
        // returns first.
        return recordMapper.selectOne(new LambdaQueryWrapper<SparePartsInventoryRecordEntity>()
                .eq(SparePartsInventoryRecordEntity::getShipId, outboundDto.getShipId())
                .eq(SparePartsInventoryRecordEntity::getItemId, outboundDto.getItemId())
                .eq(SparePartsInventoryRecordEntity::getTaskNumber, outboundDto.getTaskNumber())
                .eq(SparePartsInventoryRecordEntity::getOperationType, "7")
                .eq(outboundDto.getRoomNo() != null, SparePartsInventoryRecordEntity::getRoomNo, outboundDto.getRoomNo())
                .eq(outboundDto.getShelfNo() != null, SparePartsInventoryRecordEntity::getShelfNo, outboundDto.getShelfNo())
                .eq(outboundDto.getBoxNo() != null, SparePartsInventoryRecordEntity::getBoxNo, outboundDto.getBoxNo())
                .last("limit 1"));
    }

    public List<SparePartsInventoryEntity> sparePartsOutboundListMethod(List<SparePartsInventoryOutboundDto> outboundDto, String type, String freezeType) {
        // A null list throws; an empty list takes no locks and returns an empty list.
        if (outboundDto == null) {
            log.error("Spare Parts Inventory ----> request dto is not right!");
            throw new IllegalArgumentException("Wrong input parameter!");
        }
        Map<String, String> lockInfo = new HashMap<>();
        List<SparePartsInventoryEntity> sparePartsInventoryEntities = new ArrayList<>();
        List<SparePartsInventoryRecordDto> sparePartsInventoryRecordDtos = new ArrayList<>();
        try {
            // Distinct item/ship keys are locked once each, and the finally block releases
            // whatever was acquired.
            Set<String> requiredLocks = outboundDto.stream()
                    .map(dto -> lockKey(dto.getItemId(), dto.getShipId()))
                    .collect(Collectors.toSet());

            for (String lockKey : requiredLocks) {
                String clientId = UUID.randomUUID().toString();
                if (distributedLock.tryLock(lockKey, clientId, InventoryConstants.INVENTORY_LOCK_TIME)) {
                    lockInfo.put(lockKey, clientId);
                } else {
                    throw new RuntimeException("无法获取锁: " + lockKey);
                }
            }
            // Type "1" selects plain outbound and "7" selects freeze handling; any other type also
            // falls through to plain outbound.
            boolean typeStatus = true;
            if(type.equals("1")){
                typeStatus = true;
            }
            else if (type.equals("7")){
                typeStatus = false;
            }
            for (int i = 0; i < outboundDto.size(); i++) {
                SparePartsInventoryOutboundDto sparePartsInventoryOutboundDto = outboundDto.get(i);
                // Entries with null or zero quantity are skipped without touching stock or
                // records.
                if (sparePartsInventoryOutboundDto.getQuantity() == null || sparePartsInventoryOutboundDto.getQuantity().compareTo(BigDecimal.ZERO) == 0) {
                    log.info("outbound quantity is null or 0,skip this outbound action");
                    continue;
                }
                // Every entry passes 0 and so falls back to its row's current rob. Each entry's row
                // is written before the next entry is read, so a later entry for the same slot
                // starts from the stock left by the earlier one.
                sparePartsInventoryOutboundDto.setInitStock(BigDecimal.ZERO);
                SparePartsInventoryListDto item = typeStatus ? outBound(sparePartsInventoryOutboundDto) : freezeOutBound(sparePartsInventoryOutboundDto,freezeType);
                SparePartsInventoryEntity entity = item.getEntity();
                // Each row is written right away without an alarm check; throwing rolls back all
                // earlier entries.
                if (!this.updateById(entity)) {
                    throw new RuntimeException("Failed to outbound Spare Parts material inventory!");
                }
                // Only the latest state of each row is kept, so the batch update and later syncs
                // handle each row once.
                sparePartsInventoryEntities.removeIf(e -> Objects.equals(e.getId(), entity.getId()));
                sparePartsInventoryEntities.add(entity);
                SparePartsInventoryRecordDto record = null;
                // Plain outbound uses each entry's inboundType as the record's operation type.
                // Freeze types map "1" to "7", "2" to "1" and "3" to "8".
                if("".equals(freezeType)){
                    record = getRecord(entity.getShipId(), entity.getItemId(), item.getItemType(), item.getQuantity(), "1", "", "", item.getInboundType()
                            , entity.getRoomNo(), entity.getShelfNo(), entity.getBoxNo(), item.getRemarks(), sparePartsInventoryOutboundDto.getTaskNumber(), item.getInitialRob(), item.getAfterRob(), entity.getSpecification(), entity.getQuality());
                } else {
                    String status = "";
                    if("1".equals(freezeType)){
                        status = "7";
                    }
                    if("2".equals(freezeType)){
                        status = "1";
                    }
                    if("3".equals(freezeType)){
                        status = "8";
                    }
                    record = getRecord(entity.getShipId(), entity.getItemId(), item.getItemType(), item.getQuantity(), "1", "", "", status
                            , entity.getRoomNo(), entity.getShelfNo(), entity.getBoxNo(), item.getRemarks(), sparePartsInventoryOutboundDto.getTaskNumber(), item.getInitialRob(), item.getAfterRob(), entity.getSpecification(), entity.getQuality());
                }
                // Records with null or non-positive quantity are not inserted.
                if(record.getQuantity() != null && record.getQuantity().compareTo(BigDecimal.ZERO) > 0) {
                    sparePartsInventoryRecordDtos.add(record);
                }
            }

            // The rows were already written one by one; this second batch write runs the alarm
            // check once for the whole set before the records go in.
            boolean success = updateBatchByIdAndCreateAlarm(sparePartsInventoryEntities)
                    && recordService.insertBatch(sparePartsInventoryRecordDtos);
            if (!success) {
                throw new RuntimeException("Failed to outbound Spare Parts material inventory!");
            }
        } finally {
            // Each acquired key is released after the surrounding transaction completes.
            for (Map.Entry<String, String> entry : lockInfo.entrySet()) {
                unLockAfterCompletion(entry.getKey(), entry.getValue());
            }
        }
        // The returned rows have not been synced; callers either send them or pass them on.
        return sparePartsInventoryEntities;
    }



    @Override
    public void sendEntities(List<SparePartsInventoryEntity> entities) {
        // Sends one upsert message per entity, skipping those without ship or id inside
        // sendToBase; a null list throws.
        entities.forEach(item -> {
            sendToBase(inventoryConverter.toDTO(item), code);
        });
    }

    @Override
    public SparePartsInventoryVo getByid(Long id) {
        // A null id, or an id without a row, yields null instead of an exception.
        if (id == null) {
            return null;
        }
        SparePartsInventoryEntity entity = getById(id);
        if (entity == null) {
            return null;
        }
        return inventoryConverter.toVO(entity);
    }

    @Override
    public boolean updateByid(SparePartsInventoryDto inventoryDto) {
        if (inventoryDto == null) {
            return false;
        }
        SparePartsInventoryEntity entity = inventoryConverter.toEntity(inventoryDto);
        return updateByIdAndCreateAlarm(entity);
    }

    @Override
    public boolean save(SparePartsInventoryDto inventoryDto) {
        // Inserts the converted DTO and runs the alarm check only when the insert succeeded.
        if (inventoryDto == null) {
            return false;
        }
        SparePartsInventoryEntity entity = inventoryConverter.toEntity(inventoryDto);
        return saveAndCreateAlarm(entity);
    }

    @Override
    public boolean delete(SparePartsInventoryDto inventoryDto) {
        // The entity is built before deletion so the alarm check can still use its ship and item.
        // If the item has no rows left, selectOne returns no VO for it and no alarm is raised or
        // cleared.
        if (inventoryDto == null) {
            return false;
        }
        SparePartsInventoryEntity entity = inventoryConverter.toEntity(inventoryDto);
        boolean success = removeById(inventoryDto.getId());
        if (success) {
            sendInventoryAlarmInfo(entity);
        }
        return success;
    }

    @Override
    public boolean saveAndCreateAlarm(SparePartsInventoryEntity entity) {
        // The alarm check follows only a successful save.
        boolean success = this.save(entity);
        if (success) {
            sendInventoryAlarmInfo(entity);
        }
        return success;
    }

    @Override
    public boolean updateByIdAndCreateAlarm(SparePartsInventoryEntity entity) {
        // The alarm check follows only a successful update.
        boolean success = this.updateById(entity);
        if (success) {
            sendInventoryAlarmInfo(entity);
        }
        return success;
    }

    @Override
    public boolean saveOrUpdateBatchAndCreateAlarm(List<SparePartsInventoryEntity> entityList) {
        // saveOrUpdateBatch inserts entities without an id and updates the others; alarms are
        // checked once for the whole list.
        boolean success = this.saveOrUpdateBatch(entityList);
        if (success)
            sendInventoryAlarmInfo(entityList);
        return success;
    }

    @Override
    public boolean updateBatchByIdAndCreateAlarm(List<SparePartsInventoryEntity> entityList) {
        // The alarm check runs only if the batch update reports success.
        boolean success = this.updateBatchById(entityList);
        if (success)
            sendInventoryAlarmInfo(entityList);
        return success;
    }


    public void sendInventoryAlarmInfo(SparePartsInventoryEntity entity) {
        // A single entity is wrapped so both entry points share the batch logic.
        sendInventoryAlarmInfo(Collections.singletonList(entity));
    }

    public void sendInventoryAlarmInfo(List<SparePartsInventoryEntity> sparePartsInventoryEntities) {
        // changeList collects alarms to raise; restoreList collects source ids whose alarms should
        // clear.
        List<AlarmEntity> changeList = new ArrayList<>();
        Set<String> restoreList = new HashSet<>();

        // 获取批量的 shipIds
        Set<Long> shipIds = sparePartsInventoryEntities.stream()
                .map(SparePartsInventoryEntity::getShipId)
                .collect(Collectors.toSet());

        // 按船舶遍历，判断是否告警
        for (Long shipId : shipIds) {
            // 获取每个 shipId 的 itemIds
            List<Long> itemIds = sparePartsInventoryEntities.stream()
                    .filter(entity -> entity.getShipId().equals(shipId))
                    .map(SparePartsInventoryEntity::getItemId)
                    .collect(Collectors.toList());

            // 查询品目和重要备件信息
            List<SparePartsInventoryVo> inventoryVos = selectOne(shipId, itemIds);
            // Part definitions are fetched by item id alone and supply the critical flag and
            // minimum stock.
            List<EquipmentSparePartEntity> sparePartEntities = sparePartService.getBatchByItemIds(itemIds);

            for (EquipmentSparePartEntity sparePartEntity : sparePartEntities) {
                // Only parts marked critical are evaluated; a null flag counts as not critical.
                if (sparePartEntity.getCritical() != null && sparePartEntity.getCritical()) {
                    // 查询对应的库存记录
                    SparePartsInventoryVo inventoryVo = inventoryVos.stream()
                            .filter(vo -> vo.getItemId().equals(sparePartEntity.getItemId()))
                            .findFirst()
                            .orElse(null);
                    // An item without stock rows on this ship is skipped.
                    if (inventoryVo == null) {
                        continue;
                    }
                    // 判断库存是否低于最小库存阈值
                    if (inventoryVo.getRob().compareTo(new BigDecimal(sparePartEntity.getMinStock().intValue())) < 0) {
                        changeList.add(createSparePartsInventoryAlarm(inventoryVo.getItemId(), shipId));
                    } else {
                        // Items at or above the minimum are queued for restore by source id.
                        restoreList.add(getAlarmSourceId(inventoryVo.getItemId()));
                    }
                }
            }
        }

        // When nothing changed, the alarm service is not called.
        if (changeList.isEmpty() && restoreList.isEmpty()) {
            return;
        }

        // 发送告警信息
        AlarmDto alarmDto = new AlarmDto(changeList, restoreList);
        log.info("prepare to send alarmDto:{}", alarmDto);
        // Raises and restores go to the alarm service together in one DTO.
        alarmService.handlerDto(alarmDto);
    }

    private String getAlarmSourceId(Long itemId) {
        // The source id is the alarm code followed by the item id, so item 42 gives
        // "SparePartsStockWarning42"; the ship id is not part of it.
        return "SparePartsStockWarning" + itemId;
    }

    /**
     * 创建备件告警对象
     *
     * @param itemId 备件ID
     * @param shipId 船舶ID
     * @return 告警对象
     */
    public AlarmEntity createSparePartsInventoryAlarm(Long itemId, Long shipId) {
        // Builds an unsaved alarm holding only source id, ship and alarm type code; other fields
        // are left to the alarm service.
        AlarmEntity alarmEntity = new AlarmEntity();

        alarmEntity.setSourceId(getAlarmSourceId(itemId));
        alarmEntity.setShipId(shipId);
        alarmEntity.setAlarmTypeCode("SparePartsStockWarning");
        return alarmEntity;
    }

    @Override
    public IPage<SparePartsInventoryAppPageVo> getAppPage(SparePartsInventoryQuery inventoryQuery, String language) {
        // Paging works as in getPage, but the ship list is first limited by the user's
        // permissions.
        int pageNum = inventoryQuery.getPageNum();
        int pageSize = inventoryQuery.getPageSize();
        Page<SparePartsInventoryAppPageVo> page = new Page<>(pageNum, pageSize);
        //查询条件不一定包含ShipId，但是需要查询用户关联的船的数据，并过滤
        inventoryQuery.setShipId(setQueryShipIds(inventoryQuery.getShipId()));
        // getIsAlert is unboxed here too, so it must be non-null.
        if (inventoryQuery.getIsAlert()) {
            setAlertItems(inventoryQuery);
        }
        // The language is passed to the mapper along with the query.
        return inventoryMapper.getAppReqPage(page, inventoryQuery, language);
    }

    private List<Long> setQueryShipIds(List<Long> queryShipIds){
        //查询用户关联的船舶信息
        List<ShipBaseInfoEntity> shipInfo = getShipsWithPermission();
        //如果查询不到，返回“无权限数据提示”
        if (CollectionUtils.isEmpty(shipInfo)) {
            // A user with no ships gets a DataException instead of an empty page.
            throw new DataException("The user no related ship info found!");
        }
        log.info("{} has ships of {}", SecurityUtil.getUserId(), JSON.toJSONString(shipInfo));

        List<Long> ShipIdsWithPermission = shipInfo.stream().map(ShipBaseInfoEntity::getId).collect(Collectors.toList());
        //如果查询条件不包含船IDs，直接把用户有权限查到的船的数据返回
        List<Long> finalIds;
        // No requested ships means all permitted ships. Otherwise the request is intersected with
        // them: permitted [1, 2] and requested [2, 3] give [2].
        if (queryShipIds == null || queryShipIds.isEmpty()) {
            //直接将找到的IDs赋值给最终IDs
            finalIds = ShipIdsWithPermission;
        } else {
            // 如果查询条件指定了船IDs，则过滤出这些IDs中有权限的那些ID
            finalIds = queryShipIds.stream()
                    .filter(ShipIdsWithPermission::contains)
                    .collect(Collectors.toList());
        }
        // 如果最终有权限的船IDs为空，则表示没有权限查询这些船的信息
        if (CollectionUtils.isEmpty(finalIds)) {
            // A request that names only ships outside the permitted set, such as [3], throws the
            // same DataException.
            throw new DataException("The user no related ship info found!");
        }
        return finalIds;
    }

    private List<ShipBaseInfoEntity> getShipsWithPermission() {
        // Delegates to the roles service for the current user.
        return userVesselRolesService.getShipsByUserRole();
    }

    @Override
    public SparePartsInventoryAppPageVo getAppInfo(Long id, String language) {
        // Delegates to the mapper by id and language.
        return inventoryMapper.getAppInfo(id, language);
    }
}
