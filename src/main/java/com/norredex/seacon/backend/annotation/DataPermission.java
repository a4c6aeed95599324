package com.norredex.seacon.backend.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 数据权限注解
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface DataPermission {

    /**
     * WHERE条件模板，使用#{id}作为占位符
     * 例如: "id not in (select work_order_id from [SHIP_CODE].t_ship_hull_work_order_item where category_id in (#{id}) and deleted = 0)"
     */
    String whereTemplate();

    /**
     * 适用的方法（支持方法名列表，多个用逗号分隔）
     * 例如: "index,list,detail"
     */
    String targetMethods() default "";
}
