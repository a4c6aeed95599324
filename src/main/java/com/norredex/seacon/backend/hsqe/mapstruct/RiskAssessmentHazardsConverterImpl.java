/*
 * Converts hazard rows of a risk assessment between entity, DTO and VO. Each type has a list form
 * that maps every element through the single-object method in order. Every method returns null for
 * a null input and otherwise creates a new target. The creator and updater ids are text on the
 * entity but numbers on the DTO and VO, so they are converted with Long.parseLong in one direction
 * and String.valueOf in the other. The other fields, such as the severity, existing and likelihood
 * values, are copied as they are. Spring registers the class as a bean through @Component.
 */
package com.norredex.seacon.backend.hsqe.mapstruct;

import com.norredex.seacon.backend.hsqe.model.dto.RiskAssessmentHazardsDto;
import com.norredex.seacon.backend.hsqe.model.entity.RiskAssessmentHazardsEntity;
import com.norredex.seacon.backend.hsqe.model.vo.RiskAssessmentHazardsVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

/**
 * <p>
 * 风险识别因子表 对象转换器
 * </p>
 */
@Component
public class RiskAssessmentHazardsConverterImpl implements RiskAssessmentHazardsConverter {

    /**
     * Copies the entity into a new DTO, including projectId, writeAllFlag and the paging values.
     * createTime is not copied, so the DTO's creation time stays as the new object holds it.
     */
    @Override
    public RiskAssessmentHazardsDto toDTO(RiskAssessmentHazardsEntity riskAssessmentHazardsEntity) {
        if (riskAssessmentHazardsEntity == null) {
            return null;
        }

        RiskAssessmentHazardsDto riskAssessmentHazardsDto = new RiskAssessmentHazardsDto();

        riskAssessmentHazardsDto.setId(riskAssessmentHazardsEntity.getId());
        riskAssessmentHazardsDto.setProjectId(riskAssessmentHazardsEntity.getProjectId());
        riskAssessmentHazardsDto.setBaseId(riskAssessmentHazardsEntity.getBaseId());
        riskAssessmentHazardsDto.setName(riskAssessmentHazardsEntity.getName());
        riskAssessmentHazardsDto.setEvent(riskAssessmentHazardsEntity.getEvent());
        riskAssessmentHazardsDto.setRisk(riskAssessmentHazardsEntity.getRisk());
        riskAssessmentHazardsDto.setMaxRisk(riskAssessmentHazardsEntity.getMaxRisk());
        riskAssessmentHazardsDto.setSeverityPersonal(riskAssessmentHazardsEntity.getSeverityPersonal());
        riskAssessmentHazardsDto.setPageNum(riskAssessmentHazardsEntity.getPageNum());
        riskAssessmentHazardsDto.setPageSize(riskAssessmentHazardsEntity.getPageSize());
        riskAssessmentHazardsDto.setSeverityEnvironment(riskAssessmentHazardsEntity.getSeverityEnvironment());
        riskAssessmentHazardsDto.setSeverityProperty(riskAssessmentHazardsEntity.getSeverityProperty());
        riskAssessmentHazardsDto.setExistingEnvironment(riskAssessmentHazardsEntity.getExistingEnvironment());
        riskAssessmentHazardsDto.setExistingPersonal(riskAssessmentHazardsEntity.getExistingPersonal());
        riskAssessmentHazardsDto.setExistingProperty(riskAssessmentHazardsEntity.getExistingProperty());
        riskAssessmentHazardsDto.setSeverityReputation(riskAssessmentHazardsEntity.getSeverityReputation());
        riskAssessmentHazardsDto.setExistingReputation(riskAssessmentHazardsEntity.getExistingReputation());
        riskAssessmentHazardsDto.setLikelihood(riskAssessmentHazardsEntity.getLikelihood());
        // Long.parseLong turns the stored creator text into a number, so "1024" becomes 1024L.
        // Text that is not a decimal long, including an empty string or a number beyond the long
        // range, throws NumberFormatException and the whole conversion fails. The null check
        // leaves an absent creator unset instead of passing null to parseLong, which would throw.
        if (riskAssessmentHazardsEntity.getCreateBy() != null) {
            riskAssessmentHazardsDto.setCreateBy(Long.parseLong(riskAssessmentHazardsEntity.getCreateBy()));
        }

        // The updater id follows the same rule as the creator id: null stays unset, numeric text
        // is parsed and any other text throws.
        if (riskAssessmentHazardsEntity.getUpdateBy() != null) {
            riskAssessmentHazardsDto.setUpdateBy(Long.parseLong(riskAssessmentHazardsEntity.getUpdateBy()));
        }
        riskAssessmentHazardsDto.setIsDeleted(riskAssessmentHazardsEntity.getIsDeleted());
        riskAssessmentHazardsDto.setUpdateTime(riskAssessmentHazardsEntity.getUpdateTime());
        riskAssessmentHazardsDto.setWriteAllFlag(riskAssessmentHazardsEntity.getWriteAllFlag());

        return riskAssessmentHazardsDto;
    }

    /**
     * List form of toDTO. The result has the input's size and order, a null list returns null and
     * a null element becomes a null entry.
     */
    @Override
    public List<RiskAssessmentHazardsDto> toDTO(List<RiskAssessmentHazardsEntity> list) {
        if (list == null) {
            return null;
        }

        List<RiskAssessmentHazardsDto> list1 = new ArrayList<RiskAssessmentHazardsDto>(list.size());
        for (RiskAssessmentHazardsEntity riskAssessmentHazardsEntity : list) {
            list1.add(toDTO(riskAssessmentHazardsEntity));
        }

        return list1;
    }

    /**
     * Builds the VO from the entity. Unlike toDTO, it copies createTime but not projectId, pageNum
     * or pageSize.
     */
    @Override
    public RiskAssessmentHazardsVo toVO(RiskAssessmentHazardsEntity riskAssessmentHazardsEntity) {
        if (riskAssessmentHazardsEntity == null) {
            return null;
        }

        RiskAssessmentHazardsVo riskAssessmentHazardsVo = new RiskAssessmentHazardsVo();

        riskAssessmentHazardsVo.setId(riskAssessmentHazardsEntity.getId());
        riskAssessmentHazardsVo.setBaseId(riskAssessmentHazardsEntity.getBaseId());
        riskAssessmentHazardsVo.setName(riskAssessmentHazardsEntity.getName());
        riskAssessmentHazardsVo.setEvent(riskAssessmentHazardsEntity.getEvent());
        riskAssessmentHazardsVo.setRisk(riskAssessmentHazardsEntity.getRisk());
        riskAssessmentHazardsVo.setMaxRisk(riskAssessmentHazardsEntity.getMaxRisk());
        riskAssessmentHazardsVo.setSeverityPersonal(riskAssessmentHazardsEntity.getSeverityPersonal());
        riskAssessmentHazardsVo.setSeverityEnvironment(riskAssessmentHazardsEntity.getSeverityEnvironment());
        riskAssessmentHazardsVo.setSeverityProperty(riskAssessmentHazardsEntity.getSeverityProperty());
        riskAssessmentHazardsVo.setExistingEnvironment(riskAssessmentHazardsEntity.getExistingEnvironment());
        riskAssessmentHazardsVo.setExistingPersonal(riskAssessmentHazardsEntity.getExistingPersonal());
        riskAssessmentHazardsVo.setExistingProperty(riskAssessmentHazardsEntity.getExistingProperty());
        riskAssessmentHazardsVo.setSeverityReputation(riskAssessmentHazardsEntity.getSeverityReputation());
        riskAssessmentHazardsVo.setExistingReputation(riskAssessmentHazardsEntity.getExistingReputation());
        riskAssessmentHazardsVo.setLikelihood(riskAssessmentHazardsEntity.getLikelihood());

        // Uses the same text-to-number conversion as toDTO: "1024" becomes 1024L, null is left
        // unset and non-numeric text throws NumberFormatException.
        if (riskAssessmentHazardsEntity.getCreateBy() != null) {
            riskAssessmentHazardsVo.setCreateBy(Long.parseLong(riskAssessmentHazardsEntity.getCreateBy()));
        }
        riskAssessmentHazardsVo.setCreateTime(riskAssessmentHazardsEntity.getCreateTime());
        if (riskAssessmentHazardsEntity.getUpdateBy() != null) {
            riskAssessmentHazardsVo.setUpdateBy(Long.parseLong(riskAssessmentHazardsEntity.getUpdateBy()));
        }

        riskAssessmentHazardsVo.setIsDeleted(riskAssessmentHazardsEntity.getIsDeleted());
        riskAssessmentHazardsVo.setUpdateTime(riskAssessmentHazardsEntity.getUpdateTime());
        riskAssessmentHazardsVo.setWriteAllFlag(riskAssessmentHazardsEntity.getWriteAllFlag());

        return riskAssessmentHazardsVo;
    }

    /**
     * List form of toVO, with the same null, order and size behaviour as the DTO list method.
     */
    @Override
    public List<RiskAssessmentHazardsVo> toVO(List<RiskAssessmentHazardsEntity> list) {
        if (list == null) {
            return null;
        }

        List<RiskAssessmentHazardsVo> list1 = new ArrayList<RiskAssessmentHazardsVo>(list.size());
        for (RiskAssessmentHazardsEntity riskAssessmentHazardsEntity : list) {
            list1.add(toVO(riskAssessmentHazardsEntity));
        }

        return list1;
    }

    /**
     * Rebuilds an entity from a DTO, including projectId, writeAllFlag and the paging values.
     * createTime is not copied, so the new entity keeps whatever its constructor gives it.
     */
    @Override
    public RiskAssessmentHazardsEntity toEntity(RiskAssessmentHazardsDto riskAssessmentHazardsDto) {
        if (riskAssessmentHazardsDto == null) {
            return null;
        }

        RiskAssessmentHazardsEntity riskAssessmentHazardsEntity = new RiskAssessmentHazardsEntity();

        riskAssessmentHazardsEntity.setId(riskAssessmentHazardsDto.getId());
        riskAssessmentHazardsEntity.setProjectId(riskAssessmentHazardsDto.getProjectId());
        riskAssessmentHazardsEntity.setBaseId(riskAssessmentHazardsDto.getBaseId());
        riskAssessmentHazardsEntity.setName(riskAssessmentHazardsDto.getName());
        riskAssessmentHazardsEntity.setEvent(riskAssessmentHazardsDto.getEvent());
        riskAssessmentHazardsEntity.setRisk(riskAssessmentHazardsDto.getRisk());
        riskAssessmentHazardsEntity.setSeverityPersonal(riskAssessmentHazardsDto.getSeverityPersonal());
        riskAssessmentHazardsEntity.setMaxRisk(riskAssessmentHazardsDto.getMaxRisk());
        riskAssessmentHazardsEntity.setSeverityEnvironment(riskAssessmentHazardsDto.getSeverityEnvironment());
        riskAssessmentHazardsEntity.setSeverityProperty(riskAssessmentHazardsDto.getSeverityProperty());
        riskAssessmentHazardsEntity.setExistingEnvironment(riskAssessmentHazardsDto.getExistingEnvironment());
        riskAssessmentHazardsEntity.setExistingPersonal(riskAssessmentHazardsDto.getExistingPersonal());
        riskAssessmentHazardsEntity.setExistingProperty(riskAssessmentHazardsDto.getExistingProperty());
        riskAssessmentHazardsEntity.setSeverityReputation(riskAssessmentHazardsDto.getSeverityReputation());
        riskAssessmentHazardsEntity.setExistingReputation(riskAssessmentHazardsDto.getExistingReputation());
        riskAssessmentHazardsEntity.setLikelihood(riskAssessmentHazardsDto.getLikelihood());

        // String.valueOf writes the creator id as decimal text, so 1024L becomes "1024". The null
        // check leaves a missing id unset instead of storing a converted placeholder. Because the
        // text passes through a number on the way, an entity value of "0042" comes back from a
        // trip to the DTO and back as "42", so leading zeros and a plus sign are lost.
        if (riskAssessmentHazardsDto.getCreateBy() != null) {
            riskAssessmentHazardsEntity.setCreateBy(String.valueOf(riskAssessmentHazardsDto.getCreateBy()));
        }

        riskAssessmentHazardsEntity.setUpdateTime(riskAssessmentHazardsDto.getUpdateTime());
        // The updater id is converted the same way: 7L becomes "7" and null is left unset.
        if (riskAssessmentHazardsDto.getUpdateBy() != null) {
            riskAssessmentHazardsEntity.setUpdateBy(String.valueOf(riskAssessmentHazardsDto.getUpdateBy()));
        }


        riskAssessmentHazardsEntity.setIsDeleted(riskAssessmentHazardsDto.getIsDeleted());
        riskAssessmentHazardsEntity.setPageNum(riskAssessmentHazardsDto.getPageNum());
        riskAssessmentHazardsEntity.setPageSize(riskAssessmentHazardsDto.getPageSize());
        riskAssessmentHazardsEntity.setWriteAllFlag(riskAssessmentHazardsDto.getWriteAllFlag());

        return riskAssessmentHazardsEntity;
    }

    /**
     * List form of toEntity. It converts each DTO in turn, a null list gives null and null
     * elements give null entries.
     */
    @Override
    public List<RiskAssessmentHazardsEntity> toEntity(List<RiskAssessmentHazardsDto> list) {
        if (list == null) {
            return null;
        }

        List<RiskAssessmentHazardsEntity> list1 = new ArrayList<RiskAssessmentHazardsEntity>(list.size());
        for (RiskAssessmentHazardsDto riskAssessmentHazardsDto : list) {
            list1.add(toEntity(riskAssessmentHazardsDto));
        }

        return list1;
    }
}
