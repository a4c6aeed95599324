/*
 * Writes file address data sent from shore into MongoDB, for messages whose handler code is
 * "fileUrl": the payload's uuid and templateCode pick the target, and its url map holds the values
 * handed to MongoDBUtil.update.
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

@Component
public class FileUrlHandler extends AbstractMsgHandler {

    private static final Logger log = LoggerFactory.getLogger(FileUrlHandler.class);

    @Override
    public String getCode() {
        return "fileUrl";
    }

    @Override
    public String handlerMsgData(String jsonStr) throws BusinessException {
        log.info("船端接收到岸端 文件【fileUrl】数据： {}", jsonStr);
        // 同步文件地址数据去mongodb
        JSONObject object = JSON.parseObject(jsonStr);
        String templateCode = object.getString("templateCode");
        // Matches by uuid and only where is_deleted equals the string "0", so a numeric 0 in that
        // field does not match.
        Criteria criteria  = Criteria.where("uuid").is(object.getString("uuid"));
        criteria.and("is_deleted").is("0");
        Map<String,Object> url = object.getObject("url", Map.class);
        MongoDBUtil.update(criteria, url, templateCode,1);
        return null;
    }
}
