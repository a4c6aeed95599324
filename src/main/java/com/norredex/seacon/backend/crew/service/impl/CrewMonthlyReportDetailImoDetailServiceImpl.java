/*
 * Registers a Spring service that gives monthly-report IMO detail entities MyBatis-Plus's generic
 * save, update, remove and query methods through their mapper, adding no methods of its own.
 */
package com.norredex.seacon.backend.crew.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.norredex.seacon.backend.crew.dao.CrewMonthlyReportDetailImoDetailMapper;
import com.norredex.seacon.backend.crew.model.entity.CrewMonthlyReportDetailImoDetail;
import com.norredex.seacon.backend.crew.service.CrewMonthlyReportDetailImoDetailService;

import org.springframework.stereotype.Service;

@Service
public class CrewMonthlyReportDetailImoDetailServiceImpl extends ServiceImpl<CrewMonthlyReportDetailImoDetailMapper, CrewMonthlyReportDetailImoDetail> implements CrewMonthlyReportDetailImoDetailService {


}
