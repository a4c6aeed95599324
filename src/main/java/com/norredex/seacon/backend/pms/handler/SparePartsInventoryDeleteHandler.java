/*
 * Deletes a spare-parts inventory entry named by a JSON message. The payload is parsed into an
 * inventory DTO, passed straight to the inventory service's delete, and the method returns null.
 */
package com.norredex.seacon.backend.pms.handler;

import com.alibaba.fastjson.JSON;
import com.norredex.seacon.backend.pms.dto.SparePartsInventoryDto;
import com.norredex.seacon.backend.pms.service.SparePartsInventoryService;
import com.norredex.seacon.backend.system.exception.BusinessException;
import com.norredex.seacon.backend.system.trans.handler.AbstractMsgHandler;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class SparePartsInventoryDeleteHandler extends AbstractMsgHandler {

    private static final Logger log =  LoggerFactory.getLogger(SparePartsInventoryDeleteHandler.class);
    @Autowired
    SparePartsInventoryService sparePartsInventoryService;

    @Override
    public String getCode() {
        return "sparePartsInventoryDelete";
    }

    @Override
    public String handlerMsgData(String jsonStr) throws BusinessException {
        log.info("SparePartsInventoryDeleteHandler jsonStr is {}",jsonStr);
        SparePartsInventoryDto sparePartsInventoryDto= JSON.parseObject(jsonStr,SparePartsInventoryDto.class);
        // The service picks the row to remove from the DTO's fields; this handler reads none of
        // them itself.
        sparePartsInventoryService.delete (sparePartsInventoryDto);
        return null;
    }
}
