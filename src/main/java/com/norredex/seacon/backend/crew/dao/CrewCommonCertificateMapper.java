package com.norredex.seacon.backend.crew.dao;

import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.crew.model.entity.CrewCommonCertificate;

import org.apache.ibatis.annotations.Mapper;

/**
 * 常用证书关联表(CrewCommonCertificate)表数据库访问层
 *
 */
@Mapper
public interface CrewCommonCertificateMapper extends BaseDao<CrewCommonCertificate> {

}
