/*
 * Tests the dictionary endpoints and how dictionary items, linked only by dict_code, follow their
 * dictionary. An item is inserted over JDBC under the new code. Renaming the code through the API
 * must carry the item to the new code, and the list must nest it under the dictionary. Deleting
 * the dictionary must then remove both rows. A second test covers code uniqueness on create and
 * update, and an update of an id that does not exist.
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
 * /dict: dictionaries; their items follow them by code through a change of code and a delete.
 */
class DictControllerTest extends SystemWebTestSupport {

    @Test
    void itemsFollowTheirDictionary() throws Exception {
        String code = uniq("sysa_dict_");
        data(callJson(post("/dict"), Map.of("name", "测试字典", "dictCode", code, "status", 1)));
        Long id = idOf("select id from sys_dict where dict_code = ?", code);
        jdbc.update("insert into sys_dict_data (dict_code, label, label_en, value, sort, status, is_deleted) values (?, '甲', 'A', 'a', 1, 1, 0)", code);

        assertThat(pageList(call(get("/dict/page").param("pageNum", "1").param("pageSize", "10").param("keywords", code)))).hasSize(1);
        assertThat(((JSONObject) data(call(get("/dict/" + id + "/form")))).getString("dictCode")).isEqualTo(code);

        String renamed = code + "_x";
        data(callJson(put("/dict/" + id), Map.of("name", "改名", "dictCode", renamed, "status", 1)));
        // One item now sits under the renamed code, so the rename moved it along with the
        // dictionary.
        assertThat(jdbc.queryForObject("select count(*) from sys_dict_data where dict_code = ?", Integer.class, renamed)).isEqualTo(1);
        // The list nests each dictionary's items under dictDataList.
        JSONObject withData = ((JSONArray) data(call(get("/dict/list")))).stream().map(JSONObject.class::cast)
                .filter(it -> id.equals(it.getLong("id"))).findFirst().orElseThrow();
        assertThat(withData.getJSONArray("dictDataList").getJSONObject(0).getString("labelEn")).isEqualTo("A");

        data(call(delete("/dict/" + id)));
        // Unlike the soft deletes of companies and departments, the dictionary row is gone, and so
        // are its items under the renamed code.
        assertThat(jdbc.queryForObject("select count(*) from sys_dict where id = ?", Integer.class, id)).isZero();
        assertThat(jdbc.queryForObject("select count(*) from sys_dict_data where dict_code = ?", Integer.class, renamed)).isZero();
    }

    @Test
    void aDictionaryCodeIsUnique() throws Exception {
        String code = uniq("sysa_dup_");
        data(callJson(post("/dict"), Map.of("name", "一", "dictCode", code, "status", 1)));
        data(callJson(post("/dict"), Map.of("name", "二", "dictCode", code + "_b", "status", 1)));
        Long second = idOf("select id from sys_dict where dict_code = ?", code + "_b");
        assertThat(rejection(post("/dict"), Map.of("name", "三", "dictCode", code))).isEqualTo("字典编码已存在");
        assertThat(rejection(put("/dict/" + second), Map.of("name", "二", "dictCode", code))).isEqualTo("字典编码已存在");
        // An update of an id with no dictionary is refused even with a fresh code.
        assertThat(rejection(put("/dict/987654321"), Map.of("name", "无", "dictCode", uniq("sysa_none_")))).isEqualTo("字典不存在");
    }
}
