/*
 * Maintains warehouse locations of the configured ship, where the type field marks a warehouse
 * (0), shelf (1) or box (2). Each successful insert, edit or soft delete forwards the location DTO
 * to "base" through SendUtil, tagged with sync type 1, 2 or 3. Edits that change the type, and
 * every delete, first look for material-inventory and spare-parts-inventory rows that reference
 * the location through the room, shelf or box column matching its stored type, and refuse with a
 * message if any exist. Edit and delete report their outcome as a string, empty meaning success;
 * paged queries delegate to custom mapper methods that return VOs directly.
 */
package com.norredex.seacon.backend.pms.service.impl;

import cn.hutool.core.lang.UUID;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.norredex.common.core.exception.DataException;
import com.norredex.common.core.utils.MessageUtil;
import com.norredex.common.core.utils.SecurityUtil;
import com.norredex.seacon.backend.pms.dao.MaterialInventoryMapper;
import com.norredex.seacon.backend.pms.dao.SparePartsInventoryMapper;
import com.norredex.seacon.backend.pms.dao.WarehouseLocationMapper;
import com.norredex.seacon.backend.pms.dto.WarehouseLocationDto;
import com.norredex.seacon.backend.pms.entity.MaterialInventoryEntity;
import com.norredex.seacon.backend.pms.entity.SparePartsInventoryEntity;
import com.norredex.seacon.backend.pms.entity.WarehouseLocationEntity;
import com.norredex.seacon.backend.pms.mapstruct.WarehouseLocationConverter;
import com.norredex.seacon.backend.pms.query.WarehouseLocationQuery;
import com.norredex.seacon.backend.pms.service.WarehouseLocationService;
import com.norredex.seacon.backend.pms.vo.WarehouseLocationAppVo;
import com.norredex.seacon.backend.pms.vo.WarehouseLocationVo;
import com.norredex.seacon.backend.system.trans.dto.DataTransDto;
import com.norredex.seacon.backend.system.trans.handler.SendUtil;

import java.time.LocalDateTime;
import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

/**
 * <仓库位置维护接口ServiceImpl类>
 */
@Service
public class WarehouseLocationImpl extends ServiceImpl<WarehouseLocationMapper, WarehouseLocationEntity>
        implements WarehouseLocationService {

    /**
     * Used when a sync DTO is missing and when the app page query lacks a ship id.
     */
    private static final Logger log = LoggerFactory.getLogger(WarehouseLocationImpl.class);
    @Autowired
    private WarehouseLocationConverter locationConverter;

    /**
     * Supplies the custom paged queries; plain CRUD comes from the inherited ServiceImpl.
     */
    @Autowired
    private WarehouseLocationMapper locationMapper;

    /**
     * Queried to find material stock stored in a location before it is retyped or deleted.
     */
    @Autowired
    private MaterialInventoryMapper inventoryMapper;

    /**
     * Queried to find spare-parts stock stored in a location before it is retyped or deleted.
     */
    @Autowired
    private SparePartsInventoryMapper sparePartsInventoryMapper;

    /**
     * Outbound channel for every sync message built in sendToBase.
     */
    @Autowired
    private SendUtil sendUtil;


    /**
     * The stored type decides which inventory column points at a location: 0 matches roomNo, 1
     * shelfNo, 2 boxNo.
     */
    private static final  String TYPE_0 = "0"; //类型(0仓库 1货架 2货箱)
    private static final  String TYPE_1 = "1";
    private static final  String TYPE_2 = "2";

    /**
     * Must be numeric, because insert and update parse it with Long.valueOf and a non-numeric
     * value throws NumberFormatException.
     */
    @Value("${ship.code}")
    private  String shipCode;

    /**
     * 新增
     * @param locationDto
     * @return
     */
    @Override
    public boolean insert(WarehouseLocationDto locationDto) {
        // The ship id always comes from configuration; any caller-supplied value is overwritten.
        locationDto.setShipId(Long.valueOf(shipCode));
        WarehouseLocationEntity warehouseLocationEntity = locationConverter.toEntity(locationDto);
        // Saving fills the generated id into the entity; it is copied back into the DTO so the
        // synced payload carries the database id.
        boolean save = this.save(warehouseLocationEntity);
        // A failed save throws, so nothing is sent to base.
        if (!save){
            throw new RuntimeException("Submission failed!");
        }
        locationDto.setId(warehouseLocationEntity.getId());
        locationDto.setSyncType(1);
        sendToBase(locationDto);
        return  true;
    }

    /**
     * 编辑
     * @param locationDto
     * @return
     */
    @Override
    public  String  update(WarehouseLocationDto locationDto) {
        // Empty means success; each refusal returns early before any write.
        String msg = "";
        locationDto.setShipId(Long.valueOf(shipCode));
        WarehouseLocationEntity warehouseLocationEntity = locationConverter.toEntity(locationDto);
        // The usage check runs only when the caller supplies a type; a null type goes straight to
        // updateById.
        if (locationDto.getWarehouseType() != null){
            WarehouseLocationEntity oldEntity = this.getById(locationDto.getId());
            if (oldEntity == null){
                msg = "Modification failed";
                return msg;
            }
            String warehouseTypeOld = oldEntity.getWarehouseType();
            String warehouseTypeNew = locationDto.getWarehouseType();
            // Only a type change needs the check, since inventory references the location through
            // the column of its old type, e.g. changing a shelf (1) to a box (2) searches material
            // rows whose shelfNo equals this id.
            if (!warehouseTypeOld.equals(warehouseTypeNew)){
                // Starts from the ship filter alone; if the old type is none of 0, 1 or 2, no
                // location column is added and any inventory row of the ship counts as usage.
                LambdaQueryWrapper<MaterialInventoryEntity> inventoryEntityLambdaQueryWrapper = new LambdaQueryWrapper<MaterialInventoryEntity>().eq(MaterialInventoryEntity::getShipId, oldEntity.getShipId());
                if (TYPE_0.equals(warehouseTypeOld)){
                    inventoryEntityLambdaQueryWrapper.eq(MaterialInventoryEntity::getRoomNo, locationDto.getId());
                }
                if (TYPE_1.equals(warehouseTypeOld)){
                    inventoryEntityLambdaQueryWrapper.eq(MaterialInventoryEntity::getShelfNo, locationDto.getId());
                }
                if (TYPE_2.equals(warehouseTypeOld)){
                    inventoryEntityLambdaQueryWrapper.eq(MaterialInventoryEntity::getBoxNo, locationDto.getId());
                }
                List<MaterialInventoryEntity> inventoryEntityList = inventoryMapper.selectList(inventoryEntityLambdaQueryWrapper);
                // Any matching material row blocks the edit, and the message names the location.
                if (inventoryEntityList.size() > 0){
                    msg =  "The material warehouse has been used\uff1a"+ locationDto.getWarehouseName();
                    return msg;
                }
                // Repeats the same column choice for spare-parts stock.
                LambdaQueryWrapper<SparePartsInventoryEntity> sparePartsInventoryEntityLambdaQueryWrapper = new LambdaQueryWrapper<SparePartsInventoryEntity>()
                        .eq(SparePartsInventoryEntity::getShipId, locationDto.getShipId());
                if (TYPE_0.equals(warehouseTypeOld)){
                    sparePartsInventoryEntityLambdaQueryWrapper.eq(SparePartsInventoryEntity::getRoomNo, locationDto.getId());
                }
                if (TYPE_1.equals(warehouseTypeOld)){
                    sparePartsInventoryEntityLambdaQueryWrapper.eq(SparePartsInventoryEntity::getShelfNo, locationDto.getId());
                }
                if (TYPE_2.equals(warehouseTypeOld)){
                    sparePartsInventoryEntityLambdaQueryWrapper.eq(SparePartsInventoryEntity::getBoxNo, locationDto.getId());
                }
                List<SparePartsInventoryEntity> sparePartsInventoryEntities = sparePartsInventoryMapper.selectList(sparePartsInventoryEntityLambdaQueryWrapper);
                if (sparePartsInventoryEntities.size() > 0){
                    msg = "The spare parts warehouse has been used\uff1a"+ locationDto.getWarehouseName();
                    return msg;
                }
            }
        }
        // Writes the entity converted before the checks, so it holds the caller's values with the
        // configured ship id.
        boolean updateStues = this.updateById(warehouseLocationEntity);
        if (!updateStues){
            msg = "Modification failed";
        } else {
            // Sync type 2 marks an edit for the receiving side.
            locationDto.setSyncType(2);
            sendToBase(locationDto);
        }
        return  msg;
    }

    /**
     * 删除
     * @param id
     * @return
     */
    @Override
    public  String  delete(Long id) {
        // Same convention as update: empty string is success, text is the reason for refusal.
        String msg = "";
        // An unknown id is reported as "Delete failed" before any inventory query.
        WarehouseLocationEntity locationEntity = this.getById(id);
        if (locationEntity == null){
            msg = "Delete failed";
            return msg;
        }
        String warehouseType = locationEntity.getWarehouseType();
        // Same usage check as in update, but keyed on the stored type and always run, because a
        // deleted location must not hold any stock.
        LambdaQueryWrapper<MaterialInventoryEntity> inventoryEntityLambdaQueryWrapper = new LambdaQueryWrapper<MaterialInventoryEntity>().eq(MaterialInventoryEntity::getShipId, locationEntity.getShipId());
        if (TYPE_0.equals(warehouseType)){
            inventoryEntityLambdaQueryWrapper.eq(MaterialInventoryEntity::getRoomNo, locationEntity.getId());
        }
        if (TYPE_1.equals(warehouseType)){
            inventoryEntityLambdaQueryWrapper.eq(MaterialInventoryEntity::getShelfNo, locationEntity.getId());
        }
        if (TYPE_2.equals(warehouseType)){
            inventoryEntityLambdaQueryWrapper.eq(MaterialInventoryEntity::getBoxNo, locationEntity.getId());
        }
        List<MaterialInventoryEntity> inventoryEntityList = inventoryMapper.selectList(inventoryEntityLambdaQueryWrapper);
        if (inventoryEntityList.size() > 0){
            msg =  "The material warehouse has been used\uff1a"+ locationEntity.getWarehouseName();
            return msg;
        }
        LambdaQueryWrapper<SparePartsInventoryEntity> sparePartsInventoryEntityLambdaQueryWrapper = new LambdaQueryWrapper<SparePartsInventoryEntity>()
                .eq(SparePartsInventoryEntity::getShipId, locationEntity.getShipId());
        if (TYPE_0.equals(warehouseType)){
            sparePartsInventoryEntityLambdaQueryWrapper.eq(SparePartsInventoryEntity::getRoomNo, locationEntity.getId());
        }
        if (TYPE_1.equals(warehouseType)){
            sparePartsInventoryEntityLambdaQueryWrapper.eq(SparePartsInventoryEntity::getShelfNo, locationEntity.getId());
        }
        if (TYPE_2.equals(warehouseType)){
            sparePartsInventoryEntityLambdaQueryWrapper.eq(SparePartsInventoryEntity::getBoxNo, locationEntity.getId());
        }
        List<SparePartsInventoryEntity> sparePartsInventoryEntities = sparePartsInventoryMapper.selectList(sparePartsInventoryEntityLambdaQueryWrapper);
        if (sparePartsInventoryEntities.size() > 0){
            msg = "The spare parts warehouse has been used\uff1a"+ locationEntity.getWarehouseName();
            return msg;
        }

        // Soft delete: the row is reloaded and flagged isDeleted 1 with the current time and user,
        // not removed.
        WarehouseLocationEntity entity = this.getById(id);
        entity.setIsDeleted(1);
        entity.setUpdateTime(LocalDateTime.now());
        entity.setUpdateBy(SecurityUtil.getUserId());
        boolean updateStatus = this.updateById(entity);
        if (!updateStatus){
            msg = "Delete failed";
        } else {
            // Built from the flagged entity, so base receives isDeleted 1 together with sync type
            // 3.
            WarehouseLocationDto dto = locationConverter.toDTO(entity);
            dto.setSyncType(3);
            sendToBase(dto);
        }
        return  msg;
    }

    /**
     * 分页查询
     *
     * @param locationQuery
     * @return IPage<WarehouseLocationVo>
     */
    @Override
    public IPage<WarehouseLocationVo> getPage(WarehouseLocationQuery locationQuery) {
        // A ship id is required; this path throws IllegalArgumentException, while getAppPage
        // throws DataException with a localized message.
        if (locationQuery.getShipId() == null) {
            throw new IllegalArgumentException("Wrong input parameter!");
        }

        int pageNum = locationQuery.getPageNum();
        int pageSize = locationQuery.getPageSize();
        // The page is typed to the VO because the mapper query fills VO rows directly, with no
        // converter step.
        Page<WarehouseLocationVo> page = new Page<>(pageNum, pageSize);
        return locationMapper.getReqPage(page, locationQuery);
    }

    /**
     * 详情
     * @param id
     * @return
     */
    @Override
    public WarehouseLocationVo selectOne(Long id) {
        // Looks up by primary key and converts, with no null check of its own.
        WarehouseLocationEntity byId = this.getById(id);
        return locationConverter.toVO(byId);
    }

    /**
     * 上传数据到基地
     * @param dto
     */
    private void sendToBase(WarehouseLocationDto dto) {
        // A null DTO is logged and nothing is sent.
        if (dto == null) {
            log.error("itemDto is null, dto:{}", dto);
            return;
        }
        DataTransDto dataTransDto = new DataTransDto();
        // Sends to the "base" target only, with code "warehouseLocation" naming the payload type.
        dataTransDto.setTargetList(Collections.singletonList("base"));
        // Business id is the location id plus a fresh UUID, e.g. "42_" followed by the UUID, so
        // repeated syncs of one location get distinct ids.
        dataTransDto.setBsId(dto.getId() + "_" + UUID.fastUUID());
        dataTransDto.setCode("warehouseLocation");
        dataTransDto.setData(dto);
        sendUtil.sendMsg(dataTransDto);
    }

    @Override
    public IPage<WarehouseLocationAppVo> getAppPage(WarehouseLocationQuery locationQuery) {
        // Same ship-id requirement as getPage, for the app listing that returns the app-specific
        // VO.
        if (locationQuery.getShipId() == null) {
            log.error("getAppPage locationQuery shipId is null!");
            throw new DataException(MessageUtil.getMessage("param.error"));
        }

        int pageNum = locationQuery.getPageNum();
        int pageSize = locationQuery.getPageSize();
        Page<WarehouseLocationAppVo> page = new Page<>(pageNum, pageSize);
        return locationMapper.getReqAppPage(page, locationQuery);
    }


}
