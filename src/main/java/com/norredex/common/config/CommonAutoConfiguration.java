/*
 * Registers the common library's shared beans for Spring Boot: a MySQL pagination interceptor, an
 * audit-field handler, MongoDB and Redis helpers, a Redis lock, an Excel tool and the REST
 * exception advice. Running after the Redis and Mongo auto-configurations lets MongoTemplate,
 * RedisConnectionFactory and StringRedisTemplate exist before the helper factories ask for them.
 * With proxyBeanMethods off, a bean method that called another would get a new instance rather
 * than the shared bean; none here call each other.
 */
package com.norredex.common.config;

import com.baomidou.mybatisplus.annotation.DbType;
import com.baomidou.mybatisplus.core.handlers.MetaObjectHandler;
import com.baomidou.mybatisplus.extension.plugins.MybatisPlusInterceptor;
import com.baomidou.mybatisplus.extension.plugins.inner.PaginationInnerInterceptor;
import com.norredex.common.core.exception.CommonExceptionHandler;
import com.norredex.common.excel.ExcelTool;
import com.norredex.common.mongo.MongoDBUtil;
import com.norredex.common.mybatis.config.AuditMetaObjectHandler;
import com.norredex.common.redis.service.DistributedLock;
import com.norredex.common.redis.service.RedisService;
import org.springframework.boot.autoconfigure.AutoConfigureAfter;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.boot.autoconfigure.data.mongo.MongoDataAutoConfiguration;
import org.springframework.boot.autoconfigure.data.redis.RedisAutoConfiguration;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.redis.connection.RedisConnectionFactory;
import org.springframework.data.redis.core.StringRedisTemplate;

/**
 * Beans of the common library (registered through META-INF/spring.factories, since the
 * application scans only its own package).
 */
@Configuration(proxyBeanMethods = false)
@AutoConfigureAfter({RedisAutoConfiguration.class, MongoDataAutoConfiguration.class})
public class CommonAutoConfiguration {

    /** Pages IPage queries with MySQL LIMIT. */
    @Bean
    @ConditionalOnMissingBean
    public MybatisPlusInterceptor mybatisPlusInterceptor() {
        MybatisPlusInterceptor interceptor = new MybatisPlusInterceptor();
        // DbType.MYSQL selects LIMIT syntax for the paging SQL that MyBatis-Plus adds to IPage
        // queries.
        interceptor.addInnerInterceptor(new PaginationInnerInterceptor(DbType.MYSQL));
        return interceptor;
    }

    // Any application MetaObjectHandler, of whatever class, replaces this one. The INSERT and
    // INSERT_UPDATE fills declared on the base entities are served by whichever handler remains.
    @Bean
    @ConditionalOnMissingBean(MetaObjectHandler.class)
    public AuditMetaObjectHandler auditMetaObjectHandler() {
        return new AuditMetaObjectHandler();
    }

    // Not conditional, so startup fails when no MongoTemplate bean can be injected.
    @Bean
    public MongoDBUtil mongoDBUtil(MongoTemplate mongoTemplate) {
        return new MongoDBUtil(mongoTemplate);
    }

    @Bean
    public RedisService redisService(RedisConnectionFactory redisConnectionFactory) {
        return new RedisService(redisConnectionFactory);
    }

    @Bean
    public DistributedLock distributedLock(StringRedisTemplate stringRedisTemplate) {
        return new DistributedLock(stringRedisTemplate);
    }

    @Bean
    public ExcelTool excelTool() {
        return new ExcelTool();
    }

    // Being a @RestControllerAdvice bean, it handles exceptions from every controller in the
    // context.
    @Bean
    public CommonExceptionHandler commonExceptionHandler() {
        return new CommonExceptionHandler();
    }
}
