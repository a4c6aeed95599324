package com.norredex.seacon.backend.hsqe.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.service.IService;
import com.norredex.seacon.backend.hsqe.model.dto.CertificateHistoryDto;
import com.norredex.seacon.backend.hsqe.model.entity.CertificateHistoryEntity;
import com.norredex.seacon.backend.hsqe.model.query.CertificateHistoryQuery;
import com.norredex.seacon.backend.hsqe.model.vo.CertificateHistoryVo;

/**
 * 航运证件历史记录(Certificate_history)表服务接口
 *
 */
public interface CertificateHistoryService extends IService<CertificateHistoryEntity> {

    /**
     * 分页查询对象集合
     *
     * @param listDto 航运证件历史记录列表
     * @return 航运证件历史记录对象集合
     */
    IPage<CertificateHistoryVo> queryAllByPage(CertificateHistoryQuery listDto);


    /**
     * 查询单个
     *
     * @param dto 查询条件
     * @return 航运证件历史记录
     */
    CertificateHistoryEntity queryOne(CertificateHistoryDto dto);

    /**
     * 新增数据
     *
     * @param dto 航运证件历史记录
     * @return 是否成功
     */
    boolean insert(CertificateHistoryDto dto);
}
