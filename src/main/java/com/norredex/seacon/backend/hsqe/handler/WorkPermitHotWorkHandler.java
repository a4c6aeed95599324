/*
 * Applies a hot work permit update from the incoming message to its MongoDB record. The whole JSON
 * becomes the update map, and the record is matched by uuid. Any exception, including one from a
 * message without uuid, is caught and logged, and null is returned in every case.
 */
package com.norredex.seacon.backend.hsqe.handler;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.norredex.common.mongo.MongoDBUtil;
import com.norredex.seacon.backend.constants.TemplateServiceEnum;
import com.norredex.seacon.backend.system.trans.handler.AbstractMsgHandler;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.stereotype.Component;

/**
 * 船端 接收工作许可证-热工申请表 更新数据
 */
@Component
public class WorkPermitHotWorkHandler extends AbstractMsgHandler {

    private static final Logger log = LoggerFactory.getLogger(WorkPermitHotWorkHandler.class);

    @Override
    public String getCode() {
        return "workPermitHotWork";
    }

    @Override
    public String handlerMsgData(String jsonStr) {
        log.info("船端接收到 热工申请表【workPermitHotWork】数据： {}",  jsonStr);
        ObjectMapper objectMapper = new ObjectMapper();
        try{
            Map<String, Object> updateMap = objectMapper.readValue(jsonStr, Map.class);
            String busId = updateMap.get("uuid").toString();
            Criteria criteria = Criteria.where("uuid").is(busId);
            // Only documents whose is_deleted is the string "0" match, so soft-deleted permits are
            // left untouched.
            criteria.and("is_deleted").is("0");
            // The collection comes from the WORK_PERMIT_HOT_WORK enum code, and the update map
            // still contains uuid itself.
            MongoDBUtil.update(criteria, updateMap, TemplateServiceEnum.WORK_PERMIT_HOT_WORK.getCode(), 1);
            log.info("船端workPermitHotWork 热工申请表接收后【更新】成功");
        }catch (Exception e){
            log.error("船端workPermitHotWork 热工申请表，处理异常 :",e);
        }
        return null;
    }
}
