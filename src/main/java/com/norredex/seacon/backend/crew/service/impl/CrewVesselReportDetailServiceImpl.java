/*
 * Replaces the detail rows of one vessel report by deleting every stored row with the given report
 * id and batch-inserting the converted DTOs with that id set. Unlike the attachment services, no
 * entries are filtered out, so each DTO in the list becomes one row.
 */
package com.norredex.seacon.backend.crew.service.impl;

import cn.hutool.core.collection.CollectionUtil;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.norredex.seacon.backend.crew.dao.CrewVesselReportDetailMapper;
import com.norredex.seacon.backend.crew.mapstruct.CrewVesselReportDetailConverter;
import com.norredex.seacon.backend.crew.model.dto.CrewVesselReportDetailDto;
import com.norredex.seacon.backend.crew.model.entity.CrewVesselReportDetail;
import com.norredex.seacon.backend.crew.service.CrewVesselReportDetailService;

import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * <p>
 * 报船明细表 服务实现类
 * </p>
 *
 */
@Service
public class CrewVesselReportDetailServiceImpl extends ServiceImpl<CrewVesselReportDetailMapper, CrewVesselReportDetail> implements CrewVesselReportDetailService {

	@Autowired
	private CrewVesselReportDetailConverter crewVesselReportDetailConverter;

	@Override
	public void saveOrUpdateDetail(List<CrewVesselReportDetailDto> crewVesselReportDetailDtoList, Long reportId) {

		// Without a report id nothing is deleted or saved; with an id but a null or empty list,
		// the delete still runs and the report is left with no details.
		if (Objects.isNull(reportId)) {
			return;
		}
		// 先删除
		this.remove(new QueryWrapper<CrewVesselReportDetail>().lambda()
				.eq(CrewVesselReportDetail::getReportId, reportId));

		// 不为空进行新增
		if (CollectionUtil.isNotEmpty(crewVesselReportDetailDtoList)) {
			// 数据转换
			List<CrewVesselReportDetail> crewVesselReportDetailList = crewVesselReportDetailDtoList.stream()
					.map(t -> {
						CrewVesselReportDetail crewVesselReportDetail = crewVesselReportDetailConverter.toEntity(t);
						// Overwrites any report id from the conversion so the batch matches the
						// rows just deleted; e.g. two DTOs for report 12 replace all earlier rows
						// of report 12 with two new ones.
						crewVesselReportDetail.setReportId(reportId);
						return crewVesselReportDetail;
					}).collect(Collectors.toList());

			this.saveBatch(crewVesselReportDetailList);
		}
	}
}
