/*
 * App endpoints for the basic information of an inspection non-conformity: save, load by
 * deficiency id, paged list, button check and delete, all backed by
 * InspectionNcDeficiencyBasicService. The list endpoint holds the only logic here. It takes the
 * service's page of full entities and maps the records to list DTOs with the MapStruct converter.
 * It then rebuilds a page around those DTOs with the same current, size and total.
 */
package com.norredex.seacon.backend.hsqe.app.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.common.core.constant.PageResult;
import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.hsqe.app.dto.AppInspectionNcBasicDto;
import com.norredex.seacon.backend.hsqe.app.dto.AppInspectionNcListDto;
import com.norredex.seacon.backend.hsqe.mapstruct.AppInspectionNcListDataConverter;
import com.norredex.seacon.backend.hsqe.model.entity.InspectionNcDeficiencyBasicFullEntity;
import com.norredex.seacon.backend.hsqe.model.query.InspectionNcDeficiencyBasicQuery;
import com.norredex.seacon.backend.hsqe.service.InspectionNcDeficiencyBasicService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 检查不符合基本信息 前端控制器
 * </p>
 *
 */
@RestController
@RequestMapping("/app/inspection/nc/basic")
public class AppInspectionNcDeficiencyBasicController {

    @Autowired
    private InspectionNcDeficiencyBasicService basicService;

    /**
     * Used only by appList to turn full entities into list DTOs.
     */
    @Autowired
    private AppInspectionNcListDataConverter converter;

    /**
     * 检查评估app_不符合信息 - 保存基础信息
     *
     * @param basicDto AppInspectionNcBasicDto
     * @return
     */
    @PostMapping("/save")
    public ResponseEntity save(@RequestBody AppInspectionNcBasicDto basicDto) {

        return ResponseEntity.ok().setData(basicService.insertAppBasic(basicDto));
    }

    /**
     * load
     *
     * @param id id
     * @return
     */
    @GetMapping("/load")
    public ResponseEntity load(@RequestParam("deficiencyId") Long id) {
        return ResponseEntity.ok().setData(basicService.loadAppBasic(id));
    }

    /**
     * 分页数据
     *
     * @return
     */
    @GetMapping("/list")
    public PageResult appList(InspectionNcDeficiencyBasicQuery query) {
        IPage<InspectionNcDeficiencyBasicFullEntity> entityPage = basicService.pageList(query);
        List<AppInspectionNcListDto> dtoList = converter.toDTO(entityPage.getRecords());
        // The paging numbers are copied from the entity page so the counts stay consistent. For
        // example, page 2 with size 10 and total 35 yields a DTO page reporting current 2, size 10
        // and total 35, holding that page's converted records.
        Page<AppInspectionNcListDto> dtoPage = new Page<>(entityPage.getCurrent(), entityPage.getSize(), entityPage.getTotal());
        // This constructor carries no records, so the converted list must be set afterwards or the
        // page would be empty.
        dtoPage.setRecords(dtoList);
        return PageResult.success(dtoPage);
    }

    @GetMapping("/checkButton")
    public ResponseEntity checkButton(@RequestParam(required = false) Long id) {
        return ResponseEntity.ok().setData(basicService.checkButton(id));
    }

    /**
     * 根据 id 删除检查不符合单据
     *
     * @param id ncId
     * @return
     */
    @PostMapping("/delete/{id}")
    public ResponseEntity delete(@PathVariable("id") Long id) {
        return ResponseEntity.ok().setData(basicService.deleteInspectionNcDeficiency(id));
    }
}
