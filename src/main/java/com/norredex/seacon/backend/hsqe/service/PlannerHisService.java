package com.norredex.seacon.backend.hsqe.service;

import com.norredex.seacon.backend.hsqe.model.entity.PlannerEntity;
import com.norredex.seacon.backend.hsqe.model.entity.PlannerHisEntity;

import java.time.LocalDate;

/**
 * 计划任务修改历史表服务接口
 *
 */
public interface PlannerHisService {
    /**
     * 添加计划修改历史，并返回表单主键
     * @param plannerHis 计划修改历史对象
     * @param operationType 操作类型
     * @param startDate 开始时间
     * @param endTime 结束时间
     * @param remark 备注
     * @return 表单主键
     */
    Long addPlannerHis(PlannerEntity plannerHis,String operationType, LocalDate startDate, LocalDate endTime, String remark);

    /**
     * Takes a planner history id, not a planner id; getPlannerIdByHisId maps one to the other.
     * PlannerService declares a same-named method taking a plain id.
     */
    Boolean finishExtensionApproval(Long plannerHisId);
    /**
     * 根据计划历史主键获得计划主键
     * @param plannerHisId 计划历史主键
     * @return 计划主键
     */
    Long getPlannerIdByHisId(Long plannerHisId);
    /**
     * 根据计划主键返回延期次数
     * @param plannerId 计划主键
     * @return 延期次数
     */
    Long getExtensionTimes(Long plannerId);
    /**
     * 保存计划修改历史
     * @param plannerHis 计划修改历史对象
     * @return 是否保存成功
     */
    Boolean savePlannerHis(PlannerHisEntity plannerHis);
}
