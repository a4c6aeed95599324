package com.norredex.seacon.backend.crew.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.norredex.seacon.backend.crew.model.entity.CrewMonthlyReportDetailImoDetail;

/**
 * <p>
 * 海员月度报告日志信息主表 服务类
 * </p>
 *
 */
public interface CrewMonthlyReportDetailImoDetailService extends IService<CrewMonthlyReportDetailImoDetail> {

}
