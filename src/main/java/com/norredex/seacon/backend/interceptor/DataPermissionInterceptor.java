/*
 * Rewrites SQL in MyBatis before each statement is prepared, so that a permission condition limits
 * the rows read or updated. intercept reads the condition and an optional list of target mapper
 * methods from DataPermissionAspect.DataPermissionContext. It skips statements with no condition,
 * with a method that does not match, or that are not SELECT or UPDATE. Otherwise
 * injectPermissionCondition merges the condition into the WHERE clause, and the result is written
 * back into the handler's BoundSql before proceeding, so the prepared statement uses the rewritten
 * text.
 */
package com.norredex.seacon.backend.interceptor;

import com.norredex.seacon.backend.aspect.DataPermissionAspect;

import java.sql.Connection;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.ibatis.executor.statement.StatementHandler;
import org.apache.ibatis.mapping.BoundSql;
import org.apache.ibatis.mapping.MappedStatement;
import org.apache.ibatis.plugin.Interceptor;
import org.apache.ibatis.plugin.Intercepts;
import org.apache.ibatis.plugin.Invocation;
import org.apache.ibatis.plugin.Plugin;
import org.apache.ibatis.plugin.Signature;
import org.apache.ibatis.reflection.MetaObject;
import org.apache.ibatis.reflection.SystemMetaObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Hooks StatementHandler.prepare, which runs after the final SQL is bound but before the JDBC
 * statement is created.
 */
@Intercepts({
        @Signature(
                type = StatementHandler.class,
                method = "prepare",
                args = {Connection.class, Integer.class}
        )
})
public class DataPermissionInterceptor implements Interceptor {

    private static final Logger log = LoggerFactory.getLogger(DataPermissionInterceptor.class);
    private static final Logger logger = LoggerFactory.getLogger(DataPermissionInterceptor.class);
    
    // Matches the first whole word where that is followed by whitespace, in any letter case.
    private static final Pattern WHERE_PATTERN = Pattern.compile(
            "\\bwhere\\b\\s", Pattern.CASE_INSENSITIVE);

    @Override
    public Object intercept(Invocation invocation) throws Throwable {
        StatementHandler handler = (StatementHandler) invocation.getTarget();
        BoundSql boundSql = handler.getBoundSql();
        String originalSql = boundSql.getSql();

        // 获取数据权限条件和方法配置
        String permissionSql = DataPermissionAspect.DataPermissionContext.getSqlCondition();
        String targetMethods = DataPermissionAspect.DataPermissionContext.getTargetMethods();

        // 检查是否有数据权限
        if (permissionSql == null || permissionSql.isEmpty()) {
            // Without a condition the SQL runs unchanged.
            return invocation.proceed();
        }

        // 检查方法是否匹配
        if (targetMethods != null && !targetMethods.trim().isEmpty()) {
            // The mapper statement id is read through MyBatis reflection on the handler's
            // delegate; when the target list is empty the condition applies to every statement.
            MetaObject metaObject = SystemMetaObject.forObject(handler);
            MappedStatement mappedStatement = (MappedStatement) metaObject.getValue("delegate.mappedStatement");
            String methodId = mappedStatement.getId();
            if (!isTargetMethod(methodId, targetMethods)) {
                log.debug("Skipping data permission for method: {}", methodId);
                return invocation.proceed();
            }
        }

        // 判断是否为SELECT或UPDATE语句
        String normalizedSql = originalSql.trim().toLowerCase();
        // The check uses the trimmed lowercase text, so leading spaces or upper case still match,
        // while INSERT, DELETE and other statements pass through.
        if (!normalizedSql.startsWith("select") && !normalizedSql.startsWith("update")) {
            return invocation.proceed();
        }


        // 注入WHERE条件
        String modifiedSql = injectPermissionCondition(originalSql, permissionSql);
        log.info("Modified SQL with permission for method: {}", modifiedSql);
        // 修改SQL语句
        MetaObject metaObject = SystemMetaObject.forObject(handler);
        // The rewritten SQL has to be set on the bound SQL before proceed, because prepare reads
        // it to build the statement.
        metaObject.setValue("delegate.boundSql.sql", modifiedSql);
        return invocation.proceed();
    }

    private boolean isTargetMethod(String currentMethodId, String targetMethods) {
        if (targetMethods == null || targetMethods.trim().isEmpty()) {
            return true;
        }
        
        // Example: the id com.x.UserMapper.list against the targets "list, com.x.Other.list"
        // matches on the bare name list, while an entry containing a dot has to equal the full id.
        List<String> targetMethodList = Arrays.asList(targetMethods.split(","));
        String currentMethodName = currentMethodId.substring(currentMethodId.lastIndexOf('.') + 1);
        
        return targetMethodList.stream()
                .map(String::trim)
                .anyMatch(targetMethod -> {
                    if (targetMethod.contains(".")) {
                        return targetMethod.equals(currentMethodId);
                    } else {
                        return targetMethod.equals(currentMethodName);
                    }
                });
    }

    private String injectPermissionCondition(String originalSql, String condition) {
        // Whitespace is collapsed to single spaces so the index arithmetic and the fixed-text
        // searches all see one layout.
        String normalizedSql = originalSql.replaceAll("\\s+", " ").trim();
        String lowerSql = normalizedSql.toLowerCase();

        // 查找WHERE子句位置
        Matcher whereMatcher = WHERE_PATTERN.matcher(normalizedSql);
        // The offset 5 skips the word where itself. Example: "select * from t where a = 1 order by
        // b" with the condition "org = 2" becomes "select * from t WHERE (org = 2) AND (a = 1)
        // order by b". The parentheses keep an OR in either part from mixing with the other.
        if (whereMatcher.find()) {
            // 已存在WHERE子句
            int whereIndex = whereMatcher.start();

            // 确定WHERE子句结束位置
            int endIndex = whereClauseEnd(lowerSql, whereIndex + 5);

            // 提取WHERE条件
            String existingCondition = normalizedSql.substring(whereIndex + 5, endIndex).trim();

            // 构建新的SQL
            return normalizedSql.substring(0, whereIndex) +
                    "WHERE (" + condition + ") AND (" + existingCondition + ") " +
                    normalizedSql.substring(endIndex);
        } else {
            // 没有WHERE子句，添加新的WHERE条件
            int groupByIndex = lowerSql.indexOf("group by");
            // With no WHERE, the condition goes before the earlier of GROUP BY and ORDER BY, and
            // an index of 0 or -1 counts as absent.
            int orderByIndex = lowerSql.indexOf("order by");
            int clausePosition = Math.min(
                    groupByIndex > 0 ? groupByIndex : Integer.MAX_VALUE,
                    orderByIndex > 0 ? orderByIndex : Integer.MAX_VALUE
            );

            if (clausePosition != Integer.MAX_VALUE) {
                return normalizedSql.substring(0, clausePosition) +
                        "WHERE " + condition + " " +
                        normalizedSql.substring(clausePosition);
            } else {
                // With neither clause present, the condition is appended to the unmodified
                // originalSql.
                return originalSql + " WHERE " + condition;
            }
        }
    }

    /**
     * End of the WHERE clause whose condition starts at from: GROUP BY, ORDER BY or LIMIT at its
     * own level, or the parenthesis that closes the subquery it stands in.
     */
    private int whereClauseEnd(String lowerSql, int from) {
        int depth = 0;
        boolean quoted = false;
        for (int i = from; i < lowerSql.length(); i++) {
            char c = lowerSql.charAt(i);
            // Single quotes toggle the quoted flag, so parentheses and keywords inside string
            // literals are ignored. A doubled quote toggles twice and leaves the state as it was.
            if (c == '\'') {
                quoted = !quoted;
            } else if (quoted) {
                continue;
            } else if (c == '(') {
                depth++;
            } else if (c == ')') {
                // A closing parenthesis at depth 0 closes the enclosing subquery, so the WHERE
                // clause ends there.
                if (depth == 0) {
                    return i;
                }
                depth--;
            } else if (depth == 0 && (lowerSql.startsWith(" group by", i) || lowerSql.startsWith(" order by", i)
                    || lowerSql.startsWith(" limit ", i))) {
                // Keywords are matched with a leading space, which the whitespace collapse always
                // leaves before them.
                return i;
            }
        }
        // If no terminator is found, the clause runs to the end of the SQL.
        return lowerSql.length();
    }

    @Override
    public Object plugin(Object target) {
        // Wraps the target in a MyBatis proxy so intercept runs for the prepare call named in
        // @Intercepts.
        return Plugin.wrap(target, this);
    }

    @Override
    public void setProperties(Properties properties) {
        // 可在此处处理配置属性
    }
}
