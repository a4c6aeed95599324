/*
 * Declares the MyBatis mapper for job plan template attachments, adding a lookup by ship and
 * equipment identity and a batch write to BaseDao.
 */
package com.norredex.seacon.backend.pms.dao;

import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.pms.entity.EquipmentJobPlanAttachmentEntity;
import com.norredex.seacon.backend.pms.vo.EquipmentJobPlanAttachmentVo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 *
 *  维护计划任务模板附件 Dao
 */
@Mapper
public interface EquipmentJobPlanAttachmentMapper extends BaseDao<EquipmentJobPlanAttachmentEntity> {

    /**
     * All five criteria are bound by name (shipId, productCode, productModel, serialNumber,
     * jobPlanCode), and the mapped SQL decides how they combine; the result is a list, so several
     * attachments can match one job plan.
     */
    List<EquipmentJobPlanAttachmentVo> getByProductCode(@Param("shipId") Long shipId,@Param("productCode") String productCode,@Param("productModel") String productModel,@Param("serialNumber") String serialNumber,@Param("jobPlanCode") String jobPlanCode);

    /**
     * The list is bound as "list" for one mapped statement; the int is the affected-row count.
     */
    int insertOrUpdateBatch(@Param("list") List<EquipmentJobPlanAttachmentEntity> newList);
}
