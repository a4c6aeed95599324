package com.norredex.seacon.backend.hsqe.safety;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norredex.seacon.backend.support.ApiTestSupport;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

/**
 * Shared pieces of the accident, audit, exercise, meeting, planner, risk assessment, SMS and work permit
 * job tests: the seeded ship officer of data.sql (a user with a company document, posted to
 * ship 1001), plan rows written the way the shore's sync writes them, and the answer checks.
 */
abstract class SafetyTestSupport extends ApiTestSupport {

    static final long SHIP = 1001L;

    /** Audit types of the seed: an internal inspection with two sub-types the captain may edit. */
    static final long AUDIT_TYPE = 915201L;
    static final long AUDIT_SUB_TYPE = 915202L;

    @Autowired
    protected JdbcTemplate jdbc;

    private static String officerToken;

    /** Calls as the seeded chief officer hsqebj_officer (has a company document, unlike the admin). */
    protected JSONObject officer(MockHttpServletRequestBuilder request, Object body) throws Exception {
        if (officerToken == null) {
            officerToken = signIn("hsqebj_officer", "admin123").getString("access_token");
        }
        if (body != null) {
            request.contentType(MediaType.APPLICATION_JSON).content(JSON.toJSONString(body));
        }
        String answer = mockMvc.perform(request.header(HttpHeaders.AUTHORIZATION, "Bearer " + officerToken))
                .andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8);
        return JSON.parseObject(answer);
    }

    /** A ResponseEntity answer that succeeded. */
    static JSONObject ok(JSONObject answer) {
        assertThat(answer.getInteger("code")).as(String.valueOf(answer)).isEqualTo(200);
        return answer;
    }

    /** A ResponseEntity answer that failed. */
    static JSONObject failed(JSONObject answer) {
        assertThat(answer.getInteger("code")).as(String.valueOf(answer)).isNotEqualTo(200);
        return answer;
    }

    /**
     * The request is refused: an error answer, or an exception out of the controller (which a client
     * gets as a 500 answer; MockMvc hands it on as it is).
     */
    protected void refused(MockHttpServletRequestBuilder request, Object body) {
        try {
            JSONObject answer = body == null ? call(request) : callJson(request, body);
            assertThat(answer == null || !Integer.valueOf(200).equals(answer.getInteger("code"))).as(String.valueOf(answer)).isTrue();
        } catch (Exception refusedWithAnException) {
            // refused
        }
    }

    static long uniqueId() {
        return 915_000_000_000L + ThreadLocalRandom.current().nextLong(1, 999_999_999L);
    }

    static String unique(String prefix) {
        return prefix + "-" + Long.toString(System.nanoTime(), 36);
    }

    /** An inspection plan of ship 1001 as the shore's data sync leaves it (nothing on board creates one). */
    protected long plan(int status, LocalDate planDate) {
        long id = uniqueId();
        jdbc.update("INSERT INTO hsqe_planner (id, ship_id, inspection_type_id, sub_type_id, current_status, plan_date,"
                + " create_by, create_time, is_deleted) VALUES (?, ?, ?, ?, ?, ?, '1', NOW(), 0)",
                id, SHIP, AUDIT_TYPE, AUDIT_SUB_TYPE, status, planDate);
        return id;
    }

    protected int planStatus(long id) {
        return jdbc.queryForObject("SELECT current_status FROM hsqe_planner WHERE id = ?", Integer.class, id);
    }

    /**
     * The form template that a record takes its suffix (the export template's type) from, normally synced
     * from the shore; a row left by an older run with another suffix is set right.
     */
    protected void formTemplate(String code, String suffix) throws Exception {
        if (jdbc.queryForObject("SELECT COUNT(*) FROM sms_form_template WHERE code = ?", Integer.class, code) == 0) {
            ok(callJson(post("/sms-template"), Map.of("code", code, "nameCn", code, "nameEn", code, "suffix", suffix)));
        }
        jdbc.update("UPDATE sms_form_template SET suffix = ? WHERE code = ?", suffix, code);
    }
}
