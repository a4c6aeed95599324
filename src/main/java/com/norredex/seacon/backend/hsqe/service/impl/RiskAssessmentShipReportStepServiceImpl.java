/*
 * Manages the work-step rows of a single-ship risk assessment report; hazards refer to a step by
 * stepId. A new step gets its English name copied from the Chinese one, isDeleted 0, the current
 * user and time, and the "create" source tag. Two readers run the same query for live rows ordered
 * by sort, one returning entities and one returning converted VOs. deleteStepWithCheck refuses to
 * remove a step while any live hazard still points at it, and both delete and rename report
 * failure as false instead of throwing.
 */
package com.norredex.seacon.backend.hsqe.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.norredex.common.core.utils.SecurityUtil;
import com.norredex.seacon.backend.hsqe.dao.RiskAssessmentShipReportHazardMapper;
import com.norredex.seacon.backend.hsqe.dao.RiskAssessmentShipReportStepMapper;
import com.norredex.seacon.backend.hsqe.mapstruct.RiskAssessmentShipReportStepConverter;
import com.norredex.seacon.backend.hsqe.model.dto.RiskAssessmentShipReportStepDto;
import com.norredex.seacon.backend.hsqe.model.entity.RiskAssessmentShipReportHazardEntity;
import com.norredex.seacon.backend.hsqe.model.entity.RiskAssessmentShipReportStepEntity;
import com.norredex.seacon.backend.hsqe.model.vo.RiskAssessmentShipReportStepVo;
import com.norredex.seacon.backend.hsqe.service.RiskAssessmentShipReportStepService;

import java.time.LocalDateTime;
import java.util.Collections;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 船舶安全风险评估报告-单艘风险评估-生产作业步骤(RiskAssessmentShipReportStep)表服务实现类
 *
 */
@Service("riskAssessmentShipReportStepService")
public class RiskAssessmentShipReportStepServiceImpl extends ServiceImpl<RiskAssessmentShipReportStepMapper, RiskAssessmentShipReportStepEntity> implements RiskAssessmentShipReportStepService {
    private static final Logger log = LoggerFactory.getLogger(RiskAssessmentShipReportStepServiceImpl.class);

    @Autowired
    private RiskAssessmentShipReportStepConverter stepConverter;

    /**
     * Used only to count the live hazards under a step before it is deleted.
     */
    @Autowired
    private RiskAssessmentShipReportHazardMapper hazardMapper;

    /**
     * 新增步骤数据
     * @param stepDto 步骤DTO
     * @return 数据库中的entity
     */
    @Override
    public RiskAssessmentShipReportStepEntity insertStep(RiskAssessmentShipReportStepDto stepDto) {
        // The fields set after mapping overwrite whatever the converter produced for them.
        RiskAssessmentShipReportStepEntity  entity = stepConverter.toEntity(stepDto);
        // 设置英文名称为中文名称
        entity.setStepNameEn(stepDto.getStepNameCn());
        entity.setIsDeleted(0);
        entity.setCreateBy(Long.valueOf(SecurityUtil.getUserId()));
        entity.setCreateTime(LocalDateTime.now());
        entity.setDataSource("create");
        // save fills in the generated id, so the log line and the returned entity both carry it.
        this.save(entity);
        log.info("【hsqe】【RiskAssessmentShipReportStep】新增步骤成功，步骤ID: {}", entity.getId());
        return entity;
    }

    @Override
    public List<RiskAssessmentShipReportStepVo> getStepsByReportId(Long reportId) {
        // 构建查询条件：根据reportId查询，排除已删除数据，按sort正向排序
        LambdaQueryWrapper<RiskAssessmentShipReportStepEntity> queryWrapper = new LambdaQueryWrapper<>();
        // Keeps only live rows of the report, in ascending sort order.
        queryWrapper.eq(RiskAssessmentShipReportStepEntity::getReportId, reportId)
                    .eq(RiskAssessmentShipReportStepEntity::getIsDeleted, 0)
                    .orderByAsc(RiskAssessmentShipReportStepEntity::getSort);
        
        // 执行查询
        List<RiskAssessmentShipReportStepEntity> entityList = this.list(queryWrapper);
        
        // 转换为VO对象
        if (CollectionUtils.isNotEmpty(entityList)) {
            // Converts only a non-empty result; otherwise the method returns an immutable empty
            // list, never null.
            return stepConverter.toVO(entityList);
        }
        
        return Collections.emptyList();
    }

    /**
     * 根据报告ID查询步骤列表
     * @param reportId 报告ID
     * @return 步骤列表
     */
    @Override
    public List<RiskAssessmentShipReportStepEntity> getStepListByReportId(Long reportId) {
        // 构建查询条件：根据reportId查询，排除已删除数据，按sort正向排序
        LambdaQueryWrapper<RiskAssessmentShipReportStepEntity> queryWrapper = new LambdaQueryWrapper<>();
        // Same filter and order as getStepsByReportId, but the entities are returned without
        // conversion.
        queryWrapper.eq(RiskAssessmentShipReportStepEntity::getReportId, reportId)
                    .eq(RiskAssessmentShipReportStepEntity::getIsDeleted, 0)
                    .orderByAsc(RiskAssessmentShipReportStepEntity::getSort);
        
        // 执行查询，返回Entity对象
        return this.list(queryWrapper);
    }

    /**
     * 删除步骤数据，并检验该步骤下是否有风险点，没有才允许删除
     * @param stepId 步骤ID
     * @return 删除结果
     */
    @Override
    public boolean deleteStepWithCheck(Long stepId) {
        // Any exception, including a database error, is logged and reported as false.
        try {
            // 检验步骤是否存在
            RiskAssessmentShipReportStepEntity stepEntity = this.getById(stepId);
            if (stepEntity == null) {
                log.warn("【hsqe】【RiskAssessmentShipReportStep】deleteStepWithCheck 步骤ID: {} 不存在", stepId);
                // A missing step is reported as success, so repeating the call returns true.
                return true; // 步骤不存在，认为删除成功
            }

            // 检验该步骤下是否有风险点
            LambdaQueryWrapper<RiskAssessmentShipReportHazardEntity> hazardQuery = new LambdaQueryWrapper<>();
            // Only hazards with isDeleted = 0 block the delete, so hazards soft-deleted by the
            // hazard service do not. Example: a step with two live hazards and one deleted hazard
            // gives a count of 2, and the call returns false.
            hazardQuery.eq(RiskAssessmentShipReportHazardEntity::getStepId, stepId)
                      .eq(RiskAssessmentShipReportHazardEntity::getIsDeleted, 0);
            Long hazardCount = hazardMapper.selectCount(hazardQuery);

            if (hazardCount > 0) {
                log.warn("【hsqe】【RiskAssessmentShipReportStep】deleteStepWithCheck 步骤ID: {} 下有 {} 个风险点，不允许删除", stepId, hazardCount);
                return false;
            }

            // 删除步骤数据
            boolean success = this.removeById(stepId);

            // success reflects what removeById reported.
            if (success) {
                log.info("【hsqe】【RiskAssessmentShipReportStep】deleteStepWithCheck 成功删除步骤，步骤ID: {}", stepId);
            } else {
                log.error("【hsqe】【RiskAssessmentShipReportStep】deleteStepWithCheck 删除步骤失败，步骤ID: {}", stepId);
            }

            return success;

        } catch (Exception e) {
            log.error("【hsqe】【RiskAssessmentShipReportStep】deleteStepWithCheck 删除步骤异常：{} ", e);
            return false;
        }
    }

    /**
     * 根据ID更新步骤名称
     * @param stepDto 步骤DTO
     * @return 是否更新成功
     */
    @Override
    public boolean updateStepName(RiskAssessmentShipReportStepDto stepDto) {
        // A null DTO or a database error is logged and reported as false.
        try {
            // 检验步骤是否存在
            RiskAssessmentShipReportStepEntity stepEntity = this.getById(stepDto.getId());
            // A missing step returns false here, while deleteStepWithCheck treats a missing step
            // as success.
            if (stepEntity == null) {
                log.warn("【hsqe】【RiskAssessmentShipReportStep】updateStepName 步骤ID: {} 不存在", stepDto.getId());
                return false;
            }

            // 更新步骤名称（中文名称）
            stepEntity.setStepNameCn(stepDto.getStepNameCn());
            // 同步更新英文名称
            stepEntity.setStepNameEn(stepDto.getStepNameCn());
            // 更新排序号
            stepEntity.setSort(stepDto.getSort());

            // Writes the name in both languages and the DTO's sort in one update; the new sort
            // changes the step's position in the reader queries.
            boolean success = this.updateById(stepEntity);

            if (success) {
                log.info("【hsqe】【RiskAssessmentShipReportStep】updateStepName 成功更新步骤名称，步骤ID: {}, 中文名: {}, 英文名: {}", 
                         stepDto.getId(), stepDto.getStepNameCn(), stepDto.getStepNameEn());
            } else {
                log.error("【hsqe】【RiskAssessmentShipReportStep】updateStepName 更新步骤名称失败，步骤ID: {}", stepDto.getId());
            }

            return success;

        } catch (Exception e) {
            log.error("【hsqe】【RiskAssessmentShipReportStep】updateStepName 更新步骤名称异常：{} ", e);
            return false;
        }
    }

}
