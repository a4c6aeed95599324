/*
 * Maintains the consumed-part rows attached to one unplanned maintenance record, together with
 * each part's storage-location details through the detail service. The insert and update methods
 * walk a list of part-plus-details pairs. In each pair they persist the part first, because the
 * detail rows need the part's id as their partsId. The delete methods remove part rows and then
 * the detail rows keyed by those part ids. The read methods return raw part views,
 * part-with-details DTOs, or a packaged view that adds the item's on-board quantity and the merged
 * storage locations.
 */
package com.norredex.seacon.backend.pms.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.norredex.common.core.base.BaseEntity;
import com.norredex.seacon.backend.pms.dao.UnplannedBasicMapper;
import com.norredex.seacon.backend.pms.dao.UnplannedConsumptionPartsDetailMapper;
import com.norredex.seacon.backend.pms.dao.UnplannedConsumptionPartsMapper;
import com.norredex.seacon.backend.pms.dto.UnplannedConsumptionPartsAllDto;
import com.norredex.seacon.backend.pms.dto.UnplannedConsumptionPartsDetailDto;
import com.norredex.seacon.backend.pms.dto.UnplannedConsumptionPartsDto;
import com.norredex.seacon.backend.pms.entity.UnplannedBasicEntity;
import com.norredex.seacon.backend.pms.entity.UnplannedConsumptionPartsDetailEntity;
import com.norredex.seacon.backend.pms.entity.UnplannedConsumptionPartsEntity;
import com.norredex.seacon.backend.pms.mapstruct.UnplannedConsumptionPartConverter;
import com.norredex.seacon.backend.pms.mapstruct.UnplannedConsumptionPartsDetailConverter;
import com.norredex.seacon.backend.pms.service.SparePartsInventoryService;
import com.norredex.seacon.backend.pms.service.UnplannedConsumptionPartsDetailService;
import com.norredex.seacon.backend.pms.service.UnplannedConsumptionPartsService;
import com.norredex.seacon.backend.pms.vo.SparePartsInventoryVo;
import com.norredex.seacon.backend.pms.vo.UnplannedConsumptionPartsDetailedPackagingVo;
import com.norredex.seacon.backend.pms.vo.UnplannedConsumptionPartsDetailsInfoVo;
import com.norredex.seacon.backend.pms.vo.UnplannedConsumptionPartsDetailsLocationVo;
import com.norredex.seacon.backend.pms.vo.UnplannedConsumptionPartsInfoVo;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class UnplannedConsumptionPartsImpl extends ServiceImpl<UnplannedConsumptionPartsMapper, UnplannedConsumptionPartsEntity> implements UnplannedConsumptionPartsService {
    private static final Logger log = LoggerFactory.getLogger(UnplannedConsumptionPartsImpl.class);
    @Autowired
    UnplannedConsumptionPartConverter partsConverter;
    @Autowired
    UnplannedConsumptionPartsDetailConverter detailConverter;
    @Autowired
    UnplannedConsumptionPartsMapper partsMapper;
    @Autowired
    UnplannedConsumptionPartsDetailService detailService;
    @Autowired
    UnplannedConsumptionPartsDetailMapper detailMapper;
    @Autowired
    SparePartsInventoryService sparePartsInventoryService;
    @Autowired
    UnplannedBasicMapper basicMapper;


    @Override
    public boolean insert(List<UnplannedConsumptionPartsAllDto> parts) {
        if (parts == null || parts.isEmpty()) return true;
        boolean status = true;
        for (int i = 0; i < parts.size(); i++) {
            UnplannedConsumptionPartsAllDto unplannedConsumptionPartsAllDto = parts.get(i);
            UnplannedConsumptionPartsDto partsDto = unplannedConsumptionPartsAllDto.getParts();
            List<UnplannedConsumptionPartsDetailDto> details = unplannedConsumptionPartsAllDto.getDetails();

            //保存消耗备品
            UnplannedConsumptionPartsEntity partsEntity = partsConverter.toEntity(partsDto);
            // The part must be saved before its details so that the generated id is available for
            // the lines below.
            status = this.save(partsEntity);
            if (!status) {
                log.error("Unplanned maintenance spare parts storage failed! dto:{},detail:{}", partsDto, details);
                // A failed part save stops the whole loop with an exception. A failed detail
                // insert only changes status, which is overwritten on each pass, so the returned
                // value is that of the last pair's detail insert.
                throw new RuntimeException("Unplanned maintenance spare parts storage failed!");
            }
            // 保存消耗备品地址信息
            details.forEach(item -> {
                // Every detail of this pair is linked to the id just assigned to its part.
                item.setPartsId(partsEntity.getId());
            });
            status = detailService.insertBatch(details);
        }
        return status;
    }

    /**
     * 删除旧的备品
     *
     * @param parts
     * @param basicId
     */
    @Override
    public boolean deleteOldParts(List<UnplannedConsumptionPartsAllDto> parts, Long basicId) {
        // Loads every part currently stored for the maintenance record, to be compared with the
        // incoming list.
        List<UnplannedConsumptionPartsEntity> dbParts = this.lambdaQuery()
                .eq(UnplannedConsumptionPartsEntity::getBasicId, basicId)
                .list();

        // Keeps only the stored parts whose id is absent from the incoming DTOs. For example,
        // stored ids 1, 2, 3 and incoming ids 1, 3 and a new one with no id leave part 2 to be
        // removed.
        List<UnplannedConsumptionPartsEntity> partsDelete = dbParts.stream()
                .filter(item -> {
                    List<Long> basicIds = parts.stream()
                            .map(UnplannedConsumptionPartsAllDto::getParts)
                            .map(UnplannedConsumptionPartsDto::getId).collect(Collectors.toList());
                    return !basicIds.contains(item.getId());
                })
                .collect(Collectors.toList());

        // Removes the selected parts by primary key; only part rows are affected here.
        return this.removeByIds(partsDelete.stream().map(UnplannedConsumptionPartsEntity::getId).collect(Collectors.toList()));
    }



    @Override
    public boolean update(List<UnplannedConsumptionPartsAllDto> parts) {
        if (parts == null || parts.isEmpty()) return true;
        boolean status = true;
        for (int i = 0; i < parts.size(); i++) {
            UnplannedConsumptionPartsAllDto unplannedConsumptionPartsAllDto = parts.get(i);
            UnplannedConsumptionPartsDto partsDto = unplannedConsumptionPartsAllDto.getParts();
            List<UnplannedConsumptionPartsDetailDto> details = unplannedConsumptionPartsAllDto.getDetails();

            //更新消耗备品
            UnplannedConsumptionPartsEntity partsEntity = partsConverter.toEntity(partsDto);
            // A part DTO without an id becomes a new row; one with an id updates that row. Either
            // way the entity's id is set afterwards for the detail linking.
            status = this.saveOrUpdate(partsEntity);
            // 更新消耗备品地址信息
            details.forEach(item -> {
                item.setPartsId(partsEntity.getId());
            });
            // Combining both results means a failure of either the part write or the detail write
            // triggers the exception below.
            status &= detailService.saveOrUpdateBatch(details);
            if (!status) {
                log.error("Unplanned maintenance spare parts storage failed! dto:{},detail:{}", partsDto, details);
                throw new RuntimeException("Unplanned maintenance spare parts storage failed!");
            }
        }
        return status;
    }

    /**
     * @param basicId 未计划维修的ID
     * @return 成功 true，失败 false ,
     */
    @Override
    public boolean delete(Long basicId) {
        // Only non-deleted parts are collected, since their ids are needed to clear the matching
        // detail rows.
        LambdaQueryWrapper<UnplannedConsumptionPartsEntity> queryWrapper = new LambdaQueryWrapper<UnplannedConsumptionPartsEntity>()
                .eq(UnplannedConsumptionPartsEntity::getBasicId, basicId)
                .eq(BaseEntity::getIsDeleted, 0);
        List<UnplannedConsumptionPartsEntity> entities = this.list(queryWrapper);
        // When the record has no live parts, nothing is removed and the call reports success.
        if (entities == null || entities.isEmpty())
            return true;
        List<Long> ids = entities.stream().map(UnplannedConsumptionPartsEntity::getId).collect(Collectors.toList());
        // Removes the parts by record id, not by the collected ids.
        boolean  status = remove(new LambdaUpdateWrapper<UnplannedConsumptionPartsEntity>().eq(UnplannedConsumptionPartsEntity::getBasicId, basicId));
        // Because of the short-circuit, detail rows are removed only when the part removal
        // reported success.
        return status && detailService.deleteBatch(ids);

    }

    /**
     * @param ids 消耗备品的ID
     */
    @Override
    @Transactional
    public boolean consumptionDelete(List<Long> ids) {
        // Only null is rejected; an empty list is passed on to the removal calls.
        if (ids == null) {
            log.error("consumptionDelete: ID cannot be empty");
            throw new IllegalArgumentException("ID cannot be empty");
        }
        // Being transactional, a runtime exception from either removal rolls back both of them
        // together.
        boolean status = remove(new LambdaUpdateWrapper<UnplannedConsumptionPartsEntity>().in(UnplannedConsumptionPartsEntity::getId, ids));
        return status && detailService.deleteBatch(ids);
    }


    /**
     * The list comes straight from a custom mapper query that returns view objects rather than
     * entities.
     */
    @Override
    public List<UnplannedConsumptionPartsInfoVo> list(Long basicId) {
        //使用自定义的VO对象查询列表
        return partsMapper.partsAll(basicId);
    }

    @Override
    public List<UnplannedConsumptionPartsAllDto> listDto(Long basicId) {
        List<UnplannedConsumptionPartsAllDto> allDtoList = new ArrayList<>();
        //查询所有非删除状态的数据。
        LambdaQueryWrapper<UnplannedConsumptionPartsEntity> queryWrapper = new LambdaQueryWrapper<UnplannedConsumptionPartsEntity>()
                .eq(UnplannedConsumptionPartsEntity::getBasicId, basicId)
                .eq(BaseEntity::getIsDeleted, 0);
        // Only non-deleted parts of the record are read.
        List<UnplannedConsumptionPartsEntity> partsEntities = this.list(queryWrapper);

        // 遍历消耗备品Entity
        for (UnplannedConsumptionPartsEntity partsEntity : partsEntities) {
            UnplannedConsumptionPartsAllDto allDto = new UnplannedConsumptionPartsAllDto();
            LambdaQueryWrapper<UnplannedConsumptionPartsDetailEntity> detailEq = new LambdaQueryWrapper<UnplannedConsumptionPartsDetailEntity>()
                    .eq(UnplannedConsumptionPartsDetailEntity::getPartsId, partsEntity.getId())
                    .eq(BaseEntity::getIsDeleted, 0);

            // Runs one detail query per part, fetching only its non-deleted detail rows.
            List<UnplannedConsumptionPartsDetailEntity> unplannedConsumptionPartsDetailEntities = detailMapper.selectList(detailEq);

            // Each result entry pairs one part DTO with the DTOs of its own detail rows.
            allDto.setParts(partsConverter.toDTO(partsEntity));
            allDto.setDetails(detailConverter.toDTO(unplannedConsumptionPartsDetailEntities));

            allDtoList.add(allDto);
        }

        return allDtoList;
    }



    /**
     * 查询消耗备品详情、备品地址。
     *
     * @param id 消耗备品ID
     */
    @Override
    public UnplannedConsumptionPartsDetailedPackagingVo packaging(Long id) {
        UnplannedConsumptionPartsDetailedPackagingVo packagingVo = new UnplannedConsumptionPartsDetailedPackagingVo();
        //查询出消耗备品详情
        UnplannedConsumptionPartsDetailsInfoVo detailsInfoVo = detailMapper.partsDetaiInfo(id);
        //查询出物品id。
        UnplannedConsumptionPartsEntity partsEntity = this.getById(id);
        //创建一个新的ID集合，保存物品ID
        ArrayList<Long> itemIds = new ArrayList<>();
        // The inventory lookup takes a list of item ids, so the single item of this part is
        // wrapped in a one-element list.
        itemIds.add(partsEntity.getItemId());

        //准备shipID
        LambdaQueryWrapper<UnplannedBasicEntity> basicEq = new LambdaQueryWrapper<UnplannedBasicEntity>()
                .eq(UnplannedBasicEntity::getId, partsEntity.getBasicId());
        // The maintenance record supplies the ship whose inventory is consulted.
        UnplannedBasicEntity basicEntity = basicMapper.selectOne(basicEq);
        //查询物品在备品库存中的在库数量
        List<SparePartsInventoryVo> sparePartsInventoryVos = sparePartsInventoryService.selectOne(basicEntity.getShipId(), itemIds);

        // Only the first returned inventory record is used, to supply the remaining-on-board
        // figure.
        SparePartsInventoryVo sparePartsInventoryVo = sparePartsInventoryVos.get(0);
        detailsInfoVo.setRob(sparePartsInventoryVo.getRob());


        //查询出备品仓储地址。
        List<UnplannedConsumptionPartsDetailsLocationVo> list = detailService.list(id);


        packagingVo.setPartsDetailsInfo(detailsInfoVo);
        packagingVo.setPartsDetails(list);
        return packagingVo;
    }
}
