/*
 * Manages attachments that belong to a basic record identified by basicId. It batch-inserts and
 * batch-saves-or-updates converted DTOs and lists attachments. It soft-deletes either every
 * attachment under a basic id or a single attachment by id. Both deletions set isDeleted to 1 and
 * record the current user as updater instead of removing rows. listDto reuses list and copies five
 * fields of each view object into a DTO.
 */
package com.norredex.seacon.backend.pms.service.impl;

import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.norredex.common.core.utils.SecurityUtil;
import com.norredex.seacon.backend.pms.dao.UnplannedAttachmentMapper;
import com.norredex.seacon.backend.pms.dto.UnplannedAttachmentDto;
import com.norredex.seacon.backend.pms.entity.UnplannedAttachmentEntity;
import com.norredex.seacon.backend.pms.mapstruct.UnplannedAttachmentConverter;
import com.norredex.seacon.backend.pms.service.UnplannedAttachmentService;
import com.norredex.seacon.backend.pms.vo.UnplannedAttachmentVo;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class UnplannedAttachmentImpl extends ServiceImpl<UnplannedAttachmentMapper, UnplannedAttachmentEntity> implements UnplannedAttachmentService {
    private static final Logger log = LoggerFactory.getLogger(UnplannedAttachmentImpl.class);
    @Autowired
    UnplannedAttachmentConverter attachmentConverter;
    @Autowired
    UnplannedAttachmentMapper attachmentMapper;

    /**
     * Converts the whole list and stores it with one saveBatch call, returning that call's result.
     */
    @Override
    public boolean insert(List<UnplannedAttachmentDto> attachmentDtoList) {
        List<UnplannedAttachmentEntity> attachmentEntityList = attachmentConverter.toEntity(attachmentDtoList);
        return this.saveBatch(attachmentEntityList);
    }

    /**
     * saveOrUpdateBatch updates entries whose id matches an existing row and inserts the rest, so
     * one list may mix new and existing attachments.
     */
    @Override
    public boolean update(List<UnplannedAttachmentDto> attachmentDtoList) {
        List<UnplannedAttachmentEntity> attachmentEntityList = attachmentConverter.toEntity(attachmentDtoList);
        return this.saveOrUpdateBatch(attachmentEntityList);
    }

    /**
     * Soft-deletes all attachments of the basic record in one statement. The result is true
     * whenever the update count is zero or more, so a basic id with no attachments also returns
     * true.
     */
    @Override
    public boolean delete(Long basicId) {
        int count = baseMapper.update(null, new LambdaUpdateWrapper<UnplannedAttachmentEntity>()
                .eq(UnplannedAttachmentEntity::getBasicId, basicId)
                .set(UnplannedAttachmentEntity::getIsDeleted, 1)
                .set(UnplannedAttachmentEntity::getUpdateBy, SecurityUtil.getUserId()));
        return count >= 0;
    }

    /**
     * 根据附件id 删除该附件
     *
     * @param id
     */
    @Override
    public boolean attachmentDelete(Long id) {
        // A null id is logged and rejected with IllegalArgumentException instead of returning
        // false.
        if (id == null) {
            log.error("attachmentDelete: ID cannot be empty");
            throw new IllegalArgumentException("ID cannot be empty");
        }
        // Marks only the attachment with this id as deleted and returns whether the update
        // succeeded.
        return this.update(new LambdaUpdateWrapper<UnplannedAttachmentEntity>()
                .eq(UnplannedAttachmentEntity::getId, id)
                .set(UnplannedAttachmentEntity::getIsDeleted, 1)
                .set(UnplannedAttachmentEntity::getUpdateBy, SecurityUtil.getUserId()));
    }

    /**
     * 根据基本表id 查询附件列表
     *
     * @param basicId
     * @return
     */
    @Override
    public List<UnplannedAttachmentVo> list(Long basicId) {
        return attachmentMapper.selectByBasicId(basicId);
    }

    /**
     * Copies fileUrl, fileCode, id, basicId and fileName from each view object in the mapper's
     * order; other view fields are not carried over.
     */
    @Override
    public List<UnplannedAttachmentDto> listDto(Long basicId) {
        List<UnplannedAttachmentVo> vos = this.list(basicId);
        List<UnplannedAttachmentDto> result = new ArrayList<>(vos.size());
        vos.forEach(vo -> {
            UnplannedAttachmentDto attachmentDto = new UnplannedAttachmentDto();
            attachmentDto.setFileUrl(vo.getFileUrl());
            attachmentDto.setFileCode(vo.getFileCode());
            attachmentDto.setId(vo.getId());
            attachmentDto.setBasicId(vo.getBasicId());
            attachmentDto.setFileName(vo.getFileName());
            result.add(attachmentDto);
        });
        return result;
    }
}
