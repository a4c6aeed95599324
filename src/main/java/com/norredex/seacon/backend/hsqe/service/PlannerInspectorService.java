package com.norredex.seacon.backend.hsqe.service;

import com.norredex.seacon.backend.hsqe.model.entity.PlannerInspectorEntity;
import com.norredex.seacon.backend.hsqe.model.vo.PlannerInspectorVO;

import java.util.List;

/**
 * 计划-用户关联表服务接口
 *
 */
public interface PlannerInspectorService {

    /**
     * 根据计划id查询用户多选框列表
     * @param plannerId 计划id
     * @param component 船舶id-列
     * @return List<PlannerInspectorVO>
     */
    List<PlannerInspectorVO> getPlannerUserSelector(Long plannerId,Long component);

    /**
     * 根据计划id查询检查人员id
     * @param plannerId 计划id
     * @return 用户id
     */
    List<Long> getInspectors(Long plannerId);

    /**
     * 保存检查人员
     * @param plannerInspectors 计划用户表-实体
     * @return 是/否
     */
    boolean savePlannerInspectors(List<PlannerInspectorEntity> plannerInspectors);

    /**
     * 删除检查人员
     * @param plannerId 计划id
     * @param userList 用户列表
     * @return 是/否
     */
    boolean deleteInspector(Long plannerId,List<Long> userList);
}
