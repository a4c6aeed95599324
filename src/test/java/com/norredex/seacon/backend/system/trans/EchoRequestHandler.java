package com.norredex.seacon.backend.system.trans;

import com.norredex.seacon.backend.system.trans.dto.RequestResponseDto;
import com.norredex.seacon.backend.system.trans.handler.AbstractRequestResponseHandler;

import org.springframework.stereotype.Component;

/**
 * Answers request test-echo with its data under test-echo-res, the way a request handler that
 * replies does (the program has none yet). A plain component, so every test context holds it and
 * the tests share one context (and one MQTT client).
 */
@Component
public class EchoRequestHandler extends AbstractRequestResponseHandler {

    public static final String REQUEST_CODE = "test-echo";

    public static final String RESPONSE_CODE = "test-echo-res";

    @Override
    public String getRequestCode() {
        return REQUEST_CODE;
    }

    @Override
    public String getResponseCode() {
        return RESPONSE_CODE;
    }

    @Override
    public RequestResponseDto requestMsgHandler(RequestResponseDto requestDto) {
        RequestResponseDto response = new RequestResponseDto();
        response.setData(requestDto.getData());
        return response;
    }
}
