/*
 * Tests the audit-type tree over HTTP. A top-level type is created with no parent and a child
 * under it, and both are read, listed as children and as options, updated and deleted. The parent
 * is found by the fresh code and the child by that code plus "_1", so the ids captured at the
 * start feed every later call.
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
 * /audit-type: audit types, top level under parent 0, their children and options.
 */
class AuditTypeControllerTest extends SystemWebTestSupport {

    @Test
    void typesAreCreatedNestedUpdatedAndDeleted() throws Exception {
        String code = uniq("sysa_audit_");
        assertThat(data(callJson(post("/audit-type"), Map.of("content", "Internal audit", "contentCn", "内部审核", "auditGroup", "audit", "auditCode", code)))).isEqualTo(true);
        Long parentId = idOf("select id from sys_audit_type where audit_code = ?", code);
        callJson(post("/audit-type"), Map.of("parentId", parentId, "content", "Deck", "auditCode", code + "_1"));
        Long childId = idOf("select id from sys_audit_type where audit_code = ?", code + "_1");

        JSONObject parent = (JSONObject) data(call(get("/audit-type/" + parentId)));
        // A type created without parentId is stored under parent 0, which is why it shows up among
        // the children of 0 below.
        assertThat(parent.getLong("parentId")).isZero();
        assertThat(parent.getString("contentCn")).isEqualTo("内部审核");
        JSONArray children = (JSONArray) data(call(get("/audit-type/" + parentId + "/children")));
        assertThat(children).hasSize(1);
        assertThat(children.getJSONObject(0).getLong("id")).isEqualTo(childId);
        // Listing the children of 0 returns the top-level types, and the new parent must be among
        // them.
        assertThat(((JSONArray) data(call(get("/audit-type/0/children")))).stream()
                .anyMatch(it -> parentId.equals(((JSONObject) it).getLong("id")))).isTrue();

        JSONObject option = ((JSONArray) data(call(get("/audit-type/options")))).stream().map(JSONObject.class::cast)
                .filter(it -> childId.equals(it.getLong("id"))).findFirst().orElseThrow();
        assertThat(option.getString("content")).isEqualTo("Deck");
        // The options entry carries id and content but no auditCode, even though the child was
        // saved with one.
        assertThat(option.getString("auditCode")).isNull();

        data(callJson(put("/audit-type"), Map.of("id", childId, "content", "Deck and cargo")));
        assertThat(((JSONObject) data(call(get("/audit-type/" + childId)))).getString("content")).isEqualTo("Deck and cargo");
        assertThat(((JSONArray) data(call(get("/audit-type/list")))).stream()
                .anyMatch(it -> childId.equals(((JSONObject) it).getLong("id")))).isTrue();

        assertThat(data(call(delete("/audit-type/" + childId)))).isEqualTo(true);
        // Deleting an id that is already gone yields false, not an error.
        assertThat(data(call(delete("/audit-type/" + childId)))).isEqualTo(false);
        assertThat(data(call(get("/audit-type/" + childId)))).isNull();
        // A path id that is not a number makes the call report success false.
        assertThat(call(get("/audit-type/abc")).getBoolean("success")).isFalse();
    }
}
