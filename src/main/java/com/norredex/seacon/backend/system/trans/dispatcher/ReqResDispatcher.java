/*
 * Routes a RequestResponseDto to the AbstractRequestResponseHandler whose getRequestCode matches
 * the DTO's code, and lets that handler build and send any reply. The map is built once in the
 * constructor and stays empty when no handlers are supplied.
 */
package com.norredex.seacon.backend.system.trans.dispatcher;

import com.norredex.seacon.backend.system.trans.dto.RequestResponseDto;
import com.norredex.seacon.backend.system.trans.handler.AbstractRequestResponseHandler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ReqResDispatcher {

    private static final Logger log = LoggerFactory.getLogger(ReqResDispatcher.class);

    private Map<String, AbstractRequestResponseHandler> map;

    @Autowired(required = false)
    public ReqResDispatcher(List<AbstractRequestResponseHandler> handlers) {
        if (handlers == null || handlers.isEmpty()) {
            // 没有处理器时使用空映射
            map = new HashMap<>();
        } else {
            // Duplicate request codes across handlers make toMap throw IllegalStateException and
            // stop construction.
            this.map = handlers.stream().collect(Collectors.toMap(AbstractRequestResponseHandler::getRequestCode, handler -> handler));
        }
    }

    public void dispatch(RequestResponseDto dto) {
        String code = dto.getCode();
        AbstractRequestResponseHandler handler = map.get(code);
        if (handler == null) {
            // Unknown codes, including every code when the map is empty, reach the caller as
            // IllegalArgumentException.
            throw new IllegalArgumentException("Unknown message code: " + code);
        }
        handler.RequestResponseHandler(dto);
    }
}
