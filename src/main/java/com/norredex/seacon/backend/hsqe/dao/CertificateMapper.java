/*
 * Handles certificate rows. It adds paged and unpaged certificate queries, a count of certificates
 * per status for the given ship ids, and a paged certificate-configuration view to the
 * MyBatis-Plus base mapper.
 */
package com.norredex.seacon.backend.hsqe.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.seacon.backend.hsqe.model.entity.CertificateEntity;
import com.norredex.seacon.backend.hsqe.model.query.CertificateQuery;
import com.norredex.seacon.backend.hsqe.model.vo.CertificateConfigVo;
import com.norredex.seacon.backend.hsqe.model.vo.CertificateVo;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.MapKey;
import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 证书DAO
 *
 */
@Mapper
public interface CertificateMapper extends BaseMapper<CertificateEntity> {

    /**
     * @param queryMap
     * @param page     分页对象
     * @return 证书列表
     */
    IPage<CertificateVo> selectListByPage(Page<?> page, @Param("queryMap") CertificateQuery queryMap);

    /**
     * 获取各个状态的证书数量
     *
     * @param shipIds
     */
    @MapKey("status")
    List<Map<String, Object>> countCertificateStatus(@Param("shipIds") String shipIds);

    /**
     * 查询船端登陆账户的证书列表
     *
     * @param page 分页信息
     * @param query 查询条件
     * @return 证书列表
     */
    IPage<CertificateConfigVo> queryCertificateConfigList(Page<?> page, @Param("query") CertificateQuery query);

    /**
     * Unpaged form of the certificate list. It takes the same CertificateQuery, exposed as
     * queryMap, and returns every matching row.
     */
    List<CertificateVo> selectAll(@Param("queryMap") CertificateQuery queryMap);
    /**
     * Takes no arguments, so the pending-update criteria live entirely in its SQL.
     */
    List<CertificateVo> selectPendingUpdateAllCertificates();
}
