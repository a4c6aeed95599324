/*
 * Manages which users act as inspectors on a planner. Reads go through custom mapper queries,
 * while saving and removing use the base service's batch save and wrapper-based delete.
 */
package com.norredex.seacon.backend.hsqe.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.CollectionUtils;
import com.norredex.common.core.base.BaseServiceImpl;
import com.norredex.seacon.backend.hsqe.dao.PlannerInspectorMapper;
import com.norredex.seacon.backend.hsqe.model.entity.PlannerInspectorEntity;
import com.norredex.seacon.backend.hsqe.model.vo.PlannerInspectorVO;
import com.norredex.seacon.backend.hsqe.service.PlannerInspectorService;

import java.util.List;

import org.springframework.stereotype.Service;

@Service
public class PlannerInspectorServiceImpl extends BaseServiceImpl<PlannerInspectorMapper, PlannerInspectorEntity> implements PlannerInspectorService {

    /**
     * 根据审核类型和船舶ID获取用户选择器列表
     * @param auditId 审核类型ID
     * @param shipId 船舶ID
     * @return 用户选择器列表
     */
    @Override
    public List<PlannerInspectorVO> getPlannerUserSelector(Long auditId, Long shipId) {
        // The mapper query takes the audit type, the ship and a fixed third argument of 2; all
        // filtering happens in its SQL.
        return baseMapper.selectPlannerUserSelector(auditId, shipId, 2);
    }

    /**
     * 根据计划ID获取审核员列表
     * @param plannerId 计划ID
     * @return 审核员列表
     */
    @Override
    public List<Long> getInspectors(Long plannerId) {
        // Returns the user ids of the inspectors assigned to the given planner.
        return baseMapper.selectPlannerInspector(plannerId);
    }

    /**
     * 批量保存计划审核员
     * @param inspectors 审核员列表
     * @return 是否保存成功
     */
    @Override
    public boolean savePlannerInspectors(List<PlannerInspectorEntity> inspectors) {
        // Inserts every entity in batches and returns whether the batch save succeeded.
        return this.saveBatch(inspectors);
    }

    /**
     * 根据计划ID和用户ID列表删除计划审核员
     * @param plannerId 计划ID
     * @param ids 用户ID列表
     * @return 是否删除成功
     */
    @Override
    public boolean deleteInspector(Long plannerId, List<Long> ids) {
        // A null planner id or an empty id list returns false without touching the database, so a
        // missing list can never turn into deleting every inspector of the planner.
        if (plannerId == null || CollectionUtils.isEmpty(ids)) {
            return false;
        }
        LambdaQueryWrapper<PlannerInspectorEntity> wrapper = new LambdaQueryWrapper<>();
        wrapper.eq(PlannerInspectorEntity::getPlannerId, plannerId)
        .in(PlannerInspectorEntity::getUserId, ids);
        // Only rows that match both the planner and one of the given user ids are removed; returns
        // true when at least one row was deleted.
        return this.remove(wrapper);
    }
}
