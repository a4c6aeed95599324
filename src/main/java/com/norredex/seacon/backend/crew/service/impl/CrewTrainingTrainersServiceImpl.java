package com.norredex.seacon.backend.crew.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.norredex.seacon.backend.crew.dao.CrewTrainingTrainersMapper;
import com.norredex.seacon.backend.crew.model.entity.CrewTrainingTrainers;
import com.norredex.seacon.backend.crew.service.CrewTrainingTrainersService;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 船员培训项目培训师表 服务实现类
 * </p>
 *
 */
@Service
public class CrewTrainingTrainersServiceImpl extends ServiceImpl<CrewTrainingTrainersMapper, CrewTrainingTrainers> implements CrewTrainingTrainersService {

}
