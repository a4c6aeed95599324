package com.norredex.seacon.backend.pms.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.norredex.seacon.backend.pms.dto.MaterialInventoryRecordDto;
import com.norredex.seacon.backend.pms.entity.MaterialInventoryRecordEntity;
import com.norredex.seacon.backend.pms.query.MaterialInventoryRecordQuery;
import com.norredex.seacon.backend.pms.vo.MaterialInventoryRecordPageVo;

import java.util.List;

/**
 * insertAndSync and insertBatchAndSync add synchronisation on top of an insert. The two insert
 * overloads state that they skip it. The insert overloads take either a DTO or an entity, so a
 * bare null argument matches both and needs a cast to compile. insertDtoBatch and insertBatch
 * differ only in taking DTOs or entities.
 */
public interface MaterialInventoryRecordService {

    /**
     * Batch insert MaterialInventoryRecordDto into database
     *
     * @param dtoList List of MaterialInventoryRecordDto
     * @return boolean Whether the operation is successful
     */
    boolean insertDtoBatch(List<MaterialInventoryRecordDto> dtoList);
    
    /**
     * Batch insert inventory record entities into database
     *
     * @param recordEntityList List of inventory record entities
     * @return boolean Whether the operation is successful
     */
    boolean insertBatch(List<MaterialInventoryRecordEntity> recordEntityList);
    
    /**
     * Insert single inventory record and synchronize to Seacon system
     * 
     * @param recordDto Material inventory record DTO
     * @return boolean Whether the operation is successful
     */
    boolean insertAndSync(MaterialInventoryRecordDto recordDto);
    
    /**
     * Batch insert inventory records and synchronize to Seacon system
     * 
     * @param recordDtoList Material inventory record DTO list
     * @return boolean Whether the operation is successful
     */
    boolean insertBatchAndSync(List<MaterialInventoryRecordDto> recordDtoList);
    
    /**
     * Insert single inventory record without synchronizing to Seacon system
     * 
     * @param recordDto Material inventory record DTO
     * @return boolean Whether the operation is successful
     */
    boolean insert(MaterialInventoryRecordDto recordDto);
    
    /**
     * Insert single inventory record entity without synchronizing to Seacon system
     * 
     * @param recordEntity Material inventory record entity
     * @return boolean Whether the operation is successful
     */
    boolean insert(MaterialInventoryRecordEntity recordEntity);
    
    /**
     * 分页查询物资库存记录
     * 
     * @param query 分页查询条件
     * @return IPage 分页结果
     */
    IPage<MaterialInventoryRecordPageVo> getPage(MaterialInventoryRecordQuery query);
}
