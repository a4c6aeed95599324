/*
 * Deletes a material inventory entry described by a JSON message. The whole parsed object goes to
 * the inventory service, and the handler makes no check of its own.
 */
package com.norredex.seacon.backend.pms.handler;

import com.alibaba.fastjson.JSON;
import com.norredex.seacon.backend.pms.dto.MaterialInventoryDto;
import com.norredex.seacon.backend.pms.service.MaterialInventoryService;
import com.norredex.seacon.backend.system.exception.BusinessException;
import com.norredex.seacon.backend.system.trans.handler.AbstractMsgHandler;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * @description 资产物料库存删除事件
 */
@Component
public class MaterialInventoryDeleteHandler extends AbstractMsgHandler {

    private static final Logger log = LoggerFactory.getLogger(MaterialInventoryDeleteHandler.class);

    @Autowired
    MaterialInventoryService inventoryService;

    @Override
    public String getCode() {
        // Code string this handler reports to the message framework.
        return "materialInventoryDelete";
    }

    @Override
    public String handlerMsgData(String jsonStr) throws BusinessException {
        log.info("materialInventoryDeleteHandler jsonStr is {}",jsonStr);
        MaterialInventoryDto materialInventoryDto = JSON.parseObject(jsonStr, MaterialInventoryDto.class);
        // The service decides what the delete matches on; the handler passes the parsed object as
        // it is.
        inventoryService.delete(materialInventoryDto);
        return null;
    }
}
