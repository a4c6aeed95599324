/*
 * Checks by reflection whether all of an object's own instance fields are null.
 */
package com.norredex.seacon.backend.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * 对象工具
 */
public final class ObjectUtil {

    private ObjectUtil() {
    }

    /**
     * 对象本身声明的（非静态）字段是否全为 null；对象为 null 时返回 true
     */
    public static boolean objFieldIsAllNull(Object obj) throws IllegalAccessException {
        if (obj == null) {
            return true;
        }
        // Inherited fields are not examined. Primitive fields come back boxed and so are never
        // null, which means an object with an int field is never reported as all-null.
        for (Field field : obj.getClass().getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            field.setAccessible(true);
            if (field.get(obj) != null) {
                return false;
            }
        }
        return true;
    }
}
