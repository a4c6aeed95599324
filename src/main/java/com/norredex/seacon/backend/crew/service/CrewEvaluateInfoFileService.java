/*
 * Service for files attached to crew performance evaluation applications, adding saveFile, which
 * takes a save DTO and returns nothing, to IService CRUD.
 */
package com.norredex.seacon.backend.crew.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.norredex.seacon.backend.crew.model.dto.CrewEvaluateInfoSaveFileDto;
import com.norredex.seacon.backend.crew.model.entity.CrewEvaluateInfoFile;

/**
 * <p>
 * 海员绩效评估申请资料表 服务类
 * </p>
 *
 */
public interface CrewEvaluateInfoFileService extends IService<CrewEvaluateInfoFile> {

    void saveFile(CrewEvaluateInfoSaveFileDto saveFileDto);
}
