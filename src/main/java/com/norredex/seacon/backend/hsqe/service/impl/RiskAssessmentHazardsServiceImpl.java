/*
 * Stores and queries the hazard rows of a risk assessment, each tied to a base record by baseId,
 * where bases in turn belong to projects. Read methods convert the DTO to an entity and let
 * QueryWapperUtils build the filter from it. insert creates a draft base from the project when no
 * baseId is given, rejects a name already used under that base, and returns the base id. update
 * stores severity × likelihood products and then rewrites the base's max risk from every
 * non-deleted hazard under it, within the same transaction.
 */
package com.norredex.seacon.backend.hsqe.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.norredex.common.core.exception.BusinessException;
import com.norredex.seacon.backend.common.QueryWapperUtils;
import com.norredex.seacon.backend.hsqe.constants.RiskAssessmentConstant;
import com.norredex.seacon.backend.hsqe.dao.RiskAssessmentBaseMapper;
import com.norredex.seacon.backend.hsqe.dao.RiskAssessmentHazardsMapper;
import com.norredex.seacon.backend.hsqe.dao.RiskAssessmentProjectMapper;
import com.norredex.seacon.backend.hsqe.mapstruct.RiskAssessmentHazardsConverter;
import com.norredex.seacon.backend.hsqe.model.dto.RiskAssessmentHazardsDto;
import com.norredex.seacon.backend.hsqe.model.entity.RiskAssessmentBaseEntity;
import com.norredex.seacon.backend.hsqe.model.entity.RiskAssessmentHazardsEntity;
import com.norredex.seacon.backend.hsqe.model.entity.RiskAssessmentProjectEntity;
import com.norredex.seacon.backend.hsqe.service.RiskAssessmentHazardsService;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * (RiskAssessmentHazards)表服务实现类
 */
@Service
public class RiskAssessmentHazardsServiceImpl extends ServiceImpl<RiskAssessmentHazardsMapper, RiskAssessmentHazardsEntity> implements RiskAssessmentHazardsService {
    /**
     * The hazard mapper is used only for paging; list, getOne, save, updateById and count are the
     * inherited ServiceImpl helpers working on the same entity type.
     */
    @Autowired
    private RiskAssessmentHazardsMapper riskAssessmentHazardsMapper;
    /**
     * Maps hazard DTOs to entities before every query and write, so a DTO field that the converter
     * does not map never reaches the database.
     */
    @Autowired
    private RiskAssessmentHazardsConverter actionConverter;
    /**
     * Used to insert the draft base in insert and to read and rewrite the base's max risk in
     * update.
     */
    @Autowired
    private RiskAssessmentBaseMapper riskAssessmentBaseMapper;
    /**
     * Read only in insert, to copy the project's fields onto a newly created base.
     */
    @Autowired
    private RiskAssessmentProjectMapper riskAssessmentProjectMapper;

    /**
     * 分页查询-危害
     *
     * @param riskAssessmentHazardsDto 筛选条件
     * @return 查询结果
     */
    @Override
    public IPage<RiskAssessmentHazardsEntity> queryAllByPage(RiskAssessmentHazardsDto riskAssessmentHazardsDto) {

        // The page starts empty and gets its number and size from the DTO; selectPage returns it
        // with the matching records and paging totals filled in.
        IPage<RiskAssessmentHazardsEntity> riskAssessmentHazardsPage = new Page<>();

        riskAssessmentHazardsPage.setCurrent(riskAssessmentHazardsDto.getPageNum());
        riskAssessmentHazardsPage.setSize(riskAssessmentHazardsDto.getPageSize());

        // The DTO's filter values reach the query only through the converted entity, from which
        // QueryWapperUtils builds the wrapper.
        RiskAssessmentHazardsEntity entity = actionConverter.toEntity(riskAssessmentHazardsDto);
        QueryWrapper<RiskAssessmentHazardsEntity> riskAssessmentHazardsQueryWrapper = QueryWapperUtils.createQueryWapper(entity);
        riskAssessmentHazardsPage = riskAssessmentHazardsMapper.selectPage(riskAssessmentHazardsPage, riskAssessmentHazardsQueryWrapper);
        return riskAssessmentHazardsPage;
    }

    /**
     * 查询所有数据--危害
     *
     * @param riskAssessmentHazardsDto 条件
     * @return 数据列表
     */
    @Override
    public List<RiskAssessmentHazardsEntity> queryAll(RiskAssessmentHazardsDto riskAssessmentHazardsDto) {
        // Same filter path as the paged query, but every match is returned in one list.
        RiskAssessmentHazardsEntity entity = actionConverter.toEntity(riskAssessmentHazardsDto);
        return list(QueryWapperUtils.createQueryWapper(entity));
    }

    /**
     * 根据base表id获取Hazard list
     *
     * @param baseId base表id
     * @return list
     */
    @Override
    public List<RiskAssessmentHazardsEntity> listHazardByBaseId(Long baseId) {
        // Only rows with isDeleted 0 are returned, and an empty list when the base has none;
        // update relies on this to rescan the base.
        return list(
                new LambdaQueryWrapper<RiskAssessmentHazardsEntity>()
                        .eq(RiskAssessmentHazardsEntity::getBaseId, baseId)
                        .eq(RiskAssessmentHazardsEntity::getIsDeleted, 0)
        );

    }


    /**
     * 查询单个数据--危害
     *
     * @param riskAssessmentHazardsDto 条件
     * @return 单条数据
     */
    @Override
    public RiskAssessmentHazardsEntity queryOne(RiskAssessmentHazardsDto riskAssessmentHazardsDto) {
        // In MyBatis-Plus, getOne with only a wrapper throws when more than one row matches and
        // returns null when none does, so the filter must pin down a single hazard.
        RiskAssessmentHazardsEntity entity = actionConverter.toEntity(riskAssessmentHazardsDto);
        return getOne(QueryWapperUtils.createQueryWapper(entity));
    }

    /**
     * 保存单个--危害
     *
     * @param actionDto 条件
     * @return base表id
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Long insert(RiskAssessmentHazardsDto actionDto) throws BusinessException {
        // The draft base is inserted in this transaction, so if the duplicate-name check below
        // throws, the new base is rolled back along with everything else.
        if (actionDto.getBaseId() == null) {
            RiskAssessmentProjectEntity riskAssessmentProjectEntity = riskAssessmentProjectMapper.selectById(actionDto.getProjectId());
            // A hazard without a base starts a draft base of its project.
            RiskAssessmentBaseEntity actionEntity = new RiskAssessmentBaseEntity();
            // The new base copies the project's id, work type and both operation names;
            // MyBatis-Plus fills the generated id into actionEntity on insert, which is read back
            // below.
            actionEntity.setProjectId(riskAssessmentProjectEntity.getId());
            actionEntity.setWorkType(riskAssessmentProjectEntity.getWorkType());
            actionEntity.setOperationEnglish(riskAssessmentProjectEntity.getOperationEnglish());
            actionEntity.setOperationChinese(riskAssessmentProjectEntity.getOperationChinese());
            actionEntity.setStatus(RiskAssessmentConstant.STATUS_DRAFT);
            riskAssessmentBaseMapper.insert(actionEntity);
            // Writing the new id into the DTO makes both the name check and the saved hazard point
            // at the base just created.
            actionDto.setBaseId(actionEntity.getId());
        }
        // The duplicate check is scoped to one base and one name and, unlike listHazardByBaseId,
        // has no isDeleted condition, so a deleted row with the same name also counts.
        List<RiskAssessmentHazardsEntity> list = list(new LambdaQueryWrapper<RiskAssessmentHazardsEntity>(RiskAssessmentHazardsEntity.class).eq(RiskAssessmentHazardsEntity::getBaseId, actionDto.getBaseId()).eq(RiskAssessmentHazardsEntity::getName, actionDto.getName()));
        if (list.size() > 0) {
            throw new BusinessException("name already exist");
        }
        RiskAssessmentHazardsEntity entity = actionConverter.toEntity(actionDto);
        save(entity);
        // The base id, given or newly created, is returned so the caller can attach further
        // hazards to the same base.
        return actionDto.getBaseId();

    }

    /**
     * 修改单个--危害，保存的同时更新风险评估表的最高风险
     *
     * @param actionDto 条件
     * @return 是否成功
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public boolean update(RiskAssessmentHazardsDto actionDto) {
        // Each existing value is severity × likelihood; for example, severity 4 with likelihood 3
        // stores 12. They are set on the DTO before conversion so the saved entity carries the
        // products.
        actionDto.setExistingPersonal(actionDto.getSeverityPersonal() * actionDto.getLikelihood());
        actionDto.setExistingEnvironment(actionDto.getSeverityEnvironment() * actionDto.getLikelihood());
        actionDto.setExistingProperty(actionDto.getSeverityProperty() * actionDto.getLikelihood());
        actionDto.setExistingReputation(actionDto.getSeverityReputation() * actionDto.getLikelihood());
        RiskAssessmentHazardsEntity entity = actionConverter.toEntity(actionDto);
        // updateById returns false when no row was changed, and the base's max risk is then left
        // as it was.
        boolean update = updateById(entity);
        if (update) {
            // This hazard's values come from the DTO and again from the reread list, which already
            // sees the update in this transaction; the repeat does not affect a maximum.
            List<Integer> numberList = new ArrayList<>();
            numberList.add(actionDto.getExistingPersonal());
            numberList.add(actionDto.getExistingEnvironment());
            numberList.add(actionDto.getExistingProperty());
            numberList.add(actionDto.getExistingReputation());
            numberList.add(actionDto.getLikelihood());
            numberList.add(actionDto.getSeverityPersonal());
            numberList.add(actionDto.getSeverityEnvironment());
            numberList.add(actionDto.getSeverityProperty());
            numberList.add(actionDto.getSeverityReputation());
            for (RiskAssessmentHazardsEntity hazard : listHazardByBaseId(actionDto.getBaseId())) {
                numberList.add(hazard.getExistingPersonal());
                numberList.add(hazard.getExistingEnvironment());
                numberList.add(hazard.getExistingProperty());
                numberList.add(hazard.getExistingReputation());
                numberList.add(hazard.getLikelihood());
                numberList.add(hazard.getSeverityPersonal());
                numberList.add(hazard.getSeverityEnvironment());
                numberList.add(hazard.getSeverityProperty());
                numberList.add(hazard.getSeverityReputation());
            }
            // The result is the largest of the four products and the five raw scores of the
            // non-deleted hazards under the base, with nulls
            // skipped and 0 when all are null. For example, severities 2, 3, 1, 4 with likelihood
            // 3 give products 6, 9, 3, 12, so the result is 12.
            Integer maxValue = numberList.stream().filter(e -> e != null).max(Integer::compare).orElse(0);
            RiskAssessmentBaseEntity riskAssessmentBaseEntity = riskAssessmentBaseMapper.selectById(actionDto.getBaseId());
            // The base's max risk is overwritten with the highest value across its hazards. If no
            // base row exists for the id, this line
            // throws and the transaction rolls back.
            riskAssessmentBaseEntity.setMaxRisk(maxValue);
            // Only maxRisk was changed on the entity, but updateById writes back every non-null
            // field of the base as it was read.
            riskAssessmentBaseMapper.updateById(riskAssessmentBaseEntity);
        }
        return update;
    }

    /**
     * 获取是否有同名的危害
     *
     * @param actionEntity 需要保存危害
     */
    @Override
    public boolean sameNameCheck(RiskAssessmentHazardsDto actionEntity) {
        // With an id, this counts other rows that carry the name. Without an id, it counts
        // every row with the name across all bases, deleted ones included.
        long count = count(new LambdaQueryWrapper<RiskAssessmentHazardsEntity>()
                .ne(actionEntity.getId() != null, RiskAssessmentHazardsEntity::getId, actionEntity.getId())
                .eq(RiskAssessmentHazardsEntity::getName, actionEntity.getName()));
        // Any matching row, whether or not it is deleted, makes the name count as taken.
        if (count == 0) {
            return false;
        }
        return true;

    }
}
