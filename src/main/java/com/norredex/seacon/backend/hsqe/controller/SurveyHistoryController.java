/*
 * Offers list, insert, update and delete for survey history records. Insert and update convert the
 * incoming DTO to an entity with SurveyHistoryConverter before handing it to the service. Every
 * write turns the service's boolean into an ok or error response.
 */
package com.norredex.seacon.backend.hsqe.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.norredex.common.core.constant.PageResult;
import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.hsqe.mapstruct.SurveyHistoryConverter;
import com.norredex.seacon.backend.hsqe.model.dto.SurveyHistoryDto;
import com.norredex.seacon.backend.hsqe.model.entity.SurveyHistoryEntity;
import com.norredex.seacon.backend.hsqe.model.query.SurveyHistoryQuery;
import com.norredex.seacon.backend.hsqe.model.vo.SurveyHistoryVo;
import com.norredex.seacon.backend.hsqe.service.SurveyHistoryService;

import java.util.Arrays;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/surveyHistory")

public class SurveyHistoryController {

    @Autowired
    private SurveyHistoryService surveyHistoryService;
    @Autowired
    private SurveyHistoryConverter actionConverter;

    @PostMapping("/listPage")
    public PageResult listPage(@RequestBody SurveyHistoryQuery query) {
        // Paging and filters both travel in the query body.
        IPage<SurveyHistoryVo> respage = surveyHistoryService.queryAllByPage(query);
        return PageResult.success(respage);
    }

    @PostMapping("/insert")
    public ResponseEntity save(@RequestBody SurveyHistoryDto surveyHistoryDto) {
        // The DTO is mapped to an entity so that the service's generic save accepts it.
        SurveyHistoryEntity entity = actionConverter.toEntity(surveyHistoryDto);
        boolean result = surveyHistoryService.save(entity);
        return result ? ResponseEntity.ok() : ResponseEntity.error();
    }

    @PostMapping("/update")
    public ResponseEntity update(@RequestBody SurveyHistoryDto surveyHistoryDto) {
        SurveyHistoryEntity entity = actionConverter.toEntity(surveyHistoryDto);
        // The entity is matched by the id the DTO carries, so a body without an id has no row to
        // target.
        boolean result = surveyHistoryService.updateById(entity);
        return result ? ResponseEntity.ok() : ResponseEntity.error();
    }

    /**
     * Expects a JSON array of ids, such as [1,2]. Because the body is required by default, Spring
     * rejects a request that has no body.
     */
    @PostMapping("/delete")
    public ResponseEntity delete(@RequestBody Long[] ids) {
        // Arrays.asList wraps the array as a fixed-size list without copying it. An empty array
        // reaches the service as an empty list.
        boolean result = surveyHistoryService.removeByIds(Arrays.asList(ids));
        return result ? ResponseEntity.ok() : ResponseEntity.error();
    }

}
