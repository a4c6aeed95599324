/*
 * Stores and reads the location rows of unplanned spare-part consumption records, with one row per
 * room, shelf and box that holds a consumed material. The batch write methods convert DTOs with
 * the detail converter and pass them to the inherited MyBatis-Plus batch operations. The two
 * delete methods remove rows by their materialId column, not by their own id. The list method
 * combines three sources: saved location rows from the mapper, the material and basic records that
 * give the ship and material ids, and that ship's inventory for the material. The inventory fills
 * in stock for saved rows and adds locations that were never saved.
 */
package com.norredex.seacon.backend.pms.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.norredex.seacon.backend.pms.dao.UnplannedBasicMapper;
import com.norredex.seacon.backend.pms.dao.UnplannedConsumptionMaterialDetailMapper;
import com.norredex.seacon.backend.pms.dao.UnplannedConsumptionMaterialMapper;
import com.norredex.seacon.backend.pms.dto.UnplannedConsumptionMaterialDetailDto;
import com.norredex.seacon.backend.pms.entity.UnplannedBasicEntity;
import com.norredex.seacon.backend.pms.entity.UnplannedConsumptionMaterialDetailEntity;
import com.norredex.seacon.backend.pms.entity.UnplannedConsumptionMaterialEntity;
import com.norredex.seacon.backend.pms.mapstruct.UnplannedConsumptionMaterialDetailConverter;
import com.norredex.seacon.backend.pms.query.MaterialInventoryDetailsQuery;
import com.norredex.seacon.backend.pms.service.MaterialInventoryService;
import com.norredex.seacon.backend.pms.service.UnplannedConsumptionMaterialDetailService;
import com.norredex.seacon.backend.pms.vo.MaterialInventoryDetailsPageVo;
import com.norredex.seacon.backend.pms.vo.UnplannedConsumptionMaterialDetailsLocationVo;

import java.math.BigDecimal;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;

import lombok.extern.slf4j.Slf4j;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
@Slf4j
public class UnplannedConsumptionMaterialDetailImpl extends ServiceImpl<UnplannedConsumptionMaterialDetailMapper,UnplannedConsumptionMaterialDetailEntity> implements UnplannedConsumptionMaterialDetailService {
    @Autowired
    UnplannedConsumptionMaterialDetailConverter  detailConverter;
    @Autowired
    UnplannedConsumptionMaterialDetailMapper detailMapper;
    @Autowired
    UnplannedConsumptionMaterialMapper  materialMapper;
    @Autowired
    UnplannedBasicMapper basicMapper;
    @Autowired
    MaterialInventoryService materialInventoryService;

    /**
     * 批量添加 非计划备件耗材所在位置
     * @param addDto
     * @return boolean
     */
    @Override
    public boolean insertBatch(List<UnplannedConsumptionMaterialDetailDto> addDto) {
        // A null or empty list counts as success and the database is not touched, so callers can
        // pass a record's detail list as is even when it has no locations.
        if (addDto==null || addDto.isEmpty()){
            return  true;
        }
        return  this.saveBatch(detailConverter.toEntity(addDto));
    }

    /**
     * 批量修改 非计划备件耗材所在位置
     * @param updateDto
     * @return boolean
     */
    @Override
    public boolean updateBatch(List<UnplannedConsumptionMaterialDetailDto> updateDto) {
        if (updateDto==null || updateDto.isEmpty()){
            return  true;
        }
        // Updates match on the id of each converted entity, so a DTO reaches an existing row only
        // when its detail id is set.
        return  this.updateBatchById(detailConverter.toEntity(updateDto));
    }
    /**
     * 批量添加或修改 非计划备件耗材所在位置
     * @param updateDto
     * @return boolean
     */
    @Override
    public boolean saveOrUpdateBatch(List<UnplannedConsumptionMaterialDetailDto> updateDto) {
        if (updateDto==null || updateDto.isEmpty()){
            return  true;
        }
        // The argument is a list of entities, so this calls the inherited MyBatis-Plus overload
        // rather than this method. Entities without an id are inserted, and the rest are updated
        // or inserted depending on whether that id exists.
        return  this.saveOrUpdateBatch(detailConverter.toEntity(updateDto));
    }

    @Override
    public boolean deleteBatch(List<Long> id) {
        // The ids are parent material record ids and are compared with each detail row's
        // materialId, so every location row of each listed material is removed.
        return this.remove(
                new LambdaUpdateWrapper<UnplannedConsumptionMaterialDetailEntity>()
                        .in(UnplannedConsumptionMaterialDetailEntity::getMaterialId, id)
        );
    }
    @Override
    public boolean delete(Long id) {
        return this.remove(
                new LambdaUpdateWrapper<UnplannedConsumptionMaterialDetailEntity>()
                        .eq(UnplannedConsumptionMaterialDetailEntity::getMaterialId, id)
        );
    }
    /**
     * 查询 非计划备件材料详情所在位置等信息
     * @param materialId
     * @return List<UnplannedConsumptionMaterialDetailsLocationVo>
     */
    @Override
    public List<UnplannedConsumptionMaterialDetailsLocationVo> list(Long materialId) {
        // Saved location rows come first in the result. The loops below fill in their stock and
        // then append locations that exist only in inventory.
        List<UnplannedConsumptionMaterialDetailsLocationVo> locationVoList = this.detailMapper.materialDetaiAll(materialId);

        // 查询 非计划 备件耗材信息
        LambdaQueryWrapper<UnplannedConsumptionMaterialEntity> materialEq = new LambdaQueryWrapper<UnplannedConsumptionMaterialEntity>().eq(UnplannedConsumptionMaterialEntity::getId, materialId);
        // The materialId argument is the id of the parent material record. That record supplies
        // its basic id and its own materialId, which is used for the inventory lookup.
        UnplannedConsumptionMaterialEntity unplannedConsumptionMaterialEntity = this.materialMapper.selectOne(materialEq);
        // 获取 耗材信息
        Long basicId = unplannedConsumptionMaterialEntity.getBasicId();
        Long materialEntityMaterialId = unplannedConsumptionMaterialEntity.getMaterialId();
        // 查询 非计划基础信息
        LambdaQueryWrapper<UnplannedBasicEntity> basicEq = new LambdaQueryWrapper<UnplannedBasicEntity>().eq(UnplannedBasicEntity::getId, basicId);
        // The basic record is read only for its ship id, which limits the inventory query to one
        // ship.
        UnplannedBasicEntity basicEntity = this.basicMapper.selectOne(basicEq);
        // 获取 船舶id
        Long shipId = basicEntity.getShipId();


        // 查询 详细信息
        // 获取 船舶id 物品id 所在位置的备件 数量
        MaterialInventoryDetailsQuery query=new MaterialInventoryDetailsQuery();
        // 查询 条件
        query.setShipId(shipId);
        query.setMaterialId(materialEntityMaterialId);
        // Inventory rows for this ship and material, one per storage location, provide the
        // quantities used as stock below.
        List<MaterialInventoryDetailsPageVo> materialInventoryDetailsPageVos = this.materialInventoryService.detailsList(query);

        // 用于记录已保存的 location_key（格式：roomNo_shelfNo_boxNo）
        Set<String> savedLocationKeys = new HashSet<>();
        // Stock for each saved location comes from the first inventory row with equal room, shelf
        // and box numbers, where null equals null. A saved row for room 3, shelf 2, box 5 with no
        // matching inventory row reports 0.
        for (UnplannedConsumptionMaterialDetailsLocationVo detailVo : locationVoList){
            // 找到匹配舱室的备件数量
            Optional<MaterialInventoryDetailsPageVo> matchedInventory = materialInventoryDetailsPageVos.stream()
                    .filter(inventory -> Objects.equals(inventory.getRoomNo(), detailVo.getRoomNo())
                            && Objects.equals(inventory.getShelfNo(), detailVo.getShelfNo())
                            && Objects.equals(inventory.getBoxNo(), detailVo.getBoxNo())
                    )
                    .findFirst();
            if (matchedInventory.isPresent()) {
                detailVo.setStock(matchedInventory.get().getQuantity());
            } else {
                detailVo.setStock(BigDecimal.ZERO);
            }
            // 记录已保存的 location_key
            savedLocationKeys.add(generateLocationKey(detailVo.getRoomNo(), detailVo.getShelfNo(), detailVo.getBoxNo()));

        }
        // 将未保存的 舱室 放入到 非计划备件详情中
        for(MaterialInventoryDetailsPageVo inventory : materialInventoryDetailsPageVos){
            // This uses the same key format as the saved rows. An inventory row at room 3 with no
            // shelf and box 7 gives 3_null_7 and is skipped if a saved row is already at that
            // location.
            String locationKey = generateLocationKey(inventory.getRoomNo(), inventory.getShelfNo(), inventory.getBoxNo());

            // Keys are also recorded here, so only the first inventory row for an unsaved
            // location is appended.
            if (savedLocationKeys.add(locationKey)) {
                // 创建新的 locationVo
                UnplannedConsumptionMaterialDetailsLocationVo newDetail = new UnplannedConsumptionMaterialDetailsLocationVo();
                newDetail.setRoomNo(inventory.getRoomNo());
                newDetail.setRoomName(inventory.getRoomName());
                newDetail.setShelfNo(inventory.getShelfNo());
                newDetail.setShelfName(inventory.getShelfName());
                newDetail.setBoxNo(inventory.getBoxNo());
                newDetail.setBoxName(inventory.getBoxName());
                newDetail.setStock(inventory.getQuantity());
                // The appended row carries the parent material record id, like the saved rows, but
                // no detail id is set because nothing is stored for it.
                newDetail.setMaterialId(materialId); // 关联原始记录的 materialId
                // 添加到结果列表
                locationVoList.add(newDetail);
            }
        }
        return locationVoList;
    }
    /**
     * 生成位置唯一标识
     */
    private String generateLocationKey(Long roomNo, Long shelfNo, Long boxNo) {
        // Null parts are written as null, so room 12 with no shelf and box 4 gives 12_null_4. Two
        // locations share a key only when all three parts are equal.
        return (roomNo != null ? roomNo : "null") + "_" +
                (shelfNo != null ? shelfNo : "null") + "_" +
                (boxNo != null ? boxNo : "null");
    }
}
