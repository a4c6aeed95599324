/*
 * Drives the audit-category endpoints end to end through HTTP calls, and checks their effect in
 * the database over JDBC. The single test first makes an audit type. It then adds a ship_category
 * dictionary row whose value is the category id, so the category's label can be joined in. Last,
 * it creates a link and reads, updates and deletes it in that order, since each step uses the row
 * id found after the create.
 */
package com.norredex.seacon.backend.system.web;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

import org.junit.jupiter.api.Test;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;

/**
 * /audit-category: which audit types a ship category undergoes, with the category's label and the
 * type's texts joined in.
 */
class AuditCategoryControllerTest extends SystemWebTestSupport {

    @Test
    void categoriesJoinTheirLabelAndAuditType() throws Exception {
        String code = uniq("sysa_cat_");
        callJson(post("/audit-type"), Map.of("content", "Bunkering", "contentCn", "加油", "auditCode", code));
        Long typeId = idOf("select id from sys_audit_type where audit_code = ?", code);
        // Offsetting the fresh type id by 900,000,000 gives a category id that follows the new
        // type; for type id 42 it is 900000042, stored as the text value of the dictionary row so
        // the label can be found by it.
        long shipCategory = 900_000_000L + typeId;
        jdbc.update("insert into sys_dict_data (dict_code, label, label_en, value, sort, status, is_deleted) values ('ship_category', ?, 'Test', ?, 99, 1, 0)",
                code, String.valueOf(shipCategory));

        assertThat(data(callJson(post("/audit-category"), Map.of("shipCategoryId", shipCategory, "auditTypeId", typeId, "intervalTime", 12)))).isEqualTo(true);
        Long id = idOf("select id from sys_audit_ship_category where ship_category_id = ?", shipCategory);

        JSONObject detail = (JSONObject) data(call(get("/audit-category/" + id)));
        assertThat(detail.getString("categoryName")).isEqualTo(code);
        assertThat(detail.getString("auditTypeNameEn")).isEqualTo("Bunkering");
        assertThat(detail.getString("auditTypeNameCn")).isEqualTo("加油");
        assertThat(((JSONArray) data(call(get("/audit-category/list")))).stream()
                .anyMatch(it -> id.equals(((JSONObject) it).getLong("id")))).isTrue();

        data(callJson(put("/audit-category"), Map.of("id", id, "intervalTime", 24)));
        assertThat(jdbc.queryForObject("select interval_time from sys_audit_ship_category where id = ?", Integer.class, id)).isEqualTo(24);

        assertThat(data(call(delete("/audit-category/" + id)))).isEqualTo(true);
        // A second delete of the same id reports false rather than failing, and the get after it
        // returns null data.
        assertThat(data(call(delete("/audit-category/" + id)))).isEqualTo(false);
        assertThat(data(call(get("/audit-category/" + id)))).isNull();
    }
}
