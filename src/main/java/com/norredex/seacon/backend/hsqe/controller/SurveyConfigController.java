/*
 * Exposes /surveyConfig POST endpoints for paged listing, insert, update and bulk delete, each
 * delegating to SurveyConfigService. The paging query is bound as a typed SurveyConfigQuery from
 * the JSON body. Insert and update go through DTO-based service methods, and their boolean decides
 * between ok and error.
 */
package com.norredex.seacon.backend.hsqe.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.norredex.common.core.constant.PageResult;
import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.hsqe.model.dto.SurveyConfigDto;
import com.norredex.seacon.backend.hsqe.model.query.SurveyConfigQuery;
import com.norredex.seacon.backend.hsqe.model.vo.SurveyConfigVo;
import com.norredex.seacon.backend.hsqe.service.SurveyConfigService;

import java.util.Arrays;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/surveyConfig")
public class SurveyConfigController {
    @Autowired
    private SurveyConfigService surveyConfigService;

    @PostMapping("/listPage")
    public PageResult listPage(@RequestBody SurveyConfigQuery queryMap){
        IPage<SurveyConfigVo> respage = surveyConfigService.queryAllByPage(queryMap);
        return PageResult.success(respage);
    }

    @PostMapping("/insert")
    public ResponseEntity save(@RequestBody SurveyConfigDto surveyConfigDto){
        // insert takes the DTO rather than the entity. A false result becomes an error with no
        // message.
        boolean result = surveyConfigService.insert(surveyConfigDto);
        return result ? ResponseEntity.ok() : ResponseEntity.error();
    }

    @PostMapping("/update")
    public ResponseEntity update(@RequestBody SurveyConfigDto surveyConfigDto){
        // update follows the same rule as insert: only a true result answers ok.
        boolean result = surveyConfigService.update(surveyConfigDto);
        return result ? ResponseEntity.ok() : ResponseEntity.error();
    }

    /**
     * Ids arrive as a bare JSON array of ids. A false result from removeByIds is reported as
     * an error with no message.
     */
    @PostMapping("/delete")
    public ResponseEntity delete(@RequestBody Long[] ids){
        boolean result = surveyConfigService.removeByIds(Arrays.asList(ids));
        return result ? ResponseEntity.ok() : ResponseEntity.error();
    }
}
