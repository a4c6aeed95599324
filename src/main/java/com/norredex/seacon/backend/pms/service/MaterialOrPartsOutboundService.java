/*
 * Declares one entry point that takes material and spare-part outbound lists together, and one
 * that freezes both kinds of stock for a destination with a reason.
 */
package com.norredex.seacon.backend.pms.service;

import com.norredex.seacon.backend.pms.dto.MaterialInventoryOutboundDto;
import com.norredex.seacon.backend.pms.dto.SparePartsInventoryOutboundDto;

import java.util.List;

/**
 * This interface is not a BaseService and owns no entity type. It only combines material and
 * spare-part DTO lists, and processAllFreeze returns void, so it hands no result back to the
 * caller.
 */
public interface MaterialOrPartsOutboundService {
    /**
     * 统一处理材料和备件的出库操作
     * @param materialDtos 材料出库数据
     * @param sparePartDtos 备件出库数据
     * @return 处理结果
     */
    boolean processAllOutbounds(
            List<MaterialInventoryOutboundDto> materialDtos,
            List<SparePartsInventoryOutboundDto> sparePartDtos
    );




    /**
     * 统一冻结
     */
    void processAllFreeze(
            List<MaterialInventoryOutboundDto> materialDtos,
            List<SparePartsInventoryOutboundDto> sparePartDtos,
            String destination,String reason
    );

}
