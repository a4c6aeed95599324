/*
 * Declares the meeting template contract built on loose inputs rather than typed DTOs. Adding
 * takes a fastjson JSONObject, and the other calls that take input take a raw Map of parameters.
 * Most calls answer with the project ResponseEntity, while listing returns a Spring Data Page of
 * BSON Documents. Besides template add, read, update and delete, the contract covers report
 * generation, ship information, a meeting type lookup, and a submit, approve and reject flow with
 * a check on the current approval.
 */
package com.norredex.seacon.backend.hsqe.service;

import com.alibaba.fastjson.JSONObject;
import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.system.exception.BusinessException;

import java.util.Map;

import org.bson.Document;
import org.springframework.data.domain.Page;

public interface MeetingSevice {


    ResponseEntity addTemplateData(JSONObject data) throws BusinessException;

    ResponseEntity updateTemplateData(Map params) throws BusinessException;

    JSONObject getTemplateData(Map params) throws BusinessException;

    Page<Document> getTemplatePage(Map params) throws BusinessException;

    ResponseEntity deleteTemplateData(Map params) throws BusinessException;

    /**
     * Declares a broad throws Exception rather than BusinessException, so callers must handle any
     * checked exception.
     */
    String generateReport(Map params) throws Exception;

    Map getMeetingType(Map params);

    /**
     * 获取船舶信息
     */
    ResponseEntity getShipMessage() throws BusinessException;

    ResponseEntity submit(Map params) throws BusinessException;

    ResponseEntity approve(Map params) throws BusinessException;

    ResponseEntity reject(Map params) throws BusinessException;

    Boolean getCurrentApproval(Map params) throws Exception;
}
