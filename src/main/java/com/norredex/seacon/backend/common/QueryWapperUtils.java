/*
 * Builds MyBatis-Plus query wrappers from a map of property names or from an entity's non-static
 * fields. convertJavaToColumn turns the camelCase names into snake_case columns. createQueryWapper
 * uses like (substring) matching, and createQueryEqualsWapper uses exact eq. Null and empty values
 * add no condition, and the conditions join with AND.
 */
package com.norredex.seacon.backend.common;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;

import cn.hutool.core.util.ReflectUtil;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;

public class QueryWapperUtils {

    public static <T> QueryWrapper<T> createQueryWapper(Map<String, Object> queryMap,Class<T> mclass){
        QueryWrapper<T> queryWrapper = new QueryWrapper<>();
        if(queryMap != null){
            queryMap.forEach((k,v)->{
                // Only null and the exact empty string are skipped. A value made of spaces still
                // becomes a like condition.
                if(v != null && !"".equals(v)) {
                    queryWrapper.like(convertJavaToColumn(k), v);
                }
            });
        }
        return  queryWrapper;
    }
    public static <T> QueryWrapper<T> createQueryWapper(T entity){
        QueryWrapper<T> queryWrapper = new QueryWrapper<>();
        if(entity == null){
            return queryWrapper;
        }
        for(Field field:ReflectUtil.getFields(entity.getClass(), f -> !Modifier.isStatic(f.getModifiers()))){
            if(!field.getName().equals("serialVersionUID")){
                // Any field named isDeleted adds is_deleted = 0 whatever its value. A non-blank
                // value then adds a second equality on the same column below.
                if(field.getName().equals("isDeleted")){
                    queryWrapper.eq("is_deleted",0);
                }
                TableField tableField = field.getAnnotation(TableField.class);
                // Fields marked @TableField(exist = false) have no column and are left out.
                if(tableField!=null&&!tableField.exist()){
                    continue;
                }
                field.setAccessible(true);
                try {
                    Object value = field.get(entity);
                    // Blank values, judged by their trimmed toString, add nothing. Strings are
                    // trimmed and matched with like; other types are matched with eq. A field that
                    // cannot be read adds no condition.
                    if(value!=null&&!"".equals(value.toString().trim())){
                        if(value instanceof String){
                            queryWrapper.like(QueryWapperUtils.convertJavaToColumn(field.getName()),((String) value).trim());
                        }else{
                            queryWrapper.eq(QueryWapperUtils.convertJavaToColumn(field.getName()),value);
                        }

                    }
                } catch (IllegalAccessException e) {

                }
            }
        }
        return queryWrapper;
    }

    public static <T> QueryWrapper<T> createQueryEqualsWapper(T entity){
        QueryWrapper<T> queryWrapper = new QueryWrapper<>();
        if(entity == null){
            return queryWrapper;
        }
        for(Field field:ReflectUtil.getFields(entity.getClass(), f -> !Modifier.isStatic(f.getModifiers()))){
            if(!field.getName().equals("serialVersionUID")){
                TableField tableField = field.getAnnotation(TableField.class);
                if(tableField!=null&&!tableField.exist()){
                    continue;
                }
                field.setAccessible(true);

                try {
                    Object value = field.get(entity);
                    // Unlike createQueryWapper, strings are compared with eq and not trimmed, and
                    // isDeleted gets no default condition.
                    if(value!=null&&!"".equals(value.toString().trim())){

                        queryWrapper.eq(QueryWapperUtils.convertJavaToColumn(field.getName()),value);


                    }
                } catch (IllegalAccessException e) {

                }
            }
        }
        return queryWrapper;
    }
    public static <T> QueryWrapper<T> createQueryEqualsWapper(Map<String, Object> queryMap,Class<T> mclass){
        QueryWrapper<T> queryWrapper = new QueryWrapper<>();
        if(queryMap != null){
            queryMap.forEach((k,v)->{
                if(v != null && !"".equals(v)) {
                    queryWrapper.eq(convertJavaToColumn(k), v);
                }
            });
        }
        return  queryWrapper;
    }

    /**
     * Puts an underscore before each upper-case letter and lowers it. "shipCode" gives
     * "ship_code", and a leading capital, as in "Name", gives "_name".
     */
    public static String convertJavaToColumn(String s){
        if(s == null || s.isEmpty()){
            return "";
        }
        char[] chars = s.toCharArray();
        StringBuilder res = new StringBuilder();
        for(int i=0;i<chars.length;i++){
            if(Character.isUpperCase(chars[i])){
                res.append("_").append(Character.toLowerCase(chars[i]));
            }else{
                res.append(chars[i]);
            }

        }
        return res.toString();
    }


}
