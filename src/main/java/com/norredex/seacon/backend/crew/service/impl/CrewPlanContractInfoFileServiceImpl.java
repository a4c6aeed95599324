/*
 * Exposes plan contract info file entities as a Spring service whose save, update, remove and
 * query operations all come unchanged from MyBatis-Plus's ServiceImpl and its mapper.
 */
package com.norredex.seacon.backend.crew.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.norredex.seacon.backend.crew.dao.CrewPlanContractInfoFileMapper;
import com.norredex.seacon.backend.crew.model.entity.CrewPlanContractInfoFile;
import com.norredex.seacon.backend.crew.service.CrewPlanContractInfoFileService;

import org.springframework.stereotype.Service;

@Service
public class CrewPlanContractInfoFileServiceImpl extends ServiceImpl<CrewPlanContractInfoFileMapper, CrewPlanContractInfoFile> implements CrewPlanContractInfoFileService {
}
