/*
 * Converts dashboard component records among DashboardEntity, DashboardDto and DashboardVo, and
 * converts whole entity pages to VO pages, serving as the Spring bean behind DashboardConverter.
 * Every single-object method returns null for null input and otherwise copies the same eight
 * fields, from id through priority, onto a new target. List methods delegate each element to the
 * single-object method, and toPageVo reuses the VO list method for the page records.
 */
package com.norredex.seacon.backend.operation.mapstruct;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.seacon.backend.operation.model.dto.DashboardDto;
import com.norredex.seacon.backend.operation.model.entity.DashboardEntity;
import com.norredex.seacon.backend.operation.model.vo.DashboardVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class DashboardConverterImpl implements DashboardConverter {

    @Override
    public DashboardDto toDTO(DashboardEntity dashboardEntity) {
        if (dashboardEntity == null) {
            return null;
        }

        DashboardDto dashboardDto = new DashboardDto();

        dashboardDto.setId(dashboardEntity.getId());
        dashboardDto.setModelName(dashboardEntity.getModelName());
        dashboardDto.setModelNameEn(dashboardEntity.getModelNameEn());
        dashboardDto.setIconName(dashboardEntity.getIconName());
        dashboardDto.setStatus(dashboardEntity.getStatus());
        dashboardDto.setModelType(dashboardEntity.getModelType());
        dashboardDto.setComponentName(dashboardEntity.getComponentName());
        dashboardDto.setPriority(dashboardEntity.getPriority());

        return dashboardDto;
    }

    @Override
    public List<DashboardDto> toDTO(List<DashboardEntity> list) {
        if (list == null) {
            return null;
        }

        // The result keeps the input's size and order. Null elements map to null, and an empty
        // list maps to an empty list.
        List<DashboardDto> list1 = new ArrayList<DashboardDto>(list.size());
        for (DashboardEntity dashboardEntity : list) {
            list1.add(toDTO(dashboardEntity));
        }

        return list1;
    }

    @Override
    public DashboardVo toVO(DashboardEntity dashboardEntity) {
        if (dashboardEntity == null) {
            return null;
        }

        DashboardVo dashboardVo = new DashboardVo();

        // The VO receives exactly the eight fields the DTO does, so a DTO and a VO built from one
        // entity hold the same values.
        dashboardVo.setId(dashboardEntity.getId());
        dashboardVo.setModelName(dashboardEntity.getModelName());
        dashboardVo.setModelNameEn(dashboardEntity.getModelNameEn());
        dashboardVo.setIconName(dashboardEntity.getIconName());
        dashboardVo.setStatus(dashboardEntity.getStatus());
        dashboardVo.setModelType(dashboardEntity.getModelType());
        dashboardVo.setComponentName(dashboardEntity.getComponentName());
        dashboardVo.setPriority(dashboardEntity.getPriority());

        return dashboardVo;
    }

    @Override
    public List<DashboardVo> toVO(List<DashboardEntity> list) {
        if (list == null) {
            return null;
        }

        List<DashboardVo> list1 = new ArrayList<DashboardVo>(list.size());
        for (DashboardEntity dashboardEntity : list) {
            list1.add(toVO(dashboardEntity));
        }

        return list1;
    }

    @Override
    public DashboardEntity toEntity(DashboardDto dashboardDto) {
        if (dashboardDto == null) {
            return null;
        }

        DashboardEntity dashboardEntity = new DashboardEntity();

        // Copying back the same eight fields means an entity-to-DTO-to-entity round trip preserves
        // every field this converter handles.
        dashboardEntity.setId(dashboardDto.getId());
        dashboardEntity.setModelName(dashboardDto.getModelName());
        dashboardEntity.setModelNameEn(dashboardDto.getModelNameEn());
        dashboardEntity.setIconName(dashboardDto.getIconName());
        dashboardEntity.setStatus(dashboardDto.getStatus());
        dashboardEntity.setModelType(dashboardDto.getModelType());
        dashboardEntity.setComponentName(dashboardDto.getComponentName());
        dashboardEntity.setPriority(dashboardDto.getPriority());

        return dashboardEntity;
    }

    @Override
    public List<DashboardEntity> toEntity(List<DashboardDto> list) {
        if (list == null) {
            return null;
        }

        List<DashboardEntity> list1 = new ArrayList<DashboardEntity>(list.size());
        for (DashboardDto dashboardDto : list) {
            list1.add(toEntity(dashboardDto));
        }

        return list1;
    }

    @Override
    public Page<DashboardVo> toPageVo(IPage<DashboardEntity> website) {
        // A null page gives null rather than an empty page.
        if (website == null) {
            return null;
        }

        // A new Page is filled instead of reusing the input, so settings not copied below keep the
        // defaults of the no-argument constructor.
        Page<DashboardVo> page = new Page<DashboardVo>();

        page.setPages(website.getPages());
        // Records go through the VO list method, so a null record list stays null and each entity
        // maps to a VO in order. For example, current 2, size 10 and total 35 carry over unchanged
        // along with the ten converted records of that page.
        page.setRecords(toVO(website.getRecords()));
        page.setTotal(website.getTotal());
        page.setSize(website.getSize());
        page.setCurrent(website.getCurrent());

        return page;
    }
}
