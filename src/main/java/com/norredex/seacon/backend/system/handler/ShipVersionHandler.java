/*
 * Answers a "query_smp_version" request by sending this ship's id and the configured smp.version
 * value to the "base" target under the "smpVersion" code. The incoming payload is only logged, and
 * its content does not change the reply.
 */
package com.norredex.seacon.backend.system.handler;

import cn.hutool.core.lang.UUID;

import com.alibaba.fastjson.JSONObject;
import com.norredex.seacon.backend.system.exception.BusinessException;
import com.norredex.seacon.backend.system.trans.dto.DataTransDto;
import com.norredex.seacon.backend.system.trans.handler.AbstractMsgHandler;
import com.norredex.seacon.backend.system.trans.handler.SendUtil;

import java.util.Collections;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * 查询软件版本信息
 */
@Component
public class ShipVersionHandler extends AbstractMsgHandler {

    private static final Logger log = LoggerFactory.getLogger(ShipVersionHandler.class);

    @Autowired
    private SendUtil sendUtil;
    @Value("${smp.version}")
    private String version;
    /**
     * Parsed with Long.valueOf for the shipId field, so it must be a decimal number or the reply
     * is never sent.
     */
    @Value("${ship.code}")
    private String shipCode;

    @Override
    public String getCode() {
        return "query_smp_version";
    }

    @Override
    public String handlerMsgData(String jsonStr) throws BusinessException {
        log.info("ShipVersionHandler handlerMsgData jsonStr:{} ", jsonStr);
        JSONObject obj = new JSONObject();
        obj.put("shipId", Long.valueOf(shipCode));
        obj.put("smpVersion", version);
        DataTransDto dataTransDto = new DataTransDto();
        dataTransDto.setCode("smpVersion");
        dataTransDto.setTargetList(Collections.singletonList("base"));
        // Each reply gets a new random UUID as its bsId.
        dataTransDto.setBsId(UUID.fastUUID().toString());
        dataTransDto.setData(obj);
        sendUtil.sendMsg(dataTransDto);
        // Always returns null, and the version reaches base only through sendMsg.
        return null;
    }

}
