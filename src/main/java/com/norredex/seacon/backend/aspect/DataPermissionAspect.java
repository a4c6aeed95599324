/*
 * Around each method annotated with DataPermission, substitutes the configured ship.code for every
 * #{id} in the annotation's whereTemplate. It stores that SQL condition and the targetMethods
 * string in thread-local slots of DataPermissionContext. Code running on the same thread during
 * the call can read both through the context's getters, and the finally block clears them when the
 * call returns or throws.
 */
package com.norredex.seacon.backend.aspect;

import com.norredex.common.core.utils.SecurityUtil;
import com.norredex.seacon.backend.annotation.DataPermission;

import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * 数据权限切面
 */
@Aspect
@Component
public class DataPermissionAspect {

    private static final Logger log = LoggerFactory.getLogger(DataPermissionAspect.class);

    /**船端编号*/
    @Value("${ship.code}")
    private String shipCode;

    /**
     * The advice binds the annotation instance so that its template and method list can be read on
     * each call.
     */
    @Around("@annotation(dataPermission)")
    public Object applyDataPermission(ProceedingJoinPoint joinPoint,
                                      DataPermission dataPermission) throws Throwable {

        // 获取当前用户角色编码列表
        SecurityUtil.getUserRoleCodes();

        // 生成权限SQL条件
        String permissionSql = generatePermissionSql(dataPermission.whereTemplate(),shipCode);
        log.info("Generated permission SQL: {}", permissionSql);

        // 将SQL条件存入ThreadLocal
        try {
            // The values are set just before proceeding, and the finally removes them, so a pooled
            // thread does not carry this call's condition into a later request.
            DataPermissionContext.setSqlCondition(permissionSql);
            DataPermissionContext.setTargetMethods(dataPermission.targetMethods());
            return joinPoint.proceed();
        } finally {
            // 清理ThreadLocal
            DataPermissionContext.clear();
        }
    }

     /**
     * 生成权限SQL
     */
    private String generatePermissionSql(String template, String shipId) {
        // A null ship code yields 1=2, a condition no row satisfies, so queries return nothing;
        // otherwise every literal #{id} is replaced, so "ship_code = '#{id}'" with S01 becomes
        // "ship_code = 'S01'", and other placeholders stay as written.
        if(Objects.isNull(shipId)){
            // 如果船编号为空，不查出数据
            return "1=2";
        }
        // 替换模板中的占位符
        return template.replace("#{id}", shipId);
    }

    /**
     * 批量处理时分批构建
     */
    private String buildBatchInSql(String template, List<Long> shipIds) {
        final int batchSize = 500;
        int total = shipIds.size();
        int batchCount = (total + batchSize - 1) / batchSize;
        StringBuilder result = new StringBuilder("(");

        //如果有多次in查询则合并成条件拼接，如 (id in (1,2,3)  OR id in (4,5,6))
        for (int i = 0; i < batchCount; i++) {
            int from = i * batchSize;
            int to = Math.min(from + batchSize, total);
            List<Long> batchIds = shipIds.subList(from, to);

            String batchIdStr = batchIds.stream()
                    .map(String::valueOf)
                    .collect(Collectors.joining(","));

            String batchSql = template.replace("#{id}", batchIdStr);
            if (i > 0) {
                result.append(" OR ");
            }
            result.append(batchSql);
        }

        result.append(")");
        return result.toString();
    }

    /**
     * 数据权限上下文
     */
    public static class DataPermissionContext {

        /**
         * Each thread holds its own condition and method list, so concurrent requests never see
         * each other's values; both are null when no annotated call is active on the thread.
         */
        private static final ThreadLocal<String> SQL_CONDITION = new ThreadLocal<>();
        private static final ThreadLocal<String> TARGET_METHODS = new ThreadLocal<>();

        public static void setSqlCondition(String sql) {
            SQL_CONDITION.set(sql);
        }

        public static String getSqlCondition() {
            return SQL_CONDITION.get();
        }

        public static void setTargetMethods(String targetMethods) {
            TARGET_METHODS.set(targetMethods);
        }

        public static String getTargetMethods() {
            return TARGET_METHODS.get();
        }

        /**
         * remove() drops both entries without restoring earlier values, so once a nested annotated
         * call returns, the outer call also reads null.
         */
        public static void clear() {
            SQL_CONDITION.remove();
            TARGET_METHODS.remove();
        }
    }
}
