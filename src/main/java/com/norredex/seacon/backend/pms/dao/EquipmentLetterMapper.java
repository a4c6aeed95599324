/*
 * Declares the MyBatis mapper for work request letters, adding a paged view query, a batch write
 * and a delete driven by equipment records to BaseDao.
 */
package com.norredex.seacon.backend.pms.dao;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.pms.entity.EquipmentDetailEntity;
import com.norredex.seacon.backend.pms.entity.EquipmentLetterEntity;
import com.norredex.seacon.backend.pms.query.EquipmentLetterQuery;
import com.norredex.seacon.backend.pms.vo.EquipmentLetterVo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 *
 *  工作请求 Dao
 */
@Mapper
public interface EquipmentLetterMapper extends BaseDao<EquipmentLetterEntity> {

    /**
     * MyBatis-Plus fills the passed Page with EquipmentLetterVo rows, filtered by the object bound
     * as "query".
     */
    Page<EquipmentLetterVo> selectLetter(Page<EquipmentLetterVo> page, @Param("query") EquipmentLetterQuery query);

    /**
     * Writes the list, bound as "list", in one mapped statement; the int is the affected-row
     * count.
     */
    int insertOrUpdateBatch(@Param("list") List<EquipmentLetterEntity> list);

    /**
     * Takes equipment records, not letter ids, bound as "list". MyBatis turns a delete's row count
     * into a Boolean that is true only when at least one row was removed, so 3 rows gives true and
     * 0 rows gives false.
     */
    Boolean deleteByEquipment(@Param("list") List<EquipmentDetailEntity> equipmentList);
}
