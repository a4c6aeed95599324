/*
 * Stores and reads the storage-location detail rows that belong to one unplanned-consumption part,
 * using MyBatis-Plus base service methods for persistence. Each batch write converts its DTO list
 * to entities through the converter and then hands them to the inherited batch method, and each
 * delete selects rows by their partsId. The list method builds a location view for one part by
 * joining the saved detail rows with the ship's current inventory of the same item. It matches
 * locations by room, shelf and box, and appends any inventory location that has no saved row yet.
 */
package com.norredex.seacon.backend.pms.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.norredex.seacon.backend.pms.dao.UnplannedBasicMapper;
import com.norredex.seacon.backend.pms.dao.UnplannedConsumptionPartsDetailMapper;
import com.norredex.seacon.backend.pms.dao.UnplannedConsumptionPartsMapper;
import com.norredex.seacon.backend.pms.dto.UnplannedConsumptionPartsDetailDto;
import com.norredex.seacon.backend.pms.entity.UnplannedBasicEntity;
import com.norredex.seacon.backend.pms.entity.UnplannedConsumptionPartsDetailEntity;
import com.norredex.seacon.backend.pms.entity.UnplannedConsumptionPartsEntity;
import com.norredex.seacon.backend.pms.mapstruct.UnplannedConsumptionPartsDetailConverter;
import com.norredex.seacon.backend.pms.query.SparePartsInventoryDetailsQuery;
import com.norredex.seacon.backend.pms.service.SparePartsInventoryService;
import com.norredex.seacon.backend.pms.service.UnplannedConsumptionPartsDetailService;
import com.norredex.seacon.backend.pms.vo.SparePartsInventoryDetailsPageVo;
import com.norredex.seacon.backend.pms.vo.UnplannedConsumptionPartsDetailsLocationVo;

import java.math.BigDecimal;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class UnplannedConsumptionPartsDetailImpl extends ServiceImpl<UnplannedConsumptionPartsDetailMapper, UnplannedConsumptionPartsDetailEntity> implements UnplannedConsumptionPartsDetailService {

    private static final Logger log = LoggerFactory.getLogger(UnplannedConsumptionPartsDetailImpl.class);
    @Autowired
    UnplannedConsumptionPartsDetailConverter detailConverter;
    @Autowired
    UnplannedConsumptionPartsDetailMapper detailMapper;
    @Autowired
    SparePartsInventoryService sparePartsInventoryService;
    @Autowired
    UnplannedConsumptionPartsMapper partsMapper;
    @Autowired
    UnplannedBasicMapper basicMapper;

    @Override
    public boolean insertBatch(List<UnplannedConsumptionPartsDetailDto> detailDto) {
        // A null or empty list counts as success and no database call is made.
        if (detailDto == null || detailDto.isEmpty()) return true;
        return saveBatch(detailConverter.toEntity(detailDto));
    }

    @Override
    public boolean updateBatchById(List<UnplannedConsumptionPartsDetailDto> detailDto) {
        if (detailDto == null || detailDto.isEmpty()) return true;

        // super is needed so this reaches the inherited entity-level update by primary key with
        // the converted entities.
        return super.updateBatchById(detailConverter.toEntity(detailDto));
    }

    @Override
    public boolean saveOrUpdateBatch(List<UnplannedConsumptionPartsDetailDto> detailDto) {
        if (detailDto == null || detailDto.isEmpty()) return true;
        // The inherited batch method decides per entity whether to insert or update, based on its
        // primary key.
        return super.saveOrUpdateBatch(detailConverter.toEntity(detailDto));
    }

    /**
     * Removes every detail row whose partsId is in the given list, so one call clears the details
     * of several parts.
     */
    @Override
    public boolean deleteBatch(List<Long> partsId) {
        return remove(new LambdaUpdateWrapper<UnplannedConsumptionPartsDetailEntity>()
                .in(UnplannedConsumptionPartsDetailEntity::getPartsId, partsId));
    }

    @Override
    public boolean delete(Long ids) {
       // The argument is a single part id, matched against partsId, so this removes all detail
       // rows of that one part.
       return this.remove(new LambdaUpdateWrapper<UnplannedConsumptionPartsDetailEntity>()
                .eq(UnplannedConsumptionPartsDetailEntity::getPartsId, ids));

    }


    @Override
    public List<UnplannedConsumptionPartsDetailsLocationVo> list(Long partId) {

        // Starts from the detail rows already saved for this part; entries for unsaved inventory
        // locations are appended to this same list further down.
        List<UnplannedConsumptionPartsDetailsLocationVo> locationVoList = detailMapper.partsDetaiAll(partId);

        // 准备附属信息，用户补全VO中仓储地点的属性
        LambdaQueryWrapper<UnplannedConsumptionPartsEntity> partsEq = new LambdaQueryWrapper<UnplannedConsumptionPartsEntity>()
                .eq(UnplannedConsumptionPartsEntity::getId, partId);
        // The part row supplies the item and the unplanned record id, and that record supplies the
        // ship, so together they scope the inventory lookup to this item on this ship.
        UnplannedConsumptionPartsEntity unplannedConsumptionPartsEntity = partsMapper.selectOne(partsEq);
        Long basicId = unplannedConsumptionPartsEntity.getBasicId();
        Long itemId = unplannedConsumptionPartsEntity.getItemId();

        LambdaQueryWrapper<UnplannedBasicEntity> basicEq = new LambdaQueryWrapper<UnplannedBasicEntity>()
                .eq(UnplannedBasicEntity::getId, basicId);
        UnplannedBasicEntity basicEntity = basicMapper.selectOne(basicEq);
        Long shipId = basicEntity.getShipId();

        SparePartsInventoryDetailsQuery query = new SparePartsInventoryDetailsQuery();
        query.setShipId(shipId);
        query.setItemId(itemId);
        // Current inventory of the item on the ship, one entry per storage location, used both to
        // fill stock figures and to find locations not yet saved.
        List<SparePartsInventoryDetailsPageVo> sparePartsInventoryDetailsPageVos = sparePartsInventoryService.detailsList(query);

        // 创建一个 Set 来跟踪已保存的位置键
        Set<String> savedLocationKeys = new HashSet<>();

        // 处理 locationVoList 中已保存的部分
        for (UnplannedConsumptionPartsDetailsLocationVo detailVo : locationVoList) {
            // 根据 detailVo 的 roomNo、shelfNo 和 boxNo 从 sparePartsInventoryDetailsPageVos 中找到对应的库存信息
            Optional<SparePartsInventoryDetailsPageVo> matchedInventory = sparePartsInventoryDetailsPageVos.stream()
                    .filter(inventory -> Objects.equals(inventory.getRoomNo(), detailVo.getRoomNo()) &&
                            Objects.equals(inventory.getShelfNo(), detailVo.getShelfNo()) &&
                            Objects.equals(inventory.getBoxNo(), detailVo.getBoxNo()))
                    .findFirst();

            // 如果找到了对应的库存信息，将其 normalStock 和 reconditionedStock 赋值给 detailVo
            if (matchedInventory.isPresent()) {
                // The inventory's reconditioned stock is what the view exposes as abnormal stock.
                detailVo.setNormalStock(matchedInventory.get().getNormalStock());
                detailVo.setAbnormalStock(matchedInventory.get().getReconditionedStock());
            } else {
                // 以防未能找到对应库存信息时，设置默认值
                detailVo.setNormalStock(BigDecimal.ZERO);
                // A saved location that no longer appears in inventory shows zero for both stock
                // values rather than null.
                detailVo.setAbnormalStock(BigDecimal.ZERO);
            }

            // 将 detailVo 的位置信息（roomNo, shelfNo, boxNo）添加到 savedLocationKeys 中
            savedLocationKeys.add(generateLocationKey(detailVo.getRoomNo(), detailVo.getShelfNo(), detailVo.getBoxNo()));
        }

        // 遍历 sparePartsInventoryDetailsPageVos，添加新的仓储位置信息
        for (SparePartsInventoryDetailsPageVo inventory : sparePartsInventoryDetailsPageVos) {
            // Uses the same key format as the saved rows, so a saved location and an inventory
            // location with equal room, shelf and box numbers produce equal keys.
            String locationKey = generateLocationKey(inventory.getRoomNo(), inventory.getShelfNo(), inventory.getBoxNo());
            // Set.add returns false when the key is already present. For example, if saved rows
            // cover 1_2_3 and inventory has 1_2_3 and 1_2_4, only 1_2_4 is appended, and a
            // repeated inventory location is appended once.
            if (savedLocationKeys.add(locationKey)) {
                // 创建新的 UnplannedConsumptionPartsDetailsLocationVo 对象
                UnplannedConsumptionPartsDetailsLocationVo newDetail = new UnplannedConsumptionPartsDetailsLocationVo();

                // 设置新对象的属性
                newDetail.setRoomNo(inventory.getRoomNo());
                newDetail.setRoomName(inventory.getRoomName());
                newDetail.setShelfNo(inventory.getShelfNo());
                newDetail.setShelfName(inventory.getShelfName());
                newDetail.setBoxNo(inventory.getBoxNo());
                newDetail.setBoxName(inventory.getBoxName());
                newDetail.setNormalStock(inventory.getNormalStock()); // 将 normalStock 赋值给 newDetail
                newDetail.setAbnormalStock(inventory.getReconditionedStock()); // 将 reconditionedStock 赋值给 newDetail
                // New entries carry only the part link and no detail id, which is how callers can
                // tell them apart from saved rows.
                newDetail.setPartsId(partId);

                // 将新创建的对象添加到 locationVoList 中
                locationVoList.add(newDetail);
            }
        }

        // 返回更新后的 locationVoList
        return locationVoList;
    }

    // 生成位置键的辅助方法
    private String generateLocationKey(Long roomNo, Long shelfNo, Long boxNo) {
        // Null parts are written as the text "null", so room 3, no shelf, box 7 gives "3_null_7",
        // and two locations that both lack a shelf still compare equal.
        return (roomNo != null ? roomNo : "null") + "_" +
                (shelfNo != null ? shelfNo : "null") + "_" +
                (boxNo != null ? boxNo : "null");
    }
}
