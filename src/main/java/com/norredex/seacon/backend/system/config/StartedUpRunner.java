/*
 * Logs a start-up banner after Spring Boot has started. As an ApplicationRunner, run is called
 * once the context is refreshed, and it builds a bordered message with the current time,
 * application name and port.
 */
package com.norredex.seacon.backend.system.config;

import com.norredex.common.redis.service.RedisService;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.ApplicationArguments;
import org.springframework.boot.ApplicationRunner;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.core.env.Environment;
import org.springframework.stereotype.Component;

/**
 * 服务启动完成回调接口
 */
@Component
public class StartedUpRunner implements ApplicationRunner {
    private static final Logger log = LoggerFactory.getLogger(StartedUpRunner.class);
    private final ConfigurableApplicationContext context;
    private final Environment environment;

    @Autowired
    private RedisService redisService;

    /**
     * 服务启动完成后回调
     *
     * @param args arguments
     */
    @Override
    public void run(ApplicationArguments args) {
        // No banner is logged if the context is no longer active when the runner executes.
        if (context.isActive()) {
            String startedUpTime = DateTimeFormatter
                    .ofPattern("yyyy-MM-dd HH:mm:ss")
                    .format(LocalDateTime.now());
            // If spring.application.name or server.port is unset, getProperty returns null and the
            // banner shows the text "null".
            String appName = environment.getProperty("spring.application.name");
            String port = environment.getProperty("server.port");
            String borderLine = "-----------------------------------------";
            String message = borderLine + "\n服务启动成功，时间：" + startedUpTime + "\n服务名称：" + appName
                    + "\n端口号：" + port + "\n" + borderLine;
            log.info(message);
        }
    }

    /**
     * The context and environment come in through the constructor and stay final, while the Redis
     * service is field-injected.
     */
    public StartedUpRunner(ConfigurableApplicationContext context, Environment environment) {
        this.context = context;
        this.environment = environment;
    }
}
