/*
 * Serves unplanned work orders over REST under /unplanned. It covers create, update, delete, read
 * and paging of the basic record, deletes of resource, consumed-part, consumed-material and
 * attachment rows, and packaging views of consumed parts and materials. Each call goes to one of
 * five injected services. Boolean results become ok or a message-less error, and lookups are
 * wrapped as data.
 */
package com.norredex.seacon.backend.pms.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.norredex.common.core.constant.PageResult;
import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.pms.dto.UnplannedDto;
import com.norredex.seacon.backend.pms.query.UnplannedQuery;
import com.norredex.seacon.backend.pms.service.UnplannedAttachmentService;
import com.norredex.seacon.backend.pms.service.UnplannedBasicService;
import com.norredex.seacon.backend.pms.service.UnplannedConsumptionMaterialService;
import com.norredex.seacon.backend.pms.service.UnplannedConsumptionPartsService;
import com.norredex.seacon.backend.pms.service.UnplannedResourcesService;
import com.norredex.seacon.backend.pms.vo.UnplannedConsumptionMaterialDetailedPackagingVo;
import com.norredex.seacon.backend.pms.vo.UnplannedConsumptionPartsDetailedPackagingVo;
import com.norredex.seacon.backend.pms.vo.UnplannedPageVo;
import com.norredex.seacon.backend.pms.vo.UnplannedVo;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 非计划工作单前端控制器
 */
@RestController
@RequestMapping("/unplanned")
public class UnplannedController {

    /**
     * Package-private field injection; each of the five services backs one group of endpoints.
     */
    @Autowired
    UnplannedBasicService basicService;

    @Autowired
    UnplannedResourcesService resourcesService;

    @Autowired
    UnplannedConsumptionPartsService consumptionService;

    @Autowired
    UnplannedConsumptionMaterialService consumptionMaterialService;

    @Autowired
    UnplannedAttachmentService attachmentService;

    /**
     * 添加非计划工作单
     * */
    @PostMapping("/basic/insert")
    public ResponseEntity insert(@RequestBody UnplannedDto unplannedDto){
        // Insert alone returns a map: null is checked before isEmpty, so both a null and an empty
        // map give "Insertion failed", and any non-empty map is returned as data.
        Map<String,Object> result = basicService.insert(unplannedDto);
        if (result != null && !result.isEmpty()){
            return ResponseEntity.ok().setData(result);
        }
        return ResponseEntity.error("Insertion failed");
    }

    /**
     * 更新主要信息
     * */
    @PostMapping("/basic/update")
    public ResponseEntity update(@RequestBody UnplannedDto unplannedDto){
        // Update is mapped to POST, not PUT; its boolean becomes ok or a message-less error.
        boolean update = basicService.update(unplannedDto);
        return update ? ResponseEntity.ok() : ResponseEntity.error();
    }

    /**
     * 删除主要信息
     * */
    @DeleteMapping("/basic/delete/{id}")
    public ResponseEntity delete(@PathVariable("id")Long id){
        // The id comes from the path; false gives an error without a reason.
        boolean delete = basicService.delete(id);
        return delete ? ResponseEntity.ok() : ResponseEntity.error();
    }

    /**
     * 查询主要信息
     * */
    @GetMapping("/basic/{id}")
    public ResponseEntity get(@PathVariable("id") Long id){
        // The selectOne view is returned as data without a null check.
        UnplannedVo unplannedVo = basicService.selectOne(id);
        return ResponseEntity.ok().setData(unplannedVo);
    }

    /**
     * 分页
     * */
    @GetMapping("/basic/page")
    public PageResult<UnplannedPageVo> page (UnplannedQuery query){
        // Query criteria are bound from query-string parameters.
        IPage<UnplannedPageVo> page = basicService.getPage(query);
        return PageResult.success(page);
    }

    /**
     * 删除资源/供应商
     * */
    @DeleteMapping("/resources/delete")
    public ResponseEntity resourcesDelete(@RequestBody List<Long> ids){
        // The ids arrive as a JSON array in the body of the DELETE request, and one boolean covers
        // the whole list.
        boolean delete = resourcesService.resourcesDelete(ids);
        return delete ? ResponseEntity.ok() : ResponseEntity.error();
    }

    /**
     * 删除消耗备件
     * */
    @DeleteMapping("/consumption/parts/delete")
    public ResponseEntity consumptionDeleteParts(@RequestBody List<Long> ids){
        // Same list-in-body delete, for consumed parts.
        boolean delete = consumptionService.consumptionDelete(ids);
        return delete ? ResponseEntity.ok() : ResponseEntity.error();
    }

    /**
     * 删除消耗材料
     * */
    @DeleteMapping("/consumption/material/delete")
    public ResponseEntity consumptionDeleteMaterial(@RequestBody List<Long> ids){
        // Same list-in-body delete, for consumed materials, through its own service.
        boolean delete = consumptionMaterialService.consumptionDelete(ids);
        return delete ? ResponseEntity.ok() : ResponseEntity.error();
    }

    /**
     * 删除附件
     * */
    @DeleteMapping("/attachment/delete/{id}")
    public ResponseEntity attachmentDelete(@PathVariable("id") Long id){
        // Attachments are deleted one at a time by path id, unlike the list-based deletes above.
        boolean delete = attachmentService.attachmentDelete(id);
        return delete ? ResponseEntity.ok() : ResponseEntity.error();
    }

    /**
     * 耗材包装
     * */
    @GetMapping("/parts/{id}")
    public ResponseEntity getParts(@PathVariable("id") Long id){
        // The parts service's packaging view for the path id is returned as data.
        UnplannedConsumptionPartsDetailedPackagingVo packaging = consumptionService.packaging(id);
        return ResponseEntity.ok().setData(packaging);
    }

    /**
     * 材料包装
     * */
    @GetMapping("/material/{id}")
    public ResponseEntity getMaterial(@PathVariable("id") Long id){
        // Same as getParts, but the view comes from the material service.
        UnplannedConsumptionMaterialDetailedPackagingVo packaging = consumptionMaterialService.packaging(id);
        return ResponseEntity.ok().setData(packaging);
    }


}
