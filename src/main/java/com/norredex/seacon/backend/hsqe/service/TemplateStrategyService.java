/*
 * Declares a strategy contract for form templates in which every method returns void except
 * dataCheck, so results must come through the objects passed in, such as a JSONObject, a MongoDB
 * Criteria or a PageResult, or through side effects. Records move through submit, approve, reject,
 * finish and submitNoApprovalProcess. The BusinessException declared here is the system package
 * one, not the common core one used by SurveyService.
 */
package com.norredex.seacon.backend.hsqe.service;

import com.alibaba.fastjson.JSONObject;
import com.norredex.common.core.constant.PageResult;
import com.norredex.seacon.backend.hsqe.model.query.FormTemplateQuery;
import com.norredex.seacon.backend.system.exception.BusinessException;

import java.util.List;

import org.springframework.data.mongodb.core.query.Criteria;

public interface TemplateStrategyService {

    void add(JSONObject jsonObject) throws BusinessException;

    boolean dataCheck(JSONObject addFormDto);

    /**
     * Returns nothing, so any filter it adds must land on the given Criteria or elsewhere.
     */
    void getList(FormTemplateQuery queryParams, Criteria criteria, List<String> userIds);

    void submit(String id, Long userId, String title, String remark, String rootPath);

    /**
     * agree is a boxed Boolean and can therefore be null.
     */
    void approve(String processInstanceId, Long userId, Boolean agree, String opinion
            , String path, String title, String subId, String rootPath) throws BusinessException;

    void generateReportFile(String id);

    void update(JSONObject jsonObject) throws BusinessException;

    void get(JSONObject jsonObject) throws BusinessException;

    void listFilter(PageResult pageResult);

    void setDisplayField(PageResult pageResult);

    void reject(String id, String opinion, String remark, String img, String path);

    void finish(String id);

    void submitNoApprovalProcess(String id);
}
