package com.norredex.seacon.backend.finance.entity;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Excel 导入字段校验规则
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
@Documented
public @interface ExcelValid {

    /**
     * 是否必填
     *
     * @return 是否必填
     */
    boolean require() default false;

    /**
     * 最小值(用于数字类型)
     *
     * @return 最小值
     */
    long min() default Long.MIN_VALUE;

    /**
     * 最大值(用于数字类型)
     *
     * @return 最大值
     */
    long max() default Long.MAX_VALUE;

    /**
     * 验证正则表达式(用于字符串类型)
     *
     * @return 正则表达式
     */
    String pattern() default "";

    /**
     * 是否只允许填写 是/否
     * @return 是否校验是/否
     */
    boolean yesNo() default false;

    /**
     *  时间是否符合格式
     * @return 日期格式
     */
    String dateFormat() default "";

    /**
     * 替换规则，格式为 "原值=新值"
     * @return 替换规则
     */
    String[] replaceValues() default {};
    /**
     * 默认值
     *
     * @return 默认值
     */
    String defaultValue() default "";



}
