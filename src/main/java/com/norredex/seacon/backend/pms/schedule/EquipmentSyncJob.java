/*
 * Pushes all equipment data for the configured ship code through EquipmentTransService on a fixed
 * delay, but only while OnlineStatusBuffer reports the ship online.
 */
package com.norredex.seacon.backend.pms.schedule;

import com.norredex.seacon.backend.buffer.OnlineStatusBuffer;
import com.norredex.seacon.backend.pms.service.EquipmentTransService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

@Component
public class EquipmentSyncJob {
    private static final Logger log = LoggerFactory.getLogger(EquipmentSyncJob.class);

    @Value("${ship.code}")
    private Long shipCode;

    @Value("${ship.status.sync-equip-seconds:660}")
    private Long syncSeconds;

    @Autowired
    EquipmentTransService equipmentTransService;

    /**
     * The expression turns seconds into milliseconds, so the default 660 gives 660000 ms between
     * the end of one run and the start of the next; an offline run does nothing and waits for the
     * next cycle.
     */
    @Scheduled(fixedDelayString = "#{${ship.status.sync-equip-seconds:660} * 1000}")
    public void equipmentSyncJob() {
        if (OnlineStatusBuffer.getIfOnLine()) {
            log.info("prepare to sync equip info");
            equipmentTransService.sendAll(shipCode);
        }
    }
}
