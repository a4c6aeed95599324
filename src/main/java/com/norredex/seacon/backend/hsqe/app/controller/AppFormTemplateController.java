/*
 * REST endpoints under /app/template let the app client read and change form template data and the
 * inspection report menu tree. Almost all work is delegated to FormTemplateService. The controller
 * itself only checks that template_code is present before an add, and turns BusinessException into
 * an error ResponseEntity where it catches one. It also decides locally whether the current user
 * may add a record, from a fixed table of template codes matched against the user's role codes.
 * Delete, submit, list and options pass the service's results straight through.
 */
package com.norredex.seacon.backend.hsqe.app.controller;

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
@RequestMapping("/app/template")
public class AppFormTemplateController extends BaseController {

    private static final Logger log = LoggerFactory.getLogger(AppFormTemplateController.class);

    @Autowired
    private FormTemplateService service;

    /**
     * 查询所有表单模板信息
     * @param query
     * @return
     */
    @GetMapping(value = "/options")
    public ResponseEntity listMenuOptions(FormTemplateQuery query) {
        // Options come back from the service as a tree of string-keyed nodes and are wrapped as
        // the data of a success response.
        List<TreeObj<String>> ret = service.getFormOptions(query);
        return ResponseEntity.ok().setData(ret);
    }

    /**
     * 保存表单模板数据
     * @param data
     * @return
     */
    @PostMapping("/add")
    public ResponseEntity addTemplateData(@RequestBody JSONObject data) {
        log.info("app端AppFormTemplateControllerAppFormTemplateController【addTemplateData】接收参数: {} ", data);

        // Only the presence of the key is checked, so a template_code mapped to null or an empty
        // value still reaches the service; a missing key returns an error without calling the
        // service at all.
        if (!data.containsKey("template_code")) {
            return ResponseEntity.error("Bad input parameter,template_code");
        }
        try {
            // The service builds the whole response itself. Only a BusinessException is turned
            // into an error here, carrying its message; any other exception escapes to the caller.
            return service.addTemplateData(data, true);
        } catch (BusinessException e) {
            log.info("fail to add template, data:{}", data, e);
            return ResponseEntity.error(e.getMessage());
        }
    }

    /**
     * 查询表单模板数据
     * @param query
     * @return
     */
    @GetMapping(value = "/list")
    public PageResult list(FormTemplateQuery query) {
        log.info("app端AppFormTemplateController【list】接收参数: {} ", query);
        // The service's PageResult is returned as is rather than wrapped in a ResponseEntity, so
        // this endpoint's JSON shape differs from the others.
        return service.getList(query);
    }

    /**
     * 查询单个模板数据
     * @param query
     * @return
     */
    @GetMapping(value = "/one")
    public ResponseEntity getOne(FormTemplateQuery query) {
        log.info("app端AppFormTemplateController【getOne】接收参数: {} ", query);
        try {
            // A BusinessException from getTemplateData becomes an error response with the
            // exception's text; on success the template data is wrapped as the response data.
            return ResponseEntity.ok().setData(service.getTemplateData(query, true));
        } catch (BusinessException e) {
            log.info("fail to query template, query:{}", query, e);
            return ResponseEntity.error(e.getMessage());
        }

    }

    /**
     * 删除表单模板数据
     * @param query
     * @return
     */
    @DeleteMapping
    public ResponseEntity deleteOne(FormTemplateQuery query) {

        // There is no logging or exception handling here: the service decides the outcome for the
        // query it receives and builds the response.
        return service.deleteData(query);
    }

    /**
     * 编辑表单模板数据
     * @param data
     * @return
     */
    @PostMapping("/update")
    public ResponseEntity updateTemplateData(@RequestBody JSONObject data) {
        log.info("app端AppFormTemplateController【updateTemplateData】接收参数: {} ", data);
        try {
            // As with add, the service builds the response, and only a BusinessException is
            // converted into an error carrying its message.
            return service.updateTemplateData(data);
        } catch (BusinessException e) {
            log.info("fail to update template, data:{}", data, e);
            return ResponseEntity.error(e.getMessage());
        }

    }
    /**
     * 根据模板编码和当前用户角色判断是否允许新增
     * @param templateCode
     * @return
     */
    @GetMapping(value = "/checkAddEnable")
    public ResponseEntity checkAddEnable(@RequestParam String templateCode){
        // Only these four report codes are open to a marine_superintendent. SSB0705Tank and
        // pscReport are matched separately below, and every other code is denied.
        List<String> validCodes=Arrays.asList("sireReport", "cdiReport", "rightshipReport", "fscReport");
        Map<String,Integer>map=new HashMap<>();
        // The current user's role codes are read once, before the code is matched, and are tested
        // with contains, so role names must match exactly.
        Set<String> userRoleCodes = SecurityUtil.getUserRoleCodes();
        // Exactly one addEnable entry is set on every path: 1 if adding is allowed, 0 otherwise.
        // For example, SSB0705Tank with roles {technical_superintendent} gives 1, pscReport with
        // the same roles gives 0, and an unlisted code gives 0 for any role.
        if(validCodes.contains(templateCode)){
            if(userRoleCodes.contains("marine_superintendent")){
                map.put("addEnable",1);
            }else {
                map.put("addEnable",0);
            }
        }else if("SSB0705Tank".equals(templateCode)){
            if(userRoleCodes.contains("marine_superintendent")||userRoleCodes.contains("technical_superintendent")){
                map.put("addEnable",1);
            }else{
                map.put("addEnable",0);
            }
        }else if("pscReport".equals(templateCode)){
            if(userRoleCodes.contains("captain")){
                map.put("addEnable",1);
            }else{
                map.put("addEnable",0);
            }
        }else{
            map.put("addEnable",0);
        }
        return ResponseEntity.ok().setData(map);
    }
    /**
     * 模板tab submit按钮提交
     * @param data
     * @return
     */
    @PostMapping(value = "/submit")
    public ResponseEntity submit(@RequestBody JSONObject data) {
        log.info("app端AppFormTemplateController【submit】接收参数: {} ", data);
        // Submission goes straight to the service's no-approval path, and the service's
        // ResponseEntity is returned unchanged.
        return service.submitNoApprovalProcess(data);
    }

    /**
     * 获取检查报告菜单树
     *
     * @return
     */
    @GetMapping(value = "/getTree")
    public ResponseEntity getTree(@RequestParam(required = false) String type) {
        try {
            // type is optional and is handed to the service as null when the request omits it.
            List<TreeDto> treeDtoList = service.getReportTree(type);
            return ResponseEntity.ok().setData(treeDtoList);
        } catch (BusinessException exception) {
            log.error("getReportTree exception: " + exception);
            return ResponseEntity.error("Query inspection menu tree failed");
        }
    }
}
