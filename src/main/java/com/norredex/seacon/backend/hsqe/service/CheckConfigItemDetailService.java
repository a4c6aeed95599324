package com.norredex.seacon.backend.hsqe.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.service.IService;
import com.norredex.seacon.backend.hsqe.model.dto.CheckConfigItemDetailDto;
import com.norredex.seacon.backend.hsqe.model.entity.CheckConfigItemDetailEntity;
import com.norredex.seacon.backend.hsqe.model.query.CheckConfigItemDetailQuery;

/**
 * 检查配置项细目(Check_config_item_detail)表服务接口
 *
 */
public interface CheckConfigItemDetailService extends IService<CheckConfigItemDetailEntity> {

    /**
     * 查询检查配置细目列表
     *
     * @param queryDto 查询参数
     * @return 检查配置细目列表对象
     */
    IPage<CheckConfigItemDetailDto> checkConfigItemDetail(CheckConfigItemDetailQuery queryDto);
}
