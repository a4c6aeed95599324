/*
 * Stores planner history rows, each recording a plan date change together with the planner's
 * status at the time, an approval code and whether the extension approval has finished. The
 * extension strategy marks rows done through finishExtensionApproval and resolves their planner
 * through getPlannerIdByHisId. getExtensionTimes counts only rows that are marked done.
 */
package com.norredex.seacon.backend.hsqe.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.norredex.common.core.base.BaseEntity;
import com.norredex.common.core.base.BaseServiceImpl;
import com.norredex.seacon.backend.hsqe.dao.PlannerHisMapper;
import com.norredex.seacon.backend.hsqe.model.entity.PlannerEntity;
import com.norredex.seacon.backend.hsqe.model.entity.PlannerHisEntity;
import com.norredex.seacon.backend.hsqe.service.PlannerHisService;

import java.time.LocalDate;

import org.springframework.stereotype.Service;

@Service
public class PlannerHisServiceImpl extends BaseServiceImpl<PlannerHisMapper, PlannerHisEntity> implements PlannerHisService {


    /**
     * 新增planner历史记录
     *
     * @param planner
     * @param approveCode
     * @param newDate
     * @param originalDate
     * @param remark
     * @return
     */
    @Override
    public Long addPlannerHis(PlannerEntity planner, String approveCode, LocalDate newDate, LocalDate originalDate, String remark) {
        // The row snapshots the planner's current status alongside the new and original plan
        // dates. The id is read after save because save fills it in on the entity.
        PlannerHisEntity plannerHisEntity = new PlannerHisEntity();
        plannerHisEntity.setPlannerId(planner.getId());
        plannerHisEntity.setStateId(planner.getCurrentStatus());
        plannerHisEntity.setPlanDate(newDate);
        plannerHisEntity.setOriginalPlanDate(originalDate);
        plannerHisEntity.setRemark(remark);
        plannerHisEntity.setApprovalCode(approveCode);
        this.save(plannerHisEntity);
        return plannerHisEntity.getId();
    }

    /**
     * 更新extension审批流状态
     *
     * @param id
     * @return
     */
    @Override
    public Boolean finishExtensionApproval(Long id) {
        // Sets ifDone on the row with this id only; returns false when no row matched.
        return this.update(new LambdaUpdateWrapper<PlannerHisEntity>()
                .eq(BaseEntity::getId,id)
                .set(PlannerHisEntity::isIfDone, true));
    }

    /**
     * 根据extension id找到planner id
     *
     * @param id
     * @return
     */
    @Override
    public Long getPlannerIdByHisId(Long id) {
        PlannerHisEntity plannerHisEntity = this.getById(id);
        // Resolves the planner owning a history row, which finish needs before it can update the
        // planner.
        return plannerHisEntity.getPlannerId();
    }

    /**
     * 获取延期次数
     *
     * @param plannerId
     * @return
     */
    @Override
    public Long getExtensionTimes(Long plannerId) {
        // Rows are loaded and counted in memory. A planner with no finished extensions gives 0,
        // and extensions still pending approval are not counted.
        return this.list(new LambdaQueryWrapper<PlannerHisEntity>()
                .eq(PlannerHisEntity::getPlannerId,plannerId)
                .eq(PlannerHisEntity::isIfDone, true))
                .stream().count();
    }

    /**
     * 保存plannerHis
     * @param plannerHisEntity planner历史实体
     * @return 保存结果
     */
    @Override
    public Boolean savePlannerHis(PlannerHisEntity plannerHisEntity) {
        // Saves a history row that the caller has already built, unlike addPlannerHis, which
        // builds the row from a planner.
        return this.save(plannerHisEntity);
    }
}
