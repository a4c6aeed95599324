/*
 * Declares one entry point that takes an equipment transfer DTO and returns a String.
 */
package com.norredex.seacon.backend.pms.service;

import com.norredex.seacon.backend.pms.dto.EquipmentTransDto;

public interface EquipmentReceiveService {
    String receiveHandler(EquipmentTransDto equipmentTransDto);
}
