package com.norredex.seacon.backend.hsqe.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.service.IService;
import com.norredex.seacon.backend.hsqe.model.dto.CheckConfigItemDto;
import com.norredex.seacon.backend.hsqe.model.entity.CheckConfigItemEntity;
import com.norredex.seacon.backend.hsqe.model.query.CheckConfigItemQuery;

/**
 * 检查配置项(Check_config_item)表服务接口
 *
 */
public interface CheckConfigItemService extends IService<CheckConfigItemEntity> {

    /**
     * 查询检查配置项列表
     *
     * @param queryDto 查询参数
     * @return 检查配置项列表对象
     */
    IPage<CheckConfigItemDto> checkListConfigItems(CheckConfigItemQuery queryDto);
}
