/*
 * Serves rank task plan detail rows. Single-row reads and writes convert between DTO, entity and
 * VO with the injected converter and the MyBatis-Plus base mapper. List reads and period-based
 * generation are handed entirely to custom mapper queries, and deletion by id is a soft delete.
 */
package com.norredex.seacon.backend.schedule.service.impl;

import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.norredex.common.core.utils.SecurityUtil;
import com.norredex.seacon.backend.schedule.dao.ScheduleRankTaskPlanDetailMapper;
import com.norredex.seacon.backend.schedule.mapstruct.ScheduleRankTaskPlanDetailConverter;
import com.norredex.seacon.backend.schedule.model.dto.ScheduleRankTaskPlanDetailDto;
import com.norredex.seacon.backend.schedule.model.entity.ScheduleRankTaskPlanDetail;
import com.norredex.seacon.backend.schedule.model.query.ScheduleRankTaskPlanDetailQuery;
import com.norredex.seacon.backend.schedule.model.vo.ScheduleRankTaskPlanDetailVo;
import com.norredex.seacon.backend.schedule.service.ScheduleRankTaskPlanDetailService;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ScheduleRankTaskPlanDetailServiceImpl extends ServiceImpl<ScheduleRankTaskPlanDetailMapper, ScheduleRankTaskPlanDetail> implements ScheduleRankTaskPlanDetailService {

    private final static Logger log = LoggerFactory.getLogger(ScheduleRankTaskPlanDetailServiceImpl.class);

    @Autowired
    private ScheduleRankTaskPlanDetailConverter converter;

    @Override
    public ScheduleRankTaskPlanDetailVo getById(Long id) {
        if (id == null) {
            return null;
        }
        ScheduleRankTaskPlanDetail entity = baseMapper.selectById(id);
        return converter.toVO(entity);
    }

    @Override
    public Integer save(ScheduleRankTaskPlanDetailDto dto) {
        // A null DTO is logged and returns null instead of a row count.
        if (dto == null) {
            log.info("save data is null");
            return null;
        }
        ScheduleRankTaskPlanDetail entity = converter.toEntity(dto);
        return baseMapper.insert(entity);
    }

    @Override
    public Integer update(ScheduleRankTaskPlanDetailDto dto) {
        // A DTO without an id is rejected with null, because updateById matches on the id.
        if (dto == null || dto.getId() == null) {
            log.info("update data error, dto:{}", dto);
            return null;
        }
        ScheduleRankTaskPlanDetail entity = converter.toEntity(dto);
        return baseMapper.updateById(entity);
    }

    @Override
    public String deleteById(Long id) {
        if (id == null) {
            return "Bad request!";
        }
        this.update(new LambdaUpdateWrapper<ScheduleRankTaskPlanDetail>()
                .eq(ScheduleRankTaskPlanDetail::getId, id)
                .set(ScheduleRankTaskPlanDetail::getIsDeleted, 1)
                .set(ScheduleRankTaskPlanDetail::getUpdateBy, SecurityUtil.getUserId())
        );
        return "";
    }


    @Override
    public List<ScheduleRankTaskPlanDetailVo> getList(ScheduleRankTaskPlanDetailQuery query) {
        return baseMapper.getList(query);
    }

    @Override
    public List<ScheduleRankTaskPlanDetailVo> generateListByPeriod(ScheduleRankTaskPlanDetailQuery query) {
        return baseMapper.generateListByPeriod(query);
    }

}
