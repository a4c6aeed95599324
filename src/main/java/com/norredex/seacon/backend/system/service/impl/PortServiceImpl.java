/*
 * Provides CRUD and search for port master rows on the plain MyBatis-Plus ServiceImpl. listPorts
 * and pagePorts share buildWrapper, so a filter change there affects both. The batch writes run in
 * a transaction that rolls back on any exception, so a failure partway through also undoes the
 * rows written before it.
 */
package com.norredex.seacon.backend.system.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.norredex.seacon.backend.system.dao.PortMapper;
import com.norredex.seacon.backend.system.model.entity.PortEntity;
import com.norredex.seacon.backend.system.model.query.PortQuery;
import com.norredex.seacon.backend.system.service.PortService;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * <p>
 * 港口主表 服务实现类
 * </p>
 */
@Service
public class PortServiceImpl extends ServiceImpl<PortMapper, PortEntity> implements PortService {

    @Override
    public boolean savePort(PortEntity entity) {
        return this.save(entity);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public boolean saveBatchPorts(List<PortEntity> entityList) {
        // An empty or null list returns false instead of calling saveBatch.
        if (CollectionUtils.isEmpty(entityList)) {
            return false;
        }
        return this.saveBatch(entityList);
    }

    @Override
    public boolean removePortById(Long id) {
        // The id goes straight to removeById, which supplies the result.
        return this.removeById(id);
    }

    @Override
    public boolean removePortByIds(List<Long> ids) {
        // An empty list would build an IN clause with no values.
        if (CollectionUtils.isEmpty(ids)) {
            return false;
        }
        return this.removeByIds(ids);
    }

    @Override
    public boolean updatePort(PortEntity entitys) {
        return this.updateById(entitys);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public boolean updateBatchPorts(List<PortEntity> entityList) {
        // An empty or null list returns false without calling updateBatchById.
        if (CollectionUtils.isEmpty(entityList)) {
            return false;
        }
        return this.updateBatchById(entityList);
    }

    @Override
    public PortEntity getPortById(Long id) {
        return this.getById(id);
    }

    @Override
    public List<PortEntity> listPorts(PortQuery port) {
        // A null query lists every port, sorted by code.
        return this.list(buildWrapper(port));
    }

    @Override
    public Page<PortEntity> pagePorts(Page<PortEntity> page, PortQuery port) {
        // The page object carries the page number and size in and gets the records and total
        // filled in.
        return this.page(page, buildWrapper(port));
    }

    /**
     * 港口名称、代码、国家模糊匹配，其余条件精确匹配；条件为空时不过滤
     */
    private LambdaQueryWrapper<PortEntity> buildWrapper(PortQuery port) {
        LambdaQueryWrapper<PortEntity> wrapper = new LambdaQueryWrapper<>();
        if (port != null) {
            // Each like or eq call takes a condition flag first, and its clause is added only when
            // the flag is true, so blank strings and null ids or flags leave that column
            // unfiltered. Port "shang" with active 1 gives port LIKE '%shang%' AND active = 1.
            wrapper.like(StringUtils.isNotBlank(port.getPort()), PortEntity::getPort, port.getPort())
                    .like(StringUtils.isNotBlank(port.getCode()), PortEntity::getCode, port.getCode())
                    .like(StringUtils.isNotBlank(port.getCountry()), PortEntity::getCountry, port.getCountry())
                    .eq(StringUtils.isNotBlank(port.getUnLocode()), PortEntity::getUnLocode, port.getUnLocode())
                    .eq(port.getCountryId() != null, PortEntity::getCountryId, port.getCountryId())
                    .eq(port.getActive() != null, PortEntity::getActive, port.getActive());
        }
        // Sorting by code applies even with a null query, which gives paging a fixed order.
        wrapper.orderByAsc(PortEntity::getCode);
        return wrapper;
    }
}
