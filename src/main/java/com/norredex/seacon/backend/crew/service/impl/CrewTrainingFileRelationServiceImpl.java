/*
 * Replaces the attachment rows tied to one training record and reads them back as view objects.
 * Saving is a delete-then-insert on the training id: every stored row for that id is removed, then
 * the incoming DTOs that pass the file-name check are converted, stamped with the id and
 * batch-inserted. Reads go straight to the mapper's query.
 */
package com.norredex.seacon.backend.crew.service.impl;

import cn.hutool.core.collection.CollectionUtil;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.norredex.common.core.utils.StringUtil;
import com.norredex.seacon.backend.crew.dao.CrewTrainingFileRelationMapper;
import com.norredex.seacon.backend.crew.handler.DataSyncronization;
import com.norredex.seacon.backend.crew.mapstruct.CrewTrainingFileRelationConverter;
import com.norredex.seacon.backend.crew.model.dto.CrewTrainingFileRelationDto;
import com.norredex.seacon.backend.crew.model.entity.CrewTrainingFileRelation;
import com.norredex.seacon.backend.crew.model.vo.CrewTrainingFileRelationVo;
import com.norredex.seacon.backend.crew.service.CrewTrainingFileRelationService;

import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * <p>
 * 船员培训项目附件表 服务实现类
 * </p>
 *
 */
@Service
public class CrewTrainingFileRelationServiceImpl extends ServiceImpl<CrewTrainingFileRelationMapper, CrewTrainingFileRelation> implements CrewTrainingFileRelationService {

	@Autowired
	private CrewTrainingFileRelationConverter crewTrainingFileRelationConverter;

	@Autowired
	private DataSyncronization dataSyncronization;

	@Override
	public void saveOrUpdateFlileRelation(List<CrewTrainingFileRelationDto> fileRelationList, Long trainingId) {

		// A null training id returns before the delete, so no rows are touched; a null or empty
		// list with a valid id still deletes, which clears all attachments for that training.
		if (Objects.isNull(trainingId)) {
			return;
		}
		// 先删除
		this.remove(new QueryWrapper<CrewTrainingFileRelation>().lambda()
				.eq(CrewTrainingFileRelation::getTrainingId, trainingId)
		);


		if (CollectionUtil.isNotEmpty(fileRelationList)) {

			// 再新增
			List<CrewTrainingFileRelation> collect = fileRelationList.stream()
					.filter(t-> StringUtil.isNotEmpty(t.getFileName()))
					.map(t -> {
						// 数据转换
						CrewTrainingFileRelation crewTrainingProject = crewTrainingFileRelationConverter
								.toEntity(t);
						// The id is set after conversion so every inserted row belongs to this
						// training. E.g. three DTOs for training 7, one with an empty file name,
						// give two new rows with training id 7.
						crewTrainingProject.setTrainingId(trainingId);
						return crewTrainingProject;
					}).collect(Collectors.toList());

			this.saveBatch(collect);

		}
	}

	@Override
	public List<CrewTrainingFileRelationVo> queryByTrainingId(Long trainingId) {
		return this.baseMapper.queryByTrainingId(trainingId);
	}
}
