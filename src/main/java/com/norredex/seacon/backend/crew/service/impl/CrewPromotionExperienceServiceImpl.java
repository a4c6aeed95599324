/*
 * Keeps a crew promotion's experience rows in step with what the client sends and reads them back
 * with localized display names. batchSaveAndUpdate treats the DTO list as the full desired state:
 * deleteNotInIds first removes the promotion's rows whose ids were not sent, then every DTO is
 * converted, stamped with the promotion id and saved or updated. Both read methods fetch VOs and
 * pass them to handleLanguages, which fills vessel, rank, vessel type and trade area names from
 * ships, roles and two dictionary lists loaded on each call.
 */
package com.norredex.seacon.backend.crew.service.impl;

import cn.hutool.core.collection.CollectionUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.norredex.common.core.base.Option;
import com.norredex.seacon.backend.crew.dao.CrewPromotionExperienceMapper;
import com.norredex.seacon.backend.crew.enums.DeletedStatus;
import com.norredex.seacon.backend.crew.mapstruct.CrewPromotionExperienceConverter;
import com.norredex.seacon.backend.crew.model.dto.CrewPromotionExperienceDto;
import com.norredex.seacon.backend.crew.model.entity.CrewPromotionExperience;
import com.norredex.seacon.backend.crew.model.vo.CrewPromotionExperienceVo;
import com.norredex.seacon.backend.crew.service.CrewPromotionExperienceService;
import com.norredex.seacon.backend.crew.utils.I18nUtils;
import com.norredex.seacon.backend.system.model.entity.RoleEntity;
import com.norredex.seacon.backend.system.model.entity.ShipBaseInfoEntity;
import com.norredex.seacon.backend.system.service.DictDataService;
import com.norredex.seacon.backend.system.service.RoleService;
import com.norredex.seacon.backend.system.service.ShipBaseInfoService;

import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.apache.commons.collections.CollectionUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * <p>
 * 船员晋升经历 服务实现类
 * </p>
 */
@Slf4j
@Service
@RequiredArgsConstructor
public class CrewPromotionExperienceServiceImpl extends ServiceImpl<CrewPromotionExperienceMapper, CrewPromotionExperience> implements CrewPromotionExperienceService {

    private final CrewPromotionExperienceConverter converter;
    /**
     * Supplies the ship_type and navigation_area option lists whose labels become vessel type and
     * trade area names.
     */
    private final DictDataService dictDataService;

    private final ShipBaseInfoService shipBaseInfoService;

    private final RoleService roleService;


    /**
     * 批量保存/更新晋升经历并比对删除DB中不存在的数据
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void batchSaveAndUpdate(List<CrewPromotionExperienceDto> dtoList, Long promotionId) {
        // An empty list returns before any delete, so this method never clears a promotion's
        // experiences, and a null promotionId likewise changes nothing.
        if (CollectionUtils.isEmpty(dtoList) || promotionId == null) {
            return;
        }
        // 1. 提取DTO中的id集合
        List<Long> dtoIds = dtoList.stream()
                .map(CrewPromotionExperienceDto::getId)
                .filter(Objects::nonNull)
                .collect(Collectors.toList());

        // 2. 比对删除DB中不在DTO id集合中的数据
        deleteNotInIds(dtoIds, promotionId);

        // 3. 遍历DTO转成实体，设置promotionId
        List<CrewPromotionExperience> entities = dtoList.stream()
                .map(dto -> {
                    // Worked case: the promotion holds rows 1, 2 and 3, and the DTOs carry id 2
                    // plus one with no id; rows 1 and 3 are already deleted, and saveOrUpdateBatch
                    // then updates 2 and inserts the new one.
                    CrewPromotionExperience entity = converter.toEntity(dto);
                    // promotionId is set after conversion, overriding whatever the DTO mapped, so
                    // every saved row belongs to this promotion.
                    entity.setPromotionId(promotionId);
                    return entity;
                })
                .collect(Collectors.toList());

        // 4. 批量保存/更新
        saveOrUpdateBatch(entities);
    }

    /**
     * 批量删除不在指定id集合中的数据
     * @param ids 要保留的id集合
     * @param promotionId 晋升ID
     */
    public void deleteNotInIds(List<Long> ids, Long promotionId) {
        if (promotionId == null) {
            return;
        }
        LambdaQueryWrapper<CrewPromotionExperience> queryWrapper = new LambdaQueryWrapper<>();
        queryWrapper.eq(CrewPromotionExperience::getPromotionId, promotionId);
        // When no id is kept, the NOT IN clause is left out and every row of the promotion is
        // removed; this is the path taken when all DTOs are new.
        if (CollectionUtils.isNotEmpty(ids)) {
            queryWrapper.notIn(CrewPromotionExperience::getId, ids);
        }
        this.remove(queryWrapper);
    }

    @Override
    public List<CrewPromotionExperienceVo> getListByPromotionId(Long promotionId) {
        // Only rows of the promotion flagged DELETED_FALSE are read, then converted to VOs.
        List<CrewPromotionExperienceVo> result =  converter.toVO(baseMapper.selectList(Wrappers.<CrewPromotionExperience>lambdaQuery().eq(CrewPromotionExperience::getIsDeleted, DeletedStatus.DELETED_FALSE.getValue())
                .eq(CrewPromotionExperience::getPromotionId, promotionId)));
        handleLanguages(result);
        return result;
    }

    @Override
    public List<CrewPromotionExperienceVo> getInitExperienceServiceList(Long crewId) {
        List<CrewPromotionExperienceVo> result = baseMapper.getInitExperienceServiceList(crewId);
        handleLanguages(result);
        return result;
    }
    /**
     * The four lookups run before the empty check, so they happen on every call, even for an empty
     * list; each VO is then matched by a linear scan over each list.
     */
    public void handleLanguages(List<CrewPromotionExperienceVo> voList) {
        List<ShipBaseInfoEntity> shipList = shipBaseInfoService.getAllShips();
        List<RoleEntity> roleList = roleService.getBaseMapper().selectList(Wrappers.<RoleEntity>lambdaQuery().eq(RoleEntity::getIsDeleted, DeletedStatus.DELETED_FALSE.getValue()));
        List<Option<String>> vesselTypeList = dictDataService.getDictDataList("ship_type");
        List<Option<String>> navigationAreaList = dictDataService.getDictDataList("navigation_area");
        if (voList == null || voList.isEmpty()) {
            return;
        }
        // Nulls are removed from the caller's list itself, so the list must be modifiable; an
        // unmodifiable list would throw UnsupportedOperationException here.
        voList.removeIf(Objects::isNull);
        for (CrewPromotionExperienceVo experienceVo : voList) {
            if (experienceVo == null ) {
                continue;
            }
            // 船名
            if (!CollectionUtil.isEmpty(shipList) && experienceVo.getVesselId() != null) {
                // The first ship with the same id supplies the name, localized between shipName
                // and shipNameEn; with no match, vesselName keeps its current value.
                ShipBaseInfoEntity ship = shipList.stream().filter(shipEntity -> Objects.equals(shipEntity.getId(), experienceVo.getVesselId())).findFirst().orElse(null);
                if (ship != null && ship.getId() != null) {
                    experienceVo.setVesselName(I18nUtils.getLocalizedText(ship, ShipBaseInfoEntity::getShipName, ShipBaseInfoEntity::getShipNameEn));
                }
            } else {
                // Reached only when the ship list is empty or vesselId is null; the name then
                // comes from the VO's own vesselName and vesselNameEn.
                experienceVo.setVesselName(I18nUtils.getLocalizedText(experienceVo, CrewPromotionExperienceVo::getVesselName, CrewPromotionExperienceVo::getVesselNameEn));
            }
            // 职务
            if (!CollectionUtil.isEmpty(roleList) && experienceVo.getRankId() != null) {
                // Roles were loaded with the not-deleted filter, so a rank id of a deleted role
                // finds no match and rankName stays as loaded.
                RoleEntity role = roleList.stream().filter(roleEntity -> Objects.equals(roleEntity.getId(), experienceVo.getRankId())).findFirst().orElse(null);
                if (role != null && role.getId() != null) {
                    experienceVo.setRankName(I18nUtils.getLocalizedText(role, RoleEntity::getName, RoleEntity::getNameEn));
                }
            }
            // 船类
            if (!CollectionUtil.isEmpty(vesselTypeList) && experienceVo.getVesselType() != null) {
                // A match needs vesselType to equal the option's string value; the first matching
                // option's label or labelEn becomes vesselTypeName, and navigation_area options
                // fill tradeAreaName the same way below.
                Option<String> vesselType = vesselTypeList.stream().filter(vesselTypeOption -> vesselTypeOption.getValue().equals(experienceVo.getVesselType())).findFirst().orElse(null);
                if (vesselType != null && vesselType.getValue() != null) {
                    experienceVo.setVesselTypeName(I18nUtils.getLocalizedText(vesselType, Option::getLabel, Option::getLabelEn));
                }
            }
            // 航区
            if (!CollectionUtil.isEmpty(navigationAreaList) && experienceVo.getTradeArea() != null) {
                Option<String> navigationArea = navigationAreaList.stream().filter(navigationAreaOption -> navigationAreaOption.getValue().equals(experienceVo.getTradeArea())).findFirst().orElse(null);
                if (navigationArea != null && navigationArea.getValue() != null) {
                    experienceVo.setTradeAreaName(I18nUtils.getLocalizedText(navigationArea, Option::getLabel, Option::getLabelEn));
                }
            }
        }
    }

}
