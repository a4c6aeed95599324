/*
 * Tests the department endpoints. The first test builds two departments in a tree under a new
 * company and covers keyword filtering, paging, update, the status filter, form load, and soft
 * delete of several ids at once. The second covers code uniqueness. The create calls return the
 * new id as data, which later steps use as parentId and in paths.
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
 * /dept: departments of a company, as pages, lists and an option tree by parent.
 */
class DeptControllerTest extends SystemWebTestSupport {

    @Test
    void departmentsFormATreeAndAreSoftDeleted() throws Exception {
        Long companyId = ((Number) data(callJson(post("/company/save"), Map.of("name", "部门测试公司", "code", uniq("SYSA_DC"), "status", 1)))).longValue();
        String code = uniq("SYSA_D");
        Long parent = ((Number) data(callJson(post("/dept"), Map.of("name", "甲板部", "nameEn", "Deck", "code", code, "companyId", companyId, "status", 1, "sort", 1)))).longValue();
        Long child = ((Number) data(callJson(post("/dept"), Map.of("name", "水手组", "nameEn", "Ratings", "parentId", parent, "companyId", companyId, "status", 1, "sort", 2)))).longValue();

        // Options form a tree by parent: the parent is the only root and the child hangs among its
        // children.
        JSONArray options = (JSONArray) data(call(get("/dept/options").param("companyId", String.valueOf(companyId))));
        assertThat(options).hasSize(1);
        assertThat(options.getJSONObject(0).getLong("value")).isEqualTo(parent);
        assertThat(options.getJSONObject(0).getJSONArray("children").getJSONObject(0).getLong("value")).isEqualTo(child);
        // filtered down to the child alone, the child becomes a root
        JSONArray filtered = (JSONArray) data(call(get("/dept/options").param("companyId", String.valueOf(companyId)).param("keywords", "Ratings")));
        assertThat(filtered).hasSize(1);
        assertThat(filtered.getJSONObject(0).getLong("value")).isEqualTo(child);

        // Only the parent carries the fresh code, so paging by it finds one department.
        assertThat(pageList(call(get("/dept/page").param("pageNum", "1").param("pageSize", "10").param("keywords", code)))).hasSize(1);
        // The update sets status 0 on the child, so the status filter below finds just that one.
        data(callJson(put("/dept"), Map.of("id", child, "name", "水手组2", "companyId", companyId, "parentId", parent, "status", 0)));
        JSONArray disabled = (JSONArray) data(call(get("/dept").param("companyId", String.valueOf(companyId)).param("status", "0")));
        assertThat(disabled).hasSize(1);
        assertThat(((JSONObject) data(call(get("/dept/" + child + "/form")))).getString("name")).isEqualTo("水手组2");

        // Both ids go comma separated in one path; both rows are marked deleted, not removed.
        data(call(delete("/dept/" + parent + "," + child)));
        assertThat(jdbc.queryForList("select is_deleted from sys_dept where id in (?, ?)", Integer.class, parent, child)).containsOnly(1);
        // With both soft-deleted, the list for the company is empty.
        assertThat((JSONArray) data(call(get("/dept").param("companyId", String.valueOf(companyId))))).isEmpty();
    }

    @Test
    void aDepartmentCodeIsUnique() throws Exception {
        String code = uniq("SYSA_DU");
        // Uniqueness holds even for departments saved without a company.
        data(callJson(post("/dept"), Map.of("name", "一", "code", code, "status", 1)));
        Long other = ((Number) data(callJson(post("/dept"), Map.of("name", "二", "code", uniq("SYSA_DV"), "status", 1)))).longValue();
        assertThat(rejection(post("/dept"), Map.of("name", "三", "code", code))).isEqualTo("部门编号已存在");
        // Updating another department to the taken code is refused with the same message.
        assertThat(rejection(put("/dept"), Map.of("id", other, "name", "二", "code", code))).isEqualTo("部门编号已存在");
        // An update without id is refused with its own message.
        assertThat(rejection(put("/dept"), Map.of("name", "无编号"))).isEqualTo("部门ID不能为空");
    }
}
