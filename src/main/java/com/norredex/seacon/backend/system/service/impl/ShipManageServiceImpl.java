/*
 * Serves the per-ship management record and finds ships by the people, DOC or contacts recorded on
 * it. Queries are built with MyBatis-Plus lambda wrappers, while the detail and single-info views
 * come from mapper methods. The two static field lists drive findShipIdsByPersonnelFields, which
 * ANDs one condition per set field and returns distinct ship ids. String ship ids are checked with
 * parseId before use where the query needs a number.
 */
package com.norredex.seacon.backend.system.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.support.SFunction;
import com.norredex.common.core.base.BaseServiceImpl;
import com.norredex.seacon.backend.system.dao.ShipManageInfoMapper;
import com.norredex.seacon.backend.system.model.entity.ShipManageInfoEntity;
import com.norredex.seacon.backend.system.model.vo.ShipManageInfoDetailVo;
import com.norredex.seacon.backend.system.model.vo.ShipManageVo;
import com.norredex.seacon.backend.system.service.ShipManageService;

import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.springframework.stereotype.Service;

/**
 * 船舶运营管理信息 服务实现类。Each ship has one management record (shipId).
 */
@Service
public class ShipManageServiceImpl extends BaseServiceImpl<ShipManageInfoMapper, ShipManageInfoEntity> implements ShipManageService {

    /**
     * Person id fields that findShipIdsByPersonnelFields matches exactly.
     */
    private static final List<SFunction<ShipManageInfoEntity, ?>> PERSON_ID_FIELDS = List.of(
            ShipManageInfoEntity::getDocCompanyManagerId,
            ShipManageInfoEntity::getDocCompanyTechnicalManagerId,
            ShipManageInfoEntity::getDocCompanyMarineManagerId,
            ShipManageInfoEntity::getDpaId,
            ShipManageInfoEntity::getOperationalManagementCompanyManagerId,
            ShipManageInfoEntity::getOperationalManagementCompanyTechnicalManagerId,
            ShipManageInfoEntity::getOperationalManagementCompanyMarineManagerId,
            ShipManageInfoEntity::getTechnicalSuperintendentId,
            ShipManageInfoEntity::getMarineSuperintendentId,
            ShipManageInfoEntity::getProcurementManagerId,
            ShipManageInfoEntity::getCrewSuperintendentId,
            ShipManageInfoEntity::getCrewManager,
            ShipManageInfoEntity::getCrewGeneralManager,
            ShipManageInfoEntity::getCommercialManager,
            ShipManageInfoEntity::getOperatorId,
            ShipManageInfoEntity::getOwnerTechnicalLeader,
            ShipManageInfoEntity::getOwnerManager,
            ShipManageInfoEntity::getManageAccounting,
            ShipManageInfoEntity::getBillAccounting);

    /**
     * Text fields about people and contacts; matched in part when fuzzy, otherwise exactly.
     */
    private static final List<SFunction<ShipManageInfoEntity, String>> PERSON_TEXT_FIELDS = List.of(
            ShipManageInfoEntity::getVesselOwner,
            ShipManageInfoEntity::getCustomerName,
            ShipManageInfoEntity::getCustomerCode,
            ShipManageInfoEntity::getMobilePhone,
            ShipManageInfoEntity::getShipEmail,
            ShipManageInfoEntity::getSatellitePhone);

    @Override
    public ShipManageInfoEntity getManageInfoByShipId(String shipId) {
        // An id that is blank or not all digits yields null here, so the method returns null
        // instead of throwing.
        Long id = parseId(shipId);
        if (id == null) {
            return null;
        }
        // Descending id order makes list.get(0) the newest record when a ship has more than one.
        List<ShipManageInfoEntity> list = this.list(new LambdaQueryWrapper<ShipManageInfoEntity>()
                .eq(ShipManageInfoEntity::getShipId, id)
                .orderByDesc(ShipManageInfoEntity::getId));
        return list.isEmpty() ? null : list.get(0);
    }

    @Override
    public ShipManageInfoDetailVo getManageInfoDetailByShipId(String shipId) {
        // The trimmed string goes to the mapper as is; unlike getManageInfoByShipId, it is not
        // checked to be numeric.
        if (StringUtils.isBlank(shipId)) {
            return null;
        }
        return baseMapper.selectManageInfoByShipId(shipId.trim());
    }

    @Override
    public List<ShipManageInfoEntity> getManageInfoByShipIds(List<Long> shipIds) {
        // An empty or null list returns an empty list without querying.
        if (CollectionUtils.isEmpty(shipIds)) {
            return Collections.emptyList();
        }
        return this.list(new LambdaQueryWrapper<ShipManageInfoEntity>().in(ShipManageInfoEntity::getShipId, shipIds));
    }

    @Override
    public boolean addManageInfo(ShipManageInfoEntity t) {
        return this.save(t);
    }

    @Override
    public boolean updateManageInfo(ShipManageInfoEntity t) {
        return this.updateById(t);
    }

    /**
     * Removes by the record's own id, unlike deleteByShipId, which removes by ship id.
     */
    @Override
    public boolean deleteManageInfo(Long id) {
        return this.removeById(id);
    }

    /**
     * Ships whose record matches every person field set on the condition: id fields exactly,
     * text fields in part when fuzzy. A condition with no such field set matches nothing.
     */
    @Override
    public List<Long> findShipIdsByPersonnelFields(ShipManageInfoEntity condition, boolean fuzzy) {
        // A null condition gives an empty list rather than a query over all records.
        if (condition == null) {
            return Collections.emptyList();
        }
        // Only shipId is selected, since the result is mapped straight to ship ids.
        LambdaQueryWrapper<ShipManageInfoEntity> wrapper = new LambdaQueryWrapper<ShipManageInfoEntity>()
                .select(ShipManageInfoEntity::getShipId);
        boolean any = false;
        // Id fields count as set when non-null and are always compared with equality.
        for (SFunction<ShipManageInfoEntity, ?> field : PERSON_ID_FIELDS) {
            Object value = field.apply(condition);
            if (value != null) {
                wrapper.eq(field, value);
                any = true;
            }
        }
        // Blank text is treated as unset. With fuzzy true, like matches the value anywhere in the
        // column, so customerName "Sea" matches "North Sea Lines".
        for (SFunction<ShipManageInfoEntity, String> field : PERSON_TEXT_FIELDS) {
            String value = field.apply(condition);
            if (StringUtils.isNotBlank(value)) {
                if (fuzzy) {
                    wrapper.like(field, value);
                } else {
                    wrapper.eq(field, value);
                }
                any = true;
            }
        }
        // Without this guard an empty wrapper would select the ship id of every record.
        if (!any) {
            return Collections.emptyList();
        }
        // Null ship ids are dropped and duplicates removed, so two records of ship 5 give [5]
        // once.
        return this.list(wrapper).stream().map(ShipManageInfoEntity::getShipId).filter(Objects::nonNull)
                .distinct().collect(Collectors.toList());
    }

    /**
     * Exact matching.
     */
    @Override
    public List<Long> findShipIdsByPersonnelFields(ShipManageInfoEntity manageInfoEntity) {
        return findShipIdsByPersonnelFields(manageInfoEntity, false);
    }

    /**
     * Ships managed under the DOC with this id.
     */
    @Override
    public List<Long> findShipIdsByDoc(Integer docType) {
        // A null value returns empty. Otherwise it is widened to long and compared with docId.
        if (docType == null) {
            return Collections.emptyList();
        }
        return this.list(new LambdaQueryWrapper<ShipManageInfoEntity>()
                        .select(ShipManageInfoEntity::getShipId)
                        .eq(ShipManageInfoEntity::getDocId, docType.longValue()))
                .stream().map(ShipManageInfoEntity::getShipId).filter(Objects::nonNull)
                .distinct().collect(Collectors.toList());
    }

    @Override
    public ShipManageVo selectSingleInfo(Long shipId) {
        // A null id returns null without calling the mapper.
        if (shipId == null) {
            return null;
        }
        return baseMapper.selectSingleInfo(shipId);
    }

    @Override
    public void deleteByShipId(Long shipId) {
        if (shipId == null) {
            return;
        }
        // Removes every management record of the ship, so duplicate records go too.
        this.remove(new LambdaQueryWrapper<ShipManageInfoEntity>().eq(ShipManageInfoEntity::getShipId, shipId));
    }

    /**
     * Accepts only ASCII digits after trimming; " 42 " gives 42, while "4a" or "-1" give null. A
     * digit string too long for a long still makes Long.valueOf throw NumberFormatException.
     */
    private static Long parseId(String id) {
        if (StringUtils.isBlank(id) || !id.trim().matches("\\d+")) {
            return null;
        }
        return Long.valueOf(id.trim());
    }
}
