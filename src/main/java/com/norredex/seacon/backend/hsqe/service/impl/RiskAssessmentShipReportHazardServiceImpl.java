/*
 * Manages the risk-point (hazard) rows of a single-ship risk assessment report through
 * MyBatis-Plus. Besides plain CRUD, some operations keep each hazard's indicator rows in step with
 * the hazard. insertHazard checks that the parent report exists, inserts the hazard, then turns
 * every option of a vessel-type dictionary into an indicator row tied to the new hazard id.
 * deleteHazardWithIndicators removes those indicator rows before it removes the hazard. Both run
 * in one transaction and, on any exception, mark it rollback-only and return null or false instead
 * of throwing, so callers must check the result.
 */
package com.norredex.seacon.backend.hsqe.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.norredex.common.core.base.Option;
import com.norredex.common.core.utils.SecurityUtil;
import com.norredex.seacon.backend.hsqe.dao.RiskAssessmentShipReportHazardMapper;
import com.norredex.seacon.backend.hsqe.dao.RiskAssessmentShipReportIndicatorMapper;
import com.norredex.seacon.backend.hsqe.dao.RiskAssessmentShipReportMapper;
import com.norredex.seacon.backend.hsqe.mapstruct.RiskAssessmentShipReportHazardConverter;
import com.norredex.seacon.backend.hsqe.model.dto.RiskAssessmentShipReportHazardDto;
import com.norredex.seacon.backend.hsqe.model.dto.RiskAssessmentShipReportHazardInsertDTO;
import com.norredex.seacon.backend.hsqe.model.entity.RiskAssessmentShipReportEntity;
import com.norredex.seacon.backend.hsqe.model.entity.RiskAssessmentShipReportHazardEntity;
import com.norredex.seacon.backend.hsqe.model.entity.RiskAssessmentShipReportIndicatorEntity;
import com.norredex.seacon.backend.hsqe.model.vo.RiskAssessmentShipReportHazardVo;
import com.norredex.seacon.backend.hsqe.service.RiskAssessmentShipReportHazardService;
import com.norredex.seacon.backend.system.service.DictDataService;

import java.time.LocalDateTime;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.interceptor.TransactionAspectSupport;

/**
 * 船舶安全风险评估报告-单艘风险评估-风险点数据(RiskAssessmentShipReportHazard)表服务实现类
 *
 */
@Service
public class RiskAssessmentShipReportHazardServiceImpl extends ServiceImpl<RiskAssessmentShipReportHazardMapper, RiskAssessmentShipReportHazardEntity> implements RiskAssessmentShipReportHazardService {
    private static final Logger log = LoggerFactory.getLogger(RiskAssessmentShipReportHazardServiceImpl.class);
    @Autowired
    private RiskAssessmentShipReportHazardConverter converter;

    /**
     * Used only to confirm in insertHazard that the parent report exists.
     */
    @Autowired
    private RiskAssessmentShipReportMapper reportMapper;

    /**
     * 通过ID查询单条数据
     * @param id 主键
     * @return VO的详情
     */
    @Override
    public RiskAssessmentShipReportHazardVo getById(Long id) {
        // A null id returns null without a database call.
        if (id == null) {
            return null;
        }
        RiskAssessmentShipReportHazardEntity entity = this.baseMapper.selectById(id);
        // A missing row gives a null entity, which is passed to the converter unchanged.
        return converter.toVO(entity);
    }


    /**
     * 保存风险点信息
     * @param dto
     * @return
     */
    @Override
    public Integer save(RiskAssessmentShipReportHazardDto dto) {
        // Null input is logged and yields null rather than a row count, so callers must treat null
        // as failure.
        if( dto == null) {
            log.info("save data error, dto:{}",dto);
            return null;
        }
        RiskAssessmentShipReportHazardEntity entity = converter.toEntity(dto);
        // Returns the inserted row count reported by the mapper.
        return this.baseMapper.insert(entity);
    }

    /**
     * 修改
     */
    @Override
    public Integer update(RiskAssessmentShipReportHazardDto dto) {
        // An id is required because updateById matches the row by primary key; without one the
        // call returns null.
        if(dto == null || dto.getId() == null) {
            log.info("update data error, dto:{}",dto);
            return null;
        }
        RiskAssessmentShipReportHazardEntity entity = converter.toEntity(dto);
        return this.baseMapper.updateById(entity);
    }

    /**
     * 根据id删除某条数据(数据逻辑删除)
     * @param id
     * @return
     */
    @Override
    public String deleteById(Long id) {
        if (id == null) {
            return "Bad request!";
        }
        // Soft delete: the row stays, with isDeleted set to 1 and updateBy set to the current
        // user. getHazardListByReportId and the step service's hazard count both filter on
        // isDeleted = 0, so they stop seeing the row.
        LambdaUpdateWrapper<RiskAssessmentShipReportHazardEntity> updateWrapper = new LambdaUpdateWrapper<RiskAssessmentShipReportHazardEntity>()
                .eq(RiskAssessmentShipReportHazardEntity::getId, id)
                .set(RiskAssessmentShipReportHazardEntity::getIsDeleted, 1)
                .set(RiskAssessmentShipReportHazardEntity::getUpdateBy, SecurityUtil.getUserId());
        // Passing a wrapper selects the inherited update(Wrapper) overload, not the DTO update
        // method above.
        this.update(updateWrapper);
        // An empty string signals success, and it is returned whether or not any row matched the
        // id.
        return "";
    }

    /**
     * Supplies the indicator options that insertHazard copies for each vessel type.
     */
    @Autowired
    private DictDataService dictDataService;

    /**
     * Writes and deletes indicator rows, which are keyed to their hazard by hazardId.
     */
    @Autowired
    private RiskAssessmentShipReportIndicatorMapper indicatorMapper;


    /**
     * 新增风险点（同时根据船舶类型自动创建对应指标）
     * @param hazardInsertDTO 风险点新增DTO
     * @return 新增的风险点实体，失败返回null
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public RiskAssessmentShipReportHazardEntity insertHazard(RiskAssessmentShipReportHazardInsertDTO hazardInsertDTO) {
        // The whole body is wrapped, so any failure is logged and turned into a null result after
        // the transaction is marked for rollback. A null DTO, which throws on its first getter, is
        // handled the same way.
        try {
            // 检验存在性
            RiskAssessmentShipReportEntity reportEntity = reportMapper.selectById(hazardInsertDTO.getReportId());
            // A missing report returns null before anything is written, so there is nothing to
            // roll back.
            if (reportEntity == null) {
                log.warn("【hsqe】【RiskAssessmentShipReportHazard】insertHazard 报告ID: {} 不存在", hazardInsertDTO.getReportId());
                return null;
            }

            // 构建风险点实体
            RiskAssessmentShipReportHazardEntity hazardEntity = new RiskAssessmentShipReportHazardEntity();
            hazardEntity.setReportId(hazardInsertDTO.getReportId());
            hazardEntity.setStepId(hazardInsertDTO.getStepId());
            hazardEntity.setName(hazardInsertDTO.getName());
            // The English name is always a copy of the name, and updateHazardName keeps the same
            // rule.
            hazardEntity.setNameEn(hazardInsertDTO.getName()); // 英文名称使用中文名称
            // Tags rows added through this method; the step service uses the same "create" tag for
            // new steps.
            hazardEntity.setDataSource("create");// 来源

            // The insert must come before the indicators because it fills hazardEntity's generated
            // id, which each indicator stores as hazardId.
            this.baseMapper.insert(hazardEntity);

            //  根据船舶类型查询字典数据作为风险点指标
            List<Option<String>> dicDataList;
            // Putting the constant first lets a null vesselType fall through to the default branch
            // instead of throwing. Example: "1" reads ra_hazard_indicator_dry, "2" reads
            // ra_hazard_indicator_tanker, and null or "3" reads the dry list and logs a warning.
            if("1".equals(hazardInsertDTO.getVesselType())) {
                // 查询干散货船指标
                dicDataList = dictDataService.getDictDataList("ra_hazard_indicator_dry");
            } else if("2".equals(hazardInsertDTO.getVesselType())) {
                // 查询油船指标
                dicDataList = dictDataService.getDictDataList("ra_hazard_indicator_tanker");
            } else {
                // 默认使用干散货船指标
                dicDataList = dictDataService.getDictDataList("ra_hazard_indicator_dry");
                log.warn("【hsqe】【RiskAssessmentShipReportHazard】insertHazard 未知的船舶类型: {}，使用默认干散货船指标", hazardInsertDTO.getVesselType());
            }

            //  为风险点创建对应指标
            if(dicDataList != null && !dicDataList.isEmpty()) {
                // sort restarts at 1 for each hazard, so three dictionary options become
                // indicators with sort 1, 2 and 3, in dictionary order. Each option's label,
                // English label and value become the indicator's name, English name and code.
                Integer sort = 1;
                for (Option<String> option : dicDataList) {
                    RiskAssessmentShipReportIndicatorEntity indicatorEntity = new RiskAssessmentShipReportIndicatorEntity();
                    indicatorEntity.setReportId(hazardInsertDTO.getReportId()); // 使用报告ID

                    indicatorEntity.setHazardId(hazardEntity.getId());//风险点ID
                    indicatorEntity.setIndicatorName(option.getLabel()); // 中文名称
                    indicatorEntity.setIndicatorNameEn(option.getLabelEn()); // 英文名称
                    indicatorEntity.setIndicatorCode(option.getValue()); // 指标编码
                    indicatorEntity.setSort(sort++); // 排序
                    indicatorEntity.setIsDeleted(0);
                    indicatorEntity.setCreateBy(Long.valueOf(SecurityUtil.getUserId())); // 创建人
                    indicatorEntity.setCreateTime(LocalDateTime.now()); // 创建时间
                    // One insert per option; if one fails, the catch rolls back the hazard and
                    // every indicator inserted before it.
                    indicatorMapper.insert(indicatorEntity);
                }
                log.info("【hsqe】【RiskAssessmentShipReportHazard】insertHazard 成功为风险点创建 {} 个指标", dicDataList.size());
            } else {
                // With no options, the hazard is still kept and returned, with no indicators.
                log.warn("【hsqe】【RiskAssessmentShipReportHazard】insertHazard 未找到指标字典数据，船舶类型: {}", hazardInsertDTO.getVesselType());
            }

            log.info("【hsqe】【RiskAssessmentShipReportHazard】insertHazard 成功新增风险点，ID: {}, 报告ID: {}, 步骤ID: {}, 名称: {}", 
                    hazardEntity.getId(), hazardEntity.getReportId(), hazardEntity.getStepId(), hazardEntity.getName());

            return hazardEntity;

        } catch (Exception e) {
            log.error("【hsqe】【RiskAssessmentShipReportHazard】insertHazard 新增风险点异常：{} ", e);
            // The exception is swallowed, so rollbackFor alone would not fire. Marking the
            // transaction rollback-only undoes the inserts already made.
            TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
            return null;
        }
    }

    /**
     * 删除风险点（同时删除对应的指标数据）
     * @param hazardId 风险点ID
     * @return 是否删除成功
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public boolean deleteHazardWithIndicators(Long hazardId) {
        try {
            // 检验风险点存在性
            RiskAssessmentShipReportHazardEntity hazardEntity = this.baseMapper.selectById(hazardId);
            if (hazardEntity == null) {
                log.warn("【hsqe】【RiskAssessmentShipReportHazard】deleteHazardWithIndicators 风险点ID: {} 不存在", hazardId);
                // A missing hazard counts as deleted, so repeating the call returns true.
                return true; // 风险点不存在，认为删除成功
            }

            // 删除相关的指标数据
            LambdaQueryWrapper<RiskAssessmentShipReportIndicatorEntity> indicatorQuery = new LambdaQueryWrapper<>();
            indicatorQuery.eq(RiskAssessmentShipReportIndicatorEntity::getHazardId, hazardId);
            // Indicators are deleted first, matched by hazardId, so none are left pointing at a
            // removed hazard; their count is only logged.
            int indicatorCount = indicatorMapper.delete(indicatorQuery);

            // 删除风险点数据
            int hazardCount = this.baseMapper.deleteById(hazardId);

            log.info("【hsqe】【RiskAssessmentShipReportHazard】deleteHazardWithIndicators 成功删除风险点及关联指标，风险点ID: {}, 删除指标数: {}, 删除风险点结果: {}", hazardId, indicatorCount, hazardCount > 0);

            // true only when the hazard delete affected at least one row.
            return hazardCount > 0;

        } catch (Exception e) {
            log.error("【hsqe】【RiskAssessmentShipReportHazard】deleteHazardWithIndicators 删除风险点异常：{} ", e);
            // Same reason as in insertHazard: this undoes indicator deletes made before the
            // failure.
            TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
            return false;
        }
    }

    /**
     * 根据ID更新风险点名称
     * @param hazardDto 风险点新增DTO
     * @return 是否更新成功
     */
    @Override
    public boolean updateHazardName(RiskAssessmentShipReportHazardInsertDTO hazardDto) {
        // A null DTO or any database error is logged and reported as false.
        try {
            // 检验风险点存在性
            RiskAssessmentShipReportHazardEntity hazardEntity = this.baseMapper.selectById(hazardDto.getId());
            if (hazardEntity == null) {
                log.warn("【hsqe】【RiskAssessmentShipReportHazard】updateHazardName 风险点ID: {} 不存在", hazardDto.getId());
                return false;
            }

            // 更新风险点名称（中英文同步）
            hazardEntity.setName(hazardDto.getName());
            // The English name is overwritten with the new name, matching the rule in
            // insertHazard.
            hazardEntity.setNameEn(hazardDto.getName()); // 英文名称统一时使用中文名称

            // Writes back the entity just read, now carrying both new names.
            boolean success = this.updateById(hazardEntity);
            if (success) {
                log.info("【hsqe】【RiskAssessmentShipReportHazard】updateHazardName 成功更新风险点名称，风险点ID: {}, 名称: {}", hazardDto.getId(), hazardDto.getName());
            } else {
                log.error("【hsqe】【RiskAssessmentShipReportHazard】updateHazardName 更新风险点名称失败，风险点ID: {}", hazardDto.getId());
            }
            return success;

        } catch (Exception e) {
            log.error("【hsqe】【RiskAssessmentShipReportHazard】updateHazardName 更新风险点名称异常：{} ", e);
            return false;
        }
    }

    /**
     * 根据报告ID获取风险点列表
     * @param reportId 报告ID
     * @return 该报告下的风险点列表（排除已删除数据）
     */
    @Override
    public List<RiskAssessmentShipReportHazardEntity> getHazardListByReportId(Long reportId) {
        // Returns only rows of the given report with isDeleted = 0, with no explicit ordering.
        LambdaQueryWrapper<RiskAssessmentShipReportHazardEntity> queryWrapper = new LambdaQueryWrapper<>();
        queryWrapper.eq(RiskAssessmentShipReportHazardEntity::getReportId, reportId)
                .eq(RiskAssessmentShipReportHazardEntity::getIsDeleted, 0);

        return this.list(queryWrapper);
    }
}
