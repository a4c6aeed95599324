package com.norredex.seacon.backend.log.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * aop日志注解
 */
@Target({ElementType.PARAMETER, ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface LogAop {
    /**
     * 日志模块
     * @return
     */
    String module() default "";
    /**
     * 日志模块描述
     * @return
     */
    String value() default "";
}
