/*
 * Checks SMS form templates and the SMS files made from them through the API, reading the database
 * where the answer is not enough. A template is created through the API and its id is read back by
 * its unique code. Files are then saved against that template id and take their template code and
 * version from it. They are then updated, upserted, given sheet data, submitted and soft-deleted.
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

/** SMS form templates and the SMS files filled in from them (the file editor itself is the office part's). */
class SmsJobsTest extends SafetyTestSupport {

    private long template(String code) throws Exception {
        // The create answer carries no id, so the template is found by its unique code.
        ok(callJson(post("/sms-template"), Map.of("code", code, "nameCn", "表单", "nameEn", "Form " + code, "suffix", "xlsx", "version", "1")));
        return jdbc.queryForObject("SELECT id FROM sms_form_template WHERE code = ?", Long.class, code);
    }

    @Test
    void templatesAreAddedFoundChangedAndUniqueByCode() throws Exception {
        String code = unique("SSC");
        long id = template(code);
        assertThat(ok(call(get("/sms-template/list").param("code", code))).getJSONArray("data")).singleElement()
                .satisfies(t -> assertThat(((JSONObject) t).getString("nameEn")).isEqualTo("Form " + code));
        assertThat(call(get("/sms-template/page").param("pageNum", "1").param("pageSize", "10").param("code", code))
                .getJSONObject("data").getLong("total")).isEqualTo(1);
        // The PUT changes the version, which is checked in the table.
        ok(callJson(put("/sms-template"), Map.of("id", id, "code", code, "nameEn", "Changed", "version", "2")));
        assertThat(jdbc.queryForObject("SELECT version FROM sms_form_template WHERE id = ?", String.class, id)).isEqualTo("2");
        // getOne and options are only checked to answer with code 200.
        ok(call(get("/sms-template/getOne").param("code", code)));
        ok(call(get("/sms-template/options")));

        // the code is unique
        refused(post("/sms-template"), Map.of("code", code, "nameEn", "again"));
        // After the delete, a list filtered by the code comes back empty.
        ok(call(delete("/sms-template/" + id)));
        assertThat(ok(call(get("/sms-template/list").param("code", code))).getJSONArray("data")).isEmpty();
    }

    @Test
    void anSmsFileIsSavedFromItsTemplateFilledAndSubmitted() throws Exception {
        String code = unique("SSB");
        long templateId = template(code);
        // The file takes templateCode and version "1" from its template rather than from the
        // request.
        JSONObject file = ok(callJson(post("/smsFile"), Map.of("shipId", SHIP, "templateId", templateId, "fileCode", "f-" + code,
                "url", "http://files/one.xlsx"))).getJSONObject("data");
        assertThat(file.getString("templateCode")).isEqualTo(code);
        assertThat(file.getString("version")).isEqualTo("1");
        long id = file.getLong("id");

        ok(callJson(put("/smsFile"), Map.of("id", id, "shipId", SHIP, "templateId", templateId, "fileCode", "f2-" + code,
                "url", "http://files/two.xlsx")));
        JSONObject detail = ok(call(get("/smsFile/detail/" + id))).getJSONObject("data");
        assertThat(detail.getString("fileCode")).isEqualTo("f2-" + code);

        // The upsert with an existing id updates that file. submitFlag 1 answers with isShow 1 and
        // a new url.
        JSONObject upserted = ok(callJson(post("/smsFile/upsert"), Map.of("id", id, "shipId", SHIP, "templateId", templateId,
                "fileCode", "f2-" + code, "submitFlag", 1, "url", "http://files/three.xlsx"))).getJSONObject("data");
        assertThat(upserted.getInteger("isShow")).isEqualTo(1);
        assertThat(ok(call(get("/smsFile/detail/" + id))).getJSONObject("data").getString("url")).isEqualTo("http://files/three.xlsx");
        assertThat(call(get("/smsFile/page").param("pageNum", "1").param("pageSize", "500")).getJSONObject("data")
                .getJSONArray("list").toJSONString()).contains("\"id\":" + id);

        // the sheet data of the file goes to MongoDB under the template code
        failed(callJson(post("/smsFile/addExcelData"), Map.of("reportId", String.valueOf(id))));
        // Without template_code the sheet data has no collection to go to and is refused; with it,
        // add and update both succeed.
        ok(callJson(post("/smsFile/addExcelData"), Map.of("template_code", code, "reportId", String.valueOf(id), "cell", "A1")));
        ok(callJson(post("/smsFile/updateExcelData"), Map.of("template_code", code, "reportId", String.valueOf(id), "cell", "B2")));

        ok(call(post("/smsFile/submit/" + id)));
        // The submitted file is the last form detail of its template code.
        assertThat(ok(call(get("/smsFile/lastFormDetail/" + code))).getJSONObject("data").getLong("id")).isEqualTo(id);
        // Deletion is soft, so the row is only counted where is_deleted = 0.
        ok(call(delete("/smsFile/" + id)));
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM sms_file WHERE id = ? AND is_deleted = 0", Integer.class, id)).isZero();
    }
}
