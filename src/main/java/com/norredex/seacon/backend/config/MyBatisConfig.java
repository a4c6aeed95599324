/*
 * Registers as MyBatis mappers the interfaces under com.norredex.seacon.backend that carry @Mapper
 * or extend BaseMapper. It also exposes DataPermissionInterceptor as a bean named
 * dynamicSQLInterceptor.
 */
package com.norredex.seacon.backend.config;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.norredex.seacon.backend.interceptor.DataPermissionInterceptor;

import org.apache.ibatis.annotations.Mapper;
import org.mybatis.spring.annotation.MapperScan;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
@MapperScan(basePackages = "com.norredex.seacon.backend", annotationClass = Mapper.class, markerInterface = BaseMapper.class)
public class MyBatisConfig {
    @Bean
    public DataPermissionInterceptor dynamicSQLInterceptor() {
        return new DataPermissionInterceptor();
    }
}
