/*
 * Reads crew training participant records through the mapper, passing the DTO unchanged as the
 * query filter.
 */
package com.norredex.seacon.backend.crew.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.norredex.seacon.backend.crew.dao.CrewTrainingParticipantsMapper;
import com.norredex.seacon.backend.crew.model.dto.CrewTrainingParticipantsDto;
import com.norredex.seacon.backend.crew.model.entity.CrewTrainingParticipants;
import com.norredex.seacon.backend.crew.model.vo.CrewTrainingParticipantsVo;
import com.norredex.seacon.backend.crew.service.CrewTrainingParticipantsService;

import java.util.List;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 船员培训项目参与者表 服务实现类
 * </p>
 *
 */
@Service
public class CrewTrainingParticipantsServiceImpl extends ServiceImpl<CrewTrainingParticipantsMapper, CrewTrainingParticipants> implements CrewTrainingParticipantsService {

	@Override
	public List<CrewTrainingParticipantsVo> queryList(CrewTrainingParticipantsDto dto) {
		// No filtering or conversion happens here; the mapper's query decides how each DTO field
		// narrows the result.
		return this.baseMapper.queryList(dto);
	}

	@Override
	public List<CrewTrainingParticipantsVo> selectTrainingParticipantsWithInfo(CrewTrainingParticipantsDto dto) {
		// Delegates unchanged like queryList; the columns and joins of the result come entirely
		// from the mapper's query for this method.
		return this.baseMapper.selectTrainingParticipantsWithInfo(dto);
	}
}
