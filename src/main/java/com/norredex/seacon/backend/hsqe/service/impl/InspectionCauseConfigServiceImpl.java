/*
 * Manages the cause configuration records used for inspection deficiencies. These records form a
 * two-level tree: level 1 causes are roots and level 2 causes point to a parent through parentId.
 * Writes go from DTO to entity through the injected converter, and reads go from entity to VO
 * through the same converter. Deletion is soft: it sets isDeleted to 1 and the row stays in the
 * table. getCauseConfigGroupByType loads the valid rows through a mapper query, splits them by
 * causeType and hands each group to buildTreeStructure, so a tree is only built from rows of the
 * same type.
 */
package com.norredex.seacon.backend.hsqe.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.norredex.common.core.utils.SecurityUtil;
import com.norredex.common.mybatis.config.IdGenerator;
import com.norredex.seacon.backend.hsqe.dao.InspectionCauseConfigMapper;
import com.norredex.seacon.backend.hsqe.mapstruct.InspectionCauseConfigConverter;
import com.norredex.seacon.backend.hsqe.model.dto.InspectionCauseConfigDto;
import com.norredex.seacon.backend.hsqe.model.entity.InspectionCauseConfigEntity;
import com.norredex.seacon.backend.hsqe.model.query.InspectionCauseConfigQuery;
import com.norredex.seacon.backend.hsqe.model.vo.InspectionCauseConfigVo;
import com.norredex.seacon.backend.hsqe.service.InspectionCauseConfigService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * <p>
 * 不符合缺失原因配置 服务实现类
 * </p>
 *
 */
@Service
public class InspectionCauseConfigServiceImpl extends ServiceImpl<InspectionCauseConfigMapper, InspectionCauseConfigEntity> implements InspectionCauseConfigService {

    private static final Logger log = LoggerFactory.getLogger(InspectionCauseConfigServiceImpl.class);

    @Autowired
    private InspectionCauseConfigConverter converter;

    @Override
    public InspectionCauseConfigVo getById(Long id) {
        // A null id returns null at once, without a database call.
        if (id == null){
            return null;
        }

        InspectionCauseConfigEntity entity = baseMapper.selectById(id);
        return converter.toVO(entity);
    }

    @Override
    public Integer save(InspectionCauseConfigDto dto) {
        if (dto == null){
            log.info("save data error, dto:{}", dto);
            return null;
        }

        // A fresh generated id is written onto the DTO before conversion, replacing any id the
        // caller sent, so the inserted entity always carries a server-assigned key. The method
        // returns the insert's affected-row count.
        dto.setId(IdGenerator.getInstance().nextId());

        InspectionCauseConfigEntity entity = converter.toEntity(dto);
        return baseMapper.insert(entity);
    }

    @Override
    public Integer update(InspectionCauseConfigDto dto) {
        // updateById matches rows on the primary key, so a missing id is rejected; in that case
        // null is returned instead of a row count.
        if (dto == null || dto.getId() == null){
            log.info("update data error, dto:{}", dto);
            return null;
        }

        InspectionCauseConfigEntity entity = converter.toEntity(dto);
        return baseMapper.updateById(entity);
    }

    @Override
    public String deleteById(Long id) {
        if (id == null){
            // The return string is an error message; an empty string means the request was
            // accepted.
            return "Bad request!";
        }

        // Soft delete: the row is kept, with isDeleted set to 1 and updateBy set to the current
        // user. The update's result is not checked, so an id that matches no row still returns "".
        update(new LambdaUpdateWrapper<InspectionCauseConfigEntity>()
                .eq(InspectionCauseConfigEntity::getId, id)
                .set(InspectionCauseConfigEntity::getIsDeleted, 1)
                .set(InspectionCauseConfigEntity::getUpdateBy, SecurityUtil.getUserId()));
        return "";
    }

    @Override
    public List<InspectionCauseConfigVo> getById(Set<Long> ids) {
        // Only rows with isDeleted = 0 are returned, so soft-deleted ids in the set are silently
        // left out.
        List<InspectionCauseConfigEntity> list = list(new LambdaQueryWrapper<InspectionCauseConfigEntity>()
                .in(InspectionCauseConfigEntity::getId, ids)
                .eq(InspectionCauseConfigEntity::getIsDeleted, 0));

        return converter.toVO(list);
    }

    @Override
    public IPage<InspectionCauseConfigVo> getInspectionCauseConfigPage(InspectionCauseConfigQuery inspectionCauseConfigQuery) {
        // Paging and filtering are done by the mapper's own query. pageNum and pageSize are
        // unboxed with intValue, so both must be non-null.
        return baseMapper.getInspectionCauseConfigPage(new Page<>(inspectionCauseConfigQuery.getPageNum().intValue(),
                inspectionCauseConfigQuery.getPageSize().intValue()), inspectionCauseConfigQuery);
    }

    @Override
    public IPage<InspectionCauseConfigVo> getChildNodePage(InspectionCauseConfigQuery inspectionCauseConfigQuery) {

        // Returns one page of the non-deleted direct children of the query's parentId.
        Page<InspectionCauseConfigEntity> page = this.page(new Page<>(inspectionCauseConfigQuery.getPageNum().intValue(),
                        inspectionCauseConfigQuery.getPageSize().intValue()),
                new LambdaQueryWrapper<InspectionCauseConfigEntity>()
                        .eq(InspectionCauseConfigEntity::getIsDeleted, 0)
                        .eq(InspectionCauseConfigEntity::getParentId, inspectionCauseConfigQuery.getParentId())
        );


        return converter.toPageVo(page);
    }

    @Override
    public Map<String, List<InspectionCauseConfigVo>> getByCauseType(InspectionCauseConfigQuery inspectionCauseConfigQuery) {
        // An update wrapper is used here only as the query condition passed to list. The query's
        // id is read as a parent id. When it is set, the children of that node are returned; when
        // it is null, the top-level rows whose parentId is null are returned.
        LambdaUpdateWrapper<InspectionCauseConfigEntity> inspectionCauseConfigEntityLambdaUpdateWrapper = new LambdaUpdateWrapper<InspectionCauseConfigEntity>().eq(InspectionCauseConfigEntity::getIsDeleted, 0);
        if (inspectionCauseConfigQuery.getId() !=null){
            inspectionCauseConfigEntityLambdaUpdateWrapper.eq(InspectionCauseConfigEntity::getParentId, inspectionCauseConfigQuery.getId());
        }else {
            inspectionCauseConfigEntityLambdaUpdateWrapper.isNull(InspectionCauseConfigEntity::getParentId);
        }

        List<InspectionCauseConfigEntity> inspectionCauseConfigEntities = this.list(inspectionCauseConfigEntityLambdaUpdateWrapper);
        List<InspectionCauseConfigVo> inspectionCauseConfigVos = converter.toVO(inspectionCauseConfigEntities);

        // groupingBy throws NullPointerException if any VO has a null causeType. The map it
        // returns makes no promise about key order.
        return inspectionCauseConfigVos.stream().collect(Collectors.groupingBy(InspectionCauseConfigVo::getCauseType));
    }

    @Override
    public Map<String, List<InspectionCauseConfigVo>> getCauseConfigGroupByType() {
        // 直接从数据库查询所有有效的原因配置，然后在内存中分组
        List<InspectionCauseConfigEntity> allConfigs = baseMapper.selectAllValidCauseConfigs();
        
        // 按causeType分组
        Map<String, List<InspectionCauseConfigEntity>> configsByType = allConfigs.stream()
                .collect(Collectors.groupingBy(InspectionCauseConfigEntity::getCauseType));
        
        // 构建树形结构
        Map<String, List<InspectionCauseConfigVo>> result = new LinkedHashMap<>();
        // The LinkedHashMap keeps the iteration order of configsByType, which comes from
        // groupingBy and has no defined order. Within each type, nodes keep the order the mapper
        // returned them in; the sort value is copied into the VO but is not used to order
        // anything.
        for (Map.Entry<String, List<InspectionCauseConfigEntity>> entry : configsByType.entrySet()) {
            String causeType = entry.getKey();
            List<InspectionCauseConfigEntity> typeConfigs = entry.getValue();
            
            // 构建每个类型的树形结构
            List<InspectionCauseConfigVo> treeStructure = buildTreeStructure(typeConfigs);
            result.put(causeType, treeStructure);
        }
        
        return result;
    }

    @Override
    public List<InspectionCauseConfigVo> buildTreeStructure(List<InspectionCauseConfigEntity> allConfigs) {
        // A null or empty input gives a new empty list.
        if (allConfigs == null || allConfigs.isEmpty()) {
            return new ArrayList<>();
        }

        // 1. 将所有Entity转换为VO
        List<InspectionCauseConfigVo> allVOs = allConfigs.stream()
                .map(config -> new InspectionCauseConfigVo(
                        config.getId(),
                        config.getName(),
                        config.getNameEn(),
                        config.getCauseLevel(),
                        config.getCauseType(),
                        config.getParentId(),
                        config.getSort()
                ))
                .collect(Collectors.toList());

        // 2. 按层级分组
        List<InspectionCauseConfigVo> rootNodes = new ArrayList<>();
        // Nodes are indexed by id. If two rows share an id, the later one replaces the earlier one
        // here.
        Map<Long, InspectionCauseConfigVo> nodeMap = new HashMap<>();

        // 3. 初始化所有节点并建立映射
        for (InspectionCauseConfigVo vo : allVOs) {
            // Every node gets its children list and map entry before any links are made, so a
            // child can be attached no matter where its parent sits in the list.
            vo.setChildren(new ArrayList<>());
            nodeMap.put(vo.getId(), vo);
        }

        // 4. 构建树形关系
        for (InspectionCauseConfigVo vo : allVOs) {
            // Only levels 1 and 2 are placed in the tree; nodes at any other level are dropped.
            // For example, take rows A(id 1, level 1), B(level 2, parent 1) and C(level 2, parent
            // 9, where 9 is not in the list). The result is [A] with A's children [B], and C is
            // omitted.
            if (vo.getCauseLevel() == 1) {
                // 一级原因，加入根节点列表
                rootNodes.add(vo);
            } else if (vo.getCauseLevel() == 2 && vo.getParentId() != null) {
                // 二级原因，添加到对应的父节点
                InspectionCauseConfigVo parent = nodeMap.get(vo.getParentId());
                // The parent must be in this same input list. When called from
                // getCauseConfigGroupByType, that list holds one causeType only, so a child whose
                // parent has a different type is dropped.
                if (parent != null) {
                    parent.getChildren().add(vo);
                }
            }
        }

        // Level 2 nodes keep empty children lists.
        return rootNodes;
    }
}
