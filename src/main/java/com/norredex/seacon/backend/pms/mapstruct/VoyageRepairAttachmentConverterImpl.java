/*
 * Converts voyage repair attachment records between entity, DTO and VO by copying six fields into
 * a newly created object. Single-object methods return null for null input. The list methods loop
 * over their input and call the single-object method of the same name for each element. Entity,
 * DTO and VO are filled from the same six fields, so after an entity to DTO to entity round trip
 * those six fields come back with equal values. No state is kept between calls.
 */
package com.norredex.seacon.backend.pms.mapstruct;

import com.norredex.seacon.backend.pms.dto.VoyageRepairAttachmentDto;
import com.norredex.seacon.backend.pms.entity.VoyageRepairAttachmentEntity;
import com.norredex.seacon.backend.pms.vo.VoyageRepairAttachmentVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class VoyageRepairAttachmentConverterImpl implements VoyageRepairAttachmentConverter {
    /**
     * Copies id, defectId, attachName, attachPath, remark and type as the entity getters return
     * them, so null values stay null.
     */
    @Override
    public VoyageRepairAttachmentDto toDTO(VoyageRepairAttachmentEntity entity) {
        if (entity == null) {
            return null;
        }
        VoyageRepairAttachmentDto voyageRepairAttachmentDto = new VoyageRepairAttachmentDto();
        voyageRepairAttachmentDto.setId(entity.getId());
        voyageRepairAttachmentDto.setDefectId(entity.getDefectId());
        voyageRepairAttachmentDto.setAttachName(entity.getAttachName());
        voyageRepairAttachmentDto.setAttachPath(entity.getAttachPath());
        voyageRepairAttachmentDto.setRemark(entity.getRemark());
        voyageRepairAttachmentDto.setType(entity.getType());
        return voyageRepairAttachmentDto;
    }

    /**
     * A null list yields null. Otherwise the result has the same size and order as the input, with
     * a null entry wherever an input element is null.
     */
    @Override
    public List<VoyageRepairAttachmentDto> toDTO(List<VoyageRepairAttachmentEntity> entityList) {
        if (entityList == null) {
            return null;
        }
        List<VoyageRepairAttachmentDto> list = new ArrayList<VoyageRepairAttachmentDto>(entityList.size());
        for (VoyageRepairAttachmentEntity voyageRepairAttachmentEntity : entityList) {
            list.add(toDTO(voyageRepairAttachmentEntity));
        }
        return list;
    }

    /**
     * Fills the VO with the same six fields as toDTO, so the VO and the DTO hold identical values.
     */
    @Override
    public VoyageRepairAttachmentVo toVO(VoyageRepairAttachmentEntity entity) {
        if (entity == null) {
            return null;
        }
        VoyageRepairAttachmentVo voyageRepairAttachmentVo = new VoyageRepairAttachmentVo();
        voyageRepairAttachmentVo.setId(entity.getId());
        voyageRepairAttachmentVo.setDefectId(entity.getDefectId());
        voyageRepairAttachmentVo.setAttachName(entity.getAttachName());
        voyageRepairAttachmentVo.setAttachPath(entity.getAttachPath());
        voyageRepairAttachmentVo.setRemark(entity.getRemark());
        voyageRepairAttachmentVo.setType(entity.getType());
        return voyageRepairAttachmentVo;
    }

    @Override
    public List<VoyageRepairAttachmentVo> toVO(List<VoyageRepairAttachmentEntity> entityList) {
        if (entityList == null) {
            return null;
        }
        List<VoyageRepairAttachmentVo> list = new ArrayList<VoyageRepairAttachmentVo>(entityList.size());
        for (VoyageRepairAttachmentEntity voyageRepairAttachmentEntity : entityList) {
            list.add(toVO(voyageRepairAttachmentEntity));
        }
        return list;
    }

    /**
     * Mirrors toDTO in the other direction over the same six fields, id included.
     */
    @Override
    public VoyageRepairAttachmentEntity toEntity(VoyageRepairAttachmentDto dto) {
        if (dto == null) {
            return null;
        }
        VoyageRepairAttachmentEntity voyageRepairAttachmentEntity = new VoyageRepairAttachmentEntity();
        voyageRepairAttachmentEntity.setId(dto.getId());
        voyageRepairAttachmentEntity.setDefectId(dto.getDefectId());
        voyageRepairAttachmentEntity.setAttachName(dto.getAttachName());
        voyageRepairAttachmentEntity.setAttachPath(dto.getAttachPath());
        voyageRepairAttachmentEntity.setRemark(dto.getRemark());
        voyageRepairAttachmentEntity.setType(dto.getType());
        return voyageRepairAttachmentEntity;
    }

    /**
     * Presizes the result to the input size; an empty input list gives an empty, non-null list.
     */
    @Override
    public List<VoyageRepairAttachmentEntity> toEntity(List<VoyageRepairAttachmentDto> dtoList) {
        if (dtoList == null) {
            return null;
        }
        List<VoyageRepairAttachmentEntity> list = new ArrayList<VoyageRepairAttachmentEntity>(dtoList.size());
        for (VoyageRepairAttachmentDto voyageRepairAttachmentDto : dtoList) {
            list.add(toEntity(voyageRepairAttachmentDto));
        }
        return list;
    }
}
