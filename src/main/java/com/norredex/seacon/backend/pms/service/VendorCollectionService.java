package com.norredex.seacon.backend.pms.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.norredex.seacon.backend.pms.dto.VendorCollectionDto;
import com.norredex.seacon.backend.pms.entity.VendorCollectionEntity;

import java.util.List;

/**
 * 供应商资料公共服务类，用于维护本次报修单与发放供应商资料的绑定关系服务类
 */
public interface VendorCollectionService extends IService<VendorCollectionEntity> {
    /**
     * 批量插入维修单对应供应商资料
     * @param vendorCollectionDtoList 维修单对应供应商资料表
     * @return 插入结果
     */
    int batchInsert(List<VendorCollectionDto> vendorCollectionDtoList);
}
