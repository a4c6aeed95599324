/*
 * Tests the country endpoints over HTTP in one flow: insert, filtered list, partial update, load
 * and delete, then two refusals. The row id is looked up by the fresh code after the insert.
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

/**
 * /country: countries, filtered by exact code or part of a name.
 */
class CountryControllerTest extends SystemWebTestSupport {

    @Test
    void countriesAreInsertedFilteredUpdatedAndDeleted() throws Exception {
        String code = uniq("C");
        data(callJson(post("/country/insert"), Map.of("id", 987654321, "name", "测试国" + code, "nameEn", "Testland " + code, "code", code, "abbreviation", "TST", "sort", 3)));
        Long id = idOf("select id from sys_country where code = ?", code);
        // The id sent in the insert form is not kept; the database assigns its own.
        assertThat(id).isNotEqualTo(987654321L);

        JSONArray byCode = (JSONArray) data(call(get("/country/list").param("code", code)));
        assertThat(byCode).hasSize(1);
        assertThat((JSONArray) data(call(get("/country/list").param("nameEn", "land " + code)))).hasSize(1);
        // Code matching is exact, so dropping the last character finds nothing, while nameEn
        // matches on part of the name, as the line above shows.
        assertThat((JSONArray) data(call(get("/country/list").param("code", code.substring(0, code.length() - 1))))).isEmpty();

        data(callJson(post("/country/update"), Map.of("id", id, "nameEn", "Newland")));
        JSONObject loaded = (JSONObject) data(call(get("/country/load").param("id", String.valueOf(id))));
        assertThat(loaded.getString("nameEn")).isEqualTo("Newland");
        // The update sent only nameEn, yet abbreviation keeps TST, so fields left out of the form
        // are not cleared.
        assertThat(loaded.getString("abbreviation")).isEqualTo("TST");

        data(call(delete("/country/delete/" + id)));
        // After the delete, load still answers, but with null data.
        assertThat(data(call(get("/country/load").param("id", String.valueOf(id))))).isNull();
        // a form without id and a country no longer there are refused
        assertThat(rejection(post("/country/update"), Map.of("name", "无编号"))).isNotBlank();
        assertThat(rejection(delete("/country/delete/" + id), null)).isNotBlank();
    }
}
