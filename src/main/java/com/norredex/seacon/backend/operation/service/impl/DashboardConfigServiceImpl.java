/*
 * Reads and writes dashboard configuration rows through MyBatis-Plus, keyed by a view code and
 * optionally by a user id. Rows whose user id is null form a set shared by a view: getByViewCode
 * and getSelected read them. getByUserId reads one user's rows for the same view. Reads turn
 * entities into view objects through the injected converter, and writes turn incoming DTOs into
 * entities first. A blank view code or null user id is rejected before any query, with a log line
 * and an empty list or no action.
 */
package com.norredex.seacon.backend.operation.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.norredex.seacon.backend.operation.dao.DashboardConfigMapper;
import com.norredex.seacon.backend.operation.mapstruct.DashboardConfigConverter;
import com.norredex.seacon.backend.operation.model.dto.DashboardConfigDto;
import com.norredex.seacon.backend.operation.model.entity.DashboardConfigEntity;
import com.norredex.seacon.backend.operation.model.vo.DashboardConfigVo;
import com.norredex.seacon.backend.operation.service.DashboardConfigService;

import java.util.Collections;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * <p>
 * 仪表盘配置 服务实现类
 * </p>
 *
 */
@Service
public class DashboardConfigServiceImpl extends ServiceImpl<DashboardConfigMapper, DashboardConfigEntity>
        implements DashboardConfigService {
    private static final Logger log = LoggerFactory.getLogger(DashboardConfigServiceImpl.class);
    @Autowired
    private DashboardConfigConverter converter;

    @Override
    public List<DashboardConfigVo> getByViewCode(String viewCode) {
        if (StringUtils.isBlank(viewCode)) {
            log.error("DashboardConfigService getByViewCode viewCode is empty!!");
            return Collections.emptyList();
        }
        // The isNull condition keeps per-user rows out, so only the view's shared rows come back,
        // in no declared order.
        List<DashboardConfigEntity> retList = this.list(new LambdaQueryWrapper<DashboardConfigEntity>()
                .eq(DashboardConfigEntity::getViewCode, viewCode)
                .isNull(DashboardConfigEntity::getUserId));
        return converter.toVO(retList);
    }

    @Override
    public List<DashboardConfigVo> getByUserId(Long userId, String viewCode) {
        if (StringUtils.isBlank(viewCode) || userId == null) {
            log.error("DashboardConfigService getByUserId viewCode or userId is empty!!");
            return Collections.emptyList();
        }
        // Both keys must match and the rows are sorted by order number ascending, unlike the
        // shared-row reads.
        List<DashboardConfigEntity> retList = this.list(new LambdaQueryWrapper<DashboardConfigEntity>()
                .eq(DashboardConfigEntity::getViewCode, viewCode)
                .eq(DashboardConfigEntity::getUserId, userId)
                .orderByAsc(DashboardConfigEntity::getOrderNum));
        if (CollectionUtils.isEmpty(retList)) {
            return Collections.emptyList();
        }
        return converter.toVO(retList);
    }

    @Override
    public Integer save(DashboardConfigDto dto) {
        // A null DTO yields null rather than a row count, so callers must tell null apart from 0.
        if (dto == null) {
            log.info("save data error, dto:{}", dto);
            return null;
        }
        DashboardConfigEntity entity = converter.toEntity(dto);
        // insert returns the number of rows written, normally 1.
        return this.baseMapper.insert(entity);
    }

    @Override
    public Integer update(DashboardConfigDto dto) {
        // updateById locates the row by primary key, so an id is required; without it there is
        // nothing to match.
        if (dto == null || dto.getId() == null) {
            log.info("update data error, dto:{}", dto);
            return null;
        }
        DashboardConfigEntity entity = converter.toEntity(dto);
        return this.baseMapper.updateById(entity);
    }

    @Override
    public void deleteByCode(String viewCode) {
        if (StringUtils.isBlank(viewCode)) {
            log.error("DashboardConfigService deleteByCode viewCode is empty!!");
            return;
        }
        // No user-id condition is added, so this removes the shared rows and every user's rows for
        // the view.
        this.remove(new LambdaQueryWrapper<DashboardConfigEntity>()
                .eq(DashboardConfigEntity::getViewCode, viewCode));
    }

    @Override
    public void deleteByUserCode(Long userId, String viewCode) {
        if (StringUtils.isBlank(viewCode) || userId == null) {
            log.error("DashboardConfigService deleteByUserCode viewCode or userId is empty!!");
            return;
        }
        // Removes only the given user's rows for the view and leaves the shared rows in place.
        this.remove(new LambdaQueryWrapper<DashboardConfigEntity>()
                .eq(DashboardConfigEntity::getViewCode, viewCode)
                .eq(DashboardConfigEntity::getUserId, userId));
    }

    @Override
    public void batchInsert(List<DashboardConfigEntity> dataList) {
        // An empty or null list is skipped so that saveBatch is never asked to insert nothing.
        if (CollectionUtils.isEmpty(dataList)) {
            log.error("DashboardConfigService saveBatch dataList is empty!");
            return;
        }
        this.saveBatch(dataList);
    }

    @Override
    public List<DashboardConfigVo> getSelected(String viewCode) {
        if (StringUtils.isBlank(viewCode)) {
            log.error("DashboardConfigService getByViewCode viewCode is empty!!");
            return Collections.emptyList();
        }
        // Like getByViewCode but keeps only shared rows flagged with isSelected equal to 1.
        List<DashboardConfigEntity> retList = this.list(new LambdaQueryWrapper<DashboardConfigEntity>()
                .eq(DashboardConfigEntity::getViewCode, viewCode)
                .isNull(DashboardConfigEntity::getUserId)
                .eq(DashboardConfigEntity::getIsSelected, 1));
        // An empty result skips the converter and returns the immutable empty list.
        if (CollectionUtils.isEmpty(retList)) {
            return Collections.emptyList();
        }
        return converter.toVO(retList);
    }


}
