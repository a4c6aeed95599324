package com.norredex.seacon.backend.crew.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.norredex.seacon.backend.crew.model.entity.CrewPlanContractInfo;

/**
 * <p>
 * 海员计划合同信息表 服务类
 * </p>
 *
 */
public interface CrewPlanContractInfoService extends IService<CrewPlanContractInfo> {

}
