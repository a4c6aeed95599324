package com.norredex.seacon.backend.crew.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.norredex.seacon.backend.crew.dao.CrewBatchShiftsPlanDetailMapper;
import com.norredex.seacon.backend.crew.model.entity.CrewBatchShiftsPlanDetail;
import com.norredex.seacon.backend.crew.service.CrewBatchShiftsPlanDetailService;

import org.springframework.stereotype.Service;

/**
 * @Description Service接口实现
 */
@Service
public class CrewBatchShiftsPlanDetailServiceImpl extends ServiceImpl<CrewBatchShiftsPlanDetailMapper, CrewBatchShiftsPlanDetail> implements CrewBatchShiftsPlanDetailService {

}
