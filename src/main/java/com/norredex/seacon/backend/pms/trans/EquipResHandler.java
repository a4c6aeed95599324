/*
 * Cleans up the Redis bookkeeping for an equipment sync once a response arrives, keyed by the
 * transfer's file value. It reads the equipment's state, send time, update time and entity, builds
 * the set key listing its sub-records, and collects the sub-records whose stored timestamp is
 * older than the send time. The equipment entry itself is removed only when every sub-record is
 * covered. It shares the code equipment_sync with EquipmentSyncHandler but implements
 * DataResHandler instead.
 */
package com.norredex.seacon.backend.pms.trans;

import com.norredex.seacon.backend.pms.entity.EquipmentBaseEntity;
import com.norredex.seacon.backend.system.model.dto.ManageFileTransDto;
import com.norredex.seacon.backend.system.trans.handler.DataResHandler;
import com.norredex.seacon.backend.utils.EquipmentRedisUtil;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class EquipResHandler implements DataResHandler {

    private static final Logger log = LoggerFactory.getLogger(EquipResHandler.class);

    @Override
    public String getCode() {
        return "equipment_sync";
    }

    @Override
    public void handlerMsgData(ManageFileTransDto manageFileTransDto) {
        String equipmentKey = "eq_sync_eq:" + manageFileTransDto.getFileValue();
        Integer state = EquipmentRedisUtil.getStateFromRedis(equipmentKey);
        // A null state means the equipment key no longer exists, so there is nothing to clear.
        if (state == null) {
            log.info("equipment has been delete :{}", equipmentKey);
            return;
        }
        Long sendTime = EquipmentRedisUtil.getSendTime(equipmentKey);
        Long quipUpdateTime = EquipmentRedisUtil.getUpdateTime(equipmentKey);
        EquipmentBaseEntity baseEntity = EquipmentRedisUtil.getByRedisKey(equipmentKey);
        String keyOfAllSub = EquipmentRedisUtil.createKey("eq_sync_sub:", baseEntity.getShipId(),
                baseEntity.getProductCode(), baseEntity.getModel(), baseEntity.getSerialNumber());

        String oldSerialNumberKey = EquipmentRedisUtil.createKey("eq_old_sn:", baseEntity.getShipId(), baseEntity.getProductCode(),
                baseEntity.getModel(), baseEntity.getSerialNumber());

        String oldModelKey = EquipmentRedisUtil.createKey("eq_old_model:", baseEntity.getShipId(), baseEntity.getProductCode(),
                baseEntity.getModel(), baseEntity.getSerialNumber());

        Set<String> subKeys = EquipmentRedisUtil.getEquipmentSubKeys(keyOfAllSub);
        Set<String> keysToRemove = getKeysToRemove(subKeys, sendTime);

        // Example: three sub-keys, all with timestamps below sendTime, give sizes 3 and 3, so the
        // set key is dropped too; an empty sub-key set also counts as fully synced because 0
        // equals 0.
        if (allSubsSynced(subKeys, keysToRemove)) {
            keysToRemove.add(keyOfAllSub);
            // The equipment key and its old serial number and old model keys are removed only when
            // the equipment was updated before the send, e.g. update 150 and send 200; an update
            // at or after the send keeps them for a later round.
            if (quipUpdateTime != null && sendTime > quipUpdateTime) {
                keysToRemove.add(equipmentKey);
                keysToRemove.add(oldSerialNumberKey);
                keysToRemove.add(oldModelKey);
            }
        }else {
            EquipmentRedisUtil.delSub(keyOfAllSub, keysToRemove);
        }
        EquipmentRedisUtil.delKeys(keysToRemove);
    }


    private boolean allSubsSynced(Set<String> subKeys, Set<String> keysToRemove) {
        return (subKeys.size() == keysToRemove.size());
    }

    private Set<String> getKeysToRemove(Set<String> subKeys, Long sendTime) {
        Map<String, Map<String, Object>> entityMap = EquipmentRedisUtil.multiHmGet(subKeys);
        Set<String> keysToRemove = new HashSet<>();
        for (String subKey : subKeys) {
            if (entityMap.containsKey(subKey)) {
                Map<String, Object> map = entityMap.get(subKey);
                if (sendAfterUpdate(map.get("timestamp"), sendTime)) {
                    keysToRemove.add(subKey);
                }
            }
        }
        return keysToRemove;
    }

    private boolean sendAfterUpdate(Object updateTime, Long sendTime) {
        // A timestamp stored as anything other than a Long, or one equal to the send time, counts
        // as not yet synced.
        if (updateTime != null && updateTime instanceof Long) {
            return sendTime > (Long) updateTime;
        }
        return false;
    }
}
