/*
 * Serves form-template data under /template through FormTemplateService: option trees, paged
 * lists, single records, adds, updates, deletes, submission and report files. Template data
 * arrives as raw JSON objects, and the only check made here is for the template_code key on add.
 * Add, getOne and update catch BusinessException, log it at info level and return its message as
 * an error body, while generateReportFile rethrows it. checkAddEnable is decided here from the
 * current user's role codes and a fixed set of template codes.
 */
package com.norredex.seacon.backend.hsqe.controller;

import com.alibaba.fastjson.JSONObject;
import com.norredex.common.core.base.BaseController;
import com.norredex.common.core.constant.PageResult;
import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.common.core.utils.SecurityUtil;
import com.norredex.seacon.backend.hsqe.model.query.FormTemplateQuery;
import com.norredex.seacon.backend.hsqe.service.FormTemplateService;
import com.norredex.seacon.backend.system.exception.BusinessException;
import com.norredex.seacon.backend.system.model.dto.TreeDto;
import com.norredex.seacon.backend.system.model.vo.TreeObj;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/template")
public class FormTemplateController extends BaseController {
    private static final Logger log = LoggerFactory.getLogger(FormTemplateController.class);

    @Autowired
    private FormTemplateService service;

    @GetMapping("/options")
    public ResponseEntity listMenuOptions(FormTemplateQuery query) {
        List<TreeObj<String>> ret = service.getFormOptions(query);
        return ResponseEntity.ok().setData(ret);
    }

    @PostMapping("/add")
    public ResponseEntity addTemplateData(@RequestBody JSONObject data) {
        // template_code must be present as a key, or the request fails here without reaching the
        // service. A key holding null still passes this check.
        if (!data.containsKey("template_code")) {
            return ResponseEntity.error("Bad input parameter,template_code");
        }
        try {
            // The service builds the full response itself, so its own success or failure body is
            // returned unchanged.
            return service.addTemplateData(data, true);
        } catch (BusinessException e) {
            log.info("fail to add template, data:{}", data, e);
            return ResponseEntity.error(e.getMessage());
        }
    }

    @GetMapping("/list")
    public PageResult list(FormTemplateQuery query) {
        return service.getList(query);
    }

    @GetMapping("/one")
    public ResponseEntity getOne(FormTemplateQuery query) {
        try {
            return ResponseEntity.ok().setData(service.getTemplateData(query, true));
        } catch (BusinessException e) {
            log.info("fail to query template, query:{}", query, e);
            return ResponseEntity.error(e.getMessage());
        }
    }
    /**
     * Returns void and writes nothing itself. A BusinessException is wrapped in an
     * IllegalStateException, so the failure escapes the handler instead of becoming an error body.
     */
    @GetMapping("/generateReportFile")
    public void generateReportFile(FormTemplateQuery query) {
        try {
            service.generateReportFile(query, true);
        } catch (BusinessException e) {
            log.info("fail to query template, query:{}", query, e);
            throw new IllegalStateException(e.getMessage(), e);
        }
    }

    /**
     * Maps DELETE on the bare /template path, with the record chosen by query parameters bound
     * into FormTemplateQuery.
     */
    @DeleteMapping
    public ResponseEntity deleteOne(FormTemplateQuery query){
        return service.deleteData(query);
    }

    @PostMapping("/update")
    public ResponseEntity updateTemplateData(@RequestBody JSONObject data) {
        try {
            return service.updateTemplateData(data);
        } catch (BusinessException e) {
            log.info("fail to update template, data:{}", data, e);
            return ResponseEntity.error(e.getMessage());
        }
    }

    @GetMapping("/checkAddEnable")
    public ResponseEntity checkAddEnable(@RequestParam String templateCode) {
        // Each branch is decided by exact, case-sensitive string matches. For example,
        // templateCode cdiReport for a user holding only captain gives addEnable 0, pscReport with
        // captain gives 1, and any code outside these lists gives 0 whatever the roles.
        List<String> validCodes = Arrays.asList("sireReport", "cdiReport", "rightshipReport" , "fscReport");
        // Exactly one branch runs, so the map always carries a single addEnable entry of 1 or 0.
        Map<String, Integer> map = new HashMap<>();
        Set<String> userRoleCodes = SecurityUtil.getUserRoleCodes();
        if (validCodes.contains(templateCode)) {
            if (userRoleCodes.contains("marine_superintendent")) {
                map.put("addEnable", 1);
            } else {
                map.put("addEnable", 0);
            }
        } else if ("SSB0705Tank".equals(templateCode)) {//只有ss与ts可以新建
            if (userRoleCodes.contains("marine_superintendent") || userRoleCodes.contains("technical_superintendent")) {
                map.put("addEnable", 1);
            } else {
                map.put("addEnable", 0);
            }
        } else if ("pscReport".equals(templateCode)) {//只有captain可以新建
            if (userRoleCodes.contains("captain")) {
                map.put("addEnable", 1);
            } else {
                map.put("addEnable", 0);
            }
        } else {
            map.put("addEnable", 0);
        }
        return ResponseEntity.ok().setData(map);
    }

    /**
     * Passes the JSON straight to submitNoApprovalProcess; no exception is caught here.
     */
    @PostMapping("/submit")
    public ResponseEntity submit(@RequestBody JSONObject data) {
        return service.submitNoApprovalProcess(data);
    }

    @GetMapping("/getTree")
    public ResponseEntity getTree() {
        try {
            List<TreeDto> treeDtoList = service.getReportTree(  null);

            return ResponseEntity.ok().setData(treeDtoList);
        } catch (BusinessException exception) {
            // The exception is folded into the message text, and the client sees only a fixed
            // failure message, not the exception's own.
            log.error("getReportTree exception: " + exception);
            return ResponseEntity.error("Query inspection menu tree failed");
        }
    }

    @GetMapping("/getReportList")
    public PageResult getReportList(FormTemplateQuery query){
        return service.getReportList(query);
    }
}
