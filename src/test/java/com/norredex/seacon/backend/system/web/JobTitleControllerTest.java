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
 * /title: job titles; only enabled ones are offered as options.
 */
class JobTitleControllerTest extends SystemWebTestSupport {

    @Test
    void titlesAreSavedOfferedWhenEnabledAndSoftDeleted() throws Exception {
        String code = uniq("SYSA_JT");
        Long enabled = ((Number) data(callJson(post("/title"), Map.of("name", "船长", "code", code, "orderNum", 1, "isEnable", true)))).longValue();
        Long disabled = ((Number) data(callJson(post("/title"), Map.of("name", "大副", "code", code + "_2", "orderNum", 2, "isEnable", false)))).longValue();

        assertThat(pageList(call(get("/title/page").param("pageNum", "1").param("pageSize", "10").param("keywords", code)))).hasSize(2);
        JSONArray onlyDisabled = (JSONArray) data(call(get("/title").param("keywords", code).param("isEnable", "false")));
        assertThat(onlyDisabled).hasSize(1);
        assertThat(onlyDisabled.getJSONObject(0).getLong("id")).isEqualTo(disabled);
        assertThat(optionIds()).contains(enabled).doesNotContain(disabled);

        assertThat(data(callJson(put("/title/" + disabled), Map.of("name", "大副", "code", code + "_2", "isEnable", true)))).isEqualTo(disabled.intValue());
        assertThat(optionIds()).contains(enabled, disabled);
        assertThat(((JSONObject) data(call(get("/title/" + disabled + "/form")))).getBoolean("isEnable")).isTrue();

        assertThat(rejection(post("/title"), Map.of("name", "重复", "code", code))).isEqualTo("岗位编码已存在");
        assertThat(rejection(put("/title/" + disabled), Map.of("name", "重复", "code", code))).isEqualTo("岗位编码已存在");

        data(call(delete("/title/" + enabled + "," + disabled)));
        assertThat(jdbc.queryForList("select is_deleted from sys_job_title where id in (?, ?)", Integer.class, enabled, disabled)).containsOnly(1);
        assertThat(optionIds()).doesNotContain(enabled, disabled);
    }

    private java.util.List<Long> optionIds() throws Exception {
        return ((JSONArray) data(call(get("/title/options")))).stream().map(it -> ((JSONObject) it).getLong("value")).toList();
    }
}
