/*
 * Exercises dashboard cards, views and the signed-in user's ship view through the inherited call
 * and callJson helpers. card creates a card and looks it up by name to get its id. Every name
 * carries a random tag, so the keyword searches find only this test's cards. The first test builds
 * a view of two cards, checks its lists, renames it, and shows that switched-off or deleted cards
 * leave the lists; the second sets and then resets the ship view selection.
 */
package com.norredex.seacon.backend.operation;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.norredex.seacon.backend.support.ApiTestSupport;
import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;

/** Dashboard cards, views that group them, and the signed-in user's own selection of the ship view. */
class DashboardApiTest extends ApiTestSupport {

    private Long card(String name, int priority) throws Exception {
        callJson(post("/dashboard"), Map.of("modelName", name, "modelNameEn", name, "iconName", "icon", "status", 1,
                "modelType", 1, "componentName", "Card", "priority", priority));
        // The page is searched by the tagged name and must hold exactly one hit, so a duplicate
        // name stops here instead of yielding the wrong id.
        JSONArray list = call(get("/dashboard/page").param("keyword", name)).getJSONObject("data").getJSONArray("list");
        assertThat(list).hasSize(1);
        return list.getJSONObject(0).getLong("id");
    }

    private List<Long> ids(JSONArray cards) {
        // Keeps the order of the cards, which containsExactly below relies on.
        return cards.stream().map(o -> ((JSONObject) o).getLong("id")).toList();
    }

    @Test
    void cardsAndViewsWithTheirDefaults() throws Exception {
        String tag = UUID.randomUUID().toString().substring(0, 8);
        Long a = card("Alarms " + tag, 1);
        Long b = card("Voyage " + tag, 2);
        String code = "view_" + tag;
        // Both cards belong to the view, and only a is a default.
        callJson(post("/dashboard/view"), Map.of("viewName", "View " + tag, "viewCode", code, "status", 1, "priority", 1,
                "modelList", List.of(a, b), "defaultList", List.of(a)));
        JSONObject view = call(get("/dashboard/view/page").param("keyword", code)).getJSONObject("data").getJSONArray("list").getJSONObject(0);
        Long viewId = view.getLong("id");
        JSONObject full = call(get("/dashboard/view/" + viewId)).getJSONObject("data");
        assertThat(full.getJSONArray("modelList").toJavaList(Long.class)).containsExactlyInAnyOrder(a, b);
        // The default list comes back as just a.
        assertThat(full.getJSONArray("defaultList").toJavaList(Long.class)).containsExactly(a);

        // the code of a view is fixed
        JSONObject refused = callJson(put("/dashboard/view"), Map.of("id", viewId, "viewName", "x", "viewCode", code + "x"));
        assertThat(refused.getString("message")).isEqualTo("The code cannot be changed!");
        // A change that keeps the code is accepted and replaces the default list with b.
        assertThat(callJson(put("/dashboard/view"), Map.of("id", viewId, "viewName", "Renamed " + tag, "viewCode", code,
                "modelList", List.of(a, b), "defaultList", List.of(b))).getIntValue("code")).isEqualTo(200);
        assertThat(call(get("/dashboard/view/" + viewId)).getJSONObject("data").getJSONArray("defaultList").toJavaList(Long.class)).containsExactly(b);

        // a card that is switched off or deleted leaves the lists
        assertThat(callJson(put("/dashboard"), Map.of("id", b, "status", 0)).getIntValue("code")).isEqualTo(200);
        // After b is switched off, the card list keeps a and drops b.
        assertThat(ids(call(get("/dashboard/list")).getJSONArray("data"))).contains(a).doesNotContain(b);
        assertThat(call(delete("/dashboard/" + a)).getIntValue("code")).isEqualTo(200);
        // The tag matches both card names; with a deleted, only the switched-off b is still found,
        // so the page, unlike the list, keeps disabled cards.
        assertThat(call(get("/dashboard/page").param("keyword", tag)).getJSONObject("data").getJSONArray("list")).hasSize(1);
        assertThat(call(delete("/dashboard/view/" + viewId)).getIntValue("code")).isEqualTo(200);
        assertThat(call(get("/dashboard/view/page").param("keyword", code)).getJSONObject("data").getJSONArray("list")).isEmpty();
    }

    @Test
    void myShipViewFollowsMyChoiceUntilBackToDefault() throws Exception {
        String tag = UUID.randomUUID().toString().substring(0, 8);
        Long a = card("Mine A " + tag, 1);
        Long b = card("Mine B " + tag, 2);
        // ship_view is set with both cards and a chosen order of b, then a.
        JSONObject set = callJson(put("/dashboard/my"), Map.of("viewCode", "ship_view", "modelList", List.of(a, b), "defaultList", List.of(b, a)));
        assertThat(set.getIntValue("code")).isEqualTo(200);

        JSONObject mine = call(get("/dashboard/my")).getJSONObject("data");
        assertThat(ids(mine.getJSONArray("dashboardList"))).containsExactlyInAnyOrder(a, b);
        // The selection comes back in the order it was set, b before a.
        assertThat(ids(mine.getJSONArray("selectedDashboard"))).containsExactly(b, a);

        assertThat(callJson(put("/dashboard/default"), Map.of("viewCode", "ship_view")).getIntValue("code")).isEqualTo(200);
        // Going back to the default drops this user's cards from the ship view.
        assertThat(ids(call(get("/dashboard/my")).getJSONObject("data").getJSONArray("dashboardList"))).doesNotContain(a, b);
        // The reset needs a view code; an empty one is refused.
        assertThat(callJson(put("/dashboard/default"), Map.of("viewCode", "")).getString("message")).isEqualTo("Bad parameters!");
    }
}
