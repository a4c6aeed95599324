/*
 * Exercises the audit-role grants over HTTP. It creates an audit type and grants it to role 1 with
 * edit permission, then lists, filters, updates, reads and deletes that grant. Each step reuses
 * the grant id found by audit id after the create, so the steps must run in this order.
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
 * /audit-role: grants of an audit type to a role, view (1) or edit (2).
 */
class AuditRoleControllerTest extends SystemWebTestSupport {

    @Test
    void grantsAreListedWithTypeRoleAndPermissionLabel() throws Exception {
        String code = uniq("sysa_role_audit_");
        callJson(post("/audit-type"), Map.of("content", code + " cargo", "auditCode", code));
        Long typeId = idOf("select id from sys_audit_type where audit_code = ?", code);

        assertThat(data(callJson(post("/audit-role"), Map.of("auditId", typeId, "roleId", 1, "permission", "2")))).isEqualTo(true);
        Long id = idOf("select id from sys_audit_role where audit_id = ?", typeId);

        // Filtering by auditContent with the unique code finds exactly this grant, because the
        // type's content starts with that code; the list entry joins in the type's content, a role
        // name and a permission label.
        JSONArray found = (JSONArray) data(callJson(post("/audit-role/list"), Map.of("auditContent", code)));
        assertThat(found).hasSize(1);
        JSONObject grant = found.getJSONObject(0);
        assertThat(grant.getLong("id")).isEqualTo(id);
        assertThat(grant.getString("auditContent")).isEqualTo(code + " cargo");
        assertThat(grant.getString("roleName")).isNotBlank();
        assertThat(grant.getString("permissionLabel")).isEqualTo("编辑");
        // Filtering on the same type with permission 1 returns nothing while the grant still holds
        // permission 2.
        assertThat((JSONArray) data(callJson(post("/audit-role/list"), Map.of("auditId", typeId, "permission", "1")))).isEmpty();

        data(callJson(put("/audit-role"), Map.of("id", id, "permission", "1")));
        // After the update to permission 1 the label switches from the edit label to the view
        // label.
        assertThat(((JSONObject) data(call(get("/audit-role/" + id)))).getString("permissionLabel")).isEqualTo("查看");

        assertThat(data(call(delete("/audit-role/" + id)))).isEqualTo(true);
        assertThat(data(call(get("/audit-role/" + id)))).isNull();
        assertThat(data(call(delete("/audit-role/" + id)))).isEqualTo(false);
    }
}
