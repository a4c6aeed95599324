/*
 * Audit sub-type access that also returns the audit type ids for a given ship id.
 */
package com.norredex.seacon.backend.system.dao;

import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.system.model.entity.AuditTypeEntity;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 审核子类别表 Mapper 接口
 * </p>
 */
@Mapper
public interface AuditTypeMapper extends BaseDao<AuditTypeEntity> {

    /**
     * Returns only ids, not entities, and binds shipId under that name for the statement.
     */
    List<Long> getAuditTypeIdsByShipId(@Param("shipId") Long shipId);
}
