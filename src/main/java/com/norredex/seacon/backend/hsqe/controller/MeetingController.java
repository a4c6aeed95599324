/*
 * Exposes meeting records over HTTP POST under /meeting, with each handler passing its JSON body
 * to the injected meeting service and wrapping the result. Create, delete and update return the
 * service's own response object unchanged. The query, export, workflow and lookup handlers place
 * the service result in the data field of a success response. Failures come back as an error
 * response carrying the exception message. The first four handlers catch only BusinessException,
 * while the rest catch any Exception, so a runtime error in those four leaves the controller
 * instead.
 */
package com.norredex.seacon.backend.hsqe.controller;

import com.alibaba.fastjson.JSONObject;
import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.hsqe.model.dto.PageDto;
import com.norredex.seacon.backend.hsqe.service.MeetingSevice;
import com.norredex.seacon.backend.system.exception.BusinessException;

import java.util.List;
import java.util.Map;

import org.bson.Document;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/meeting")
public class MeetingController {

    /**
     * One logger serves every handler; failures are logged at info level with the request body and
     * the exception, so the stack trace appears next to the payload that caused it.
     */
    private static final Logger log = LoggerFactory.getLogger(MeetingController.class);

    /**
     * Field-injected service that does all the work; the controller holds no state of its own, so
     * handlers can run concurrently without sharing anything here.
     */
    @Autowired
    private MeetingSevice meetingSevice;
    /**
     * The body binds to a fastjson JSONObject and is handed over as is; the service builds the
     * whole response, so the success payload is whatever it returns.
     */
    @PostMapping(value = "/add")
    public ResponseEntity addTemplateData(@RequestBody JSONObject data) {
        try {
            return meetingSevice.addTemplateData(data);
        } catch (BusinessException e) {
            log.info("fail to add template, data:{}", data, e);
            return ResponseEntity.error(e.getMessage());
        }
    }
    @PostMapping(value = "/delete")
    public ResponseEntity deleteTemplateData(@RequestBody JSONObject data) {
        try {
            return meetingSevice.deleteTemplateData(data);
        } catch (BusinessException e) {
            log.info("fail to add template, data:{}", data, e);
            return ResponseEntity.error(e.getMessage());
        }
    }
    /**
     * Unlike add and delete, the body binds to a raw Map, so the service receives plain map values
     * rather than a JSONObject.
     */
    @PostMapping(value = "/update")
    public ResponseEntity updateTemplateData(@RequestBody Map data) {
        try {
            return meetingSevice.updateTemplateData(data);
        } catch (BusinessException e) {
            log.info("fail to add template, data:{}", data, e);
            return ResponseEntity.error(e.getMessage());
        }
    }
    @PostMapping(value = "/one")
    public ResponseEntity getOne(@RequestBody Map param) {
        try {
            // The looked-up record becomes the data of an ok response; a BusinessException from
            // the lookup becomes an error response instead.
            return ResponseEntity.ok().setData(meetingSevice.getTemplateData(param));
        } catch (BusinessException e) {
            log.info("fail to query template, query:{}", param, e);
            return ResponseEntity.error(e.getMessage());
        }
    }
    /**
     * This handler returns a PageDto, not a ResponseEntity. On any exception it logs and returns
     * ResponseEntity.error carrying the exception message.
     */
    @PostMapping("/page")
    public Object getPage(@RequestBody Map param) {
        try {
            // The result is a Spring Data page of BSON Documents; only the current page's content
            // and the overall element count are forwarded, so page number and size are not echoed
            // back.
            Page<Document> page = meetingSevice.getTemplatePage(param);
            List<Document> list = page.getContent();
            long total = page.getTotalElements();
            return PageDto.success(list, total);
        } catch (Exception e) {
            log.info("fail to query template, query:{}", param, e);
            return ResponseEntity.error(e.getMessage());
        }
    }
    @PostMapping("/export")
    public ResponseEntity export(@RequestBody Map param) {
        try {
            // Whatever generateReport returns becomes the response data; since any Exception is
            // caught, report-building failures reach the client as an error message.
            return ResponseEntity.ok().setData(meetingSevice.generateReport(param));
        } catch (Exception e) {
            log.info("fail to query template, query:{}", param, e);
            return ResponseEntity.error(e.getMessage());
        }
    }
    @PostMapping(value = "/meetingType")
    public ResponseEntity meetingType(@RequestBody Map param) {
        try {
            return ResponseEntity.ok().setData(meetingSevice.getMeetingType(param));
        } catch (Exception e) {
            log.info("fail to add template, data:{}", param, e);
            return ResponseEntity.error(e.getMessage());
        }
    }
    @PostMapping(value = "/meetingShip")
    public ResponseEntity meetingShip(@RequestBody Map param) {
        try {
            // The body is bound and logged on failure but not passed on; getShipMessage takes no
            // arguments, so every request gets the same result whatever it sends.
            return ResponseEntity.ok().setData(meetingSevice.getShipMessage());
        } catch (Exception e) {
            log.info("fail to add template, data:{}", param, e);
            return ResponseEntity.error(e.getMessage());
        }
    }
    @PostMapping(value = "/submit")
    public ResponseEntity submit(@RequestBody Map param) {
        try {
            // Submit, approve, reject and getCurrentApproval share one shape: the body goes to the
            // matching service method and its return value becomes the data. This controller
            // enforces no order between these steps.
            return ResponseEntity.ok().setData(meetingSevice.submit(param));
        } catch (Exception e) {
            log.info("fail to add template, data:{}", param, e);
            return ResponseEntity.error(e.getMessage());
        }
    }
    @PostMapping(value = "/approve")
    public ResponseEntity approve(@RequestBody Map param) {
        try {
            return ResponseEntity.ok().setData(meetingSevice.approve(param));
        } catch (Exception e) {
            log.info("fail to add template, data:{}", param, e);
            return ResponseEntity.error(e.getMessage());
        }
    }
    @PostMapping(value = "/reject")
    public ResponseEntity reject(@RequestBody Map param) {
        try {
            return ResponseEntity.ok().setData(meetingSevice.reject(param));
        } catch (Exception e) {
            log.info("fail to add template, data:{}", param, e);
            return ResponseEntity.error(e.getMessage());
        }
    }
    @PostMapping(value = "/getCurrentApproval")
    public ResponseEntity getCurrentApproval(@RequestBody Map param) {
        try {
            return ResponseEntity.ok().setData(meetingSevice.getCurrentApproval(param));
        } catch (Exception e) {
            log.info("fail to add template, data:{}", param, e);
            return ResponseEntity.error(e.getMessage());
        }
    }
}
