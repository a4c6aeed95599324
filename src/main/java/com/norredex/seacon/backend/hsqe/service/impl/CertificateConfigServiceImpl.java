/*
 * Serves certificate configuration rows, adding one paged query that the mapper runs with the
 * caller's page number, page size and query filters, on top of the inherited MyBatis-Plus CRUD
 * methods.
 */
package com.norredex.seacon.backend.hsqe.service.impl;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.norredex.seacon.backend.hsqe.dao.CertificateConfigMapper;
import com.norredex.seacon.backend.hsqe.model.entity.CertificateConfigEntity;
import com.norredex.seacon.backend.hsqe.model.query.CertificateConfigQuery;
import com.norredex.seacon.backend.hsqe.model.vo.CertificateConfigVo;
import com.norredex.seacon.backend.hsqe.service.CertificateConfigService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 *  证书配置表(CertificateConfig)服务实现类
 */
@Service
public class CertificateConfigServiceImpl extends ServiceImpl<CertificateConfigMapper, CertificateConfigEntity> implements CertificateConfigService {
    @Autowired
    private CertificateConfigMapper certificateConfigMapper;

    /**
     *自定义 分页查询
     * @param query
     * @return
     */
    @Override
    public IPage<CertificateConfigVo> queryAllByPage(CertificateConfigQuery query) {
        // Page number and size come straight from the query object; the mapper's selectListByPage
        // returns the records and the total.
        Page page = new Page(query.getPageNum(), query.getPageSize());
        return certificateConfigMapper.selectListByPage(page,query);
    }
}
