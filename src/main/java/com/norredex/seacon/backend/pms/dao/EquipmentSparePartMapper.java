/*
 * MyBatis mapper for equipment spare parts. It offers paged and unpaged listings built from the
 * same query type, two paged purchase views, a delete driven by a list of equipment, and a batch
 * insert-or-update. Filters are always bound as query.
 */
package com.norredex.seacon.backend.pms.dao;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.pms.entity.EquipmentDetailEntity;
import com.norredex.seacon.backend.pms.entity.EquipmentSparePartEntity;
import com.norredex.seacon.backend.pms.query.EquipmentSparePartQuery;
import com.norredex.seacon.backend.pms.vo.EquipmentSparePartVo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 设备备件表 Mapper 接口
 * </p>
 */
@Mapper
public interface EquipmentSparePartMapper extends BaseDao<EquipmentSparePartEntity> {
    Page<EquipmentSparePartVo> getProductSparePartPage(Page<EquipmentSparePartVo> page,
                                                       @Param("query") EquipmentSparePartQuery sparePartQuery);

    List<EquipmentSparePartVo> getProductSparePartList(@Param("query") EquipmentSparePartQuery sparePartQuery);

    Page<EquipmentSparePartVo> getForPurchase(Page<EquipmentSparePartVo> page,
                                              @Param("query") EquipmentSparePartQuery query);

    Page<EquipmentSparePartVo> getForPurchaseWithEquipInfo(Page<EquipmentSparePartVo> page,
                                                           @Param("query") EquipmentSparePartQuery query);

    /**
     * MyBatis converts the affected-row count to a Boolean that is true only when at least one row
     * was deleted. False therefore means nothing matched, not a failure.
     */
    Boolean deleteByEquipment(@Param("list") List<EquipmentDetailEntity> products);

    /**
     * The entities are bound as list, and the int is the affected-row count.
     */
    int insertOrUpdateBatch(@Param("list") List<EquipmentSparePartEntity> list);
}
