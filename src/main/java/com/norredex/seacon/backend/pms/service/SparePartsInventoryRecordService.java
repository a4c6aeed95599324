/*
 * Declares writing and paging of spare-part inventory records.
 */
package com.norredex.seacon.backend.pms.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.norredex.seacon.backend.pms.dto.SparePartsInventoryRecordDto;
import com.norredex.seacon.backend.pms.entity.SparePartsInventoryRecordEntity;
import com.norredex.seacon.backend.pms.query.SparePartsInventoryRecordQuery;
import com.norredex.seacon.backend.pms.vo.SparePartsInventoryRecordPageVo;

import java.util.List;

/**
 * This interface is not a BaseService. It offers inserts from either DTOs or entities and one
 * paged read.
 */
public interface SparePartsInventoryRecordService {
    /**
     * Takes the same DTO as the plain insert below, but is the variant named to also sync.
     */
    boolean insertAndSync(SparePartsInventoryRecordDto record);

    /**
     * insert is overloaded for the DTO and for the entity. Both overloads return a boolean.
     */
    boolean insert(SparePartsInventoryRecordDto record);

    boolean insert(SparePartsInventoryRecordEntity record);

    /**
     * The batch form accepts DTOs only.
     */
    boolean insertBatch(List<SparePartsInventoryRecordDto> records);

    /**
     * Paging takes a SparePartsInventoryRecordQuery, even though its parameter is named
     * detailsPageDto.
     */
    IPage<SparePartsInventoryRecordPageVo> getPage(SparePartsInventoryRecordQuery detailsPageDto);
}
