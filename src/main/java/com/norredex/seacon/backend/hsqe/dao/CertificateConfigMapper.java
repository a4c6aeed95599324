/*
 * Handles certificate configuration rows. It has the generic MyBatis-Plus CRUD methods plus one
 * paged view query.
 */
package com.norredex.seacon.backend.hsqe.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.seacon.backend.hsqe.model.entity.CertificateConfigEntity;
import com.norredex.seacon.backend.hsqe.model.query.CertificateConfigQuery;
import com.norredex.seacon.backend.hsqe.model.vo.CertificateConfigVo;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 证书配置DAO
 */
@Mapper
public interface CertificateConfigMapper extends BaseMapper<CertificateConfigEntity> {

    /**
     * The Page argument lets the MyBatis-Plus pagination support add the limit and total count,
     * and the filter is reachable as queryMap.
     */
    IPage<CertificateConfigVo> selectListByPage(Page<?> page, @Param("queryMap") CertificateConfigQuery queryMap);

}
