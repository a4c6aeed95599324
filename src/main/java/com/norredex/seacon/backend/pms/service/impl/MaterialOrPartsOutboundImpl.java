/*
 * Runs a combined outbound, or a combined freeze, of materials and spare parts inside one
 * transaction. Each non-empty input list is first handed to its service's NoSend method, which
 * returns the entities to post. A null or empty result makes the method throw, and Spring then
 * rolls the whole call back. Only after both preparation steps succeed are the two entity lists
 * passed to sendEntities, material first and then spare parts. The class keeps no state of its own
 * beyond the two injected services.
 */
package com.norredex.seacon.backend.pms.service.impl;

import com.norredex.seacon.backend.pms.dto.MaterialInventoryOutboundDto;
import com.norredex.seacon.backend.pms.dto.SparePartsInventoryOutboundDto;
import com.norredex.seacon.backend.pms.entity.MaterialInventoryEntity;
import com.norredex.seacon.backend.pms.entity.SparePartsInventoryEntity;
import com.norredex.seacon.backend.pms.service.MaterialInventoryService;
import com.norredex.seacon.backend.pms.service.MaterialOrPartsOutboundService;
import com.norredex.seacon.backend.pms.service.SparePartsInventoryService;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class MaterialOrPartsOutboundImpl implements MaterialOrPartsOutboundService {
    private static final Logger log = LoggerFactory.getLogger(MaterialOrPartsOutboundImpl.class);
    @Autowired
    MaterialInventoryService materialInventoryService;
    @Autowired
    SparePartsInventoryService sparePartsInventoryService;



    /**
     * With rollbackFor = Exception.class, checked exceptions roll back as well as runtime ones. A
     * failure on the spare-parts side therefore also undoes the material preparation.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public boolean processAllOutbounds(List<MaterialInventoryOutboundDto> materialOutboundDtoList, List<SparePartsInventoryOutboundDto> sparePartsOutboundDtos) {
        // Both lists start empty rather than null, so sendEntities always receives a list even
        // when that side had no input.
        List<MaterialInventoryEntity> inventoryEntityList = new ArrayList<>();;
        List<SparePartsInventoryEntity> sparePartsInventoryEntities = new ArrayList<>();;
        // A null or empty DTO list skips this side entirely instead of counting as a failure.
        if (materialOutboundDtoList !=null && !materialOutboundDtoList.isEmpty()){
            inventoryEntityList = materialInventoryService.materialOutboundListNoSend(materialOutboundDtoList);
            // An empty result for non-empty input is treated as failure, and throwing here rolls
            // back any work already done in the transaction.
            if (inventoryEntityList ==null || inventoryEntityList.isEmpty()){
                throw new RuntimeException("Material outbound failed!");
            }
        }
        if (sparePartsOutboundDtos != null && !sparePartsOutboundDtos.isEmpty()){
            sparePartsInventoryEntities = sparePartsInventoryService.sparePartsOutboundListNoSend(sparePartsOutboundDtos);
            if (sparePartsInventoryEntities ==null || sparePartsInventoryEntities.isEmpty()){
                throw new RuntimeException("Spare parts outbound failed!");
            }
        }

        //最后进行过账
        materialInventoryService.sendEntities(inventoryEntityList);
        // Posting happens only after both sides were prepared. Any earlier exception means neither
        // side is sent.
        sparePartsInventoryService.sendEntities(sparePartsInventoryEntities);

        // The method only ever returns true. Every failure reaches the caller as an exception.
        return true;
    }

    /**
     * Follows the same prepare-then-send order as processAllOutbounds. materType and spareType are
     * passed unchanged to the matching freeze method.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void processAllFreeze(List<MaterialInventoryOutboundDto> materialOutboundDtoList, List<SparePartsInventoryOutboundDto> sparePartsOutboundDtos, String materType, String spareType) {
        List<MaterialInventoryEntity> inventoryEntityList = new ArrayList<>();;
        List<SparePartsInventoryEntity> sparePartsInventoryEntities = new ArrayList<>();;
        if (materialOutboundDtoList !=null && !materialOutboundDtoList.isEmpty()){
            inventoryEntityList = materialInventoryService.freezeMaterialListNoSend(materialOutboundDtoList,materType);
            if (inventoryEntityList ==null || inventoryEntityList.isEmpty()){
                throw new RuntimeException("Material outbound failed!");
            }
        }
        if (sparePartsOutboundDtos != null && !sparePartsOutboundDtos.isEmpty()){
            sparePartsInventoryEntities = sparePartsInventoryService.freezeSparePartsOutboundListNoSend(sparePartsOutboundDtos,spareType);
            if (sparePartsInventoryEntities ==null || sparePartsInventoryEntities.isEmpty()){
                throw new RuntimeException("Spare parts outbound failed!");
            }
        }

        //最后进行过账
        materialInventoryService.sendEntities(inventoryEntityList);
        // Runs even when both inputs were empty, and is then given empty lists.
        sparePartsInventoryService.sendEntities(sparePartsInventoryEntities);

    }

}
