/*
 * Keeps a ship's machinery row and its equipment relation rows in step. Add inserts the machinery
 * row and then one relation per listed equipment. Update rewrites the row and replaces all
 * relations. Delete removes the relations first and then the row. Each write runs in a transaction
 * that rolls back on any exception, so a failed relation insert undoes the machinery change too.
 */
package com.norredex.seacon.backend.system.service.impl;

import com.norredex.seacon.backend.system.dao.EquipmentRelationMapper;
import com.norredex.seacon.backend.system.dao.ShipMachineryInfoMapper;
import com.norredex.seacon.backend.system.model.entity.EquipmentQuantityEntity;
import com.norredex.seacon.backend.system.model.entity.EquipmentRelationEntity;
import com.norredex.seacon.backend.system.model.entity.ShipMachineryInfoEntity;
import com.norredex.seacon.backend.system.service.ShipEquipmentService;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 船舶机械设备配置 服务实现类。A ship's machinery row has the ship's id; the equipment it carries
 * (main and auxiliary engines, cranes, ballast water treatment systems, electronic charts) is kept
 * as relation rows to sys_equipment, one per equipment with its quantity and its list's type.
 */
@Service
public class ShipEquipmentServiceImpl implements ShipEquipmentService {

    /**
     * Each constant is written into equipmentType on the relation rows, tagging which of the five
     * entity lists the equipment came from.
     */
    private static final String TYPE_MAIN_ENGINE = "mainEngines";
    private static final String TYPE_AUXILIARY_ENGINE = "auxiliaryEngines";
    private static final String TYPE_CRANE = "cranes";
    private static final String TYPE_BALLAST_WATER = "ballastWaterTreatmentSystems";
    private static final String TYPE_ELECTRONIC_CHART = "electronicCharts";

    @Autowired
    private ShipMachineryInfoMapper shipMachineryInfoMapper;

    @Autowired
    private EquipmentRelationMapper equipmentRelationMapper;

    @Override
    public ShipMachineryInfoEntity getById(Long shipId) {
        // A null id returns null without calling the mapper.
        if (shipId == null) {
            return null;
        }
        return shipMachineryInfoMapper.selectShipMachineryInfoById(shipId);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public boolean addShipMachineryInfo(ShipMachineryInfoEntity t) {
        if (t == null) {
            return false;
        }
        // Relations are written only when the insert reports at least one row. t.getId() must hold
        // the new row's id at this point, because insertRelations copies it into every relation.
        boolean saved = shipMachineryInfoMapper.insertShipMachineryInfo(t) > 0;
        if (saved) {
            insertRelations(t);
        }
        return saved;
    }

    /**
     * The equipment lists replace the stored relation rows.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public boolean updateShipMachineryInfo(ShipMachineryInfoEntity t) {
        // The id is required, because it picks both the machinery row and the relation rows to
        // replace.
        if (t == null || t.getId() == null) {
            return false;
        }
        boolean updated = shipMachineryInfoMapper.updateShipMachineryInfo(t) > 0;
        if (updated) {
            // Existing relations are deleted before the new ones are inserted, so the five lists
            // on t become the complete set. A null list therefore removes that equipment type
            // instead of keeping it.
            shipMachineryInfoMapper.deleteEquipmentRelations(t.getId());
            insertRelations(t);
        }
        return updated;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public boolean deleteShipMachineryInfo(Long id) {
        if (id == null) {
            return false;
        }
        // Relations go first so no relation row is left pointing at a deleted machinery id. The
        // return value reflects only the machinery delete.
        shipMachineryInfoMapper.deleteEquipmentRelations(id);
        return shipMachineryInfoMapper.deleteShipMachineryInfo(id) > 0;
    }

    /**
     * Builds all relations in memory first and then inserts them one at a time, in the order main
     * engines, auxiliary engines, cranes, ballast water systems, electronic charts.
     */
    private void insertRelations(ShipMachineryInfoEntity t) {
        List<EquipmentRelationEntity> relations = new ArrayList<>();
        addRelations(relations, t.getId(), TYPE_MAIN_ENGINE, t.getMainEngines());
        addRelations(relations, t.getId(), TYPE_AUXILIARY_ENGINE, t.getAuxiliaryEngines());
        addRelations(relations, t.getId(), TYPE_CRANE, t.getCranes());
        addRelations(relations, t.getId(), TYPE_BALLAST_WATER, t.getBallastWaterTreatmentSystems());
        addRelations(relations, t.getId(), TYPE_ELECTRONIC_CHART, t.getElectronicCharts());
        relations.forEach(equipmentRelationMapper::insert);
    }

    /**
     * Appends one relation per usable item. A null list adds nothing, and items that are null or
     * have no equipment id are skipped. The quantity is copied as given, including null.
     */
    private static void addRelations(List<EquipmentRelationEntity> relations, Long machineryId, String type,
                                     List<EquipmentQuantityEntity> items) {
        if (items == null) {
            return;
        }
        for (EquipmentQuantityEntity item : items) {
            if (item == null || item.getEquipmentId() == null) {
                continue;
            }
            EquipmentRelationEntity relation = new EquipmentRelationEntity();
            relation.setShipMachineryId(machineryId);
            relation.setEquipmentId(item.getEquipmentId());
            relation.setEquipmentType(type);
            relation.setQuantity(item.getQuantity());
            relations.add(relation);
        }
    }
}
