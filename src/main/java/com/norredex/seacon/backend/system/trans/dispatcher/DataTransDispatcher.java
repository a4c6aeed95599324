/*
 * Routes a DataTransDto to the AbstractMsgHandler whose getCode equals the DTO's code and calls
 * its handlerMsg. That method runs the subclass's data handling, then the shared version, log and
 * picture bookkeeping. Handlers are indexed once in the constructor from every AbstractMsgHandler
 * bean.
 */
package com.norredex.seacon.backend.system.trans.dispatcher;

import com.norredex.seacon.backend.system.exception.BusinessException;
import com.norredex.seacon.backend.system.trans.dto.DataTransDto;
import com.norredex.seacon.backend.system.trans.handler.AbstractMsgHandler;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class DataTransDispatcher {


    private static final Logger log = LoggerFactory.getLogger(DataTransDispatcher.class);

    private Map<String, AbstractMsgHandler> handlerMap;

    @Autowired
    public DataTransDispatcher(List<AbstractMsgHandler> handlers) {
        // Two handlers with the same code make toMap throw IllegalStateException during
        // construction.
        this.handlerMap = handlers.stream()
                .collect(Collectors.toMap(AbstractMsgHandler::getCode, handler -> handler));
        log.info("handlerMap is {}", handlerMap);
    }

    public void dispatch(DataTransDto dataTransDto) throws BusinessException {
        String code = dataTransDto.getCode();
        AbstractMsgHandler handler = handlerMap.get(code);
        if (handler == null) {
            // An unmatched code is an error: IllegalArgumentException reaches the caller and
            // nothing is processed.
            throw new IllegalArgumentException("Unknown message code: " + code);
        }
        // 调用 handlerMsg 方法处理消息
        handler.handlerMsg(dataTransDto);
    }
}
