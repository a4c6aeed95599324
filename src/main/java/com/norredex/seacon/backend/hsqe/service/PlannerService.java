package com.norredex.seacon.backend.hsqe.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.norredex.seacon.backend.hsqe.model.dto.PlannerDto;
import com.norredex.seacon.backend.hsqe.model.dto.PlannerGroupDto;
import com.norredex.seacon.backend.hsqe.model.entity.PlannerEntity;
import com.norredex.seacon.backend.hsqe.model.query.PlannerQuery;
import com.norredex.seacon.backend.hsqe.model.vo.PlannerVo;

import java.time.LocalDate;
import java.util.List;

import org.springframework.transaction.annotation.Transactional;

/**
 * 计划任务服务接口
 *
 */
public interface PlannerService {

    /**
     * 分配汇报
     *
     * @param plannerId 计划id
     * @return boolean
     */
    boolean assignReport(Long plannerId);

    /**
     * 完成汇报
     *
     * @param plannerId
     * @return
     */
    boolean completeReport(Long plannerId);


    /**
     * Keyed by taskId, unlike completeReport, which takes a planner id; do not pass one in place
     * of the other.
     */
    boolean completeReportByOpen(Long taskId);


    /**
     * Returns grouped Dto rows, not the flat PlannerVo list that listPlanner returns for the same
     * query type.
     */
    List<PlannerGroupDto> listPlannerGroup(PlannerQuery query);

    /**
     * 创建计划任务
     *
     * @param plannerVO
     * @return
     */
    boolean createPlanner(PlannerVo plannerVO);

    /**
     * 获得计划
     *
     * @param id 计划任务id
     * @return 计划任务
     */
    PlannerEntity getPlannerById(Long id);

    /**
     * 分页查询计划任务
     *
     * @param query 查询条件
     * @return IPage<PlannerVo>
     */
    IPage<PlannerVo> pagePlanner(PlannerQuery query);

    /**
     * 返回计划id与名称列表
     *
     * @param query 查询条件
     * @return List<Planner>
     */
    List<PlannerVo> listPlanner(PlannerQuery query);

    /**
     * 设置取消计划任务
     *
     * @param id 计划id
     * @return 是/否
     */
    Boolean cancelPlanner(Long id);

    /**
     * 设置延期-重新计算起止日期
     *
     * @param id            计划id
     * @param afterEndTime  延期结束日期
     * @param updateComment 编辑意见
     * @return 是/否
     */
    @Transactional
    boolean extendPlanner(Long id, LocalDate afterEndTime, String updateComment);

    /**
     * 根据计划id编辑计划任务
     *
     * @param planner 计划-编辑
     * @return 是/否
     */
    boolean updatePlannerWithCheck(PlannerVo planner);

    /**
     * 根据计划id编辑计划任务
     *
     * @param planner 计划-编辑
     * @return 是/否
     */
    boolean updatePlanner(PlannerVo planner);

    /**
     * 判断当前日期是否在计划区间
     *
     * @param planner 计划任务实体
     * @return 是/否
     */
    boolean isWithinPlanInterval(PlannerEntity planner);

    /**
     * 审核完成
     *
     * @return
     */
    boolean finishExtensionApproval(Long id);

    /**
     * 关闭单据，创建检查计划
     */
    Long saveOrUpdateFromTrans(PlannerDto plannerDto);

    /**
     * 根据计划id获得计划任务
     */
    PlannerDto getPlannerDtoById(Long plannerId);

    /**
     * 定时执行
     */
    void updateStatus();

    /**
     * Returns a boxed Boolean for a planner id, so null is possible; use getPlannerById to load
     * the entity.
     */
    Boolean getOne(Long plannerId);
}
