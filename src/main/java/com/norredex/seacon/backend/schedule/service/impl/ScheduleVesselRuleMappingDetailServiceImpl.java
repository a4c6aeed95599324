/*
 * Provides create, read, update and soft-delete operations for vessel rule mapping detail rows on
 * MyBatis-Plus. Deletes never remove rows: they set isDeleted to 1 and record the current user,
 * either for one id or for every row under a parent id. Listing enabled rows is handed to a custom
 * mapper query after the query object's two filter flags are forced on.
 */
package com.norredex.seacon.backend.schedule.service.impl;

import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.norredex.common.core.utils.SecurityUtil;
import com.norredex.seacon.backend.schedule.dao.ScheduleVesselRuleMappingDetailMapper;
import com.norredex.seacon.backend.schedule.mapstruct.ScheduleVesselRuleMappingDetailConverter;
import com.norredex.seacon.backend.schedule.model.dto.ScheduleVesselRuleMappingDetailDto;
import com.norredex.seacon.backend.schedule.model.entity.ScheduleVesselRuleMappingDetail;
import com.norredex.seacon.backend.schedule.model.query.ScheduleVesselRuleMappingDetailQuery;
import com.norredex.seacon.backend.schedule.model.vo.ScheduleVesselRuleMappingDetailVo;
import com.norredex.seacon.backend.schedule.service.ScheduleVesselRuleMappingDetailService;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * <p>
 * 船舶规则 服务实现类
 * </p>
 */
@Service
public class ScheduleVesselRuleMappingDetailServiceImpl extends ServiceImpl<ScheduleVesselRuleMappingDetailMapper, ScheduleVesselRuleMappingDetail> implements ScheduleVesselRuleMappingDetailService {
    private static final Logger log =  LoggerFactory.getLogger(ScheduleVesselRuleMappingDetailServiceImpl.class);
    @Autowired
    private ScheduleVesselRuleMappingDetailConverter converter;

    /**
     * Returns null for a null id. Otherwise the row found by id is handed to the converter, even
     * when no row exists.
     */
    @Override
    public ScheduleVesselRuleMappingDetailVo getById(Long id) {
        if (id == null) {
            return null;
        }
        ScheduleVesselRuleMappingDetail entity = baseMapper.selectById(id);
        return converter.toVO(entity);
    }

    /**
     * Returns the insert count, or null when dto is null.
     */
    @Override
    public Integer save(ScheduleVesselRuleMappingDetailDto dto) {
        if (dto == null) {
            log.info("save data is null");
            return null;
        }
        ScheduleVesselRuleMappingDetail entity = converter.toEntity(dto);
        return baseMapper.insert(entity);
    }

    /**
     * Writes the dto onto the row with the same id through updateById and returns the affected
     * count. Returns null when the dto or its id is null.
     */
    @Override
    public Integer update(ScheduleVesselRuleMappingDetailDto dto) {
        if (dto == null || dto.getId() == null) {
            log.info("update data error, dto:{}", dto);
            return null;
        }
        ScheduleVesselRuleMappingDetail entity = converter.toEntity(dto);
        return baseMapper.updateById(entity);
    }

    /**
     * Returns an empty string whether or not a row matched. Only a null id yields "Bad request!".
     */
    @Override
    public String deleteById(Long id) {
        if (id == null) {
            return "Bad request!";
        }
        update(new LambdaUpdateWrapper<ScheduleVesselRuleMappingDetail>()
                .eq(ScheduleVesselRuleMappingDetail::getId, id)
                .set(ScheduleVesselRuleMappingDetail::getIsDeleted, 1)
                .set(ScheduleVesselRuleMappingDetail::getUpdateBy, SecurityUtil.getUserId())
        );
        return "";
    }

    /**
     * Flags every detail of the given parent as deleted in one statement, and reports nothing when
     * zero rows match.
     */
    @Override
    public void deleteByParentId(Long parentId) {
        update(new LambdaUpdateWrapper<ScheduleVesselRuleMappingDetail>()
                .eq(ScheduleVesselRuleMappingDetail::getParentId, parentId)
                .set(ScheduleVesselRuleMappingDetail::getIsDeleted, 1)
                .set(ScheduleVesselRuleMappingDetail::getUpdateBy, SecurityUtil.getUserId())
        );
    }

    /**
     * Overwrites isEnable and isApplicable on the caller's query with 1 before running it, so the
     * caller's own values for those two are replaced and the passed object is changed. The query
     * must be non-null.
     */
    @Override
    public List<ScheduleVesselRuleMappingDetailVo> getEnableList(ScheduleVesselRuleMappingDetailQuery query) {
        query.setIsEnable(1);
        query.setIsApplicable(1);
        return baseMapper.getList(query);
    }
}
