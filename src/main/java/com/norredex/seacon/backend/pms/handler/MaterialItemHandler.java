/*
 * Upserts a material item from a JSON message. The item is looked up by id, and the DTO is
 * converted to an entity that is updated when the item is found or saved when it is not.
 */
package com.norredex.seacon.backend.pms.handler;

import com.alibaba.fastjson.JSON;
import com.norredex.seacon.backend.pms.dto.MaterialItemDto;
import com.norredex.seacon.backend.pms.mapstruct.MaterialItemConverter;
import com.norredex.seacon.backend.pms.service.MaterialItemService;
import com.norredex.seacon.backend.pms.vo.MaterialItemVo;
import com.norredex.seacon.backend.system.exception.BusinessException;
import com.norredex.seacon.backend.system.trans.handler.AbstractMsgHandler;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * @description 资产物品新增事件
 */
@Component
public class MaterialItemHandler extends AbstractMsgHandler {
    private static final Logger log = LoggerFactory.getLogger(MaterialItemHandler.class);

    @Autowired
    private MaterialItemService itemService;

    @Autowired
    private MaterialItemConverter itemConverter;

    @Override
    public String getCode() {
        return "materialItem";
    }

    @Override
    public String handlerMsgData(String jsonStr) throws BusinessException {
        log.info("MaterialItemHandler jsonStr is {}", jsonStr);
        MaterialItemDto itemDto = JSON.parseObject(jsonStr, MaterialItemDto.class);
        // Only whether an item exists matters here. Its stored values are not merged into the DTO
        // before the update.
        MaterialItemVo currentItem = itemService.getById(itemDto.getId());

        if (currentItem != null) {
            itemService.updateById(itemConverter.toEntity(itemDto));
        } else {
            // A new item is saved from the same conversion that the update branch uses.
            itemService.save(itemConverter.toEntity(itemDto));
        }

        return null;
    }
}
