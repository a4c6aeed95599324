package com.norredex.seacon.backend.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 数据变更日志 注解
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface DataChangeLog {

    /** 日志描述 */
    String description() default "";

    /** 英文日志描述 */
    String descriptionEnglish() default "";

    /** 业务类型 */
    String businessType() default "";

    /** TableName */
    String tableName() default "";

    /** 方法类型 insert/update */
    String methodType() default "";
}
