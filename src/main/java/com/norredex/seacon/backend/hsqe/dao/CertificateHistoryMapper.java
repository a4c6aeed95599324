package com.norredex.seacon.backend.hsqe.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.seacon.backend.hsqe.model.entity.CertificateHistoryEntity;
import com.norredex.seacon.backend.hsqe.model.query.CertificateHistoryQuery;
import com.norredex.seacon.backend.hsqe.model.vo.CertificateHistoryVo;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 证书历史DAO
 *
 */
@Mapper
public interface CertificateHistoryMapper extends BaseMapper<CertificateHistoryEntity> {

    /**
     * @param queryMap
     * @param page     分页对象
     * @return 证书历史列表
     */
    IPage<CertificateHistoryVo> selectAllByPage(Page<?> page, @Param("queryMap") CertificateHistoryQuery queryMap);
}
