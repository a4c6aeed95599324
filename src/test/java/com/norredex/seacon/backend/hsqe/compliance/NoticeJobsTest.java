/*
 * Tests the notice endpoints end to end against the database. The helper writes one notice and one
 * recipient row for ship 1001 with JDBC, and the tests then go through the web layer and check
 * both the JSON answers and the stored rows. One test lists the received notice, reads it and
 * answers it through /noticeSendUser/submit. Another checks that a submit without a recipient id
 * is refused. The report test adds, reads, updates and deletes a report, switching between the
 * plain and /app paths. Ids and titles come from the inherited nextFree and unique, so each run
 * works on its own rows.
 */
package com.norredex.seacon.backend.hsqe.compliance;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;

/** /noticeInfo, /noticeSendUser, /noticeReport and their /app twins: a notice the shore sent to ship 1001. */
class NoticeJobsTest extends ComplianceJobsTestBase {

    /** Writes a notice and its recipient row (ship 1001) as NoticeHandler stores them; answers {info id, recipient id}. */
    private long[] receivedNotice(String title) {
        // The info id comes from the inherited nextFree, with a floor of 914_000_000 and a table
        // pattern. The recipient row takes the next id, for example 914000000 and 914000001, so
        // that id must be unused in hsqe_notice_send_user as well.
        long infoId = nextFree("id", 914_000_000L, "hsqe_notice%");
        long recipientId = infoId + 1;
        // Type 'notice', sub-type '1' and issuing department 1 are the keys that the getOne test
        // later resolves to dictionary labels and a department name. notice_no "N-" + id keeps the
        // number distinct per run.
        jdbc.update("INSERT INTO hsqe_notice_info (id, notice_type_code, notice_sub_type_code, issuing_dept_id, notice_send_status, is_feedback,"
                + " notice_no, notice_title, notice_content, is_deleted, create_time) VALUES (?, 'notice', '1', 1, 1, 1, ?, ?, 'Read and confirm', 0, NOW())",
                infoId, "N-" + infoId, title);
        // The recipient is ship 1001 (object_type 0) with feedback status 0, which the submit in
        // the first test must move to 1.
        jdbc.update("INSERT INTO hsqe_notice_send_user (id, notice_info_id, object_type, object_id, object_name, feedback_notice_status, is_deleted)"
                + " VALUES (?, ?, 0, 1001, 'SAMPLE VESSEL', 0, 0)", recipientId, infoId);
        return new long[] {infoId, recipientId};
    }

    @Test
    void aReceivedNoticeIsListedReadWithItsLabelsAndAnswered() throws Exception {
        String title = unique("Garbage");
        long[] ids = receivedNotice(title);

        // A page of 100 is meant to bring the fresh notice onto the first page, and anyMatch looks
        // for its unique title among whatever else is listed.
        JSONArray received = list(call(get("/noticeInfo/receivedList").param("pageNum", "1").param("pageSize", "100")));
        assertThat(received.toJavaList(JSONObject.class)).anyMatch(n -> title.equals(n.getString("noticeTitle")));
        assertThat(list(call(get("/app/noticeInfo/receivedList").param("pageNum", "1").param("pageSize", "100"))).toJavaList(JSONObject.class))
                .anyMatch(n -> title.equals(n.getString("noticeTitle")));

        // getOne is asked with the info id, ids[0], while the recipient endpoints below take the
        // recipient id, ids[1].
        JSONObject info = call(get("/noticeInfo/getOne").param("id", String.valueOf(ids[0]))).getJSONObject("data");
        // the type labels come from the dictionaries, the issuer from the departments
        assertThat(info.getString("labelNameEn")).isEqualTo(jdbc.queryForObject(
                "SELECT label_en FROM sys_dict_data WHERE dict_code = 'notice_circular_type' AND value = 'notice' AND is_deleted = 0", String.class));
        assertThat(info.getString("labelSubNameEn")).isEqualTo(jdbc.queryForObject(
                "SELECT label_en FROM sys_dict_data WHERE dict_code = 'notice' AND value = '1' AND is_deleted = 0", String.class));
        assertThat(info.getString("objectName")).isEqualTo(jdbc.queryForObject("SELECT name FROM sys_dept WHERE id = 1", String.class));
        // Exactly one recipient row was inserted, so the notice must carry exactly one recipient
        // entry.
        assertThat(info.getJSONArray("sendUserVoList")).hasSize(1);

        // the ship's answer: status 1 (fed back), by the signed-in user, with its feedback file
        JSONObject answer = new JSONObject();
        // The answer is addressed by the recipient row's id, not by the notice's id.
        answer.put("id", ids[1]);
        answer.put("feedbackComment", "done");
        answer.put("completionMethod", "reply");
        // One feedback file is sent, and its code is tied to the recipient id so it is unique per
        // run.
        answer.put("fileDtoList", List.of(Map.of("fileCode", "fb-" + ids[1])));
        assertThat(callJson(post("/noticeSendUser/submit"), answer).getIntValue("code")).isEqualTo(200);
        Map<String, Object> row = jdbc.queryForMap("SELECT feedback_notice_status, feedback_comment, feedback_user_id FROM hsqe_notice_send_user WHERE id = ?", ids[1]);
        assertThat(row.get("feedback_notice_status")).isEqualTo(1);
        assertThat(row.get("feedback_comment")).isEqualTo("done");
        // The value is cast through Number because the column may come back as Integer or Long.
        // User 1 is the signed-in test user.
        assertThat(((Number) row.get("feedback_user_id")).longValue()).isEqualTo(1L);
        // Feedback files are stored against the recipient id, with is_send_or_feedback = 1, so
        // exactly one such row must exist.
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM hsqe_notice_file WHERE notice_id = ? AND is_send_or_feedback = 1", Integer.class, ids[1])).isEqualTo(1);

        JSONObject recipient = call(get("/noticeSendUser/getOne").param("id", String.valueOf(ids[1]))).getJSONObject("data");
        assertThat(recipient.getInteger("feedbackNoticeStatus")).isEqualTo(1);
    }

    @Test
    void submitWithoutARecipientIdChangesNothing() throws Exception {
        // The body has no id at all, and only a non-200 code is checked.
        JSONObject answer = callJson(post("/noticeSendUser/submit"), Map.of("feedbackComment", "no id"));
        assertThat(answer.getIntValue("code")).isNotEqualTo(200);
    }

    @Test
    void noticeReportsAreAddedReadUpdatedAndDeleted() throws Exception {
        long[] ids = receivedNotice(unique("Report"));
        String reportId = unique("R");
        // The report is tied to the recipient row through noticeUserId, and the unique reportId is
        // what the next line looks the row up by.
        assertThat(callJson(post("/noticeReport"), Map.of("noticeUserId", ids[1], "reportId", reportId, "reportName", "Report one", "reportTypeId", 1))
                .getIntValue("code")).isEqualTo(200);
        Long id = idOf("SELECT id FROM hsqe_notice_report WHERE report_id = ?", reportId);
        assertThat(call(get("/noticeReport/" + id)).getJSONObject("data").getString("reportName")).isEqualTo("Report one");

        // The update goes through the /app path and its code is not checked; the read-back through
        // /app below proves it took effect.
        callJson(put("/app/noticeReport"), Map.of("id", id, "noticeUserId", ids[1], "reportId", reportId, "reportName", "Report two", "reportTypeId", 1));
        assertThat(call(get("/app/noticeReport/" + id)).getJSONObject("data").getString("reportName")).isEqualTo("Report two");

        // deletion marks the row deleted
        assertThat(call(delete("/noticeReport/" + id)).getIntValue("code")).isEqualTo(200);
        // The row still exists after the delete, with is_deleted set to 1.
        assertThat(jdbc.queryForObject("SELECT is_deleted FROM hsqe_notice_report WHERE id = ?", Integer.class, id)).isEqualTo(1);
    }
}
