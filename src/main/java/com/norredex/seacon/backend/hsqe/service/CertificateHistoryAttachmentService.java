package com.norredex.seacon.backend.hsqe.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.service.IService;
import com.norredex.seacon.backend.hsqe.model.dto.CertificateHistoryAttachmentDto;
import com.norredex.seacon.backend.hsqe.model.entity.CertificateHistoryAttachmentEntity;
import com.norredex.seacon.backend.hsqe.model.query.CertificateHistoryAttachmentQuery;
import com.norredex.seacon.backend.hsqe.model.vo.CertificateHistoryAttachmentVo;

import java.util.List;

/**
 * 航运证件历史附件(Certificate_history_attachment)表服务接口
 *
 */
public interface CertificateHistoryAttachmentService extends IService<CertificateHistoryAttachmentEntity> {

    /**
     * 分页查询对象集合
     *
     * @param listDto 航运证件历史附件列表
     * @return 航运证件历史附件对象集合
     */
    IPage<CertificateHistoryAttachmentVo> queryAllByPage(CertificateHistoryAttachmentQuery listDto);

    /**
     * 查询对象集合
     *
     * @param dto 航运证件历史附件
     * @return 航运证件历史附件对象集合
     */
    List<CertificateHistoryAttachmentEntity> queryAll(CertificateHistoryAttachmentDto dto);

    /**
     * 查询对象集合
     *
     * @param mainList 主表id
     * @return 航运证件历史附件对象集合
     */
    List<CertificateHistoryAttachmentEntity> queryAllByMainIds(List<Long> mainList);

    /**
     * 查询单个
     *
     * @param dto 查询条件
     * @return 航运证件历史附件
     */
    CertificateHistoryAttachmentEntity queryOne(CertificateHistoryAttachmentDto dto);

    /**
     * 新增数据
     *
     * @param dto 航运证件历史附件
     * @return 是否成功
     */
    boolean insert(CertificateHistoryAttachmentDto dto);
}
