/*
 * Provides create, read, update and delete for vessel rule base detail rows, converting between
 * DTO, entity and VO with the injected converter. save and update return the mapper's affected row
 * count, or null for unusable input. deleteById does not remove the row; it flags it deleted and
 * records the current user.
 */
package com.norredex.seacon.backend.schedule.service.impl;

import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.norredex.common.core.base.BaseAssignIDEntity;
import com.norredex.common.core.utils.SecurityUtil;
import com.norredex.seacon.backend.schedule.dao.ScheduleVesselRuleBaseDetailMapper;
import com.norredex.seacon.backend.schedule.mapstruct.ScheduleVesselRuleBaseDetailConverter;
import com.norredex.seacon.backend.schedule.model.dto.ScheduleVesselRuleBaseDetailDto;
import com.norredex.seacon.backend.schedule.model.entity.ScheduleVesselRuleBaseDetail;
import com.norredex.seacon.backend.schedule.model.vo.ScheduleVesselRuleBaseDetailVo;
import com.norredex.seacon.backend.schedule.service.ScheduleVesselRuleBaseDetailService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ScheduleVesselRuleBaseDetailServiceImpl
		extends ServiceImpl<ScheduleVesselRuleBaseDetailMapper, ScheduleVesselRuleBaseDetail>
		implements ScheduleVesselRuleBaseDetailService {

	private static final Logger log = LoggerFactory.getLogger(ScheduleVesselRuleBaseDetailServiceImpl.class);

	@Autowired
	private ScheduleVesselRuleBaseDetailConverter converter;

	@Override
	public ScheduleVesselRuleBaseDetailVo getById(Long id) {
		if (id == null) {
			return null;
		}
		ScheduleVesselRuleBaseDetail entity = baseMapper.selectById(id);
		return converter.toVO(entity);
	}

	@Override
	public Integer save(ScheduleVesselRuleBaseDetailDto dto) {
		if (dto == null) {
			log.info("save data is null");
			return null;
		}

		ScheduleVesselRuleBaseDetail entity = converter.toEntity(dto);
		return baseMapper.insert(entity);
	}

	@Override
	public Integer update(ScheduleVesselRuleBaseDetailDto dto) {
		// Without an id there is no row to match, so null is returned and nothing is written.
		if (dto == null || dto.getId() == null) {
			log.info("update data error, dto:{}", dto);
			return null;
		}
		ScheduleVesselRuleBaseDetail entity = converter.toEntity(dto);
		return baseMapper.updateById(entity);
	}

	@Override
	public String deleteById(Long id) {
		if (id == null) {
			return "Bad request!";
		}
		// Sets isDeleted to 1 and updateBy to the current user on the row with this id. The empty
		// string is returned whether or not such a row exists.
		this.update(new LambdaUpdateWrapper<ScheduleVesselRuleBaseDetail>()
				.eq(BaseAssignIDEntity::getId, id)
				.set(ScheduleVesselRuleBaseDetail::getIsDeleted, 1)
				.set(ScheduleVesselRuleBaseDetail::getUpdateBy, SecurityUtil.getUserId())
		);
		return "";
	}
}
