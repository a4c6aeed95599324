/*
 * Base for request handlers that can answer. A subclass turns the request into a response DTO, and
 * RequestResponseHandler addresses that response back to the requesting ship and publishes it
 * through RequestResponseSendUtil.
 */
package com.norredex.seacon.backend.system.trans.handler;

import com.norredex.seacon.backend.system.trans.dto.RequestResponseDto;

import java.util.Collections;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;

/**
 * 请求-回执处理的抽象类，子类实现具体请求处理
 */
public abstract class AbstractRequestResponseHandler {

    private static final Logger log = LoggerFactory.getLogger(AbstractRequestResponseHandler.class);

    @Autowired
    RequestResponseSendUtil requestResponseSendUtil;

    @Value("${ship.code}")
    private String shipCode;

    //获得请求代码
    public abstract String getRequestCode();

    //获得回执代码
    public abstract String getResponseCode();

    /**
     * 请求处理
     * @param requestDto
     * @return
     */
    public abstract RequestResponseDto requestMsgHandler(RequestResponseDto requestDto);

    /**
     * 回复方法
     * @param requestDto
     */
    public void RequestResponseHandler(RequestResponseDto requestDto){
        RequestResponseDto responseDto = requestMsgHandler(requestDto);
        // Returning null from requestMsgHandler, or having a null response code, means the request
        // gets no reply.
        if(responseDto == null || getResponseCode() == null){
            return;
        }

        responseDto.setCode(getResponseCode());
        responseDto.setOrigin(shipCode);
        // The reply goes only to the request's origin, with this ship's code as its origin; this
        // overrides whatever code, origin and targets the subclass set.
        responseDto.setTargetList(Collections.singletonList(requestDto.getOrigin()));

        requestResponseSendUtil.sendMsg(responseDto);
    }

}
