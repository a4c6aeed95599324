/*
 * Stores a material inventory entry received as JSON. It updates the entry when its id already
 * exists and inserts it otherwise, so a message delivered twice ends as an update rather than a
 * second insert.
 */
package com.norredex.seacon.backend.pms.handler;

import com.alibaba.fastjson.JSON;
import com.norredex.seacon.backend.pms.dto.MaterialInventoryDto;
import com.norredex.seacon.backend.pms.service.MaterialInventoryService;
import com.norredex.seacon.backend.pms.vo.MaterialInventoryVo;
import com.norredex.seacon.backend.system.exception.BusinessException;
import com.norredex.seacon.backend.system.trans.handler.AbstractMsgHandler;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * @description 资产物料库存新增事件
 */
@Component
public class MaterialInventoryHandler extends AbstractMsgHandler {

    private static final Logger log = LoggerFactory.getLogger(MaterialInventoryHandler.class);

    @Autowired
    MaterialInventoryService inventoryService;

    @Override
    public String getCode() {
        return "materialInventory";
    }

    @Override
    public String handlerMsgData(String jsonStr) throws BusinessException {
        log.info("materialInventoryHandler jsonStr is {}",jsonStr);
        MaterialInventoryDto materialInventoryDto = JSON.parseObject(jsonStr, MaterialInventoryDto.class);
        // The lookup by id chooses the branch. An id not stored yet, such as the first message for
        // a new entry, goes to save; a found entry is overwritten by the DTO through updateByid.
        MaterialInventoryVo inventoryVo = inventoryService.getByid(materialInventoryDto.getId());
        //判断库存中是否存在该数据，存在则进行更新操作，不存在进行保存操作
        if(inventoryVo != null){
            inventoryService.updateByid(materialInventoryDto);
        }else{
            inventoryService.save(materialInventoryDto);
        }
        return null;
    }
}
