package com.norredex.seacon.backend.hsqe.dao;

import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.hsqe.model.entity.VesselAuditAttrEntity;

import org.apache.ibatis.annotations.Mapper;

/**
 * 审核船舶的属性信息(VesselAuditAttr)表数据库访问层
 *
 */
@Mapper
public interface VesselAuditAttrMapper extends BaseDao<VesselAuditAttrEntity> {


}
