/*
 * Replaces the attachment rows of one vessel report in the same delete-then-insert way as the
 * report details, but keeps only DTOs whose file name passes StringUtil.isNotEmpty. The converter
 * maps each kept DTO to an entity, the report id is stamped on, and the whole list goes to
 * saveBatch.
 */
package com.norredex.seacon.backend.crew.service.impl;

import cn.hutool.core.collection.CollectionUtil;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.norredex.common.core.utils.StringUtil;
import com.norredex.seacon.backend.crew.dao.CrewVesselReportFileRelationMapper;
import com.norredex.seacon.backend.crew.mapstruct.CrewVesselReportFileRelationConverter;
import com.norredex.seacon.backend.crew.model.dto.CrewVesselReportFileRelationDto;
import com.norredex.seacon.backend.crew.model.entity.CrewVesselReportFileRelation;
import com.norredex.seacon.backend.crew.service.CrewVesselReportFileRelationService;

import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * <p>
 * 报船明细附件表 服务实现类
 * </p>
 *
 */
@Service
public class CrewVesselReportFileRelationServiceImpl extends ServiceImpl<CrewVesselReportFileRelationMapper, CrewVesselReportFileRelation> implements CrewVesselReportFileRelationService {

	@Autowired
	private CrewVesselReportFileRelationConverter crewVesselReportFileRelationConverter;

	@Override
	public void saveOrUpdateDetail(List<CrewVesselReportFileRelationDto> crewVesselReportFileRelationDtoList, Long reportId) {
		// A null report id leaves stored attachments untouched; a null or empty list with an id
		// clears them.
		if (Objects.isNull(reportId)) {
			return;
		}
		// 先删除
		this.remove(new QueryWrapper<CrewVesselReportFileRelation>().lambda()
				.eq(CrewVesselReportFileRelation::getReportId, reportId));

		// 不为空进行新增
		if (CollectionUtil.isNotEmpty(crewVesselReportFileRelationDtoList)) {
			// 数据转换
			List<CrewVesselReportFileRelation> crewVesselReportFileRelationList = crewVesselReportFileRelationDtoList.stream()
					.filter(t-> StringUtil.isNotEmpty(t.getFileName()))
					.map(t -> {
						CrewVesselReportFileRelation crewVesselReportFileRelation = crewVesselReportFileRelationConverter.toEntity(t);
						// Setting the id after conversion ties every new row to this report. E.g.
						// report 5 with DTOs named a.pdf, an empty name and b.pdf: the old rows of
						// report 5 are deleted and two rows are inserted.
						crewVesselReportFileRelation.setReportId(reportId);
						return crewVesselReportFileRelation;
					}).collect(Collectors.toList());

			this.saveBatch(crewVesselReportFileRelationList);
		}
	}
}
