package com.norredex.seacon.backend.hsqe.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.seacon.backend.hsqe.model.dto.CertificateHistoryAttachmentDto;
import com.norredex.seacon.backend.hsqe.model.entity.CertificateHistoryAttachmentEntity;
import com.norredex.seacon.backend.hsqe.model.query.CertificateHistoryAttachmentQuery;
import com.norredex.seacon.backend.hsqe.model.vo.CertificateHistoryAttachmentVo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 证书历史附件DAO
 *
 */
@Mapper
public interface CertificateHistoryAttachmentMapper extends BaseMapper<CertificateHistoryAttachmentEntity> {

    /**
     * 查询所有附件信息
     *
     * @param queryMap
     * @return 附件信息列表
     */
    List<CertificateHistoryAttachmentVo> selectAll(@Param("queryMap") CertificateHistoryAttachmentDto queryMap);

    /**
     * @param queryMap
     * @param page     分页对象
     * @return 附件列表
     */
    IPage<CertificateHistoryAttachmentVo> queryAllByPage(Page<?> page, @Param("queryMap") CertificateHistoryAttachmentQuery queryMap);
}
