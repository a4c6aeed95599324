/*
 * Manages company rows through MyBatis-Plus: listing, paging, create, update and soft delete, plus
 * an option list and two trees for selectors. Listing and paging share buildWrapper, which always
 * excludes soft-deleted rows and orders by sort then id. The option list and both trees share
 * listEnabledCompanies and toOption, so their top level is the same enabled companies in the same
 * order. Create and update first run checkCodeUnique and default a missing parentId to 0. Each
 * tree loads its children with batched queries and groups them in memory by company id instead of
 * querying once per company.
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
import com.norredex.seacon.backend.system.dao.CompanyMapper;
import com.norredex.seacon.backend.system.dao.DeptMapper;
import com.norredex.seacon.backend.system.dao.ShipBaseInfoMapper;
import com.norredex.seacon.backend.system.dao.ShipManageInfoMapper;
import com.norredex.seacon.backend.system.mapstruct.CompanyConverter;
import com.norredex.seacon.backend.system.model.dto.CompanyDto;
import com.norredex.seacon.backend.system.model.entity.CompanyEntity;
import com.norredex.seacon.backend.system.model.entity.DeptEntity;
import com.norredex.seacon.backend.system.model.entity.ShipBaseInfoEntity;
import com.norredex.seacon.backend.system.model.entity.ShipManageInfoEntity;
import com.norredex.seacon.backend.system.model.query.CompanyQuery;
import com.norredex.seacon.backend.system.model.vo.CompanyVo;
import com.norredex.seacon.backend.system.model.vo.UserVo;
import com.norredex.seacon.backend.system.service.CompanyService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 公司 服务实现类
 */
@Service
public class CompanyServiceImpl extends BaseServiceImpl<CompanyMapper, CompanyEntity> implements CompanyService {

    @Autowired
    private CompanyConverter companyConverter;

    /**
     * Within this class, used only to load departments for the company-department tree.
     */
    @Autowired
    private DeptMapper deptMapper;

    /**
     * Links ships to their operational management company for the ship tree.
     */
    @Autowired
    private ShipManageInfoMapper shipManageInfoMapper;

    /**
     * Supplies ship names for the ship tree.
     */
    @Autowired
    private ShipBaseInfoMapper shipBaseInfoMapper;

    @Override
    public List<CompanyVo> getCompanyList(CompanyQuery query) {
        // A null query still returns all undeleted companies, because buildWrapper tolerates null.
        return companyConverter.toVO(this.list(buildWrapper(query)));
    }

    /**
     * Enabled companies (status 1), in sort order.
     */
    @Override
    public List<Option<Long>> listCompanyOptions() {
        return listEnabledCompanies().stream().map(this::toOption).collect(Collectors.toList());
    }

    @Override
    public Long saveCompany(CompanyDto dto) {
        // The check runs with no id to exclude, so any undeleted company with the same non-blank
        // code rejects the save.
        checkCodeUnique(dto.getCode(), null);
        CompanyEntity entity = companyConverter.toEntity(dto);
        // Clearing the id makes save insert a new row even if the DTO carried an id; the id that
        // save fills in is what this method returns.
        entity.setId(null);
        // Top-level companies store parent 0 instead of null. Example: a DTO with a null parentId
        // is saved with parentId 0.
        if (entity.getParentId() == null) {
            entity.setParentId(0L);
        }
        boolean result = this.save(entity);
        // hutool Assert turns a false result into an IllegalArgumentException carrying the
        // message.
        Assert.isTrue(result, "公司保存失败");
        return entity.getId();
    }

    @Override
    public Long updateCompany(CompanyDto dto) {
        // The id is required so updateById has a row to target, and the same id is then excluded
        // from the code check so a company can keep its own code.
        Assert.notNull(dto.getId(), "公司ID不能为空");
        checkCodeUnique(dto.getCode(), dto.getId());
        CompanyEntity entity = companyConverter.toEntity(dto);
        // Same parent default as on save, so an update whose DTO omits parentId writes 0 as the
        // parent.
        if (entity.getParentId() == null) {
            entity.setParentId(0L);
        }
        // updateById returns false when no row was changed, for example for an unknown id, and the
        // assertion turns that into an exception.
        boolean result = this.updateById(entity);
        Assert.isTrue(result, "公司更新失败");
        return entity.getId();
    }

    /**
     * Soft delete: is_deleted is set to 1 and the current user recorded as updater.
     */
    @Override
    public boolean deleteByIds(String ids) {
        Assert.isTrue(StrUtil.isNotBlank(ids), "删除的公司数据为空");
        // Splits the comma list, trims each part and drops blanks. Example: "3, ,7," gives [3, 7].
        // A non-numeric part throws NumberFormatException before any update runs.
        List<Long> idList = Arrays.stream(ids.split(",")).map(String::trim).filter(StrUtil::isNotBlank)
                .map(Long::parseLong).collect(Collectors.toList());
        // Reached when ids holds only commas and spaces, such as ", ,"; nothing is updated.
        if (idList.isEmpty()) {
            return false;
        }
        // One statement flags every id; ids that match no row are ignored, and the result is true
        // when at least one row was affected.
        return this.update(new LambdaUpdateWrapper<CompanyEntity>()
                .in(CompanyEntity::getId, idList)
                .set(CompanyEntity::getIsDeleted, 1)
                .set(CompanyEntity::getUpdateBy, SecurityUtil.getUserId()));
    }

    @Override
    public CompanyVo getCompanyForm(Long id) {
        // A null id returns null without any query.
        if (id == null) {
            return null;
        }
        return companyConverter.toVO(this.getById(id));
    }

    @Override
    public IPage<CompanyVo> getCompanyPage(CompanyQuery query) {
        // The page numbers come straight from the query, so the query must be non-null here even
        // though buildWrapper accepts null.
        Page<CompanyEntity> page = new Page<>(query.getPageNum(), query.getPageSize());
        Page<CompanyEntity> entityPage = this.page(page, buildWrapper(query));
        // Paging data is copied into a new page because the record type changes from entity to
        // view object. Example: page 2 of size 10 over 25 rows gives current 2, size 10, total 25
        // and 5 records.
        Page<CompanyVo> voPage = new Page<>(entityPage.getCurrent(), entityPage.getSize(), entityPage.getTotal());
        voPage.setRecords(companyConverter.toVO(entityPage.getRecords()));
        return voPage;
    }

    @Override
    public List<UserVo> getCompanyUser(List<String> ids) {
        // Null or empty ids return an empty list without calling the mapper.
        if (CollectionUtils.isEmpty(ids)) {
            return Collections.emptyList();
        }
        return baseMapper.getCompanyUserMessage(ids);
    }

    /**
     * Each enabled company with its enabled departments as children.
     */
    @Override
    public List<Option<Long>> getCompanyDeptTree() {
        // Returns early when no company is enabled, so no department query runs.
        List<CompanyEntity> companies = listEnabledCompanies();
        if (companies.isEmpty()) {
            return Collections.emptyList();
        }
        List<Long> companyIds = companies.stream().map(CompanyEntity::getId).collect(Collectors.toList());
        // One query loads every enabled, undeleted department of these companies, ordered by sort
        // then id, and groupingBy keeps that order within each company's list. Example: A (company
        // 1, sort 2), B (company 1, sort 1) and C (company 2) give {1: [B, A], 2: [C]}.
        Map<Long, List<DeptEntity>> deptsByCompany = deptMapper.selectList(new LambdaQueryWrapper<DeptEntity>()
                        .in(DeptEntity::getCompanyId, companyIds)
                        .eq(DeptEntity::getIsDeleted, 0)
                        .eq(DeptEntity::getStatus, 1)
                        .orderByAsc(DeptEntity::getSort)
                        .orderByAsc(DeptEntity::getId))
                .stream().collect(Collectors.groupingBy(DeptEntity::getCompanyId));
        List<Option<Long>> tree = new ArrayList<>();
        for (CompanyEntity company : companies) {
            Option<Long> option = toOption(company);
            List<DeptEntity> depts = deptsByCompany.get(company.getId());
            // A company with no departments keeps children unset instead of getting an empty list.
            if (CollectionUtils.isNotEmpty(depts)) {
                option.setChildren(depts.stream()
                        .map(dept -> new Option<>(dept.getId(), dept.getName(), null, dept.getNameEn()))
                        .collect(Collectors.toList()));
            }
            tree.add(option);
        }
        return tree;
    }

    /**
     * Each enabled company with the ships it operates (the ships' operational management
     * company) as children.
     */
    @Override
    public List<Option<Long>> getCompanyShipTree() {
        List<CompanyEntity> companies = listEnabledCompanies();
        if (companies.isEmpty()) {
            return Collections.emptyList();
        }
        // The management rows hold company ids as Integer, so the Long ids are narrowed with
        // intValue for both this query and the later lookup.
        List<Integer> companyIds = companies.stream().map(it -> it.getId().intValue()).collect(Collectors.toList());
        // One query fetches the management rows for all these companies together.
        List<ShipManageInfoEntity> manageInfos = shipManageInfoMapper.selectList(new LambdaQueryWrapper<ShipManageInfoEntity>()
                .in(ShipManageInfoEntity::getOperationalManagementCompanyId, companyIds));
        // Stays empty when no management row names a ship, in which case the batch ship lookup is
        // skipped.
        Map<Long, ShipBaseInfoEntity> ships = Collections.emptyMap();
        // Nulls are dropped and ids de-duplicated before the batch select.
        List<Long> shipIds = manageInfos.stream().map(ShipManageInfoEntity::getShipId).filter(Objects::nonNull)
                .distinct().collect(Collectors.toList());
        if (!shipIds.isEmpty()) {
            // Ships are keyed by id; if the batch returns an id twice, the merge function keeps
            // the first instead of letting toMap throw IllegalStateException.
            ships = shipBaseInfoMapper.selectBatchIds(shipIds).stream()
                    .collect(Collectors.toMap(ShipBaseInfoEntity::getId, Function.identity(), (a, b) -> a));
        }
        // groupingBy throws NullPointerException on a null key, but every row came from the IN
        // query on this column, so each row has a company id.
        Map<Integer, List<ShipManageInfoEntity>> byCompany = manageInfos.stream()
                .collect(Collectors.groupingBy(ShipManageInfoEntity::getOperationalManagementCompanyId));
        List<Option<Long>> tree = new ArrayList<>();
        for (CompanyEntity company : companies) {
            Option<Long> option = toOption(company);
            List<Option<Long>> children = new ArrayList<>();
            // getOrDefault covers companies that manage no ships. Example: company 5 with rows for
            // ships 11, 11 and 12, where 12 has no base record, gets children [11].
            for (ShipManageInfoEntity info : byCompany.getOrDefault(company.getId().intValue(), Collections.emptyList())) {
                ShipBaseInfoEntity ship = ships.get(info.getShipId());
                // Skips rows whose ship has no base record, and ships already added for this
                // company. Ship order follows the order of the management query, which sets no
                // ordering.
                if (ship != null && children.stream().noneMatch(it -> ship.getId().equals(it.getValue()))) {
                    children.add(new Option<>(ship.getId(), ship.getShipName(), null, ship.getShipNameEn()));
                }
            }
            if (!children.isEmpty()) {
                option.setChildren(children);
            }
            tree.add(option);
        }
        return tree;
    }

    /**
     * Shared source of enabled companies: undeleted, status 1, ordered by sort then id.
     */
    private List<CompanyEntity> listEnabledCompanies() {
        return this.list(new LambdaQueryWrapper<CompanyEntity>()
                .eq(CompanyEntity::getIsDeleted, 0)
                .eq(CompanyEntity::getStatus, 1)
                .orderByAsc(CompanyEntity::getSort)
                .orderByAsc(CompanyEntity::getId));
    }

    /**
     * Every option in this class, company or child, passes null as the third Option argument.
     */
    private Option<Long> toOption(CompanyEntity company) {
        return new Option<>(company.getId(), company.getName(), null, company.getNameEn());
    }

    private void checkCodeUnique(String code, Long selfId) {
        // Blank codes are not checked, so several companies may share an empty or missing code.
        if (StrUtil.isBlank(code)) {
            return;
        }
        // Counts undeleted companies with this code; when selfId is given, the ne condition
        // excludes that row. Soft-deleted companies never block reuse of their code.
        long count = this.count(new LambdaQueryWrapper<CompanyEntity>()
                .eq(CompanyEntity::getCode, code)
                .eq(CompanyEntity::getIsDeleted, 0)
                .ne(selfId != null, CompanyEntity::getId, selfId));
        // Any match throws IllegalArgumentException with the duplicate-code message.
        Assert.isTrue(count == 0L, "公司编号已存在");
    }

    /**
     * keywords match the name, English name or code in part; status matches exactly.
     */
    private LambdaQueryWrapper<CompanyEntity> buildWrapper(CompanyQuery query) {
        // Soft-deleted rows are excluded whether or not a query is given.
        LambdaQueryWrapper<CompanyEntity> wrapper = new LambdaQueryWrapper<CompanyEntity>()
                .eq(CompanyEntity::getIsDeleted, 0);
        if (query != null) {
            String keywords = query.getKeywords();
            // The keyword OR group sits inside and(...), so it is bracketed and cannot bypass the
            // other conditions. Example: keywords "sh" with status 1 gives is_deleted = 0 AND
            // (name LIKE %sh% OR name_en LIKE %sh% OR code LIKE %sh%) AND status = 1.
            wrapper.and(StrUtil.isNotBlank(keywords), w -> w.like(CompanyEntity::getName, keywords)
                            .or().like(CompanyEntity::getNameEn, keywords)
                            .or().like(CompanyEntity::getCode, keywords))
                    .eq(query.getStatus() != null, CompanyEntity::getStatus, query.getStatus());
        }
        // Ordering is added after all conditions and matches listEnabledCompanies, so lists and
        // pages come back in the same order as the options.
        wrapper.orderByAsc(CompanyEntity::getSort).orderByAsc(CompanyEntity::getId);
        return wrapper;
    }
}
