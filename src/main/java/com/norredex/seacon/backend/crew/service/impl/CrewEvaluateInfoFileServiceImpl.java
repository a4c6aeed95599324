/*
 * Replaces the attachment list of one crew evaluation record. All currently active attachments for
 * the evaluation id are first soft-deleted. The incoming DTOs are then converted, entries without
 * a file name are dropped, each one is tied to the evaluation id, and the list is saved. An entity
 * that carries an existing id is updated back to not-deleted; the rest are inserted.
 */
package com.norredex.seacon.backend.crew.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.norredex.common.core.utils.StringUtil;
import com.norredex.seacon.backend.crew.dao.CrewEvaluateInfoFileMapper;
import com.norredex.seacon.backend.crew.enums.DeletedStatus;
import com.norredex.seacon.backend.crew.mapstruct.CrewEvaluateInfoFileConverter;
import com.norredex.seacon.backend.crew.model.dto.CrewEvaluateInfoSaveFileDto;
import com.norredex.seacon.backend.crew.model.entity.CrewEvaluateInfoFile;
import com.norredex.seacon.backend.crew.service.CrewEvaluateInfoFileService;
import com.norredex.seacon.backend.crew.utils.CommonUtils;

import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * <p>
 * Crew价评表附件表
 * </p>
 */
@Service
public class CrewEvaluateInfoFileServiceImpl extends ServiceImpl<CrewEvaluateInfoFileMapper, CrewEvaluateInfoFile> implements CrewEvaluateInfoFileService {

    /**
     * MapStruct converter that turns the incoming attachment DTO list into entities.
     */
    @Resource
    CrewEvaluateInfoFileConverter crewEvaluateInfoFileConverter;


    @Override
    public void saveFile(CrewEvaluateInfoSaveFileDto crewEvaluateInfoSaveFileDto) {
        // Only rows still flagged as not deleted are loaded, so earlier soft-deleted rows are
        // never touched again.
        List<CrewEvaluateInfoFile> oldFileList = this.list(new QueryWrapper<CrewEvaluateInfoFile>().eq("is_deleted", DeletedStatus.DELETED_FALSE.getValue()).eq("evaluate_id", crewEvaluateInfoSaveFileDto.getEvaluateId()));
        if (oldFileList != null && oldFileList.size() > 0) {
            oldFileList.stream().forEach(file -> {
                file.setIsDeleted(DeletedStatus.DELETED_TRUE.getValue());
                // Stamps the update audit fields so the soft delete is recorded as a modification.
                CommonUtils.setEntityUpdateField(file);
            });
            this.updateBatchById(oldFileList);
        }
        List<CrewEvaluateInfoFile> saveFileList = crewEvaluateInfoFileConverter.toEntity(crewEvaluateInfoSaveFileDto.getCrewEvaluateInfoFileDtoList());
        if (saveFileList != null) {
            // Drops entries with an empty file name; a list that filters down to nothing skips the
            // save.
            saveFileList = saveFileList.stream().filter(t -> StringUtil.isNotEmpty(t.getFileName())).collect(Collectors.toList());
        }
        if (saveFileList != null && saveFileList.size() > 0) {
            saveFileList.stream().forEach(file -> {
                // The evaluation id always comes from the wrapping DTO, overriding any value on
                // the individual file entries.
                file.setEvaluateId(crewEvaluateInfoSaveFileDto.getEvaluateId());
                file.setIsDeleted(DeletedStatus.DELETED_FALSE.getValue());
                CommonUtils.setEntityAuditField(file);
            });
            // Runs after the soft delete, so a resubmitted file with its old id becomes active
            // again instead of being duplicated.
            this.saveOrUpdateBatch(saveFileList);
        }
    }
}
