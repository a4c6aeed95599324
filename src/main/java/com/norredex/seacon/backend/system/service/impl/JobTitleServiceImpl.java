/*
 * Manages job titles through MyBatis-Plus, with the converter mapping between entities, forms and
 * views. Before saving, writes check that the code is unique among titles that are not
 * soft-deleted, and deletion only flags rows. Pages and lists share buildWrapper, so they hide
 * deleted titles and sort by orderNum, then id.
 */
package com.norredex.seacon.backend.system.service.impl;

import cn.hutool.core.lang.Assert;
import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.common.core.base.BaseServiceImpl;
import com.norredex.common.core.base.Option;
import com.norredex.common.core.utils.SecurityUtil;
import com.norredex.seacon.backend.system.dao.JobTitleMapper;
import com.norredex.seacon.backend.system.mapstruct.JobTitleConverter;
import com.norredex.seacon.backend.system.model.dto.JobTitleDto;
import com.norredex.seacon.backend.system.model.entity.JobTitleEntity;
import com.norredex.seacon.backend.system.model.query.JobTitleQuery;
import com.norredex.seacon.backend.system.model.vo.JobTitleVo;
import com.norredex.seacon.backend.system.service.JobTitleService;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * <p>
 * 岗位服务实现类
 * </p>
 */
@Service
public class JobTitleServiceImpl extends BaseServiceImpl<JobTitleMapper, JobTitleEntity> implements JobTitleService {

    @Autowired
    private JobTitleConverter converter;

    @Override
    public IPage<JobTitleVo> getPage(JobTitleQuery queryParams) {
        Page<JobTitleEntity> page = new Page<>(queryParams.getPageNum(), queryParams.getPageSize());
        return converter.toPageVo(this.page(page, buildWrapper(queryParams)));
    }

    @Override
    public List<JobTitleVo> getList(JobTitleQuery queryParams) {
        return converter.toVO(this.list(buildWrapper(queryParams)));
    }

    /**
     * Only enabled titles are offered as options.
     */
    @Override
    public List<Option<Long>> listOptions() {
        // Rows must also not be soft-deleted. Only id and name are selected, since options need
        // nothing else.
        List<JobTitleEntity> list = this.list(new LambdaQueryWrapper<JobTitleEntity>()
                .eq(JobTitleEntity::getIsDeleted, 0)
                .eq(JobTitleEntity::getIsEnable, true)
                .select(JobTitleEntity::getId, JobTitleEntity::getName)
                .orderByAsc(JobTitleEntity::getOrderNum));
        return converter.entities2Options(list);
    }

    @Override
    public Long save(JobTitleDto dto) {
        checkCodeUnique(dto.getCode(), null);
        JobTitleEntity entity = converter.toEntity(dto);
        // Clearing the id lets the insert assign a new one, which MyBatis-Plus writes back into
        // the entity for the return value.
        entity.setId(null);
        boolean result = this.save(entity);
        // A failed insert is raised as an exception with this message rather than returned.
        Assert.isTrue(result, "岗位保存失败");
        return entity.getId();
    }

    @Override
    public JobTitleVo getForm(Long id) {
        if (id == null) {
            return null;
        }
        return converter.toVO(this.getById(id));
    }

    @Override
    public Long updateDept(Long id, JobTitleDto jobTitleForm) {
        // The title's own id is excluded, so keeping its current code passes the check.
        checkCodeUnique(jobTitleForm.getCode(), id);
        JobTitleEntity entity = converter.toEntity(jobTitleForm);
        entity.setId(id);
        boolean result = this.updateById(entity);
        Assert.isTrue(result, "岗位更新失败");
        return id;
    }

    /**
     * Soft delete: is_deleted is set to 1 and the current user recorded as updater.
     */
    @Override
    public boolean deleteByIds(String idsStr) {
        Assert.isTrue(StrUtil.isNotBlank(idsStr), "删除的岗位数据为空");
        // ' 3, ,5 ' yields [3, 5]. A string of only commas yields an empty list and false, while a
        // non-numeric id makes Long.parseLong throw NumberFormatException.
        List<Long> ids = Arrays.stream(idsStr.split(",")).map(String::trim).filter(StrUtil::isNotBlank)
                .map(Long::parseLong).collect(Collectors.toList());
        if (ids.isEmpty()) {
            return false;
        }
        return this.update(new LambdaUpdateWrapper<JobTitleEntity>()
                .in(JobTitleEntity::getId, ids)
                .set(JobTitleEntity::getIsDeleted, 1)
                .set(JobTitleEntity::getUpdateBy, SecurityUtil.getUserId()));
    }

    private void checkCodeUnique(String code, Long selfId) {
        // A blank code is not checked, so several titles may leave it empty.
        if (StrUtil.isBlank(code)) {
            return;
        }
        // Counts live rows with the same code. ne is applied only when selfId is given, that is,
        // on update.
        long count = this.count(new LambdaQueryWrapper<JobTitleEntity>()
                .eq(JobTitleEntity::getCode, code)
                .eq(JobTitleEntity::getIsDeleted, 0)
                .ne(selfId != null, JobTitleEntity::getId, selfId));
        Assert.isTrue(count == 0L, "岗位编码已存在");
    }

    /**
     * keywords match name or code in part; isEnable, when given, matches exactly.
     */
    private LambdaQueryWrapper<JobTitleEntity> buildWrapper(JobTitleQuery query) {
        LambdaQueryWrapper<JobTitleEntity> wrapper = new LambdaQueryWrapper<JobTitleEntity>()
                .eq(JobTitleEntity::getIsDeleted, 0);
        if (query != null) {
            String keywords = query.getKeywords();
            // and() wraps the two likes in parentheses, giving is_deleted = 0 AND (name LIKE … OR
            // code LIKE …), so the OR cannot bypass the deleted filter. The clause is added only
            // for non-blank keywords.
            wrapper.and(StrUtil.isNotBlank(keywords), w -> w.like(JobTitleEntity::getName, keywords)
                            .or().like(JobTitleEntity::getCode, keywords))
                    .eq(query.getIsEnable() != null, JobTitleEntity::getIsEnable, query.getIsEnable());
        }
        // id breaks ties in orderNum so rows keep a fixed order across pages.
        wrapper.orderByAsc(JobTitleEntity::getOrderNum).orderByAsc(JobTitleEntity::getId);
        return wrapper;
    }
}
