package com.norredex.seacon.backend.hsqe.jobsb;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

import org.junit.jupiter.api.Test;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

/** Meeting records: form documents in MongoDB, numbered by the submitter's department, approved by the ship's captain. */
class MeetingJobsTest extends HsqebjTestSupport {

    private static final String CODE = "meeting_vessel_capt_024";

    @Test
    void aMeetingRecordIsWrittenSubmittedAndApproved() throws Exception {
        // the form template that the record takes its suffix from (normally synced from the shore)
        if (jdbc.queryForObject("SELECT COUNT(*) FROM sms_form_template WHERE code = ?", Integer.class, CODE) == 0) {
            ok(callJson(post("/sms-template"), Map.of("code", CODE, "nameCn", "船长会议", "nameEn", "Master meeting", "suffix", "docx")));
        }
        String topic = unique("safety");
        String uuid = ok(officer(post("/meeting/add"), Map.of("template_code", CODE, "meeting_date", "2026-12-01 10:00:00",
                "meeting_type_id", 9, "ship_id", (int) SHIP, "topic", topic))).getString("data");

        JSONObject record = ok(officer(post("/meeting/one"), Map.of("template_code", CODE, "uuid", uuid))).getJSONObject("data");
        assertThat(record.getString("report_no")).matches(".+MT2026\\d{3}");
        assertThat(record.getString("submitter_doc_name")).isEqualTo("SSM");
        assertThat(record.getInteger("report_status")).isZero();

        ok(officer(post("/meeting/update"), Map.of("template_code", CODE, "uuid", uuid, "topic", topic + "-2")));

        ok(officer(post("/meeting/submit"), Map.of("template_code", CODE, "uuid", uuid, "meeting_type_id", 9, "ship_id", (int) SHIP)));
        assertThat(ok(call(post("/meeting/getCurrentApproval").contentType("application/json")
                .content("{\"uuid\":\"" + uuid + "\",\"meeting_type_id\":9}"))).getBoolean("data")).isTrue();
        ok(callJson(post("/meeting/approve"), Map.of("template_code", CODE, "uuid", uuid, "meeting_type_id", 9, "comment", "ok")));
        assertThat(ok(officer(post("/meeting/one"), Map.of("template_code", CODE, "uuid", uuid)))
                .getJSONObject("data").getInteger("report_status")).isEqualTo(3);
        // the list answers as a page (its rows come from a MongoDB view over the meeting collections,
        // which the MongoDB stand-in does not evaluate: the rows themselves are not checked here)
        JSONObject page = officer(post("/meeting/page"), Map.of("type", "vessel", "pageNum", 1, "pageSize", 500));
        assertThat(page.getInteger("code")).isEqualTo(200);
        assertThat(page.getJSONObject("data").getJSONArray("list")).isNotNull();

        // a record without its template code is refused; the office list is not for a ship officer
        failed(officer(post("/meeting/add"), Map.of("meeting_date", "2026-12-01 10:00:00")));
        assertThat(officer(post("/meeting/page"), Map.of("type", "office", "pageNum", 1, "pageSize", 10))).isNull();

        ok(officer(post("/meeting/delete"), Map.of("template_code", CODE, "uuid", uuid)));
        assertThat(ok(officer(post("/meeting/one"), Map.of("template_code", CODE, "uuid", uuid))).get("data")).isNull();
    }
}
