/*
 * Saves log entries off the caller's thread: doTask runs on the executor bean taskExecutor, logs
 * the thread name and passes the LogDto to LogService.
 */
package com.norredex.seacon.backend.system.async;

import com.norredex.seacon.backend.system.model.dto.LogDto;
import com.norredex.seacon.backend.system.service.LogService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Component;

@Component
public class AsyncTask {
    private static final Logger log = LoggerFactory.getLogger(AsyncTask.class);

    @Autowired
    private LogService logService;


    /**
     * Only calls made through the Spring proxy return at once; a call from inside this class runs
     * synchronously.
     */
    @Async("taskExecutor")
    public void doTask(LogDto logDto) {
        log.info("thread name is {}", Thread.currentThread().getName());
        logService.saveLog(logDto);
    }
}
