package com.norredex.seacon.backend.hsqe.compliance;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.norredex.seacon.backend.support.ApiTestSupport;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

/**
 * Shared helpers of the certificate, survey, document, form, inspection and notice job tests: rows read
 * back with JDBC, unique names, and calls made as the seeded ship's captain (hsqe_captain, posted to
 * vessel 1001).
 */
abstract class ComplianceJobsTestBase extends ApiTestSupport {

    @Autowired
    protected JdbcTemplate jdbc;

    private static String captainToken;

    protected static String unique(String prefix) {
        return prefix + "-" + UUID.randomUUID().toString().substring(0, 8);
    }

    /** The list of a PageResult answer. */
    protected static JSONArray list(JSONObject page) {
        return page.getJSONObject("data").getJSONArray("list");
    }

    /** Sends the request with the captain's token and answers the body as JSON. */
    protected JSONObject callAsCaptain(MockHttpServletRequestBuilder request, Object body) throws Exception {
        if (captainToken == null) {
            captainToken = signIn("hsqe_captain", "admin123").getString("access_token");
        }
        if (body != null) {
            request.contentType(MediaType.APPLICATION_JSON).content(JSON.toJSONString(body));
        }
        String answer = mockMvc.perform(request.header(HttpHeaders.AUTHORIZATION, "Bearer " + captainToken))
                .andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8);
        return JSON.parseObject(answer);
    }

    protected Long idOf(String sql, Object... args) {
        return jdbc.queryForObject(sql, Long.class, args);
    }

    /** Deletes one row through a POST .../delete that takes a JSON array of (19-digit) ids, and checks it is gone. */
    protected void deleteByIds(String path, String table, Long id) throws Exception {
        assertThat(callJson(post(path), List.of(id)).getIntValue("code")).isEqualTo(200);
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM " + table + " WHERE id = ?", Integer.class, id)).isZero();
    }
}
