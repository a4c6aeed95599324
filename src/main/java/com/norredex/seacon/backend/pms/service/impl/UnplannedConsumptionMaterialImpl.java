/*
 * Manages the unplanned spare-part consumption records of a basic record, where each record pairs
 * a material row with its list of location detail rows. Writes go material first: the material
 * entity is saved, its generated id is copied into every detail DTO, and only then are the details
 * written through the detail service. Deletes remove material rows and then, through the detail
 * service, the detail rows whose materialId matches the collected ids. Reads return one of three
 * things: views built by the mapper, DTO pairs rebuilt from both tables, or a packaged view that
 * combines detail info, ship inventory on hand and per-location stock.
 */
package com.norredex.seacon.backend.pms.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.norredex.seacon.backend.pms.dao.UnplannedBasicMapper;
import com.norredex.seacon.backend.pms.dao.UnplannedConsumptionMaterialDetailMapper;
import com.norredex.seacon.backend.pms.dao.UnplannedConsumptionMaterialMapper;
import com.norredex.seacon.backend.pms.dto.UnplannedConsumptionMaterialAllDto;
import com.norredex.seacon.backend.pms.dto.UnplannedConsumptionMaterialDetailDto;
import com.norredex.seacon.backend.pms.dto.UnplannedConsumptionMaterialDto;
import com.norredex.seacon.backend.pms.entity.UnplannedBasicEntity;
import com.norredex.seacon.backend.pms.entity.UnplannedConsumptionMaterialDetailEntity;
import com.norredex.seacon.backend.pms.entity.UnplannedConsumptionMaterialEntity;
import com.norredex.seacon.backend.pms.mapstruct.UnplannedConsumptionMaterialConverter;
import com.norredex.seacon.backend.pms.mapstruct.UnplannedConsumptionMaterialDetailConverter;
import com.norredex.seacon.backend.pms.service.MaterialInventoryService;
import com.norredex.seacon.backend.pms.service.UnplannedConsumptionMaterialDetailService;
import com.norredex.seacon.backend.pms.service.UnplannedConsumptionMaterialService;
import com.norredex.seacon.backend.pms.vo.MaterialInventoryVo;
import com.norredex.seacon.backend.pms.vo.UnplannedConsumptionMaterialDetailInfoVo;
import com.norredex.seacon.backend.pms.vo.UnplannedConsumptionMaterialDetailedPackagingVo;
import com.norredex.seacon.backend.pms.vo.UnplannedConsumptionMaterialDetailsLocationVo;
import com.norredex.seacon.backend.pms.vo.UnplannedConsumptionMaterialInfoVo;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import lombok.extern.slf4j.Slf4j;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Slf4j
public class UnplannedConsumptionMaterialImpl extends ServiceImpl<UnplannedConsumptionMaterialMapper,UnplannedConsumptionMaterialEntity> implements UnplannedConsumptionMaterialService{
    @Autowired
    UnplannedConsumptionMaterialConverter materialConverter;
    @Autowired
    UnplannedConsumptionMaterialMapper  materialMapper;
    @Autowired
    UnplannedConsumptionMaterialDetailService detailService;
    @Autowired
    UnplannedConsumptionMaterialDetailConverter  detailConverter;
    @Autowired
    UnplannedConsumptionMaterialDetailMapper detailMapper;
    @Autowired
    MaterialInventoryService inventoryService;
    @Autowired
    UnplannedBasicMapper basicMapper;
    /**
     * 非计划 添加 备件耗材
     * @param addDto
     * @return boolean
     */
    @Override
    public boolean insert(List<UnplannedConsumptionMaterialAllDto> addDto) {
        // Starts as true, so an empty input list returns true. After that it holds only the latest
        // step's result, because each assignment overwrites it.
        boolean status=true;
        // 批量 添加
        // 多舱室 多物品备件耗材和 耗材详情
        for (int i=0;i<addDto.size();i++){
            UnplannedConsumptionMaterialAllDto unplannedConsumptionMaterialAllDto = addDto.get(i);
            // 添加 备件信息
            UnplannedConsumptionMaterialDto material = unplannedConsumptionMaterialAllDto.getMaterial();
            // 添加 备件 详情
            List<UnplannedConsumptionMaterialDetailDto> detail = unplannedConsumptionMaterialAllDto.getDetail();
            // 添加 备件信息
            UnplannedConsumptionMaterialEntity materialEntity = materialConverter.toEntity(material);
            // 添加 备件信息
            status=this.save(materialEntity);
            // A failed material save throws, which stops the loop before details are written for a
            // record that has no id.
            if(!status){
                throw new RuntimeException("Failed to add Spare Parts material inventory!");
            }
            // 获取 添加后的id
            detail.forEach(item->{
                // The id is read after save because MyBatis-Plus writes the generated key into the
                // entity on insert. Each detail is then linked to this material row through its
                // materialId.
                item.setMaterialId(materialEntity.getId());
            });
            // 添加详情 库存信息
            status=this.detailService.insertBatch(detail);
        }
        // The result reflects only the last record's detail insert. A false detail insert for an
        // earlier record is overwritten and does not throw.
        return status;
    }
    /**
     * 删除 非计划 备件耗材 旧的舱室
     * @param updateDto
     * @param basicId
     * @return boolean
     */
    @Override
    public boolean deleteOldMaterial(List<UnplannedConsumptionMaterialAllDto> updateDto, Long basicId) {
        // Loads the material rows stored under this basic record. Rows whose id is missing from
        // the incoming DTOs are removed, so records dropped during an edit are deleted and the
        // kept ones remain.
        List<UnplannedConsumptionMaterialEntity> dbList = this.lambdaQuery()
                .eq(UnplannedConsumptionMaterialEntity::getBasicId, basicId)
                .list();
        // The DTO id list is rebuilt for each stored row, and a new DTO material without an id
        // matches nothing. With stored ids 10, 11 and 12 and DTO ids 10, 12 and null, only 11 is
        // deleted.
        List<UnplannedConsumptionMaterialEntity> listToDelete = dbList.stream()
                .filter(item -> !updateDto.stream()
                        .map(UnplannedConsumptionMaterialAllDto::getMaterial) // 提取DTO内部的material
                        .map(UnplannedConsumptionMaterialDto::getId)     // 获取DTO的id
                        .collect(Collectors.toList())
                        .contains(item.getId()))
                .collect(Collectors.toList());
        // Only material rows are removed here. Their detail rows are not touched by this method.
        return this.removeByIds(listToDelete.stream()
                .map(UnplannedConsumptionMaterialEntity::getId)
                .collect(Collectors.toList()));
    }

    /**
     * 非计划 修改 备件耗材
     * @param updateDto
     * @return boolean
     */
    @Override
    public boolean update(List<UnplannedConsumptionMaterialAllDto> updateDto) {
        // Unlike insert, a false result from either the material write or the detail write throws.
        // A true result therefore means every record was written.
        boolean status=true;
        // 批量 添加
        // 多舱室 多物品备件耗材和 耗材详情
        for (int i=0;i<updateDto.size();i++) {
            UnplannedConsumptionMaterialAllDto unplannedConsumptionMaterialAllDto = updateDto.get(i);
            // 添加 备件信息
            UnplannedConsumptionMaterialDto material = unplannedConsumptionMaterialAllDto.getMaterial();
            // 添加 备件 详情
            List<UnplannedConsumptionMaterialDetailDto> detail = unplannedConsumptionMaterialAllDto.getDetail();
            // 添加 备件信息
            UnplannedConsumptionMaterialEntity materialEntity = materialConverter.toEntity(material);
            // 添加 备件信息
            status = this.saveOrUpdate(materialEntity);
            // 获取 添加后的id
            detail.forEach(item -> {
                // saveOrUpdate inserts a DTO material that has no id and fills in the new id, so
                // both new and existing records pass a valid id to their details.
                item.setMaterialId(materialEntity.getId());
            });
            // 添加或修改详情 库存信息
            status &= this.detailService.saveOrUpdateBatch(detail);
            // status combines this record's material and detail results. The check runs inside the
            // loop, so the exception stops processing at the first record that fails.
            if (!status) {
                throw new RuntimeException("Failed to update Spare Parts material inventory!");
            }
        }
        return  status;
    }

    /**
     * 非计划 删除 备件耗材
     * @param basicId
     * @return boolean
     */
    @Override
    public boolean delete(Long basicId) {
        // 查询所有待删除的物品
        LambdaQueryWrapper<UnplannedConsumptionMaterialEntity> queryWrapper = new LambdaQueryWrapper<UnplannedConsumptionMaterialEntity>()
                .eq(UnplannedConsumptionMaterialEntity::getBasicId, basicId)
                .eq(UnplannedConsumptionMaterialEntity::getIsDeleted, 0);

        // Only rows with isDeleted 0 are collected; their ids are used to find the detail rows
        // removed below.
        List<UnplannedConsumptionMaterialEntity> entities = list(queryWrapper);
        // When there are no live material rows there is nothing to remove, and this counts as
        // success. A basic record with no consumption entries returns true without touching either
        // table.
        if (entities == null || entities.isEmpty()) {
            return true; // 无待删除数据
        }
        // 提取所有 ID
        List<Long> ids = entities.stream()
                .map(UnplannedConsumptionMaterialEntity::getId)
                .collect(Collectors.toList());
        // Details are removed only if the material removal returns true, because &&
        // short-circuits. That removal matches by basicId alone.
        // 删除 备件耗材信息
        return this.remove(
                new LambdaUpdateWrapper<UnplannedConsumptionMaterialEntity>()
                        .eq(UnplannedConsumptionMaterialEntity::getBasicId, basicId)
        )
         // 删除 备件耗材详情信息
        &&this.detailService.deleteBatch(ids);
    }

    /**
     * 非计划 删除 物品耗材
     * @param ids
     * @return boolean
     */
    @Override
    @Transactional
    public boolean consumptionDelete(List<Long> ids) {
        // The same ids select the material records and, through deleteBatch, their detail rows.
        // The transaction rolls back on an exception, not on a false return.
        // 删除 备件耗材信息
        return this.remove(
                new LambdaUpdateWrapper<UnplannedConsumptionMaterialEntity>()
                        .in(UnplannedConsumptionMaterialEntity::getId, ids)
        )
        // 删除 备件耗材详情信息
        &&this.detailService.deleteBatch(ids);
    }

    /**
     * 查询 非计划备件耗材
     * @param basicId
     * @return List<UnplannedConsumptionMaterialInfoVo>
     */
    @Override
    public List<UnplannedConsumptionMaterialInfoVo> list(Long basicId) {
        // 查询 非计划备件 材料
        return this.materialMapper.materialAll(basicId);
    }
    /***
     * 非计划备件耗材
     * @param basicId
     * @return List<UnplannedConsumptionMaterialAllDto>
     */
    @Override
    public List<UnplannedConsumptionMaterialAllDto> listDto(Long basicId) {
        // One DTO pair is built for each live material row, in the order the list query returns
        // them.
        List<UnplannedConsumptionMaterialAllDto> allDtoList = new ArrayList<>();
        // 查询所有未删除的物品
        LambdaQueryWrapper<UnplannedConsumptionMaterialEntity> queryWrapper = new LambdaQueryWrapper<UnplannedConsumptionMaterialEntity>()
                .eq(UnplannedConsumptionMaterialEntity::getBasicId, basicId)
                .eq(UnplannedConsumptionMaterialEntity::getIsDeleted, 0);
        // 非计划 备件耗材
        List<UnplannedConsumptionMaterialEntity> entities = list(queryWrapper);
        // Each material row runs its own detail query, limited to details with isDeleted 0 whose
        // materialId is the row's id.
        for(UnplannedConsumptionMaterialEntity  entity:entities){
            UnplannedConsumptionMaterialAllDto allDto=new UnplannedConsumptionMaterialAllDto();
            // 查询备件 详情
            LambdaQueryWrapper<UnplannedConsumptionMaterialDetailEntity> detailEq = new LambdaQueryWrapper<UnplannedConsumptionMaterialDetailEntity>().eq(UnplannedConsumptionMaterialDetailEntity::getMaterialId, entity.getId()).eq(UnplannedConsumptionMaterialDetailEntity::getIsDeleted, 0);
            List<UnplannedConsumptionMaterialDetailEntity> detailList = this.detailMapper.selectList(detailEq);
            // Entities are converted back to DTOs, so the result has the same shape that insert
            // and update accept.
            allDto.setMaterial( materialConverter.toDTO(entity));
            allDto.setDetail(detailConverter.toDTO(detailList));
            allDtoList.add(allDto);
        }
        return  allDtoList;
    }
    /***
     * 非计划备件耗材
     * @param id
     * @return UnplannedConsumptionMaterialDetailedPackagingVo
     */
    @Override
    public UnplannedConsumptionMaterialDetailedPackagingVo packaging(Long id) {
        UnplannedConsumptionMaterialDetailedPackagingVo unplannedConsumptionMaterialDetailedPackagingVo=new UnplannedConsumptionMaterialDetailedPackagingVo();
        // Detail info comes from the mapper, keyed by the material record id. Its rob value is
        // replaced with the ship inventory quantity when an inventory row is found.
        UnplannedConsumptionMaterialDetailInfoVo unplannedConsumptionMaterialDetailInfoVo = detailMapper.materiaDetaiInfo(id);
        UnplannedConsumptionMaterialEntity materialEntity = this.getById(id);
        ArrayList<Long> longs = new ArrayList<>();
        // The inventory service takes a list of material ids, so this one-element list holds the
        // record's own materialId.
        longs.add(materialEntity.getMaterialId());

        // 查询 非计划基础信息
        LambdaQueryWrapper<UnplannedBasicEntity> queryWrapper = new LambdaQueryWrapper<UnplannedBasicEntity>().eq(UnplannedBasicEntity::getId, materialEntity.getBasicId());
        // The basic record provides the ship whose inventory is read.
        UnplannedBasicEntity basicEntity = this.basicMapper.selectOne(queryWrapper);

        List<MaterialInventoryVo> select = this.inventoryService.select(basicEntity.getShipId(), longs);
        // Only the first inventory row's quantity becomes rob. If the service returns null or an
        // empty list, rob keeps the value from the mapper.
        if(select!=null && select.isEmpty()==false){
            MaterialInventoryVo inventoryVo = select.get(0);
            unplannedConsumptionMaterialDetailInfoVo.setRob(inventoryVo.getQuantity());
        }

        // Location rows come from the detail service, keyed by the same record id. That service
        // fills in stock per location and appends locations that exist only in inventory.
        List<UnplannedConsumptionMaterialDetailsLocationVo> list = detailService.list(id);
        unplannedConsumptionMaterialDetailedPackagingVo.setMaterialDetailInfo(unplannedConsumptionMaterialDetailInfoVo);
        unplannedConsumptionMaterialDetailedPackagingVo.setDetailsLocationVos(list);
        return  unplannedConsumptionMaterialDetailedPackagingVo;
    }
}
