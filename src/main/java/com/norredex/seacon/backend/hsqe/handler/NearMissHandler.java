/*
 * Applies a supervisor's near-miss approval result to the matching local basic record. The "basic"
 * object in the message is parsed, and a single update keyed on its id writes only those of five
 * fields that are non-null: signature, status, date, supervisor id and correction. A message
 * without "basic" is logged and ignored. Both paths return an empty string.
 */
package com.norredex.seacon.backend.hsqe.handler;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.norredex.seacon.backend.hsqe.dao.IncidentNearMissBasicMapper;
import com.norredex.seacon.backend.hsqe.model.entity.IncidentNearMissBasicEntity;
import com.norredex.seacon.backend.system.exception.BusinessException;
import com.norredex.seacon.backend.system.trans.handler.AbstractMsgHandler;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * near miss处理主管发送的审批
 */
@Component
public class NearMissHandler extends AbstractMsgHandler {

    private static final Logger log = LoggerFactory.getLogger(NearMissHandler.class);

    @Autowired
    private IncidentNearMissBasicMapper incidentNearMissBasicMapper;

    @Override
    public String getCode() {
        return "nearMiss";
    }

    @Override
    public String handlerMsgData(String jsonStr) throws BusinessException {
        log.info("nearmiss-船端接收岸端回传：{}",jsonStr);
        JSONObject obj = JSON.parseObject(jsonStr);
        // Rejection is soft: the message is logged and the method returns normally without
        // touching the database or throwing.
        if(obj.get("basic") == null){
            log.error("nearmiss-basic is null");
            return "";
        }
        IncidentNearMissBasicEntity basic = JSONObject.parseObject(obj.getString("basic"),IncidentNearMissBasicEntity.class);
        // 更新基本信息
        LambdaUpdateWrapper<IncidentNearMissBasicEntity> updateWrapper = new LambdaUpdateWrapper<>();
        // The update is keyed only on the id from the message; an id with no matching row updates
        // nothing and raises no error.
        updateWrapper.eq(IncidentNearMissBasicEntity::getId,basic.getId());
        // The boolean first argument adds the SET clause only when the value is non-null, so a
        // null field in the message leaves the stored value as it is rather than clearing it. The
        // same applies to the four lines below.
        updateWrapper.set(basic.getSuptSignature() != null,IncidentNearMissBasicEntity::getSuptSignature,basic.getSuptSignature());
        updateWrapper.set(basic.getStatus() != null,IncidentNearMissBasicEntity::getStatus,basic.getStatus());
        updateWrapper.set(basic.getSuptDate() != null,IncidentNearMissBasicEntity::getSuptDate,basic.getSuptDate());
        updateWrapper.set(basic.getSuptId() != null ,IncidentNearMissBasicEntity::getSuptId,basic.getSuptId());
        updateWrapper.set(basic.getCorrection() != null ,IncidentNearMissBasicEntity::getCorrection,basic.getCorrection());
        // The affected-row count is not checked.
        incidentNearMissBasicMapper.update(updateWrapper);

        log.info("nearmiss-船端接收岸端主管审批回传结束");


        return "";
    }
}
