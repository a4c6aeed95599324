package com.norredex.seacon.backend.crew.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.norredex.seacon.backend.crew.model.entity.CrewMonthlyReportDetailContactMethod;

/**
 * <p>
 * 海员月报基本信息联系方式 服务类
 * </p>
 *
 */
public interface CrewMonthlyReportDetailContactMethodService extends IService<CrewMonthlyReportDetailContactMethod> {

}
