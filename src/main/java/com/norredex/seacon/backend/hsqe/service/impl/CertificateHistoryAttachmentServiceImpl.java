/*
 * Reads and writes the file rows that belong to certificate history snapshots. It offers a paged
 * query through the mapper, filter-by-example lookups built from a converted DTO, a bulk lookup by
 * several history ids, and a single insert. The other service in this document reaches it only
 * through the inherited saveBatch when it writes a snapshot's files.
 */
package com.norredex.seacon.backend.hsqe.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.norredex.seacon.backend.common.QueryWapperUtils;
import com.norredex.seacon.backend.hsqe.dao.CertificateHistoryAttachmentMapper;
import com.norredex.seacon.backend.hsqe.mapstruct.CertificateHistoryAttachmentConverter;
import com.norredex.seacon.backend.hsqe.model.dto.CertificateHistoryAttachmentDto;
import com.norredex.seacon.backend.hsqe.model.entity.CertificateHistoryAttachmentEntity;
import com.norredex.seacon.backend.hsqe.model.query.CertificateHistoryAttachmentQuery;
import com.norredex.seacon.backend.hsqe.model.vo.CertificateHistoryAttachmentVo;
import com.norredex.seacon.backend.hsqe.service.CertificateHistoryAttachmentService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 *  (CertificateHistoryAttachment)表服务实现类
 */
@Service
public class CertificateHistoryAttachmentServiceImpl extends ServiceImpl<CertificateHistoryAttachmentMapper, CertificateHistoryAttachmentEntity> implements CertificateHistoryAttachmentService {
    @Autowired
    private CertificateHistoryAttachmentMapper certificateHistoryAttachmentMapper;
    @Autowired
    private CertificateHistoryAttachmentConverter actionConverter;

    /**
     * 自定义 分页查询
     * @param queryMap
     * @return
     */
    @Override
    public IPage<CertificateHistoryAttachmentVo> queryAllByPage(CertificateHistoryAttachmentQuery queryMap) {
        // The page object holds the requested number and size, and the mapper's queryAllByPage
        // fills it.
        Page page = new Page(queryMap.getPageNum(), queryMap.getPageSize());
       return certificateHistoryAttachmentMapper.queryAllByPage(page,queryMap);
    }

    /**
     * 查询 多条数据
     * @param certificateHistoryAttachmentDto
     * @return
     */
    @Override
    public List<CertificateHistoryAttachmentEntity> queryAll(CertificateHistoryAttachmentDto certificateHistoryAttachmentDto) {
        // The DTO becomes an entity, and QueryWapperUtils turns that entity into the filter for
        // the inherited list method.
        CertificateHistoryAttachmentEntity entity = actionConverter.toEntity(certificateHistoryAttachmentDto);
        return list(QueryWapperUtils.createQueryWapper(entity));
    }

    /**
     * 根据主表id 批量查询
     * @param mainIds
     * @return
     */
    @Override
    public List<CertificateHistoryAttachmentEntity> queryAllByMainIds(List<Long> mainIds) {
        // Matches rows whose history id is in mainIds, returning the files of several snapshots in
        // one query.
        return this.list(new LambdaQueryWrapper<CertificateHistoryAttachmentEntity >().in(CertificateHistoryAttachmentEntity ::getCertificateHistoryId, mainIds));
    }

    /**
     * 查询 一条数据
     * @param certificateHistoryAttachmentDto
     * @return
     */
    @Override
    public CertificateHistoryAttachmentEntity queryOne(CertificateHistoryAttachmentDto certificateHistoryAttachmentDto) {
        CertificateHistoryAttachmentEntity entity = actionConverter.toEntity(certificateHistoryAttachmentDto);
        // The inherited getOne throws when more than one row matches the built filter.
        return getOne(QueryWapperUtils.createQueryWapper(entity));
    }

    /**
     * 新增
     * @param actionDto
     * @return
     */
    @Override
    public boolean insert(CertificateHistoryAttachmentDto actionDto) {
        CertificateHistoryAttachmentEntity actionEntity = actionConverter.toEntity(actionDto);
        // Returns the result of the inherited save; no other tables are touched.
        return this.save(actionEntity);
    }
}
