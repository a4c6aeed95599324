/*
 * Applies a status update from a received message to MongoDB. The fields in the message's status
 * object are written to the documents in the collection named by template_code whose uuid matches
 * and whose is_deleted equals "0".
 */
package com.norredex.seacon.backend.hsqe.handler;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norredex.common.mongo.MongoDBUtil;
import com.norredex.seacon.backend.system.exception.BusinessException;
import com.norredex.seacon.backend.system.trans.handler.AbstractMsgHandler;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.stereotype.Component;

/**
 * 表单状态更新接收 Handler
 */
@Component
public class FormTemplateHandler extends AbstractMsgHandler {
    private static final Logger log = LoggerFactory.getLogger(FormTemplateHandler.class);

    @Override
    public String getCode() {
        return "updateTemplateStatus";
    }

    @Override
    public String handlerMsgData(String jsonStr) throws BusinessException {

        log.info("船端接收到 模板状态更新 【updateTemplateStatus】数据： {}", jsonStr);

        JSONObject object = JSON.parseObject(jsonStr);

        // 修改表单状态和审批信息
        // 表名
        String templateCode = object.getString("template_code");

        // uuid
        Criteria criteria = Criteria.where("uuid").is(
                object.getString("uuid"));
        // 条件不删除
        criteria.and("is_deleted").is("0");

        Map<String, Object> status = object.getObject("status", Map.class);
        // 修改
        MongoDBUtil.update(criteria, status, templateCode, 1);

        // Returns null, and nothing reports whether any document matched.
        return null;
    }

}
