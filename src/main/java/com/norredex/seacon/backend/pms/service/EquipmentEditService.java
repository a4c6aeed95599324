/*
 * Declares equipment editing keyed by product code, operation type, ship and serial number: delete
 * and update each come as a transactional form and an AndSetState form, plus adding a spare part,
 * copying an equipment and adding a prefix below one equipment.
 */
package com.norredex.seacon.backend.pms.service;

import com.norredex.seacon.backend.pms.dto.EquipmentDetailUpdateDto;
import com.norredex.seacon.backend.pms.entity.EquipmentSparePartEntity;

import java.util.List;

import org.springframework.transaction.annotation.Transactional;

public interface EquipmentEditService {

    Boolean deleteByProductCodeAndSetState(String productCode, String operationType, Long shipId, String serialNumber);

    @Transactional
    Boolean deleteByProductCode(String productCode, String operationType, Long shipId, String serialNumber);

    Boolean updateAndSetState(EquipmentDetailUpdateDto equipmentDetail);

    @Transactional
    Boolean update(EquipmentDetailUpdateDto equipmentDetail);

    boolean addSparePart(EquipmentSparePartEntity equipmentSparePart);

    boolean copyEquipment(Long shipId, String sourceCode, String sourceModel, String sourceSerial, Integer copyCount, boolean copyFlag, List<String> targetCodes);

    void addPrefixForAllChildren(Long shipId, String code, String model, String serialNumber, String prefix);
}
