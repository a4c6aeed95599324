/*
 * Tests the equipment endpoints. Two models by one fresh maker are added, then listed with filters
 * and sort order, updated, read and deleted. The list answers with a page whose rows sit under
 * records, which the records helper unwraps.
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
 * /equipment: equipment models, paged, filtered by maker and model, sorted by a named field.
 */
class EquipmentControllerTest extends SystemWebTestSupport {

    @Test
    void equipmentIsFilteredSortedUpdatedAndDeleted() throws Exception {
        String maker = uniq("SYSA Maker ");
        data(callJson(post("/equipment"), Map.of("manufacturer", maker, "model", "6S50", "ratedPowerKW", 8500.5, "ratedSpeedRPM", 127)));
        data(callJson(post("/equipment"), Map.of("manufacturer", maker, "model", "7S60", "ratedPowerKW", 9500, "ratedSpeedRPM", 105)));

        // Sorted by ratedPowerKW descending, 9500 comes before 8500.5, so 7S60 is first.
        JSONArray byPowerDesc = records(call(get("/equipment/list").param("manufacturer", maker).param("sortField", "ratedPowerKW").param("sortOrder", "desc")));
        assertThat(byPowerDesc).hasSize(2);
        assertThat(byPowerDesc.getJSONObject(0).getString("model")).isEqualTo("7S60");
        // an unknown sort field falls back to id
        JSONArray byId = records(call(get("/equipment/list").param("manufacturer", maker).param("sortField", "1;drop table x")));
        // 6S50 was saved first, so under id order it comes first.
        assertThat(byId.getJSONObject(0).getString("model")).isEqualTo("6S50");
        // The model filter 6S matches 6S50 but not 7S60, so it matches on part of the model.
        JSONArray oneModel = records(call(get("/equipment/list").param("manufacturer", maker).param("model", "6S")));
        assertThat(oneModel).hasSize(1);
        Long id = oneModel.getJSONObject(0).getLong("id");
        // The decimal power 8500.5 is stored and returned without rounding.
        assertThat(oneModel.getJSONObject(0).getDouble("ratedPowerKW")).isEqualTo(8500.5);

        data(callJson(put("/equipment"), Map.of("id", id, "model", "6S50-C")));
        assertThat(((JSONObject) data(call(get("/equipment/" + id)))).getString("model")).isEqualTo("6S50-C");

        data(call(delete("/equipment/" + id)));
        assertThat(data(call(get("/equipment/" + id)))).isNull();
        // A second delete of the same id answers with a failure message.
        assertThat(call(delete("/equipment/" + id)).getString("message")).isEqualTo("删除失败");
    }

    /**
     * Unwraps data.records from a list answer.
     */
    private static JSONArray records(JSONObject answer) {
        return ((JSONObject) data(answer)).getJSONArray("records");
    }
}
