/*
 * Tests the flag-state endpoints in one flow: a flag is added, read, listed, paged, updated and
 * deleted. After that, a read, a second delete and an update of the gone id must each fail. The id
 * is looked up by the fresh flag text, since the add call's data is not used.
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
 * /flag-state: flag states.
 */
class FlagStateControllerTest extends SystemWebTestSupport {

    @Test
    void flagStatesAreAddedPagedUpdatedAndDeleted() throws Exception {
        String flag = uniq("Panama ");
        data(callJson(post("/flag-state"), Map.of("flag", flag)));
        Long id = idOf("select id from sys_flag_state where flag = ?", flag);

        assertThat(((JSONObject) data(call(get("/flag-state/" + id)))).getString("flag")).isEqualTo(flag);
        assertThat(((JSONArray) data(call(get("/flag-state/list")))).stream().anyMatch(it -> id.equals(((JSONObject) it).getLong("id")))).isTrue();
        JSONObject page = call(get("/flag-state/list/page").param("pageNum", "1").param("pageSize", "1")).getJSONObject("data");
        assertThat(page.getJSONArray("list")).hasSize(1);
        // A page size of 1 returns one row, while total counts every flag state, so it is
        // positive.
        assertThat(page.getLong("total")).isPositive();

        data(callJson(put("/flag-state"), Map.of("id", id, "flag", flag + " (PA)")));
        // The update is checked straight in the table rather than through the API.
        assertThat(jdbc.queryForObject("select flag from sys_flag_state where id = ?", String.class, id)).isEqualTo(flag + " (PA)");

        data(call(delete("/flag-state/" + id)));
        // A read of a deleted id answers with code 404.
        assertThat(call(get("/flag-state/" + id)).getInteger("code")).isEqualTo(404);
        assertThat(call(delete("/flag-state/" + id)).getString("message")).isEqualTo("删除失败");
        assertThat(callJson(put("/flag-state"), Map.of("id", id, "flag", "X")).getString("message")).isEqualTo("更新失败");
    }
}
