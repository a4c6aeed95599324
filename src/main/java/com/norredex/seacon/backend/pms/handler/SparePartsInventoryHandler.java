/*
 * Stores a spare-parts inventory entry from a JSON message as an upsert. It parses the DTO, looks
 * the entry up by the DTO's id, and updates it when found or saves it as new when not.
 */
package com.norredex.seacon.backend.pms.handler;

import com.alibaba.fastjson.JSON;
import com.norredex.seacon.backend.pms.dto.SparePartsInventoryDto;
import com.norredex.seacon.backend.pms.service.SparePartsInventoryService;
import com.norredex.seacon.backend.pms.vo.SparePartsInventoryVo;
import com.norredex.seacon.backend.system.exception.BusinessException;
import com.norredex.seacon.backend.system.trans.handler.AbstractMsgHandler;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class SparePartsInventoryHandler  extends AbstractMsgHandler {

    private static final Logger log = LoggerFactory.getLogger(SparePartsInventoryHandler.class);
    @Autowired
    SparePartsInventoryService sparePartsInventoryService;

    @Override
    public String getCode() {
        return "sparePartsInventory";
    }

    @Override
    public String handlerMsgData(String jsonStr) throws BusinessException {
        log.info("SparePartsInventoryHandler jsonStr is {}",jsonStr);
        SparePartsInventoryDto sparePartsInventoryDto= JSON.parseObject(jsonStr,SparePartsInventoryDto.class);
        // The lookup decides the branch. A non-null view means the id is already stored, so
        // applying the same message twice updates the entry rather than adding a second one.
        SparePartsInventoryVo vo = sparePartsInventoryService.getByid (sparePartsInventoryDto.getId ());
        if(vo!= null){
            sparePartsInventoryService.updateByid (sparePartsInventoryDto);
        }else{
            sparePartsInventoryService.save (sparePartsInventoryDto);
        }
        return null;
    }

}
