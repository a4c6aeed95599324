package com.norredex.seacon.backend.crew.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.norredex.seacon.backend.crew.dao.CrewPlanContractInfoMapper;
import com.norredex.seacon.backend.crew.model.entity.CrewPlanContractInfo;
import com.norredex.seacon.backend.crew.service.CrewPlanContractInfoService;

import org.springframework.stereotype.Service;

/**
 * (CrewPlanContract)表服务实现类
 */
@Service
public class CrewPlanContractInfoServiceImpl extends ServiceImpl<CrewPlanContractInfoMapper, CrewPlanContractInfo> implements CrewPlanContractInfoService {
}
