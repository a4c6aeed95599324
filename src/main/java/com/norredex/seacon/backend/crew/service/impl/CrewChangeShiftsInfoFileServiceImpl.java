/*
 * Replaces the attachment set of one handover. Every non-deleted attachment row for the handover
 * id is soft-deleted in one batch. The incoming DTOs are then converted, those without a file name
 * are dropped, and the rest are tagged with the handover id, a not-deleted flag and audit fields.
 * Finally the remaining rows are saved or updated in one batch.
 */
package com.norredex.seacon.backend.crew.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.norredex.common.core.utils.StringUtil;
import com.norredex.seacon.backend.crew.dao.CrewChangeShiftsInfoFileMapper;
import com.norredex.seacon.backend.crew.enums.DeletedStatus;
import com.norredex.seacon.backend.crew.mapstruct.CrewChangeShiftsInfoFileConverter;
import com.norredex.seacon.backend.crew.model.dto.CrewChangeShiftsInfoSaveFileDto;
import com.norredex.seacon.backend.crew.model.entity.CrewChangeShiftsInfoFile;
import com.norredex.seacon.backend.crew.service.CrewChangeShiftsInfoFileService;
import com.norredex.seacon.backend.crew.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 交接班附件信息表 服务实现类
 *
 */
@Service
public class CrewChangeShiftsInfoFileServiceImpl extends ServiceImpl<CrewChangeShiftsInfoFileMapper, CrewChangeShiftsInfoFile> implements CrewChangeShiftsInfoFileService {

    @Autowired
    CrewChangeShiftsInfoFileConverter crewChangeShiftsInfoFileConverter;
    @Override
    public void saveFile(CrewChangeShiftsInfoSaveFileDto crewChangeShiftsInfoSaveFileDto) {
        List<CrewChangeShiftsInfoFile> allFileList = new ArrayList<>();

        //原始数据
        List<CrewChangeShiftsInfoFile> oldFileList = list(new QueryWrapper<CrewChangeShiftsInfoFile>()
                .eq("is_deleted", DeletedStatus.DELETED_FALSE.getValue())
                .eq("handover_id", crewChangeShiftsInfoSaveFileDto.getHandoverId()));

        // Old rows get the deleted flag and fresh update fields before the batch update writes
        // them back.
        if (oldFileList != null && oldFileList.size() > 0) {
            oldFileList.stream().forEach(file -> {
                file.setIsDeleted(DeletedStatus.DELETED_TRUE.getValue());
                CommonUtils.setEntityUpdateField(file);
            });
            allFileList.addAll(oldFileList);
            updateBatchById(oldFileList);
        }

        //新增数据
        List<CrewChangeShiftsInfoFile> saveFileList = crewChangeShiftsInfoFileConverter.toEntity(crewChangeShiftsInfoSaveFileDto.getCrewChangeShiftsInfoFileDtoList());
        if (saveFileList != null && saveFileList.size() > 0) {
            // Entries with an empty file name are dropped. For example, three DTOs with one blank
            // name leave two rows to save.
            saveFileList = saveFileList.stream().filter(t -> StringUtil.isNotEmpty(t.getFileName())).collect(Collectors.toList());
            saveFileList.forEach(file -> {
                file.setHandoverId(crewChangeShiftsInfoSaveFileDto.getHandoverId());
                file.setIsDeleted(DeletedStatus.DELETED_FALSE.getValue());
                CommonUtils.setEntityAuditField(file);
            });
            // Checked again because the filter can empty the list. An entity that keeps an old
            // row's id is updated by saveOrUpdateBatch, so that row's deleted flag goes back to
            // false.
            if (saveFileList.size() > 0) {
                saveOrUpdateBatch(saveFileList);
            }

            allFileList.addAll(saveFileList);
        }
        
    }
}
