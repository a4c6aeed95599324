/*
 * Service for crew change application files, adding a single saveFile operation that returns
 * nothing to the generic MyBatis-Plus IService CRUD methods.
 */
package com.norredex.seacon.backend.crew.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.norredex.seacon.backend.crew.model.dto.CrewChangeShiftsInfoSaveFileDto;
import com.norredex.seacon.backend.crew.model.entity.CrewChangeShiftsInfoFile;

/**
 * <p>
 * 换人申请资料表 服务类
 * </p>
 *
 */
public interface CrewChangeShiftsInfoFileService extends IService<CrewChangeShiftsInfoFile> {

    void saveFile(CrewChangeShiftsInfoSaveFileDto saveFileDto);
}
