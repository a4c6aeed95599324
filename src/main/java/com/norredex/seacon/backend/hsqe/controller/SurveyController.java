/*
 * Serves the survey endpoints under /survey, each of which hands its request body or its built
 * query to SurveyService and wraps the result. Paged lists go out as PageResult, and the other
 * calls go out as ResponseEntity. The ship and vessel identity used by the report list comes from
 * application properties rather than from the caller.
 */
package com.norredex.seacon.backend.hsqe.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.norredex.common.core.constant.PageResult;
import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.common.core.exception.BusinessException;
import com.norredex.seacon.backend.hsqe.model.dto.SurveyConfigDto;
import com.norredex.seacon.backend.hsqe.model.dto.SurveyDto;
import com.norredex.seacon.backend.hsqe.model.query.SurveyQuery;
import com.norredex.seacon.backend.hsqe.model.vo.SurveyConfigVo;
import com.norredex.seacon.backend.hsqe.model.vo.SurveyVo;
import com.norredex.seacon.backend.hsqe.service.SurveyService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/survey")

public class SurveyController {

    @Autowired
    private SurveyService surveyService;

    /**
     * Raw ship.code property. It must parse as a long because getReportList converts it with
     * Long.valueOf, so a non-numeric value throws NumberFormatException on every call.
     */
    @Value("${ship.code}")
    private String shipCode;

    /**
     * Raw ship.type property, parsed as a long and then narrowed to int. For example, "3" becomes
     * 3.
     */
    @Value("${ship.type}")
    private String vesselType;

    @PostMapping("/listPage")
    public PageResult listPage(@RequestBody SurveyQuery queryMap) {
        // The query body carries both the paging and the filter criteria, so the service builds
        // the page itself.
        IPage<SurveyVo> respage = surveyService.queryAllByPage(queryMap);
        return PageResult.success(respage);
    }

    /**
     * 获取证书报告和上次下次更新时间
     */
    @GetMapping("/getReportList")
    public ResponseEntity getReportList(@RequestParam Long shipId) {
        // Builds the filter in code: rows that are not deleted (0) and have an active flag of 0,
        // for the configured ship and vessel type.
        SurveyDto queryMap = new SurveyDto();
        queryMap.setIsDeleted(0);
        // The ship id is taken from the ship.code property, not from the request parameter.
        queryMap.setShipId(Long.valueOf(shipCode));
        queryMap.setActive(0);
        // A value outside the int range would wrap silently on intValue().
        queryMap.setVesselType(Long.valueOf(vesselType).intValue());
        return ResponseEntity.ok().setData(surveyService.queryAll(queryMap));
    }

    /**
     * 编辑检验时间
     */
    @PutMapping("/edit")
    public ResponseEntity edit(@RequestBody SurveyDto surveyDto) {
        boolean result = surveyService.edit(surveyDto);
        return ResponseEntity.ok().setData(result);
    }

    /**
     * 将检验时间同步到证书
     */
    @PostMapping("/sync")
    public ResponseEntity sync(@RequestBody SurveyDto surveyDto) {
        boolean result = surveyService.sync(surveyDto);
        return ResponseEntity.ok().setData(result);
    }

    /**
     * 船端 获取船上登陆人证书权限列表
     */
    @PostMapping("/querySurveyConfigList")
    private PageResult querySurveyConfigList(@RequestBody SurveyQuery query) {

        // Returns one page of survey configuration entries.
        IPage<SurveyConfigVo> resultPage = surveyService.querySurveyConfigList(query);
        return PageResult.success(resultPage);
    }

    /**
     * 船端 导入检验配置
     *
     */
    @PostMapping("/importSurveyConfig/{shipId}")
    public ResponseEntity importSurveyConfig(@RequestBody SurveyConfigDto surveyConfigDto,
            @PathVariable("shipId") Long shipId) throws BusinessException {
        // A BusinessException from the service propagates out of this handler. A false result
        // becomes an error response with no message.
        boolean result = surveyService.importSurveyConfig(surveyConfigDto, shipId);
        return result ? ResponseEntity.ok() : ResponseEntity.error();

    }

    /**
     * 全部更新
     *
     */
    @PostMapping("/updateAll")
    public ResponseEntity updateAll() {
        // Always answers ok once the service returns. Only an exception from updateAll produces a
        // different outcome.
        surveyService.updateAll();
        return ResponseEntity.ok();
    }

}
