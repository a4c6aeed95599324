/*
 * Converts risk assessment base records between the persistence entity, the DTO and the VO by
 * copying fields one at a time. Each single-object conversion also has a list form that hands
 * every element to it. Every method returns null for a null input and otherwise builds a new
 * target object. Spring registers the class as a bean through @Component. The three types do not
 * hold the same fields, so some values are lost on certain routes: workType, maxRisk and revision
 * reach the VO, but they are not copied into the DTO, and toEntity does not set them either.
 */
package com.norredex.seacon.backend.hsqe.mapstruct;

import com.norredex.seacon.backend.hsqe.model.dto.RiskAssessmentBaseDto;
import com.norredex.seacon.backend.hsqe.model.entity.RiskAssessmentBaseEntity;
import com.norredex.seacon.backend.hsqe.model.vo.RiskAssessmentBaseVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

/**
 * <p>
 * RiskAssessmentBase 对象转换器
 * </p>
 */
@Component
public class RiskAssessmentBaseConverterImpl implements RiskAssessmentBaseConverter {

    /**
     * Copies the entity into a new DTO, including operation and the paging values pageNum and
     * pageSize, which the VO does not receive.
     */
    @Override
    public RiskAssessmentBaseDto toDTO(RiskAssessmentBaseEntity riskAssessmentBaseEntity) {
        if (riskAssessmentBaseEntity == null) {
            return null;
        }

        RiskAssessmentBaseDto riskAssessmentBaseDto = new RiskAssessmentBaseDto();

        riskAssessmentBaseDto.setId(riskAssessmentBaseEntity.getId());
        riskAssessmentBaseDto.setProjectId(riskAssessmentBaseEntity.getProjectId());
        riskAssessmentBaseDto.setStatus(riskAssessmentBaseEntity.getStatus());
        riskAssessmentBaseDto.setPageNum(riskAssessmentBaseEntity.getPageNum());
        riskAssessmentBaseDto.setPageSize(riskAssessmentBaseEntity.getPageSize());
        riskAssessmentBaseDto.setDept(riskAssessmentBaseEntity.getDept());
        // The DTO holds the vessel type as text, so an entity value of 3 becomes "3". Only a value
        // that is present is converted; a null leaves the DTO field as the new object holds it
        // instead of turning it into a string.
        if (riskAssessmentBaseEntity.getVesselType() != null) {
            riskAssessmentBaseDto.setVesselType(String.valueOf(riskAssessmentBaseEntity.getVesselType()));
        }
        riskAssessmentBaseDto.setOperation(riskAssessmentBaseEntity.getOperation());
        riskAssessmentBaseDto.setProjectNo(riskAssessmentBaseEntity.getProjectNo());
        riskAssessmentBaseDto.setOperationEnglish(riskAssessmentBaseEntity.getOperationEnglish());
        riskAssessmentBaseDto.setOperationChinese(riskAssessmentBaseEntity.getOperationChinese());
        riskAssessmentBaseDto.setRemark(riskAssessmentBaseEntity.getRemark());

        riskAssessmentBaseDto.setCreateBy(riskAssessmentBaseEntity.getCreateBy());
        riskAssessmentBaseDto.setCreateTime(riskAssessmentBaseEntity.getCreateTime());
        riskAssessmentBaseDto.setUpdateBy(riskAssessmentBaseEntity.getUpdateBy());
        riskAssessmentBaseDto.setIsDeleted(riskAssessmentBaseEntity.getIsDeleted());
        riskAssessmentBaseDto.setUpdateTime(riskAssessmentBaseEntity.getUpdateTime());

        return riskAssessmentBaseDto;
    }

    /**
     * Runs each entity through toDTO and keeps the input's size and order. The ArrayList is
     * presized to list.size(), so it never grows while it fills. A null list returns null, an
     * empty list returns a new empty list, and a null element becomes a null entry because toDTO
     * returns null for it.
     */
    @Override
    public List<RiskAssessmentBaseDto> toDTO(List<RiskAssessmentBaseEntity> list) {
        if (list == null) {
            return null;
        }

        List<RiskAssessmentBaseDto> list1 = new ArrayList<RiskAssessmentBaseDto>(list.size());
        for (RiskAssessmentBaseEntity riskAssessmentBaseEntity : list) {
            list1.add(toDTO(riskAssessmentBaseEntity));
        }

        return list1;
    }

    /**
     * Builds the VO straight from the entity. Unlike toDTO, it copies workType, maxRisk and
     * revision and passes vesselType across without converting it to text. It leaves out
     * operation, pageNum and pageSize.
     */
    @Override
    public RiskAssessmentBaseVo toVO(RiskAssessmentBaseEntity riskAssessmentBaseEntity) {
        if (riskAssessmentBaseEntity == null) {
            return null;
        }

        RiskAssessmentBaseVo riskAssessmentBaseVo = new RiskAssessmentBaseVo();

        riskAssessmentBaseVo.setId(riskAssessmentBaseEntity.getId());
        riskAssessmentBaseVo.setProjectId(riskAssessmentBaseEntity.getProjectId());
        riskAssessmentBaseVo.setStatus(riskAssessmentBaseEntity.getStatus());
        riskAssessmentBaseVo.setDept(riskAssessmentBaseEntity.getDept());
        riskAssessmentBaseVo.setWorkType(riskAssessmentBaseEntity.getWorkType());
        riskAssessmentBaseVo.setVesselType(riskAssessmentBaseEntity.getVesselType());
        riskAssessmentBaseVo.setProjectNo(riskAssessmentBaseEntity.getProjectNo());
        riskAssessmentBaseVo.setOperationEnglish(riskAssessmentBaseEntity.getOperationEnglish());
        riskAssessmentBaseVo.setOperationChinese(riskAssessmentBaseEntity.getOperationChinese());
        riskAssessmentBaseVo.setRemark(riskAssessmentBaseEntity.getRemark());
        riskAssessmentBaseVo.setMaxRisk(riskAssessmentBaseEntity.getMaxRisk());
        riskAssessmentBaseVo.setRevision(riskAssessmentBaseEntity.getRevision());

        riskAssessmentBaseVo.setCreateBy(riskAssessmentBaseEntity.getCreateBy());
        riskAssessmentBaseVo.setCreateTime(riskAssessmentBaseEntity.getCreateTime());
        riskAssessmentBaseVo.setUpdateBy(riskAssessmentBaseEntity.getUpdateBy());
        riskAssessmentBaseVo.setIsDeleted(riskAssessmentBaseEntity.getIsDeleted());
        riskAssessmentBaseVo.setUpdateTime(riskAssessmentBaseEntity.getUpdateTime());

        return riskAssessmentBaseVo;
    }

    /**
     * Uses the same element-by-element pattern as the DTO list method, calling toVO for each
     * entry. A null list returns null and null entries stay null.
     */
    @Override
    public List<RiskAssessmentBaseVo> toVO(List<RiskAssessmentBaseEntity> list) {
        if (list == null) {
            return null;
        }

        List<RiskAssessmentBaseVo> list1 = new ArrayList<RiskAssessmentBaseVo>(list.size());
        for (RiskAssessmentBaseEntity riskAssessmentBaseEntity : list) {
            list1.add(toVO(riskAssessmentBaseEntity));
        }

        return list1;
    }

    /**
     * Rebuilds an entity from a DTO, reversing toDTO, including operation and the paging values.
     * workType, maxRisk and revision have no DTO source here, so the new entity keeps whatever its
     * constructor gives them.
     */
    @Override
    public RiskAssessmentBaseEntity toEntity(RiskAssessmentBaseDto riskAssessmentBaseDto) {
        if (riskAssessmentBaseDto == null) {
            return null;
        }

        RiskAssessmentBaseEntity riskAssessmentBaseEntity = new RiskAssessmentBaseEntity();

        riskAssessmentBaseEntity.setId(riskAssessmentBaseDto.getId());
        riskAssessmentBaseEntity.setProjectId(riskAssessmentBaseDto.getProjectId());
        riskAssessmentBaseEntity.setStatus(riskAssessmentBaseDto.getStatus());
        riskAssessmentBaseEntity.setDept(riskAssessmentBaseDto.getDept());
        // Integer.parseInt turns the text back into a number, so "3" becomes 3. Text that is not a
        // decimal integer, such as "" or "3a", throws NumberFormatException and aborts the whole
        // conversion. The null check keeps a missing value away from parseInt, which would also
        // throw on null.
        if (riskAssessmentBaseDto.getVesselType() != null) {
            riskAssessmentBaseEntity.setVesselType(Integer.parseInt(riskAssessmentBaseDto.getVesselType()));
        }
        riskAssessmentBaseEntity.setProjectNo(riskAssessmentBaseDto.getProjectNo());
        riskAssessmentBaseEntity.setOperationEnglish(riskAssessmentBaseDto.getOperationEnglish());
        riskAssessmentBaseEntity.setOperation(riskAssessmentBaseDto.getOperation());
        riskAssessmentBaseEntity.setOperationChinese(riskAssessmentBaseDto.getOperationChinese());
        riskAssessmentBaseEntity.setRemark(riskAssessmentBaseDto.getRemark());

        riskAssessmentBaseEntity.setCreateBy(riskAssessmentBaseDto.getCreateBy());
        riskAssessmentBaseEntity.setCreateTime(riskAssessmentBaseDto.getCreateTime());
        riskAssessmentBaseEntity.setUpdateBy(riskAssessmentBaseDto.getUpdateBy());
        riskAssessmentBaseEntity.setIsDeleted(riskAssessmentBaseDto.getIsDeleted());
        riskAssessmentBaseEntity.setUpdateTime(riskAssessmentBaseDto.getUpdateTime());
        riskAssessmentBaseEntity.setPageNum(riskAssessmentBaseDto.getPageNum());
        riskAssessmentBaseEntity.setPageSize(riskAssessmentBaseDto.getPageSize());

        return riskAssessmentBaseEntity;
    }

    /**
     * Calls toEntity on each DTO in order. A null list gives null and null entries stay null.
     */
    @Override
    public List<RiskAssessmentBaseEntity> toEntity(List<RiskAssessmentBaseDto> list) {
        if (list == null) {
            return null;
        }

        List<RiskAssessmentBaseEntity> list1 = new ArrayList<RiskAssessmentBaseEntity>(list.size());
        for (RiskAssessmentBaseDto riskAssessmentBaseDto : list) {
            list1.add(toEntity(riskAssessmentBaseDto));
        }

        return list1;
    }
}
