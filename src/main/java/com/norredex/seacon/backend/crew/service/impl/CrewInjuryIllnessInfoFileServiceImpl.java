/*
 * Manages the attachments of one injury/illness record. Saving soft-deletes every active
 * attachment for the injury id, then stamps and stores the incoming files that have a file name.
 * File paths for a record are read through a dedicated mapper query.
 */
package com.norredex.seacon.backend.crew.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.norredex.common.core.utils.StringUtil;
import com.norredex.seacon.backend.crew.dao.CrewInjuryIllnessInfoFileMapper;
import com.norredex.seacon.backend.crew.enums.DeletedStatus;
import com.norredex.seacon.backend.crew.mapstruct.CrewInjuryIllnessInfoFileConverter;
import com.norredex.seacon.backend.crew.model.dto.CrewInjuryIllnessInfoSaveFileDto;
import com.norredex.seacon.backend.crew.model.entity.CrewInjuryIllnessInfoFile;
import com.norredex.seacon.backend.crew.service.CrewInjuryIllnessInfoFileService;
import com.norredex.seacon.backend.crew.utils.CommonUtils;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * <p>
 * Crew伤病附件表 服务实现类
 * </p>
 */
@Service
public class CrewInjuryIllnessInfoFileServiceImpl extends ServiceImpl<CrewInjuryIllnessInfoFileMapper, CrewInjuryIllnessInfoFile> implements CrewInjuryIllnessInfoFileService {

    /**
     * Converts the incoming attachment DTOs into entities.
     */
    @Autowired
    CrewInjuryIllnessInfoFileConverter crewInjuryIllnessInfoFileConverter;


    @Override
    public void saveFile(CrewInjuryIllnessInfoSaveFileDto crewInjuryIllnessInfoSaveFileDto) {
        // Loads only attachments that are still flagged active for this injury id.
        List<CrewInjuryIllnessInfoFile> oldFileList = this.list(new QueryWrapper<CrewInjuryIllnessInfoFile>().eq("is_deleted", DeletedStatus.DELETED_FALSE.getValue()).eq("injury_id", crewInjuryIllnessInfoSaveFileDto.getInjuryId()));
        if(oldFileList!=null && oldFileList.size()>0){
            oldFileList.stream().forEach(file ->{
                file.setIsDeleted(DeletedStatus.DELETED_TRUE.getValue());
                CommonUtils.setEntityUpdateField(file);
            });
            // Old rows are only flagged as deleted, never removed. A resubmitted file with an
            // existing id is made active again by the save below.
            this.updateBatchById(oldFileList);
        }
        List<CrewInjuryIllnessInfoFile> saveFileList = crewInjuryIllnessInfoFileConverter.toEntity(crewInjuryIllnessInfoSaveFileDto.getCrewInjuryIllnessInfoFileDtoList());
        if (saveFileList != null && saveFileList.size() > 0) {
            // The stamping pass and the save both apply the same non-empty file-name filter, so
            // unnamed entries are neither stamped nor saved.
            saveFileList.stream().filter(t -> StringUtil.isNotEmpty(t.getFileName())).forEach(file ->{
                // The injury id always comes from the wrapping DTO.
                file.setInjuryId(crewInjuryIllnessInfoSaveFileDto.getInjuryId());
                file.setIsDeleted(DeletedStatus.DELETED_FALSE.getValue());
                CommonUtils.setEntityAuditField(file);
            });
            // If every entry lacks a file name, an empty list reaches the batch call, and the old
            // attachments stay soft-deleted.
            this.saveOrUpdateBatch(saveFileList.stream().filter(t -> StringUtil.isNotEmpty(t.getFileName())).collect(Collectors.toList()));

        }
    }

    @Override
    public List<String> getFilePathList(Long injuryId) {
        // The mapper's query decides whether soft-deleted attachments are included.
        return baseMapper.getFilePathList(injuryId);
    }
}
