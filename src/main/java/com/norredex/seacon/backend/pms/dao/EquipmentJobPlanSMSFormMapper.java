/*
 * Declares the MyBatis mapper for SMS forms linked to job plans. It offers a paged query and an
 * unpaged query that share one query type and one VO type, plus a batch write. The paged and list
 * queries take the same EquipmentJobPlanSMSFormQuery, so a filter built for the page can also be
 * used for the full list.
 */
package com.norredex.seacon.backend.pms.dao;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.pms.entity.EquipmentJobPlanSMSFormEntity;
import com.norredex.seacon.backend.pms.query.EquipmentJobPlanSMSFormQuery;
import com.norredex.seacon.backend.pms.vo.EquipmentJobPlanSMSFormVo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 *
 *  SMS Dao
 */
@Mapper
public interface EquipmentJobPlanSMSFormMapper extends BaseDao<EquipmentJobPlanSMSFormEntity> {
    /**
     * 分页查询
     *
     * @param page  page
     * @param query query
     * @return 分页列表
     */
    IPage<EquipmentJobPlanSMSFormVo> queryPage(@Param("page") Page<EquipmentJobPlanSMSFormVo> page, @Param("query") EquipmentJobPlanSMSFormQuery query);

    /**
     * 列表查询
     *
     * @param query query
     * @return 列表
     */
    List<EquipmentJobPlanSMSFormVo> queryList(@Param("query") EquipmentJobPlanSMSFormQuery query);

    /**
     * The entity list is bound as "list" to a single mapped statement; the int is the affected-row
     * count.
     */
    int insertOrUpdateBatch(@Param("list") List<EquipmentJobPlanSMSFormEntity> list);
}
