package com.norredex.seacon.backend.crew.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.norredex.seacon.backend.crew.model.entity.CrewPlanContractInfoFile;

/**
 * <p>
 * 换人计划资料表 服务类
 * </p>
 *
 */
public interface CrewPlanContractInfoFileService extends IService<CrewPlanContractInfoFile> {

}
