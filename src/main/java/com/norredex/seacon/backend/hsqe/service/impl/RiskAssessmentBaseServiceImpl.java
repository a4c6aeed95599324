/*
 * Serves risk-assessment templates: paged and filtered lookups of template rows, single lookups
 * enriched with their hazards, inserts and updates guarded by a unique project number check, and a
 * detail view built from steps, hazards and indicators. The detail path loads one template's steps
 * and hazards, groups the hazards by step id, and turns each group into a step VO whose hazards
 * carry indicators read from the indicator table. Hazards without a positive step id are gathered
 * into one synthetic step. Their indicators are built from the hazard's own severity and
 * likelihood columns instead of being queried. The injected converter maps DTOs to entities, and
 * the inherited ServiceImpl supplies count, save, list, page, getOne and updateById.
 */
package com.norredex.seacon.backend.hsqe.service.impl;

import cn.hutool.core.lang.Assert;
import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.norredex.common.core.utils.StringUtil;
import com.norredex.seacon.backend.annotation.DataChangeLog;
import com.norredex.seacon.backend.common.QueryWapperUtils;
import com.norredex.seacon.backend.hsqe.constants.RiskAssessmentConstant;
import com.norredex.seacon.backend.hsqe.dao.RiskAssessmentBaseMapper;
import com.norredex.seacon.backend.hsqe.dao.RiskAssessmentHazardsMapper;
import com.norredex.seacon.backend.hsqe.dao.RiskAssessmentIndicatorMapper;
import com.norredex.seacon.backend.hsqe.dao.RiskAssessmentStepMapper;
import com.norredex.seacon.backend.hsqe.mapstruct.RiskAssessmentBaseConverter;
import com.norredex.seacon.backend.hsqe.model.dto.RiskAssessmentBaseDto;
import com.norredex.seacon.backend.hsqe.model.dto.RiskAssessmentIndicatorDto;
import com.norredex.seacon.backend.hsqe.model.entity.RiskAssessmentBaseEntity;
import com.norredex.seacon.backend.hsqe.model.entity.RiskAssessmentHazardsEntity;
import com.norredex.seacon.backend.hsqe.model.entity.RiskAssessmentIndicatorEntity;
import com.norredex.seacon.backend.hsqe.model.entity.RiskAssessmentStepEntity;
import com.norredex.seacon.backend.hsqe.model.query.RiskAssessmentBaseQuery;
import com.norredex.seacon.backend.hsqe.model.vo.RiskAssessmentBaseDetailVO;
import com.norredex.seacon.backend.hsqe.model.vo.RiskAssessmentBaseVo;
import com.norredex.seacon.backend.hsqe.service.RiskAssessmentBaseService;
import com.norredex.seacon.backend.system.exception.BusinessException;
import com.norredex.seacon.backend.system.service.UserService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Spring service bean; the inherited baseMapper is the RiskAssessmentBaseMapper behind count,
 * save, page and the custom getPage query.
 */
@Service
public class RiskAssessmentBaseServiceImpl extends ServiceImpl<RiskAssessmentBaseMapper, RiskAssessmentBaseEntity> implements RiskAssessmentBaseService {

    private static final Logger log = LoggerFactory.getLogger(RiskAssessmentBaseServiceImpl.class);
    /**
     * Converts DTOs to entities before querying, inserting or updating.
     */
    @Autowired
    private RiskAssessmentBaseConverter baseConverter;

    /**
     * Supplies the current user's vessel type value used by queryAllByPage.
     */
    @Autowired
    private UserService userService;

    /**
     * Reads hazards by template id for queryOne and getBaseDetailNew.
     */
    @Autowired
    private RiskAssessmentHazardsMapper riskAssessmentHazardsMapper;

    @Autowired
    private RiskAssessmentBaseMapper riskAssessmentBaseMapper;

    /**
     * Reads a template's steps for getBaseDetailNew.
     */
    @Autowired
    private RiskAssessmentStepMapper riskAssessmentStepMapper;

    /**
     * Reads each hazard's indicators inside buildHazardVO.
     */
    @Autowired
    private RiskAssessmentIndicatorMapper riskAssessmentIndicatorMapper;

    /**
     * 方法：查询通用模版
     *
     * @param queryParams
     * @return
     */
    @Override
    public IPage<RiskAssessmentBaseVo> getPage(RiskAssessmentBaseQuery queryParams) {
        // A null query yields null rather than an empty page, so callers must handle both
        // outcomes.
        if (queryParams == null) {
            return null;
        }
        //分页
        int pageNum = queryParams.getPageNum();
        // MyBatis-Plus counts pages from 1, so page 1 is the first page; the Page object carries
        // the page number and size into the mapper's own getPage query, which fills in the records
        // and the total.
        int pageSize = queryParams.getPageSize();
        // 分页对象
        Page<RiskAssessmentBaseVo> page = new Page<>(pageNum, pageSize);
        // 查询 page 分页数据
        queryParams.setStatus(queryParams.getStatus());

        //分页数据
        return baseMapper.getPage(page, queryParams);

    }

    /**
     * Pages published, not-deleted templates for the current user's vessel type, optionally
     * narrowed by operation text, project and department, in ascending project number order.
     */
    @Override
    public IPage<RiskAssessmentBaseEntity> queryAllByPage(RiskAssessmentBaseDto riskAssessmentBaseDto) throws BusinessException {
        //获取登录人 货船 or 油船
        String cargoOrTankByUserId = userService.cargoOrTankByUserId();
        // The operation filter is wrapped in and(...) so its two LIKE conditions combine as
        // (chinese LIKE x OR english LIKE x) and don't mix with the AND filters that follow; when
        // operation is blank the whole group is skipped. Example: operation "Moor" matches a row
        // whose English operation contains "Moor" even if the Chinese one doesn't.
        LambdaQueryWrapper<RiskAssessmentBaseEntity> lambdaQueryWrapper = new LambdaQueryWrapper<>();
        //动态构建查询条件 operation 英文 中文
        lambdaQueryWrapper.and(StrUtil.isNotBlank(riskAssessmentBaseDto.getOperation()), e -> e.like(StrUtil.isNotBlank(riskAssessmentBaseDto.getOperation()), RiskAssessmentBaseEntity::getOperationChinese, riskAssessmentBaseDto.getOperation()).or().like(StrUtil.isNotBlank(riskAssessmentBaseDto.getOperation()), RiskAssessmentBaseEntity::getOperationEnglish, riskAssessmentBaseDto.getOperation()));
        // The vessel type string from userService is parsed as an integer; a null or non-numeric
        // value makes Integer.parseInt throw NumberFormatException before any query runs.
        lambdaQueryWrapper.eq(RiskAssessmentBaseEntity::getVesselType, Integer.parseInt(cargoOrTankByUserId));
        // The project and department filters apply only when non-null; otherwise every project or
        // department passes.
        lambdaQueryWrapper.eq(riskAssessmentBaseDto.getProjectId() != null, RiskAssessmentBaseEntity::getProjectId, riskAssessmentBaseDto.getProjectId());
        lambdaQueryWrapper.eq(riskAssessmentBaseDto.getDept() != null, RiskAssessmentBaseEntity::getDept, riskAssessmentBaseDto.getDept());
        // The status and deletion flags are fixed, so drafts and deleted templates never appear
        // here, whatever the DTO holds.
        lambdaQueryWrapper.eq(RiskAssessmentBaseEntity::getStatus, RiskAssessmentConstant.STATUS_PUBLISHED);
        lambdaQueryWrapper.eq(RiskAssessmentBaseEntity::getIsDeleted, RiskAssessmentConstant.IS_NOT_DELETE);
        lambdaQueryWrapper.orderByAsc(RiskAssessmentBaseEntity::getProjectNo);

        //分页
        return page(new Page<>(riskAssessmentBaseDto.getPageNum(), riskAssessmentBaseDto.getPageSize()), lambdaQueryWrapper);
    }

    /**
     * 方法：查询
     *
     * @param riskAssessmentBaseDto
     * @return
     */
    @Override
    public List<RiskAssessmentBaseEntity> queryAll(RiskAssessmentBaseDto riskAssessmentBaseDto) {
        // The DTO is converted to an entity and handed to QueryWapperUtils to build the
        // conditions; the result is the full, unpaged list.
        RiskAssessmentBaseEntity riskAssessmentBaseEntity = baseConverter.toEntity(riskAssessmentBaseDto);
        return this.list(QueryWapperUtils.createQueryWapper(riskAssessmentBaseEntity));
    }

    /**
     * 方法：查询
     *
     * @param riskAssessmentBaseDto
     * @return
     */
    @Override
    public RiskAssessmentBaseEntity queryOne(RiskAssessmentBaseDto riskAssessmentBaseDto) {
        RiskAssessmentBaseEntity riskAssessmentBaseEntity = baseConverter.toEntity(riskAssessmentBaseDto);
        // With no matching template, null is returned and no hazard query runs.
        RiskAssessmentBaseEntity one = this.getOne(QueryWapperUtils.createQueryWapper(riskAssessmentBaseEntity));
        if (one == null) {
            return null;
        }
        //获取风险点数据
        List<RiskAssessmentHazardsEntity> riskAssessmentHazardsEntities = riskAssessmentHazardsMapper.selectList(new LambdaQueryWrapper<RiskAssessmentHazardsEntity>(RiskAssessmentHazardsEntity.class)
                .eq(RiskAssessmentHazardsEntity::getBaseId, one.getId()));
        // Hazards are fetched by base id only, with no deletion filter, so unlike getBaseDetailNew
        // this includes hazards flagged as deleted.
        one.setRiskAssessmentHazardsEntityList(riskAssessmentHazardsEntities);
        return one;
    }

    /**
     * 方法：新增
     *
     * @param riskAssessmentBaseDto
     * @return
     */
    @Override
    public Long insert(RiskAssessmentBaseDto riskAssessmentBaseDto) {
        // Project numbers must be unique across all rows, including soft-deleted ones, because the
        // count has no deletion filter.
        long count = this.count(new LambdaQueryWrapper<RiskAssessmentBaseEntity>()
                .eq(RiskAssessmentBaseEntity::getProjectNo, riskAssessmentBaseDto.getProjectNo()));

        // When a duplicate exists, Hutool's Assert.isTrue throws IllegalArgumentException with
        // this message, so nothing is saved.
        Assert.isTrue(count == 0, "Risk Assessment No has already exist");
        RiskAssessmentBaseEntity entity = baseConverter.toEntity(riskAssessmentBaseDto);
        this.save(entity);
        // After save, the entity carries its database id, which is returned to the caller.
        return entity.getId();
    }

    /**
     * 方法：更新
     *
     * @param riskAssessmentBaseDto
     * @return
     */
    @Override
    @DataChangeLog(businessType = "RiskAssessmentBase", tableName = "hsqe_risk_assessment_base", methodType = "update", description = "更新风险评估通用模版", descriptionEnglish = "Update RiskAssessmentBase")
    public boolean update(RiskAssessmentBaseDto riskAssessmentBaseDto) {

        // The uniqueness check excludes the row being updated, so keeping its own project number
        // passes while taking another row's number fails. Example: updating id 7 with number RA-01
        // fails only if some row other than 7 already has RA-01.
        long count = this.count(new LambdaQueryWrapper<RiskAssessmentBaseEntity>()
                .ne(RiskAssessmentBaseEntity::getId, riskAssessmentBaseDto.getId())
                .eq(RiskAssessmentBaseEntity::getProjectNo, riskAssessmentBaseDto.getProjectNo()));
        Assert.isTrue(count == 0, "Risk Assessment No has already exist");

        RiskAssessmentBaseEntity entity = baseConverter.toEntity(riskAssessmentBaseDto);
        // Returns updateById's result, which is false when no row with the DTO's id was changed.
        return this.updateById(entity);
    }

    /**
     * 方法：根据模板ID获取风险评估通用数据
     *
     * @param baseId
     * @return
     */
    @Override
    public RiskAssessmentBaseDetailVO getBaseDetailNew(Long baseId, String vesselType) {
        // Any exception while building the detail is logged and answered with a fresh VO on which
        // this method sets no step list, so failures reach callers as a result rather than as an
        // exception.
        try {

            // Steps come back in ascending sort order, which fixes the order of the real steps in
            // the result; steps whose isDeleted is not 0 are excluded, and so are such hazards.
            RiskAssessmentBaseDetailVO detailDTO = new RiskAssessmentBaseDetailVO();

            // 1. 检查新模型数据
            List<RiskAssessmentStepEntity> stepEntityList = riskAssessmentStepMapper.selectList(
                    new LambdaQueryWrapper<RiskAssessmentStepEntity>()
                            .eq(RiskAssessmentStepEntity::getBaseId, baseId)
                            .eq(RiskAssessmentStepEntity::getIsDeleted, 0)
                            .orderByAsc(RiskAssessmentStepEntity::getSort)
            );

            // 获取所有风险点
            List<RiskAssessmentHazardsEntity> hazardsEntityList = riskAssessmentHazardsMapper.selectList(
                    new LambdaQueryWrapper<RiskAssessmentHazardsEntity>()
                            .eq(RiskAssessmentHazardsEntity::getBaseId, baseId)
                            .eq(RiskAssessmentHazardsEntity::getIsDeleted, 0)
            );

            // 如果没有风险点数据
            if (CollectionUtils.isEmpty(hazardsEntityList)) {
                // Without hazards the step list is empty even if steps exist, since a step is
                // emitted only when it owns hazards.
                log.info("【hsqe】【RiskAssessmentBase】getBaseDetailNew 模板ID: {} 没有风险点数据", baseId);
                detailDTO.setStepList(new ArrayList<>());
                return detailDTO;
            }

            // 2. 分离有步骤ID和无步骤ID的风险点
            Map<Long, List<RiskAssessmentHazardsEntity>> stepHazardsMap = new HashMap<>();
            List<RiskAssessmentHazardsEntity> noStepHazardsList = new ArrayList<>();

            for (RiskAssessmentHazardsEntity hazardEntity : hazardsEntityList) {
                Long stepId = hazardEntity.getStepId();
                // A null, zero or negative step id marks a hazard not bound to any step, and it
                // goes to the default step below. Example: hazards with step ids 5, null and 0
                // give the map {5:[h1]} and the no-step list [h2, h3].
                if (stepId != null && stepId > 0) {
                    stepHazardsMap.computeIfAbsent(stepId, k -> new ArrayList<>()).add(hazardEntity);
                } else {
                    // 没有步骤ID的风险点
                    noStepHazardsList.add(hazardEntity);
                }
            }

            List<RiskAssessmentBaseDetailVO.BaseStepVO> stepVOList = new ArrayList<>();

            // Real steps are emitted only when both collections have entries; each step's hazards
            // keep the order the hazard query returned.
            if (CollectionUtils.isNotEmpty(stepEntityList) && !stepHazardsMap.isEmpty()) {
                for (RiskAssessmentStepEntity stepEntity : stepEntityList) {
                    // Steps without hazards are skipped, and hazards whose step id matches none of
                    // the loaded steps end up in no step at all.
                    List<RiskAssessmentHazardsEntity> stepHazards = stepHazardsMap.get(stepEntity.getId());
                    if (CollectionUtils.isNotEmpty(stepHazards)) {
                        RiskAssessmentBaseDetailVO.BaseStepVO stepVO = buildStepVO(stepEntity, stepHazards);
                        stepVOList.add(stepVO);
                    }
                }
            }
            // 4. 如果还有 没有步骤ID的风险点（历史数据），创建默认步骤
            if (!noStepHazardsList.isEmpty()) {
                // The default step is appended after all real steps even though its sort is 1, so
                // list position and sort value can disagree.
                RiskAssessmentBaseDetailVO.BaseStepVO defaultStepVO = new RiskAssessmentBaseDetailVO.BaseStepVO();
                // 默认步骤ID为0，用以区分默认步骤和mysql自增的stepId
                defaultStepVO.setTemplateStepId(0L);
                // The default step's names and sort are fixed, so every template with unbound
                // hazards shows them under the same step name.
                defaultStepVO.setStepNameCn("步骤1");
                defaultStepVO.setStepNameEn("Step 1");
                defaultStepVO.setSort(1);
                defaultStepVO.setItemType("step");

                List<RiskAssessmentBaseDetailVO.BaseHazardVO> hazardVOList = new ArrayList<>();

                    for (RiskAssessmentHazardsEntity hazardEntity : noStepHazardsList) {
                        // These hazards get indicators built from their own columns, shaped by
                        // vesselType, instead of rows from the indicator table.
                        RiskAssessmentBaseDetailVO.BaseHazardVO hazardVO = buildHazardVOForLegacyData(hazardEntity,vesselType);
                        hazardVOList.add(hazardVO);
                    }
                defaultStepVO.setHazardList(hazardVOList);
                stepVOList.add(defaultStepVO);
                log.info("【hsqe】【RiskAssessmentBase】getBaseDetailNew 模板包含 {} 个老数据无步骤风险点，已转换为指标列表并放入默认步骤", noStepHazardsList.size());
            }
            detailDTO.setStepList(stepVOList);
            return detailDTO;
        } catch (Exception exception) {
            log.error("【hsqe】【RiskAssessmentBase】getBaseDetailNew 查询模板详情异常：{} ", exception);
            return new RiskAssessmentBaseDetailVO();
        }
    }

    /**
     * 构建步骤VO
     */
    private RiskAssessmentBaseDetailVO.BaseStepVO buildStepVO(RiskAssessmentStepEntity stepEntity, List<RiskAssessmentHazardsEntity> hazards) {
        // Copies the step's id, names and sort into the VO and maps each hazard through
        // buildHazardVO, so one indicator query runs per hazard.
        RiskAssessmentBaseDetailVO.BaseStepVO stepVO = new RiskAssessmentBaseDetailVO.BaseStepVO();
        stepVO.setTemplateStepId(stepEntity.getId());
        stepVO.setStepNameCn(stepEntity.getStepNameCn());
        stepVO.setStepNameEn(stepEntity.getStepNameEn());
        stepVO.setSort(stepEntity.getSort());
        stepVO.setItemType("step");

        // 构建风险点列表
        List<RiskAssessmentBaseDetailVO.BaseHazardVO> hazardVOList = new ArrayList<>();
        for (RiskAssessmentHazardsEntity hazardEntity : hazards) {
            RiskAssessmentBaseDetailVO.BaseHazardVO hazardVO = buildHazardVO(hazardEntity);
            hazardVOList.add(hazardVO);
        }
        stepVO.setHazardList(hazardVOList);
        return stepVO;
    }

    /**
     * 构建风险点VO
     */
    private RiskAssessmentBaseDetailVO.BaseHazardVO buildHazardVO(RiskAssessmentHazardsEntity hazardEntity) {
        RiskAssessmentBaseDetailVO.BaseHazardVO hazardVO = new RiskAssessmentBaseDetailVO.BaseHazardVO();
        hazardVO.setTemplateHazardId(hazardEntity.getId());
        hazardVO.setName(hazardEntity.getName());
        // When nameEn is empty, name is used in its place.
        hazardVO.setNameEn(StringUtil.isNotEmpty(hazardEntity.getNameEn()) ? hazardEntity.getNameEn() : hazardEntity.getName());
        hazardVO.setEvent(hazardEntity.getEvent());
        hazardVO.setRisk(hazardEntity.getRisk());
        hazardVO.setItemType("hazard");
        // 设置风险等级字段
        hazardVO.setMaxRisk(hazardEntity.getMaxRisk());

        // 获取风险点的指标列表
        List<RiskAssessmentIndicatorEntity> indicatorEntityList = riskAssessmentIndicatorMapper.selectList(
                new LambdaQueryWrapper<RiskAssessmentIndicatorEntity>()
                        .eq(RiskAssessmentIndicatorEntity::getHazardId, hazardEntity.getId())
                        .eq(RiskAssessmentIndicatorEntity::getIsDeleted, 0)
                        .orderByAsc(RiskAssessmentIndicatorEntity::getSort)
        );
        // Indicators are read per hazard, without deleted ones and in ascending sort; when none
        // exist, the indicator list is left unset rather than set to an empty list.
        if (CollectionUtils.isNotEmpty(indicatorEntityList)) {
            // 构建指标DTO列表
            List<RiskAssessmentIndicatorDto> indicatorDTOList = new ArrayList<>();
            for (RiskAssessmentIndicatorEntity indicatorEntity : indicatorEntityList) {
                // Fields are copied one by one; any indicator field not listed here stays unset in
                // the DTO.
                RiskAssessmentIndicatorDto indicatorDTO = new RiskAssessmentIndicatorDto();
                indicatorDTO.setId(indicatorEntity.getId());
                indicatorDTO.setHazardId(indicatorEntity.getHazardId());
                indicatorDTO.setIndicatorName(indicatorEntity.getIndicatorName());
                indicatorDTO.setIndicatorNameEn(indicatorEntity.getIndicatorNameEn());
                indicatorDTO.setIndicatorCode(indicatorEntity.getIndicatorCode());
                indicatorDTO.setInitialSeverity(indicatorEntity.getInitialSeverity());
                indicatorDTO.setInitialLikelihood(indicatorEntity.getInitialLikelihood());
                indicatorDTO.setInitialValue(indicatorEntity.getInitialValue());
                indicatorDTO.setConsequence(indicatorEntity.getConsequence());
                indicatorDTO.setSuggestControlMeasure(indicatorEntity.getSuggestControlMeasure());
                indicatorDTO.setSort(indicatorEntity.getSort());
                indicatorDTOList.add(indicatorDTO);
            }
            hazardVO.setIndicatorList(indicatorDTOList);
        }
        return hazardVO;
    }


    /**
     * Builds a hazard VO for a hazard without a step, copying its per-category severity,
     * likelihood and existing-value columns and also expressing them as indicator DTOs that
     * new-model readers can use. The built indicators have no id, all share the hazard's
     * likelihood, and take their consequence from event and their suggested measure from risk.
     * Example: for vesselType "1" the list holds person, environment and property with sort 1 to
     * 3; for "2", reputation follows with sort 4.
     */
    private RiskAssessmentBaseDetailVO.BaseHazardVO buildHazardVOForLegacyData(RiskAssessmentHazardsEntity hazardEntity, String vesselType) {
        RiskAssessmentBaseDetailVO.BaseHazardVO hazardVO = new RiskAssessmentBaseDetailVO.BaseHazardVO();
        hazardVO.setTemplateHazardId(hazardEntity.getId());
        hazardVO.setName(hazardEntity.getName());
        hazardVO.setNameEn(StringUtil.isNotEmpty(hazardEntity.getNameEn()) ? hazardEntity.getNameEn() : hazardEntity.getName());
        hazardVO.setEvent(hazardEntity.getEvent());
        hazardVO.setRisk(hazardEntity.getRisk());
        hazardVO.setItemType("hazard");
         // 设置风险等级字段
        hazardVO.setMaxRisk(hazardEntity.getMaxRisk());

        // 保持原有的风险评估字段（用于旧模型兼容）
        hazardVO.setSeverityPersonal(hazardEntity.getSeverityPersonal());
        hazardVO.setSeverityEnvironment(hazardEntity.getSeverityEnvironment());
        hazardVO.setSeverityProperty(hazardEntity.getSeverityProperty());
        hazardVO.setSeverityReputation(hazardEntity.getSeverityReputation());
        hazardVO.setLikelihood(hazardEntity.getLikelihood());
        hazardVO.setExistingPersonal(hazardEntity.getExistingPersonal());
        hazardVO.setExistingEnvironment(hazardEntity.getExistingEnvironment());
        hazardVO.setExistingProperty(hazardEntity.getExistingProperty());
        hazardVO.setExistingReputation(hazardEntity.getExistingReputation());

        // 同时构建指标DTO列表（用于新模型兼容）
        List<RiskAssessmentIndicatorDto> indicatorDTOList = new ArrayList<>();

        // 人员指标
        RiskAssessmentIndicatorDto personalIndicator = new RiskAssessmentIndicatorDto();
        // Each built indicator pairs one severity column with its matching existing-value column;
        // the codes person, environment, property and reputation are fixed strings.
        personalIndicator.setIndicatorCode("person");
        personalIndicator.setIndicatorName("人员");
        personalIndicator.setIndicatorNameEn("Person");
        personalIndicator.setHazardId(hazardEntity.getId());
        personalIndicator.setInitialSeverity(hazardEntity.getSeverityPersonal());
        personalIndicator.setInitialLikelihood(hazardEntity.getLikelihood());
        personalIndicator.setInitialValue(hazardEntity.getExistingPersonal());
        personalIndicator.setConsequence(hazardEntity.getEvent());
        personalIndicator.setSuggestControlMeasure(hazardEntity.getRisk());
        personalIndicator.setSort(1);
        indicatorDTOList.add(personalIndicator);

        // 环境指标
        RiskAssessmentIndicatorDto environmentIndicator = new RiskAssessmentIndicatorDto();
        environmentIndicator.setIndicatorCode("environment");
        environmentIndicator.setIndicatorName("环境");
        environmentIndicator.setIndicatorNameEn("Environment");
        environmentIndicator.setHazardId(hazardEntity.getId());
        environmentIndicator.setInitialSeverity(hazardEntity.getSeverityEnvironment());
        environmentIndicator.setInitialLikelihood(hazardEntity.getLikelihood());
        environmentIndicator.setInitialValue(hazardEntity.getExistingEnvironment());
        environmentIndicator.setConsequence(hazardEntity.getEvent());
        environmentIndicator.setSuggestControlMeasure(hazardEntity.getRisk());
        environmentIndicator.setSort(2);
        indicatorDTOList.add(environmentIndicator);

        // 财产指标
        RiskAssessmentIndicatorDto propertyIndicator = new RiskAssessmentIndicatorDto();
        propertyIndicator.setIndicatorCode("property");
        propertyIndicator.setIndicatorName("财产");
        propertyIndicator.setIndicatorNameEn("Property");
        propertyIndicator.setHazardId(hazardEntity.getId());
        propertyIndicator.setInitialSeverity(hazardEntity.getSeverityProperty());
        propertyIndicator.setInitialLikelihood(hazardEntity.getLikelihood());
        propertyIndicator.setInitialValue(hazardEntity.getExistingProperty());
        propertyIndicator.setConsequence(hazardEntity.getEvent());
        propertyIndicator.setSuggestControlMeasure(hazardEntity.getRisk());
        propertyIndicator.setSort(3);
        indicatorDTOList.add(propertyIndicator);

        // 名誉指标（根据vesselType判断是否添加）
        if ("2".equals(vesselType)) {
            // Only the exact string "2" adds the reputation indicator; null or any other
            // vesselType leaves three indicators, though the reputation columns are still copied
            // onto the VO above.
            RiskAssessmentIndicatorDto reputationIndicator = new RiskAssessmentIndicatorDto();
            reputationIndicator.setIndicatorCode("reputation");
            reputationIndicator.setIndicatorName("名誉");
            reputationIndicator.setIndicatorNameEn("Reputation");
            reputationIndicator.setHazardId(hazardEntity.getId());
            reputationIndicator.setInitialSeverity(hazardEntity.getSeverityReputation());
            reputationIndicator.setInitialLikelihood(hazardEntity.getLikelihood());
            reputationIndicator.setInitialValue(hazardEntity.getExistingReputation());
            reputationIndicator.setConsequence(hazardEntity.getEvent());
            reputationIndicator.setSuggestControlMeasure(hazardEntity.getRisk());
            reputationIndicator.setSort(4);
            indicatorDTOList.add(reputationIndicator);
        }

        // Unlike buildHazardVO, this method always sets the indicator list, with three or four
        // entries.
        hazardVO.setIndicatorList(indicatorDTOList);
        return hazardVO;
    }
}
