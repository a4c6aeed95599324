/*
 * Serves training records under /crewTrainingInfo: a paged list, detail by id, save, submit, and
 * an Excel export. Each handler delegates to CrewTrainingInfoService. save, submit and export
 * catch any Exception and turn it into an error response carrying the exception's message. The
 * page list and detail handlers let exceptions propagate.
 */
package com.norredex.seacon.backend.crew.controller;

import com.norredex.common.core.constant.PageResult;
import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.common.core.exception.BusinessException;
import com.norredex.seacon.backend.crew.model.dto.CrewTrainingInfoDto;
import com.norredex.seacon.backend.crew.model.query.CrewTrainingInfoQuery;
import com.norredex.seacon.backend.crew.model.vo.CrewTrainingInfoVo;
import com.norredex.seacon.backend.crew.service.CrewTrainingInfoService;

import java.io.IOException;

import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 培训信息表 前端控制器
 * </p>
 */
@RestController
@RequestMapping("/crewTrainingInfo")
public class CrewTrainingInfoController {
    /**
     * The service behind every handler here.
     */
    @Autowired
    private CrewTrainingInfoService crewTrainingInfoService;

    /**
     * 培训信息 - 分页列表查询
     *
     * @param crewTrainingInfoQuery 入参
     */
    @PostMapping("/pageList")
    public PageResult<CrewTrainingInfoVo> pageList(@RequestBody CrewTrainingInfoQuery crewTrainingInfoQuery) {
        // The query object goes to the service unchanged, and its page is returned through
        // PageResult.
        return PageResult.success(crewTrainingInfoService.selectTrainingInfoPage(crewTrainingInfoQuery));
    }

    /**
     * 根据培训信息ID获取详情
     */
    @GetMapping("/{id}")
    public ResponseEntity selectDetailsById(@PathVariable("id") Long id) {
        // The id from the path is handed to the service, and its result is returned as the data.
        return ResponseEntity.ok().setData(crewTrainingInfoService.selectDetailsById(id));
    }

    /**
     *  培训信息保存接口
     */
    @PostMapping("/saveTrainingInfo")
    public ResponseEntity saveTrainingInfoeList(@RequestBody CrewTrainingInfoDto crewTrainingInfoDto){
        // The catch covers runtime exceptions too. The stack trace is printed before
        // e.getMessage() is returned, and that message may be null for exceptions built without
        // one.
        try {
            return ResponseEntity.ok().setData(crewTrainingInfoService.saveTrainingInfo(crewTrainingInfoDto));
        }catch (Exception e){
            e.printStackTrace();
            return ResponseEntity.error(e.getMessage());
        }
    }

    /**
     *  培训信息提交接口
     */
    @PostMapping("/submitTrainingInfo")
    public ResponseEntity submitTrainingInfo(@RequestBody CrewTrainingInfoDto crewTrainingInfoDto){
        // On success the response carries no data. Failures are turned into error responses like
        // save, but without printing the stack trace.
        try {
            crewTrainingInfoService.submitTrainingInfo(crewTrainingInfoDto);
            return ResponseEntity.ok();
        }catch (Exception e){
            return ResponseEntity.error(e.getMessage());
        }
    }

    /**
     * 导出Excel
     */
    @GetMapping("/export/{id}/{category}")
    public ResponseEntity exportExcel(@PathVariable("id") Long id, @PathVariable("category") String category, @RequestHeader("Lang") String language, HttpServletResponse response) throws IOException, BusinessException {
        // Here the Lang header has no default, so Spring rejects a request without it before this
        // body runs. category is passed to the service as raw path text, and any exception from
        // the export becomes an error response.
        try {
           return ResponseEntity.ok().setData( crewTrainingInfoService.exportExcel(id, category, language));
        }catch (Exception e){
            return ResponseEntity.error(e.getMessage());
        }
    }
}
