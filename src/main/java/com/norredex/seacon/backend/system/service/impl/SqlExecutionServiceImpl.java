/*
 * Splits a script into statements and runs them one by one through JdbcTemplate, recording one
 * SqlResult per statement in script order. Statements starting with a read keyword go through
 * queryForList and report their row count; all others go through update and report the rows
 * affected. With the request's transactional flag set, the first failure is logged and rethrown,
 * so no result list is returned. Without it, the failure is recorded in that statement's result
 * and the remaining statements still run.
 */
package com.norredex.seacon.backend.system.service.impl;

import com.norredex.seacon.backend.system.model.dto.SqlExecuteRequest;
import com.norredex.seacon.backend.system.model.dto.SqlResult;
import com.norredex.seacon.backend.system.service.SqlExecutionService;

import java.util.ArrayList;
import java.util.List;

import lombok.extern.slf4j.Slf4j;
import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

/**
 * Runs the statements of an upgrade script sent from shore, one result per statement. With
 * request.transactional (the default) the first failing statement throws, so the transaction
 * declared on the interface rolls the whole script back; otherwise each statement is tried and
 * its failure reported in its result.
 */
@Slf4j
@Service
public class SqlExecutionServiceImpl implements SqlExecutionService {

    @Autowired
    private JdbcTemplate jdbcTemplate;

    @Override
    public List<SqlResult> execute(SqlExecuteRequest request) {
        List<SqlResult> results = new ArrayList<>();
        // A null request or a blank script gives an empty list.
        if (request == null || StringUtils.isBlank(request.getSql())) {
            return results;
        }
        for (String statement : splitStatements(request.getSql())) {
            SqlResult result = new SqlResult();
            result.setSql(statement);
            try {
                // For a query, affectedRows holds the number of rows returned rather than a change
                // count.
                if (isQuery(statement)) {
                    List<?> rows = jdbcTemplate.queryForList(statement);
                    result.setAffectedRows(rows.size());
                    result.setMessage("rows: " + rows.size());
                } else {
                    int affected = jdbcTemplate.update(statement);
                    result.setAffectedRows(affected);
                    result.setMessage("affected rows: " + affected);
                }
                result.setSuccess(true);
            } catch (RuntimeException e) {
                log.error("execute sql failed: {}", statement, e);
                // Rethrowing stops the loop, and the results gathered so far are not returned.
                if (request.isTransactional()) {
                    throw e;
                }
                // In the non-transactional case a failed statement reports success false, zero
                // affected rows and the exception message.
                result.setSuccess(false);
                result.setAffectedRows(0);
                result.setMessage(e.getMessage());
            }
            results.add(result);
        }
        return results;
    }

    private static boolean isQuery(String statement) {
        // Only the first word matters after trimming and lower-casing; "WITH x AS (...) SELECT"
        // and "describe t" are read as queries, since "describe" starts with "desc".
        String head = statement.trim().toLowerCase();
        return head.startsWith("select") || head.startsWith("show") || head.startsWith("desc")
                || head.startsWith("explain") || head.startsWith("with");
    }

    /**
     * Splits on semicolons outside quotes and comments; comments are dropped and empty statements
     * skipped.
     */
    static List<String> splitStatements(String sql) {
        // A single left-to-right scan builds each statement in current and flushes it at every
        // top-level semicolon.
        List<String> statements = new ArrayList<>();
        StringBuilder current = new StringBuilder();
        int length = sql.length();
        int i = 0;
        while (i < length) {
            char c = sql.charAt(i);
            // A NUL character stands for the end of the input, so look-ahead checks at the last
            // character need no bounds test.
            char next = i + 1 < length ? sql.charAt(i + 1) : '\0';
            // A quoted run is copied whole, so a semicolon inside 'a;b' does not split the
            // statement.
            if (c == '\'' || c == '"' || c == '`') {
                int end = i + 1;
                while (end < length) {
                    char ch = sql.charAt(end);
                    // A backslash skips the next character inside single and double quotes but not
                    // inside backticks.
                    if (ch == '\\' && c != '`') {
                        end += 2;
                        continue;
                    }
                    if (ch == c) {
                        // A doubled quote character, as in 'it''s', is an escaped quote and does
                        // not end the run.
                        if (end + 1 < length && sql.charAt(end + 1) == c) {
                            end += 2;
                            continue;
                        }
                        break;
                    }
                    end++;
                }
                // An unterminated quote, or a backslash skip that passes the end, is capped at the
                // input length, so the rest of the script becomes part of the statement.
                int stop = Math.min(end + 1, length);
                current.append(sql, i, stop);
                i = stop;
            } else if (c == '-' && next == '-' || c == '#') {
                while (i < length && sql.charAt(i) != '\n') {
                    i++;
                }
            } else if (c == '/' && next == '*') {
                int end = sql.indexOf("*/", i + 2);
                i = end < 0 ? length : end + 2;
                current.append(' ');
            } else if (c == ';') {
                // For example "select 1; insert into t values('a;b')" yields the two statements
                // "select 1" and "insert into t values('a;b')".
                addStatement(statements, current);
                i++;
            } else {
                current.append(c);
                i++;
            }
        }
        // Flushes the text after the last semicolon, so a script without a trailing semicolon
        // still yields its final statement.
        addStatement(statements, current);
        return statements;
    }

    private static void addStatement(List<String> statements, StringBuilder current) {
        // Trimming means runs made only of spaces or dropped comments, as in ";;" or a trailing
        // "-- end", add nothing. The buffer is always cleared for the next statement.
        String statement = current.toString().trim();
        if (!statement.isEmpty()) {
            statements.add(statement);
        }
        current.setLength(0);
    }
}
