/*
 * Drives the work permit API through the inherited helpers and checks results both in the
 * responses and in hsqe_work_permits through jdbc. One test creates two permits and compares their
 * numbers, reads and lists the first, then updates, uploads and submits it. It then checks the
 * type list, the delete of the second permit and an update of an unknown id.
 */
package com.norredex.seacon.backend.hsqe.safety;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

import org.junit.jupiter.api.Test;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;

/** Work permits: numbered per ship and year, uploaded, submitted and listed by type once done. */
class WorkPermitsJobsTest extends SafetyTestSupport {

    @Test
    void aPermitIsNumberedUploadedSubmittedAndListedByType() throws Exception {
        // Only the first permit gets validity times; the second is created with a type and process
        // type alone.
        long first = ok(callJson(post("/workPermits"), Map.of("workPermitsType", "SSC031802", "processType", 1,
                "validateTimeStart", "2026-12-20 08:00:00", "validateTimeEnd", "2026-12-20 18:00:00"))).getLong("data");
        long second = ok(callJson(post("/workPermits"), Map.of("workPermitsType", "SSC031801", "processType", 1))).getLong("data");
        String firstNo = jdbc.queryForObject("SELECT work_permits_no FROM hsqe_work_permits WHERE id = ?", String.class, first);
        String secondNo = jdbc.queryForObject("SELECT work_permits_no FROM hsqe_work_permits WHERE id = ?", String.class, second);
        // A number is any prefix followed by WP and seven digits.
        assertThat(firstNo).matches(".+WP\\d{7}");
        // The second permit must take the next serial: if the first ends in 041, the second must
        // end in 042.
        assertThat(Integer.parseInt(secondNo.substring(secondNo.length() - 3)))
                .isEqualTo(Integer.parseInt(firstNo.substring(firstNo.length() - 3)) + 1);

        JSONObject read = ok(call(get("/workPermits/" + first))).getJSONObject("data");
        assertThat(read.getLong("shipId")).isEqualTo(SHIP);
        assertThat(read.getString("workPermitsType")).isEqualTo("SSC031802");
        // A page size of 500 keeps the new permit on the first page even when the table holds rows
        // from other runs.
        assertThat(call(get("/workPermits/getPageList").param("pageNum", "1").param("pageSize", "500"))
                .getJSONObject("data").getJSONArray("list").toJSONString()).contains("\"id\":" + first);

        ok(callJson(put("/workPermits"), Map.of("id", first, "workPermitsType", "SSC031802", "processType", 2)));
        ok(callJson(post("/workPermits/uploadFile"), Map.of("id", first, "uploadUrl", "http://files/permit.pdf")));
        ok(callJson(post("/workPermits/submit"), Map.of("id", first)));
        // The stored row holds the updated process type 2, the uploaded URL and status 3 once
        // submitted.
        assertThat(jdbc.queryForMap("SELECT process_type, upload_url, work_permits_status FROM hsqe_work_permits WHERE id = ?", first))
                .containsEntry("process_type", 2).containsEntry("upload_url", "http://files/permit.pdf").containsEntry("work_permits_status", 3);

        String done = call(get("/workPermits/getTypePageList").param("pageNum", "1").param("pageSize", "500"))
                .getJSONObject("data").getJSONArray("list").toJSONString();
        // Only the submitted permit appears in the type list; the second, only created, must not.
        assertThat(done).contains("\"id\":" + first).doesNotContain("\"id\":" + second);

        ok(call(delete("/workPermits/" + second)));
        // The count covers only rows with is_deleted = 0, so the delete passes whether it flags
        // the row or removes it.
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM hsqe_work_permits WHERE id = ? AND is_deleted = 0", Integer.class, second)).isZero();
        // an unknown permit cannot be updated
        failed(callJson(put("/workPermits"), Map.of("id", uniqueId(), "processType", 2)));
    }
}
