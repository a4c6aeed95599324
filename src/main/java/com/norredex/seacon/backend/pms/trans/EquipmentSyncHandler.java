/*
 * Receives an equipment sync message by parsing the JSON into an EquipmentTransDto and handing it
 * to EquipmentReceiveService, whose return value becomes the reply; it is registered under
 * equipment_sync and lets BusinessException propagate.
 */
package com.norredex.seacon.backend.pms.trans;

import com.alibaba.fastjson.JSON;
import com.norredex.seacon.backend.pms.dto.EquipmentTransDto;
import com.norredex.seacon.backend.pms.service.EquipmentReceiveService;
import com.norredex.seacon.backend.system.exception.BusinessException;
import com.norredex.seacon.backend.system.trans.handler.AbstractMsgHandler;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class EquipmentSyncHandler extends AbstractMsgHandler {
    private static final Logger log = LoggerFactory.getLogger(EquipmentSyncHandler.class);

    @Autowired
    private EquipmentReceiveService equipmentReceiveService;

    @Override
    public String getCode() {
        return "equipment_sync";
    }

    @Override
    public String handlerMsgData(String jsonStr) throws BusinessException {
        EquipmentTransDto dto = JSON.parseObject(jsonStr, EquipmentTransDto.class);
        return equipmentReceiveService.receiveHandler(dto);
    }
}
