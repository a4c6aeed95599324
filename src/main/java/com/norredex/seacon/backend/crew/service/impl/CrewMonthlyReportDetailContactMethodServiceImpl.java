package com.norredex.seacon.backend.crew.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.norredex.seacon.backend.crew.dao.CrewMonthlyReportDetailContactMethodMapper;
import com.norredex.seacon.backend.crew.model.entity.CrewMonthlyReportDetailContactMethod;
import com.norredex.seacon.backend.crew.service.CrewMonthlyReportDetailContactMethodService;

import org.springframework.stereotype.Service;

/**
 * <p>
 * Crew通讯方式 服务实现类
 * </p>
 */
@Service
public class CrewMonthlyReportDetailContactMethodServiceImpl extends ServiceImpl<CrewMonthlyReportDetailContactMethodMapper, CrewMonthlyReportDetailContactMethod> implements CrewMonthlyReportDetailContactMethodService {

}
