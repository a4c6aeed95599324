/*
 * Routes a ManageFileTransDto to the DataResHandler whose getCode matches its file code. The
 * handlers come from all DataResHandler beans, gathered into a map once at construction, and an
 * unknown code is only logged.
 */
package com.norredex.seacon.backend.system.trans.dispatcher;

import com.norredex.seacon.backend.system.model.dto.ManageFileTransDto;
import com.norredex.seacon.backend.system.trans.handler.DataResHandler;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class DataResDispatcher {


    private static final Logger log = LoggerFactory.getLogger(DataResDispatcher.class);

    private Map<String, DataResHandler> resMap;

    @Autowired
    public DataResDispatcher(List<DataResHandler> _resMap) {
        // Collectors.toMap throws IllegalStateException if two handlers return the same code, so
        // bean creation fails.
        this.resMap = _resMap.stream()
                .collect(Collectors.toMap(DataResHandler::getCode, handler -> handler));
    }

    public void dispatch(ManageFileTransDto manageFileTransDto) {
        String code = manageFileTransDto.getFileCode();
        DataResHandler handler = resMap.get(code);
        // Unlike DataTransDispatcher, a missing handler is not an error here; the message is
        // dropped after the warning.
        if (handler == null) {
            log.warn("unknown res code: " + code);
            return;
        }
        handler.handlerMsgData(manageFileTransDto);
    }
}
