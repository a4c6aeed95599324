package com.norredex.seacon.backend.hsqe.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.service.IService;
import com.norredex.seacon.backend.hsqe.model.dto.CertificateAttachmentDto;
import com.norredex.seacon.backend.hsqe.model.entity.CertificateAttachmentEntity;
import com.norredex.seacon.backend.hsqe.model.query.CertificateAttachmentQuery;
import com.norredex.seacon.backend.hsqe.model.vo.CertificateAttachmentVo;

import java.util.List;

/**
 * 航运证件附件(Certificate_attachment)表服务接口
 *
 */
public interface CertificateAttachmentService extends IService<CertificateAttachmentEntity> {

    /**
     * 分页查询对象集合
     *
     * @param listDto 航运证件附件列表
     * @return 航运证件附件对象集合
     */
    IPage<CertificateAttachmentVo> queryAllByPage(CertificateAttachmentQuery listDto);

    /**
     * 查询对象集合
     *
     * @param dto 航运证件附件
     * @return 航运证件附件对象集合
     */
    List<CertificateAttachmentEntity> queryAll(CertificateAttachmentDto dto);

    /**
     * 查询单个
     *
     * @param dto 查询条件
     * @return 航运证件附件
     */
    CertificateAttachmentEntity queryOne(CertificateAttachmentDto dto);

    /**
     * 新增数据
     *
     * @param dto 航运证件附件
     * @return 是否成功
     */
    boolean insert(CertificateAttachmentDto dto);

    /**
     * 主键删除数据
     *
     * @param id 主键
     * @return 是否成功
     */
    boolean deleteById(Long id);
}
