/*
 * A thin layer of create, read, update and delete calls over document rows that hands each call to
 * the base service or the mapper. Reads cover a single id (as an entity or as a VO from a mapper
 * query), a list of ids, and listings ordered by id, either paged or unpaged and optionally
 * filtered by Chinese company name.
 */
package com.norredex.seacon.backend.system.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.common.core.base.BaseServiceImpl;
import com.norredex.seacon.backend.system.dao.DocMapper;
import com.norredex.seacon.backend.system.model.entity.DocEntity;
import com.norredex.seacon.backend.system.model.vo.DocVo;
import com.norredex.seacon.backend.system.service.DocService;

import java.util.Collections;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.springframework.stereotype.Service;

/**
 * 单证(DOC) 服务实现类
 */
@Service
public class DocServiceImpl extends BaseServiceImpl<DocMapper, DocEntity> implements DocService {

    @Override
    public boolean addDoc(DocEntity docEntity) {
        return this.save(docEntity);
    }

    @Override
    public boolean deleteDoc(Long id) {
        return this.removeById(id);
    }

    @Override
    public boolean updateDoc(DocEntity docEntity) {
        return this.updateById(docEntity);
    }

    @Override
    public DocEntity getDocById(Long id) {
        return this.getById(id);
    }

    @Override
    public DocVo getDocVoById(Long id) {
        // A null id returns null without a mapper call.
        if (id == null) {
            return null;
        }
        return baseMapper.selectDocVoById(id);
    }

    @Override
    public List<DocEntity> getDocByIds(List<Long> ids) {
        // Returning early avoids an IN clause with no values.
        if (CollectionUtils.isEmpty(ids)) {
            return Collections.emptyList();
        }
        return this.listByIds(ids);
    }

    @Override
    public IPage<DocEntity> listDoc(int pageNum, int pageSize) {
        // Ordering by id keeps each page's contents stable between requests.
        return this.page(new Page<>(pageNum, pageSize),
                new LambdaQueryWrapper<DocEntity>().orderByAsc(DocEntity::getId));
    }

    @Override
    public List<DocEntity> listDoc() {
        // Reads the whole table with no filter and no paging.
        return this.list(new LambdaQueryWrapper<DocEntity>().orderByAsc(DocEntity::getId));
    }

    /**
     * 公司中文名称模糊匹配；名称为空时不过滤
     */
    @Override
    public Page<DocEntity> listByCompanyNameCn(String companyNameCn, int pageNum, int pageSize) {
        LambdaQueryWrapper<DocEntity> wrapper = new LambdaQueryWrapper<DocEntity>()
                .like(StringUtils.isNotBlank(companyNameCn), DocEntity::getCompanyNameCn, companyNameCn)
                .orderByAsc(DocEntity::getId);
        // The Page is built from pageNum and pageSize as given, with no defaults for missing or
        // zero values.
        return this.page(new Page<>(pageNum, pageSize), wrapper);
    }
}
