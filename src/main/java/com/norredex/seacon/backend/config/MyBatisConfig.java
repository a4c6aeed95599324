package com.norredex.seacon.backend.config;

import com.norredex.seacon.backend.interceptor.DataPermissionInterceptor;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class MyBatisConfig {
    @Bean
    public DataPermissionInterceptor dynamicSQLInterceptor() {
        return new DataPermissionInterceptor();
    }
}
