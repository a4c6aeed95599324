/*
 * Lists, reads, adds, updates and deletes ship equipment rows through the base service. The
 * listing combines optional contains-filters on manufacturer and model with default paging and a
 * sort column taken only from SORT_COLUMNS, mapping client field names to columns. The other
 * methods pass their argument straight to the base service; only getEquipmentById guards against a
 * null id.
 */
package com.norredex.seacon.backend.system.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.norredex.seacon.backend.system.dao.ShipEquipmentMapper;
import com.norredex.seacon.backend.system.model.entity.EquipmentEntity;
import com.norredex.seacon.backend.system.model.query.EquipmentQueryParams;
import com.norredex.seacon.backend.system.service.EquipmentService;

import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.springframework.stereotype.Service;

/**
 * 船舶设备 服务实现类
 */
@Service
public class EquipmentServiceImpl extends ServiceImpl<ShipEquipmentMapper, EquipmentEntity> implements EquipmentService {

    /**
     * Sortable fields as the client names them, mapped to their columns. Any other sort field
     * falls back to id, so no client text reaches the ORDER BY clause.
     */
    private static final Map<String, String> SORT_COLUMNS = Map.of(
            "id", "id",
            "manufacturer", "manufacturer",
            "model", "model",
            "ratedPowerKW", "rated_power_kw",
            "ratedSpeedRPM", "rated_speed_rpm",
            "createTime", "create_time",
            "updateTime", "update_time");

    @Override
    public Page<EquipmentEntity> listEquipment(EquipmentQueryParams params) {
        // A missing page number defaults to 1 and a missing page size to 10; a zero or negative
        // value is passed on unchanged.
        long pageNum = params.getPageNum() == null ? 1 : params.getPageNum();
        long pageSize = params.getPageSize() == null ? 10 : params.getPageSize();
        QueryWrapper<EquipmentEntity> wrapper = new QueryWrapper<>();
        // Each contains-filter is added only when its text is not blank.
        wrapper.lambda()
                .like(StringUtils.isNotBlank(params.getManufacturer()), EquipmentEntity::getManufacturer, params.getManufacturer())
                .like(StringUtils.isNotBlank(params.getModel()), EquipmentEntity::getModel, params.getModel());
        // Example: "ratedPowerKW" sorts by rated_power_kw, while null or an unlisted name such as
        // "name desc" sorts by id.
        String column = SORT_COLUMNS.getOrDefault(params.getSortField() == null ? "id" : params.getSortField(), "id");
        // Only "desc", in any letter case, sorts descending; a null or any other order sorts
        // ascending.
        boolean desc = "desc".equalsIgnoreCase(params.getSortOrder());
        // The column is passed as a string because it comes from the map rather than an entity
        // getter; the second argument tells the wrapper whether to sort ascending.
        wrapper.orderBy(true, !desc, column);
        return this.page(new Page<>(pageNum, pageSize), wrapper);
    }

    @Override
    public EquipmentEntity getEquipmentById(Long id) {
        // A null id returns null without a query.
        if (id == null) {
            return null;
        }
        return this.getById(id);
    }

    @Override
    public boolean addEquipment(EquipmentEntity equipmentEntity) {
        return this.save(equipmentEntity);
    }

    @Override
    public boolean updateEquipment(EquipmentEntity equipmentEntity) {
        return this.updateById(equipmentEntity);
    }

    @Override
    public boolean deleteEquipment(Long id) {
        return this.removeById(id);
    }
}
