package com.norredex.seacon.backend.system.web;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.norredex.seacon.backend.support.ApiTestSupport;

import java.util.concurrent.atomic.AtomicLong;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

import static org.assertj.core.api.Assertions.assertThat;

/**
 * Shared by the system web tests: unique values, row reads and the message of a rejected request.
 */
abstract class SystemWebTestSupport extends ApiTestSupport {

    private static final AtomicLong SEQ = new AtomicLong(System.currentTimeMillis() % 100_000_000L);

    @Autowired
    protected JdbcTemplate jdbc;

    /** A value no earlier run has used. */
    protected static String uniq(String prefix) {
        return prefix + SEQ.incrementAndGet();
    }

    protected Long idOf(String sql, Object... args) {
        return jdbc.queryForObject(sql, Long.class, args);
    }

    /** The data of an ok answer. */
    protected static Object data(JSONObject answer) {
        assertThat(answer.getInteger("code")).as(answer.toJSONString()).isEqualTo(200);
        return answer.get("data");
    }

    /** The list of a PageResult answer. */
    protected static JSONArray pageList(JSONObject answer) {
        assertThat(answer.getInteger("code")).as(answer.toJSONString()).isEqualTo(200);
        return answer.getJSONObject("data").getJSONArray("list");
    }

    /**
     * The message of a request the program refuses: the error envelope's message, or the message
     * of the exception the request ended in (a check that no handler turns into an envelope).
     */
    protected String rejection(MockHttpServletRequestBuilder request, Object body) {
        try {
            JSONObject answer = body == null ? call(request) : callJson(request, body);
            assertThat(answer.getInteger("code")).as(answer.toJSONString()).isNotEqualTo(200);
            return answer.getString("message");
        } catch (Exception e) {
            Throwable t = e;
            while (t.getCause() != null) {
                t = t.getCause();
            }
            return t.getMessage();
        }
    }
}
