package com.norredex.seacon.backend.hsqe.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.norredex.seacon.backend.hsqe.model.entity.Sq002AuditRecordOfSqmsImplementationAshoreEntity;

import org.apache.ibatis.annotations.Mapper;

/**
 * SQ002岸基体系SQMS审核记录表 Mapper
 *
 */
@Mapper
public interface Sq002AuditRecordOfSqmsImplementationAshoreMapper extends BaseMapper<Sq002AuditRecordOfSqmsImplementationAshoreEntity> {
}
