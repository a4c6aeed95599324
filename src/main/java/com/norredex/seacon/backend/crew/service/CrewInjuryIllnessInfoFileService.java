/*
 * Service for files attached to crew injury and illness records. saveFile stores files from a save
 * DTO, and getFilePathList returns the file paths for one id as strings.
 */
package com.norredex.seacon.backend.crew.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.norredex.seacon.backend.crew.model.dto.CrewInjuryIllnessInfoSaveFileDto;
import com.norredex.seacon.backend.crew.model.entity.CrewInjuryIllnessInfoFile;

import java.util.List;

/**
 * <p>
 * 海员工伤病管理资料表 服务类
 * </p>
 *
 */
public interface CrewInjuryIllnessInfoFileService extends IService<CrewInjuryIllnessInfoFile> {

    void saveFile(CrewInjuryIllnessInfoSaveFileDto saveFileDto);

    List<String> getFilePathList(Long id);
}
