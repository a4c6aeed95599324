/*
 * Stores monthly rank task plans together with their detail rows, and pushes each saved, updated
 * or deleted plan to a data-sync sender. save checks for a live plan with the same vessel, year,
 * month and rank, then inserts the plan and its details. update writes the plan and reconciles its
 * details through updateDetails. Reads go through getList, which falls back to the configured ship
 * code when no vessel is given and can attach detail lists. Every write path ends in
 * sendToDataSync, which sends the plan and the detail list it was given.
 */
package com.norredex.seacon.backend.schedule.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.norredex.common.core.base.BaseAssignIDEntity;
import com.norredex.common.core.utils.SecurityUtil;
import com.norredex.seacon.backend.schedule.dao.ScheduleRankTaskPlanMapper;
import com.norredex.seacon.backend.schedule.mapstruct.ScheduleRankTaskPlanConverter;
import com.norredex.seacon.backend.schedule.mapstruct.ScheduleRankTaskPlanDetailConverter;
import com.norredex.seacon.backend.schedule.model.dto.ScheduleRankTaskPlanDto;
import com.norredex.seacon.backend.schedule.model.entity.ScheduleRankTaskPlan;
import com.norredex.seacon.backend.schedule.model.entity.ScheduleRankTaskPlanDetail;
import com.norredex.seacon.backend.schedule.model.query.ScheduleRankTaskPlanDetailQuery;
import com.norredex.seacon.backend.schedule.model.query.ScheduleRankTaskPlanQuery;
import com.norredex.seacon.backend.schedule.model.vo.ScheduleRankTaskPlanVo;
import com.norredex.seacon.backend.schedule.service.ScheduleRankTaskPlanDetailService;
import com.norredex.seacon.backend.schedule.service.ScheduleRankTaskPlanService;
import com.norredex.seacon.backend.system.trans.dto.DataTransDto;
import com.norredex.seacon.backend.system.trans.handler.SendUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service
public class ScheduleRankTaskPlanServiceImpl
		extends ServiceImpl<ScheduleRankTaskPlanMapper, ScheduleRankTaskPlan>
		implements ScheduleRankTaskPlanService {
	private static final Logger log = LoggerFactory.getLogger(ScheduleRankTaskPlanServiceImpl.class);

	@Autowired
	private ScheduleRankTaskPlanConverter converter;

	@Autowired
	private ScheduleRankTaskPlanDetailConverter detailConverter;

	@Autowired
	private ScheduleRankTaskPlanDetailService detailService;

	/**
	 * Vessel id used when a query carries none; getList parses it with Long.valueOf, so it must
	 * hold a numeric string.
	 */
	@Value("${ship.code}")
	private String shipCode;

	@Resource
	private SendUtil sendUtil;

	@Override
	public ScheduleRankTaskPlanVo getById(Long id) {
		if (id == null) {
			return null;
		}
		ScheduleRankTaskPlan entity = baseMapper.selectById(id);
		return converter.toVO(entity);
	}

	@Override
	public ScheduleRankTaskPlanVo save(ScheduleRankTaskPlanDto dto) {
		if (dto == null) {
			log.info("save data is null");
			return null;
		}
		if (duplicateCheck(dto)) {
			return null;
		}
		ScheduleRankTaskPlan entity = converter.toEntity(dto);
		// A missing or empty template name becomes "TemplateName" followed by the current time as
		// yyyyMMddHHmmss, giving fourteen digits to the second.
		if (entity.getTemplateName() == null || entity.getTemplateName().equals("")) {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
			String datetimeString = sdf.format(new Date());
			entity.setTemplateName("TemplateName" + datetimeString);
		}
		// The insert runs before the details are built so that the plan's id can be copied into
		// each detail's parentId.
		baseMapper.insert(entity);

		List<ScheduleRankTaskPlanDetail> details = detailConverter.toEntity(dto.getDetails());
		// When no id is present after the insert, the details are not saved, but they are still
		// returned in the result and sent to sync.
		if (entity.getId() != null) {
			details.forEach(detail -> detail.setParentId(entity.getId()));
			detailService.saveBatch(details);
		}
		ScheduleRankTaskPlanVo taskVo = this.converter.toVO(entity);
		taskVo.setDetails(detailConverter.toVO(details));
		sendToDataSync(entity, details);

		return taskVo;
	}

	@Override
	public Integer update(ScheduleRankTaskPlanDto dto) {
		if (dto == null || dto.getId() == null) {
			log.info("update data error, dto:{}", dto);
			return null;
		}
		ScheduleRankTaskPlan entity = converter.toEntity(dto);
		int num = baseMapper.updateById(entity);

		List<ScheduleRankTaskPlanDetail> details = detailConverter.toEntity(dto.getDetails());
		updateDetails(entity, details);

		sendToDataSync(entity, details);

		return num;
	}

	/**
	 * Makes the stored details of a plan match newDetails. An empty or null list removes all rows
	 * for the parent through the mapper's delete. Otherwise rows of the parent whose ids are
	 * absent from the list are flagged deleted, then id-less details are inserted and the rest are
	 * updated by id. Example: stored 5, 6, 7 and incoming 5, 7 and one new detail, so 6 is
	 * flagged, 5 and 7 are updated, and one row is inserted.
	 */
	public void updateDetails(ScheduleRankTaskPlan entity, List<ScheduleRankTaskPlanDetail> newDetails) {
		if (CollectionUtils.isEmpty(newDetails)) {
			LambdaQueryWrapper<ScheduleRankTaskPlanDetail> wrapper = new LambdaQueryWrapper<>();
			wrapper.eq(ScheduleRankTaskPlanDetail::getParentId, entity.getId());
			detailService.getBaseMapper().delete(wrapper);

			return;
		}
		List<Long> newDetailIds = newDetails.stream()
				.map(ScheduleRankTaskPlanDetail::getId)
				.filter(Objects::nonNull)
				.collect(Collectors.toList());
		// The flagging runs before the inserts, so the rows inserted below cannot be caught by it.
		// When no incoming detail has an id, every row of the parent is flagged.
		if (!newDetailIds.isEmpty()) {
			LambdaUpdateWrapper<ScheduleRankTaskPlanDetail> delWrapper = new LambdaUpdateWrapper<>();
			delWrapper.eq(ScheduleRankTaskPlanDetail::getParentId, entity.getId());
			delWrapper.notIn(ScheduleRankTaskPlanDetail::getId, newDetailIds);
			delWrapper.set(ScheduleRankTaskPlanDetail::getIsDeleted, 1);
			delWrapper.set(ScheduleRankTaskPlanDetail::getUpdateBy, SecurityUtil.getUserId());
			detailService.update(delWrapper);
		} else {
			LambdaUpdateWrapper<ScheduleRankTaskPlanDetail> delWrapper = new LambdaUpdateWrapper<>();
			delWrapper.eq(ScheduleRankTaskPlanDetail::getParentId, entity.getId());
			delWrapper.set(ScheduleRankTaskPlanDetail::getIsDeleted, 1);
			delWrapper.set(ScheduleRankTaskPlanDetail::getUpdateBy, SecurityUtil.getUserId());
			detailService.update(delWrapper);
		}

		for (ScheduleRankTaskPlanDetail detail : newDetails) {
			// Only new rows get parentId set here; existing rows are updated with whatever
			// parentId they carry.
			if (detail.getId() == null) {
				detail.setParentId(entity.getId());
				detailService.getBaseMapper().insert(detail);
			} else {
				detailService.getBaseMapper().updateById(detail);
			}
		}
	}

	@Override
	public String deleteById(Long id) {
		if (id == null) {
			return "Bad request!";
		}
		ScheduleRankTaskPlan taskPlan = baseMapper.selectById(id);
		if (taskPlan == null) {
			return "Bad request!";
		}
		// The deleted flag and user are set on the loaded object, stored, and then sent with an
		// empty detail list.
		taskPlan.setIsDeleted(1);
		taskPlan.setUpdateBy(SecurityUtil.getUserId());
		updateById(taskPlan);
		sendToDataSync(taskPlan, new ArrayList<>());
		return "";
	}

	@Override
	public ScheduleRankTaskPlanVo getUseData() {
		// Takes the first live plan in the order selectList returns, then loads its details by
		// parent id.
		List<ScheduleRankTaskPlan> plans = baseMapper.selectList(new LambdaQueryWrapper<ScheduleRankTaskPlan>()
				.eq(BaseAssignIDEntity::getIsDeleted, 0));
		ScheduleRankTaskPlanVo vo = converter.toVO(plans.isEmpty() ? null : plans.get(0));
		ScheduleRankTaskPlanDetailQuery query = new ScheduleRankTaskPlanDetailQuery();
		query.setParentId(vo.getId());
		vo.setDetails(detailService.getList(query));
		return vo;
	}

	@Override
	public ScheduleRankTaskPlanVo getTemplateByMonth(ScheduleRankTaskPlanQuery query) {
		List<ScheduleRankTaskPlanVo> vos = getList(query);
		if (vos == null || vos.isEmpty()) {
			return new ScheduleRankTaskPlanVo();
		}
		return vos.get(0);
	}

	@Override
	public List<ScheduleRankTaskPlanVo> getDropDownList(ScheduleRankTaskPlanQuery query) {
		List<ScheduleRankTaskPlanVo> vos = getList(query);
		// Sorts by year, then by month, and reverses the whole order, so the latest year-month
		// comes first, and within one year a higher month comes first.
		return vos.stream().sorted(Comparator
				.comparing(ScheduleRankTaskPlanVo::getPlanYear)
				.thenComparing(ScheduleRankTaskPlanVo::getPlanMonth)
				.reversed())
				.collect(Collectors.toList());
	}

	@Override
	public List<ScheduleRankTaskPlanVo> getList(ScheduleRankTaskPlanQuery query) {
		// The default vessel id is written into the caller's query object, so the caller sees it
		// afterwards.
		if (query.getVesselId() == null) {
			query.setVesselId(Long.valueOf(shipCode));
		}
		List<ScheduleRankTaskPlanVo> vos = baseMapper.getList(query);
		// Details are loaded with one extra query per plan, and only when includeDetail equals 1.
		if (query.getIncludeDetail() == 1) {
			for (ScheduleRankTaskPlanVo vo : vos) {
				ScheduleRankTaskPlanDetailQuery detailQuery = new ScheduleRankTaskPlanDetailQuery();
				detailQuery.setParentId(vo.getId());
				vo.setDetails(detailService.getList(detailQuery));
			}
		}
		return vos;
	}

	/**
	 * Matches only plans whose isDeleted is 0, so a plan that was deleted does not block a new one
	 * with the same key.
	 */
	public boolean duplicateCheck(ScheduleRankTaskPlanDto dto) {
		ScheduleRankTaskPlan entity = baseMapper.selectOne(new LambdaQueryWrapper<ScheduleRankTaskPlan>()
				.eq(BaseAssignIDEntity::getIsDeleted, 0)
				.eq(ScheduleRankTaskPlan::getVesselId, dto.getVesselId())
				.eq(ScheduleRankTaskPlan::getPlanYear, dto.getPlanYear())
				.eq(ScheduleRankTaskPlan::getPlanMonth, dto.getPlanMonth())
				.eq(ScheduleRankTaskPlan::getRankId, dto.getRankId())
		);
		return entity != null;
	}

	@Override
	public ScheduleRankTaskPlanVo getPlanTempByRankId(Long rankId, Integer planYear, Integer planMonth) {
		ScheduleRankTaskPlanQuery query = new ScheduleRankTaskPlanQuery();
		query.setPlanYear(planYear);
		query.setPlanMonth(planMonth);
		query.setRankId(rankId);
		List<ScheduleRankTaskPlanVo> list = getList(query);

		// Returns the first matching plan, or null when none matches.
		if (!list.isEmpty()) {
			return list.get(0);
		}
		return null;
	}

	@Override
	public IPage<ScheduleRankTaskPlanVo> getMergePage(ScheduleRankTaskPlanQuery query) {
		// Page number and page size come from the query; the mapper's getMergePage fills in the
		// records and the totals.
		Page<ScheduleRankTaskPlanVo> page = new Page<>(query.getPageNum(), query.getPageSize());
		return baseMapper.getMergePage(page, query);
	}

	/**
	 * Wraps the plan and its details in one JSON object under the keys scheduleRankTaskPlan and
	 * scheduleRankTaskPlanDetailList. The message is addressed to the single target "base" and
	 * keyed by the plan's vessel id, which must be non-null. After sending, the whole message is
	 * logged as JSON.
	 */
	private void sendToDataSync(ScheduleRankTaskPlan taskPlan, List<ScheduleRankTaskPlanDetail> details) {
		DataTransDto dataTransDto = new DataTransDto();
		dataTransDto.setCode("scheduleRankTaskPlan");
		List<String> targets = new ArrayList<>();
		targets.add("base");
		dataTransDto.setTargetList(targets);
		dataTransDto.setBsId(taskPlan.getVesselId().toString());
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("scheduleRankTaskPlan", taskPlan);
		jsonObject.put("scheduleRankTaskPlanDetailList", details);
		dataTransDto.setData(jsonObject);

		sendUtil.sendMsg(dataTransDto);
		log.info("船端发送职位任务计划到岸端：{}", JSON.toJSONString(dataTransDto));
	}
}
