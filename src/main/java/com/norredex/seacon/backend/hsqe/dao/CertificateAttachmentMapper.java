package com.norredex.seacon.backend.hsqe.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.seacon.backend.hsqe.model.dto.CertificateAttachmentDto;
import com.norredex.seacon.backend.hsqe.model.entity.CertificateAttachmentEntity;
import com.norredex.seacon.backend.hsqe.model.query.CertificateAttachmentQuery;
import com.norredex.seacon.backend.hsqe.model.vo.CertificateAttachmentVo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 证书附件DAO
 *
 */
@Mapper
public interface CertificateAttachmentMapper extends BaseMapper<CertificateAttachmentEntity> {

    /**
     * 根据证书ID查询所有附件信息
     *
     * @param queryMap
     * @return 附件信息列表
     */
    List<CertificateAttachmentVo> selectListByMainId(@Param("queryMap") CertificateAttachmentDto queryMap);

    /**
     * @param queryMap
     * @param page     分页对象
     * @return 附件列表
     */
    IPage<CertificateAttachmentVo> queryAllByPage(Page<?> page, @Param("queryMap") CertificateAttachmentQuery queryMap);
}
