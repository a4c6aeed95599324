package com.norredex.seacon.backend.hsqe.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.service.IService;
import com.norredex.seacon.backend.hsqe.model.entity.CertificateConfigEntity;
import com.norredex.seacon.backend.hsqe.model.query.CertificateConfigQuery;
import com.norredex.seacon.backend.hsqe.model.vo.CertificateConfigVo;

/**
 * 独立声明公司证件配置数据表(CertificateConfig)表服务接口
 *
 */
public interface CertificateConfigService extends IService<CertificateConfigEntity> {

    /**
     * 分页查询对象集合
     *
     * @param listDto 独立声明公司证件配置数据列表
     * @return 独立声明公司证件配置数据对象集合
     */
    IPage<CertificateConfigVo> queryAllByPage(CertificateConfigQuery listDto);
}
