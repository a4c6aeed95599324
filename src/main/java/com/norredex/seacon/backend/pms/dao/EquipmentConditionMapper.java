/*
 * Declares the MyBatis mapper for ship equipment condition records: BaseDao entity operations,
 * plus one paged view query and one batch write.
 */
package com.norredex.seacon.backend.pms.dao;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.pms.entity.EquipmentConditionEntity;
import com.norredex.seacon.backend.pms.query.EquipmentConditionQuery;
import com.norredex.seacon.backend.pms.vo.EquipmentConditionVo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 *
 *  船舶设备状态 Dao
 */
@Mapper
public interface EquipmentConditionMapper extends BaseDao<EquipmentConditionEntity> {

    /**
     * MyBatis-Plus fills the passed Page with EquipmentConditionVo rows; filters are read from the
     * query object under the name "query".
     */
    Page<EquipmentConditionVo> getConditionPage(Page<EquipmentConditionVo> page, @Param("query") EquipmentConditionQuery query);

    /**
     * The whole list is bound as "list" to one mapped statement, and the int is the affected-row
     * count that statement reports.
     */
    int insertOrUpdateBatch(@Param("list") List<EquipmentConditionEntity> list);
}
