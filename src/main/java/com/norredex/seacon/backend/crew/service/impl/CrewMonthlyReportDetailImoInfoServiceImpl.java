/*
 * Registers a Spring service giving monthly-report IMO info entities the generic MyBatis-Plus CRUD
 * methods from ServiceImpl over their mapper; it declares nothing else, so all behaviour is
 * inherited.
 */
package com.norredex.seacon.backend.crew.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.norredex.seacon.backend.crew.dao.CrewMonthlyReportDetailImoInfoMapper;
import com.norredex.seacon.backend.crew.model.entity.CrewMonthlyReportDetailImoInfo;
import com.norredex.seacon.backend.crew.service.CrewMonthlyReportDetailImoInfoService;

import org.springframework.stereotype.Service;

@Service
public class CrewMonthlyReportDetailImoInfoServiceImpl extends ServiceImpl<CrewMonthlyReportDetailImoInfoMapper, CrewMonthlyReportDetailImoInfo> implements CrewMonthlyReportDetailImoInfoService {

}
