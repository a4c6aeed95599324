/*
 * Copies dashboard-template records field by field between DashboardConfigEntity,
 * DashboardConfigDto and DashboardConfigVo, serving as the Spring bean behind
 * DashboardConfigConverter. Each single-object method returns null for null input and otherwise
 * fills a new target through getters and setters. Each list method loops over the input and
 * delegates every element to the matching single-object method. The DTO and the entity carry the
 * same seven fields, so an entity-to-DTO-to-entity round trip keeps them all, while the VO
 * receives six and leaves orderNum out.
 */
package com.norredex.seacon.backend.operation.mapstruct;

import com.norredex.seacon.backend.operation.model.dto.DashboardConfigDto;
import com.norredex.seacon.backend.operation.model.entity.DashboardConfigEntity;
import com.norredex.seacon.backend.operation.model.vo.DashboardConfigVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

/**
 * Registered as a component so Spring can inject it wherever DashboardConfigConverter is required.
 */
@Component
public class DashboardConfigConverterImpl implements DashboardConfigConverter {

    @Override
    public DashboardConfigDto toDTO(DashboardConfigEntity dashboardConfigEntity) {
        // A null entity yields null rather than an empty DTO, so callers must check the result.
        if (dashboardConfigEntity == null) {
            return null;
        }

        DashboardConfigDto dashboardConfigDto = new DashboardConfigDto();

        dashboardConfigDto.setId(dashboardConfigEntity.getId());
        dashboardConfigDto.setUserId(dashboardConfigEntity.getUserId());
        dashboardConfigDto.setViewCode(dashboardConfigEntity.getViewCode());
        dashboardConfigDto.setDashboardId(dashboardConfigEntity.getDashboardId());
        dashboardConfigDto.setCreateTime(dashboardConfigEntity.getCreateTime());
        dashboardConfigDto.setOrderNum(dashboardConfigEntity.getOrderNum());
        dashboardConfigDto.setIsSelected(dashboardConfigEntity.getIsSelected());

        return dashboardConfigDto;
    }

    @Override
    public List<DashboardConfigDto> toDTO(List<DashboardConfigEntity> list) {
        if (list == null) {
            return null;
        }

        // The output list is sized to the input and keeps its order and length. A null element
        // comes back as a null element, and an empty list gives an empty list.
        List<DashboardConfigDto> list1 = new ArrayList<DashboardConfigDto>(list.size());
        for (DashboardConfigEntity dashboardConfigEntity : list) {
            list1.add(toDTO(dashboardConfigEntity));
        }

        return list1;
    }

    @Override
    public DashboardConfigVo toVO(DashboardConfigEntity dashboardConfigEntity) {
        if (dashboardConfigEntity == null) {
            return null;
        }

        DashboardConfigVo dashboardConfigVo = new DashboardConfigVo();

        // Unlike toDTO, this method does not copy orderNum, so a VO built here gets no order
        // number from the entity.
        dashboardConfigVo.setId(dashboardConfigEntity.getId());
        dashboardConfigVo.setUserId(dashboardConfigEntity.getUserId());
        dashboardConfigVo.setViewCode(dashboardConfigEntity.getViewCode());
        dashboardConfigVo.setDashboardId(dashboardConfigEntity.getDashboardId());
        dashboardConfigVo.setCreateTime(dashboardConfigEntity.getCreateTime());
        dashboardConfigVo.setIsSelected(dashboardConfigEntity.getIsSelected());

        return dashboardConfigVo;
    }

    @Override
    public List<DashboardConfigVo> toVO(List<DashboardConfigEntity> list) {
        if (list == null) {
            return null;
        }

        List<DashboardConfigVo> list1 = new ArrayList<DashboardConfigVo>(list.size());
        for (DashboardConfigEntity dashboardConfigEntity : list) {
            list1.add(toVO(dashboardConfigEntity));
        }

        return list1;
    }

    @Override
    public DashboardConfigEntity toEntity(DashboardConfigDto dashboardConfigDto) {
        if (dashboardConfigDto == null) {
            return null;
        }

        DashboardConfigEntity dashboardConfigEntity = new DashboardConfigEntity();

        // All seven DTO fields, including orderNum and createTime, are written back onto a fresh
        // entity.
        dashboardConfigEntity.setId(dashboardConfigDto.getId());
        dashboardConfigEntity.setUserId(dashboardConfigDto.getUserId());
        dashboardConfigEntity.setViewCode(dashboardConfigDto.getViewCode());
        dashboardConfigEntity.setDashboardId(dashboardConfigDto.getDashboardId());
        dashboardConfigEntity.setCreateTime(dashboardConfigDto.getCreateTime());
        dashboardConfigEntity.setOrderNum(dashboardConfigDto.getOrderNum());
        dashboardConfigEntity.setIsSelected(dashboardConfigDto.getIsSelected());

        return dashboardConfigEntity;
    }

    @Override
    public List<DashboardConfigEntity> toEntity(List<DashboardConfigDto> list) {
        // As in the other list methods, null input returns null, while an empty list returns a new
        // empty list.
        if (list == null) {
            return null;
        }

        List<DashboardConfigEntity> list1 = new ArrayList<DashboardConfigEntity>(list.size());
        for (DashboardConfigDto dashboardConfigDto : list) {
            list1.add(toEntity(dashboardConfigDto));
        }

        return list1;
    }
}
