/*
 * Converts document records between entity, DTO and view object as the Spring component behind
 * DocumentConverter. The entity and the DTO exchange the same twenty fields, copied straight
 * across. The view conversion also changes types: version and rev are parsed from text to int,
 * createBy and updateBy are parsed from text to long, and the LocalDate effective date becomes a
 * java.util.Date at midnight UTC. Only the view receives ownerRole. Null inputs give null, and
 * list methods keep order and delegate each element.
 */
package com.norredex.seacon.backend.hsqe.mapstruct;

import com.norredex.seacon.backend.hsqe.model.dto.DocumentDto;
import com.norredex.seacon.backend.hsqe.model.entity.DocumentEntity;
import com.norredex.seacon.backend.hsqe.model.vo.DocumentVo;

import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class DocumentConverterImpl implements DocumentConverter {
    /**
     * Keeps version, rev, createBy and updateBy as text and the effective date as a day, unlike
     * toVO.
     */
    @Override
    public DocumentDto toDTO(DocumentEntity entity) {
        if (entity == null) {
            return null;
        }
        DocumentDto documentDto = new DocumentDto();
        documentDto.setId(entity.getId());
        documentDto.setFolderId(entity.getFolderId());
        documentDto.setDeptId(entity.getDeptId());
        documentDto.setChineseName(entity.getChineseName());
        documentDto.setEnglishName(entity.getEnglishName());
        documentDto.setFileNo(entity.getFileNo());
        documentDto.setFileName(entity.getFileName());
        documentDto.setFileUrl(entity.getFileUrl());
        documentDto.setVersion(entity.getVersion());
        documentDto.setRev(entity.getRev());
        documentDto.setStatus(entity.getStatus());
        documentDto.setEffectiveDate(entity.getEffectiveDate());
        documentDto.setSource(entity.getSource());
        documentDto.setCommunicateStatus(entity.getCommunicateStatus());
        documentDto.setCreateTime(entity.getCreateTime());
        documentDto.setCreateBy(entity.getCreateBy());
        documentDto.setUpdateTime(entity.getUpdateTime());
        documentDto.setUpdateBy(entity.getUpdateBy());
        documentDto.setIsDeleted(entity.getIsDeleted());
        documentDto.setDocId(entity.getDocId());
        return documentDto;
    }

    @Override
    public List<DocumentDto> toDTO(List<DocumentEntity> entities) {
        // A null list gives null; otherwise each element, null included, is converted into the
        // same position.
        if (entities == null) {
            return null;
        }
        List<DocumentDto> list = new ArrayList<DocumentDto>(entities.size());
        for (DocumentEntity documentEntity : entities) {
            list.add(toDTO(documentEntity));
        }
        return list;
    }

    @Override
    public DocumentVo toVO(DocumentEntity entity) {
        if (entity == null) {
            return null;
        }
        DocumentVo documentVo = new DocumentVo();
        documentVo.setId(entity.getId());
        documentVo.setFolderId(entity.getFolderId());
        documentVo.setDeptId(entity.getDeptId());
        documentVo.setChineseName(entity.getChineseName());
        documentVo.setEnglishName(entity.getEnglishName());
        documentVo.setFileNo(entity.getFileNo());
        documentVo.setFileName(entity.getFileName());
        documentVo.setFileUrl(entity.getFileUrl());
        // A null version leaves the view's version unset. "3" becomes 3 and "07" becomes 7, so
        // leading zeros are lost; rev follows the same rule.
        if (entity.getVersion() != null) {
            documentVo.setVersion(Integer.parseInt(entity.getVersion()));
        }
        if (entity.getRev() != null) {
            documentVo.setRev(Integer.parseInt(entity.getRev()));
        }
        documentVo.setStatus(entity.getStatus());
        documentVo.setIsDeleted(entity.getIsDeleted());
        // Turns the day into the instant of 00:00 UTC on that day. Formatting the Date in a zone
        // behind UTC shows the previous day, while formatting it in UTC shows the stored day.
        if (entity.getEffectiveDate() != null) {
            documentVo.setEffectiveDate(Date.from(entity.getEffectiveDate().atStartOfDay(ZoneOffset.UTC).toInstant()));
        }
        // createBy text such as "42" becomes 42L, and a null createBy leaves the view field unset;
        // updateBy below works the same way.
        if (entity.getCreateBy() != null) {
            documentVo.setCreateBy(Long.parseLong(entity.getCreateBy()));
        }
        documentVo.setCreateTime(entity.getCreateTime());
        if (entity.getUpdateBy() != null) {
            documentVo.setUpdateBy(Long.parseLong(entity.getUpdateBy()));
        }
        documentVo.setUpdateTime(entity.getUpdateTime());
        documentVo.setSource(entity.getSource());
        documentVo.setCommunicateStatus(entity.getCommunicateStatus());
        // ownerRole reaches only the view, because toDTO does not copy it and toEntity never sets
        // it.
        documentVo.setOwnerRole(entity.getOwnerRole());
        documentVo.setDocId(entity.getDocId());
        return documentVo;
    }

    @Override
    public List<DocumentVo> toVO(List<DocumentEntity> entities) {
        if (entities == null) {
            return null;
        }
        List<DocumentVo> list = new ArrayList<DocumentVo>(entities.size());
        for (DocumentEntity documentEntity : entities) {
            list.add(toVO(documentEntity));
        }
        return list;
    }

    @Override
    public DocumentEntity toEntity(DocumentDto dto) {
        if (dto == null) {
            return null;
        }
        DocumentEntity documentEntity = new DocumentEntity();
        documentEntity.setCreateTime(dto.getCreateTime());
        documentEntity.setCreateBy(dto.getCreateBy());
        documentEntity.setUpdateTime(dto.getUpdateTime());
        documentEntity.setUpdateBy(dto.getUpdateBy());
        documentEntity.setIsDeleted(dto.getIsDeleted());
        documentEntity.setId(dto.getId());
        documentEntity.setFolderId(dto.getFolderId());
        documentEntity.setDeptId(dto.getDeptId());
        documentEntity.setChineseName(dto.getChineseName());
        documentEntity.setEnglishName(dto.getEnglishName());
        documentEntity.setFileNo(dto.getFileNo());
        documentEntity.setFileName(dto.getFileName());
        documentEntity.setFileUrl(dto.getFileUrl());
        documentEntity.setVersion(dto.getVersion());
        documentEntity.setRev(dto.getRev());
        documentEntity.setStatus(dto.getStatus());
        documentEntity.setEffectiveDate(dto.getEffectiveDate());
        documentEntity.setSource(dto.getSource());
        documentEntity.setCommunicateStatus(dto.getCommunicateStatus());
        documentEntity.setDocId(dto.getDocId());
        return documentEntity;
    }

    @Override
    public List<DocumentEntity> toEntity(List<DocumentDto> dtos) {
        if (dtos == null) {
            return null;
        }
        List<DocumentEntity> list = new ArrayList<DocumentEntity>(dtos.size());
        for (DocumentDto documentDto : dtos) {
            list.add(toEntity(documentDto));
        }
        return list;
    }
}
