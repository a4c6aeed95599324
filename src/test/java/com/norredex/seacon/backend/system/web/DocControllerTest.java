/*
 * Tests the DOC company endpoints. A company is added with user 1 as every manager and as DPA,
 * then read, detailed, listed, paged, updated and deleted. After the delete, reads answer with
 * code 404, and a second delete or an update answers with a failure message, so the checks at the
 * end rely on the delete before them.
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
 * /doc: DOC companies; the detail names the DPA and the managers.
 */
class DocControllerTest extends SystemWebTestSupport {

    @Test
    void docsAreAddedDetailedUpdatedAndDeleted() throws Exception {
        String name = uniq("SYSA DOC ");
        data(callJson(post("/doc"), Map.of("companyNameCn", name, "companyNameEn", "Doc Co", "companyNameShort", "DC",
                "generalManagerId", 1, "technicalManagerId", 1, "marineManagerId", 1, "dpaId", 1)));
        Long id = idOf("select id from sys_doc where company_name_cn = ?", name);

        assertThat(((JSONObject) data(call(get("/doc/" + id)))).getString("companyNameShort")).isEqualTo("DC");
        JSONObject detail = (JSONObject) data(call(get("/doc/detail/" + id)));
        // The detail resolves manager ids to nicknames, so both names must equal user 1's
        // nickname, read straight from sys_user.
        String admin = jdbc.queryForObject("select nickname from sys_user where id = 1", String.class);
        assertThat(detail.getString("dpaName")).isEqualTo(admin);
        assertThat(detail.getString("marineManagerName")).isEqualTo(admin);
        assertThat(((JSONArray) data(call(get("/doc/list")))).stream().anyMatch(it -> id.equals(((JSONObject) it).getLong("id")))).isTrue();
        // A page size of 1 yields exactly one entry, which holds as long as at least this DOC
        // exists.
        assertThat(call(get("/doc/list/page").param("pageNum", "1").param("pageSize", "1")).getJSONObject("data").getJSONArray("list")).hasSize(1);

        // The update sends only the short name and the DPA; the stored short name changes to DC2.
        data(callJson(put("/doc"), Map.of("id", id, "companyNameShort", "DC2", "dpaId", 1)));
        assertThat(jdbc.queryForObject("select company_name_short from sys_doc where id = ?", String.class, id)).isEqualTo("DC2");

        data(call(delete("/doc/" + id)));
        assertThat(call(get("/doc/" + id)).getInteger("code")).isEqualTo(404);
        assertThat(call(get("/doc/detail/" + id)).getInteger("code")).isEqualTo(404);
        assertThat(call(delete("/doc/" + id)).getString("message")).isEqualTo("删除失败");
        assertThat(callJson(put("/doc"), Map.of("id", id, "companyNameShort", "X")).getString("message")).isEqualTo("更新失败");
    }
}
