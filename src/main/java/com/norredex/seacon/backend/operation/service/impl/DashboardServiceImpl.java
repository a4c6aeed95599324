/*
 * Serves dashboard records through MyBatis-Plus: single lookups, inserts and updates from DTOs,
 * soft deletion, a filtered page and lists of active entries. Deletion never removes a row; it
 * sets isDeleted to 1, and the page and list queries filter on isDeleted equal to 0. Every result
 * passes through the injected converter, which turns entities or a page of entities into view
 * objects.
 */
package com.norredex.seacon.backend.operation.service.impl;

import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.norredex.common.core.base.BaseEntity;
import com.norredex.common.core.utils.SecurityUtil;
import com.norredex.seacon.backend.operation.dao.DashboardMapper;
import com.norredex.seacon.backend.operation.mapstruct.DashboardConverter;
import com.norredex.seacon.backend.operation.model.dto.DashboardDto;
import com.norredex.seacon.backend.operation.model.entity.DashboardEntity;
import com.norredex.seacon.backend.operation.model.query.DashboardQuery;
import com.norredex.seacon.backend.operation.model.vo.DashboardVo;
import com.norredex.seacon.backend.operation.service.DashboardService;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * <p>
 * 仪表盘 服务实现类
 * </p>
 *
 */
@Service
public class DashboardServiceImpl extends ServiceImpl<DashboardMapper, DashboardEntity> implements DashboardService {
    private static final Logger log = LoggerFactory.getLogger(DashboardServiceImpl.class);
    @Autowired
    private DashboardConverter converter;

    @Override
    public DashboardVo getById(Long id) {
        if (id == null) {
            return null;
        }
        // selectById adds no isDeleted condition of its own here.
        DashboardEntity entity = this.baseMapper.selectById(id);
        return converter.toVO(entity);
    }
    
    @Override
    public Integer save(DashboardDto dto) {
        if (dto == null) {
            log.info("save data error, dto:{}", dto);
            return null;
        }
        DashboardEntity entity = converter.toEntity(dto);
        return this.baseMapper.insert(entity);
    }

    @Override
    public Integer update(DashboardDto dto) {
        if (dto == null || dto.getId() == null) {
            log.info("update data error, dto:{}", dto);
            return null;
        }
        DashboardEntity entity = converter.toEntity(dto);
        // Returns the row count from updateById, or null when the DTO or its id is missing.
        return this.baseMapper.updateById(entity);
    }
    
    @Override
    public String deleteById(Long id) {
        if (id == null) {
            return "Bad request!";
        }
        // Calls the inherited update(Wrapper) overload, not update(DashboardDto). It flags the row
        // as deleted and records the current user as updater.
        this.update(new LambdaUpdateWrapper<DashboardEntity>()
                .eq(BaseEntity::getId, id)
                .set(BaseEntity::getIsDeleted, 1)
                .set(BaseEntity::getUpdateBy, SecurityUtil.getUserId()));
        // An empty string signals success whether or not a row matched the id.
        return "";
    }

    @Override
    public IPage<DashboardVo> getPage(DashboardQuery queryParams) {
        int pageNum = queryParams.getPageNum();
        int pageSize = queryParams.getPageSize();
        String keywords = queryParams.getKeyword();

        // With keyword "pump" the and-group becomes (modelName LIKE '%pump%' OR modelNameEn LIKE
        // '%pump%'), grouped so the OR does not escape the other filters. Model type and status
        // filters apply only when set. Deleted rows are excluded, and results are ordered by
        // priority ascending within the requested page.
        IPage<DashboardEntity> retPage = this.page(
                new Page<>(pageNum, pageSize),
                new LambdaQueryWrapper<DashboardEntity>()
                        .and( StrUtil.isNotBlank(keywords), wrapper->wrapper.like(StrUtil.isNotBlank(keywords), DashboardEntity::getModelName, keywords).or().like(StrUtil.isNotBlank(keywords), DashboardEntity::getModelNameEn, keywords))
                        .eq(queryParams != null && queryParams.getModelType() != null, DashboardEntity::getModelType, queryParams.getModelType())
                        .eq(queryParams != null && queryParams.getStatus()!= null, DashboardEntity::getStatus, queryParams.getStatus())
                        .eq(BaseEntity::getIsDeleted, 0)
                        .orderByAsc(DashboardEntity::getPriority)
        );
        // The converter maps the entity page to a page of view objects.
        return converter.toPageVo(retPage);
    }

    @Override
    public List<DashboardVo> getList() {
        // Only the id and the two names are selected, so other fields of these entities stay
        // unloaded.
        List<DashboardEntity> retEntities = this.list(new LambdaQueryWrapper<DashboardEntity>()
                .eq(DashboardEntity::getStatus, 1)
                .eq(BaseEntity::getIsDeleted, 0)
                .select(BaseEntity::getId,
                        DashboardEntity::getModelName,
                        DashboardEntity::getModelNameEn));
        return converter.toVO(retEntities);
    }

    @Override
    public List<DashboardVo> getByIds(List<Long> ids) {
        // A null or empty id list returns a new mutable list without querying.
        if (ids == null || ids.isEmpty()) {
            return new ArrayList<>();
        }
        // Ids of inactive or deleted rows drop out silently. The result follows database order,
        // not the order of the given ids.
        List<DashboardEntity> retEntities = this.list(new LambdaQueryWrapper<DashboardEntity>()
                .eq(DashboardEntity::getStatus, 1)
                .eq(BaseEntity::getIsDeleted, 0)
                .in(BaseEntity::getId, ids));
        return converter.toVO(retEntities);
    }

}
