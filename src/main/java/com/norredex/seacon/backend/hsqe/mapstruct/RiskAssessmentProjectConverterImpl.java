/*
 * Converts risk assessment project records between entity, DTO and VO by copying fields one to
 * one. Each conversion has a list form that runs every element through the single-object method. A
 * null input gives null, and every other call builds a new target. The creator, updater,
 * timestamps and deletion flag are copied without conversion in each direction. Only the VO
 * receives type and deptType, so those two values do not pass through the DTO into a rebuilt
 * entity.
 */
package com.norredex.seacon.backend.hsqe.mapstruct;

import com.norredex.seacon.backend.hsqe.model.dto.RiskAssessmentProjectDto;
import com.norredex.seacon.backend.hsqe.model.entity.RiskAssessmentProjectEntity;
import com.norredex.seacon.backend.hsqe.model.vo.RiskAssessmentProjectVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

/**
 * <p>
 * 风险评估项目管理表 对象转换器
 * </p>
 *
 */
@Component
public class RiskAssessmentProjectConverterImpl implements RiskAssessmentProjectConverter {

    /**
     * Copies the id, project number, work type, both operation names and the audit fields into a
     * new DTO. type and deptType are not among them.
     */
    @Override
    public RiskAssessmentProjectDto toDTO(RiskAssessmentProjectEntity riskAssessmentProjectEntity) {
        if (riskAssessmentProjectEntity == null) {
            return null;
        }

        RiskAssessmentProjectDto riskAssessmentProjectDto = new RiskAssessmentProjectDto();

        riskAssessmentProjectDto.setId(riskAssessmentProjectEntity.getId());
        riskAssessmentProjectDto.setProjectNo(riskAssessmentProjectEntity.getProjectNo());
        riskAssessmentProjectDto.setWorkType(riskAssessmentProjectEntity.getWorkType());
        riskAssessmentProjectDto.setOperationEnglish(riskAssessmentProjectEntity.getOperationEnglish());
        riskAssessmentProjectDto.setOperationChinese(riskAssessmentProjectEntity.getOperationChinese());

        riskAssessmentProjectDto.setCreateBy(riskAssessmentProjectEntity.getCreateBy());
        riskAssessmentProjectDto.setCreateTime(riskAssessmentProjectEntity.getCreateTime());
        riskAssessmentProjectDto.setUpdateBy(riskAssessmentProjectEntity.getUpdateBy());
        riskAssessmentProjectDto.setIsDeleted(riskAssessmentProjectEntity.getIsDeleted());
        riskAssessmentProjectDto.setUpdateTime(riskAssessmentProjectEntity.getUpdateTime());

        return riskAssessmentProjectDto;
    }

    /**
     * Maps each entity through toDTO in order into a list presized to the input. A null list
     * returns null, an empty list returns an empty list and a null element becomes a null entry.
     */
    @Override
    public List<RiskAssessmentProjectDto> toDTO(List<RiskAssessmentProjectEntity> list) {
        if (list == null) {
            return null;
        }

        List<RiskAssessmentProjectDto> list1 = new ArrayList<RiskAssessmentProjectDto>(list.size());
        for (RiskAssessmentProjectEntity riskAssessmentProjectEntity : list) {
            list1.add(toDTO(riskAssessmentProjectEntity));
        }

        return list1;
    }

    /**
     * Builds the VO with the same fields as the DTO plus type and deptType.
     */
    @Override
    public RiskAssessmentProjectVo toVO(RiskAssessmentProjectEntity riskAssessmentProjectEntity) {
        if (riskAssessmentProjectEntity == null) {
            return null;
        }

        RiskAssessmentProjectVo riskAssessmentProjectVo = new RiskAssessmentProjectVo();

        riskAssessmentProjectVo.setId(riskAssessmentProjectEntity.getId());
        riskAssessmentProjectVo.setType(riskAssessmentProjectEntity.getType());
        riskAssessmentProjectVo.setDeptType(riskAssessmentProjectEntity.getDeptType());
        riskAssessmentProjectVo.setProjectNo(riskAssessmentProjectEntity.getProjectNo());
        riskAssessmentProjectVo.setOperationEnglish(riskAssessmentProjectEntity.getOperationEnglish());
        riskAssessmentProjectVo.setOperationChinese(riskAssessmentProjectEntity.getOperationChinese());
        riskAssessmentProjectVo.setWorkType(riskAssessmentProjectEntity.getWorkType());

        riskAssessmentProjectVo.setCreateBy(riskAssessmentProjectEntity.getCreateBy());
        riskAssessmentProjectVo.setCreateTime(riskAssessmentProjectEntity.getCreateTime());
        riskAssessmentProjectVo.setUpdateBy(riskAssessmentProjectEntity.getUpdateBy());
        riskAssessmentProjectVo.setIsDeleted(riskAssessmentProjectEntity.getIsDeleted());
        riskAssessmentProjectVo.setUpdateTime(riskAssessmentProjectEntity.getUpdateTime());

        return riskAssessmentProjectVo;
    }

    /**
     * List form of toVO, with the same null, empty and order behaviour as the DTO list method.
     */
    @Override
    public List<RiskAssessmentProjectVo> toVO(List<RiskAssessmentProjectEntity> list) {
        if (list == null) {
            return null;
        }

        List<RiskAssessmentProjectVo> list1 = new ArrayList<RiskAssessmentProjectVo>(list.size());
        for (RiskAssessmentProjectEntity riskAssessmentProjectEntity : list) {
            list1.add(toVO(riskAssessmentProjectEntity));
        }

        return list1;
    }

    /**
     * Reverses toDTO over the same set of fields. type and deptType have no source in the DTO, so
     * the new entity keeps whatever its constructor gives them. For example, an entity that has a
     * type and goes entity to DTO to entity comes back without that type value.
     */
    @Override
    public RiskAssessmentProjectEntity toEntity(RiskAssessmentProjectDto riskAssessmentProjectDto) {
        if (riskAssessmentProjectDto == null) {
            return null;
        }

        RiskAssessmentProjectEntity riskAssessmentProjectEntity = new RiskAssessmentProjectEntity();

        riskAssessmentProjectEntity.setId(riskAssessmentProjectDto.getId());
        riskAssessmentProjectEntity.setProjectNo(riskAssessmentProjectDto.getProjectNo());
        riskAssessmentProjectEntity.setWorkType(riskAssessmentProjectDto.getWorkType());
        riskAssessmentProjectEntity.setOperationEnglish(riskAssessmentProjectDto.getOperationEnglish());
        riskAssessmentProjectEntity.setOperationChinese(riskAssessmentProjectDto.getOperationChinese());

        riskAssessmentProjectEntity.setCreateBy(riskAssessmentProjectDto.getCreateBy());
        riskAssessmentProjectEntity.setCreateTime(riskAssessmentProjectDto.getCreateTime());
        riskAssessmentProjectEntity.setUpdateBy(riskAssessmentProjectDto.getUpdateBy());
        riskAssessmentProjectEntity.setIsDeleted(riskAssessmentProjectDto.getIsDeleted());
        riskAssessmentProjectEntity.setUpdateTime(riskAssessmentProjectDto.getUpdateTime());

        return riskAssessmentProjectEntity;
    }

    /**
     * Calls toEntity on each DTO in order. A null list gives null and null entries stay null.
     */
    @Override
    public List<RiskAssessmentProjectEntity> toEntity(List<RiskAssessmentProjectDto> list) {
        if (list == null) {
            return null;
        }

        List<RiskAssessmentProjectEntity> list1 = new ArrayList<RiskAssessmentProjectEntity>(list.size());
        for (RiskAssessmentProjectDto riskAssessmentProjectDto : list) {
            list1.add(toEntity(riskAssessmentProjectDto));
        }

        return list1;
    }
}
