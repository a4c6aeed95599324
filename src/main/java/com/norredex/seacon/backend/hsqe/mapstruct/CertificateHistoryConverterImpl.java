/*
 * Copies certificate history records field by field between the persistence entity, the DTO and
 * the view object, and is registered as a Spring component so callers can inject it through its
 * converter interface. Each single-object method returns null for null input and otherwise builds
 * a new target. Each list method walks its input in order and hands every element to the matching
 * single-object method. The DTO and entity directions carry the same ten business fields, while
 * the view object also receives the creation and update audit fields.
 */
package com.norredex.seacon.backend.hsqe.mapstruct;

import com.norredex.seacon.backend.hsqe.model.dto.CertificateHistoryDto;
import com.norredex.seacon.backend.hsqe.model.entity.CertificateHistoryEntity;
import com.norredex.seacon.backend.hsqe.model.vo.CertificateHistoryVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class CertificateHistoryConverterImpl implements CertificateHistoryConverter {
    /**
     * Leaves the four audit fields unset on the DTO, so an entity rebuilt from this DTO through
     * toEntity has no audit values set by this mapper.
     */
    @Override
    public CertificateHistoryDto toDTO(CertificateHistoryEntity entity) {
        if (entity == null) {
            return null;
        }
        CertificateHistoryDto certificateHistoryDto = new CertificateHistoryDto();
        certificateHistoryDto.setId(entity.getId());
        certificateHistoryDto.setCertificateId(entity.getCertificateId());
        certificateHistoryDto.setAttachmentSize(entity.getAttachmentSize());
        certificateHistoryDto.setIssuedDate(entity.getIssuedDate());
        certificateHistoryDto.setExpireDate(entity.getExpireDate());
        certificateHistoryDto.setIssuedBy(entity.getIssuedBy());
        certificateHistoryDto.setRemark(entity.getRemark());
        certificateHistoryDto.setComment(entity.getComment());
        certificateHistoryDto.setCertificateNo(entity.getCertificateNo());
        certificateHistoryDto.setLastEndorse(entity.getLastEndorse());
        return certificateHistoryDto;
    }

    @Override
    public List<CertificateHistoryDto> toDTO(List<CertificateHistoryEntity> entities) {
        // A null list gives null, not an empty list, and an empty list gives a new empty list. A
        // null element becomes a null entry because toDTO returns null for it, so the result
        // always matches the input in size and order.
        if (entities == null) {
            return null;
        }
        List<CertificateHistoryDto> list = new ArrayList<CertificateHistoryDto>(entities.size());
        for (CertificateHistoryEntity certificateHistoryEntity : entities) {
            list.add(toDTO(certificateHistoryEntity));
        }
        return list;
    }

    /**
     * Unlike toDTO, also copies createTime, createBy, updateTime and updateBy, so a view built
     * from the same entity carries who created and last changed the record and when.
     */
    @Override
    public CertificateHistoryVo toVO(CertificateHistoryEntity entity) {
        if (entity == null) {
            return null;
        }
        CertificateHistoryVo certificateHistoryVo = new CertificateHistoryVo();
        certificateHistoryVo.setId(entity.getId());
        certificateHistoryVo.setCertificateId(entity.getCertificateId());
        certificateHistoryVo.setAttachmentSize(entity.getAttachmentSize());
        certificateHistoryVo.setIssuedDate(entity.getIssuedDate());
        certificateHistoryVo.setExpireDate(entity.getExpireDate());
        certificateHistoryVo.setIssuedBy(entity.getIssuedBy());
        certificateHistoryVo.setRemark(entity.getRemark());
        certificateHistoryVo.setComment(entity.getComment());
        certificateHistoryVo.setCertificateNo(entity.getCertificateNo());
        certificateHistoryVo.setLastEndorse(entity.getLastEndorse());
        certificateHistoryVo.setCreateTime(entity.getCreateTime());
        certificateHistoryVo.setCreateBy(entity.getCreateBy());
        certificateHistoryVo.setUpdateTime(entity.getUpdateTime());
        certificateHistoryVo.setUpdateBy(entity.getUpdateBy());
        return certificateHistoryVo;
    }

    @Override
    public List<CertificateHistoryVo> toVO(List<CertificateHistoryEntity> entities) {
        if (entities == null) {
            return null;
        }
        List<CertificateHistoryVo> list = new ArrayList<CertificateHistoryVo>(entities.size());
        for (CertificateHistoryEntity certificateHistoryEntity : entities) {
            list.add(toVO(certificateHistoryEntity));
        }
        return list;
    }

    /**
     * Mirrors toDTO and copies only the ten business fields, so the returned entity's audit fields
     * keep whatever state a newly constructed entity has.
     */
    @Override
    public CertificateHistoryEntity toEntity(CertificateHistoryDto dto) {
        if (dto == null) {
            return null;
        }
        CertificateHistoryEntity certificateHistoryEntity = new CertificateHistoryEntity();
        certificateHistoryEntity.setId(dto.getId());
        certificateHistoryEntity.setCertificateId(dto.getCertificateId());
        certificateHistoryEntity.setAttachmentSize(dto.getAttachmentSize());
        certificateHistoryEntity.setIssuedDate(dto.getIssuedDate());
        certificateHistoryEntity.setExpireDate(dto.getExpireDate());
        certificateHistoryEntity.setIssuedBy(dto.getIssuedBy());
        certificateHistoryEntity.setRemark(dto.getRemark());
        certificateHistoryEntity.setComment(dto.getComment());
        certificateHistoryEntity.setCertificateNo(dto.getCertificateNo());
        certificateHistoryEntity.setLastEndorse(dto.getLastEndorse());
        return certificateHistoryEntity;
    }

    /**
     * Follows the same contract as the other list methods: null in gives null out, otherwise one
     * converted element per input element, in order.
     */
    @Override
    public List<CertificateHistoryEntity> toEntity(List<CertificateHistoryDto> dtos) {
        if (dtos == null) {
            return null;
        }
        List<CertificateHistoryEntity> list = new ArrayList<CertificateHistoryEntity>(dtos.size());
        for (CertificateHistoryDto certificateHistoryDto : dtos) {
            list.add(toEntity(certificateHistoryDto));
        }
        return list;
    }
}
