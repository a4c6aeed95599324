/*
 * Saves form items of one unique module for two ranks, reads the bosun's items back in order,
 * edits one, and pages the whole module. The unique module name keeps other runs' items out of the
 * counts and orders.
 */
package com.norredex.seacon.backend.crew;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

import org.junit.jupiter.api.Test;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

class CrewFormDataApiTest extends CrewTestBase {

    @Test
    void formItemsAreSavedListedInOrderAndUpdated() throws Exception {
        String module = unique("module");
        // The bosun's items are saved in reverse order, sort 2 first, so the ordered read below
        // shows that queryList sorts by `sort` and not by insertion.
        callJson(post("/crewFormData/save"), map("shipCategory", "1", "module", module, "rank", BOSUN,
                "contentCn", "检查二", "contentEn", "Second check", "sort", 2, "isRemark", false));
        callJson(post("/crewFormData/save"), map("shipCategory", "1", "module", module, "rank", BOSUN,
                "contentCn", "检查一", "contentEn", "First check", "sort", 1, "isRemark", true));
        callJson(post("/crewFormData/save"), map("shipCategory", "1", "module", module, "rank", CAPTAIN,
                "contentCn", "船长", "contentEn", "Master's", "sort", 1, "isRemark", false));

        JSONArray bosunItems = callJson(post("/crewFormData/queryList"), map("module", module, "rank", String.valueOf(BOSUN)))
                .getJSONArray("data");
        assertThat(bosunItems.stream().map(i -> ((JSONObject) i).getString("contentEn")))
                .containsExactly("First check", "Second check");

        // Index 1 is "Second check", the sort-2 item after ordering.
        JSONObject second = bosunItems.getJSONObject(1);
        callJson(post("/crewFormData/update"), map("id", second.getLong("id"), "contentEn", "Second check, revised"));

        JSONObject page = callJson(post("/crewFormData/pageList"), map("pageNum", 1, "pageSize", 10, "module", module));
        // pageList filters on the module alone, so all three items count: two bosun items plus the
        // captain's.
        assertThat(page.getJSONObject("data").getLongValue("total")).isEqualTo(3);
        assertThat(page.getJSONObject("data").getJSONArray("list"))
                .anySatisfy(i -> assertThat(((JSONObject) i).getString("contentEn")).isEqualTo("Second check, revised"));
    }
}
