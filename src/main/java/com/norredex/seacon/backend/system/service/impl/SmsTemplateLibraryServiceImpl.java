/*
 * Serves the template library: paged lookup of latest versions through the mapper, ids by status,
 * and a detail view. The detail view joins a template with the role codes of its applicants at its
 * current revision, fetched from SmsTemplateApplicantService, and with role names from
 * RoleService.
 */
package com.norredex.seacon.backend.system.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.common.core.base.BaseServiceImpl;
import com.norredex.seacon.backend.system.dao.SmsTemplateMapper;
import com.norredex.seacon.backend.system.mapstruct.SmsTemplateConverter;
import com.norredex.seacon.backend.system.model.entity.RoleEntity;
import com.norredex.seacon.backend.system.model.entity.SmsTemplateApplicantEntity;
import com.norredex.seacon.backend.system.model.entity.SmsTemplateEntity;
import com.norredex.seacon.backend.system.model.query.SmsTemplateLibraryQuery;
import com.norredex.seacon.backend.system.model.vo.SmsTemplateLibraryVo;
import com.norredex.seacon.backend.system.service.RoleService;
import com.norredex.seacon.backend.system.service.SmsTemplateApplicantService;
import com.norredex.seacon.backend.system.service.SmsTemplateLibraryService;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * <p>
 * 模板库 服务实现类
 * </p>
 */
@Service
public class SmsTemplateLibraryServiceImpl extends BaseServiceImpl<SmsTemplateMapper, SmsTemplateEntity> implements SmsTemplateLibraryService {

    /**
     * Turns template entities into SmsTemplateLibraryVo.
     */
    @Autowired
    private SmsTemplateConverter converter;

    @Autowired
    private SmsTemplateApplicantService applicantService;

    @Autowired
    private RoleService roleService;

    /**
     * The template with the roles it applies to at its current revision: applicants holds the
     * role codes and applicantNames the role names, both comma separated.
     */
    @Override
    public SmsTemplateLibraryVo detail(Long id) {
        // A null id or a missing template both give null.
        if (id == null) {
            return null;
        }
        SmsTemplateEntity entity = this.getById(id);
        if (entity == null) {
            return null;
        }
        SmsTemplateLibraryVo vo = converter.toVO(entity);
        // Applicants are read at the entity's current revision, so rows of other revisions do not
        // appear. The LinkedHashSet keeps first-seen order and drops duplicate and null codes, so
        // [C1, C2, C1] gives C1, C2.
        Set<String> roleCodes = applicantService.listByTemplateIdAndReversion(id, entity.getRevision()).stream()
                .map(SmsTemplateApplicantEntity::getRoleCode)
                .filter(Objects::nonNull)
                .collect(Collectors.toCollection(LinkedHashSet::new));
        // With no codes the two applicant fields are left as the converter set them.
        if (!roleCodes.isEmpty()) {
            // If two roles share a code, the merge keeps the first.
            Map<String, RoleEntity> roles = roleService.getRolesByCodes(roleCodes).stream()
                    .collect(Collectors.toMap(RoleEntity::getCode, Function.identity(), (a, b) -> a));
            vo.setApplicants(String.join(",", roleCodes));
            // A code with no matching role shows as the code itself. With codes C1, C2 and only C1
            // named Master, the names become "Master,C2".
            vo.setApplicantNames(roleCodes.stream()
                    .map(code -> roles.containsKey(code) ? roles.get(code).getName() : code)
                    .collect(Collectors.joining(",")));
        }
        return vo;
    }

    @Override
    public IPage<SmsTemplateLibraryVo> queryBaseLatestVersionPage(SmsTemplateLibraryQuery query) {
        // query must be non-null; its page number and page size size the page.
        Page<SmsTemplateEntity> page = new Page<>(query.getPageNum(), query.getPageSize());
        return baseMapper.queryBaseLatestVersionPage(page, query);
    }

    @Override
    public List<Long> listIdsByStatus(Integer status) {
        // A null status returns empty. Otherwise only the id column is selected and mapped to a
        // list of ids.
        if (status == null) {
            return Collections.emptyList();
        }
        return this.list(new LambdaQueryWrapper<SmsTemplateEntity>()
                        .select(SmsTemplateEntity::getId)
                        .eq(SmsTemplateEntity::getStatus, status))
                .stream().map(SmsTemplateEntity::getId).collect(Collectors.toList());
    }
}
