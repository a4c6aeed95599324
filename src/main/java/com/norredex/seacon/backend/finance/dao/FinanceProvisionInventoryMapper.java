/*
 * MyBatis mapper for provision inventory rows tied to a provision port; it reads a port's rows as
 * view objects, deletes rows for several ports and inserts rows in one batch.
 */
package com.norredex.seacon.backend.finance.dao;

import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.finance.entity.FinanceProvisionInventoryEntity;
import com.norredex.seacon.backend.finance.vo.FinanceProvisionInventoryVo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 补给用品清单
 *
 */
@Mapper
public interface FinanceProvisionInventoryMapper extends BaseDao<FinanceProvisionInventoryEntity> {
    /**
     * The port id reaches the mapped statement under the name provisionPortId.
     */
    List<FinanceProvisionInventoryVo> getDataList(@Param("provisionPortId") Long provisionPortId);

    /**
     * The id list is bound under the singular name provisionPortId, so the statement must iterate
     * that name rather than portIds.
     */
    void deleteByProvisionPortIds(@Param("provisionPortId") List<Long> portIds);

    /**
     * The entities are exposed to the statement as list.
     */
    void insertBatch(@Param("list") List<FinanceProvisionInventoryEntity> inventoryDto);


}
