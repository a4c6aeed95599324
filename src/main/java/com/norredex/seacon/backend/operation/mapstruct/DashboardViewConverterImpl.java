/*
 * Converts dashboard view records among DashboardViewEntity, DashboardViewDto and DashboardViewVo,
 * and converts entity pages to VO pages, serving as the Spring bean behind DashboardViewConverter.
 * Single-object methods return null for null input and otherwise copy fields onto a new target.
 * List methods delegate each element to them, and toPageVo reuses the VO list method. createTime
 * reaches only the VO: the DTO and the entity exchange just id, viewName, viewCode, status and
 * priority.
 */
package com.norredex.seacon.backend.operation.mapstruct;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.seacon.backend.operation.model.dto.DashboardViewDto;
import com.norredex.seacon.backend.operation.model.entity.DashboardViewEntity;
import com.norredex.seacon.backend.operation.model.vo.DashboardViewVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class DashboardViewConverterImpl implements DashboardViewConverter {

    @Override
    public DashboardViewDto toDTO(DashboardViewEntity dashboardViewEntity) {
        if (dashboardViewEntity == null) {
            return null;
        }

        DashboardViewDto dashboardViewDto = new DashboardViewDto();

        // createTime is not copied here, so a DTO from this method carries no creation time from
        // the entity.
        dashboardViewDto.setId(dashboardViewEntity.getId());
        dashboardViewDto.setViewName(dashboardViewEntity.getViewName());
        dashboardViewDto.setViewCode(dashboardViewEntity.getViewCode());
        dashboardViewDto.setStatus(dashboardViewEntity.getStatus());
        dashboardViewDto.setPriority(dashboardViewEntity.getPriority());

        return dashboardViewDto;
    }

    @Override
    public List<DashboardViewDto> toDTO(List<DashboardViewEntity> list) {
        if (list == null) {
            return null;
        }

        // Output preserves size and order. A null element stays null, and an empty list yields an
        // empty list.
        List<DashboardViewDto> list1 = new ArrayList<DashboardViewDto>(list.size());
        for (DashboardViewEntity dashboardViewEntity : list) {
            list1.add(toDTO(dashboardViewEntity));
        }

        return list1;
    }

    @Override
    public DashboardViewVo toVO(DashboardViewEntity dashboardViewEntity) {
        if (dashboardViewEntity == null) {
            return null;
        }

        DashboardViewVo dashboardViewVo = new DashboardViewVo();

        dashboardViewVo.setId(dashboardViewEntity.getId());
        dashboardViewVo.setViewName(dashboardViewEntity.getViewName());
        dashboardViewVo.setViewCode(dashboardViewEntity.getViewCode());
        dashboardViewVo.setStatus(dashboardViewEntity.getStatus());
        dashboardViewVo.setPriority(dashboardViewEntity.getPriority());
        // Only the VO path copies createTime on top of the five shared fields.
        dashboardViewVo.setCreateTime(dashboardViewEntity.getCreateTime());

        return dashboardViewVo;
    }

    @Override
    public List<DashboardViewVo> toVO(List<DashboardViewEntity> list) {
        if (list == null) {
            return null;
        }

        List<DashboardViewVo> list1 = new ArrayList<DashboardViewVo>(list.size());
        for (DashboardViewEntity dashboardViewEntity : list) {
            list1.add(toVO(dashboardViewEntity));
        }

        return list1;
    }

    @Override
    public DashboardViewEntity toEntity(DashboardViewDto dashboardViewDto) {
        if (dashboardViewDto == null) {
            return null;
        }

        DashboardViewEntity dashboardViewEntity = new DashboardViewEntity();

        // The entity gets the five shared fields, and its createTime is left unset on the new
        // object, so a round trip through the DTO drops it.
        dashboardViewEntity.setId(dashboardViewDto.getId());
        dashboardViewEntity.setViewName(dashboardViewDto.getViewName());
        dashboardViewEntity.setViewCode(dashboardViewDto.getViewCode());
        dashboardViewEntity.setStatus(dashboardViewDto.getStatus());
        dashboardViewEntity.setPriority(dashboardViewDto.getPriority());

        return dashboardViewEntity;
    }

    @Override
    public List<DashboardViewEntity> toEntity(List<DashboardViewDto> list) {
        if (list == null) {
            return null;
        }

        List<DashboardViewEntity> list1 = new ArrayList<DashboardViewEntity>(list.size());
        for (DashboardViewDto dashboardViewDto : list) {
            list1.add(toEntity(dashboardViewDto));
        }

        return list1;
    }

    @Override
    public Page<DashboardViewVo> toPageVo(IPage<DashboardViewEntity> website) {
        // A null page gives null. Otherwise a new Page is filled, and settings not copied below
        // keep the no-argument constructor's defaults.
        if (website == null) {
            return null;
        }

        Page<DashboardViewVo> page = new Page<DashboardViewVo>();

        page.setPages(website.getPages());
        // Records convert through the VO list method, so a null record list stays null. With
        // current 1, size 20 and total 5, the result holds five VOs and the same 1, 20 and 5.
        page.setRecords(toVO(website.getRecords()));
        page.setTotal(website.getTotal());
        page.setSize(website.getSize());
        page.setCurrent(website.getCurrent());

        return page;
    }
}
