/*
 * Serves risk assessment projects: a paged listing through a custom mapper query, a tree-shaped
 * listing, and single-row get, save, update and logical delete. The tree listing filters projects,
 * attaches to each the id of a published, non-deleted base, groups them by type, and wraps one
 * group under a single root chosen by the current user's kind from UserService. None of these
 * methods is transactional.
 */
package com.norredex.seacon.backend.hsqe.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.norredex.common.core.utils.SecurityUtil;
import com.norredex.seacon.backend.common.QueryWapperUtils;
import com.norredex.seacon.backend.hsqe.constants.RiskAssessmentConstant;
import com.norredex.seacon.backend.hsqe.dao.RiskAssessmentBaseMapper;
import com.norredex.seacon.backend.hsqe.dao.RiskAssessmentProjectMapper;
import com.norredex.seacon.backend.hsqe.mapstruct.RiskAssessmentProjectConverter;
import com.norredex.seacon.backend.hsqe.model.dto.RiskAssessmentProjectDto;
import com.norredex.seacon.backend.hsqe.model.entity.RiskAssessmentBaseEntity;
import com.norredex.seacon.backend.hsqe.model.entity.RiskAssessmentProjectEntity;
import com.norredex.seacon.backend.hsqe.model.query.RiskAssessmentProjectQuery;
import com.norredex.seacon.backend.hsqe.model.vo.RiskAssessmentProjectVo;
import com.norredex.seacon.backend.hsqe.service.RiskAssessmentProjectService;
import com.norredex.seacon.backend.system.exception.BusinessException;
import com.norredex.seacon.backend.system.service.UserService;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * (RiskAssessmentProject)表服务实现类
 */
@Service
public class RiskAssessmentProjectServiceImpl extends ServiceImpl<RiskAssessmentProjectMapper, RiskAssessmentProjectEntity> implements RiskAssessmentProjectService {
    private static final Logger log = LoggerFactory.getLogger(RiskAssessmentProjectServiceImpl.class);
    /**
     * Maps project DTOs to entities for queryAll, saveOne and update.
     */
    @Autowired
    private RiskAssessmentProjectConverter converter;
    /**
     * Supplies the current user's kind; only the value "1" selects the dry bulk root, and any
     * other value selects the tanker root.
     */
    @Autowired
    private UserService userService;
    /**
     * Read in queryAll to find the published bases of the listed projects.
     */
    @Autowired
    private RiskAssessmentBaseMapper riskAssessmentBaseMapper;
    @Autowired
    private RiskAssessmentProjectMapper riskAssessmentProjectMapper;



    /**
     * Delegates to the mapper's getProjectPage, which receives both the page and the whole query
     * object; a null query returns null rather than an empty page.
     */
    @Override
    public IPage<RiskAssessmentProjectVo> getPage(RiskAssessmentProjectQuery queryParams) {
        if (queryParams == null) {
            return null;
        }
        int pageNum = queryParams.getPageNum();
        int pageSize = queryParams.getPageSize();
        Page<RiskAssessmentProjectVo> page = new Page<>(pageNum, pageSize);
        return baseMapper.getProjectPage(page, queryParams);
    }


    /**
     * 查询所有数据
     *
     * @param riskAssessmentProjectDto 条件
     * @return 按作业类型分组的数据
     */
    @Override
    public List<RiskAssessmentProjectEntity> queryAll(RiskAssessmentProjectDto riskAssessmentProjectDto) throws BusinessException {
        // this user cargo1/tank2
        final String cargoOrTankByUserId = userService.cargoOrTankByUserId();
        // The DTO's filter values reach the query only through the converted entity, from which
        // QueryWapperUtils builds the wrapper.
        RiskAssessmentProjectEntity entity = converter.toEntity(riskAssessmentProjectDto);
        // In the map that follows, each project id maps to one published, non-deleted base id;
        // when a project has several, the merge keeps the later one in the result list, and
        // projects without one keep their baseId unchanged.
        List<RiskAssessmentProjectEntity> projectEntityList = list(QueryWapperUtils.createQueryWapper(entity));
        // check 是否存在已经发布的 (no project matched: no base to look up)
        Map<Long, Long> baseIdMap = projectEntityList.isEmpty() ? Collections.emptyMap() : riskAssessmentBaseMapper.selectList(
                new LambdaQueryWrapper<RiskAssessmentBaseEntity>(RiskAssessmentBaseEntity.class)
                        .eq(RiskAssessmentBaseEntity::getStatus, RiskAssessmentConstant.STATUS_PUBLISHED)
                        .eq(RiskAssessmentBaseEntity::getIsDeleted, 0)
                        .in(RiskAssessmentBaseEntity::getProjectId, projectEntityList.stream().map(RiskAssessmentProjectEntity::getId).collect(Collectors.toList()))
        ).stream().collect(Collectors.toMap(RiskAssessmentBaseEntity::getProjectId, RiskAssessmentBaseEntity::getId, (existing, replace) -> replace));
        // filter and set baseId
        projectEntityList.forEach(x -> Optional.ofNullable(baseIdMap.get(x.getId())).ifPresent(x::setBaseId));


        // 根据类型过滤返回按type分
        Map<Integer, List<RiskAssessmentProjectEntity>> integerListMap = projectEntityList.stream().collect(Collectors.groupingBy(RiskAssessmentProjectEntity::getType));
        // The result is always a one-element list. For user kind "1" the root has id 1, Dry Bulk
        // names and type 1 projects; otherwise it has id 2, tanker names and type 2 projects.
        // Projects of other types are dropped, and childrenList is null when no project has the
        // chosen type.
        return Collections.singletonList(new RiskAssessmentProjectEntity() {
            {
                setId("1".equals(cargoOrTankByUserId) ? 1L : 2L);
                setOperationChinese("1".equals(cargoOrTankByUserId) ? "干散" : "油化");
                setOperationEnglish("1".equals(cargoOrTankByUserId) ? "Dry Bulk" : "Oil & Chemical Tanker");
                // 拼接
                setChildrenList("1".equals(cargoOrTankByUserId) ? integerListMap.get(1) : integerListMap.get(2));
            }
        });
    }

    /**
     * 查询单个数据
     *
     * @param id 条件
     * @return 单个
     */
    @Override
    public RiskAssessmentProjectEntity getOneById(Long id) {
        // A null id gives a new empty entity instead of null, while an id with no row gives null
        // from getById.
        if (id == null) return new RiskAssessmentProjectEntity();
        return getById(id);
    }


    /**
     * 保存单个
     *
     * @param riskAssessmentProjectDto 条件
     * @return 是否成功
     */
    @Override
    public boolean saveOne(RiskAssessmentProjectDto riskAssessmentProjectDto) {
        // Inserts the converted entity and returns true when a row was written.
        RiskAssessmentProjectEntity entity = converter.toEntity(riskAssessmentProjectDto);
        return save(entity);

    }

    /**
     * 修改单个
     *
     * @param riskAssessmentProjectDto 条件
     * @return 是否成功
     */
    @Override
    public Boolean update(RiskAssessmentProjectDto riskAssessmentProjectDto) {
        // Under the default MyBatis-Plus field strategy, null fields of the converted entity are
        // not written, so a partial DTO leaves those columns unchanged.
        RiskAssessmentProjectEntity entity = converter.toEntity(riskAssessmentProjectDto);
        return updateById(entity);
    }

    /**
     * 删除单个
     *
     * @param id 条件
     * @return 空字符串
     */
    @Override
    public String deleteById(Long id) {
        // 逻辑删除
        this.update(new LambdaUpdateWrapper<RiskAssessmentProjectEntity>()
                .eq(RiskAssessmentProjectEntity::getId, id)
                .set(RiskAssessmentProjectEntity::getIsDeleted, 1)
                .set(RiskAssessmentProjectEntity::getUpdateBy, SecurityUtil.getUserId()));


        // Deletion only sets isDeleted to 1 and records the current user in updateBy, so the row
        // remains; the same empty result is returned whether or not any row matched.
        return "";
    }


}
